// Stand-in for the game's pay server, which is not here and is not rebuilt: on loopback, a request on
// /ship_jp/googlepay that carries a uid, an itemid and a token is answered SUCCESS, any other FAIL.
// The game reaches it through Java's http.proxyHost / http.proxyPort settings (see README.md).
package payserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class PayServer {
    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/ship_jp/googlepay", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                Map<String, String> query = new HashMap<>();
                String raw = exchange.getRequestURI().getRawQuery();
                for (String pair : raw == null ? new String[0] : raw.split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0 && eq < pair.length() - 1) {
                        query.put(pair.substring(0, eq), pair.substring(eq + 1));
                    }
                }
                boolean paid = query.containsKey("uid") && query.containsKey("itemid") && query.containsKey("token");
                String answer = paid ? "SUCCESS" : "FAIL";
                System.out.println("pay server: " + exchange.getRequestURI() + " -> " + answer);
                byte[] body = answer.getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("pay server listening on " + server.getAddress());
    }
}
