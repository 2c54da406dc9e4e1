package app.common.assetpack.event;

/**
 * EventBus event: an asset pack download moved on; progress is 0..100.
 */
public class ProgressEvent {
    public final String packName;
    public final int progress;

    public ProgressEvent(String packName, int progress) {
        this.packName = packName;
        this.progress = progress;
    }
}
