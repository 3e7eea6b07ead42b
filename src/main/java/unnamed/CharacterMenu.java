package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;

/**
 * Lists the three characters, each with an icon drawn from its sprite sheet.
 */
public class CharacterMenu extends List implements CommandListener {
    private GameManager game;
    private Command selectCommand;
    private Command backCommand;
    
    public CharacterMenu(GameManager game) {
        super("Select Character", List.IMPLICIT);
        
        this.game = game;
        selectCommand = new Command("Select", Command.SCREEN, 1);
        backCommand = new Command("Back", Command.BACK, 2);
        
        addCommand(selectCommand);
        addCommand(backCommand);
        setCommandListener(this);
    }
    
    public void populate(GameAssets assets) {
        // character sprites
        SpriteSheet sprBomber = assets.getSprite(0x32);
        SpriteSheet sprPirate = assets.getSprite(0x33);
        SpriteSheet sprGiant = assets.getSprite(0x34);
        // character dummy image
        Image imgBomber = Image.createImage(20,20);
        Image imgPirate = Image.createImage(20,20);
        Image imgGiant = Image.createImage(20,20);
        
        sprBomber.drawFrame(imgBomber.getGraphics(),2,0,0);
        sprPirate.drawFrame(imgPirate.getGraphics(),2,0,0);
        sprGiant.drawFrame(imgGiant.getGraphics(),2,0,0);
    
        append("S.Bomber", Image.createImage(imgBomber));
        append("M.Pirate", Image.createImage(imgPirate));
        append("B.Giant", Image.createImage(imgGiant));
    }
    
    public void commandAction(Command c, Displayable d) {
        // Selecting an item in an IMPLICIT list sends SELECT_COMMAND, which acts as the Select
        // soft key does.
        if (c == selectCommand || c == SELECT_COMMAND) {
            switch (getSelectedIndex()) {
                // List order does not follow playerType: Pirate maps to 3 and Giant to 2. With
                // no selection, playerType is left unchanged but screen 5 still opens.
                case 0: game.playerType = 1;  break;
                case 1: game.playerType = 3;  break;
                case 2: game.playerType = 2;  break;
            }
            game.showScreen(5);
        } else if (c == backCommand) {
            game.showScreen(1);
        }
    }
}
