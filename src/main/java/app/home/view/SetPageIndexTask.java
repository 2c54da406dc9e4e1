/*
 * When run, writes the held index into the owning page's lastScrollOffset and does nothing else.
 */
package app.home.view;

public final class SetPageIndexTask implements Runnable {
    public final RewardPage owner;
    public final int index;

    public SetPageIndexTask(RewardPage owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public final void run() {
        owner.lastScrollOffset = index;
    }
}
