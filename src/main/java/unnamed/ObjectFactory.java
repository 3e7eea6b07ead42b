package unnamed;

/**
 * Get a string describing an object in the game level,
 * and create the corresponding instance with all the
 * required properties.
 * <p>
 * Each object is described by a string. The string uses 
 * the slash symbol "/" as delimiter. The first four 
 * items are integers, and the remaining items are joined 
 * into a generic string with more detailed information 
 * about the particular object.
 * <p>
 * For example, let's take a look at this string describing 
 * an ant:<br>
 * <code>211/8/7/10/0</code>
 * <p>
 * That means:<ul> 
 * <li>"211" is the ID of the object.
 * <li>"8" is the type code for "ant"
 * <li>"7" is the x position of the object
 * <li>"10" is the y position of the object.
 * <li>"0" is the extra information, which ants do not use.
 * </ul>
 *
 */
public class ObjectFactory {

    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;
    public static final int JEWEL = 4;
    public static final int TYPE_5 = 5;
    public static final int TYPE_6 = 6;
    public static final int TYPE_7 = 7;
    public static final int ANT = 8;

    public static final int LION = 9;
    public static final int SKELETON = 10;
    public static final int SNAKE = 11;
    public static final int COCKROACH = 12;
    public static final int TRAP = 13;

    public static final int POND = 14;
    public static final int CRATE = 15;
    public static final int ROCK = 16;

    public static final int TREASURE_BOX = 17;
    public static final int DOOR = 18;
    public static final int ELECTRIC_DOOR = 19;
    public static final int SWITCH = 20;
    public static final int RED_KEY = 21;
    public static final int GREEN_KEY = 22;
    public static final int BLUE_KEY = 23;
    public static final int YELLOW_KEY = 24;

    public static final int TYPE_25 = 25;
    public static final int WARP_GATE = 26;
    public static final int HIDDEN_DOOR = 27;
    
    /**
     * The instance of the level where the CreateObjects 
     * method is going to use.
     */
    private Board level;
    
    /**
     * Instantiates an object factory.
     * @param a reference to the level 
     */
    public ObjectFactory(Board level) {
        this.level = level;
    }

    /**
     * Creates an object base on the parsed object string.
     * @param objectString in the format: <i>ID / type / posX / posY / info</i>
     * @return a GameObject instance, or null if the type creates no object.
     */
    public GameObject createObject(String objectString) {
        GameObject object = null;
        // Parse object string and get properties
        Tokenizer tok = new Tokenizer(objectString, "/");
        // The first four fields must be present and numeric. A missing field throws
        // NoSuchElementException, and a non-number throws NumberFormatException.
        int id = Integer.parseInt(tok.nextToken()); 
        int type = Integer.parseInt(tok.nextToken());  
        int posX = Integer.parseInt(tok.nextToken());
        int posY = Integer.parseInt(tok.nextToken()); 
        String info = "";
        // Reunite the remaining fields
        while (tok.hasMoreTokens()) {
            info = info + tok.nextToken();
        }
                
        // Instantiate a tile object according the second field "type" 
        switch(type) {
        case ObjectFactory.ANT:
            // Type codes and the numbers passed to GameObject are separate numberings. When adding
            // a type, both must be chosen.
            object = new GameObject(id, 4, posX, posY);  
            object.brain = new MonsterBrain(object);
            Log.println("Ant was created.");
            break;
        case ObjectFactory.COCKROACH:
            object = new GameObject(id, 5, posX, posY);  
            object.brain = new MonsterBrain(object);
            Log.println("Cockroach was created.");
            break;
        case ObjectFactory.LION:
            object = new GameObject(id, 6, posX, posY);  
            object.brain = new MonsterBrain(object);
            Log.println("Lion was created.");
            break;
        case ObjectFactory.SKELETON:
            object = new GameObject(id, 7, posX, posY);  
            object.brain = new MonsterBrain(object);
            Log.println("Skeleton was created.");
            break;
        case ObjectFactory.SNAKE:
            object = new GameObject(id, 8, posX, posY); 
            object.brain = new MonsterBrain(object);
            ((MonsterBrain)object.brain).setPath(info);
            Log.println("Snake was created.");
            break;
        case ObjectFactory.CRATE:
            object = new GameObject(id, 13, posX, posY); 
            Log.println("Crate was created.");
            break;
        case ObjectFactory.TRAP:
            object = new GameObject(id, 25, posX, posY); 
            Log.println("Trap was created.");           
            break;
        case ObjectFactory.POND:
            // A pond is terrain, not an object
            level.setGridValue(posX, posY, 4);
            Log.println("Pond was created.");
            break;
        case ObjectFactory.ROCK:
            object = new GameObject(id, 23, posX, posY); 
            Log.println("Rock was created.");
            break;
        case ObjectFactory.WARP_GATE:
            object = new GameObject(id, 27, posX, posY); 
            // Info must hold two comma-separated integers. For example, "3,9" gives extra 3 and
            // aux 9.
            Tokenizer warpTok = new Tokenizer(info, ",");
            object.extra = Integer.parseInt(warpTok.nextToken());
            object.aux = Integer.parseInt(warpTok.nextToken());            
            Log.println("WarpGate was created.");
            break;
        case ObjectFactory.HIDDEN_DOOR:
            object = new GameObject(id, 16, posX, posY); 
            Log.println("HiddenDoor was created.");
            break;
        case ObjectFactory.SWITCH:
            object = new GameObject(id, 24, posX, posY); 
            Log.println("Switch was created.");
            break;
        case ObjectFactory.TREASURE_BOX:
            object = new GameObject(id, 26, posX, posY); 
            Log.print("TreasureBox was created with ");
            // The content uses the key and jewel type codes. Any other value leaves extra unset,
            // and the log line is left without its ending.
            int boxContent = Integer.parseInt(info);
            switch(boxContent) {
            case ObjectFactory.RED_KEY:
                // The values 18 to 21 are the same ones doors use for the matching colour below.
                object.extra = 18;
                Log.println("RED_KEY");
                break;
            case ObjectFactory.GREEN_KEY:
                object.extra = 19;
                Log.println("GREEN_KEY");                
                break;
            case ObjectFactory.BLUE_KEY:
                object.extra = 20;
                Log.println("BLUE_KEY");                
                break;
            case ObjectFactory.YELLOW_KEY:
                object.extra = 21;
                Log.println("YELLOW_KEY");
                break;
            case ObjectFactory.JEWEL:
                object.extra = 17;
                Log.println("JEWEL");                
                break;
            }
            break;
        case ObjectFactory.DOOR: 
            object = new GameObject(id, 14, posX, posY); 
            Log.println("Door was created.");            
            // The colour match is exact and case-sensitive. Any other text leaves extra unset.
            if (info.equals("red"))
                object.extra = 18;
            else if (info.equals("green"))
                object.extra = 19;
            else if (info.equals("blue"))
                object.extra = 20;
            else if (info.equals("yellow"))
                object.extra = 21;
            break;
        case ObjectFactory.ELECTRIC_DOOR:
            object = new GameObject(id, 15, posX, posY); 
            Log.println("ElectricDoor was created.");            
            // Info must be a single integer, or NumberFormatException is thrown.
            object.extra = Integer.parseInt(info);
            break;
        }

        // Register the object in the table in the board
        if (object != null)
            object.board = level;
        
        // Null for ponds and for every type code with no case above, including the key, jewel and
        // TYPE_n codes.
        return object;
    }
}
