/*
 * A GameObject moved one cell per input by move. move checks the target with canMoveTo, then
 * applies what the new cell holds (water, pickups, relocation, traps, hazards); if blocked, it
 * acts on the blocking item by pushing, pressing, unlocking or opening it. The player's type
 * decides what spawnMonster places on the board, and only one such object exists at a time. The
 * first deadly contact goes through onTileStepped, which sets messageShown and a message;
 * hasFailed becomes true once clearMessage dismisses it. Messages appear a character at a time:
 * getTypedText is called repeatedly, and clearMessage first reveals the rest, then clears.
 */
package unnamed;

import java.util.Random;

public class Player extends GameObject {
    public static final int MODE_IDLE = 0;
    public static final int MODE_ACTIVE= 1;
    public static final int MODE_DONE = 2;
    /**
     * Directions used by move, canPush and Board.tickObjects; state holds the current one.
     */
    public static final int DIR_UP = 0;
    public static final int DIR_RIGHT = 1;
    public static final int DIR_LEFT = 2;
    public static final int DIR_DOWN = 3;
    
    private Random random;
    /**
     * Set once by the first deadly contact and never reset here, so later contacts change nothing.
     */
    private boolean messageShown = false;
    private boolean locked = false;
    private int moveCounter = 0;
    
    /**
     * Set to 2 on failure and to 0 when a push fails.
     */
    public int faceState = 0;
    private String message;
    private String shownText;
    private boolean typing;
    /**
     * Number of message characters revealed so far.
     */
    private int typedLength = 0;
    
    public boolean hasRedKey = false;
    public boolean hasGreenKey = false;
    public boolean hasBlueKey = false;
    public boolean hasYellowKey = false;
    public int treasureCount = 0;
    
    /**
     * The last object from spawnMonster; it stays referenced after leaving the board, so
     * containsTile is used to test whether it is still active.
     */
    public GameObject spawned;
    private boolean messagePending = false;
    
    
    public Player(int id, int type, int x, int y) {
        super(id, type, x, y);

        // New players face down, which sets the first projectile's direction.
        this.state = Player.DIR_DOWN;              

        this.random = new Random();
    }
 

    public void setFacing(int dir) {
        this.state = dir;
    }
    
    
    public void spawnMonster() {
        // A new object is placed only when the previous one is gone from the board.
        // containsTile(null) is false, so the first call always spawns.
        if (!super.board.containsTile(spawned)) {
            GameObject mob = null; // the monster to spawn
            
            switch (super.type) {
	        case 1: // spawn a bomb
	            mob = new GameObject(0, 9, super.posX, super.posY);
	            break;

	        case 2: // spawn a decoy
	            // The decoy's state is taken from the first three direction values.
	            int dir = Math.abs(random.nextInt()) % 3;
	            mob = new GameObject(0, 11, super.posX, super.posY);
	            mob.state = dir;
	            break;

	        case 3: // spawn a projectile
	            mob = new GameObject(0, 12, super.posX, super.posY);
	            mob.state = super.state; // it flies where we look
	            break;

	        default:
	            break;    	
	        }
            
            mob.board = super.board; // the monster needs to know its parent buffer
            super.board.monsters.place(mob); // place it
            spawned = mob; // update members
        }
    }
    
    /**
     * 
     * @return the spawned monster while it is still on the board, else null.
     */    
    public GameObject getSpawned() {
        // Board.updateMonsters uses this to decide whether hazards chase a decoy.
        return super.board.containsTile(spawned) ? spawned : null;
    }
    
    
    /**
     * Only the first call has an effect. Tile types not listed below still set messageShown
     * without a message, so hasFailed returns true at once in that case.
     */
    public void onTileStepped(GameObject tile) {
        
        if (!this.messageShown) {
            this.messageShown = true;
            this.faceState = 2;
          
            if (tile.type == 10) {
                showMessage("Oops! Watch the bomb!");
            }
            else if (tile.type == 22) {
                showMessage("Oops! Water is too deep!"); 
            }
            else if (tile.type == 4 || tile.type == 5 ||
                tile.type == 8 || tile.type == 6 || 
                tile.type == 7) {
                
                showMessage("Look out for creatures!");
            }
            else if (tile.type == 25) {
                showMessage("Don't step in the trap!");
            }
        }
    }
    
    
    public boolean hasFailed() {
        // True only after a failure message has been dismissed with clearMessage, so it can be
        // read while the message is still on screen.
        return (this.messageShown && !hasMessage()) ? true : false; 
    }
    
    /**
     * Returns true when the player moved or interacted with an item, and false when locked or
     * blocked. Facing changes even when the move fails.
     */
    public boolean move(int dir) {
        if (locked) return false; 
        
        setFacing(dir);

        int x = super.posX;  // current pos
        int y = super.posY;  // current pos
        
        switch (dir) {
        case DIR_UP:
            y--;
            break;
        case DIR_RIGHT:
            x++;
            break;
        case DIR_LEFT:
            x--;
            break;
        case DIR_DOWN:
            y++;
            break;

        default:
            break;
        }
        
        // first fetch things to interact with and see if we can move at all,
        // such as without walking on walls, under map borders, etc
        GameObject item = super.board.items.objectAt(x, y);
        GameObject hazard = super.board.hazards.objectAt(x, y);

        
        if (canMoveTo(x, y)) {

            moveTo(x, y);
            
            // Grid values 4 and 5 act as deep water: a throwaway type-22 object triggers the water
            // failure message.
            if (super.board.getGridValue(x, y) == 4 || 
                super.board.getGridValue(x, y) == 5) {

                onTileStepped(new GameObject(0, 22, 0, 0)); 
            }
            
            
            if (item != null) {
                
                // Type 16 is picked up: the item is removed and its cell becomes the open value 3.
                if (item.type == 16) {

                    super.board.removeTile(item);
                    super.board.setGridValue(x, y, 3);
                }
                else if (item.type == 27) {
                    // Jumps to the coordinates stored in the item's extra and aux; moveTo keeps
                    // the board map in step.
                    this.moveTo(item.extra, item.aux); 
                }
                else if (item.type == 22 || 
                    item.type == 25) {

                    onTileStepped(item); // same conditions
                }
            }
            
            if (hazard != null) {
                onTileStepped(hazard); // same conditions
            }

            return true; 
        }
        else if (item != null) { // maybe we can interact with the item
            if (item.type == 13) {
                // canPush already moves the crate on success, so the player then steps into the
                // cell it left.
                if (canPush(item, dir)) {
                    moveTo(x, y);
                    return true; 
                }
                else {
                    faceState = 0;
                    showMessage("Can't push.");
                    return false; 
                }
            }
            else if (item.type == 23 && 
                super.type == 2) { // only this player type can push it

                if (canPush(item, dir)) {
                    moveTo(x, y);
                    return true; 
                }
                else {
                    faceState = 0;
                    showMessage("Can't push.");
                    return false; 
                }
            }
            else if (item.type == 24) { // pressed switch

                // The player does not move, but the switch's state 1 is what Board.updateSwitches
                // waits for.
                item.state = 1;
                return true;
            }
            else if (item.type == 14) { 

                boolean unlocked = false;
                
                // extra selects the door colour (18 red, 19 green, 20 blue, 21 yellow). true is
                // returned even when the door stays locked, so the turn counts as an interaction.
                if (item.extra == 18) {
                    if (hasRedKey) unlocked = true; // not consumed
                }
                else if (item.extra == 19) {   
                    if (hasGreenKey) unlocked = true; // not consumed
                }
                else if (item.extra == 20) {
                    if (hasBlueKey) unlocked = true; // not consumed
                }
                else if (item.extra == 21) {
                    if (hasYellowKey) unlocked = true; // not consumed
                }
                
                if (unlocked) {

                    super.board.removeTile(item);
                    super.board.setGridValue(item.posX, item.posY, 3);
                }
                return true;
            }
            else if (item.type == 26) {

                // extra uses the same colour values, with 17 for treasure and -1 for empty.
                // Setting extra to -1 afterwards makes a second open say "Nothing inside".
                if (item.extra == 18) {
                    this.hasRedKey = true;
                    showMessage("You've got \"RED\" key");
                }
                else if (item.extra == 19) {
                    this.hasGreenKey = true;
                    showMessage("You've got \"GREEN\" key");
                }
                else if (item.extra == 20) {
                    this.hasBlueKey = true;
                    showMessage("You've got \"BLUE\" key");
                }
                else if (item.extra == 21) {
                    this.hasYellowKey = true;
                    showMessage("You've got \"YELLOW\" key");
                }
                else if (item.extra == 17) {
                    this.treasureCount++;
                    showMessage("Aha! I found a treasure");
                }
                else if (item.extra == -1) {
                    showMessage("Nothing inside");
                }
                
                item.state = 1; // mark as opened
                item.extra = -1; // now empty
                return true;
            }
            
        } // isItem
        
        return false; // blocked
    }
    
    
    /**
     * The item is checked before the monster, so when both share a cell only the item's blocking
     * decides. Hazards are not checked, so the player can walk onto one and then gets
     * onTileStepped.
     */
    public boolean canMoveTo(int x, int y) {
        if (!super.board.isInBounds(x, y)) { // out of bounds?
            return false; 
        } else if (super.board.getGridValue(x, y) != 1) {
            
            ObjectMap items = super.board.items;
            ObjectMap monsters = super.board.monsters;
                    
            GameObject item = items.objectAt(x, y); // item (object on top of level tile) 
            GameObject monster = monsters.objectAt(x, y);  // monster on top
            if (item != null) {
                if (item.isBlocking()) { // is non-passable?
                    return false; 
                }
                else {
                    return true; 
                }
            } else if (monster != null) {
                if (monster.isBlocking()) { // is non-passable?
                    return false; 
                }
                else {
                    return true; 
                }
            } else {
                return true; // tile is a floor (tile)?
            }
        } else {
            return false; // grid value 1 is never walkable
        }
    }
    
    /**
     * The target is the cell one step past the object; a crate at (3,2) pushed DIR_RIGHT targets
     * (4,2). On success the object is moved here, so callers must not move it again.
     */
    public boolean canPush(GameObject object, int dir) {
        int x = object.posX;
        int y = object.posY;
        
        switch (dir) {
        case Player.DIR_UP:
            y--;
            break;
        case Player.DIR_RIGHT:
            x++;
            break;
        case Player.DIR_LEFT:   
            x--;
            break;
        case Player.DIR_DOWN:
            y++;
            break;

        default:
            break;
        }
        
        if (!super.board.isInBounds(x, y)) {
            return false; // never, out of bounds
        }
        else if (super.board.items.objectAt(x, y) == null && super.board.monsters.objectAt(x, y) == null && 
            super.board.hazards.objectAt(x, y) == null &&
            super.board.getGridValue(x, y) != 1 && 
            super.board.getGridValue(x, y) != 4 && 
            super.board.getGridValue(x, y) != 5) {
            // nothing there and solid ground, so we may move here     
            object.moveTo(x, y);
            return true;
        }  
        else if (object.type == 13 && super.board.getGridValue(x, y) != 1 &&
                   (super.board.getGridValue(x, y) == 4 || super.board.getGridValue(x, y) == 5)) {
            
            // when a crate is pushed into the water, it fills it and becomes floor.
            super.board.removeTile(object); // remove from world
            super.board.setGridValue(x, y, 2);
            return true;
        } 
        else {
            return false; // not possible to move to given (x,y)
        }
    }
    
    /**
     * Restarts the reveal from zero characters, replacing any message still showing.
     */
    public void showMessage(String message) {
        this.message = message;
        this.typedLength = 0;
        this.messagePending = false;
    }
    
    public boolean hasMessage() {
        return this.message == null ? false : true; 
    }
    
    public String getTypedText() {
        // Each call reveals one more character; "Can't push." (11 characters) is complete after 11
        // calls.
        if (this.message == null) return ""; 
        
        if (typedLength < this.message.length()) typedLength++;  
        shownText = this.message.substring(0, typedLength);
        return shownText;
    }
    
    
    public void clearMessage() {
        // Needs at least one getTypedText call first, since shownText is null until then.
        if (this.shownText == null || this.message == null) return; 
        
        // The first press while text is still appearing reveals it all, and a second press clears
        // it, which lets hasFailed turn true.
        if (this.shownText.equals(this.message)) {
            this.message = null;
            this.shownText = null;
            this.typing = false;
            this.typedLength = 0; 
        }
        else { 
            this.typedLength = this.message.length(); // reveal all
        }
    }    
    
    
    

    
}
