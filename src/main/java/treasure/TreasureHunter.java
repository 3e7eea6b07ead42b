package treasure;

import javax.microedition.midlet.MIDlet;

import unnamed.GameManager;
import unnamed.Log;

/**
 * Boot class, creates GameManager object.
 */
public class TreasureHunter extends MIDlet {

    /**
     * startApp runs again on every resume after pauseApp, and each run builds a new GameManager
     * and rebuilds all screens.
     */
    public TreasureHunter() {
        // Turn off logging.
        Log.setEnabled(false);
    }

    public void startApp() {
        GameManager gameManager = new GameManager(this);
        gameManager.initScreens();
    }

    public void pauseApp() {
    }

    public void destroyApp(boolean arg0) {
    }
}
