/*
 * Loading screen that draws a logo and a progress bar, fed by a loader through ProgressListener:
 * setTotal sizes the bar segments and step advances the bar and repaints. It overrides paint
 * itself, so the GameCanvas buffer and screen field go unused.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class SplashScreen extends GameCanvas implements ProgressListener {
    private Tile logo;
    private int maxSteps = 10;
    private int segmentWidth = 10;
    private int progress = 0;
    private String label = "";
    private int barWidth;
    private int barHeight = 6;
    private int barMargin = 15;

    public SplashScreen() {
        super(128, 128);

        // calculate UI components dimension
        barWidth = getWidth() - barMargin * 2;

        // load logo
        try {
            Image logoImg = Image.createImage("/res/gfx/logo.png");
            logo = new Tile(logoImg);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void setTotal(int total) {
        maxSteps = total;
        // Integer division: on a 128-pixel-wide display the bar is 98 pixels, and 13 steps give
        // 7-pixel segments, only 91 pixels in total.
        segmentWidth = barWidth / maxSteps;
        progress = 0;
    }

    public void step() {
        // Calls beyond the total are ignored, keeping the fill inside its frame.
        if (progress < maxSteps)
            progress++;
            
        repaint();
    }

    public void paint(Graphics g) {
        g.setColor(255,255,255);
        g.fillRect(0,0,getWidth(),getHeight());
        
        logo.drawCentered(g, getWidth() / 2, getHeight() / 2);
        
        g.setColor(0,0,0);
        g.drawRect(barMargin, getHeight() / 2 + 25, barWidth, barHeight);
        
        g.setColor(60,60,160);
        // From the second-to-last step on, the bar is filled whole, covering the gap that
        // rounded-down segments leave; with 13 steps, step 12 already shows it full.
        if (progress >= maxSteps - 1)
        g.fillRect(barMargin, getHeight() / 2 + 25, barWidth, barHeight);
        else
        g.fillRect(barMargin, getHeight() / 2 + 25, segmentWidth * progress, barHeight);

    }
}
