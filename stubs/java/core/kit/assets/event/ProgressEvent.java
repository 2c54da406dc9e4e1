/* Stand-in for the asset-pack download progress event of the maker's asset delivery helper (not served by any registry). */
package core.kit.assets.event;

public class ProgressEvent {
    public final String packName;
    /** 0-100 */
    public final int progress;

    public ProgressEvent(String packName, int progress) {
        this.packName = packName;
        this.progress = progress;
    }
}
