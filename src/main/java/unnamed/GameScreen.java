/*
 * Callbacks a GameCanvas loop drives: per-frame update, timed tick, keys, drawing.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public interface GameScreen {
    public void update();
    public void onKey(int action);
    public void tick();
    public void render(Graphics g);
}
