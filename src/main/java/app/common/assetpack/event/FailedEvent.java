package app.common.assetpack.event;

/**
 * EventBus event: an asset pack could not be installed.
 */
public class FailedEvent {
    public final String packName;
    public final String reason;

    public FailedEvent(String packName, String reason) {
        this.packName = packName;
        this.reason = reason;
    }
}
