/*
 * Stand-in for the game's pay server (not rebuilt here): a small HTTP server on 127.0.0.1 serving
 * POST /api/v1/orders and GET /api/v1/orders/{id} with the payment library's AES envelope. The
 * library's URL stays; point it here with the JVM settings http.proxyHost=127.0.0.1 and
 * http.proxyPort=port().
 */
package example.vendor.pay;

import android.text.TextUtils;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import app.pay.AesUtil;

public final class PayServer {
    private static final String ORDERS = "/api/v1/orders";

    private final HttpServer server;
    private final Map<String, String> orders = new ConcurrentHashMap<>();
    private final AtomicLong nextId = new AtomicLong(1);

    public PayServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext(ORDERS, this::handle);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if ("POST".equals(exchange.getRequestMethod()) && path.equals(ORDERS)) {
                create(exchange);
            } else if ("GET".equals(exchange.getRequestMethod()) && path.startsWith(ORDERS + "/")) {
                String order = orders.get(path.substring(ORDERS.length() + 1));
                if (order == null) {
                    send(exchange, 404, "order not found");
                } else {
                    send(exchange, 200, AesUtil.encrypt(order, false));
                }
            } else {
                send(exchange, 405, "method not allowed");
            }
        } catch (Exception e) {
            send(exchange, 400, "bad request: " + e.getMessage());
        }
    }

    private void create(HttpExchange exchange) throws Exception {
        String body;
        try (InputStream in = exchange.getRequestBody()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
        }
        JSONObject order = new JSONObject(AesUtil.decrypt(body));
        String productId = order.optString("product_id");
        String amount = order.optString("total_amount");
        if (TextUtils.isEmpty(productId) || TextUtils.isEmpty(amount)) {
            send(exchange, 400, "product_id and total_amount are required");
            return;
        }
        String id = String.valueOf(nextId.getAndIncrement());
        order.put("order_id", id);
        orders.put(id, order.toString());
        String orderInfo = "out_trade_no=" + id
                + "&subject=" + URLEncoder.encode(order.optString("title"), "UTF-8")
                + "&total_amount=" + URLEncoder.encode(amount, "UTF-8")
                + "&product_id=" + URLEncoder.encode(productId, "UTF-8");
        JSONObject answer = new JSONObject();
        answer.put("order_id", id);
        answer.put("orderInfo", orderInfo);
        send(exchange, 200, AesUtil.encrypt(answer.toString(), false));
    }

    private static void send(HttpExchange exchange, int code, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
