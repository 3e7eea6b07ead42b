/*
 * Checks MissionLoader and what a Board makes of its output. It covers one mission's parsed
 * fields, the null results for a zero count and an absent id, and that every object line of each
 * shipped mission becomes an object or a pond tile. It also checks that a fixed bomber route
 * clears each shipped mission. The loaded LevelData goes into Board.load, and Level.player puts a
 * player on it at the mission's spawn.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/** MissionLoader reads the mission files; the shipped ones load into complete boards. */
public class MissionLoaderTest {

    @Test
    public void readsEveryFieldAfterTheComments() {
        LevelData m = new MissionLoader(GameManager.MISSION_PATH).load(1);
        assertEquals(1, m.id);
        assertEquals("Crates and Keys", m.title);
        assertEquals("Treasure Hunter team", m.author);
        assertEquals("Push a crate into the pond to cross it.", m.backgroundText);
        assertEquals("The red key opens the red door. Find 2 jewels!", m.briefingText);
        assertEquals(14, m.width);
        assertEquals(10, m.height);
        assertEquals(180, m.timeLimit);
        assertEquals(2, m.score);
        assertEquals(1, m.spawn.x);
        assertEquals(1, m.spawn.y);
        assertEquals(140, m.tileData.length);
        // Tiles are stored row by row at y * width + x, so 5 * 14 + 0 is the left edge of row 5, a
        // wall, and the next index is floor.
        assertEquals(1, m.tileData[5 * 14 + 0]);
        assertEquals(0, m.tileData[5 * 14 + 1]);
        assertEquals("1/15/3/3/0", m.itemNames.elementAt(0));
        assertEquals(10, m.itemNames.size());
        assertEquals("13/11/10/7/10,7-12,7-12,8-10,8", m.hazardNames.elementAt(2));
    }

    @Test
    public void aZeroCountSkipsItsPlaceholderLineAndAMissingMissionIsNull() {
        MissionLoader loader = new MissionLoader("/levels/");
        LevelData room = loader.load(1);
        // The loader under /levels/ reads a different mission 1, whose zero hazard count leaves
        // hazardNames null rather than empty.
        assertEquals(2, room.itemNames.size());
        assertNull(room.hazardNames);
        assertNull(loader.load(9));
    }

    @Test
    public void theShippedMissionsBuildBoardsWithAllTheirObjects() {
        for (int id = 1; id <= 2; id++) {
            LevelData m = new MissionLoader(GameManager.MISSION_PATH).load(id);
            assertNotNull("mission " + id, m);
            Board b = new Board();
            b.load(m);
            int made = b.items.objects.size() + b.hazards.objects.size();
            int ponds = 0;
            for (int x = 0; x < m.width; x++) {
                for (int y = 0; y < m.height; y++) {
                    // A pond line makes no object but sets its tile to 4, so pond tiles are
                    // counted with the objects to match the line total.
                    ponds += b.getGridValue(x, y) == 4 ? 1 : 0;
                }
            }
            assertEquals("mission " + id, m.itemNames.size() + m.hazardNames.size(), made + ponds);
            assertEquals(0, b.getGridValue(m.spawn.x, m.spawn.y));
        }
        assertNull(new MissionLoader(GameManager.MISSION_PATH).load(3));
    }

    @Test
    public void theShippedMissionsCanBeClearedWithoutPushingARock() {
        String[] routes = {"DDRRRRRUURRRRRRDDRLLDDDLLLLLLLL", "RRDDRRRRRRRDDRDDDLLLLLLDDDRR"};
        for (int id = 1; id <= 2; id++) {
            LevelData m = new MissionLoader(GameManager.MISSION_PATH).load(id);
            Board b = new Board();
            b.load(m);
            Player p = Level.player(b, 1, m.spawn.x, m.spawn.y);
            String route = routes[id - 1];
            for (int i = 0; i < route.length(); i++) {
                p.move("URLD".indexOf(route.charAt(i)));
                // Switches are updated after each step as in play, and the message is typed out
                // and cleared, since a failure only shows in hasFailed once its message has been
                // read.
                b.updateSwitches();
                Level.message(p);
                assertFalse("mission " + id + " step " + i, p.hasFailed());
            }
            assertEquals("mission " + id, m.score, p.treasureCount);
        }
    }
}
