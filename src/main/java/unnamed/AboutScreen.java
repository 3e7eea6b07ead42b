/*
 * Draws a fixed about text as white, centered lines on a black 128 by 128 canvas, and switches to
 * screen 1 of the game manager whenever a key reaches onKey.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class AboutScreen extends GameCanvas
		implements GameScreen {
	
	private TextRenderer textRenderer;
	private GameManager game;

	public AboutScreen(GameManager game) {
		super(128, 128);
		this.game = game;
		screen = this;

		textRenderer = new TextRenderer(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);
		// Multi-line mode splits the text at each newline, and the two centering flags place the
		// whole block in the middle of the full canvas area.
		textRenderer.singleLine = false;
		textRenderer.alignFlags = (TextRenderer.ALIGN_VCENTER | TextRenderer.ALIGN_HCENTER);
		textRenderer.setArea(0, 0, 128,128);
		textRenderer.lineSpacing = 4;
		}
		
	public void render(Graphics g) {
		g.setColor(0, 0, 0);
		g.fillRect(0, 0, getWidth(), getHeight());
		g.setColor(255, 255, 255);
		textRenderer.drawWrapped(g, "Treasure Hunter\nVersion 1.0\nCopy right 2003\nExample Games\nAll rights Reserved");
		}
	
	public void onKey(int keyData) {
		game.showScreen(1);
		}
		
	public void update() {}
	
	public void tick() {}
	}
