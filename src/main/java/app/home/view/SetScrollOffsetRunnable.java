/*
 * Runnable that stores a captured offset into the page's lastScrollOffset, which
 * MainPageChangeListener reads as the shared scroll position on the next page switch.
 */
package app.home.view;

public final class SetScrollOffsetRunnable implements Runnable {
    public final RewardPage host;
    public final int offset;

    public SetScrollOffsetRunnable(RewardPage host, int offset) {
        this.host = host;
        this.offset = offset;
    }

    @Override
    public final void run() {
        host.lastScrollOffset = offset;
    }
}
