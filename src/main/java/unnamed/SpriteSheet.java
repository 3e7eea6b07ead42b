/*
 * Draws single frames from an image strip whose equal-sized frames lie side by side or stacked,
 * starting at a pixel offset into the image. drawFrame clips to the destination rectangle and
 * shifts the whole image so that only the chosen frame shows.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class SpriteSheet {
	
	public static final int LAYOUT_VERTICAL = 1;
	public static final int LAYOUT_HORIZONTAL = 2;
	private Image image;
	private int frameCount;
	private int frameWidth;
	private int frameHeight;
	private int layout;
	private int offsetX;
	private int offsetY;
	
	public SpriteSheet(Image srcImage, int frameOffsetX, int frameOffsetY,
			 int frameWidth, int frameHeight, int frameCount, int layout) {
		// Save initial params
		this.frameCount = frameCount;
		image = srcImage;
		this.layout = layout;
		this.frameWidth = frameWidth;
		this.frameHeight = frameHeight;
		offsetX = frameOffsetX;
		offsetY = frameOffsetY;
	
		}
	/**
	 * Example: horizontal layout, offsetX 0, frameWidth 20, frame 2, destX 10 draws the image at x
	 * -30, so image columns 40 to 59 land on 10 to 29 inside the clip; any layout other than
	 * horizontal is treated as vertical.
	 */
	public void drawFrame(Graphics g, int frame, int destX, int destY) {
	// Verify image
		if(image == null) return;
		if(frame < 0 || frame >= frameCount) return;
	
		// Save previous clip rect
		int oldClipX = g.getClipX();
		// clipRect narrows the current clip, so the old clip is saved here and set back
		// afterwards; otherwise later drawing would stay limited to this frame.
		int oldClipY = g.getClipY();
		int oldClipWidth = g.getClipWidth();
		int oldClipHeight = g.getClipHeight();
	
		// Clip to the frame
		g.clipRect(destX, destY, frameWidth, frameHeight);

		// Draw the frame (frames run horizontally for LAYOUT_HORIZONTAL, vertically otherwise)
		if(layout == LAYOUT_HORIZONTAL)
			g.drawImage(image, (destX - offsetX) - frameWidth * frame, destY - offsetY, 0);
		else
			g.drawImage(image, destX - offsetX, (destY - offsetY) - frameHeight * frame, 0);
	
		// Restore clip rect
		g.setClip(oldClipX, oldClipY, oldClipWidth, oldClipHeight);
		}
	}
