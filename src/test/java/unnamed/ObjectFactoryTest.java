/*
 * Checks ObjectFactory.createObject on lines in id/type/x/y/info form, using an empty walled room
 * from Level.board. A table maps each type code and info to the tile type and extra of the object
 * made, and a second test shows codes that make no object.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** ObjectFactory turns each mission type code into its tile type and extra information. */
public class ObjectFactoryTest {

    @Test
    public void eachTypeCodeMakesItsTile() {
        Board b = Level.board(Level.ROOM, new String[0], new String[0]);
        ObjectFactory factory = new ObjectFactory(b);
        // line, tile type, extra
        Object[][] cases = {
            {"1/8/1/1/0", 4, 0}, {"2/12/1/1/0", 5, 0}, {"3/9/1/1/0", 6, 0}, {"4/10/1/1/0", 7, 0},
            {"5/11/1/1/1,1 - 2,1", 8, 0}, {"6/15/1/1/0", 13, 0}, {"7/13/1/1/0", 25, 0},
            {"8/16/1/1/0", 23, 0}, {"9/27/1/1/0", 16, 0}, {"10/20/1/1/0", 24, 0},
            {"11/19/1/1/10", 15, 10}, {"12/26/1/1/3,2", 27, 3},
            {"13/18/1/1/red", 14, 18}, {"14/18/1/1/green", 14, 19}, {"15/18/1/1/blue", 14, 20},
            {"16/18/1/1/yellow", 14, 21}, {"17/17/1/1/21", 26, 18}, {"18/17/1/1/22", 26, 19},
            {"19/17/1/1/23", 26, 20}, {"20/17/1/1/24", 26, 21}, {"21/17/1/1/4", 26, 17},
        };
        for (int i = 0; i < cases.length; i++) {
            GameObject t = factory.createObject((String) cases[i][0]);
            assertEquals(cases[i][0] + " type", cases[i][1], t.type);
            // Door colours red to yellow give extras 18 to 21, chest info 21 to 24 gives the same
            // extras, and chest info 4 gives 17.
            assertEquals(cases[i][0] + " extra", cases[i][2], t.extra);
            assertEquals(i + 1, t.id);
            assertSame(b, t.board);
        }
        // The info 3,2 puts 3 in extra and 2 in aux.
        assertEquals(2, factory.createObject("12/26/1/1/3,2").aux);
        assertTrue(factory.createObject("1/8/3/2/0").brain instanceof MonsterBrain);
        assertEquals(3, factory.createObject("1/8/3/2/0").posX);
    }

    @Test
    public void aPondChangesTheMapAndOtherCodesMakeNothing() {
        Board b = Level.board(Level.ROOM, new String[0], new String[0]);
        ObjectFactory factory = new ObjectFactory(b);
        // Code 14 returns null but writes pond value 4 into the board's map at x 2, y 3.
        assertNull(factory.createObject("1/14/2/3/0"));
        assertEquals(4, b.getGridValue(2, 3));
        assertNull(factory.createObject("2/4/1/1/0"));
        assertNull(factory.createObject("3/21/1/1/0"));
    }
}
