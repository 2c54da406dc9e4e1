package app.common.assetpack.event;

/**
 * EventBus event: an asset pack is installed and can be used.
 */
public class DoneEvent {
    public final String packName;

    public DoneEvent(String packName) {
        this.packName = packName;
    }
}
