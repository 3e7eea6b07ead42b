/*
 * Carries one parsed level: descriptive texts, size, time limit, raw tile bytes, and the name
 * lists that Board.load turns into items and hazards through ObjectFactory. clear drops the large
 * references so the object can be filled again.
 */
package unnamed;

import java.util.Vector;

public class LevelData {
    public int id;
    public String title;
    public String author;
    public String backgroundText;
    public String briefingText;
    public int width;
    public int height;
    public int timeLimit; 

    /**
     * Passed unchanged to TileMap together with width and height.
     */
    public byte[] tileData; 
    
    public Vector hazardNames;
    public Vector itemNames;
    
    public Point spawn;
    /**
     * Written by setExit and cleared by clear.
     */
    private Point exit;
    
    public int score; 
    

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    
    public void setSpawn(int x, int y) {
        spawn = new Point(x, y);
    }
    
    
    public void setExit(int x, int y) {
        this.exit = new Point(x, y);
    }
    
    /**
     * Empties the name vectors before dropping them. width, height, id, timeLimit and score are
     * left unchanged.
     */
    public void clear() {
        this.title = null;
        this.author = null;
        this.backgroundText = null;
        this.briefingText = null;
        this.tileData = null;
        
        if (hazardNames != null) {
            hazardNames.removeAllElements();
            hazardNames = null;
        }
        
        if (itemNames != null) {
            itemNames.removeAllElements();
            itemNames = null;
        }
        
        this.spawn = null;
        this.exit = null;
    }
}
