/* Stand-in for the asset-pack "download done" event of the maker's asset delivery helper (not served by any registry). */
package core.kit.assets.event;

public class DoneEvent {
    public final String packName;

    public DoneEvent(String packName) {
        this.packName = packName;
    }
}
