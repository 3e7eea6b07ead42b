/*
 * Shows the main menu list and turns a selection into calls on GameManager. The list has two
 * layouts: before a game it offers mission and new-game entries, and during a game it offers
 * Continue and Restart instead. showContinue and hideContinue switch between the layouts, and
 * inGame records which one is shown. commandAction reads only the selected index, so its cases
 * must follow the current layout.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

public class MainMenu extends List implements CommandListener {
    private GameManager game;
    private Command okCommand;
    
    // in game mode ?
    private boolean inGame = false;
    
    public MainMenu(GameManager game) {
        super("Treasure Hunter", List.IMPLICIT);
        
        this.game = game;
        
        okCommand   = new Command("OK", Command.SCREEN, 1);
        
        setCommandListener(this);
    }
    
    public void populate(GameAssets assets) {
        append("Last mission", null);    
        append("Select Mission", null);    
        append("New game", null);
        append("Instruction", null);
        append("About", null);
        append("Exit", null);    
    }
    
    public void showContinue() {
        if (!inGame) {
            // Removes the first three entries, then inserts at 0 in reverse order, giving
            // Continue, Restart, Instruction, About, Exit, which commandAction indexes 0 to 4.
            delete(0);
            delete(0);
            delete(0);
            insert(0, "Restart", null);
            insert(0, "Continue", null);
            inGame = true;
        }
    }
    
    public void hideContinue() {
        if (inGame) {
            // Undoes showContinue: two removals and three inserts restore the six-entry pre-game
            // order.
            delete(0);
            delete(0);
            insert(0, "New game", null);
            insert(0, "Select Mission", null);
            insert(0, "Last mission", null);
            inGame = false;
        }
    }
    
    public void commandAction(Command c, Displayable d) 
    {
        // The command itself is not checked, so any command acts on the current selection; an
        // index of -1 matches no case.
        int index = getSelectedIndex();
        
        if (inGame) {
            switch (index) {
                case 0:     // continue
                    game.showScreen(5);
                    hideContinue();
                    break;
                case 1:     // restart
                    game.stopGame();
                    game.showScreen(3);
                    hideContinue();
                    break;
                case 2:     // instruction
                    game.showScreen(2);
                    break;
                case 3:     // about
                    game.showScreen(7);
                    break;
                case 4:     // leave the running game
                    // Here the last entry is labelled Exit, but it only stops the game and
                    // restores the pre-game layout; it does not quit.
                    game.stopGame();
                    hideContinue();
                    break;
            }
        } else {
            switch (index) {
                case 0:     // last mission
                    game.loadLastMission();
                    game.showScreen(3);
                    break;
                case 1:     // select mission
                    game.showScreen(4);
                    break;
                case 2:     // new game
                    // Progress is reset before loadLastMission runs, so these two calls must stay
                    // in this order.
                    game.resetProgress();
                    game.loadLastMission();
                    game.showScreen(6);
                    break;
                case 3:     // instruction
                    game.showScreen(2);
                    break;
                case 4:     // about
                    game.showScreen(7);
                    break;
                case 5:     // exit
                    game.quit();
                    break;
            }
        }
    }
}
