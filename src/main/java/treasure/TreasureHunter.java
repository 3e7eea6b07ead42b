package treasure;

import javax.microedition.midlet.MIDlet;

import unnamed.GameManager;
import unnamed.Log;

/**
 * Boot class, creates GameManager object.
 */
public class TreasureHunter extends MIDlet {
    private GameManager gameManager;

    public TreasureHunter() {
        // Turn off logging.
        Log.setEnabled(false);
    }

    /**
     * startApp runs again on every resume after pauseApp. Only the first run builds the
     * GameManager and its screens, so a resume keeps the running game.
     */
    public void startApp() {
        if (gameManager == null) {
            gameManager = new GameManager(this);
            gameManager.initScreens();
        }
    }

    public void pauseApp() {
    }

    public void destroyApp(boolean unconditional) {
    }
}
