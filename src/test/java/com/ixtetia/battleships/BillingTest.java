/*
 * Drives in-app purchases through BillingListener.toPay as the game does, while the stub
 * BillingClient decides whether each flow is paid or cancelled. A paid flow must be confirmed with
 * a pay server over HTTP before it is consumed. The tests send the app's HTTP traffic to a local
 * PayServer, or to a port where nothing listens, through the JVM proxy properties. Results are
 * read from the log: the BillingClient tag shows what the store saw and the game's tag shows what
 * the app did. The statics and proxy settings outlive a test, so they are reset around each one.
 */
package com.ixtetia.battleships;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.SkuDetails;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import payserver.PayServer;

public class BillingTest extends GameTest {
    /**
     * The game's log tag; logged checks it to see which purchase steps were reached.
     */
    private static final String GAME = "shipdebug####";

    @Before
    public void newStore() {
        // Both are statics that survive between tests. A null instance makes the next toPay build
        // a new client, and false makes the next flow end cancelled.
        BillingListener.instance = null;
        BillingClient.purchaseNextFlow = false;
    }

    @After
    public void noProxy() {
        // pay sets these; if they stayed set, later HTTP calls would go to a port that is no
        // longer served.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    @Test
    public void unpaidFlowCallsNoServer() {
        // Cash id 3 should launch a flow for jp.pioneer.iron.1535. Because that flow is cancelled,
        // the game must get a pay callback but handle no purchase.
        BillingListener.toPay("u1", 3);
        List<String> skus = new ArrayList<>();
        for (SkuDetails details : BillingListener.skuDetailsList) {
            skus.add(details.getSku());
        }
        // Every SKU in cashId2packageNameMap is queried at once, eight in all, not only the one
        // being bought.
        assertEquals(8, skus.size());
        assertTrue(skus.containsAll(BillingListener.instance.cashId2packageNameMap.values()));
        assertTrue(logged("BillingClient", "billing flow for jp.pioneer.iron.1535"));
        assertTrue(logged(GAME, "pay callback"));
        // The spelling is part of the logged message and must match exactly.
        assertFalse(logged(GAME, "handle pruchase"));
    }

    @Test
    public void paidPurchaseIsConfirmedByThePayServerThenConsumed() throws Exception {
        // Port 0 lets the server take any free port, which is then read back through getAddress.
        HttpServer server = PayServer.start(0);
        PrintStream console = System.out;
        // The server reports each request on System.out, so stdout is captured here for the final
        // check.
        ByteArrayOutputStream serverLog = new ByteArrayOutputStream();
        System.setOut(new PrintStream(serverLog, true));
        try {
            pay("u1", 4, server.getAddress().getPort(), "confirm ok");
        } finally {
            System.setOut(console);
            server.stop(0);
        }
        // Entry 0 under this tag is the billing-flow line and entry 1 is the consume line. The
        // text after "consume " is the token of the stub's random Purchase.
        String consumed = ShadowLog.getLogsForTag("BillingClient").get(1).msg;
        String token = consumed.substring("consume ".length());
        // The server must have seen a confirm request with uid u1, cash id 4 and that same token,
        // and answered SUCCESS. This ties consumption to a confirmed order.
        assertTrue(serverLog.toString(), serverLog.toString().contains(
                "/ship_jp/googlepay?uid=u1&itemid=4&token=" + token + " -> SUCCESS"));
    }

    @Test
    public void paidPurchaseIsNotConsumedWithTheServerDown() throws Exception {
        int port;
        // Binding port 0 and then closing the socket gives a port that was just free and now has
        // no listener, so the confirm request fails to connect.
        try (ServerSocket closed = new ServerSocket(0)) {
            port = closed.getLocalPort();
        }
        // The wait ends on the "payresult " line, including its trailing space.
        pay("u1", 4, port, "payresult ");
        assertTrue(logged(GAME, "httperror io"));
        // After the failed request, no "do comfirm" step may be logged.
        assertFalse(logged(GAME, "do comfirm"));
    }

    @Test
    public void secondPayReusesTheClientAndSkusAndUnknownCashIdBuysNothing() {
        BillingListener.toPay("u1", 1);
        // Both are kept to check that the second toPay reuses them instead of connecting and
        // querying again.
        BillingClient client = BillingListener.instance.billingClient;
        List<SkuDetails> skus = BillingListener.skuDetailsList;
        BillingListener.toPay("u1", 8);
        assertSame(client, BillingListener.instance.billingClient);
        assertSame(skus, BillingListener.skuDetailsList);
        assertTrue(logged("BillingClient", "billing flow for jp.pioneer.iron.gift2"));

        // Clearing the log first means any BillingClient entry after this point can only come from
        // cash id 9.
        ShadowLog.clear();
        BillingListener.toPay("u1", 9);
        // For an id with no SKU, no billing flow is launched, so the game gets no pay callback
        // either.
        assertTrue(ShadowLog.getLogsForTag("BillingClient").isEmpty());
        assertFalse(logged(GAME, "pay callback"));
    }

    /** Buys cashId through a pay server on the given loopback port, and waits for {@code last} to be logged. */
    private void pay(String uid, int cashId, int port, String last) throws InterruptedException {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        // The next launchBillingFlow reads and clears this flag, then reports a purchase instead
        // of a cancel.
        BillingClient.purchaseNextFlow = true;
        BillingListener.toPay(uid, cashId);
        // The confirmation can finish after toPay returns, so the log is checked every 20 ms for
        // up to 10 seconds. The assert below turns a timeout into a failure.
        for (long end = System.currentTimeMillis() + 10000; !logged(GAME, last) && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
        }
        assertTrue(logged(GAME, last));
    }
}
