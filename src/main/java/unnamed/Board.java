/*
 * Holds one level's state: a grid of tile values plus three ObjectMaps (items, monsters, hazards),
 * each bound to this board. load rebuilds them from LevelData through ObjectFactory. Objects are
 * then added, moved and removed through the board, which picks the map from the object's type
 * predicates. Each frame, tickObjects advances the player-spawned objects, updateMonsters moves
 * hazards and reports contact to the player, and updateSwitches opens doors whose switch was
 * pressed. setSounds and setPlayer have to come first, because these methods use the sounds and
 * player without null checks.
 */
package unnamed;

import com.nokia.mid.sound.Sound;

import java.util.Enumeration;
import java.util.Vector;

public class Board {
    /**
     * Stay -1 until load runs, so isInBounds rejects every coordinate before a level is loaded: x
     * >= -1 holds for any x that passes x >= 0.
     */
    public int width = -1;
    public int height = -1;
    
    
    /**
     * Read by isPlayerAt, tickObjects and updateMonsters; setPlayer gives it a back-reference to
     * this board.
     */
    private Player player;
    
    public ObjectMap items; 
    public ObjectMap monsters;
    public ObjectMap hazards;
    
    /**
     * Raw tile values. Value 1 blocks movement in isWalkable, and 3 is written wherever a door or
     * pickup is cleared.
     */
    private TileMap grid; 
    
    private Sound hitSound;
    private Sound explodeSound;
    
    /**
     * Cleared on each load but reused across loads, so doors from a previous level do not carry
     * over.
     */
    private Vector electricDoors = new Vector(); 

    public void setSounds(Sound hitSound, Sound explodeSound) {
        this.hitSound = hitSound;
        this.explodeSound = explodeSound;
    }

    /**
     * The three maps, the grid and the electric door list are made fresh here, before anything is
     * placed. The factory may return null, which addItem ignores. Type-15 items are also listed
     * as electric doors for updateSwitches.
     */
    public void load(LevelData data) {

        this.width = data.width;
        this.height = data.height;

       
        this.monsters = new ObjectMap(this);
        this.hazards = new ObjectMap(this);
        this.items = new ObjectMap(this);
        // The level's raw bytes are read with the same width and height that isInBounds uses.
        this.grid = new TileMap(data.width, data.height, data.tileData);
        this.electricDoors.removeAllElements();

        ObjectFactory factory = new ObjectFactory(this);

        // create items
        Vector names = data.itemNames;
        if (names != null) {
            for (int j = 0; j < names.size(); j++) {
                String name = (String) names.elementAt(j);
                GameObject o = factory.createObject(name);
                addItem(o);
                
                // The null check is needed here because addItem drops a null silently, but o.type
                // would still throw.
                if (o != null && o.type == 15) {
                    this.electricDoors.addElement(o);
                }
            }
        }
        
        // create hazards
        names = data.hazardNames;
        if (names != null) {
            for (int j = 0; j < names.size(); j++) {
                String name = (String) names.elementAt(j);
                addHazard(factory.createObject(name));
            }
        }
        
        Log.println("World is ready.");
    }
    
    /**
     * A null object counts as out of bounds, so callers do not need their own null test.
     */
    public boolean isInBounds(GameObject object) {
        if (object == null) return false; // nope, not in bounds
        return isInBounds(object.posX, object.posY);
    }
    
    /**
     * Valid cells are 0..width-1 and 0..height-1; with width 10, x = 9 passes and x = 10 fails.
     */
    public boolean isInBounds(int x, int y) {
        boolean inBounds = true;
        if (x < 0 || x >= this.width) inBounds = false;
        if (y < 0 || y >= this.height) inBounds = false;
        return inBounds;
    }
    
    /**
     * The object goes to the map its type predicate selects; an object matching none of the three
     * is left alone.
     */
    public void removeTile(GameObject tile) {
        if (tile.isItem()) removeItem(tile);
        else if (tile.isHazard()) removeHazard(tile);
        else if (tile.isMonster()) removeMonster(tile);
    }

    public boolean containsTile(GameObject object) {
        if (object == null) return false;
        if (object.isItem()) return items.contains(object);
        else if (object.isHazard()) return hazards.contains(object);
        else if (object.isMonster()) return monsters.contains(object);
        
        // An object of a type outside all three categories is reported as absent.
        return false; // shouldn't happen, unless tile is invalid type
    }
    
    /** 
     * Gets the value from the grid at a specific location.
     * @param x The x-coordinate of the tile.
     * @param y The y-coordinate of the tile.
     * @return The value at the specified location.
     */
    public int getGridValue(int x, int y) {
        return grid.getTile(x, y);
    }
    
    public void setGridValue(int x, int y, int value) {
        grid.setTile(x, y, value);
    }
    
    /**
     * The back-reference lets Player methods reach the grid and maps through board.
     */
    public void setPlayer(Player player) {
        this.player = player;
        this.player.board = this;
    }
    
    public void addItem(GameObject object) {
        if (object == null) return;
        items.place(object);
    }
    
    public void removeItem(GameObject object) {
        items.remove(object);
    }
    
    public void removeMonster(GameObject object) {
        monsters.remove(object);
    }

    public void addHazard(GameObject object) {
        if (object == null) return;
        hazards.place(object);
    }
    
    public void removeHazard(GameObject object) {
        hazards.remove(object);
    }
    
    /**
     * Called by GameObject.moveTo after the position has already changed, with the delta from old
     * to new position, so the map can relocate its entry.
     */
    public void moveTile(GameObject tile, int dx, int dy) {
        if (tile.isItem()) items.moveBy(tile, dx, dy);
        else if (tile.isHazard()) hazards.moveBy(tile, dx, dy);
        else if (tile.isMonster()) monsters.moveBy(tile, dx, dy);
    }

    /**
     * Compares coordinates only, so any object on the player's cell counts, whatever its type.
     */
    public boolean isPlayerAt(GameObject tile) {
        if (tile.posX == player.posX && tile.posY == player.posY) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * door.extra holds the id of the switch item. A state of 1 is what Player.move sets when a
     * type-24 switch is pushed against. An opened door becomes grid value 3, the same value
     * written for unlocked doors. Doors stay in the list, so later calls repeat the removal and
     * the grid write for them.
     */
    public void updateSwitches() {

        Enumeration e = electricDoors.elements();
        while (e.hasMoreElements()) {
            GameObject door = (GameObject) e.nextElement(); // object opened by a switch
            GameObject doorSwitch = items.objectById(door.extra); // the switch it listens to

            if (doorSwitch != null && doorSwitch.state == 1) {
                removeTile(door);

                setGridValue(door.posX, door.posY, 3);
            }
        } 
    }    

    /**
     * Empties the maps and releases the grid but leaves width, height and the door list as they
     * are.
     */
    public void clearAll() {
        this.items.clear();
        this.monsters.clear();
        this.hazards.clear();
        this.grid.release();
    }

    public void tickObjects() {
        // Removals and additions are collected and applied after the loop, so monsters.objects is
        // never modified while it is being enumerated.
        Vector toRemove = new Vector(); 
        Vector toAdd = new Vector(); 
        
        // for each monster/object that needs to act, do something special
        Enumeration e = monsters.objects.elements();
        while (e.hasMoreElements()) {
            GameObject object = (GameObject) e.nextElement(); // item

            switch (object.type) {
            // extra counts ticks from 0. On the eighth tick the object is replaced by five type-10
            // tiles in a cross, told apart by id 10 to 50.
            case 9:
                object.extra++; // tick anyway
                
                if (object.extra >= 8) { // pending explode
                    explodeSound.play(1);
                    toRemove.addElement(object); // poof
                    
                    // explosion in a cross shape
                    toAdd.addElement(new GameObject(10, 10, object.posX, object.posY));
                    toAdd.addElement(new GameObject(20, 10, object.posX, object.posY - 1));
                    toAdd.addElement(new GameObject(30, 10, object.posX + 1, object.posY));
                    toAdd.addElement(new GameObject(40, 10, object.posX - 1, object.posY));
                    toAdd.addElement(new GameObject(50, 10, object.posX, object.posY + 1));
                }
                break;
                
            // state starts at 0: the first tick raises it to 1 and applies the blast effect, and
            // the second tick raises it to 2 and removes the object. Each blast tile therefore
            // acts on exactly one tick.
            case 10:
                object.state++; // tick

                if (object.state > 1) {
                    toRemove.addElement(object); // poof
                }
                else {
                    // blow up any hazard/item
                    if (hazards.objectAt(object.posX, object.posY) != null) {
                        hazards.remove(hazards.objectAt(object.posX, object.posY));
                    }
                    else if (items.objectAt(object.posX, object.posY) != null && 
                        items.objectAt(object.posX, object.posY).isPushable()) {

                        items.remove(items.objectAt(object.posX, object.posY));
                    }
                    else if (isPlayerAt(object)) {
                        // might be we're next!
                        player.onTileStepped(object);
                    }
                }
                break;
                
            // extra goes 1, 2, … and the object is removed on the tick extra reaches 11.
            case 11:
                object.extra++;
                if (object.extra > 10) {
                    toRemove.addElement(object); // poof
                }
                break;
                
            // Moves one cell per tick in the direction held in state, which Player.spawnMonster
            // copies from the player's facing.
            case 12:
                int toX = object.posX;
                int toY = object.posY;
                
                switch (object.state) {
                case Player.DIR_UP:
                    toY--;
                    break;
                case Player.DIR_RIGHT:
                    toX++;
                    break;
                case Player.DIR_LEFT:
                    toX--;
                    break;
                case Player.DIR_DOWN:
                    toY++;
                    break;

                default:
                    break;
                }
                
                // isWalkable looks at the grid and items only, so the projectile can fly into a
                // hazard's cell; the hit is detected after the move.
                if (isWalkable(toX, toY)) {
                    // moveTo also updates the monsters map through moveTile, so the hazard lookup
                    // below sees the new cell.
                    object.moveTo(toX, toY);

                    // if the projectile bumps into a hazard
                    if (hazards.objectAt(object.posX, object.posY) != null) {
                        hitSound.play(1);
                        hazards.remove(hazards.objectAt(object.posX, object.posY));
                        toRemove.addElement(object); // poof
                    }
                }
                else {
                    // A wall, a blocking item or the board edge ends the projectile with a hit
                    // sound.
                    hitSound.play(1);
                    toRemove.addElement(object); // poof
                }

                break;

            default:
                break;
            }
        }  
        
        
        // remove finished objects
        e = toRemove.elements();
        while (e.hasMoreElements()) {
            // Removal runs before placement, so a new blast tile can take a cell just freed by the
            // bomb that made it.
            monsters.remove((GameObject) e.nextElement());
        }
        
        // add new monsters
        e = toAdd.elements();
        while (e.hasMoreElements()) {
            monsters.place((GameObject) e.nextElement());
        }
        
    }
    
    /**
     * Same rules as Player.canMoveTo except that monsters are not checked. Out-of-bounds and grid
     * value 1 are never walkable, and a cell holding an item is walkable only if that item is not
     * blocking.
     */
    private boolean isWalkable(int x, int y) {
        if (!isInBounds(x, y)) return false; // n/a

        if (getGridValue(x, y) != 1) {
            GameObject o = items.objectAt(x, y); // object blocking?
            if (o != null) {
                if (o.isBlocking()) return false;
                else return true;
            } 
            else {
                return true;
            }
        } 
        else {
            return false;
        }
    }

    public void updateMonsters() {
        // All hazards freeze while any player message is showing, including the failure message
        // set by onTileStepped.
        if (player.hasMessage()) return; 

        Enumeration e = hazards.objects.elements();
        
        GameObject spawned = null;
        // Only a type-2 player's spawned object attracts hazards; for other types spawned stays
        // null and each hazard type uses its own movement.
        if (player.type == 2) {
            spawned = player.getSpawned();
        }
        
        while (e.hasMoreElements()) {
            GameObject object = (GameObject) e.nextElement(); // current (monster/enemy)
            MonsterBrain brain = (MonsterBrain) object.brain; // movement logic
            
            // update movements
            switch (object.type) {

                // Acts every tick: it chases the spawned object if there is one, otherwise it
                // wanders.
                case 4:
                    
                    if (spawned != null) {
                        brain.stepToward(spawned.posX, spawned.posY);
                    } 
                    else {
                        brain.wander(); 
                    }
                    
                    break;

                case 5:
                    // Every fourth tick (extra 4, 8, …) it wanders; on the other ticks it steps in
                    // the fixed direction held in aux. A spawned object overrides both.
                    object.extra++;
                    if ((object.extra % 4) == 0) {
                        if (spawned != null) {
                            brain.stepToward(spawned.posX, spawned.posY);
                        } 
                        else {
                            brain.wander();
                        }
                    } 
                    else {
                        if (spawned != null) {
                            brain.stepToward(spawned.posX, spawned.posY);
                        } 
                        else {
                            brain.step(object.aux);
                        }
                    }
                    break;
                 
                 // Chases the player on every tick unless a spawned object draws it away.
                 case 6:
                     if (spawned != null) {
                         brain.stepToward(spawned.posX, spawned.posY);
                     } 
                     else {
                         brain.moveToward(player);
                     }
                    break;
                    
            case 7:
                // Acts only when extra is a multiple of 3, so it moves at a third of the rate of
                // type 6.
                object.extra++;
                if ((object.extra % 3) == 0) {
                    if (spawned != null) {
                        brain.stepToward(spawned.posX, spawned.posY);
                    } 
                    else {
                        brain.moveToward(player);
                    }
                }
                break;

                case 8:
                    // Follows its brain's path once every four ticks.
                    object.extra++;
                    if ((object.extra % 4) == 0) {
                        if (spawned != null) {
                            brain.stepToward(spawned.posX, spawned.posY);
                        } 
                        else {
                            brain.followPath();
                        }
                    }
                    break;
            }
            
            // tell objects about player stepped on them
            if (isPlayerAt(object)) {
                player.onTileStepped(object);
            }
        }
    }


    
    
}
