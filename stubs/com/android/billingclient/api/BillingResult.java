// Stand-in for Google Play Billing, which is not rebuilt here.
package com.android.billingclient.api;

public class BillingResult {
    /**
     * Holds only a code; the library's BillingResult also has a debug message.
     */
    private final int responseCode;

    BillingResult(int responseCode) {
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }
}
