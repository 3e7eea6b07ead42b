/*
 * Lays out and draws multi-line text in a rectangle, using either a device Font or, when font is
 * null, a sprite-sheet font of fixed-width glyphs. Callers set the public fields and then call
 * drawWrapped or drawInArea. The text is wrapped if wrapText is set, split at newlines, and lines
 * before firstLine are skipped. Up to maxLines lines then go to drawAt, which gets each line's
 * position from layoutText.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class TextRenderer {

	public static final int ALIGN_TOP = 1;
	public static final int ALIGN_VCENTER = 2;
	public static final int MODE_DIGITS = 1;
	public static final int MODE_ASCII = 2;
	public static final int ALIGN_BOTTOM = 4;
	public static final int ALIGN_LEFT = 8;
	public static final int ALIGN_HCENTER = 16;
	public static final int ALIGN_RIGHT = 32;

	public Font font;
	public SpriteSheet spriteFont;
	public int areaX;
	public int areaY;
	public int areaWidth;
	public int areaHeight;
	public int fontMode;
	public int glyphWidth;
	public int charHeight;
	public int alignFlags;
	public int lineSpacing;
	public int charSpacing;
	public int firstLine;
	public int maxLines;
	public boolean wrapText;
	public boolean clipToArea;
	public boolean singleLine;
	
	public TextRenderer(int fontFace, int fontStyle, int fontSize)
		{
		// Initialize fields
		font = Font.getFont(fontFace, fontStyle, fontSize);
		charHeight = font.getHeight();
		alignFlags = 0;
		lineSpacing = 0;
		charSpacing = 0;
		firstLine = 0;
		wrapText = false;
		clipToArea = false;
		singleLine = true;
		
		maxLines = Integer.MAX_VALUE;
		}
	public int charWidth(char ch) {
		if(font != null)
			return font.charWidth(ch);
		return glyphWidth;
		}
	public void setArea(int x, int y, int width, int height) {
		areaHeight = height;
		areaWidth = width;
		areaX = x;
		areaY = y;
		}
	/**
	 * The area set here stays in the fields and applies to later drawWrapped calls as well.
	 */
	public void drawInArea(Graphics g, String str, int x, int y, int width, int height) {
		setArea(x, y, width, height);
		drawWrapped(g, str);
		}
	public void drawWrapped(Graphics g, String str) {
		String drawStr = str;
		
		// Split string into tokens (breaking by newline)
		if(wrapText)
			drawStr = wrapLines(str);
		int lines = 1;
		Tokenizer t;
		if(!singleLine) {
			t = new Tokenizer(drawStr, "\n");
			lines = t.countTokens();
			}
		else
			t = new Tokenizer(drawStr, "");
			
		// Set a clipping area
		int prevClipX = g.getClipX();
		int prevClipY = g.getClipY();
		int prevClipWidth = g.getClipWidth();
		int prevClipHeight = g.getClipHeight();
		// The caller's clip is saved and always restored below, whether or not clipToArea replaced
		// it.
		if(clipToArea)
			g.setClip(areaX, areaY, areaWidth, areaHeight);
		
		int l = 0;
		int n = 0;
		while(t.hasMoreTokens()) {
			String token = t.nextToken();
			
			// Check if we need to skip this line
			if(l < firstLine) {
				l ++;
				continue;
				}
			
			// Draw the token if is between the first line and maxlines parameters
			if(n < maxLines) {
				drawAt(g, token, lines, n);
				n ++;
				}
			}
			
		// Reset clipping area
		g.setClip(prevClipX, prevClipY, prevClipWidth, prevClipHeight);
		}
	/**
	 * Applies the same wrap and split as drawWrapped, so callers can use the result to choose
	 * firstLine for scrolling.
	 */
	public int measureLines(String str) {
		String drawStr = str;
		if(wrapText)
			drawStr = wrapLines(str);
		if(!singleLine) {
			Tokenizer t = new Tokenizer(drawStr, "\n");
			return t.countTokens();
			}
		else
			return 1;
		}
	/**
	 * True only when every bit of flag is set; alignFlags 18 (VCENTER 2 plus HCENTER 16) passes
	 * hasFlag(2) and hasFlag(16) but fails hasFlag(4).
	 */
	public boolean hasFlag(int flag) {
		if((alignFlags & flag) == flag)
			return true;
		return false;
		}
	public Point layoutText(String str, int lines,	int currentLine) {
		return layoutText(str, lines, currentLine, 0);
		}
	/**
	 * Positions are relative to the area's top-left corner. Vertical flags are tested in the order
	 * TOP, VCENTER, BOTTOM and horizontal ones LEFT, HCENTER, RIGHT, and with none set the text
	 * goes to the top or left.
	 */
	public Point layoutText(String str, int lines, int currentLine, int currentChar) {
		// Determine Y position based on current line
		int posY = 0;
		if(hasFlag(ALIGN_TOP))
			posY = currentLine * (charHeight + lineSpacing);
		else if(hasFlag(ALIGN_VCENTER)) {
			int blockHeight = lines * charHeight + (lines - 1) * lineSpacing;
			int offsetY = currentLine * (charHeight + lineSpacing);
			posY = ((areaHeight / 2) - (blockHeight / 2)) + offsetY;
			}
		else if(hasFlag(ALIGN_BOTTOM)) {
			int blockHeight = lines * charHeight + (lines - 1) * lineSpacing;
			int offsetY = currentLine * (charHeight + lineSpacing);
			posY = (areaHeight - blockHeight) + offsetY;
			}
		else
			posY = currentLine * (charHeight + lineSpacing);
			
		// Determine X position based on current char and area alignment
		int posX = 0;
		int offsetX = 0;
		int blockWidth = 0;
		
		if(font != null) {
			offsetX = font.charsWidth(str.toCharArray(), 0, currentChar);
			blockWidth = font.charsWidth(str.toCharArray(), 0, str.length());
			}
		else {
			offsetX = currentChar * (glyphWidth + charSpacing);
			blockWidth = str.length() * glyphWidth + (str.length() - 1) * charSpacing;
	
			}
			
		if(hasFlag(ALIGN_LEFT))
			posX = offsetX;
		else if(hasFlag(ALIGN_HCENTER)) {
			posX = ((areaWidth / 2) - (blockWidth / 2)) + offsetX;
			}
		else if(hasFlag(ALIGN_RIGHT)) {
			posX = (areaWidth - blockWidth) + offsetX;
			}
		else
			posX = offsetX;
		
		return new Point(posX, posY);
		}
	/**
	 * Only swaps spaces for newlines, never adding or removing characters, so the length stays the
	 * same.
	 */
	public String wrapLines(String srcString) {
		// Enter a line break everytime we reach the width of the draw area
		int pos, lastLineBreak = 0, offsetX = 0;
		StringBuffer str = new StringBuffer(srcString);
		for(pos = 0; pos < srcString.length(); pos ++) {
			if(font == null)
				offsetX += glyphWidth;
			else {
				offsetX += font.charWidth(str.charAt(pos));
				}
				
			// On overflow it backs up from the overflowing character to the nearest space. If it
			// reaches just past the previous break without one, it scans forward to the next space
			// instead, leaving an over-long word on one line; with no space left, the text is
			// returned as it stands.
			if(offsetX > areaWidth) {
				// Enter a line break at a space
				while(str.charAt(pos) != ' ') {
					pos --;
					if(pos <= (lastLineBreak + 1)) {
						while(str.charAt(pos) != ' ') {
							pos ++;
							if(pos >= srcString.length())
								return str.toString();
							}
						break;
						}
					}
				// Example with 6-pixel glyphs and areaWidth 30: in "aaa bbb ccc" the width passes
				// 30 at index 5, so the space at 3 becomes a newline, the count restarts, and the
				// space at 7 breaks next.
				str.setCharAt(pos, '\n');
				lastLineBreak = pos;
				offsetX = 0;
				}
			}
		return str.toString();
		}
	public void drawChar(Graphics g, char ch, int x, int y) {
		int areaPosX = areaX + x;
		int areaPosY = areaY + y;
		
		if(font != null) {
			g.setFont(font);
			g.drawString(ch + "", areaPosX, areaPosY, Graphics.TOP | Graphics.LEFT);
			}
		else if(fontMode == MODE_DIGITS) {
			// Digit mode maps '0' to '9' onto frames 0 to 9, and ASCII mode maps codes 32 to 126
			// onto frames 0 to 94; other characters and any other fontMode draw nothing.
			int frame = ch - 48;
			if(frame < 0 || frame > 9) return;
			spriteFont.drawFrame(g, frame, areaPosX, areaPosY);
			}
		else if(fontMode == MODE_ASCII) {
			int frame = ch - 32;
			if(ch < 32 || ch > 126) return;
			spriteFont.drawFrame(g, frame, areaPosX, areaPosY);
			}
		}
	/**
	 * A device font draws the whole line in one call; otherwise each glyph is drawn and x advances
	 * by glyphWidth plus charSpacing.
	 */
	public void drawAt(Graphics g, String str, int lines, int currentLine) {
		Point pos = layoutText(str, lines, currentLine);
		int len = str.length();
		int x = pos.x;

		if(font == null)
		{
		// Render a line of text
		for(int c = 0; c < len; c ++)
			{
				 drawChar(g,str.charAt(c), x,pos.y);
				 x += (charWidth(str.charAt(c)) + charSpacing);
			}
		}
		else {
			g.setFont(font);
			g.drawString(str, areaX + pos.x, areaY + pos.y, Graphics.TOP | Graphics.LEFT);
			}
		}
	}
