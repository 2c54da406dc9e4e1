/*
 * Returns the home content to zero vertical translation and recomputes the header color for offset
 * 0.
 */
package app.home.view;

public final class TranslateResetTask implements Runnable {
    public final RewardPage owner;

    public TranslateResetTask(RewardPage owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.binding.content.setTranslationY(0);
        owner.updateHeaderColor(0);
    }
}
