// Stand-in for the shop's REST API, not the real server: an in-memory HTTP server on 127.0.0.1 for tests
// and local runs. Public API, routing, and the non-API pages (payment, receipt, uploaded images).
package app.rendafen.stubapi;

import com.google.gson.*;
import com.sun.net.httpserver.*;
import java.io.*;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.function.Function;

public final class ShopApiStub extends Api {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private final Map<String, Function<Req, JsonObject>> routes = new HashMap<>();
    private final HttpServer server;
    private final Accounts accounts;
    private final Orders orders;

    private ShopApiStub(Catalogue c, int port) throws IOException {
        Accounts a = accounts = new Accounts(c);
        Orders o = orders = a.orders = new Orders(c, a);
        on("POST Authenticate/register", a::register);
        on("POST Authenticate/Resendotp", a::resendOtp);
        on("POST Authenticate/otpVerify", a::verifyOtp);
        on("POST Authenticate/LoginPhone", a::loginPhone);
        on("POST Authenticate/OtpLoginVerify", a::loginVerify);
        on("POST Authenticate/Login", a::login);
        on("POST Authenticate/MyAddressAddUpdate", a::saveAddress);
        on("POST Authenticate/MyAddressDelete", a::deleteAddress);
        on("GET Authenticate/MyAddressList", a::addressList);
        on("POST Authenticate/UpdateProfile", a::updateProfile);
        on("POST Authenticate/ChangePassword", a::changePassword);
        on("DELETE Authenticate/DeleteUser", a::deleteUser);
        on("POST Info/uploadImage_jpg_png_gif_jpeg", a::uploadImage);
        on("GET BfcOrder/getProductTypes", c::productTypes);
        on("GET Info/GetShoppingAreas", c::areas);
        on("GET Info/getStoreLocations", c::stores);
        on("GET Info/getOptions", c::options);
        on("GET Info/GetRichText", c::richText);
        on("GET BfcOrder/getDashboardInformation", o::dashboard);
        on("GET BfcOrder/getProducts", o::products);
        on("GET BfcOrder/getProductDetails", o::productDetails);
        on("GET BfcOrder/GetCartItems", o::cart);
        on("POST BfcOrder/AddtoCart", o::addToCart);
        on("POST BfcOrder/DeleteFromCart", o::deleteFromCart);
        on("POST BfcOrder/DeleteAllCart", o::deleteAllCart);
        on("POST BfcOrder/ApplyCouponCart", o::applyCoupon);
        on("POST BfcOrder/CartCheckOut", o::checkout);
        on("GET BfcOrder/GetReceipt", o::receipt);
        on("GET BfcOrder/GetMyOrderList", o::orderList);
        on("GET BfcOrder/GetMyOrderDetails", o::orderDetails);
        on("GET Info/getNotifications", o::notifications);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::exchange);
    }

    private void on(String route, Function<Req, JsonObject> h) { routes.put(route.toLowerCase(Locale.ROOT), h); }

    /** Loads classpath /stubapi/catalogue.json, binds 127.0.0.1:port (0 = a free port) and starts serving. */
    public static ShopApiStub start(int port) {
        try (InputStream in = ShopApiStub.class.getResourceAsStream("/stubapi/catalogue.json")) {
            if (in == null) throw new IllegalStateException("classpath resource /stubapi/catalogue.json not found");
            ShopApiStub s = new ShopApiStub(new Catalogue(JsonParser.parseReader(
                    new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject()), port);
            s.server.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() { return server.getAddress().getPort(); }
    public String baseUrl() { return "http://127.0.0.1:" + port() + "/api/"; }
    public void stop() { server.stop(0); }

    /** The OTP last sent to this mobile number (also printed on System.out), or null. */
    public synchronized String lastOtp(String mobileNumber) { return accounts.lastOtp.get(Accounts.mobile(mobileNumber)); }

    /** Stands in for the payment gateway: marks the order (its cartId) paid. */
    public synchronized void markPaid(int orderId) { orders.markPaid(orderId); }

    public static void main(String[] args) {
        System.out.println("Shop API stub (a stand-in, not the real server) at " + start(Integer.getInteger("stubapi.port", 8089)).baseUrl());
    }

    private void exchange(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Req r = new Req(ex, port());
            synchronized (this) {
                byte[] img = path.startsWith("/uploads/") ? accounts.images.get(path.substring(9)) : null;
                String page = path.startsWith("/api/") || img != null ? null : orders.page(path, r.host);
                if (path.startsWith("/api/")) api(r, path.substring(5).replaceAll("/+$", ""));
                else if (img != null) send(ex, 200, path.endsWith(".png") ? "image/png" : path.endsWith(".gif") ? "image/gif" : "image/jpeg", img);
                else if (page == null) send(ex, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
                else if (page.startsWith("redirect:")) {
                    ex.getResponseHeaders().set("Location", page.substring(9));
                    send(ex, 302, "text/plain", new byte[0]);
                } else send(ex, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "application/json", GSON.toJson(fail("Server error: " + e, 500)).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void api(Req r, String path) throws IOException {
        String key = (r.ex.getRequestMethod() + " " + path).toLowerCase(Locale.ROOT);
        Function<Req, JsonObject> h = routes.get(key);
        int status = h != null ? 200 : routes.keySet().stream().anyMatch(k -> k.endsWith(key.substring(key.indexOf(' ')))) ? 405 : 404;
        JsonObject out;
        try {
            if (h == null) throw new Refusal(status == 405 ? "Method not allowed" : "Unknown endpoint", status);
            if (r.header("key").isEmpty()) throw new Refusal("Missing API key header 'key'", 401);
            out = h.apply(r);
        } catch (Refusal f) {
            out = put(fail(f.getMessage(), f.id), f.extra);
        }
        send(r.ex, status, "application/json; charset=utf-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) ex.getResponseBody().write(body);
    }
}
