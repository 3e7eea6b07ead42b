package unnamed;

/**
 * ViewPort is class to manage, calculate and control
 * the view on a big level so only part of it would be
 * in the viewpoint at a time. ViewPort does not allocate
 * any level data.
 * <p>
 * The ViewPort takes an external level as the internal
 * reference via the public attach() method after the 
 * ViewPort is created. This avoids repetitive allocation 
 * of the tile array data in memory.
 *
 */
public class Viewport {
    /**
     * The offset is the board tile shown at the top-left of the view.
     */
    private int offsetX, offsetY;  // Tile coordinates
    public int viewWidth;          // Tile width
    public int viewHeight;         // Tile height
    
    private Board level;       // for accessing tile data
    private int levelWidth;        // for accessing tile data
    private int levelHeight;       // for accessing tile data
    
    // ------------------------------------------------------------------
    // ViewPort constructor 
    // ------------------------------------------------------------------    
    public Viewport(int xpos, int ypos, int tilesW, int tilesH) {
        this.offsetX = xpos;
        this.offsetY = ypos;
        this.viewWidth = tilesW;
        this.viewHeight = tilesH;
    }
    
    /**
     * Assigns a level as reference to this ViewPort class.
     * @param level
     */
    public void attach(Board level) {
        // Width and height are copied here. attach must run before setOffset or tileAt, and later
        // size changes are not seen.
        this.level = level;
        this.levelWidth = level.width;
        this.levelHeight = level.height;
    }
    
    /**
     * Converts map coordinate to relavant viewport coordinate.
     * @param tile object's position.
     * @return a tile coordinate with respect to the topleft of the view.
     */
    public Point toViewCoords(GameObject tile) {
        // The result is negative or not less than the view size for tiles off screen, and
        // isVisible relies on that.
        int x = tile.posX - offsetX;
        int y = tile.posY - offsetY;
        return new Point(x, y);
    }
    
    /**
     * Returns the map tile at the specified map position 
     * after relative to viewport coordinate.
     * @param x
     * @param y
     * 
     * @return the map tile index or -1 if the coordinates
     *         are outside the map.
     */
    public int tileAt(int x, int y) {
        // x and y are relative to the view. With offset (10,4), tileAt(2,1) reads board cell
        // (12,5).
        return level.getGridValue(x + offsetX, y + offsetY);
    }
    
    /**
     * Set the level tile at specified tile location.
     * @param x
     * @param y
     * @param index
     */
    public void setTileAt(int x, int y, int index) {
        level.setGridValue(x + offsetX, y + offsetY, index);
    }
    
    /**
     * Set the intended offset of the viewport, limited by
     * the boundaries of the level.
     * @param x
     * @param y
     */
    public void setOffset(int x, int y) {
        // Keep the offset within the boundaries of the level
        int newX = x;
        int newY = y;
        
        // Limits start margin of X-offset
        if (newX < 0) {
            newX = 0;
        }
        // Limits end margin of X-offset
        else if (newX >= (levelWidth - viewWidth)) {
            newX = (levelWidth - viewWidth);
        }
        // Limits start margin of Y-offset
        if (newY < 0) {
            newY = 0;
        }
        // Limits end margin of Y-offset
        else if (newY >= (levelHeight - viewHeight)) {
            newY = (levelHeight - viewHeight);
        }
        
        // Update final cursor location
        offsetX = newX;
        offsetY = newY;
    }
    
    /**
     * Center the view in a given tile coordinate.
     * @param x
     * @param y
     */
    public void centerOn(int x, int y) {
        // A view 11 by 9 centred on (20,6) requests offset (15,2) before clamping.
        setOffset(x - viewWidth/2, y - viewHeight/2);
    }

    /**
     * Given a GameObject, return true if it is within the
     * range of the current view.
     * The offset is the top left corner of the view. An
     * object is within the view when it has a
     * coordinate not smaller than the offset, and
     * a smaller coordinate than the view offset 
     * + view width/height. 
     */
    public boolean isVisible(GameObject object) {
        Point coord = toViewCoords(object);
        if ((coord.x >= 0) && (coord.x < viewWidth) && (coord.y >= 0) && (coord.y < viewHeight)) {
            return true;
        }
        else {
            return false;
        }
    }
}
