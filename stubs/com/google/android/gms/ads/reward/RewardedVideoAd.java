// Stand-in for Google Mobile Ads' RewardedVideoAd: loads at once (onRewardedVideoAdLoaded); show plays it through:
// onRewardedVideoAdOpened, onRewardedVideoStarted, onRewardedVideoCompleted, onRewarded, onRewardedVideoAdClosed.
package com.google.android.gms.ads.reward;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

/**
 * Every event is delivered synchronously on the caller's thread and nothing is displayed, unlike
 * Google Mobile Ads, where loading and showing are asynchronous.
 */
public class RewardedVideoAd {
    private RewardedVideoAdListener mListener;
    private boolean mLoaded;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        mListener = listener;
    }

    public void loadAd(String adUnitId, AdRequest adRequest) {
        mLoaded = true;
        if (mListener != null) mListener.onRewardedVideoAdLoaded();
    }

    public boolean isLoaded() {
        return mLoaded;
    }

    public void show() {
        if (!mLoaded) return;
        mLoaded = false;
        if (mListener == null) return;
        mListener.onRewardedVideoAdOpened();
        mListener.onRewardedVideoStarted();
        mListener.onRewardedVideoCompleted();
        mListener.onRewarded(new RewardItem() {
        });
        mListener.onRewardedVideoAdClosed();
    }

    public void pause(Context context) {
    }

    public void resume(Context context) {
    }

    public void destroy(Context context) {
    }
}
