package unnamed;

/**
 * What state, extra and aux mean depends on type. board must be set before moveTo is used.
 */
public class GameObject {
    public int id;    
    public int posX;
    public int posY;
    public int type;       
    public int state;      

    public int extra;      
    public int aux;

    public Object brain;   // movement logic of a hazard
    public Board board;

    /**
     * 
     * @param id The ID of the object.
     * @param type The type of the object.
     * @param posX The initial x-coordinate of the object.
     * @param posY The initial y-coordinate of the object.
     */
    public GameObject(int id, int type, int posX, int posY) {
        this.id = id;
        this.type = type;
        this.posX = posX;
        this.posY = posY;
        this.state = 0;
    }

    
    /**
     * The offset is taken before posX and posY are overwritten, because the board is told the move
     * as a delta, not a target.
     */
    public void moveTo(int newX, int newY) {
        int dx = newX - this.posX;  
        int dy = newY - this.posY;
        this.posX = newX; 
        this.posY = newY;

        // propagate the movement to the host board (buffer)
        this.board.moveTile(this, dx, dy);
    }

    /**
     * Checks if this instance is an item.
     * @return True if this instance is an item, false if not.
     */
    public boolean isItem() {

        // Items, monsters (9 to 12) and hazards (4 to 8) are disjoint type sets. Board files a
        // tile into one map by these tests. A type in none of them, such as 17 to 21, is kept in
        // no map.
        switch (this.type) {
            case 13:
            case 14:
            case 15:
            case 16:
            case 22:
            case 23:
            case 24:
            case 25:
            case 26:
            case 27:
              return true;
                
            default:
              return false; 
        }
    }

    /**
     * Checks if this instance is a monster.
     * @return True if this instance is a monster, false if not.
     */
    public boolean isMonster() {

        switch (this.type) {

            case 9:
            case 10:
            case 11:
            case 12:
                return true;

            default:
                return false; 
        }
     }

    /**
     * Checks if this instance is a hazard.
     * @return True if this instance is a hazard, false if not.
     */
    public boolean isHazard() {

        switch (this.type) {
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
             return true;

            default:
             return false; 
        }
    }

    public boolean isPushable() {
        switch (this.type) {
        case 9:
        case 13:
        case 23:
            return true;
        default:
            return false; 
        }
    }


    // tells if the tile blocks movement
    public boolean isBlocking() {

        // Types 16, 22, 25 and 27 are items the player can walk onto. Type 9 blocks even though it
        // is a monster.
        switch (this.type) {
            case 9:
            case 13:
            case 14:
            case 15:
            case 23:
            case 24:
            case 26:
                return true;

            default:
                return false; 
        }
    }
}
