// Stand-in for the shop's REST API (not the real server): carts per user or device, coupons, checkout,
// the stand-in payment/receipt pages, receipts, orders, notifications, and the catalogue reads that
// show cart quantities (dashboard, products, product details).
package app.rendafen.stubapi;

import app.rendafen.stubapi.Catalogue.Item;
import com.google.gson.*;
import java.util.*;

final class Orders extends Api {
    static final class Line {
        final String item;
        final int svc;
        int qty;
        Line(String item, int svc, int qty) { this.item = item; this.svc = svc; this.qty = qty; }
    }

    /** Lines keyed by (itemCode, serviceId); the cart's id becomes the order's id and number at checkout. */
    static final class Cart {
        final int id;
        String coupon = "";
        final List<Line> lines = new ArrayList<>();
        Cart(int id) { this.id = id; }
        Line line(String item, int svc) {
            for (Line l : lines) if (l.item.equals(item) && l.svc == svc) return l;
            return null;
        }
        int qty(String item, int svc) { Line l = line(item, svc); return l == null ? 0 : l.qty; }
        boolean has(String item) { for (Line l : lines) if (l.item.equals(item)) return true; return false; }
    }

    static final class Order {
        int id;
        String owner, date, notes, mode, mobile, collectionBy, auth = "", paymentId = "", txn = "", ref = "";
        JsonObject option, address, cart;
        boolean pickup, paid;
    }

    final Catalogue cat;
    final Accounts acc;
    final Map<String, Cart> carts = new HashMap<>();
    final Map<Integer, Order> orders = new LinkedHashMap<>();
    final Map<String, List<JsonObject>> notes = new HashMap<>();
    private final Random rnd = new Random();
    private int nextCart = 1001;

    Orders(Catalogue cat, Accounts acc) { this.cat = cat; this.acc = acc; }

    /** Cart changes and checkout need a known selectedOption (delivery option or pickup store id). */
    JsonObject option(int id) {
        if (id == 0) throw new Refusal("selectedOption is required");
        JsonObject op = cat.option(id);
        if (op == null) throw new Refusal("Unknown selectedOption " + id);
        return op;
    }

    /** Reads are lenient: an unknown option falls back to the first delivery option. */
    JsonObject optionOrDefault(int id) {
        JsonObject op = cat.option(id);
        for (JsonObject e : cat.sorted("deliveryOptions")) if (op == null && !bool(e, "pickup")) op = e;
        return op;
    }

    Cart peek(Req r) {
        String owner = acc.ownerOrNull(r, r.q("userid"), r.q("DeviceId"));
        return owner == null ? null : carts.get(owner);
    }

    static List<Line> lines(Cart c) { return c == null ? Collections.<Line>emptyList() : c.lines; }

    double subtotal(Cart c) {
        double s = 0;
        for (Line l : lines(c)) s += r3(Catalogue.unit(cat.items.get(l.item), l.svc) * l.qty);
        return r3(s);
    }

    boolean grilled(Cart c) {
        for (Line l : lines(c)) if (cat.items.get(l.item).grilled()) return true;
        return false;
    }

    /** Coupon rule: percent off the subtotal once it reaches the coupon's minimum, capped at maxDiscount if set; dropped when unmet. */
    double discount(Cart c, double sub) {
        JsonObject cp = cat.find("coupons", "code", c.coupon);
        if (cp == null || sub <= 0 || sub < dbl(cp, "minimum")) c.coupon = "";
        if (c.coupon.isEmpty()) return 0;
        double d = r3(sub * dbl(cp, "percent") / 100), max = dbl(cp, "maxDiscount");
        return max > 0 ? Math.min(d, max) : d;
    }

    /** CartListResponse / AddToCartResponse for this cart (null = none yet) at this option. */
    JsonObject summary(String owner, Cart c, JsonObject op, boolean ar, String msg) {
        if (c == null) c = new Cart(0);
        List<JsonObject> products = new ArrayList<>();
        for (Line l : c.lines) products.add(cat.item(cat.items.get(l.item), c, ar, false, l));
        double sub = subtotal(c), disc = discount(c, sub), min = dbl(op, "minimumOrder");
        boolean pickup = bool(op, "pickup");
        double delivery = pickup || c.lines.isEmpty() ? 0 : dbl(op, "deliveryCharge");
        Accounts.User u = owner == null ? null : acc.userOf(owner);
        return ok(msg, "addresses", owner == null ? Collections.emptyList() : acc.addressesOf(owner, ar),
                "approx_Delivery_Pickup_Time", t(op, "approx", ar), "cartAmount", sub, "cartCount", c.lines.size(), "cartId", c.id,
                "collectionBy", pickup && u != null ? u.name : "", "couponAmount", disc, "couponCode", c.coupon, "deliveryCharge", delivery,
                "delivery_PickupDate", iso(now() + num(op, "leadMinutes") * 60000L), "grandAmount", r3(sub - disc + delivery),
                "isCouponApplied", !c.coupon.isEmpty(), "isGrilled", grilled(c), "isPickup", pickup, "minimumOrderAmount", min,
                "minimumOrderString", min > 0 ? "Minimum order amount is KWD " + money(min) : "", "product", products);
    }

    /** At login: a non-empty guest cart of this device replaces the user's cart, keeping its cartId. */
    void adoptDeviceCart(String deviceId, String userOwner) {
        if (!lines(carts.get("d:" + deviceId)).isEmpty()) carts.put(userOwner, carts.remove("d:" + deviceId));
    }

    void forget(String owner) {
        carts.remove(owner);
        notes.remove(owner);
    }

    void notify(String owner, String title, String message) {
        notes.computeIfAbsent(owner, k -> new ArrayList<>()).add(0, o("createdOn", display(now()), "message", message, "title", title));
    }

    // ---- catalogue reads with cart quantities ----

    JsonObject dashboard(Req r) {
        boolean ar = r.ar();
        Cart c = peek(r);
        JsonObject op = optionOrDefault(r.qInt("SelectedOption"));
        List<JsonObject> best = new ArrayList<>(), deals = new ArrayList<>(), types = new ArrayList<>(), banners = new ArrayList<>();
        for (JsonObject e : each(cat.root, "bestSellers")) best.add(cat.item(cat.items.get(str(e, "v")), c, ar, false, null));
        String until = "";
        for (Item i : cat.items.values()) {
            JsonObject p = Catalogue.promo(i);
            if (p != null) deals.add(cat.item(i, c, ar, false, null));
            if (p != null && (until.isEmpty() || str(p, "until").compareTo(until) < 0)) until = str(p, "until");
        }
        for (JsonObject t : each(cat.root, "productTypes")) types.add(Catalogue.typeJson(t, ar));
        for (JsonObject b : cat.sorted("banners"))
            banners.add(o("bannerText1", t(b, "text1", ar), "bannerText2", t(b, "text2", ar), "imageSrc", str(b, "image"),
                    "itemCode", str(b, "itemCode"), "sortOrder", num(b, "sortOrder"), "itemGroupCode", str(b, "typeCode"),
                    "itemCategoryCode", str(b, "categoryCode"), "grilledShoppingOption", num(b, "option")));
        return ok("", "bestSeller", best, "cartCount", lines(c).size(), "dealTimer", until,
                "grilledShoppingOption", num(cat.root, "grilledShoppingOption"), "homeBanners", banners, "isDealEnabled", !until.isEmpty(),
                "isGrilled", grilled(c), "product", deals, "productTypes", types, "selectOption", num(op, "id"), "selectOptionName", t(op, "name", ar));
    }

    private JsonObject withTotals(Cart c, boolean text) {
        int n = 0;
        for (Line l : lines(c)) n += l.qty;
        return ok("", "cartCount", lines(c).size(), "currentIsGrilled", grilled(c),
                "currentTotalCartAmount", text ? money(subtotal(c)) : subtotal(c), "currentTotalItemCount", n);
    }

    /** All categories of one product type (of every type if ProductTypeCode is empty). */
    JsonObject products(Req r) {
        Cart c = peek(r);
        String code = r.q("ProductTypeCode");
        List<JsonObject> types = code.isEmpty() ? each(cat.root, "productTypes") : Collections.singletonList(cat.find("productTypes", "code", code));
        if (types.get(0) == null) throw new Refusal("Unknown ProductTypeCode " + code);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject t : types) {
            List<JsonObject> cats = new ArrayList<>();
            for (JsonObject k : each(t, "categories")) cats.add(cat.category(t, k, c, r.ar(), null));
            list.add(put(Catalogue.typeJson(t, r.ar()), "categories", cats, "message", cats.isEmpty() ? "No products available" : ""));
        }
        return put(withTotals(c, true), "productTypeCode", code, "productTypes", list);
    }

    /** One category's tree; with ItemCode it is narrowed to that item's origin and unit, and the item's fields are on top. */
    JsonObject productDetails(Req r) {
        Cart c = peek(r);
        JsonObject type = cat.find("productTypes", "code", r.needQ("ProductTypeCode"));
        JsonObject k = type == null ? null : Catalogue.category(type, r.needQ("ProductCategoryCode"));
        if (k == null) throw new Refusal("Product not found");
        Item only = cat.items.get(r.q("ItemCode"));
        if (!r.q("ItemCode").isEmpty() && (only == null || only.cat != k)) throw new Refusal("Item not found");
        List<JsonElement> active = new ArrayList<>();
        for (JsonObject other : each(type, "categories")) active.add(new JsonPrimitive(str(other, "code")));
        JsonObject out = put(withTotals(c, false), "activeCategories", active, "categories", Collections.singletonList(cat.category(type, k, c, r.ar(), only)),
                "grillingPrice", 0, "isGrilled", bool(type, "isGrilled"), "itemCategoryCode", str(k, "code"), "itemTypeCode", str(type, "code"));
        JsonObject j = only == null ? new JsonObject() : cat.item(only, c, r.ar(), false, null);
        for (String key : "isAdded isPromotionalItem itemCode lineAmount promotionalDateTime promotionalDateTimedt promotionalPercentage quantity totalUnitPrice unitPrice unitPriceBeforeDiscount".split(" "))
            if (j.has(key)) out.add(key, j.get(key));
        return out;
    }

    // ---- cart ----

    JsonObject cart(Req r) {
        String owner = acc.owner(r, r.q("userid"), r.q("DeviceId"));
        Cart c = carts.get(owner);
        return summary(owner, c, optionOrDefault(r.qInt("SelectedOption")), r.ar(), lines(c).isEmpty() ? "Your cart is empty" : "");
    }

    /** Sets the quantity of the (itemCode, serviceId) line; 0 or less removes it. */
    JsonObject addToCart(Req r) {
        String owner = acc.owner(r, r.s("userId"), r.s("deviceId")), code = r.need("itemCode");
        Item i = cat.items.get(code);
        if (i == null) throw new Refusal("Unknown itemCode " + code);
        JsonObject op = option(r.i("selectedOption"));
        int svc = r.i("serviceId"), qty = r.i("quantity");
        if (Catalogue.servicePrice(i, svc) < 0) throw new Refusal("This service is not offered for this item");
        Cart c = carts.computeIfAbsent(owner, k -> new Cart(nextCart++));
        Line l = c.line(code, svc);
        if (qty <= 0) c.lines.remove(l);
        else if (bool(i.it, "outOfStock")) throw new Refusal("This item is out of stock");
        else if (!c.lines.isEmpty() && grilled(c) != i.grilled()) throw new Refusal("Grilled items cannot share a cart with other items");
        else if (l == null) c.lines.add(new Line(code, svc, qty));
        else l.qty = qty;
        return summary(owner, c, op, r.ar(), qty <= 0 ? "Item removed from cart" : l == null ? "Item added to cart" : "Cart updated");
    }

    /** The body names no item, so this empties the one cart it identifies (the user's, else the device's). */
    JsonObject deleteFromCart(Req r) { return clear(r, false); }

    /** Empties the user's cart and this device's guest cart. */
    JsonObject deleteAllCart(Req r) { return clear(r, true); }

    private JsonObject clear(Req r, boolean all) {
        String owner = acc.owner(r, r.s("userId"), r.s("deviceId"));
        for (String k : all ? new String[]{owner, "d:" + r.s("deviceId")} : new String[]{owner})
            if (carts.containsKey(k)) carts.put(k, new Cart(carts.get(k).id));
        return summary(owner, carts.get(owner), optionOrDefault(r.i("selectedOption")), r.ar(), "Your cart has been cleared");
    }

    JsonObject applyCoupon(Req r) {
        String owner = acc.owner(r, r.s("userId"), r.s("deviceId")), code = r.need("couponCode");
        Cart c = carts.get(owner);
        if (lines(c).isEmpty()) throw new Refusal("Your cart is empty");
        JsonObject cp = cat.find("coupons", "code", code);
        if (cp == null) throw new Refusal("Invalid coupon code");
        if (subtotal(c) < dbl(cp, "minimum")) throw new Refusal("This coupon needs a cart of at least KWD " + money(dbl(cp, "minimum")));
        c.coupon = str(cp, "code");
        return summary(owner, c, optionOrDefault(r.i("selectedOption")), r.ar(), "Coupon applied");
    }

    // ---- checkout, payment, receipts, orders ----

    /** Makes the order from the cart (order id = cartId), empties the cart, answers paymentUrl/receiptUrl on this stub. */
    JsonObject checkout(Req r) {
        String owner = acc.owner(r, r.s("userId"), r.s("deviceId"));
        Cart c = carts.get(owner);
        if (lines(c).isEmpty()) throw new Refusal("Your cart is empty");
        if (r.i("cartId") != 0 && r.i("cartId") != c.id) throw new Refusal("Cart " + r.i("cartId") + " not found");
        Order o = new Order();
        o.option = option(r.i("selectedOption"));
        o.cart = summary(owner, c, o.option, r.ar(), "");
        if (dbl(o.cart, "cartAmount") < dbl(o.cart, "minimumOrderAmount")) throw new Refusal(str(o.cart, "minimumOrderString"));
        o.pickup = bool(o.option, "pickup");
        JsonElement inline = r.body().get("address");
        if (!o.pickup && r.i("addressId") != 0) {
            o.address = acc.addresses.get(r.i("addressId"));
            if (o.address == null || !str(o.address, "owner").equals(owner)) throw new Refusal("Address not found");
        } else if (!o.pickup) {
            if (inline == null || !inline.isJsonObject()) throw new Refusal("address or addressId is required");
            o.address = inline.getAsJsonObject().deepCopy();
            if (str(o.address, "fullName").isEmpty()) o.address.addProperty("fullName", str(o.address, "name"));
            acc.checkAddress(o.address);
        }
        Accounts.User u = acc.userOf(owner);
        // A guest's pickup contact comes as the inline address, which a pickup order does not keep.
        JsonObject contact = o.address != null || inline == null || !inline.isJsonObject() ? o.address : inline.getAsJsonObject();
        o.mobile = Accounts.mobile(str(contact, "mobileNumber"));
        if (o.mobile.isEmpty() && u != null) o.mobile = u.mobile;
        o.collectionBy = o.pickup && u != null ? u.name : "";
        o.id = c.id;
        o.owner = owner;
        o.date = iso(now());
        o.notes = r.s("orderNotes");
        o.mode = str(cat.root.getAsJsonObject("paymentModes"), "" + r.i("paymentMode"));
        if (o.mode.isEmpty()) o.mode = "Online payment";
        orders.put(o.id, o);
        carts.remove(owner);
        notify(owner, "Order placed", "Order " + o.id + " was placed, total KWD " + money(dbl(o.cart, "grandAmount")) + ".");
        return ok("Your order has been placed, please complete the payment", "cartId", o.id,
                "paymentUrl", "http://" + r.host + "/pay/" + o.id, "receiptUrl", "http://" + r.host + "/receipt/" + o.id);
    }

    void markPaid(int id) {
        Order o = orders.get(id);
        if (o == null) throw new IllegalArgumentException("No order " + id);
        if (o.paid) return;
        o.paid = true;
        o.auth = digits(6);
        o.paymentId = digits(15);
        o.txn = digits(12);
        o.ref = "REF" + digits(9);
        notify(o.owner, "Payment received", "Payment for order " + id + " was received.");
    }

    private String digits(int n) {
        StringBuilder b = new StringBuilder().append(1 + rnd.nextInt(9));
        while (b.length() < n) b.append(rnd.nextInt(10));
        return b.toString();
    }

    /** /pay/<id>: a "status=unpaid" page until paid, then a redirect to /receipt/<id> ("status=paid"); null if no such order. */
    String page(String path, String host) {
        Order o = path.matches("/(pay|receipt)/\\d{1,9}") ? orders.get(Integer.parseInt(path.replaceAll("\\D", ""))) : null;
        boolean pay = path.startsWith("/pay/");
        if (o == null) return null;
        if (pay && o.paid) return "redirect:http://" + host + "/receipt/" + o.id;
        return "<html><head><title>Order " + o.id + "</title>" + (pay ? "<meta http-equiv=\"refresh\" content=\"3\">" : "")
                + "</head><body><h1>" + (pay ? "Payment" : "Receipt") + " for order " + o.id + "</h1><p>Amount: KWD "
                + money(dbl(o.cart, "grandAmount")) + "</p><p id=\"status\">status=" + (o.paid ? "paid" : "unpaid") + "</p></body></html>";
    }

    private static String status(Order o) { return o.paid ? "Paid" : "Pending payment"; }

    /** An order of this user (or guest device), by CartId. */
    private Order mine(Req r, String userId, String deviceId) {
        Order o = orders.get(r.qInt("CartId"));
        if (o == null || !o.owner.equals(acc.owner(r, userId, deviceId)))
            throw new Refusal("Order not found", 1, "cartId", r.qInt("CartId"), "orderDate", iso(now()));
        return o;
    }

    /** Adds the fields ReceiptResponse and OrderDetailsResponse share. */
    private JsonObject orderJson(Order o, boolean ar, JsonObject out) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject l : each(o.cart, "product")) {
            JsonObject x = o("grillingPrice", 0, "itemBrandName", str(l, "brand"), "itemService", str(l, "serviceName"));
            for (String k : "itemCode itemDescription itemImage itemName itemTypeImage lineAmount quantity totalUnitPrice unitOfMeasurement unitPrice".split(" "))
                x.add(k, l.get(k));
            items.add(x);
        }
        return put(out, "authCode", o.auth, "cartId", o.id, "collectionBy", o.collectionBy, "grandAmount", money(dbl(o.cart, "grandAmount")),
                "isPickUp", o.pickup, "notes", o.notes, "orderDate", o.date, "orderId", "" + o.id, "paymentId", o.paymentId, "paymentMode", o.mode,
                "productLists", items, "qrCodeUrl", "", "receiptAddress", o.address == null ? new JsonObject() : acc.addressJson(o.address, ar, true),
                "status", status(o), "statusId", o.paid ? 700 : 100, "storeName", t(o.option, "name", ar), "transactionId", o.txn);
    }

    /** success true (statusId 700) once paid; before that success false (statusId 100), still with the order's fields. */
    JsonObject receipt(Req r) {
        Order o = mine(r, r.q("userid"), r.q("DeviceId"));
        return put(orderJson(o, r.ar(), o.paid ? ok("Payment successful") : fail("Payment not completed", 1)),
                "mobileNumber", o.mobile, "paymentResult", o.paid ? "CAPTURED" : "NOT CAPTURED", "transactionRef", o.ref);
    }

    JsonObject orderDetails(Req r) {
        Order o = mine(r, r.needQ("userid"), "");
        JsonObject company = cat.root.getAsJsonObject("company");
        return put(orderJson(o, r.ar(), ok("")), "address", o.address == null ? "" : acc.addressText(o.address, r.ar()),
                "cartAmount", money(dbl(o.cart, "cartAmount")), "companyEmail", str(company, "email"), "companyPhone", str(company, "phone"),
                "couponAmount", money(dbl(o.cart, "couponAmount")), "deliveryAmount", money(dbl(o.cart, "deliveryCharge")),
                "orderStatus", status(o), "transactionReference", o.ref);
    }

    JsonObject orderList(Req r) {
        String owner = "u:" + acc.authed(r, r.needQ("userid")).id;
        List<JsonObject> list = new ArrayList<>();
        for (Order o : orders.values())
            if (o.owner.equals(owner))
                list.add(0, o("cartId", o.id, "grandAmount", money(dbl(o.cart, "grandAmount")), "isPickUp", o.pickup, "orderDate", o.date,
                        "orderId", "" + o.id, "paymentMode", o.mode, "status", status(o), "statusId", o.paid ? 700 : 100,
                        "storeName", t(o.option, "name", r.ar())));
        return ok(list.isEmpty() ? "No orders yet" : "", "orderList", list);
    }

    /** This user's or device's notifications, newest first, then the catalogue's general ones. */
    JsonObject notifications(Req r) {
        String owner = acc.ownerOrNull(r, r.q("userid"), r.q("DeviceId"));
        List<JsonObject> list = new ArrayList<>(owner != null && notes.containsKey(owner) ? notes.get(owner) : Collections.<JsonObject>emptyList());
        for (JsonObject n : each(cat.root, "notifications"))
            list.add(o("createdOn", str(n, "createdOn"), "message", t(n, "message", r.ar()), "title", t(n, "title", r.ar())));
        return put(list.isEmpty() ? fail("No notifications yet", 1) : ok(""), "notifications", list);
    }
}
