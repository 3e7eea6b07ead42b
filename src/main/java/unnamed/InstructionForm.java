/*
 * Shows instruction text as an LCDUI Form with a Back command, and sends the user to screen 1 of
 * the game manager when Back is chosen. The form listens to its own commands, and its text items
 * are added separately through fillText.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

public class InstructionForm extends Form implements CommandListener {
	
	private GameManager game;
	private Command backCommand;
	
	public InstructionForm(GameManager game) {
		super("Instruction");
		this.game = game;
		backCommand = new Command("Back", Command.BACK, 1);
		addCommand(backCommand);
		setCommandListener(this);
	}
	
	/**
	 * Appends nine labelled string items in a fixed order without clearing the form first, so each
	 * further call adds the same nine items again below the old ones. Items with an empty label
	 * continue the entry above them.
	 */
	public void fillText(GameAssets assets) {
			
			append(new StringItem("Introdution", "You are a group of treasure hunters sailing around the world to find the hidden valuable treasure." ));
			append(new StringItem("", "Your group are composed of 3 members who have different skills"));
			append(new StringItem("S.Bomber", "uses bomb as his weapon.The bomb can kill the enemy and destroy objects like crate or rock." ));
			append(new StringItem("M.Pirate", "uses knive as his weapon. He throws knive to kill the enemy in his way." ));	
			append(new StringItem("B.Giant", "always eats. His bag is full of Junk food which can be used as bait to lure his enemy." ));
			append(new StringItem("", "he also capable of pushing heavy object like a rock. The objective of each mission is finding all of the treasures in the limited time. Items, enemies, and time are vary in each mission." ));
			append(new StringItem("Treasure Box", "You can find treasures in a treasure box. Sometime you will find the colored key in the box." ));
			append(new StringItem("Colored-key", "appears in 4 different colors:red, green,blue and yellow.The  colored box must be opened with the same colored key." ));	
			append(new StringItem("A lot more", "find them out in the game :)" ));
		
	}
	public void commandAction(Command c, Displayable d) {
		// Commands are compared by reference, and only the Back command is handled, so any other
		// command added to this form would do nothing here.
		if(c == backCommand) {
			game.showScreen(1);
			}
		}
	}
