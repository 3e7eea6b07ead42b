package unnamed;

/**
 * TimeTicker class to count a given amount of seconds down to zero, 
 * to be used to time game play.
 *
 */
public class Ticker implements Runnable {
    /**
     * Counts down once per interval while not paused, and count never goes below zero.
     */
    private int interval = 1000;
    private int initialCount = 0;
    public volatile int count = 0;
    private volatile boolean running = false;
    private volatile boolean paused = false;
    private Thread thread;
    
    /**
     * Constructor for countdown timer.
     * @param delay milliseconds delay between two countdown steps.
     * @param count number of steps to count down.
     */
    public Ticker(int delay, int count) {
        this.interval = delay;
        this.count = count;
        this.initialCount = count;
    }
    public void pause() {
        paused = true;
    }
    public void resume() {
        paused = false;
    }
    public void stop() {
        running = false;
    }
    public boolean isFinished() {
        if (count == 0)
            return true;
        else
            return false;
    }
    
    /**
     * A second start on the same thread throws IllegalThreadStateException, which is ignored.
     * Repeat calls therefore only set running.
     */
    public void start() {
        this.running = true;
        
        if (thread == null)
            thread = new Thread(this);
        
        try {
            thread.start();
        }
        catch (IllegalThreadStateException e) {}
    }
    
    public void run() {
        while (running) {
            if (!paused) {
                // Decrements timer counter, if there's 
                // still some time left.
                if ((count > 0)) 
                    count--;
            }
            // Waiting for next timer count
            try {
                // The loop keeps sleeping while paused, so resume takes effect at the next tick.
                Thread.sleep(interval);
            }
            catch (Exception e) {}
        }
    }
    
}
