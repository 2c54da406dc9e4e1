/*
 * Deferred setter that stores the given index in owner.lastScrollOffset when run. The value is
 * fixed at construction, so it is the index from when the task was made.
 */
package app.home.view;

public final class SetCurrentIndexTask implements Runnable {
    public final RewardPage owner;
    public final int index;

    public SetCurrentIndexTask(RewardPage owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public final void run() {
        owner.lastScrollOffset = index;
    }
}
