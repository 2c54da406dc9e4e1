/*
 * Receives playback positions from the decoder, stores them on the renderer and wakes threads
 * waiting on its lock.
 */
package app.render.core.player;

import app.util.FileUtils;

public final class PositionListener
{
    public final VideoRenderer renderer;
    
    public PositionListener(final VideoRenderer renderer) {
        this.renderer = renderer;
    }
    
    /**
     * Both fields are volatile and written before the lock is taken, so readers that do not hold
     * the lock still see the new values.
     */
    public final void setPositions(final long currentTime, final long timeOffset) {
        this.renderer.currentTime = currentTime;
        this.renderer.timeOffset = timeOffset;
        // Wake up waiters once playback has reached the requested seek time.
        synchronized (this.renderer.lock) {
            // Waiters wake only when FileUtils.timesMatch accepts currentTime against seekTime;
            // notifyAll is legal here because the monitor is held.
            if (FileUtils.timesMatch(this.renderer.currentTime, this.renderer.seekTime)) {
                this.renderer.lock.notifyAll();
            }
        }
    }
}
