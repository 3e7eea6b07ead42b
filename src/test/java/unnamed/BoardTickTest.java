/*
 * Builds small boards through Level.board and Level.player, then calls Board.tickObjects and
 * Board.updateMonsters directly and checks positions, counts and messages after exact numbers of
 * ticks. Most tests count ticks precisely, so changing any creature's speed or a weapon's timer
 * moves these numbers.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static unnamed.Level.ROOM;
import static unnamed.Level.board;
import static unnamed.Level.player;

import org.junit.Test;

/** What Board.tickObjects and Board.updateMonsters do with weapons and creatures. */
public class BoardTickTest {
    private static final String[] NONE = {};
    /**
     * A 9 by 5 grid whose edge cells are 1 around a floor of 0 cells.
     */
    private static final String[] HALL = {
        "111111111",
        "100000001",
        "100000001",
        "100000001",
        "111111111",
    };

    /**
     * Same order as MissionScreen.tick during play: objects first, then monsters.
     */
    private static void ticks(Board b, int n) {
        for (int i = 0; i < n; i++) {
            b.tickObjects();
            b.updateMonsters();
        }
    }

    @Test
    public void theBombExplodesInACrossAfterEightTicks() {
        // Object strings are slash-separated; the assertions read the first field back as the id
        // for objectById and the third and fourth as the start cell.
        Board b = board(ROOM, new String[] {"1/15/4/2/0", "2/16/3/3/0"}, new String[] {"3/8/3/1/0"});
        Player bomber = player(b, 1, 3, 2);
        bomber.spawnMonster();
        // The second spawnMonster call adds nothing while the first bomb is out, as the size of 1
        // shows.
        bomber.spawnMonster();
        assertEquals(1, b.monsters.objects.size());
        assertTrue(bomber.move(Player.DIR_LEFT));
        // Seven ticks leave the bomb of type 9 in place; the eighth replaces it with five
        // monsters, the centre of the cross and its four arms.
        for (int i = 0; i < 7; i++) {
            b.tickObjects();
        }
        assertEquals(9, b.monsters.objectAt(3, 2).type);
        b.tickObjects();
        assertEquals(5, b.monsters.objects.size());
        assertNotNull(b.hazards.objectAt(3, 1));
        // One tick after the blast appears, it has removed the hazard at (3,1) and the items at
        // (4,2) and (3,3) and given the player a message; one tick later it is gone.
        b.tickObjects();
        assertNull(b.hazards.objectAt(3, 1));
        assertNull(b.items.objectAt(4, 2));
        assertNull(b.items.objectAt(3, 3));
        assertTrue(bomber.hasMessage());
        b.tickObjects();
        assertEquals(0, b.monsters.objects.size());
    }

    @Test
    public void theKnifeFliesAndKillsTheFirstCreatureOnly() {
        Board b = board(HALL, NONE, new String[] {"1/8/4/2/0", "2/8/5/2/0"});
        Player pirate = player(b, 3, 1, 2);
        pirate.setFacing(Player.DIR_RIGHT);
        pirate.spawnMonster();
        // Two ticks put the knife at x 3; the third removes the hazard at (4,2) and the knife, and
        // the hazard behind at (5,2) survives.
        b.tickObjects();
        b.tickObjects();
        assertEquals(3, pirate.getSpawned().posX);
        b.tickObjects();
        assertNull(b.hazards.objectAt(4, 2));
        assertNotNull(b.hazards.objectAt(5, 2));
        assertNull(pirate.getSpawned());

        // Thrown left from x 1 toward the wall column, the knife is gone after one tick.
        pirate.setFacing(Player.DIR_LEFT);
        pirate.spawnMonster();
        b.tickObjects();
        assertNull(pirate.getSpawned());
    }

    @Test
    public void theGiantsFoodLuresCreaturesUntilItIsEaten() {
        Board b = board(HALL, NONE, new String[] {"1/9/7/3/0"});
        Player giant = player(b, 2, 7, 1);
        // The food is left at (1,3) and the giant steps away, so the lion moving toward x 1
        // follows the food.
        giant.moveTo(1, 3);
        giant.spawnMonster();
        giant.moveTo(7, 1);
        ticks(b, 2);
        assertEquals(6, b.hazards.objectById(1).posX);
        assertEquals(3, b.hazards.objectById(1).posY);
        ticks(b, 9);
        assertNull(giant.getSpawned());
    }

    @Test
    public void theLionChasesAndTheSkeletonAtAThirdOfItsSpeed() {
        Board b = board(HALL, NONE, new String[] {"1/9/7/3/0", "2/10/7/1/0"});
        Player p = player(b, 1, 1, 3);
        GameObject lion = b.hazards.objectById(1);
        GameObject skeleton = b.hazards.objectById(2);
        // Over three ticks the lion moves twice and the skeleton once.
        ticks(b, 2);
        assertEquals(6, lion.posX);
        assertEquals(7, skeleton.posX);
        ticks(b, 1);
        assertEquals(5, lion.posX);
        assertEquals(6, skeleton.posX);

        // While a message shows, creatures do not move; once it is cleared the lion reaches x 1
        // and the player gets a warning.
        p.showMessage("!");
        ticks(b, 2);
        assertEquals(5, lion.posX);
        p.getTypedText();
        p.clearMessage();
        ticks(b, 8);
        assertEquals(1, lion.posX);
        assertEquals("Look out for creatures!", Phone.get(p, "message"));
    }

    @Test
    public void theSnakeFollowsItsPathAndTheCockroachRuns() {
        Board b = board(HALL, NONE, new String[] {"1/11/1/1/1,1-3,1", "2/12/1/3/0"});
        player(b, 1, 7, 2);
        GameObject snake = b.hazards.objectById(1);
        GameObject roach = b.hazards.objectById(2);
        // With aux set to right, the cockroach runs one cell per tick, x 1 to x 4 in three ticks.
        roach.aux = Player.DIR_RIGHT;
        ticks(b, 3);
        assertEquals(1, snake.posX);
        assertEquals(4, roach.posX);
        b.removeHazard(roach);
        // The snake steps on the fourth tick and then every eight ticks, out to (3,1) and back to
        // (1,1) by tick 28.
        ticks(b, 1);
        assertEquals(2, snake.posX);
        ticks(b, 8);
        assertEquals(3, snake.posX);
        ticks(b, 16);
        assertEquals(1, snake.posX);
        assertEquals(1, snake.posY);
    }

    @Test
    public void theAntWandersOnFloorOnly() {
        Board b = board(ROOM, NONE, new String[] {"1/8/3/2/0"});
        player(b, 1, 1, 1);
        GameObject ant = b.hazards.objectById(1);
        boolean moved = false;
        // Only updateMonsters runs; over 40 calls the ant must leave its start cell at least once
        // and stand on grid value 0 after each call.
        for (int i = 0; i < 40; i++) {
            b.updateMonsters();
            moved |= ant.posX != 3 || ant.posY != 2;
            assertEquals(0, b.getGridValue(ant.posX, ant.posY));
        }
        assertTrue(moved);
    }
}
