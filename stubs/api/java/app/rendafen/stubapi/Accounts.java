// Stand-in for the shop's REST API (not the real server): users in memory (register, OTP, login,
// Bearer tokens, profile, password, profile image, delete) and their addresses.
package app.rendafen.stubapi;

import com.google.gson.*;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.regex.*;

final class Accounts extends Api {
    /** Every account's password until changed: the app's fixed password_static string. */
    static final String DEFAULT_PASSWORD = "static-password";

    static final class User {
        final String id;
        String name = "", email = "", mobile = "", password = DEFAULT_PASSWORD, image = "";
        boolean verified;
        final Set<String> tokens = new HashSet<>();
        User(String id) { this.id = id; }
    }

    /** An OTP request: requestId, the number it went to, and whether it is for login or registration. */
    static final class Otp {
        final int id;
        final String mobile;
        final boolean login;
        String code;
        Otp(int id, String mobile, boolean login) { this.id = id; this.mobile = mobile; this.login = login; }
    }

    final Catalogue cat;
    Orders orders;
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<Integer, Otp> otps = new HashMap<>();
    final Map<String, String> lastOtp = new HashMap<>();
    final Map<Integer, JsonObject> addresses = new LinkedHashMap<>();
    final Map<String, byte[]> images = new HashMap<>();
    private final Random rnd = new Random();
    private int nextUser = 1001, nextOtp = 5001, nextAddress = 1, nextImage = 1;

    Accounts(Catalogue cat) { this.cat = cat; }

    /** Digits only, no leading zeros (the app sends most numbers as Int). */
    static String mobile(String raw) { return raw == null ? "" : raw.replaceAll("\\D", "").replaceFirst("^0+", ""); }

    static String needMobile(String field, String raw) {
        String m = need(field, mobile(raw));
        if (m.length() != 8) throw new Refusal(field + " must have 8 digits");
        return m;
    }

    static long number(String m) { return m.isEmpty() ? 0 : Long.parseLong(m); }

    static String email(String e) {
        if (!e.isEmpty() && !e.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Refusal("Invalid email address");
        return e;
    }

    User byMobile(String m) {
        for (User u : users.values()) if (u.mobile.equals(m)) return u;
        return null;
    }

    /** The user behind a userid; the request must carry "Authorization: Bearer <token>" issued to that user. */
    User authed(Req r, String userId) {
        User u = users.get(userId);
        if (u == null) throw new Refusal("Unknown user");
        String auth = r.header("Authorization");
        if (!auth.regionMatches(true, 0, "Bearer ", 0, 7) || !u.tokens.contains(auth.substring(7).trim()))
            throw new Refusal("Unauthorized: missing or invalid Bearer token", 401);
        return u;
    }

    /** Who owns a cart, address or order: "u:<userid>" when a userid is sent, else "d:<deviceId>". */
    String owner(Req r, String userId, String deviceId) {
        if (!userId.isEmpty()) return "u:" + authed(r, userId).id;
        return "d:" + need("userid or deviceId", deviceId);
    }

    String ownerOrNull(Req r, String userId, String deviceId) {
        return userId.isEmpty() && deviceId.isEmpty() ? null : owner(r, userId, deviceId);
    }

    User userOf(String owner) { return owner.startsWith("u:") ? users.get(owner.substring(2)) : null; }

    // ---- OTP, register, login ----

    private JsonObject sendOtp(Otp o, String msg) {
        o.code = String.valueOf(1000 + rnd.nextInt(9000));
        otps.put(o.id, o);
        lastOtp.put(o.mobile, o.code);
        System.out.println("[stubapi] OTP for " + o.mobile + ": " + o.code + " (requestId " + o.id + ")");
        return ok(msg + o.mobile, "requestId", o.id);
    }

    private User checkOtp(Req r, boolean login) {
        Otp o = otps.get(r.i("requestID"));
        if (o == null || o.login != login) throw new Refusal("Unknown or expired requestID");
        if (!o.code.equals(need("otpCode", r.i("otpCode") == 0 ? "" : String.valueOf(r.i("otpCode"))))) throw new Refusal("Invalid OTP");
        otps.remove(o.id);
        User u = byMobile(o.mobile);
        if (u == null) throw new Refusal("Unknown user");
        u.verified = true;
        return u;
    }

    JsonObject register(Req r) {
        String name = r.need("fullName"), mail = email(r.s("email")), m = needMobile("mobileNumber", r.s("mobileNumber"));
        User u = byMobile(m);
        if (u != null && u.verified) throw new Refusal("This mobile number is already registered");
        if (u == null) users.put((u = new User("u" + nextUser++)).id, u);
        u.mobile = m;
        u.name = name;
        u.email = mail;
        return sendOtp(new Otp(nextOtp++, m, false), "An OTP has been sent to ");
    }

    JsonObject resendOtp(Req r) {
        Otp o = otps.get(r.i("requestID"));
        if (o == null) throw new Refusal("Unknown or expired requestID");
        return sendOtp(o, "A new OTP has been sent to ");
    }

    JsonObject verifyOtp(Req r) {
        checkOtp(r, false);
        return ok("Your mobile number is verified", "requestId", r.i("requestID"));
    }

    JsonObject loginPhone(Req r) {
        String m = needMobile("mobileNumber", r.s("mobileNumber"));
        if (byMobile(m) == null) throw new Refusal("No account with this mobile number, please register");
        return sendOtp(new Otp(nextOtp++, m, true), "An OTP has been sent to ");
    }

    JsonObject loginVerify(Req r) { return session(checkOtp(r, true), r.s("deviceId")); }

    /** Password login (LoginUpdateRequest): username is the mobile number. */
    JsonObject login(Req r) {
        String m = needMobile("username", r.s("username")), pw = r.need("password");
        User u = byMobile(m);
        if (u == null) throw new Refusal("Unknown user");
        if (!u.verified) throw new Refusal("This mobile number is not verified yet");
        // The app renews a signed-in session with the session's token as the password: a Bearer
        // token issued to this user stands for the password then.
        String auth = r.header("Authorization");
        boolean renewal = auth.regionMatches(true, 0, "Bearer ", 0, 7) && u.tokens.contains(auth.substring(7).trim());
        if (!renewal && !u.password.equals(pw)) throw new Refusal("Invalid mobile number or password");
        return session(u, r.s("deviceId"));
    }

    /** A new token (LoginVerifyResponse); a guest cart held under the deviceId moves to the user. */
    private JsonObject session(User u, String deviceId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        u.tokens.add(token);
        if (!deviceId.isEmpty()) orders.adoptDeviceCart(deviceId, "u:" + u.id);
        return ok("Welcome " + u.name, "email", u.email, "expiration", iso(now() + 30L * 86400000), "fullName", u.name,
                "mobileNumber", number(u.mobile), "profileImage", u.image, "token", token, "userId", u.id);
    }

    // ---- profile ----

    JsonObject updateProfile(Req r) {
        User u = authed(r, r.need("userid"));
        String name = r.need("fullName"), mail = email(r.s("email")), m = needMobile("mobileNumber", r.s("mobileNumber"));
        if (byMobile(m) != null && byMobile(m) != u) throw new Refusal("This mobile number is already in use");
        u.name = name;
        u.email = mail;
        u.mobile = m;
        return ok("Your profile has been updated", "requestId", 0);
    }

    JsonObject changePassword(Req r) {
        User u = authed(r, r.need("userId"));
        if (!u.password.equals(r.need("oldPassword"))) throw new Refusal("Current password is incorrect");
        if (r.need("newPassword").length() < 6) throw new Refusal("New password must have at least 6 characters");
        u.password = r.s("newPassword");
        return ok("Your password has been changed", "userId", u.id);
    }

    JsonObject deleteUser(Req r) {
        User u = authed(r, r.needQ("userid"));
        users.remove(u.id);
        addresses.values().removeIf(a -> str(a, "owner").equals("u:" + u.id));
        orders.forget("u:" + u.id);
        return ok("Your account has been deleted");
    }

    /** Multipart parts "profileImage" (a jpg/png/gif/jpeg file) and "userid"; the bytes are served at filePath. */
    JsonObject uploadImage(Req r) {
        Matcher bm = Pattern.compile("(?i)^multipart/form-data;.*boundary=\"?([^\";]+)").matcher(r.header("Content-Type"));
        if (!bm.find()) throw new Refusal("Expected a multipart/form-data body");
        String body = new String(r.body, StandardCharsets.ISO_8859_1), userId = "", file = null, fileName = "";
        for (String part : body.split("--" + Pattern.quote(bm.group(1).trim()))) {
            int split = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("(?i)[; ]name=\"([^\"]*)\"").matcher(split < 0 ? "" : part.substring(0, split));
            if (!name.find() || !part.endsWith("\r\n")) continue;
            String data = part.substring(split + 4, part.length() - 2);
            if (name.group(1).equals("userid")) userId = new String(data.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8).trim();
            if (name.group(1).equals("profileImage")) {
                file = data;
                Matcher f = Pattern.compile("(?i)filename=\"([^\"]*)\"").matcher(part.substring(0, split));
                fileName = f.find() ? f.group(1) : "";
            }
        }
        User u = authed(r, need("userid", userId));
        String ext = fileName.substring(fileName.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        need("profileImage", file == null ? "" : file);
        if (!fileName.contains(".") || !ext.matches("jpg|png|gif|jpeg"))
            throw new Refusal("Only jpg, png, gif or jpeg images are accepted");
        String name = "profile-" + u.id + "-" + nextImage++ + "." + ext;
        images.put(name, file.getBytes(StandardCharsets.ISO_8859_1));
        u.image = "/uploads/" + name;
        return ok("Your profile picture has been updated", "filePath", u.image);
    }

    // ---- addresses ----

    /** Refuses an address without a name, a known area, block, street, and house number or building and flat. */
    void checkAddress(JsonObject a) {
        need("fullName", str(a, "fullName"));
        if (cat.find("areas", "id", str(a, "area")) == null) throw new Refusal(num(a, "area") == 0 ? "area is required" : "Unknown area");
        for (String k : (bool(a, "isAppartment") ? "block street buildingNumber flatNumber" : "block street houseNumber").split(" ")) need(k, str(a, k));
    }

    private static final String[] TEXT = "fullName houseNumber flatNumber floorNumber buildingNumber avenue block street email".split(" ");

    /** AddressListResponse.Addresse, or (receipt) the receipt's receiptAddress. */
    JsonObject addressJson(JsonObject a, boolean ar, boolean receipt) {
        JsonObject area = cat.find("areas", "id", str(a, "area")), j = o("area", area == null ? "" : t(area, "name", ar));
        for (String k : TEXT) j.addProperty(k, str(a, k));
        put(j, "isAppartment", bool(a, "isAppartment"), "mobileNumber", number(mobile(str(a, "mobileNumber"))));
        return receipt ? j : put(j, "areaId", num(a, "area"), "id", num(a, "addressid"), "notes", str(a, "notes"));
    }

    /** One line, for OrderDetailsResponse.address. */
    String addressText(JsonObject a, boolean ar) {
        StringJoiner s = new StringJoiner(", ");
        JsonObject j = addressJson(a, ar, true);
        for (String k : "fullName houseNumber flatNumber floorNumber buildingNumber avenue block street area".split(" "))
            if (!str(j, k).isEmpty()) s.add(k.matches("fullName|area") ? str(j, k) : k.replace("Number", "") + " " + str(j, k));
        return s.toString();
    }

    List<JsonObject> addressesOf(String owner, boolean ar) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject a : addresses.values()) if (str(a, "owner").equals(owner)) l.add(addressJson(a, ar, false));
        return l;
    }

    /** addressid 0 adds, else updates that address of the same owner (userid, or deviceId for guests). */
    JsonObject saveAddress(Req r) {
        String owner = owner(r, r.s("userid"), r.s("deviceId"));
        int id = r.i("addressid");
        if (id != 0 && (addresses.get(id) == null || !str(addresses.get(id), "owner").equals(owner))) throw new Refusal("Address not found");
        JsonObject a = r.body().deepCopy();
        checkAddress(a);
        put(a, "mobileNumber", needMobile("mobileNumber", r.s("mobileNumber")), "owner", owner, "addressid", id == 0 ? nextAddress++ : id);
        addresses.put(num(a, "addressid"), a);
        return ok(id == 0 ? "Address added" : "Address updated");
    }

    JsonObject addressList(Req r) {
        User u = authed(r, r.needQ("userid"));
        return ok("", "addresses", addressesOf("u:" + u.id, r.ar()), "userId", u.id);
    }

    JsonObject deleteAddress(Req r) {
        User u = authed(r, r.need("userid"));
        JsonObject a = addresses.get(r.i("addressid"));
        if (a == null || !str(a, "owner").equals("u:" + u.id)) throw new Refusal("Address not found");
        addresses.remove(r.i("addressid"));
        return ok("Address deleted", "addresses", addressesOf("u:" + u.id, r.ar()), "userId", u.id);
    }
}
