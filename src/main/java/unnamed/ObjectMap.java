package unnamed;

import java.util.Hashtable;
import java.util.Vector;

/**
 * ObjectMap is a 2D container for GameObject objects.
 * This class uses a Vector of objects as the main data
 * storage, with each object also stored in a grid of 
 * the same size as the level. This is to allow fast 
 * reference from each cell to the related object.
 * This grid is managed by this class and is not visible 
 * outside of it. It is implemented as a 2D array.
 *
 */
public class ObjectMap {
    private Board level;            // reference to the parent board
    public Vector objects;          // list of all the objects
    private Hashtable objectsById;        // list of all objects by ID
    private GameObject[][] grid;             // map of indexes to objects

    /**
     * The grid is sized from the board's width and height at construction time. If the board
     * changes size later, the grid does not follow.
     */
    public ObjectMap(Board level) {
        this.level = level;
        objects = new Vector();
        objectsById = new Hashtable();
        grid = new GameObject[this.level.width][this.level.height];
    }

    /**
     * Adds the object to the ObjectMap. 
     */
    public void place(GameObject object) {
        // Out-of-bounds objects are dropped without notice, and the caller gets no signal that the
        // object was refused.
        if (!level.isInBounds(object))
            return;
        // Each cell holds at most one object. Whatever already occupies the cell is removed from
        // all three stores before the new one goes in.
        if (grid[object.posX][object.posY] != null)
            remove(grid[object.posX][object.posY]);
        grid[object.posX][object.posY] = object;
        objects.addElement(object);
        // The lookup is keyed by id. A second object with the same id replaces the first
        // in this table, while both stay in the vector.
        objectsById.put(new Integer(object.id), object);       
    }

    /**
     * Returns true if the specific object is in the ObjectMap. 
     * @param object the tile object to be checked.
     */
    public boolean contains(GameObject object) {
        return objects.contains(object);
    }

    /**
     * Returns the tile object at the specified location.
     * @param x
     * @param y
     * 
     * @return the object or null if the coordinates
     *         are outside the map.
     */
    public GameObject objectAt(int x, int y) {
        if (!level.isInBounds(x, y))
            return null;
        return grid[x][y];
    }

    public GameObject objectById(int ID) {
        return (GameObject)objectsById.get(new Integer(ID));
    }
    
    /**
     * Moves the object which has moved dX and dY spaces.
     *   
     * @param object  the object which moved
     * @param dX      the number of x spaces the object moved
     * @param dY      the number of y spaces the object moved
     */
    public void moveBy(GameObject object, int dX, int dY) {
        // No need to change anything if the object didn't move anywhere
        if (dX==0 && dY==0)
            return;
        // Find the original position
        int oldX = object.posX - dX;
        int oldY = object.posY - dY;
        // Make sure the object is at the original position;
        // if it isn't, most likely something else was there 
        // before, and the entire map is corrupted.
        if (grid[oldX][oldY] == object) {
            // Remove the object from it's destination, if present
            if (grid[object.posX][object.posY] != null)
                remove(grid[object.posX][object.posY]);
            // Actually move the object
            grid[oldX][oldY] = null;
            grid[object.posX][object.posY] = object;
        }
        else {
            // Somehow the data is corrupted at this point.
            throw new RuntimeException("Data in ObjectMap corrupted.");
        }
    }

    /**
     * Removes the corresponding object from the ObjectMap.
     */
    public void remove(GameObject object) {
        // This clears the cell at the object's current posX/posY, so it must run while those still
        // name the cell the object occupies.
        objects.removeElement(object);
        objectsById.remove(new Integer(object.id));
        // Remove the reference from the grid
        grid[object.posX][object.posY] = null; 
    }
    
    /**
     * Removes all the objects and resets the grid map.
     */
    public void clear() {
        // Remove all the objects from the vector
        objects.removeAllElements();
        // After clear, the vector, table and grid are all gone, so any later call on this map
        // fails with NullPointerException.
        objects = null;      // clean up
        objectsById.clear();
        objectsById = null;
        grid = null;         // clean up
    }
}
