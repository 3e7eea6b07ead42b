/*
 * Title screen that runs its own GameCanvas loop with itself as the screen. render scrolls a tiled
 * background one pixel per frame under the centred splash image, and tick makes the prompt blink.
 * Any key, or 15 ticks, stops the loop and opens screen 1. init must run before rendering starts,
 * because render uses the objects it creates.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class TitleScreen extends GameCanvas implements GameScreen {
    private GameManager game;
    
    private int ticks;
    private Tile splash;
    private Tile background;
    
    private ItemSprite sprite;
    private TiledBackground scene;
    
    private boolean showPrompt = true;
    private Font font = Font.getFont(0,0,8);
    
    public TitleScreen(GameManager game) {
        super(128, 128);
        
        this.game = game;
        screen = this;
        // A tick comes every 11 frames, so at 62 ms per frame the prompt toggles about every 0.7
        // s, and the screen leaves on its own after at least about 10 s.
        setStepInterval(10);
    }
    
    public void init(GameAssets assets) {
        // splash screen components
        splash = assets.getTile(0x00);
        sprite = new ItemSprite("", splash, 0, 0);
        sprite.centerAt(getWidth() / 2, getHeight() / 2);
        
        // scrolling background
        background = assets.getTile(0x07);
        scene = new TiledBackground(background, getWidth(), getHeight());
    }
    
    public void render(Graphics g) {
        scene.paint(g);
        scene.scroll(0, 1);
        
        sprite.paint(g);
        
        g.setFont(font);
        g.setColor(255,255,255);
        if (showPrompt)
        g.drawString("Press any key", getWidth() / 2, getHeight() - 25, Graphics.BOTTOM | Graphics.HCENTER);
    }
    
    public void onKey(int action) {
        stop();
        // These are the Tile objects stored in GameAssets, so clearing them empties codes 0x00 and
        // 0x07 for every other user.
        splash.clear();
        background.clear();
        game.showScreen(1);
    }

    public void update() {
        
    }
    
    public void tick() {
        showPrompt = !showPrompt;
        
        ticks++;
        if (ticks >= 15) {
            stop();
            splash.clear();
            background.clear();
            game.showScreen(1);
        }
    }
}
