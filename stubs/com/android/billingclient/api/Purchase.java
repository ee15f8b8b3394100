// Stand-in for Play Billing's Purchase: only the purchase token.
package com.android.billingclient.api;

public class Purchase {
    private final String mPurchaseToken;

    Purchase(String purchaseToken) {
        mPurchaseToken = purchaseToken;
    }

    public String getPurchaseToken() {
        return mPurchaseToken;
    }
}
