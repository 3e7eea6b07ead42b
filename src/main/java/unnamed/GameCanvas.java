/*
 * Runs a fixed-rate game loop on its own thread and forwards drawing, keys and timed steps to
 * whatever GameScreen is stored in screen. Each frame calls update and repaints synchronously, and
 * every stepInterval+1 frames it also calls tick. start, pause and stop control the loop. When the
 * display is wider than the requested buffer, drawing goes to an off-screen image that is centred
 * on black.
 */
package unnamed;

import com.nokia.mid.ui.FullCanvas;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GameCanvas extends FullCanvas implements Runnable {
    // game screen
    public GameScreen screen;
    
    //thread
    private Thread thread;
    
    // game flags
    public boolean paused = false;
    
    private boolean buffered;
    private int     bufferWidth;
    private int     bufferHeight;
    private Image   buffer;
    private Graphics bufferGraphics;
    
    // records time takes for a frame to render>update>keycheck..
    private long    frameTime;
    private int     frameDelay;
    private int     fps = 16;
    
    // records time takes for the game world moving one step further
    private int     stepInterval = 0;
    private int     stepCountdown = 0;
    
    // variables for recording elapsed frames
    private int     renderCount = 0;
    private int     stepCount = 0;
    private int     updateCount = 0;
    
    public GameCanvas(int bufferWidth, int bufferHeight) {
        super();
        
        // Integer division: 1000/16 gives 62 ms per frame.
        frameDelay = 1000 / fps;
        this.bufferWidth = bufferWidth;
        this.bufferHeight = bufferHeight;


        // Only the width is compared: a 128-wide buffer is used on a 176-pixel-wide display but
        // not on a 128-pixel one.
        if (this.getWidth() > this.bufferWidth) {
            buffered = true;
            buffer = Image.createImage(this.bufferWidth, this.bufferHeight);
            bufferGraphics = buffer.getGraphics();
        }
    }
    
    public void setStepInterval(int interval) {
        // Resetting the countdown as well makes the first tick come a full interval after the
        // change.
        stepInterval = interval;
        stepCountdown = interval;
    }
    
    public void run() {
        Thread cthread = Thread.currentThread();
        
        // stop() clears thread, so this loop ends after its current frame; an older thread also
        // exits once the field no longer refers to it.
        while (thread == cthread) {
            // measuring start time
            long startTime = System.currentTimeMillis();
            try {
                if (!paused) {
                    // A tick fires when the countdown reaches zero and then reloads it, so an
                    // interval of 10 gives a tick every 11 frames, and 0 gives one every frame.
                    if (stepCountdown <= 0) {
                        screen.tick();
                        stepCountdown = stepInterval;
                        stepCount++;
                    } else {
                        stepCountdown--;
                    }
                    screen.update();
                    repaint();
                    // serviceRepaints waits for paint to finish, so rendering is counted inside
                    // the timed frame.
                    serviceRepaints();
                    
                    renderCount++;
                    updateCount++;
                }                
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // measuring end time and calculating total
            frameTime = System.currentTimeMillis() - startTime;
            
            // time checking to control fps
            if (frameTime < frameDelay) {
                try {
                    // Only the leftover time is slept, so a frame slower than 62 ms starts the
                    // next one at once; while paused the loop still wakes once per frame delay.
                    Thread.sleep(frameDelay - frameTime);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }
    
    public void start() {
        if(thread == null) {
            thread = new Thread(this);
            thread.start();
        } else {
            // A second start while the thread exists only lifts the pause.
            paused = false;
        }
    }
    
    public void stop() {
        paused = false;
        // Dropping the reference ends the loop; the next start creates a fresh thread.
        thread = null;
    }
    
    public void pause() {
        paused = true;
    }
    
    public void keyPressed(int code) {
        // Codes passed on: 0 up, 1 down, 2 left, 3 right, 4 fire, 5 and 6 the soft keys, and -1
        // for any other key, which screens must tolerate.
        int action = -1;
        
        if (code == KEY_SOFTKEY1) {
            action = 5;
        } else if (code == KEY_SOFTKEY2) {
            action = 6;
        } else {
            switch (getGameAction(code)) {
                case Canvas.UP:     action = 0; break;
                case Canvas.LEFT:   action = 2; break;
                case Canvas.RIGHT:  action = 3; break;
                case Canvas.DOWN:   action = 1; break;
                case Canvas.FIRE:   action = 4; break;
            }
        }
        
        try {
            // Exceptions from onKey, including one from a null screen, are dropped silently.
            screen.onKey(action);
        } catch(Exception ex) {
        
        }
    }
    
    public void paint(Graphics g) {
        if (buffered) {
            // draw into back buffer
            g.setColor(0,0,0);
            // The whole display is filled with black each frame, so the margin around the centred
            // buffer stays black.
            g.fillRect(0,0,getWidth(),getHeight());
            screen.render(bufferGraphics);
            
            // copy to back screen
            g.drawImage(buffer, 
                        (getWidth() - bufferWidth) / 2, 
                        (getHeight() - bufferHeight) / 2, 
                        Graphics.TOP | Graphics.LEFT);
        } else {
            try {
                screen.render(g);
            } catch(Exception ex) {
        
            }
        }
    }
}
