// Stand-in for Google Play Billing, which is not rebuilt here.
package com.android.billingclient.api;

public class SkuDetails {
    private final String sku;

    /**
     * Only the SKU is held; the library's SkuDetails also gives price and title.
     */
    SkuDetails(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }
}
