// Stand-in for Google Play Billing, which is not rebuilt here: a purchase that the store stand-in made.
package com.android.billingclient.api;

public class Purchase {
    private final String purchaseToken;

    Purchase(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public interface PurchaseState {
        int PURCHASED = 1;
    }

    /**
     * Always PURCHASED here, while the library's Purchase can also be PENDING.
     */
    public int getPurchaseState() {
        return PurchaseState.PURCHASED;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }
}
