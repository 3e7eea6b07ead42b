package unnamed;

import javax.microedition.lcdui.Graphics;

public class ItemSprite extends Sprite {
	
	private Tile sprite;

	/**
	 * A null tile gives a 0 x 0 sprite.
	 */
	public ItemSprite(String name, Tile uiSprite, int posX, int posY) {
		this(name, uiSprite, posX, posY,
			(uiSprite != null) ? uiSprite.width : 0,
			(uiSprite != null) ? uiSprite.height : 0);
		}
	
	public ItemSprite(String name, Tile uiSprite, int posX, int posY, int width, int height) {
		super(name, posX, posY, width, height);
		sprite = uiSprite;
		}
	
	/**
	 * Nothing is drawn without a tile or while hidden.
	 */
	public void paint(Graphics g) {
		if(sprite != null && visible)
			sprite.draw(g, posX, posY);
		}
	}
