/*
 * Draws one static tile at the sprite's position; the short constructor takes the size from the
 * tile, or uses 0 by 0 when no tile is given.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class ItemSprite extends Sprite {
	
	private Tile tile;

	public ItemSprite(String name, Tile tile, int posX, int posY) {
		this(name, tile, posX, posY,
			(tile != null) ? tile.width : 0,
			(tile != null) ? tile.height : 0);
		}
	
	public ItemSprite(String name, Tile tile, int posX, int posY, int width, int height) {
		super(name, posX, posY, width, height);
		this.tile = tile;
		}
	
	/**
	 * Nothing is drawn while the tile is null or the sprite is hidden.
	 */
	public void paint(Graphics g) {
		if(tile != null && visible)
			tile.draw(g, posX, posY);
		}
	}
