package unnamed;

import javax.microedition.lcdui.Graphics;

public class TiledBackground extends Sprite {
    
     /** 
      * @brief Scroll offset of the tiles in the x-direction.
      */
    private int offsetX = 0; 

    /** 
     * @brief Scroll offset of the tiles in the y-direction.
     */
    private int offsetY = 0;

     /**
     * @brief The width of the tiles contained in the background.
     */
    private int tileWidth; 

    /**
     * @brief The height of the tiles contained in the background.
     */
    private int tileHeight; 

    
    private Tile tileset = null;
    
    private SpriteSheet overlay = null;
    
    /**
     * @brief Creates a new tiled background.
     *
     * @param tileset The tiling used for the background.
     * @param width The width of the background in pixels.
     * @param height The height of the background in pixels.
     */
    public TiledBackground(Tile tileset, int width, int height) {
        // The background always starts at the origin. Only the scroll offsets move the tiles.
        super(0, 0, width, height);
        
        // set tileset
        this.tileset = tileset;
        
        // set properties
        tileWidth  = this.tileset.width;
        tileHeight = this.tileset.height;
    }

     
    public void scroll(int dx, int dy) {
        this.offsetX += dx;
        this.offsetY += dy;
    }

    
    /**
     * Java's % keeps the sign of the left operand, so the two branches differ. With tileWidth 16,
     * offsetX -20 gives -4 and startX -4, and offsetX 20 gives 4 and startX -12. Tile width and
     * height must be non-zero, or % throws ArithmeticException.
     */
    public void paint(Graphics g) {
        int startX = 0;
        int startY = 0;
        
        if (this.offsetX <= 0) {
            int offX = this.offsetX % this.tileWidth;
            startX = -1 * Math.abs(offX);
        } 
        else {
            int t = this.offsetX % this.tileWidth;
            startX = -1 * (tileWidth - Math.abs(t));
        }

        if (this.offsetY <= 0) {
            int offY = this.offsetY % this.tileHeight;
            startY = -1 * Math.abs(offY);
        } 
        else {
            int t = this.offsetY % this.tileHeight;
            startY = -1 * (this.tileHeight - Math.abs(t));
        }

        int x = startX;
        int y = startY;
        
        if (this.tileset != null) {
            // Tiles are drawn row by row from the negative start until the background size is
            // covered. The partly hidden first row and column fill the edge.
            while (y < this.height) {
                while (x < this.width) {
                    tileset.draw(g, x, y);
                    x += this.tileWidth;
                }
                // Each row restarts at the same startX, so every column lines up under the one
                // above.
                x = startX;
                y += this.tileHeight;
            }
        }
    }
    
}
