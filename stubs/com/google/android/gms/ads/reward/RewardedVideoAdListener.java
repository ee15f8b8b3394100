// Stand-in for Google Mobile Ads' RewardedVideoAdListener (onRewardedVideoCompleted is a default: not every listener has it).
package com.google.android.gms.ads.reward;

public interface RewardedVideoAdListener {
    void onRewarded(RewardItem rewardItem);

    void onRewardedVideoAdLeftApplication();

    void onRewardedVideoAdClosed();

    void onRewardedVideoAdFailedToLoad(int errorCode);

    void onRewardedVideoAdLoaded();

    void onRewardedVideoAdOpened();

    void onRewardedVideoStarted();

    default void onRewardedVideoCompleted() {
    }
}
