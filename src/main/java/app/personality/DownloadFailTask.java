package app.personality;

/**
 * Main-thread report of a failed download.
 */
public final class DownloadFailTask implements Runnable {
    public final PersonalityDownloadListener owner;

    public DownloadFailTask(PersonalityDownloadListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        new ErrorRunnable(owner).run();
    }
}
