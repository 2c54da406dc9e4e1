package app.haircut.edit;

public final class HairEditShowRunnable implements Runnable {
    public final HairEditPanelCallback callbackHolder;

    @Override // java.lang.Runnable
    public final void run() {
        // Kept as a runnable so showing the loading layout can be posted to the UI thread.
        this.callbackHolder.activity.binding.loadingLayout.setVisibility(0);
    }

    public HairEditShowRunnable(HairEditPanelCallback hairEditPanelCallback) {
        this.callbackHolder = hairEditPanelCallback;
    }
}
