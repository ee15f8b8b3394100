// Stand-in for Play Billing's SkuDetailsParams: the requested sku ids (the type is not kept).
package com.android.billingclient.api;

import java.util.List;

public class SkuDetailsParams {
    final List<String> mSkus;

    private SkuDetailsParams(List<String> skus) {
        mSkus = skus;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private List<String> mSkus;

        public Builder setSkusList(List<String> skus) {
            mSkus = skus;
            return this;
        }

        public Builder setType(String type) {
            return this;
        }

        public SkuDetailsParams build() {
            return new SkuDetailsParams(mSkus);
        }
    }
}
