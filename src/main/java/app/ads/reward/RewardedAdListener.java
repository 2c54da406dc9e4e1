/*
 * Callbacks for a rewarded ad closing and the user earning its reward.
 */
package app.ads.reward;

public interface RewardedAdListener {
    void onAdClosed();
    void onUserEarnedReward();
}
