// Stand-in for Google Mobile Ads' InterstitialAd: loads at once (onAdLoaded); show calls onAdOpened then onAdClosed.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private AdListener mListener;
    private boolean mLoaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        mListener = listener;
    }

    /**
     * No ad unit id is needed here, whereas the real loadAd throws without one.
     */
    public void loadAd(AdRequest adRequest) {
        mLoaded = true;
        if (mListener != null) mListener.onAdLoaded();
    }

    public boolean isLoaded() {
        return mLoaded;
    }

    public void show() {
        if (!mLoaded) return;
        mLoaded = false;
        if (mListener != null) {
            mListener.onAdOpened();
            mListener.onAdClosed();
        }
    }
}
