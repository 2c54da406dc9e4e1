package app.home.view;

/**
 * Puts the header back at its unshifted position, with the colour for offset 0.
 */
public final class TranslateResetTask implements Runnable {
    public final HomeHeaderView owner;

    public TranslateResetTask(HomeHeaderView owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        HomeHeaderView owner = this.owner;
        owner.binding.headerView.setTranslationY(0);
        owner.updateHeaderColor(0);
    }
}
