package unnamed;

/**
 * A pair of integer coordinates: a map cell, or a pixel offset in a text area.
 */
public class Point {
    public int x;
    public int y;

    public Point(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
