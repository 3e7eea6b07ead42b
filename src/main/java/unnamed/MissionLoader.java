package unnamed;

import java.util.Vector;

/**
 * Parses and decodes level data from the text 
 * data format for .dat files.
 * <p>
 * The MissionLoader ignores the lines of text within the
 * mission data file which are blank, or comments that
 * start with the "//" characters.
 *
 */
public class MissionLoader implements MissionSource {
    
    // Constants -------------------------------------------------------- 
    // used internally to form a complete path to a file
    public static final String MISSION_PREFIX = "m";
    public static final String MISSION_EXTENSION = ".dat"; 

    // MissionLoader attributes ------------------------------------------
    public String basePath;  // any mission-related file is loaded from here
    
    public Vector missionList = null;
    
    public MissionLoader(String path) {
        basePath = path;
    }
    
    /**
     * Interface method implementation for the MissionSource class.
     */
    public LevelData load(int id) {
        try {
            // With base path "/mission/" and id 3, this reads "/mission/m3.dat".
            LevelData level = readMission(basePath + MISSION_PREFIX + id + MISSION_EXTENSION);
            level.id = id;
            return level;
        } catch (Exception e) {
            return null;
        }
    }
    
    private LevelData readMission(String path) throws Exception {
        Log.println("Loading mission:" + path);
        int itemCount = 0;
        int hazardCount = 0;        
        // Read file
        byte[] content = ResourceReader.readResource(path); 
        LevelData level = new LevelData();
        // Parse/read/decode mission data line-by-line
        String whole = new String(content);
        // Lines are split on "\n" only. The trim below removes the "\r" left by CRLF files.
        Tokenizer tok = new Tokenizer(whole, "\n", false);
        int lineCount = -1;
        while (tok.hasMoreTokens()) {
            String line = tok.nextToken().trim();
            // Ignore blank lines and comment lines starting with "//"
            if ((line.length() == 0) || line.startsWith("//")) {
                continue;
            }
            // Only non-comment lines count, and the fields must appear in exactly this order.
            lineCount++;
            int separatorIndex = 0;
            switch (lineCount) {
            case 0:     // mission title
                    level.title = line;
                    break;
            case 1:     // author name
                    level.author = line;
                    break;
            case 2:     // background of the mission, the first briefing message
                    level.backgroundText = line;
                    break;
            case 3:     // the second briefing message
                    level.briefingText = line;
                    break;
            case 4:     // width and height of the mission
                    separatorIndex = line.indexOf(',');
                    // The format is "width,height", for example "30,20". The first comma splits
                    // the two numbers.
                    level.setSize(Integer.parseInt(line.substring(0, separatorIndex)), Integer.parseInt(line.substring(separatorIndex + 1)));
                    break;
            case 5:     // time limit in seconds for completing the mission
                    level.timeLimit = Integer.parseInt(line);
                    break;
            case 6:     // score for complete the mission
                    level.score = Integer.parseInt(line);
                    break;
            case 7:     // player x,y location at the beginning of the mission
                    separatorIndex = line.indexOf(',');
                    level.setSpawn(Integer.parseInt(line.substring(0, separatorIndex)), Integer.parseInt(line.substring(separatorIndex + 1)));
                    break;
            case 8:     // x,y position of exit door of final tile in mission
                    separatorIndex = line.indexOf(',');
                    level.setExit(Integer.parseInt(line.substring(0, separatorIndex)), Integer.parseInt(line.substring(separatorIndex + 1)));
                    break;
            case 9:     // grid map of terrain tiles used in the mission, one row per line
                    // This consumes height consecutive lines, each at least width characters long.
                    // Comment lines here are not skipped, and any character other than '0' becomes
                    // 1.
                    byte[] tileData = new byte[level.width * level.height];
                    int index = 0;
                    for (int j=0; j<level.height; j++) {
                        for (int i=0; i<level.width; i++) {
                            tileData[index] = (line.charAt(i) == '0' ? (byte)0 : (byte)1);
                            index++;
                        }
                        // don't read past the last row of the map
                        if (j < level.height-1) {
                            line = tok.nextToken().trim();
                        }
                    }
                    
                    level.tileData = tileData;
                    break;
            case 10:     // number of item lines in the mission
                    itemCount = Integer.parseInt(line);
                    break;
            case 11:     // item lines
                    Vector itemNames = new Vector();
                    // With zero items, this line is still consumed without being stored, so a
                    // placeholder line must sit in this position.
                    if (itemCount == 0) {
                        break;
                    }
                    // This takes itemCount consecutive lines as-is, with no comment skipping. The
                    // hazard lines below work the same way.
                    for (int j=0; j<itemCount; j++) {
                        itemNames.addElement(line);
                        if (j<itemCount-1) {
                            line = tok.nextToken().trim();
                        }
                    }
                    level.itemNames = itemNames;
                    break;
            case 12:     // number of hazard lines in mission
                    hazardCount = Integer.parseInt(line);
                    break;
            case 13:     // hazard lines
                    Vector hazardNames = new Vector();
                    if (hazardCount == 0) {
                        break;
                    }
                    for (int j=0; j<hazardCount; j++) {
                        hazardNames.addElement(line);
                        if (j<hazardCount-1) {
                            line = tok.nextToken().trim();
                        }
                    }
                    level.hazardNames = hazardNames;
                    break;
            // Lines after the hazard list are ignored.
            default:
                break;
            }
            
        }

        Log.println("Finish loading.");
        return level;
    }
    
}
