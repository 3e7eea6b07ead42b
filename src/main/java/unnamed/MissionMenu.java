/*
 * Lists one entry for each mission up to the number GameManager reports, and starts the chosen
 * one. A count below 1 leaves the list empty, and calling populate again appends duplicates.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

public class MissionMenu extends List implements CommandListener {
    private GameManager game;
    private Command okCommand;
    
    public MissionMenu(GameManager game) {
        super("Select Mission", List.IMPLICIT);
        
        this.game = game;
        
        okCommand   = new Command("OK", Command.SCREEN, 1);
        
        setCommandListener(this);
    }
    
    public void populate(GameAssets assets) {
        int count = game.readLastMissionNumber();
        for (int i=1; i<=count; i++) {
            append("Mission " + i, null);    
        }
    }
    
    public void commandAction(Command c, Displayable d) {
        // List positions are zero-based and missions one-based, so index 0 loads mission 1; with
        // no selection, -1 becomes 0.
        int index = getSelectedIndex() + 1;
        
        game.loadMission(index);
        game.showScreen(3);
    }
}
