// Stand-in for Play Billing's SkuDetails: only the sku id.
package com.android.billingclient.api;

public class SkuDetails {
    private final String mSku;

    SkuDetails(String sku) {
        mSku = sku;
    }

    public String getSku() {
        return mSku;
    }
}
