package unnamed;

/**
 * The TileMap is just the background layer of a level, holding
 * the tile index of every cell in a grid array.
 *
 */
public class TileMap {
    private int width;
    private int height;

    private int[][] tiles;


    /**
     * tileData must hold at least width*height bytes, stored row by row. With width 3, byte 4
     * lands at column 1, row 1.
     */
    public TileMap(int width, int height, byte[]tileData) {
        this.width = width;
        this.height = height;
        
        tiles = decodeTiles(width, height, tileData);
    }

    /**
     * Returns the tile index at the specified location.
     * @param x
     * @param y
     * 
     * @return the index or -1 if the coordinates
     *         are outside the map.
     */
    public int getTile(int x, int y) {
        if ((x >= 0) && (x < width) && (y >= 0) && (y < height)) {
            return tiles[x][y];
        } 
        else {
            return -1;
        }
    }
    
    /**
     * Set the tile index at the specified location.
     * @param x
     * @param y
     * @param index of the new tile
     */
    public void setTile(int x, int y, int index) {
        if ((x >= 0) && (x < width) && (y >= 0) && (y < height)) {
            tiles[x][y] = index;
        } 
    }

    // Converts the row-by-row byte data into a [column][row] grid
    private int[][] decodeTiles(int width, int height, byte[] tileData) {
        int[][] array = new int[width][height];
        int byteIndex = 0;
        
        for (int row=0; row<height; row++) {
            for (int col=0; col<width; col++) {
                // Bytes are signed, so stored values above 127 come out negative here.
                array[col][row] = tileData[byteIndex];
                byteIndex++;                
            }
        }
        return array;
    }   

    public void release() {
        // After release, getTile and setTile on any in-range cell throw NullPointerException.
        // Out-of-range calls still return -1 or do nothing.
        tiles = null;
    }

}
