package unnamed;

import static org.junit.Assert.assertEquals;
import static unnamed.Phone.*;

import org.junit.Test;

/** In a JVM of its own, so that the first run is this one. */
public class SavedProgressTest {

    @Test
    public void theSavedMissionOutlivesARestart() throws Exception {
        GameManager game = manager(menu());
        assertEquals("1", saved());
        game.loadMission(2);
        game.saveProgress();
        assertEquals("2", saved());

        // The emulator restarts: the program's static state is new, the record store is kept.
        field(Settings.class, "instance").set(null, null);
        MainMenu menu = menu();
        select(menu, 0);
        await(CharacterMenu.class);
        assertEquals(2, manager(menu).mission.id);
    }
}
