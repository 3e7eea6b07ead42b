/*
 * Receives a step total once, then one call per completed loading step.
 */
package unnamed;

public interface ProgressListener {
    public void setTotal(int steps);
    public void step();
}
