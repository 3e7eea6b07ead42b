/*
 * Checks Viewport's clamped centring on mission 1, 14 by 10 tiles, with the crate of id 1 at 3,3.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The 7 x 6 view of MissionScreen follows the player and stops at the map's edges. */
public class ViewportTest {

    @Test
    public void centringIsClampedAtTheEdges() {
        Board b = new Board();
        b.load(new MissionLoader(GameManager.MISSION_PATH).load(1));
        Viewport view = new Viewport(0, 0, 7, 6);
        view.attach(b);
        GameObject crate = b.items.objectById(1);

        view.centerOn(1, 1);
        assertEquals(b.getGridValue(0, 0), view.tileAt(0, 0));
        assertEquals(3, view.toViewCoords(crate).x);

        view.centerOn(13, 9);
        // Centring on 13,9 clamps the origin to 14 - 7 = 7 and 10 - 6 = 4.
        assertEquals(b.getGridValue(7, 4), view.tileAt(0, 0));
        assertFalse(view.isVisible(crate));

        view.centerOn(7, 5);
        // Centring on 7,5 puts the origin at 4,2, so the crate at 3,3 lands at -1,1, just outside;
        // centring on 6,5 brings it into column 0.
        assertEquals(-1, view.toViewCoords(crate).x);
        assertEquals(1, view.toViewCoords(crate).y);
        view.centerOn(6, 5);
        assertTrue(view.isVisible(crate));
    }
}
