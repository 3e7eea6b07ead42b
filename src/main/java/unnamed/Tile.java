/*
 * Describes a rectangle of an image and draws only that rectangle by clipping, so several tiles
 * can share one image at different source offsets. After clear, draw does nothing.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Tile {
    public int srcX;
    public int srcY;
    public int width;
    public int height;
    public Image image;
    public Graphics graphics;
    
    public Tile(Image image) {
        this(image, 0, 0, image.getWidth(), image.getHeight());
    }
    
    public Tile(Image image, int x, int y, int width, int height) {
        this.image = image; 
        srcX = x;
        srcY = y;
        this.width = width;
        this.height = height;
    }
    
    /**
     * Draw the item on the center position specified
     */
    public void drawCentered(Graphics g, int x, int y) {
        draw(g, x - width / 2, y - height / 2);
    }
    
    /**
     * Draw this item on the specified offset in target graphics
     */
    public void draw(Graphics g, int x, int y) {
        if (image == null) return;
        
        int clipX = g.getClipX();
        int clipY = g.getClipY();
        int clipWidth = g.getClipWidth();
        int clipHeight = g.getClipHeight();
    
        // clipRect intersects the existing clip, and the whole image is drawn shifted so that
        // srcX,srcY lands at x,y: for srcX 20, image column 20 appears at x. The saved clip is
        // restored afterwards so later drawing is not confined.
        g.clipRect(x, y, width, height);
        g.drawImage(image, x - srcX, y - srcY, 0);
        
        g.setClip(clipX, clipY, clipWidth, clipHeight);
    }
    
    public void clear() {
        image = null;
        graphics = null;
    }
}
