// Stand-in for Google Mobile Ads' RewardItem: the project reads nothing from it.
package com.google.android.gms.ads.reward;

public interface RewardItem {
}
