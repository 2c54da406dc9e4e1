/* Stand-in for the asset-pack "download failed" event of the maker's asset delivery helper (not served by any registry). */
package core.kit.assets.event;

public class FailedEvent {
    public final String packName;

    public FailedEvent(String packName) {
        this.packName = packName;
    }
}
