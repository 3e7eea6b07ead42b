package unnamed;

import java.util.Random;
import java.util.Vector;

/**
 * Movement logic for monster objects: stepping toward a
 * target, following a path, or wandering randomly.
 */
public class MonsterBrain {
    private GameObject owner;
    private Random random;
    /**
     * This flag is shared by stepToward and followPath, so interleaving the two continues the same
     * horizontal and vertical alternation.
     */
    public boolean horizontalNext = true;

    private int pathIndex = 0;
    private Vector path;
    
    // Movement directions supported by the engine.
    public static final int DIR_UP = 0;
    public static final int DIR_RIGHT = 1;
    public static final int DIR_LEFT = 2;
    public static final int DIR_DOWN = 3;
        
    public MonsterBrain(GameObject owner) {
        this.owner = owner;
        random = new Random();
    }
    
    public void moveToward(GameObject target) {
        stepToward(target.posX, target.posY);
    }
    
    /**
     * Steps toward the given position, alternating between
     * a horizontal and a vertical step on each call.
     */ 
    public void stepToward(int x, int y) {
        int newX = owner.posX;
        int newY = owner.posY;
        // The axis flips on every call, even when that axis already matches or the step is
        // blocked. A target straight above is therefore approached only on every other call.
        if (horizontalNext) {
            if (owner.posX > x) {
                newX--;
            }
            else if (owner.posX < x) {
                newX++;
            }
            horizontalNext = false;
        }
        else { // vertical next
            if (owner.posY > y) {
                newY--;
            }
            else if (owner.posY < y) {
                newY++;
            }
            horizontalNext = true;
        }
        // Moving
        if (canMoveTo(newX, newY)) {
            owner.moveTo(newX, newY);
        }

    }
    
    /**
     * Each point needs a comma. Spaces around a point are trimmed before parsing, but spaces
     * inside it, around the comma, make parseInt throw.
     */
    public void setPath(String pathDescription) {
        // Path string format: x0,y0 - x1,y1 - x2,y2
        path = new Vector();
        Tokenizer pathTok = new Tokenizer(pathDescription, "-");
        while (pathTok.hasMoreTokens()) {
            String coor = pathTok.nextToken().trim();
            int commaIndex = coor.indexOf(',');
            int pX = Integer.parseInt(coor.substring(0, commaIndex));
            int pY = Integer.parseInt(coor.substring(commaIndex + 1));
            path.addElement(new Point(pX, pY));
        }
    }
    
    public void followPath() {
        if (path == null || path.size() == 0) {
            return;
        }
        
        // When the current point is reached, the index advances and wraps to 0, so the monster
        // loops through the path endlessly.
        Point dest = (Point)path.elementAt(pathIndex);
        if (owner.posX == dest.x && owner.posY == dest.y) {
            // Looking for the next destination
            pathIndex++;
            if (pathIndex >= path.size()) {
                pathIndex = 0;
            }
            dest = (Point)path.elementAt(pathIndex);
        }
        
        int newX = owner.posX;
        int newY = owner.posY;
        if (horizontalNext) {
            if (owner.posX > dest.x) {
                newX--;
            }
            else if (owner.posX < dest.x) {
                newX++;
            }
            horizontalNext = false;
        }
        else { // vertical next
            if (owner.posY > dest.y) {
                newY--;
            }
            else if (owner.posY < dest.y) {
                newY++;
            }
            horizontalNext = true;
        }

        // Moving
        if (canMoveTo(newX, newY)) {
            owner.moveTo(newX, newY);
        }
    }
    
    public void step(int direction) {
        int newX = owner.posX;
        int newY = owner.posY;
        switch (direction) {
        case DIR_UP :
            newY--;
            break;
        case DIR_RIGHT :
            newX++;
            break;
        case DIR_DOWN :
            newY++;
            break;
        case DIR_LEFT :
            newX--;
            break;
        }
        if (canMoveTo(newX, newY)) {
            owner.moveTo(newX, newY);
        }
    }
    
    /**
     * Randomly change direction and move around.
     */
    public void wander() {
        int direction = randomDirection();
        // aux records the chosen direction even when the step turns out to be blocked.
        owner.aux = direction;
        step(direction);
    }
    
    private int randomDirection() {
        // Math.abs(Integer.MIN_VALUE) stays negative, but it is a multiple of 4 and gives 0. The
        // result is always 0 to 3.
        return Math.abs(random.nextInt())%4;
    }
    
    /**
     * A blocking item stops the move, and a non-blocking one still leaves the monster check.
     */
    public boolean canMoveTo(int x, int y) {
        if (!owner.board.isInBounds(x, y)) {
            return false;
        }
        // Terrain values 1, 4 (pond) and 5 can't be entered
        if (owner.board.getGridValue(x, y) == 1 ||
            owner.board.getGridValue(x, y) == 4 ||
            owner.board.getGridValue(x, y) == 5) {
            return false;
        }
        if (owner.board.hazards.objectAt(x, y) != null) {
            return false;
        }
        GameObject item = owner.board.items.objectAt(x, y);
        if (item != null) {
            if (item.isBlocking()) {
                return false;
            }
        }
        if (owner.board.monsters.objectAt(x, y) != null) {
            return false;
        }
        return true;
    }
}
