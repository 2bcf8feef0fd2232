// Stand-in for the shop's REST API (not the real server): the catalogue from stubapi/catalogue.json,
// its prices, the product JSON the screens read, and the read-only Info endpoints.
package app.rendafen.stubapi;

import com.google.gson.*;
import java.util.*;

final class Catalogue extends Api {
    /** One sellable size, with its type, category, origin (shown as brand) and unit of measure. */
    static final class Item {
        final JsonObject type, cat, origin, uom, it;
        final String code;
        Item(JsonObject type, JsonObject cat, JsonObject origin, JsonObject uom, JsonObject it) {
            this.type = type; this.cat = cat; this.origin = origin; this.uom = uom; this.it = it;
            code = str(it, "code");
        }
        boolean grilled() { return bool(type, "isGrilled"); }
    }

    final JsonObject root;
    final Map<String, Item> items = new LinkedHashMap<>();

    Catalogue(JsonObject root) {
        this.root = root;
        for (JsonObject t : each(root, "productTypes")) for (JsonObject c : each(t, "categories"))
            for (JsonObject g : each(c, "origins")) for (JsonObject u : each(g, "uoms"))
                for (JsonObject it : each(u, "items")) items.put(str(it, "code"), new Item(t, c, g, u, it));
    }

    JsonObject find(String list, String key, String value) {
        for (JsonObject e : each(root, list)) if (str(e, key).equalsIgnoreCase(value)) return e;
        return null;
    }

    List<JsonObject> sorted(String list) {
        List<JsonObject> l = each(root, list);
        l.sort(Comparator.comparingInt(e -> num(e, "sortOrder")));
        return l;
    }

    JsonObject option(int id) { return find("deliveryOptions", "id", String.valueOf(id)); }

    static JsonObject category(JsonObject type, String code) {
        for (JsonObject c : each(type, "categories")) if (str(c, "code").equalsIgnoreCase(code)) return c;
        return null;
    }

    /** The item's promotion while it runs (now before its "until"), else null. */
    static JsonObject promo(Item i) {
        JsonElement p = i.it.get("promo");
        return p != null && iso(now()).compareTo(str(p.getAsJsonObject(), "until")) < 0 ? p.getAsJsonObject() : null;
    }

    /** Unit price after any running promotion (percent off the list price). */
    static double price(Item i) {
        JsonObject p = promo(i);
        return r3(dbl(i.it, "price") * (100 - (p == null ? 0 : dbl(p, "percent"))) / 100);
    }

    /** A service's price on this item: 0 for none (id 0), -1 if the item does not offer it. */
    static double servicePrice(Item i, int id) {
        for (JsonObject s : each(i.it, "services")) if (num(s, "id") == id) return dbl(s, "price");
        return id == 0 ? 0 : -1;
    }

    String serviceName(int id, boolean ar) {
        JsonObject s = id == 0 ? null : find("services", "id", String.valueOf(id));
        return s == null ? "" : t(s, "name", ar);
    }

    /** Unit price with a service (id 0 = none). */
    static double unit(Item i, int svc) { return r3(price(i) + servicePrice(i, svc)); }

    /** An item as the product and cart classes read it; quantities come from the cart (may be null), or from one cart line. */
    JsonObject item(Item i, Orders.Cart c, boolean ar, boolean withServices, Orders.Line line) {
        JsonObject p = promo(i);
        int svc = line == null ? 0 : line.svc, qty = line != null ? line.qty : c == null ? 0 : c.qty(i.code, 0);
        double sp = servicePrice(i, svc), unit = unit(i, svc), list = dbl(i.it, "price");
        List<JsonObject> services = new ArrayList<>();
        for (JsonObject s : withServices ? each(i.it, "services") : Collections.<JsonObject>emptyList()) {
            int id = num(s, "id"), sq = c == null ? 0 : c.qty(i.code, id);
            double u = unit(i, id);
            services.add(o("isProductServiceSelect", sq > 0, "lineAmount", r3(u * sq), "quantity", sq, "serviceAmount", dbl(s, "price"),
                    "serviceId", id, "serviceName", serviceName(id, ar), "totalUnitPrice", u, "unitPrice", u,
                    "unitPriceBeforeDiscount", r3(list + dbl(s, "price"))));
        }
        String until = p == null ? "" : str(p, "until");
        return o("barCode", str(i.it, "barCode"), "brand", t(i.origin, "name", ar), "isAdded", c != null && c.has(i.code),
                "isGrilled", i.grilled(), "isOutofStock", bool(i.it, "outOfStock"), "isProductSelect", false, "isPromotionalItem", p != null,
                "itemCategoryCode", str(i.cat, "code"), "itemCategoryName", t(i.cat, "name", ar), "itemCode", i.code,
                "itemDescription", t(i.it, "size", ar), "itemImage", str(i.cat, "image"), "itemName", t(i.cat, "name", ar),
                "itemTypeCode", str(i.type, "code"), "itemTypeImage", str(i.type, "image"), "itemTypeName", t(i.type, "name", ar),
                "lineAmount", r3(unit * qty), "productServices", services, "promotionalDateTime", until, "promotionalDateTimedt", until,
                "promotionalPercentage", p == null ? 0 : num(p, "percent"), "quantity", qty, "serviceId", svc, "serviceName", serviceName(svc, ar),
                "servicePrice", sp, "totalUnitPrice", unit, "unitOfMeasurement", t(i.uom, "name", ar), "unitPrice", unit,
                "unitPriceBeforeDiscount", r3(list + sp), "wareHouseCode", "");
    }

    /** Category → origins (brandName) → uomCodes → productItems (sizes) → services; "only" narrows to one item's path. */
    JsonObject category(JsonObject type, JsonObject cat, Orders.Cart c, boolean ar, Item only) {
        List<JsonObject> origins = new ArrayList<>();
        for (JsonObject g : each(cat, "origins")) {
            List<JsonObject> uoms = new ArrayList<>();
            for (JsonObject u : each(g, "uoms")) {
                List<JsonObject> sizes = new ArrayList<>();
                for (JsonObject it : each(u, "items")) {
                    Item i = items.get(str(it, "code"));
                    sizes.add(put(item(i, c, ar, true, null), "isProductSelect", i == only));
                }
                if (only == null || only.uom == u)
                    uoms.add(o("isUomSelect", only != null, "productItems", sizes, "uomCode", str(u, "code"), "uomCodeName", t(u, "name", ar)));
            }
            if (only == null || only.origin == g) origins.add(o("brandName", t(g, "name", ar), "isBrandSelect", only != null, "uomCodes", uoms));
        }
        return o("hasProduct", !origins.isEmpty(), "isActive", true, "isGrilled", bool(type, "isGrilled"), "product", origins,
                "productCategoryCode", str(cat, "code"), "productCategoryImage", str(cat, "image"), "productCategoryName", t(cat, "name", ar));
    }

    static JsonObject typeJson(JsonObject t, boolean ar) {
        return o("isGrilled", bool(t, "isGrilled"), "productTypeCode", str(t, "code"), "productTypeImage", str(t, "image"),
                "productTypeName", t(t, "name", ar));
    }

    JsonObject productTypes(Req r) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject t : each(root, "productTypes")) l.add(typeJson(t, r.ar()));
        return ok("", "productTypes", l);
    }

    JsonObject areas(Req r) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject e : sorted("areas")) l.add(o("id", num(e, "id"), "name", t(e, "name", r.ar()), "sortOrder", num(e, "sortOrder")));
        return ok("", "shoppingAreas", l);
    }

    JsonObject stores(Req r) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject s : sorted("stores")) {
            List<JsonObject> mails = new ArrayList<>(), phones = new ArrayList<>();
            for (JsonObject m : each(s, "emails")) mails.add(o("storeEmail_Address", str(m, "v"), "storeEmail_SortOrder", mails.size() + 1));
            for (JsonObject p : each(s, "phones"))
                phones.add(o("storePhone_IsFax", bool(p, "fax"), "storePhone_Number", str(p, "number"), "storePhone_SortOrder", phones.size() + 1));
            l.add(o("storeDetail", o("store_Address", t(s, "address", r.ar()), "store_Id", num(s, "id"),
                    "store_LocationCoordinates", str(s, "coordinates"), "store_MapUrl", str(s, "mapUrl"), "store_MapUrlWeb", str(s, "mapUrlWeb"),
                    "store_Name", t(s, "name", r.ar()), "store_SortOrder", num(s, "sortOrder")), "storeEmail", mails, "storePhone", phones));
        }
        return ok("", "storeLists", l);
    }

    /** Delivery options (IsPickUp=false, mode 1) or pickup stores (IsPickUp=true, mode 0). */
    JsonObject options(Req r) {
        String v = r.needQ("IsPickUp").toLowerCase(Locale.ROOT);
        if (!v.equals("true") && !v.equals("false")) throw new Refusal("IsPickUp must be true or false");
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject op : sorted("deliveryOptions"))
            if (bool(op, "pickup") == v.equals("true"))
                l.add(o("id", num(op, "id"), "name", t(op, "name", r.ar()), "nameArabic", str(op, "nameAr"), "nameEnglish", str(op, "name"),
                        "sortOrder", num(op, "sortOrder"), "wareHouseCode", str(op, "wareHouseCode"), "wareHouseId", str(op, "wareHouseId")));
        return ok("", "mode", v.equals("true") ? 0 : 1, "options", l);
    }

    /** Rich-text pages by param: 1 about us, 2 terms, 3 payment terms. */
    JsonObject richText(Req r) {
        JsonObject page = root.getAsJsonObject("pages").getAsJsonObject(String.valueOf(r.qInt("param")));
        if (page == null) throw new Refusal("Unknown page " + r.q("param"));
        return ok("", "details", r.ar() && !str(page, "ar").isEmpty() ? str(page, "ar") : str(page, "en"));
    }
}
