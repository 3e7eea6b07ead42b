// Stand-in for the phone's Nokia UI API (com.nokia.mid.ui), which no package registry serves.
// It lets the game run in MicroEmulator; on a Nokia phone the phone's own class is used.
package com.nokia.mid.ui;

import javax.microedition.lcdui.Canvas;

/**
 * A canvas that takes the whole screen, soft key rows included.
 */
public abstract class FullCanvas extends Canvas {
    /** Key code of the left soft key, as MicroEmulator sends it. */
    public static final int KEY_SOFTKEY1 = -6;
    /** Key code of the right soft key, as MicroEmulator sends it. */
    public static final int KEY_SOFTKEY2 = -7;

    protected FullCanvas() {
        setFullScreenMode(true);
    }
}
