/*
 * Plays the MIDlet in MicroEmulator through the Phone helpers: keys and soft keys are pressed,
 * screens awaited, and results checked on visible lists, on private fields read by name, on the
 * saved mission and on the running MissionScreen. The helpers below set up shared starting points,
 * namely a confirmed new game, a save of mission 2, and a mission replaced by the level loaded
 * from /levels/ under a chosen id. Menu entries are picked by index, so the tests depend on menu
 * item order.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static unnamed.Phone.*;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;

import org.junit.Test;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;

/**
 * One test for each thing a user does with the game, played on the MIDlet in MicroEmulator as its
 * user plays it.
 */
public class JobsTest {

    /**
     * Joins the entries with commas so a whole menu is compared in one assertion; an empty list
     * gives an empty string.
     */
    private static String items(List list) {
        StringBuffer s = new StringBuffer();
        for (int i = 0; i < list.size(); i++) {
            s.append(i == 0 ? "" : ", ").append(list.getString(i));
        }
        return s.toString();
    }

    /** Starts a new game and takes the Confirm alert away with its soft key. */
    private static Alert newGame(MainMenu menu) throws Exception {
        // Index 2 is New game in the main menu; the Confirm alert has to be dismissed before the
        // character menu appears.
        select(menu, 2);
        Alert confirm = (Alert) await(Alert.class);
        softKey(confirm, Alert.DISMISS_COMMAND.getLabel());
        await(CharacterMenu.class);
        return confirm;
    }

    /** Saves mission 2 as the program does when mission 1 is cleared, then starts again. */
    private static MainMenu menuWithMissionTwoSaved() throws Exception {
        // loadMission then saveProgress stores 2 as the saved mission without playing mission 1.
        GameManager game = manager(menu());
        game.loadMission(2);
        game.saveProgress();
        return menu();
    }

    /** Opens Select Character through Last mission, and puts the test room in its mission's place. */
    private static LevelData testRoom(int id) throws Exception {
        MainMenu menu = menu();
        GameManager game = manager(menu);
        select(menu, 0);
        await(CharacterMenu.class);
        // The swap happens after the character menu shows and before play, which takes effect
        // because startLevel reads game.mission. Setting id chooses the mission number that
        // clearing the room advances from.
        game.mission = new MissionLoader("/levels/").load(1);
        game.mission.id = id;
        return game.mission;
    }

    private static MissionScreen playTestRoom(int id) throws Exception {
        testRoom(id);
        return play(0);
    }

    @Test
    public void startLoadsShowsTheTitleThenTheMenuOnAKey() throws Exception {
        final TitleScreen title = start();
        SplashScreen loading = (SplashScreen) get(manager(title), "splashScreen");
        assertEquals(13, ((Integer) get(loading, "progress")).intValue());
        assertNotNull(((Tile) get(title, "splash")).image);
        // The current prompt state is captured so the wait passes on any change, on or off.
        final boolean prompt = ((Boolean) get(title, "showPrompt")).booleanValue();
        until("the prompt to blink", new Check() {
            public boolean ok() {
                return ((Boolean) get(title, "showPrompt")).booleanValue() != prompt;
            }
        });
        press(title, Canvas.LEFT);
        MainMenu menu = (MainMenu) await(MainMenu.class);
        assertEquals("Last mission, Select Mission, New game, Instruction, About, Exit", items(menu));
    }

    @Test
    public void titleLeavesByItselfAfterItsTicks() throws Exception {
        start();
        await(MainMenu.class);
    }

    @Test
    public void aPhonePauseAndResumeKeepTheRunningGame() throws Exception {
        MissionScreen game = playTestRoom(1);
        Player hunter = player(game);
        MIDletAccess phone = MIDletBridge.getMIDletAccess(MIDletBridge.getCurrentMIDlet());
        // A system pause and restart keep the same screen and the same Player object, so the level
        // was not rebuilt.
        phone.pauseApp();
        phone.startApp();
        assertSame(game, current());
        assertSame(hunter, player(game));
    }

    @Test
    public void lastMissionLoadsTheSavedMission() throws Exception {
        MainMenu menu = menu();
        select(menu, 0);
        await(CharacterMenu.class);
        // saved() gives the stored mission number as a string.
        assertEquals(Integer.parseInt(saved()), manager(menu).mission.id);
    }

    @Test
    public void selectMissionListsTheMissionsUpToTheSavedOne() throws Exception {
        MainMenu menu = menuWithMissionTwoSaved();
        select(menu, 1);
        MissionMenu missions = (MissionMenu) await(MissionMenu.class);
        // Only missions up to the saved one are listed: two when mission 2 is saved.
        assertEquals("Mission 1, Mission 2", items(missions));
        select(missions, 1);
        await(CharacterMenu.class);
        assertEquals("Gates and Switches", manager(menu).mission.title);
    }

    @Test
    public void newGameResetsToMissionOne() throws Exception {
        MainMenu menu = menuWithMissionTwoSaved();
        assertEquals("Confirm", newGame(menu).getTitle());
        // New game writes 1 as the saved mission and loads mission 1 even though 2 was saved.
        assertEquals("1", saved());
        assertEquals(1, manager(menu).mission.id);
    }

    @Test
    public void instructionShowsItsTextsAndGoesBack() throws Exception {
        select(menu(), 3);
        InstructionForm form = (InstructionForm) await(InstructionForm.class);
        assertEquals(9, form.size());
        assertEquals("Treasure Box", ((StringItem) form.get(6)).getLabel());
        softKey(form, "Back");
        await(MainMenu.class);
    }

    @Test
    public void aboutGoesBackOnAnyKey() throws Exception {
        select(menu(), 4);
        press((AboutScreen) await(AboutScreen.class), Canvas.DOWN);
        await(MainMenu.class);
    }

    @Test
    public void selectCharacterStartsTheChosenOneOrGoesBack() throws Exception {
        MainMenu menu = menu();
        select(menu, 0);
        CharacterMenu characters = (CharacterMenu) await(CharacterMenu.class);
        assertEquals("S.Bomber, M.Pirate, B.Giant", items(characters));
        assertNotNull(characters.getImage(2));
        softKey(characters, "Back");
        await(MainMenu.class);

        select(menu, 0);
        await(CharacterMenu.class);
        // Index 2 becomes playerType 2, and startLevel builds a Player of type 2 from it.
        characters.setSelectedIndex(2, true);
        softKey(characters, "Select");
        MissionScreen game = (MissionScreen) await(MissionScreen.class);
        assertEquals(2, manager(menu).playerType);
        assertEquals(2, player(game).type);
    }

    @Test
    public void playShowsTheBriefingThenMovesAndCountsDown() throws Exception {
        MainMenu menu = menu();
        final GameManager manager = manager(menu);
        newGame(menu);
        softKey(current(), "Select");
        final MissionScreen game = (MissionScreen) await(MissionScreen.class);
        assertEquals(0, state(game));
        // In state 0 FIRE arrives at onKey as key 4 and shows the background text.
        press(game, Canvas.FIRE);
        assertEquals(manager.mission.backgroundText, get(player(game), "message"));
        // Messages can queue, so FIRE is pressed until the briefing text shows, then until state 3
        // starts the timer.
        fireUntil(game, "the second briefing", new Check() {
            public boolean ok() {
                return manager.mission.briefingText.equals(get(player(game), "message"));
            }
        });
        fireUntil(game, "play", new Check() {
            public boolean ok() {
                return state(game) == 3;
            }
        });
        Player hunter = player(game);
        // Moves act only while no message shows; DOWN then LEFT ends at (1,2).
        press(game, Canvas.DOWN);
        press(game, Canvas.LEFT);
        assertEquals(1, hunter.posX);
        assertEquals(2, hunter.posY);
        final Ticker timer = (Ticker) get(game, "timer");
        until("the time to count down", new Check() {
            public boolean ok() {
                return timer.count < manager.mission.timeLimit;
            }
        });
    }

    @Test
    public void rulesHoldInTheFirstMission() throws Exception {
        newGame(menu());
        MissionScreen game = play(1);
        Board world = (Board) get(game, "world");
        Player hunter = player(game);
        // A fixed walk through mission 1 that leaves grid cell (5,3) at value 2 and picks up the
        // red key.
        int[] toKey = {Canvas.DOWN, Canvas.DOWN, Canvas.RIGHT, Canvas.RIGHT, Canvas.RIGHT, Canvas.RIGHT,
                Canvas.RIGHT, Canvas.UP, Canvas.UP, Canvas.RIGHT, Canvas.RIGHT, Canvas.RIGHT, Canvas.RIGHT,
                Canvas.RIGHT, Canvas.RIGHT};
        for (int i = 0; i < toKey.length; i++) {
            press(game, toKey[i]);
        }
        assertEquals(2, world.getGridValue(5, 3));
        assertTrue(hunter.hasRedKey);
        // Taking the key shows a message, and onKey ignores moves in state 3 until it is cleared.
        dismiss(game);
        int[] toDoor = {Canvas.DOWN, Canvas.DOWN, Canvas.LEFT, Canvas.LEFT, Canvas.DOWN};
        for (int i = 0; i < toDoor.length; i++) {
            press(game, toDoor[i]);
        }
        // The second walk leaves cell (9,4) at value 3 and the game still in play.
        assertEquals(3, world.getGridValue(9, 4));
        assertEquals(3, state(game));
    }

    @Test
    public void allJewelsClearTheMissionAndOpenTheNext() throws Exception {
        final MissionScreen game = playTestRoom(1);
        GameManager manager = manager(game);
        // One step right makes treasureCount equal mission.score, so a tick then sets state 4 with
        // the message.
        press(game, Canvas.RIGHT);
        assertEquals(1, player(game).treasureCount);
        awaitState(game, "Woo Hoo!", 4);
        assertEquals("Woo Hoo! we got them all", get(player(game), "message"));
        dismiss(game);
        assertEquals(7, state(game));
        // In state 7 FIRE stops the screen, advances and saves the mission, and shows the
        // character menu with mission 2 loaded.
        press(game, Canvas.FIRE);
        await(CharacterMenu.class);
        assertEquals("Gates and Switches", manager.mission.title);
        assertEquals("2", saved());
    }

    @Test
    public void afterTheLastMissionComesTheFirst() throws Exception {
        final MissionScreen game = playTestRoom(2);
        press(game, Canvas.RIGHT);
        // Dismissing inside the wait is needed because state 4 clears one message per key 4 press
        // and moves to 7 only when none remain.
        until("MISSION CLEARED", new Check() {
            public boolean ok() throws Exception {
                dismiss(game);
                return state(game) == 7;
            }
        });
        press(game, Canvas.FIRE);
        await(CharacterMenu.class);
        // With the room standing as mission 2, advancing wraps round to mission 1 and saves 1.
        assertEquals(1, manager(game).mission.id);
        assertEquals("1", saved());
    }

    @Test
    public void timeOutEndsTheMission() throws Exception {
        LevelData room = testRoom(1);
        // Set before play, since startLevel builds the Ticker from timeLimit.
        room.timeLimit = 1;
        final MissionScreen game = play(0);
        awaitState(game, "TIME'S UP", 5);
        // Time up leaves without advancing, so the test room is still the loaded mission.
        press(game, Canvas.FIRE);
        await(CharacterMenu.class);
        assertEquals("Test room", manager(game).mission.title);
    }

    @Test
    public void failureEndsTheMission() throws Exception {
        final MissionScreen game = playTestRoom(1);
        // Stepping down lands on a trap; state 6 is awaited after the warning is dismissed.
        press(game, Canvas.DOWN);
        assertEquals("Don't step in the trap!", get(player(game), "message"));
        dismiss(game);
        awaitState(game, "MISSION FAILED", 6);
        press(game, Canvas.FIRE);
        await(CharacterMenu.class);
        assertEquals("Test room", manager(game).mission.title);
    }

    @Test
    public void pauseContinueRestartAndLeave() throws Exception {
        MainMenu menu = menu();
        select(menu, 0);
        final MissionScreen game = play(0);
        // SOFT_LEFT pauses and shows the main menu with its pause items, and the timer's private
        // paused flag is set.
        game.keyPressed(SOFT_LEFT);
        await(MainMenu.class);
        assertEquals("Continue, Restart, Instruction, About, Exit", items(menu));
        final Ticker timer = (Ticker) get(game, "timer");
        assertTrue(((Boolean) get(timer, "paused")).booleanValue());

        select(menu, 0);
        await(MissionScreen.class);
        // Continue shows the same screen again and the timer counts on from where it stopped.
        final int count = timer.count;
        until("the timer to go on", new Check() {
            public boolean ok() {
                return timer.count < count;
            }
        });
        assertFalse(game.paused);

        game.keyPressed(SOFT_LEFT);
        // Restart goes to the character menu with the usual items back; selecting rebuilds the
        // level at state 0 with the player at (1,1).
        select((MainMenu) await(MainMenu.class), 1);
        await(CharacterMenu.class);
        assertEquals("Last mission", menu.getString(0));
        softKey(current(), "Select");
        await(MissionScreen.class);
        assertEquals(0, state(game));
        assertEquals(1, player(game).posX);
        assertEquals(1, player(game).posY);

        game.keyPressed(SOFT_LEFT);
        // Entry 4 of the pause menu leaves the same MainMenu current with its items from outside a
        // game.
        select((MainMenu) await(MainMenu.class), 4);
        assertSame(menu, current());
        assertEquals("Last mission, Select Mission, New game, Instruction, About, Exit", items(menu));
    }
}
