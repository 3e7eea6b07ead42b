/*
 * Loads every image the game uses from the JAR resources and slices them into pieces keyed by
 * small integer codes: whole images or 20x20 cells become Tile entries, and regions with a frame
 * count and layout become SpriteSheet entries. loadAll must run before getTile or getSprite. It
 * reports one ProgressListener step per image file so a loading screen can draw a bar. A lookup by
 * a code that was never registered, or made after a failed load, returns null.
 */
package unnamed;

import java.io.IOException;
import java.util.Hashtable;

import javax.microedition.lcdui.Image;

public class GameAssets {
    private Hashtable frames;
    /**
     * Maps Integer codes to Tile objects; get hands out the stored instance itself, so a caller
     * that clears a Tile empties it for every later caller.
     */
    private Hashtable tiles;
    private Hashtable sprites;
    
    public GameAssets() {
        frames = new Hashtable();
        tiles = new Hashtable();
        sprites = new Hashtable();
    }
    
    public void loadAll(ProgressListener listener) {
        // The total of 13 matches the number of images loaded below, with one step call after
        // each, so the bar reaches its end only when every file has loaded.
        listener.setTotal(13);
    
        // All images are loaded before any table entry is made, so an IOException from any file
        // leaves both tables empty rather than partly filled.
        try {            
            /**---------------- full resources ----------------*/
            // Bomber
            Image bomberImg = Image.createImage("/res/gfx/character/bomber.png");
            listener.step();
            
            // Pirate
            Image pirateImg = Image.createImage("/res/gfx/character/pirate.png");
            listener.step();
            
            // Giant
            Image giantImg = Image.createImage("/res/gfx/character/giant.png");
            listener.step();
            
            // Enemy
            Image enemyImg = Image.createImage("/res/gfx/character/enemy.png");
            listener.step();
            
            // Door
            Image doorImg = Image.createImage("/res/gfx/dungeon/door.png");
            listener.step();
            
            // Dungeon
            Image dungeonImg = Image.createImage("/res/gfx/dungeon/dungeon.png");
            listener.step();
            
            // Scene
            Image sceneImg = Image.createImage("/res/gfx/dungeon/scene.png");
            listener.step();
            
            // Bomb
            Image bombImg = Image.createImage("/res/gfx/item/bomb.png");
            listener.step();
            
            // Bomb flake
            Image bombflakeImg = Image.createImage("/res/gfx/item/bombflake.png");
            listener.step();
            
            // Food
            Image foodImg = Image.createImage("/res/gfx/item/food.png");
            listener.step();
            
            // Knife
            Image knifeImg = Image.createImage("/res/gfx/item/knife.png");
            listener.step();
            
            // Splash screen
            Image splashImg = Image.createImage("/res/gfx/screen/splash.png");
            listener.step();
            
            // Tiled background
            Image tileImg = Image.createImage("/res/gfx/screen/tile.png");
            listener.step();
            
            /**------------------- tile map -------------------*/
            // Screen
            tiles.put(new Integer(0x00),new Tile(splashImg));
            tiles.put(new Integer(0x07),new Tile(tileImg));
            
            // 0x0* - Dungeon
            tiles.put(new Integer(0x03),new Tile(dungeonImg,0 ,0,20,20));
            tiles.put(new Integer(0x04),new Tile(dungeonImg,20,0,20,20));
            tiles.put(new Integer(0x05),new Tile(dungeonImg,40,0,20,20));
            tiles.put(new Integer(0x06),new Tile(dungeonImg,60,0,20,20));
                
            /**------------------- static sprite map -------------------*/
            // 0x3* - Characters
            sprites.put(new Integer(0x32),new SpriteSheet(bomberImg,0,0,20,20,4,SpriteSheet.LAYOUT_HORIZONTAL));
            sprites.put(new Integer(0x33),new SpriteSheet(pirateImg,0,0,20,20,4,SpriteSheet.LAYOUT_HORIZONTAL));
            sprites.put(new Integer(0x34),new SpriteSheet(giantImg,0,0,20,20,4,SpriteSheet.LAYOUT_HORIZONTAL));
            
            // 0x3* - Enemies
            sprites.put(new Integer(0x35),new SpriteSheet(enemyImg, 0, 0,20,20,1,SpriteSheet.LAYOUT_VERTICAL));
            sprites.put(new Integer(0x36),new SpriteSheet(enemyImg,20, 0,20,20,1,SpriteSheet.LAYOUT_VERTICAL));
            sprites.put(new Integer(0x37),new SpriteSheet(enemyImg,40, 0,20,20,1,SpriteSheet.LAYOUT_VERTICAL));
            sprites.put(new Integer(0x38),new SpriteSheet(enemyImg,60, 0,20,20,1,SpriteSheet.LAYOUT_VERTICAL));
            sprites.put(new Integer(0x39),new SpriteSheet(enemyImg,80, 0,20,20,1,SpriteSheet.LAYOUT_VERTICAL));
            
            // Objects
            sprites.put(new Integer(0x3A),new SpriteSheet(doorImg,0, 0,20,20,4,SpriteSheet.LAYOUT_HORIZONTAL));
            sprites.put(new Integer(0x3B),new SpriteSheet(sceneImg,0, 0,20,20,2,SpriteSheet.LAYOUT_VERTICAL));
            sprites.put(new Integer(0x3C),new SpriteSheet(sceneImg,20, 0,20,20,2,SpriteSheet.LAYOUT_VERTICAL));
            sprites.put(new Integer(0x3D),new SpriteSheet(sceneImg,40, 0,20,20,2,SpriteSheet.LAYOUT_VERTICAL));
            sprites.put(new Integer(0x3E),new SpriteSheet(sceneImg,60, 0,20,20,2,SpriteSheet.LAYOUT_VERTICAL));
            sprites.put(new Integer(0x3F),new SpriteSheet(sceneImg,80, 0,20,20,2,SpriteSheet.LAYOUT_VERTICAL));
            sprites.put(new Integer(0x40),new SpriteSheet(sceneImg,100, 0,20,20,2,SpriteSheet.LAYOUT_VERTICAL));
            sprites.put(new Integer(0x41),new SpriteSheet(sceneImg,120, 0,20,20,2,SpriteSheet.LAYOUT_VERTICAL));
            sprites.put(new Integer(0x42),new SpriteSheet(sceneImg,140, 0,20,20,2,SpriteSheet.LAYOUT_VERTICAL));
            sprites.put(new Integer(0x43),new SpriteSheet(sceneImg,160, 0,20,20,2,SpriteSheet.LAYOUT_VERTICAL));
            
            // 0x4* - Items
            sprites.put(new Integer(0x44),new SpriteSheet(bombImg,0, 0,20,20,1,SpriteSheet.LAYOUT_HORIZONTAL));
            sprites.put(new Integer(0x45),new SpriteSheet(bombflakeImg,0, 0,20,20,2,SpriteSheet.LAYOUT_HORIZONTAL));
            sprites.put(new Integer(0x46),new SpriteSheet(foodImg,0, 0,20,20,3,SpriteSheet.LAYOUT_HORIZONTAL));
            sprites.put(new Integer(0x48),new SpriteSheet(knifeImg,0, 0,20,20,4,SpriteSheet.LAYOUT_HORIZONTAL));
        } catch (IOException ex) {
            // The message is logged and the method returns normally, so the caller cannot tell
            // from the return value that assets are missing.
            Log.println("Error loading resource:" + ex.getMessage());
        }
    }
    
    public Tile getTile(int key) {
        // The int is boxed because Hashtable keys must be objects, and Integer keys compare by
        // value; a missing key yields null, not an exception.
        return (Tile) tiles.get(new Integer(key));
    }
    
    public SpriteSheet getSprite(int key) {
        return (SpriteSheet) sprites.get(new Integer(key));
    }
}
