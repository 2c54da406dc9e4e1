/* Stand-in for the maker's ad SDK finish listener (not served by any registry): called when a shown ad is done; the stand-in shows none. */
package lib.ad.listener;

public interface AdFinishListener {
    void onFinish();
}
