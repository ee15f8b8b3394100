// Stand-in for Play Billing's BillingClient. Answers unpaid: setup OK, sku details for every requested sku, but
// launchBillingFlow ends in onPurchasesUpdated(USER_CANCELED, null) unless a test called setTestPurchaseResult(OK)
// first (that one next flow then delivers a Purchase, and consumeAsync answers OK with its token).
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingClient {
    public interface BillingResponseCode {
        int OK = 0;
        int USER_CANCELED = 1;
    }

    public interface SkuType {
        String INAPP = "inapp";
    }

    private static int sTestPurchaseResult = BillingResponseCode.USER_CANCELED;

    /** Test hook only: the next launchBillingFlow answers with this code (OK delivers the purchase). */
    public static void setTestPurchaseResult(int responseCode) {
        sTestPurchaseResult = responseCode;
    }

    private final PurchasesUpdatedListener mListener;

    private BillingClient(PurchasesUpdatedListener listener) {
        mListener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static class Builder {
        private PurchasesUpdatedListener mListener;

        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            mListener = listener;
            return this;
        }

        /**
         * Nothing is checked here, unlike Play Billing, whose build throws when no listener is set
         * or enablePendingPurchases was not called.
         */
        public BillingClient build() {
            return new BillingClient(mListener);
        }
    }

    public void startConnection(BillingClientStateListener listener) {
        listener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK));
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        List<SkuDetails> list = new ArrayList<>();
        for (String sku : params.mSkus) list.add(new SkuDetails(sku));
        listener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK), list);
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        BillingResult result = new BillingResult(sTestPurchaseResult);
        sTestPurchaseResult = BillingResponseCode.USER_CANCELED;
        List<Purchase> purchases = null;
        if (result.getResponseCode() == BillingResponseCode.OK) {
            purchases = Collections.singletonList(new Purchase("test-purchase-token"));
        }
        // This runs before launchBillingFlow returns, unlike Play Billing, which reports the
        // purchase later from its screen; here the returned code is the purchase outcome itself.
        mListener.onPurchasesUpdated(result, purchases);
        return result;
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        listener.onConsumeResponse(new BillingResult(BillingResponseCode.OK), params.mPurchaseToken);
    }
}
