package unnamed;

import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.Headless;
import org.microemu.app.util.DeviceEntry;
import org.microemu.device.j2se.J2SEDevice;

/**
 * Test helper: runs the MIDlet in MicroEmulator's headless device, once per JVM, and acts as its
 * user does.
 */
final class Phone {
    static final int SOFT_LEFT = -6;

    interface Check {
        boolean ok() throws Exception;
    }

    private static Common emulator;

    /**
     * Sets up MicroEmulator's headless device as Headless.main does, then starts the MIDlet in it;
     * later calls start a new one, as the emulator's launcher does. Returns the title screen shown
     * after loading.
     */
    static synchronized TitleScreen start() throws Exception {
        if (emulator == null) {
            System.setProperty("java.awt.headless", "true");
            emulator = (Common) field(Headless.class, "emulator").get(new Headless());
            emulator.initParams(new ArrayList(Arrays.asList(new String[] {"--rms", "memory", "--appclassloader",
                    "system", "--resizableDevice", "128", "128", "treasure.TreasureHunter"})),
                    new DeviceEntry("Default device", null, "org/microemu/device/default/device.xml", true, false),
                    J2SEDevice.class);
        }
        emulator.initMIDlet(true);
        return (TitleScreen) await(TitleScreen.class);
    }

    /** Starts the MIDlet and leaves the title with a key. */
    static MainMenu menu() throws Exception {
        TitleScreen title = start();
        press(title, Canvas.FIRE);
        return (MainMenu) await(MainMenu.class);
    }

    static Displayable current() {
        return Display.getDisplay(MIDletBridge.getCurrentMIDlet()).getCurrent();
    }

    static Displayable await(final Class type) throws Exception {
        until("a " + type.getName() + " on the display", new Check() {
            public boolean ok() {
                return type.isInstance(current());
            }
        });
        return current();
    }

    static void until(String what, Check check) throws Exception {
        long end = System.currentTimeMillis() + 60000;
        while (!check.ok()) {
            if (System.currentTimeMillis() > end) {
                fail("waited in vain for " + what);
            }
            Thread.sleep(20);
        }
    }

    /** Picks an item of an implicit list, as the select key does. */
    static void select(List list, int index) throws Exception {
        list.setSelectedIndex(index, true);
        listener(list).commandAction(List.SELECT_COMMAND, list);
    }

    /** Presses the soft key that shows the command with this label. */
    static void softKey(Displayable screen, String label) throws Exception {
        Method commands = Displayable.class.getDeclaredMethod("getCommands");
        commands.setAccessible(true);
        Vector all = (Vector) commands.invoke(screen);
        for (int i = 0; i < all.size(); i++) {
            Command c = (Command) all.elementAt(i);
            if (c.getLabel().equals(label)) {
                listener(screen).commandAction(c, screen);
                return;
            }
        }
        fail("no soft key " + label);
    }

    static void press(GameCanvas canvas, int gameAction) {
        canvas.keyPressed(canvas.getKeyCode(gameAction));
    }

    static void awaitState(final MissionScreen game, String what, final int state) throws Exception {
        until(what, new Check() {
            public boolean ok() {
                return state(game) == state;
            }
        });
    }

    /** Presses fire until the check holds, as a player does to page through messages. */
    static void fireUntil(final MissionScreen game, String what, final Check check) throws Exception {
        until(what, new Check() {
            public boolean ok() throws Exception {
                if (check.ok()) {
                    return true;
                }
                press(game, Canvas.FIRE);
                return false;
            }
        });
    }

    /** Presses fire until the player's message is gone. */
    static void dismiss(final MissionScreen game) throws Exception {
        fireUntil(game, "the message to go", new Check() {
            public boolean ok() {
                return !player(game).hasMessage();
            }
        });
    }

    /** Picks a character in the shown Select Character list and plays until the timer runs. */
    static MissionScreen play(int character) throws Exception {
        CharacterMenu characters = (CharacterMenu) await(CharacterMenu.class);
        characters.setSelectedIndex(character, true);
        softKey(characters, "Select");
        final MissionScreen game = (MissionScreen) await(MissionScreen.class);
        fireUntil(game, "play to start", new Check() {
            public boolean ok() {
                return state(game) == 3;
            }
        });
        return game;
    }

    static GameManager manager(Object screen) throws Exception {
        return (GameManager) get(screen, "game");
    }

    static Player player(MissionScreen game) {
        return (Player) get(game, "player");
    }

    static int state(MissionScreen game) {
        return ((Integer) get(game, "state")).intValue();
    }

    static Object get(Object owner, String name) {
        try {
            return field(owner.getClass(), name).get(owner);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    static Field field(Class type, String name) throws Exception {
        for (Class c = type; c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name);
    }

    /** The saved mission as it stands in the record store "configuration", or null. */
    static String saved() throws Exception {
        RecordStore store = RecordStore.openRecordStore("configuration", true);
        try {
            RecordEnumeration e = store.enumerateRecords(null, null, false);
            while (e.hasNextElement()) {
                DataInputStream in = new DataInputStream(new ByteArrayInputStream(e.nextRecord()));
                if (in.readUTF().equals(GameManager.LAST_MISSION_KEY)) {
                    return in.readUTF();
                }
            }
            return null;
        } finally {
            store.closeRecordStore();
        }
    }

    private static CommandListener listener(Displayable screen) throws Exception {
        Method m = Displayable.class.getDeclaredMethod("getCommandListener");
        m.setAccessible(true);
        return (CommandListener) m.invoke(screen);
    }
}
