package unnamed;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * GameManager controls the the states of all screens
 * as well as other utilities.
 * <p> 
 * The the basic adminstrative functions of this design: <ul>
 * <li>Data initialization for all the screens on the UI.
 * <li>Provide an interface to control navigation between screens
 * <li>Maintain synchronization of UI longterm values and settings. 
 * </ul>
 * 
 */
public class GameManager {

    // Settings
    public static final String LAST_MISSION_KEY = "SAVE_LAST_MISSION";
    public static final String MISSION_PATH = "/mission/";

    // Referenced objects
    private MIDlet midlet;
    private Display display;

    // Game assets
    private GameAssets assets;

    // Game components
    private SplashScreen splashScreen;
    private TitleScreen titleScreen;
    private MainMenu menuScreen;
    private CharacterMenu characterMenu;
    private MissionMenu missionMenu;
    private MissionScreen gameScreen;

    private InstructionForm instructionForm;
    private AboutScreen aboutScreen;
    
    // Game data
    public LevelData mission;
    public int playerType;

    
    // ---------------------------------------------------------------------
    // Constructor
    // ---------------------------------------------------------------------
    
    public GameManager(MIDlet midlet) {
        // MIDlet reference.
        this.midlet = midlet;
        
        // Display handler.
        display = Display.getDisplay(midlet);
    }
    
    // Creates all the screens, then loads the game data
    // and hands it to them.
    public void initScreens() {
        // General Game Properties and Media Initialization
        this.assets = new GameAssets();
        // Splash Screen Components
        splashScreen = new SplashScreen();
        // UI Components        
        titleScreen = new TitleScreen(this);
        menuScreen = new MainMenu(this);
        characterMenu = new CharacterMenu(this);
        missionMenu = new MissionMenu(this);
        // Game Screen and Setting Screen Components
        gameScreen = new MissionScreen(this);
        instructionForm = new InstructionForm(this);
        aboutScreen = new AboutScreen(this);
        
        try {
            // Sets initial Screen to Loading screen
            display.setCurrent(splashScreen);

            // Loading game data and initializing more components
            this.assets.loadAll(splashScreen);
            titleScreen.init(this.assets);
            menuScreen.populate(this.assets);
            characterMenu.populate(this.assets);
            missionMenu.populate(this.assets);

            gameScreen.init(this.assets);
            instructionForm.fillText(this.assets);
            
            showScreen(0);
            titleScreen.start();

        } catch (Exception e) {
            // Print the error trace.
            e.printStackTrace();
        }
    }
    
    public void quit() {
        midlet.notifyDestroyed();
    }
    
    public void stopGame() {
        gameScreen.stop();
    }
    
    public void refreshMenu() {
        menuScreen.showContinue();
    }
    
    /**
     * Valid indices are 0 to 7. Any other value does nothing.
     */
    public void showScreen(int screenIndex) {
        Log.println("Go to screen " + screenIndex);
        switch (screenIndex) {
        case 0:
            // Back to title.
            display.setCurrent(titleScreen);
            break;
        case 1:
            // Back to main menu
            display.setCurrent(menuScreen);
            break;
        case 2:
            // Show instruction for the main game.
            display.setCurrent(instructionForm);
            break;
        case 3:
            // Show info about current character
            display.setCurrent(characterMenu);
            break;
        case 4:
            // Mission list
            display.setCurrent(missionMenu);
            break;
        case 5:
            // Starts the game and setting up screen
            gameScreen.startLevel();
            display.setCurrent(gameScreen);
            // Go!
            gameScreen.start();
            break;
        case 6:
            Alert alert = new Alert("Confirm", "The saved game was reset to the first mission.", null, AlertType.INFO);
            // Display shows the alert, then characterMenu once it is dismissed.
            display.setCurrent(alert, characterMenu);
            break;
        case 7:
            display.setCurrent(aboutScreen);
            break;
        }
    }

    public int readLastMissionNumber() {
        // Defaults to 1 when nothing is saved, and that 1 is written back on the first read.
        int missionNo = 1;
        
        Settings settings = Settings.getInstance();
        settings.load();
        String recordText = settings.get(LAST_MISSION_KEY);
        // Writes to settings the number '1' (used when creating settings file
        // for the very first time).
        if (recordText != null) {
            // A stored value that is not a number makes parseInt throw here.
            missionNo = Integer.parseInt(recordText);
        }
        else {
            settings.put(LAST_MISSION_KEY, "" + missionNo);
            settings.save();
        }
        return missionNo;
    }
    
    public void loadLastMission() {
        loadMission(readLastMissionNumber());
    }
    
    public void advanceMission() {
        // mission must be loaded before this call. If the next number fails to load, play wraps to
        // mission 1. If that also fails, mission stays null.
        loadMission(mission.id + 1);
        if (mission == null) {    // fail loading
            loadMission(1);
        }
    }
    
    public void loadMission(int number) {
        // A failed load replaces the current mission with null.
        mission = new MissionLoader(MISSION_PATH).load(number);
    }

    
    public void saveProgress() {
        // This saves the current mission id, not the next one.
        if (mission != null) {
            Settings settings = Settings.getInstance();
            settings.load();
            settings.put(LAST_MISSION_KEY, "" + mission.id);
            settings.save();
        }
    }
    
    public void resetProgress() {
        Settings settings = Settings.getInstance();
        settings.load();
        // Only the stored value changes. The mission held in memory is left as it is.
        settings.put(LAST_MISSION_KEY, "" + 1);
        settings.save();
    }
    
}
