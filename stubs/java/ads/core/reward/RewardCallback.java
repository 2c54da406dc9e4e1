/* Stand-in for the maker's ad SDK reward callback (not served by any registry): called when a rewarded ad grants its reward; the stand-in shows none. */
package ads.core.reward;

public interface RewardCallback {
    void onReward();
}
