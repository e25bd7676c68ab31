/*
 * Runs an in-app purchase with the platform billing library and reports each completed purchase to
 * a pay server. toPay stores the user id and item id in statics, then initBillingClient connects
 * once, getDetails fetches details for every mapped product id, and doNext launches the purchase
 * screen for the chosen item. Later calls reuse the client and cached details and go straight to
 * doNext. Results arrive in onPurchasesUpdated, and handlePurchase sends each token to the server
 * on a worker thread, consuming the purchase only when the server answers SUCCESS.
 */
package com.ixtetia.battleships;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BillingListener implements PurchasesUpdatedListener {
    /**
     * Shared instance created by toPay; handlePurchase reads its billingClient, so consumption
     * works even when the callback runs on a different BillingListener object.
     */
    public static BillingListener instance;
    public static List<SkuDetails> skuDetailsList;
    /**
     * Item id and user id of the latest toPay call; both the purchase flow and the server report
     * read them, so a later toPay replaces them.
     */
    public static int tempCashId = 0;
    public static String tempUID;

    public BillingClient billingClient;
    /**
     * Maps the game's item id (1 to 8) to the store product id used to look up SkuDetails.
     */
    public HashMap<Integer, String> cashId2packageNameMap = new HashMap<Integer, String>();

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        MainActivity.logo("pay callback");
        // Only a successful result with a non-null list is handled; a user cancel and every other
        // code are ignored.
        if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null
        ) {
            MainActivity.logo("pay callback ok");
            for (Purchase purchase : purchases) {
                handlePurchase(purchase);
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
        }
    }

    public void handlePurchase(Purchase purchase) {
        MainActivity.logo("handle pruchase");
        // Purchases not in PURCHASED state, such as pending ones, return here with no server call
        // and no consumption.
        if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
            MainActivity.logo("already purchased");
            return;
        }
        final Purchase fpurchase = purchase;
        new Thread(new Runnable() {
            @Override
            public void run() {
                MainActivity.logo("run thread");
                StringBuffer sb = new StringBuffer();
                // The server gets the user id, the item id and the purchase token as query
                // parameters.
                String link = "http://pay.example:8080/ship_jp/googlepay?uid="
                        + tempUID + "&itemid=" + tempCashId +
                        "&token="+fpurchase.getPurchaseToken();
                try {
                    URL url = new URL(link);
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    // The response lines are joined with their line breaks dropped, so only a body
                    // that is exactly SUCCESS passes the check below.
                    try (InputStream in = conn.getInputStream();
                         InputStreamReader reader = new InputStreamReader(in, "UTF-8");
                         BufferedReader buffer = new BufferedReader(reader)) {
                        String temp = null;
                        while ((temp = buffer.readLine()) != null) {
                            sb.append(temp);
                        }
                    } finally {
                        conn.disconnect();
                    }
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                    MainActivity.logo("httperror url");
                } catch (IOException e) {
                    e.printStackTrace();
                    MainActivity.logo("httperror io");
                }
                // On a network error sb stays empty, so the check below fails and the purchase is
                // left unconsumed.
                MainActivity.logo("payresult " + sb.toString());
                if (sb.toString().equalsIgnoreCase("SUCCESS")) {
                    MainActivity.logo("do comfirm");
                    // Consuming the token lets the same product be bought again.
                    ConsumeParams cp = ConsumeParams.newBuilder().setPurchaseToken(fpurchase.getPurchaseToken()).build();
                    ConsumeResponseListener crl = new ConsumeResponseListener() {
                        @Override
                        public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
                            MainActivity.logo("confirm ok");
                        }
                    };
                    instance.billingClient.consumeAsync(cp, crl);
                }
            }
        }).start();
    }

    /**
     * Records who is buying what, then either connects the client or, if it already exists, starts
     * the purchase flow at once.
     */
    public static void toPay(String uid, int cashId){
        if (instance == null){
            instance = new BillingListener();
        }
        tempCashId = cashId;
        tempUID = uid;
        instance.initBillingClient();
    }

    public BillingListener(){
        cashId2packageNameMap.put(1, "jp.pioneer.iron.80");
        cashId2packageNameMap.put(2,"jp.pioneer.iron.480");
        cashId2packageNameMap.put(3, "jp.pioneer.iron.1535");
        cashId2packageNameMap.put(4,"jp.pioneer.iron.3070");
        cashId2packageNameMap.put(5,"jp.pioneer.iron.5200");
        cashId2packageNameMap.put(6,"jp.pioneer.iron.7870");
        cashId2packageNameMap.put(7,"jp.pioneer.iron.gift1");
        cashId2packageNameMap.put(8,"jp.pioneer.iron.gift2");
        MainActivity.logo("cotr listener");
    }

    /**
     * Returns 1 when a new connection was started and 0 when an existing client went straight to
     * doNext.
     */
    public int initBillingClient() {
        if (billingClient != null) {
            doNext();
            return 0;
        }
        MainActivity.logo("init billingclient");
        // Purchase results go to a fresh BillingListener, whose onPurchasesUpdated relies on the
        // shared instance's client.
        billingClient = BillingClient.newBuilder(MainActivity.instance)
                .enablePendingPurchases()
                .setListener(new BillingListener())
                .build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Only a successful setup moves on to fetching details; a failed setup or a
                // disconnect leaves the purchase unstarted.
                if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK) {
                    MainActivity.logo("init success");
                    BillingListener.this.getDetails();
                }
            }
            @Override
            public void onBillingServiceDisconnected() {
            }
        });
        return 1;
    }

    private void getDetails(){
        MainActivity.logo("get details");
        List<String> skuList = new ArrayList<>();
        // All eight mapped product ids are requested at once, so doNext can later pick any item
        // from the cached list.
        for (String packageName : cashId2packageNameMap.values()){
            skuList.add(packageName);
        }
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
        SkuDetailsResponseListener sdrl = new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                MainActivity.logo("get detail ok");
                // Cached in the static list so later toPay calls skip this query.
                BillingListener.skuDetailsList = skuDetailsList;
                BillingListener.this.doNext();
            }
        };
        billingClient.querySkuDetailsAsync(params.build(), sdrl);
    }

    private void doNext(){
        MainActivity.logo("donext");
        SkuDetails sku = null;
        // Looks up the product id for the current item, e.g. tempCashId 2 gives the id mapped to
        // 2, then scans the cached list for the matching SkuDetails.
        String packageNameToQuery = cashId2packageNameMap.get(tempCashId);
        for (SkuDetails s : skuDetailsList){
            if (s.getSku().equals(packageNameToQuery)){
                MainActivity.logo("find sku");
                sku = s;
                break;
            }
        }
        MainActivity.logo("start pay");
        BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                .setSkuDetails(sku)
                .build();
        // Opens the store's purchase screen over the main activity; the outcome comes back through
        // onPurchasesUpdated.
        billingClient.launchBillingFlow(MainActivity.instance, flowParams);
        MainActivity.logo("start pay2");
    }
}
