/*
 * State and rules of the API server replacement (see ApiServer): users, SMS codes and tokens,
 * catalogue, favourites, coupons, orders and payments, gifts, VIP, messages and feedback. One method
 * per endpoint; replies are maps in the BaseJson convention (error_code 0 = ok, error_desc).
 * Callers hold the lock (synchronized on this instance).
 */
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

final class Backend {
    private static final String ALIPAY = "alipay.app", WXPAY = "wxpay.app";
    private static final int LOGIN = 401, BAD = 400, MISSING = 404;
    private static final long DAY = 86400;

    /** A business failure: becomes {error_code, error_desc} with HTTP 200. */
    private static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String desc) {
            super(desc);
            this.code = code;
        }
    }

    private static final class User {
        int id, sex, companyId, payCount, carCategory;
        String mobile, salt = "", pwHash = "", nickname, avatar = "";
        long regTime, vipStart, vipEnd;
        boolean scanPending;
    }

    private static final class Sms {
        String code;
        long sent, expires;
    }

    private static final class Order {
        int id, userId, productId, shopId, status, payType, couponId;
        String sn, riseId;
        BigDecimal original, total;
        long created, payTime, finishAt;
        boolean reviewed, deleted;
    }

    private static final class Rise {
        String id;
        int orderId;
        BigDecimal amount;
        boolean paid;
    }

    private static final class Payment {
        String id, kind, target, code;
        int userId;
        BigDecimal amount;
        boolean paid;
    }

    private static final class Coupon {
        int id, userId, typeId;
        long useTime;
    }

    private static final class Gift {
        int id, userId, templateId;
        long end, usedAt;
    }

    private static final class Review {
        int shopId, productId, userId, grade;
        String nickname, content;
        List<String> paths;
        long created;
        boolean anonymous;
    }

    private static final class Msg {
        int type, userId;
        String title, description, content, url, image;
        long time;
    }

    final String base;
    private final JsonObject seed;
    private final long started = now();
    private final SecureRandom random = new SecureRandom();
    private final Map<Integer, JsonObject> shops = new LinkedHashMap<>(), products = new LinkedHashMap<>(),
            couponTypes = new LinkedHashMap<>(), giftTemplates = new LinkedHashMap<>();
    private final Map<Integer, Integer> parentCategory = new HashMap<>();
    private final Map<String, JsonObject> members = new HashMap<>();
    private final Map<Integer, JsonObject> companies = new HashMap<>();

    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, Sms> sms = new HashMap<>();
    private final Map<Integer, Order> orders = new LinkedHashMap<>();
    private final Map<String, Rise> rises = new HashMap<>();
    private final Map<String, Payment> payments = new LinkedHashMap<>();
    private final Map<Integer, Coupon> coupons = new LinkedHashMap<>();
    private final Map<Integer, Gift> gifts = new LinkedHashMap<>();
    private final Map<Integer, Map<Integer, Long>> favourites = new HashMap<>();
    private final List<Review> reviews = new ArrayList<>();
    private final List<Msg> messages = new ArrayList<>();
    private final List<Map<String, Object>> feedback = new ArrayList<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private int seq = 1000;
    private String lastPayment;

    Backend(JsonObject seed, String base) {
        this.seed = seed;
        this.base = base;
        for (JsonElement e : seed.getAsJsonArray("shops")) shops.put(i(e, "id"), e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("products")) products.put(i(e, "id"), e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("coupon_types")) couponTypes.put(i(e, "id"), e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("gift_templates")) giftTemplates.put(i(e, "id"), e.getAsJsonObject());
        for (JsonElement c : seed.getAsJsonArray("categories")) {
            for (JsonElement sub : c.getAsJsonObject().getAsJsonArray("subs")) parentCategory.put(i(sub, "id"), i(c, "id"));
        }
        for (JsonElement c : seed.getAsJsonArray("companies")) {
            companies.put(i(c, "id"), c.getAsJsonObject());
            for (JsonElement m : c.getAsJsonObject().getAsJsonArray("members")) {
                JsonObject member = m.getAsJsonObject().deepCopy();
                member.addProperty("company", i(c, "id"));
                members.put(s(m, "mobile"), member);
            }
        }
        for (JsonElement e : seed.getAsJsonArray("reviews")) {
            Review r = new Review();
            r.shopId = i(e, "shop");
            r.productId = i(e, "product");
            r.grade = i(e, "grade");
            r.nickname = s(e, "nickname");
            r.content = s(e, "content");
            r.paths = new ArrayList<>();
            for (JsonElement p : e.getAsJsonObject().getAsJsonArray("images")) r.paths.add(p.getAsString());
            r.created = started - i(e, "days_ago") * DAY;
            reviews.add(r);
        }
        for (JsonElement e : seed.getAsJsonArray("messages")) {
            addMessage(0, i(e, "type"), s(e, "title"), s(e, "description"), s(e, "content"), s(e, "url"), s(e, "image"))
                    .time = started - i(e, "days_ago") * DAY;
        }
    }

    // ---- entry points ----

    /** The reply to an API path, null when the path is not served. */
    Map<String, Object> call(String path, ApiServer.Req r) {
        Map<String, Object> reply = map("error_code", 0, "error_desc", "");
        try {
            Map<String, Object> payload = dispatch(path, r);
            if (payload == null) return null;
            reply.putAll(payload);
        } catch (Fail f) {
            reply.put("error_code", f.code);
            reply.put("error_desc", f.getMessage());
            // the app reads these without checking success
            if (path.equals("ecapi.order.get")) reply.put("order", map());
            if (path.equals("ecapi.scan.status")) reply.put("scan_status", "0");
        }
        return reply;
    }

    private Map<String, Object> dispatch(String path, ApiServer.Req r) {
        switch (path) {
            case "ecapi.auth.mobile.send": return sendSms(r);
            case "ecapi.auth.mobile.verify": return verifyMobile(r);
            case "ecapi.auth.mobile.signup": return signUp(r);
            case "ecapi.auth.signin": return signIn(r);
            case "ecapi.auth.mobile.signin": return smsSignIn(r);
            case "ecapi.auth.mobile.reset": return resetPassword(r);
            case "ecapi.user.profile.get": return map("user", userInfo(login(r)));
            case "ecapi.user.profile.update": return updateProfile(r);
            case "ecapi.user.avatar.upload": return uploadAvatar(r);
            case "ecapi.phone.banner.list": return banners();
            case "ecapi.recommend.list": return launchAds();
            case "vip.receive": return adverts(r);
            case "vip.list": return vipList();
            case "ecapi.category.list": return categories(r);
            case "ecapi.shop.list": return r.s("shop").isEmpty() ? shopList(r) : shopDetail(r);
            case "ecapi.product.list": return productList(r);
            case "ecapi.review.product.list": return reviewList(r);
            case "ecapi.shop.like": return like(r, true);
            case "ecapi.shop.unlike": return like(r, false);
            case "ecapi.shop.liked.list": return likedList(r);
            case "ecapi.bonus.index": return couponCentre(r);
            case "ecapi.bonus.add": return claimCoupon(r);
            case "ecapi.bonus.list": return userCoupons(r);
            case "ecapi.order.bonus": return useCoupon(r);
            case "ecapi.order.create": return createOrder(r);
            case "ecapi.payment.pay": return payOrder(r);
            case "ecapi.payment.pay.vip": return payVip(r);
            case "ecapi.order.list": return orderList(r);
            case "ecapi.order.get": return map("order", orderJson(ownOrder(login(r), r.s("order"))));
            case "ecapi.order.delete": return deleteOrder(r);
            case "ecapi.order.review": return review(r);
            case "ecapi.gift.index": return giftList(r);
            case "ecapi.scan.status": return scanStatus(r);
            case "ecapi.message.index": return messageIndex(r);
            case "ecapi.message.list": return messageList(r);
            case "ecapi.feedback.post": return feedback(r);
            case "merchant.writeoff": return writeOff(r.s("code"));
            default: return null;
        }
    }

    String lastSmsCode(String mobile) {
        Sms code = sms.get(mobile);
        return code == null || code.expires < now() ? null : code.code;
    }

    String lastPaymentId() {
        return lastPayment;
    }

    List<Map<String, Object>> sentFeedback() {
        return new ArrayList<>(feedback);
    }

    byte[] upload(String path) {
        return uploads.get(path);
    }

    // ---- accounts ----

    private Map<String, Object> sendSms(ApiServer.Req r) {
        String mobile = mobile(r);
        Sms old = sms.get(mobile);
        need(old == null || now() - old.sent >= 60, BAD, "验证码发送太频繁，请稍后再试");
        Sms code = new Sms();
        code.code = String.format("%06d", random.nextInt(1000000));
        code.sent = now();
        code.expires = code.sent + 300;
        sms.put(mobile, code);
        System.out.println("[apiserver] SMS to " + mobile + ": " + code.code);
        return map();
    }

    private Map<String, Object> verifyMobile(ApiServer.Req r) {
        need(byMobile(mobile(r)) == null, BAD, "该手机号已注册");
        return map();
    }

    private Map<String, Object> signUp(ApiServer.Req r) {
        String mobile = mobile(r);
        need(byMobile(mobile) == null, BAD, "该手机号已注册");
        checkPassword(r.s("password"));
        takeCode(mobile, r.s("code"));
        setPassword(newUser(mobile), r.s("password"));
        return map();
    }

    private Map<String, Object> signIn(ApiServer.Req r) {
        User u = byMobile(r.s("username"));
        need(u != null && !u.pwHash.isEmpty() && u.pwHash.equals(hash(u.salt + r.s("password"))), BAD, "手机号或密码错误");
        return loginReply(u);
    }

    private Map<String, Object> smsSignIn(ApiServer.Req r) {
        String mobile = mobile(r);
        takeCode(mobile, r.s("code"));
        User u = byMobile(mobile);
        return loginReply(u != null ? u : newUser(mobile));
    }

    private Map<String, Object> resetPassword(ApiServer.Req r) {
        User u = byMobile(mobile(r));
        need(u != null, MISSING, "该手机号未注册");
        checkPassword(r.s("password"));
        takeCode(u.mobile, r.s("code"));
        setPassword(u, r.s("password"));
        tokens.values().removeIf(id -> id == u.id);
        return map();
    }

    private Map<String, Object> updateProfile(ApiServer.Req r) {
        User u = login(r);
        String nickname = r.s("nickname"), sex = r.s("sex");
        need(!nickname.isEmpty() && nickname.length() <= 20, BAD, "昵称须为1到20个字");
        need(sex.isEmpty() || sex.matches("[012]"), BAD, "性别不正确");
        u.nickname = nickname;
        if (!sex.isEmpty()) u.sex = Integer.parseInt(sex);
        return map();
    }

    private Map<String, Object> uploadAvatar(ApiServer.Req r) {
        User u = login(r);
        ApiServer.Part p = r.parts.stream().filter(x -> x.name.equals("avatar")).findFirst().orElse(null);
        need(p != null && p.data.length > 0 && p.type.startsWith("image/"), BAD, "请选择图片");
        need(p.data.length <= 5 << 20, BAD, "图片不能超过5MB");
        u.avatar = "uploads/avatar/" + u.id + "_" + System.currentTimeMillis() + ".png";
        uploads.put(u.avatar, p.data);
        return map();
    }

    private User newUser(String mobile) {
        User u = new User();
        u.id = users.size() + 1;
        u.mobile = mobile;
        u.nickname = "用户" + mobile.substring(mobile.length() - 4);
        u.regTime = now();
        JsonObject member = members.get(mobile);
        if (member != null) {
            u.companyId = i(member, "company");
            u.payCount = i(member, "pay_count");
            u.carCategory = i(member, "car_category");
        }
        users.put(u.id, u);
        return u;
    }

    private Map<String, Object> loginReply(User u) {
        byte[] b = new byte[16];
        random.nextBytes(b);
        String token = hex(b);
        tokens.put(token, u.id);
        return map("token", token, "user", map("id", u.id, "username", u.mobile, "nickname", u.nickname,
                "mobile", u.mobile, "sex", u.sex, "money", "0.00", "birthday", "", "reg_time", u.regTime,
                "is_auth", false, "is_completed", u.sex != 0 && !u.avatar.isEmpty(), "is_shop", 0));
    }

    private Map<String, Object> userInfo(User u) {
        JsonObject company = companies.get(u.companyId);
        return map("id", u.id, "username", u.mobile, "nickname", u.nickname, "mobile", u.mobile,
                "avatar", url(u.avatar), "sex", u.sex, "money", "0.00", "is_vip", vip(u) ? 1 : 0,
                "vip_start_time", u.vipStart, "vip_end_time", u.vipEnd, "company_id", String.valueOf(u.companyId),
                "company_pay_count", String.valueOf(u.payCount), "car_category", u.carCategory,
                "manager_phone", company != null ? s(company, "manager_phone") : s(seed, "service_phone"),
                "bonus_num", usableCoupons(u, -1).size());
    }

    private String mobile(ApiServer.Req r) {
        String mobile = r.s("mobile");
        need(mobile.matches("1\\d{10}"), BAD, "手机号格式不正确");
        return mobile;
    }

    private void checkPassword(String password) {
        need(password.length() >= 6, BAD, "密码至少6位");
    }

    /** The code must be the one last sent to this mobile and not expired; it is used up. */
    private void takeCode(String mobile, String code) {
        Sms sent = sms.get(mobile);
        need(sent != null && sent.expires >= now() && sent.code.equals(code), BAD, "验证码错误或已过期");
        sms.remove(mobile);
    }

    private void setPassword(User u, String password) {
        byte[] salt = new byte[8];
        random.nextBytes(salt);
        u.salt = hex(salt);
        u.pwHash = hash(u.salt + password);
    }

    private User byMobile(String mobile) {
        return users.values().stream().filter(u -> u.mobile.equals(mobile)).findFirst().orElse(null);
    }

    private User me(ApiServer.Req r) {
        Integer id = r.token == null ? null : tokens.get(r.token);
        return id == null ? null : users.get(id);
    }

    private User login(ApiServer.Req r) {
        User u = me(r);
        need(u != null, LOGIN, "请先登录");
        return u;
    }

    private boolean vip(User u) {
        return u != null && u.vipEnd > now();
    }

    // ---- catalogue ----

    private Map<String, Object> banners() {
        List<Object> list = new ArrayList<>();
        for (JsonElement b : seed.getAsJsonArray("banners")) list.add(map("url", url(s(b, "image")), "bonus_link", s(b, "bonus_link")));
        return map("banners", list);
    }

    private Map<String, Object> launchAds() {
        List<Object> list = new ArrayList<>();
        for (JsonElement a : seed.getAsJsonArray("launch_ads")) {
            list.add(map("image", url(s(a, "image")), "url", s(a, "url"), "is_jump", i(a, "is_jump"), "app_type", i(a, "app_type")));
        }
        return map("list", list);
    }

    /** The popup adverts for this user; the VIP promotion only for anonymous and non-VIP users. */
    private Map<String, Object> adverts(ApiServer.Req r) {
        User u = users.get(toInt(r.s("user_id")));
        List<Object> list = new ArrayList<>();
        for (JsonElement a : seed.getAsJsonArray("adverts")) {
            if (s(a, "audience").equals("nonvip") && vip(u)) continue;
            list.add(map("type", i(a, "type"), "image", url(s(a, "image")), "word", s(a, "word"), "title", s(a, "title"), "url", s(a, "url")));
        }
        return map("data", list);
    }

    private Map<String, Object> vipList() {
        Map<String, Object> m = map();
        for (Map.Entry<String, JsonElement> g : seed.getAsJsonObject("vip_grades").entrySet()) {
            m.put(s(g.getValue(), "key"), map("name", s(g.getValue(), "name"), "price", s(g.getValue(), "price"), "content", s(g.getValue(), "content")));
        }
        return m;
    }

    private Map<String, Object> categories(ApiServer.Req r) {
        List<Object> list = new ArrayList<>();
        for (JsonElement c : seed.getAsJsonArray("categories")) {
            List<Object> subs = new ArrayList<>();
            for (JsonElement sub : c.getAsJsonObject().getAsJsonArray("subs")) subs.add(map("id", i(sub, "id"), "name", s(sub, "name")));
            list.add(map("id", i(c, "id"), "name", s(c, "name"), "categories", subs));
        }
        Map<String, Object> m = map();
        m.put("categories", page(m, list, r, 50));
        return m;
    }

    private Map<String, Object> shopList(ApiServer.Req r) {
        String keyword = r.s("keyword"), sort = r.s("is_sort");
        int category = toInt(r.s("c_id"));
        Double lat = toDouble(r.s("latitude")), lng = toDouble(r.s("longitude"));
        List<JsonObject> list = shops.values().stream()
                .filter(s -> keyword.isEmpty() || s(s, "name").contains(keyword) || s(s, "address").contains(keyword))
                .filter(s -> category <= 0 || products.values().stream().anyMatch(p -> i(p, "shop") == i(s, "id")
                        && (i(p, "category") == category || parentCategory.getOrDefault(i(p, "category"), 0) == category)))
                .collect(Collectors.toList());
        Comparator<JsonObject> order;
        if (lat != null && lng != null && (sort.isEmpty() || sort.equals("1"))) {
            double la = lat, ln = lng;
            order = Comparator.comparingDouble(s -> distance(la, ln, d(s, "latitude"), d(s, "longitude")));
        } else if (sort.equals("1") || sort.equals("2")) {
            order = sort.equals("1") ? Comparator.comparingDouble(s -> rank(i(s, "id"))) : Comparator.comparingInt(s -> buyNumber(i(s, "id")));
            if (!r.s("sort").equals("asc")) order = order.reversed();
        } else {
            order = Comparator.comparingInt(s -> i(s, "id"));
        }
        list.sort(order);
        Map<String, Object> m = map();
        m.put("result", page(m, list, r, 10).stream().map(s -> map("id", i(s, "id"), "username", s(s, "name"),
                "address", s(s, "address"), "shop_time", s(s, "shop_time"), "rank", rankText(i(s, "id")),
                "buy_number", buyNumber(i(s, "id")), "latitude", d(s, "latitude"), "longitude", d(s, "longitude"),
                "img_list", urls(s.getAsJsonArray("images")))).collect(Collectors.toList()));
        return m;
    }

    private Map<String, Object> shopDetail(ApiServer.Req r) {
        JsonObject s = shops.get(toInt(r.s("shop")));
        need(s != null, MISSING, "门店不存在");
        int id = i(s, "id");
        User u = me(r);
        List<Object> groups = new ArrayList<>();
        for (JsonElement c : seed.getAsJsonArray("categories")) {
            List<Object> goods = products.values().stream()
                    .filter(p -> i(p, "shop") == id && parentCategory.getOrDefault(i(p, "category"), 0) == i(c, "id"))
                    .map(p -> map("id", i(p, "id"), "name", s(p, "name"), "price", s(p, "price"), "current_price", s(p, "current_price"),
                            "goods_desc", s(p, "desc"), "category", i(p, "category"), "rise_money", d(p, "rise_money")))
                    .collect(Collectors.toList());
            if (!goods.isEmpty()) groups.add(map("cat", s(c, "name"), "thumbs", url(s(c, "icon")), "goods", goods));
        }
        return map("result", map("id", id, "username", s(s, "name"), "address", s(s, "address"), "shop_time", s(s, "shop_time"),
                "office_phone", s(s, "office_phone"), "rank", rankText(id), "buy_number", String.valueOf(buyNumber(id)),
                "is_like", u != null && favourites.getOrDefault(u.id, Map.of()).containsKey(id) ? 1 : 0,
                "latitude", d(s, "latitude"), "longitude", d(s, "longitude"), "img_list", urls(s.getAsJsonArray("images")), "goods", groups));
    }

    private Map<String, Object> productList(ApiServer.Req r) {
        int shop = toInt(r.s("shop")), category = toInt(r.s("category"));
        String keyword = r.s("keyword");
        User u = me(r);
        List<JsonObject> list = products.values().stream()
                .filter(p -> shop <= 0 || i(p, "shop") == shop)
                .filter(p -> category <= 0 || i(p, "category") == category || parentCategory.getOrDefault(i(p, "category"), 0) == category)
                .filter(p -> keyword.isEmpty() || s(p, "name").contains(keyword))
                .collect(Collectors.toList());
        Map<String, Object> m = map();
        m.put("products", page(m, list, r, 50).stream().map(p -> {
            int id = i(p, "id"), sid = i(p, "shop");
            List<Review> rs = reviews.stream().filter(x -> x.productId == id).collect(Collectors.toList());
            long good = rs.stream().filter(x -> x.grade >= 4).count();
            return map("id", id, "name", s(p, "name"), "category", i(p, "category"), "goods_desc", s(p, "desc"),
                    "price", s(p, "price"), "current_price", s(p, "current_price"), "rise_money", d(p, "rise_money"),
                    "original_img", url(s(p, "img")), "s_id", sid, "s_name", s(shops.get(sid), "name"),
                    "is_liked", u != null && favourites.getOrDefault(u.id, Map.of()).containsKey(sid) ? 1 : 0,
                    "comment_count", rs.size(), "review_rate", rs.isEmpty() ? "" : (100 * good / rs.size()) + "%");
        }).collect(Collectors.toList()));
        return m;
    }

    private Map<String, Object> reviewList(ApiServer.Req r) {
        int product = toInt(r.s("product")), shop = toInt(r.s("shop")), grade = toInt(r.s("grade"));
        List<Review> list = reviews.stream()
                .filter(x -> (product <= 0 || x.productId == product) && (shop <= 0 || x.shopId == shop) && (grade <= 0 || x.grade == grade))
                .sorted(Comparator.comparingLong((Review x) -> x.created).reversed())
                .collect(Collectors.toList());
        Map<String, Object> m = map();
        m.put("reviews", page(m, list, r, 10).stream().map(x -> {
            User u = users.get(x.userId);
            String name = x.anonymous ? "匿名用户" : u != null ? u.nickname : x.nickname;
            return map("author", map("avatar", x.anonymous || u == null ? "" : url(u.avatar), "nickname", name,
                    "username", x.anonymous || u == null ? "" : u.mobile, "is_vip", vip(u) && !x.anonymous ? 1 : 0),
                    "user_name", name, "created_at", x.created, "grade", x.grade, "content", x.content,
                    "path", x.paths.stream().map(this::url).collect(Collectors.toList()));
        }).collect(Collectors.toList()));
        return m;
    }

    private double rank(int shop) {
        return reviews.stream().filter(x -> x.shopId == shop).mapToInt(x -> x.grade).average().orElse(0);
    }

    private String rankText(int shop) {
        double rank = rank(shop);
        return rank == 0 ? "" : new BigDecimal(rank).setScale(1, RoundingMode.HALF_UP).toPlainString();
    }

    private int buyNumber(int shop) {
        return i(shops.get(shop), "sales") + (int) orders.values().stream().filter(o -> o.shopId == shop && o.status >= 1).count();
    }

    /** Metres between two points (haversine). */
    private static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }

    // ---- favourites ----

    private Map<String, Object> like(ApiServer.Req r, boolean add) {
        User u = login(r);
        int shop = toInt(r.s("shop"));
        need(shops.containsKey(shop), MISSING, "门店不存在");
        Map<Integer, Long> mine = favourites.computeIfAbsent(u.id, k -> new LinkedHashMap<>());
        if (add) mine.putIfAbsent(shop, System.nanoTime());
        else mine.remove(shop);
        return map();
    }

    private Map<String, Object> likedList(ApiServer.Req r) {
        User u = login(r);
        List<Map.Entry<Integer, Long>> list = new ArrayList<>(favourites.getOrDefault(u.id, Map.of()).entrySet());
        list.sort(Map.Entry.<Integer, Long>comparingByValue().reversed());
        Map<String, Object> m = map();
        m.put("products", page(m, list, r, 20).stream().map(e -> {
            JsonObject s = shops.get(e.getKey());
            JsonArray images = s.getAsJsonArray("images");
            return map("shop_id", e.getKey(), "shop_name", s(s, "name"), "img", images.size() > 0 ? url(images.get(0).getAsString()) : "",
                    "address", s(s, "address"), "rank", rankText(e.getKey()), "number", buyNumber(e.getKey()),
                    "latitude", d(s, "latitude"), "longitude", d(s, "longitude"));
        }).collect(Collectors.toList()));
        return m;
    }

    // ---- coupons ----

    private long expires(JsonObject type) {
        return started + i(type, "days") * DAY;
    }

    private String shopName(int shop) {
        return shop == 0 ? s(seed, "platform_name") : s(shops.get(shop), "name");
    }

    /** No shop_id: the shops' coupons; shop_id 0: the platform's; shop_id n: shop n's. */
    private Map<String, Object> couponCentre(ApiServer.Req r) {
        User u = me(r);
        String shop = r.s("shop_id");
        List<Object> list = new ArrayList<>();
        for (JsonObject t : couponTypes.values()) {
            int sid = i(t, "shop_id");
            boolean wanted = shop.isEmpty() ? sid > 0 : sid == toInt(shop);
            if (!wanted || expires(t) < now()) continue;
            Coupon held = u == null ? null : coupons.values().stream().filter(c -> c.userId == u.id && c.typeId == i(t, "id")).findFirst().orElse(null);
            list.add(map("id", i(t, "id"), "value", s(t, "value"), "condition", s(t, "condition"), "shop_id", sid,
                    "shop_name", shopName(sid), "is_have", held != null ? 1 : 0, "is_use", held != null && held.useTime > 0 ? "1" : "0",
                    "expires", expires(t)));
        }
        return map("data", list);
    }

    private Map<String, Object> claimCoupon(ApiServer.Req r) {
        User u = login(r);
        JsonObject t = couponTypes.get(toInt(r.s("type_id")));
        need(t != null, MISSING, "优惠券不存在");
        need(expires(t) >= now(), BAD, "优惠券已过期");
        need(coupons.values().stream().noneMatch(c -> c.userId == u.id && c.typeId == i(t, "id")), BAD, "您已领取过该优惠券");
        Coupon c = new Coupon();
        c.id = ++seq;
        c.userId = u.id;
        c.typeId = i(t, "id");
        coupons.put(c.id, c);
        return map();
    }

    /** Unused, unexpired coupons of the user; for shop >= 0 only those usable in that shop. */
    private List<Coupon> usableCoupons(User u, int shop) {
        return coupons.values().stream().filter(c -> {
            JsonObject t = couponTypes.get(c.typeId);
            return c.userId == u.id && c.useTime == 0 && expires(t) >= now() && (shop < 0 || i(t, "shop_id") == 0 || i(t, "shop_id") == shop);
        }).collect(Collectors.toList());
    }

    private Map<String, Object> userCoupons(ApiServer.Req r) {
        User u = login(r);
        String shop = r.s("shop_id");
        List<Coupon> list = shop.isEmpty()
                ? coupons.values().stream().filter(c -> c.userId == u.id).collect(Collectors.toList())
                : usableCoupons(u, toInt(shop));
        Map<String, Object> m = map("data", list.stream().map(c -> {
            JsonObject t = couponTypes.get(c.typeId);
            return map("id", c.id, "shop_name", shopName(i(t, "shop_id")), "end_time", expires(t), "use_time", c.useTime,
                    "type", map("value", s(t, "value"), "condition", s(t, "condition"), "shop_id", i(t, "shop_id")));
        }).collect(Collectors.toList()));
        m.put("bonus_count", usableCoupons(u, -1).size());
        return m;
    }

    private Map<String, Object> useCoupon(ApiServer.Req r) {
        User u = login(r);
        Order o = ownOrder(u, r.s("order_id"));
        need(o.status == 0 && o.payType != 3, BAD, "该订单不能使用优惠券");
        need(o.couponId == 0, BAD, "该订单已使用优惠券");
        Coupon c = coupons.get(toInt(r.s("bonus_id")));
        need(c != null && c.userId == u.id, MISSING, "优惠券不存在");
        JsonObject t = couponTypes.get(c.typeId);
        need(c.useTime == 0 && expires(t) >= now(), BAD, "优惠券已使用或已过期");
        need(i(t, "shop_id") == 0 || i(t, "shop_id") == o.shopId, BAD, "该优惠券不能在此门店使用");
        need(o.total.compareTo(new BigDecimal(s(t, "condition"))) >= 0, BAD, "订单金额未满足优惠券使用条件");
        o.total = o.total.subtract(new BigDecimal(s(t, "value"))).max(BigDecimal.ZERO);
        o.couponId = c.id;
        c.useTime = now();
        return map("order", map("id", o.id, "sn", o.sn, "total", o.total));
    }

    // ---- orders and payment ----

    private Map<String, Object> createOrder(ApiServer.Req r) {
        User u = login(r);
        JsonObject p = products.get(toInt(r.s("goods_id")));
        need(p != null, MISSING, "服务不存在");
        Order o = new Order();
        o.id = ++seq;
        o.sn = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + o.id;
        o.userId = u.id;
        o.productId = i(p, "id");
        o.shopId = i(p, "shop");
        o.original = new BigDecimal(s(p, "price"));
        o.total = new BigDecimal(vip(u) ? s(p, "current_price") : s(p, "price"));
        o.created = now();
        Rise rise = null;
        if (r.s("company_pay").equals("1")) {
            need(u.companyId > 0 && u.payCount > 0, BAD, "企业支付次数不足");
            need(i(p, "category") == u.carCategory && (u.carCategory == 4 || u.carCategory == 5), BAD, "该服务不能使用企业支付");
            u.payCount--;
            o.payType = 3;
            o.total = new BigDecimal(s(p, "rise_money")).max(BigDecimal.ZERO);
            if (o.total.signum() > 0) {  // the company pays the service, the user tops up the difference
                rise = new Rise();
                rise.id = "R" + (++seq);
                rise.orderId = o.id;
                rise.amount = o.total;
                rises.put(rise.id, rise);
                o.riseId = rise.id;
            } else {
                paid(o);
            }
        }
        orders.put(o.id, o);
        String riseId = rise == null ? "" : rise.id;
        return map("order", map("id", o.id, "sn", o.sn, "rise_money_order_id", riseId), "rise_money_order_id", riseId);
    }

    /** order is an order id or a company top-up ("R..."); the payment settles on the gateway's notify. */
    private Map<String, Object> payOrder(ApiServer.Req r) {
        User u = login(r);
        String code = payCode(r), target = r.s("order");
        Order o;
        BigDecimal amount;
        if (target.startsWith("R")) {
            Rise rise = rises.get(target);
            need(rise != null && orders.get(rise.orderId).userId == u.id && !orders.get(rise.orderId).deleted, MISSING, "补款单不存在");
            need(!rise.paid, BAD, "补款单已支付");
            o = orders.get(rise.orderId);
            amount = rise.amount;
        } else {
            o = ownOrder(u, target);
            need(o.status == 0, BAD, "订单不是待支付状态");
            need(o.payType != 3, BAD, "请支付企业支付的补款");
            amount = o.total;
        }
        need(amount.signum() > 0, BAD, "订单金额有误");
        String name = s(products.get(o.productId), "name");
        Payment pay = payment(u, target.startsWith("R") ? "rise" : "order", target, code, amount);
        Map<String, Object> m = map("order", map("id", o.id, "sn", o.sn, "order_sn", o.sn, "total", amount,
                "goods", List.of(map("product", map("name", name), "shop_name", s(shops.get(o.shopId), "name"), "product_price", amount))));
        m.putAll(payForm(pay, name));
        return m;
    }

    private Map<String, Object> payVip(ApiServer.Req r) {
        User u = login(r);
        JsonObject grade = seed.getAsJsonObject("vip_grades").getAsJsonObject(r.s("grade"));
        need(grade != null, BAD, "会员等级不存在");
        Payment pay = payment(u, "vip", r.s("grade"), payCode(r), new BigDecimal(s(grade, "price")));
        Map<String, Object> m = map("order", pay.id);
        m.putAll(payForm(pay, s(grade, "name")));
        return m;
    }

    private String payCode(ApiServer.Req r) {
        String code = r.s("code");
        need(code.equals(ALIPAY) || code.equals(WXPAY), BAD, "不支持的支付方式");
        return code;
    }

    private Payment payment(User u, String kind, String target, String code, BigDecimal amount) {
        Payment pay = new Payment();
        pay.id = "P" + (++seq);
        pay.kind = kind;
        pay.target = target;
        pay.code = code;
        pay.userId = u.id;
        pay.amount = amount;
        payments.put(pay.id, pay);
        lastPayment = pay.id;
        return pay;
    }

    /** What the app hands to the payment SDK: an Alipay orderInfo string, or WeChat's PayReq fields. */
    private Map<String, Object> payForm(Payment pay, String subject) {
        String amount = pay.amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
        if (pay.code.equals(ALIPAY)) {
            // Alipay's app payment SDK expects an orderInfo string that the server has signed.
            // That string carries app_id, method, biz_content, sign_type, sign and other fields.
            // This stub hands over only out_trade_no, total_amount and subject, with no signature.
            return map("alipay", "out_trade_no=" + pay.id + "&total_amount=" + amount + "&subject=" + URLEncoder.encode(subject, StandardCharsets.UTF_8));
        }
        JsonObject wx = seed.getAsJsonObject("wechat");
        byte[] nonce = new byte[8];
        random.nextBytes(nonce);
        // In WeChat Pay the prepayid comes from WeChat's own unified-order call. Here it is simply
        // the local payment id, so no order ever exists on WeChat's side.
        Map<String, Object> req = new java.util.TreeMap<>(Map.of("appid", s(wx, "appid"), "partnerid", s(wx, "mch_id"),
                "prepayid", pay.id, "package", "Sign=WXPay", "noncestr", hex(nonce), "timestamp", String.valueOf(now())));
        // WeChat Pay's app signature is an MD5 or HMAC-SHA256 digest over these sorted pairs plus
        // the merchant key. This stub instead takes a plain SHA-256 digest of the same text and
        // upper-cases it.
        String signed = req.entrySet().stream().map(e -> e.getKey() + "=" + e.getValue()).collect(Collectors.joining("&"));
        return map("alipay", "", "wxpay", map("appid", req.get("appid"), "mch_id", req.get("partnerid"), "prepay_id", pay.id,
                "packages", req.get("package"), "package", req.get("package"), "nonce_str", req.get("noncestr"),
                "timestamp", req.get("timestamp"), "sign", hash(signed + "&key=" + s(wx, "key")).toUpperCase()));
    }

    /** The gateways' asynchronous notify: settles the payment named by out_trade_no. */
    String gatewayNotify(String path, ApiServer.Req r) {
        Payment pay = payments.get(r.s("out_trade_no"));
        String code = path.equals("gateway/alipay/notify") ? ALIPAY : path.equals("gateway/wxpay/notify") ? WXPAY : null;
        // Alipay and WeChat Pay both sign their notifications, and a real receiver verifies that
        // sign before settling. This stub checks no signature: a known out_trade_no and the
        // matching path are enough.
        if (pay == null || !pay.code.equals(code)) return "fail";
        Double amount = toDouble(r.s("total_amount"));
        // Only Alipay's total_amount is compared with the payment. A WeChat Pay notify reports its
        // amount as total_fee in fen, which this stub never reads, so WeChat notifies settle
        // without any amount check.
        if (code.equals(ALIPAY) && (amount == null || BigDecimal.valueOf(amount).compareTo(pay.amount) != 0)) return "fail";
        if (pay.paid) return "success";
        pay.paid = true;
        User u = users.get(pay.userId);
        if (pay.kind.equals("vip")) {
            JsonObject grade = seed.getAsJsonObject("vip_grades").getAsJsonObject(pay.target);
            if (!vip(u)) u.vipStart = now();
            u.vipEnd = Math.max(now(), u.vipEnd) + i(grade, "days") * DAY;
            for (JsonObject t : giftTemplates.values()) {
                if (!s(t, "grant").equals("vip")) continue;
                Gift g = new Gift();
                g.id = ++seq;
                g.userId = u.id;
                g.templateId = i(t, "id");
                g.end = now() + i(t, "days") * DAY;
                gifts.put(g.id, g);
            }
            addMessage(u.id, 1, "会员开通成功", s(grade, "name") + "已开通", "", "", "");
        } else if (pay.kind.equals("rise")) {
            Rise rise = rises.get(pay.target);
            if (!rise.paid) paid(orders.get(rise.orderId));
            rise.paid = true;
        } else {
            Order o = orders.get(toInt(pay.target));
            if (o.status == 0) {
                o.payType = pay.code.equals(ALIPAY) ? 1 : 2;
                paid(o);
            }
        }
        // Alipay expects the plain text "success" as its acknowledgement. WeChat Pay expects a
        // structured reply (XML in its v2 API), yet this stub answers both gateways with the same
        // plain strings.
        return "success";
    }

    private void paid(Order o) {
        o.status = 1;
        o.payTime = now();
        addMessage(o.userId, 1, "订单支付成功", "订单" + o.sn + "已支付，请到店出示核销码", "", "", "");
    }

    private Map<String, Object> orderList(ApiServer.Req r) {
        User u = login(r);
        String status = r.s("status");
        List<Order> list = orders.values().stream()
                .filter(o -> o.userId == u.id && !o.deleted && (status.isEmpty() || status.equals("-1") || String.valueOf(o.status).equals(status)))
                .sorted(Comparator.comparingInt((Order o) -> o.id).reversed())
                .collect(Collectors.toList());
        Map<String, Object> m = map();
        m.put("orders", page(m, list, r, 10).stream().map(this::orderJson).collect(Collectors.toList()));
        return m;
    }

    private Map<String, Object> orderJson(Order o) {
        JsonObject p = products.get(o.productId);
        Rise rise = o.riseId == null ? null : rises.get(o.riseId);
        JsonObject type = o.couponId == 0 ? null : couponTypes.get(coupons.get(o.couponId).typeId);
        return map("id", o.id, "sn", o.sn, "status", o.status, "total", o.total, "original_price", o.original.toPlainString(),
                "finish_at", String.valueOf(o.finishAt), "pay_type", o.payType, "created_at", o.created, "pay_time", o.payTime,
                "coupon", type == null ? null : map("type", map("condition", new BigDecimal(s(type, "condition")), "value", s(type, "value"))),
                "rise_money_order", rise == null || rise.paid ? null : map("order_id", rise.id, "order_amount", rise.amount.toPlainString()),
                "goods", List.of(map("id", o.productId, "shop_id", o.shopId, "shop_name", s(shops.get(o.shopId), "name"),
                        "original_price", o.original.toPlainString(), "product_price", o.total, "is_reviewed", o.reviewed,
                        "product", map("name", s(p, "name")))));
    }

    private Order ownOrder(User u, String id) {
        Order o = orders.get(toInt(id));
        need(o != null && o.userId == u.id && !o.deleted, MISSING, "订单不存在");
        return o;
    }

    private Map<String, Object> deleteOrder(ApiServer.Req r) {
        Order o = ownOrder(login(r), r.s("order"));
        need(o.status == 0 || o.status == 6 || o.status == 4, BAD, "该订单不能删除");
        o.deleted = true;
        if (o.status == 0 && o.couponId != 0) coupons.get(o.couponId).useTime = 0;
        if (o.status == 0 && o.payType == 3) users.get(o.userId).payCount++;
        return map();
    }

    /** Multipart: order, review {goods, content, grade}, is_anonymous, image[i]. */
    private Map<String, Object> review(ApiServer.Req r) {
        User u = login(r);
        Order o = ownOrder(u, r.s("order"));
        need(o.status == 3 && !o.reviewed, BAD, "该订单不能评价");
        JsonObject review;
        try {
            review = new JsonParser().parse(r.s("review")).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new Fail(BAD, "评价内容有误");
        }
        need(toInt(s(review, "goods")) == o.productId, BAD, "评价的服务不在该订单中");
        int grade = toInt(s(review, "grade"));
        need(grade >= 1 && grade <= 5, BAD, "请选择评分");
        need(r.parts.stream().allMatch(p -> p.type.startsWith("image/") && p.data.length <= 5 << 20), BAD, "图片格式或大小有误");
        Review x = new Review();
        x.shopId = o.shopId;
        x.productId = o.productId;
        x.userId = u.id;
        x.grade = grade;
        x.content = s(review, "content");
        x.anonymous = r.s("is_anonymous").equals("1");
        x.created = now();
        x.paths = new ArrayList<>();
        for (ApiServer.Part p : r.parts) {
            String path = "uploads/review/" + o.id + "_" + x.paths.size() + ".png";
            uploads.put(path, p.data);
            x.paths.add(path);
        }
        reviews.add(x);
        o.reviewed = true;
        o.status = 4;
        return map();
    }

    /** The merchant scans the QR code: an order {"type":"confirm","sn"} or a gift {"uid","giftid"}. */
    private Map<String, Object> writeOff(String qr) {
        JsonObject code;
        try {
            code = new JsonParser().parse(qr).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new Fail(BAD, "无法识别的二维码");
        }
        if (code.has("giftid")) {
            Gift g = gifts.get(toInt(s(code, "giftid")));
            need(g != null && g.userId == toInt(s(code, "uid")), MISSING, "礼包不存在");
            need(g.usedAt == 0, BAD, "礼包已使用");
            need(g.end >= now(), BAD, "礼包已过期");
            g.usedAt = now();
            users.get(g.userId).scanPending = true;
            addMessage(g.userId, 1, "礼包已核销", s(giftTemplates.get(g.templateId), "name") + "已使用", "", "", "");
            return map();
        }
        Order o = orders.values().stream().filter(x -> x.sn.equals(s(code, "sn")) && !x.deleted).findFirst().orElse(null);
        need(o != null && "confirm".equals(s(code, "type")), MISSING, "订单不存在");
        need(o.status == 1, BAD, "订单不是待核销状态");
        o.status = 3;
        o.finishAt = now();
        addMessage(o.userId, 1, "订单已核销", "订单" + o.sn + "已完成服务，欢迎评价", "", "", "");
        return map();
    }

    // ---- gifts ----

    private Map<String, Object> giftList(ApiServer.Req r) {
        User u = login(r);
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        List<Object> list = new ArrayList<>();
        int unused = 0;
        for (Gift g : gifts.values()) {
            if (g.userId != u.id) continue;
            String state = g.usedAt > 0 ? "已使用" : g.end < now() ? "已过期" : "未使用";
            if (state.equals("未使用")) unused++;
            JsonObject t = giftTemplates.get(g.templateId);
            list.add(0, map("id", g.id, "gift_name", s(t, "name"), "gift_desc", s(t, "desc"),
                    "gift_end_time", day.format(new Date(g.end * 1000)), "gift_type", state));
        }
        return map("res", list, "gift_count", unused);
    }

    /** "1" once after the merchant wrote off one of this user's gifts. */
    private Map<String, Object> scanStatus(ApiServer.Req r) {
        User u = me(r);
        if (u == null) u = users.get(toInt(r.s("userid")));
        need(u != null && (r.s("userid").isEmpty() || toInt(r.s("userid")) == u.id), LOGIN, "请先登录");
        boolean scanned = u.scanPending;
        u.scanPending = false;
        return map("scan_status", scanned ? "1" : "0");
    }

    // ---- messages and feedback ----

    private Msg addMessage(int userId, int type, String title, String description, String content, String url, String image) {
        Msg m = new Msg();
        m.userId = userId;
        m.type = type;
        m.title = title;
        m.description = description;
        m.content = content.isEmpty() && url.isEmpty() ? "<p>" + description + "</p>" : content;
        m.url = url;
        m.image = image;
        m.time = now();
        messages.add(m);
        return m;
    }

    private List<Msg> visible(User u, int type) {
        Predicate<Msg> mine = m -> m.type == type && (m.userId == 0 || (u != null && m.userId == u.id));
        return messages.stream().filter(mine).sorted(Comparator.comparingLong((Msg m) -> m.time).thenComparingInt(messages::indexOf).reversed()).collect(Collectors.toList());
    }

    private Map<String, Object> messageIndex(ApiServer.Req r) {
        User u = me(r);
        Map<String, Object> m = map();
        SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        for (int type = 1; type <= 2; type++) {
            List<Msg> list = visible(u, type);
            if (!list.isEmpty()) {
                m.put(type == 1 ? "sys_msg" : "act_msg", map("title", list.get(0).title,
                        "add_time", time.format(new Date(list.get(0).time * 1000)), "type", type));
            }
        }
        return m;
    }

    private Map<String, Object> messageList(ApiServer.Req r) {
        SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return map("data", visible(me(r), toInt(r.s("type"))).stream().map(m -> map("title", m.title, "description", m.description,
                "content", m.content, "url", m.url, "image", url(m.image), "add_time", time.format(new Date(m.time * 1000))))
                .collect(Collectors.toList()));
    }

    private Map<String, Object> feedback(ApiServer.Req r) {
        User u = login(r);
        need(!r.s("title").isEmpty() && !r.s("content").isEmpty(), BAD, "请填写反馈内容");
        need(r.s("content").length() <= 500, BAD, "反馈内容不能超过500字");
        feedback.add(map("user", u.id, "title", r.s("title"), "content", r.s("content"), "time", now()));
        return map();
    }

    // ---- helpers ----

    private static void need(boolean ok, int code, String desc) {
        if (!ok) throw new Fail(code, desc);
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int k = 0; k < kv.length; k += 2) m.put((String) kv[k], kv[k + 1]);
        return m;
    }

    /** One page of the list; puts paged {page, size, total, more} into the reply. */
    private static <T> List<T> page(Map<String, Object> reply, List<T> all, ApiServer.Req r, int perPage) {
        int page = Math.max(1, r.s("page").isEmpty() ? 1 : toInt(r.s("page")));
        int size = Math.min(5000, Math.max(1, r.s("per_page").isEmpty() ? perPage : toInt(r.s("per_page"))));
        int from = (int) Math.min(all.size(), (long) (page - 1) * size), to = Math.min(all.size(), from + size);
        reply.put("paged", map("page", page, "size", size, "total", all.size(), "more", to < all.size() ? 1 : 0));
        return all.subList(from, to);
    }

    /** Absolute URL of a path the server serves (the app loads some image URLs as they are). */
    private String url(String path) {
        return path == null || path.isEmpty() || path.startsWith("http") ? path : base + path;
    }

    private List<String> urls(JsonArray paths) {
        List<String> list = new ArrayList<>();
        for (JsonElement p : paths) list.add(url(p.getAsString()));
        return list;
    }

    private static String s(JsonElement o, String key) {
        JsonElement v = o == null ? null : o.getAsJsonObject().get(key);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }

    private static int i(JsonElement o, String key) {
        return toInt(s(o, key));
    }

    private static double d(JsonElement o, String key) {
        Double v = toDouble(s(o, key));
        return v == null ? 0 : v;
    }

    private static int toInt(String v) {
        try {
            return Integer.parseInt(v.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static Double toDouble(String v) {
        try {
            return Double.parseDouble(v.trim());
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static String hash(String text) {
        try {
            return hex(MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) sb.append(String.format("%02x", b));
        return sb.toString();
    }
}
