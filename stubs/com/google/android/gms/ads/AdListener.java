// Stand-in for Google Mobile Ads' AdListener: the interstitial events the stand-in InterstitialAd sends.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }
}
