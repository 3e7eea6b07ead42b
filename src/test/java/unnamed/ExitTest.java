package unnamed;

import static unnamed.Phone.*;

import org.junit.Test;
import org.microemu.MIDletBridge;

import treasure.TreasureHunter;

/** In a JVM of its own: Exit ends the MIDlet. */
public class ExitTest {

    @Test
    public void exitEndsTheMidlet() throws Exception {
        select(menu(), 5);
        until("the MIDlet to end", new Check() {
            public boolean ok() {
                return !(MIDletBridge.getCurrentMIDlet() instanceof TreasureHunter);
            }
        });
    }
}
