/*
 * Tests Player.move on small boards that Level.board builds from the walled 7 by 5 room, with the
 * player placed by Level.player. It covers walls and the map edge, pushing crates and rocks,
 * chests, coloured doors, switched and hidden doors, warp gates, and failures from traps, ponds
 * and creatures. Messages raised by a move are read through Level.message, which types them out
 * and clears them.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static unnamed.Level.ROOM;
import static unnamed.Level.board;
import static unnamed.Level.message;
import static unnamed.Level.player;

import org.junit.Test;

/** The rules of Player.move on a Board: walls, pushing, chests, doors, switches, gates, dangers. */
public class PlayerTest {
    private static final String[] NONE = {};

    @Test
    public void wallsAndTheMapEdgeBlockAndTurnThePlayer() {
        Board b = board(ROOM, NONE, NONE);
        Player p = player(b, 1, 1, 1);
        // A blocked move returns false yet still turns the player, setting state to the tried
        // direction.
        assertFalse(p.move(Player.DIR_LEFT));
        assertEquals(Player.DIR_LEFT, p.state);
        assertEquals(1, p.posX);
        assertTrue(p.move(Player.DIR_RIGHT));
        assertEquals(2, p.posX);
        assertFalse(p.canMoveTo(-1, 1));
    }

    @Test
    public void cratesArePushedByAllAndFillPonds() {
        Board b = board(ROOM, new String[] {"1/15/2/1/0", "2/15/5/2/0", "3/14/4/1/0"}, NONE);
        Player p = player(b, 1, 1, 1);
        assertTrue(p.move(Player.DIR_RIGHT));
        assertEquals(3, b.items.objectAt(3, 1).posX);
        assertEquals(2, p.posX);
        assertTrue(p.move(Player.DIR_RIGHT));
        assertNull(b.items.objectAt(4, 1));
        // The crate pushed into the pond at 4,1 is removed and the tile becomes 2, which the
        // player then walks onto.
        assertEquals(2, b.getGridValue(4, 1));
        assertEquals(3, p.posX);
        assertTrue(p.move(Player.DIR_RIGHT));
        assertEquals(4, p.posX);

        // moveTo places the player without move's rules; the crate at 5,2 would go into the wall
        // at 6,2, so nothing moves.
        p.moveTo(4, 2);
        assertFalse(p.move(Player.DIR_RIGHT));
        assertEquals("Can't push.", message(p));
        assertEquals(4, p.posX);
    }

    @Test
    public void onlyTheGiantPushesRocksAndNeverIntoAPond() {
        String[] items = {"1/16/2/1/0", "2/16/2/3/0", "3/14/3/3/0"};
        Board b = board(ROOM, items, NONE);
        Player bomber = player(b, 1, 1, 1);
        assertFalse(bomber.move(Player.DIR_RIGHT));
        assertEquals(23, b.items.objectAt(2, 1).type);

        Player giant = player(b, 2, 1, 1);
        assertTrue(giant.move(Player.DIR_RIGHT));
        assertEquals(23, b.items.objectAt(3, 1).type);
        giant.moveTo(1, 3);
        assertFalse(giant.move(Player.DIR_RIGHT));
        // The rock at 2,3 stays put against the pond at 3,3, and the pond is not filled.
        assertEquals(4, b.getGridValue(3, 3));
    }

    @Test
    public void chestsGiveTheirKeyOrJewelThenNothing() {
        Board b = board(ROOM, new String[] {"1/17/2/1/21", "2/17/1/2/4"}, NONE);
        Player p = player(b, 3, 1, 1);
        // Opening a chest counts as a move but leaves the player in place, so the next push right
        // meets the emptied chest again.
        assertTrue(p.move(Player.DIR_RIGHT));
        assertTrue(p.hasRedKey);
        assertFalse(p.hasGreenKey);
        assertEquals("You've got \"RED\" key", message(p));
        p.move(Player.DIR_RIGHT);
        assertEquals("Nothing inside", message(p));
        p.move(Player.DIR_DOWN);
        assertEquals(1, p.treasureCount);
        assertEquals(1, p.posY);
    }

    @Test
    public void aDoorOpensOnlyWithTheKeyOfItsColour() {
        Board b = board(ROOM, new String[] {"1/18/2/1/blue", "2/17/1/2/21"}, NONE);
        Player p = player(b, 1, 1, 1);
        p.move(Player.DIR_RIGHT);
        assertEquals(14, b.items.objectAt(2, 1).type);
        // The chest below gives the red key, which does not open the blue door.
        p.move(Player.DIR_DOWN);
        p.hasBlueKey = true;
        p.move(Player.DIR_RIGHT);
        assertNull(b.items.objectAt(2, 1));
        assertEquals(3, b.getGridValue(2, 1));
        assertTrue(p.move(Player.DIR_RIGHT));
    }

    @Test
    public void aSwitchOpensItsElectricDoor() {
        // An electric door's info names a switch id: the door with 7 opens when switch 7 is
        // pushed, the one with 6 stays shut.
        Board b = board(ROOM, new String[] {"7/20/2/1/0", "8/19/4/2/7", "9/19/5/2/6"}, NONE);
        Player p = player(b, 1, 1, 1);
        b.updateSwitches();
        assertEquals(15, b.items.objectAt(4, 2).type);
        // Pushing the switch counts as a move but leaves the player at x 1; the door only changes
        // when updateSwitches runs.
        assertTrue(p.move(Player.DIR_RIGHT));
        assertEquals(1, p.posX);
        b.updateSwitches();
        assertNull(b.items.objectAt(4, 2));
        assertEquals(3, b.getGridValue(4, 2));
        assertEquals(15, b.items.objectAt(5, 2).type);
    }

    @Test
    public void hiddenDoorsOpenAndWarpGatesMoveWhenWalkedOn() {
        Board b = board(ROOM, new String[] {"1/27/2/1/0", "2/26/3/1/5,3"}, NONE);
        Player p = player(b, 1, 1, 1);
        assertTrue(p.move(Player.DIR_RIGHT));
        assertNull(b.items.objectAt(2, 1));
        assertEquals(3, b.getGridValue(2, 1));
        // Stepping onto the warp gate at 3,1 carries the player to the x,y in its info.
        assertTrue(p.move(Player.DIR_RIGHT));
        assertEquals(5, p.posX);
        assertEquals(3, p.posY);
    }

    @Test
    public void trapsPondsAndCreaturesEndTheMission() {
        String[][] cases = {{"1/13/2/1/0", "", "Don't step in the trap!"},
                {"1/14/2/1/0", "", "Oops! Water is too deep!"},
                {"", "1/9/2/1/0", "Look out for creatures!"}};
        for (int i = 0; i < cases.length; i++) {
            String[] items = cases[i][0].length() > 0 ? new String[] {cases[i][0]} : NONE;
            String[] hazards = cases[i][1].length() > 0 ? new String[] {cases[i][1]} : NONE;
            Player p = player(board(ROOM, items, hazards), 1, 1, 1);
            assertTrue(p.move(Player.DIR_RIGHT));
            // The failure is only set once its message has been typed out and cleared.
            assertFalse(p.hasFailed());
            assertEquals(cases[i][2], message(p));
            assertTrue(p.hasFailed());
        }
    }

    @Test
    public void aMessageIsTypedFromItsStartThenShownWholeThenCleared() {
        Player p = player(board(ROOM, NONE, NONE), 1, 1, 1);
        p.showMessage("Hi there");
        // A clear before any character is read leaves typing at its start, a clear once typing has
        // begun shows the rest at once, and a clear on the whole text ends the message.
        p.clearMessage();
        assertTrue(p.hasMessage());
        assertEquals("H", p.getTypedText());
        p.clearMessage();
        assertEquals("Hi there", p.getTypedText());
        p.showMessage("Ok");
        assertEquals("O", p.getTypedText());
        p.clearMessage();
        assertEquals("Ok", p.getTypedText());
        p.clearMessage();
        assertFalse(p.hasMessage());
        assertEquals("", p.getTypedText());
    }
}
