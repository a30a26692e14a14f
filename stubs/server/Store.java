// Stand-in for the app's backend server: its data in memory (seeded from seed.json) and the answer of every path.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.Period;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.Function;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Everything the stand-in server knows, and how each path answers. Answers are computed from the request and
 * this data. Codes: 1000 ok, 1001 bad token, 1002 unknown user, 1003 empty or invalid field, 1004 account not
 * registered, 1005 wrong SMS code, 1006 not found, 1007 already registered, 1008 undecodable req, 404 no such path.
 */
public class Store {

    public static final int OK = 1000;
    public static final int BAD_TOKEN = 1001;
    public static final int UNKNOWN_USER = 1002;
    public static final int BAD_FIELD = 1003;
    public static final int NOT_REGISTERED = 1004;
    public static final int WRONG_CODE = 1005;
    public static final int NOT_FOUND = 1006;
    public static final int ALREADY_REGISTERED = 1007;
    public static final int BAD_REQ = 1008;

    static final ZoneId ZONE = ZoneId.systemDefault();
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    private static final long SMS_VALID_MS = 5 * 60 * 1000L;

    // ------------------------------------------------------------------ records

    /** A refusal: answered as {code, message, data:null}. */
    public static class Refusal extends RuntimeException {
        public final int code;

        public Refusal(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** One request: its path, form and query fields, the decoded req and uploaded files. */
    public static class Call {
        public final String path;
        public final Map<String, String> form = new LinkedHashMap<>();
        public final List<Upload> files = new ArrayList<>();
        public JsonObject req;
        String message = "success";

        Call(String path) {
            this.path = path;
        }

        /** The first of these keys present in req, else in the plain form fields. */
        public String get(String... keys) {
            for (String k : keys) {
                if (req != null && req.has(k) && !req.get(k).isJsonNull()) {
                    JsonElement e = req.get(k);
                    return e.isJsonPrimitive() ? e.getAsString() : e.toString();
                }
            }
            for (String k : keys) {
                if (form.containsKey(k)) {
                    return form.get(k);
                }
            }
            return null;
        }
    }

    public static class Upload {
        public final String name, filename, contentType;
        public final byte[] bytes;

        Upload(String name, String filename, String contentType, byte[] bytes) {
            this.name = name;
            this.filename = filename;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    public static class Blob {
        public final String contentType;
        public final byte[] bytes;

        Blob(String contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    public static class User {
        public long userId;
        public String phone, nick, face, sign, imId, qq, wechat, oneTap, token;
        public int sex, vip;
        public long birth, vipEndTime, createTime;
        public final Set<Long> follows = new LinkedHashSet<>();
    }

    public static class Post {
        public long id, userId, createTime;
        public String content;
        public int resourceType;
        public JsonObject topic;
        public final List<JsonObject> resources = new ArrayList<>();
        public final Set<Long> laudedBy = new LinkedHashSet<>();
    }

    public static class Comment {
        public int id;
        public long circleId, userId, toUserId, createTime;
        public String content;
    }

    public static class Video {
        public long videoId, userId;
        public int typeId;
        public String title, videoUrl, imageUrl;
    }

    public static class Address {
        public long addressId, userId;
        public int proCode, cityCode, areaCode;
        public String name, phone, address;
    }

    /** A VIP or shop order. It stays unpaid: no payment is ever taken. */
    public static class Order {
        public long orderId, userId, createTime;
        public String orderNo, kind, subject;
        public int payType, itemNum;
        public boolean paid;
        public BigDecimal price, amount;
        public JsonObject item, norm, address;
    }

    public static class Report {
        public long userId, circleId;
        public int reason;
        public String content;
    }

    public static class Feedback {
        public long userId;
        public String content, contact;
    }

    static class WeChatAccount {
        String code, openid, unionid, nickname, province, city, country, headimgurl;
        int sex;
    }

    // ------------------------------------------------------------------ data

    public final String baseUrl;
    public final JsonObject config;
    public final Map<Long, User> users = new LinkedHashMap<>();
    public final Map<Long, Post> posts = new LinkedHashMap<>();
    public final List<Comment> comments = new ArrayList<>();
    public final List<Video> videos = new ArrayList<>();
    public final JsonArray videoTypes;
    public final JsonArray vipItems;
    public final JsonArray banners;
    public final Map<Long, JsonObject> mallItems = new LinkedHashMap<>();
    public final Map<Long, Address> addresses = new LinkedHashMap<>();
    public final Map<Integer, String> regions = new HashMap<>();
    public final List<Order> orders = new ArrayList<>();
    public final List<Report> reports = new ArrayList<>();
    public final List<Feedback> feedbacks = new ArrayList<>();
    public final List<long[]> greetings = new ArrayList<>();
    public final Map<String, Blob> files = new LinkedHashMap<>();
    private final Map<String, String[]> smsCodes = new HashMap<>(); // phone -> {code, expiry ms}
    private final Map<String, WeChatAccount> weChatByCode = new LinkedHashMap<>();
    private final Map<String, WeChatAccount> weChatTokens = new HashMap<>();
    private final Map<String, Function<Call, Object>> routes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private long nextUniqueId = 900001;
    private long nextOrderId = 7001;
    private int nextCommentId = 1;
    private int nextFileId = 1;

    Store(String seedText, String baseUrl) {
        this.baseUrl = baseUrl;
        JsonObject seed = new JsonParser().parse(seedText.replace("{base}", baseUrl)).getAsJsonObject();
        config = seed.getAsJsonObject("config");
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject();
            User u = new User();
            u.userId = o.get("userId").getAsLong();
            u.phone = str(o, "phone");
            u.nick = str(o, "nick");
            u.face = str(o, "face");
            u.sign = str(o, "sign");
            u.qq = str(o, "qq");
            u.wechat = str(o, "wechat");
            u.sex = o.has("sex") ? o.get("sex").getAsInt() : 0;
            u.birth = o.has("birth") ? dateMs(o.get("birth").getAsString()) : 0;
            u.vip = o.has("vip") ? o.get("vip").getAsInt() : 0;
            u.vipEndTime = o.has("vipEnd") ? dateMs(o.get("vipEnd").getAsString()) : 0;
            u.imId = "im_" + u.userId;
            u.createTime = System.currentTimeMillis();
            if (o.has("follows")) {
                for (JsonElement f : o.getAsJsonArray("follows")) {
                    u.follows.add(f.getAsLong());
                }
            }
            users.put(u.userId, u);
        }
        long now = System.currentTimeMillis();
        for (JsonElement e : seed.getAsJsonArray("posts")) {
            JsonObject o = e.getAsJsonObject();
            Post p = new Post();
            p.id = o.get("id").getAsLong();
            p.userId = o.get("userId").getAsLong();
            p.content = str(o, "content");
            p.createTime = now - o.get("minutesAgo").getAsLong() * 60_000L;
            for (JsonElement img : o.getAsJsonArray("images")) {
                p.resources.add(resource(img.getAsString(), 180, 180));
            }
            p.resourceType = p.resources.isEmpty() ? 0 : 1;
            p.topic = o.has("topic") ? o.getAsJsonObject("topic") : null;
            for (JsonElement l : o.getAsJsonArray("laudedBy")) {
                p.laudedBy.add(l.getAsLong());
            }
            posts.put(p.id, p);
        }
        for (JsonElement e : seed.getAsJsonArray("comments")) {
            JsonObject o = e.getAsJsonObject();
            Comment c = new Comment();
            c.id = nextCommentId++;
            c.circleId = o.get("circleId").getAsLong();
            c.userId = o.get("userId").getAsLong();
            c.toUserId = o.has("toUserId") ? o.get("toUserId").getAsLong() : 0;
            c.content = str(o, "content");
            c.createTime = now - o.get("minutesAgo").getAsLong() * 60_000L;
            comments.add(c);
        }
        for (JsonElement e : seed.getAsJsonArray("videos")) {
            JsonObject o = e.getAsJsonObject();
            Video v = new Video();
            v.videoId = o.get("videoId").getAsLong();
            v.userId = o.get("userId").getAsLong();
            v.typeId = o.get("typeId").getAsInt();
            v.title = str(o, "title");
            v.videoUrl = str(o, "videoUrl");
            v.imageUrl = str(o, "imageUrl");
            videos.add(v);
        }
        videoTypes = seed.getAsJsonArray("videoTypes");
        vipItems = seed.getAsJsonArray("vipItems");
        banners = seed.getAsJsonArray("banners");
        for (JsonElement e : seed.getAsJsonArray("mallItems")) {
            mallItems.put(e.getAsJsonObject().get("mallItemId").getAsLong(), e.getAsJsonObject());
        }
        for (Map.Entry<String, JsonElement> r : seed.getAsJsonObject("regions").entrySet()) {
            regions.put(Integer.parseInt(r.getKey()), r.getValue().getAsString());
        }
        for (JsonElement e : seed.getAsJsonArray("addresses")) {
            JsonObject o = e.getAsJsonObject();
            Address a = new Address();
            a.addressId = o.get("addressId").getAsLong();
            a.userId = o.get("userId").getAsLong();
            a.name = str(o, "name");
            a.phone = str(o, "phone");
            a.proCode = o.get("proCode").getAsInt();
            a.cityCode = o.get("cityCode").getAsInt();
            a.areaCode = o.get("areaCode").getAsInt();
            a.address = str(o, "address");
            addresses.put(a.addressId, a);
        }
        for (JsonElement e : seed.getAsJsonArray("wechatAccounts")) {
            JsonObject o = e.getAsJsonObject();
            WeChatAccount w = new WeChatAccount();
            w.code = str(o, "code");
            w.openid = str(o, "openid");
            w.unionid = str(o, "unionid");
            w.nickname = str(o, "nickname");
            w.sex = o.get("sex").getAsInt();
            w.province = str(o, "province");
            w.city = str(o, "city");
            w.country = str(o, "country");
            w.headimgurl = str(o, "headimgurl");
            weChatByCode.put(w.code, w);
        }
        registerRoutes();
    }

    // ------------------------------------------------------------------ dispatch

    /** Answers one app API call as {code, message, data}. */
    public synchronized JsonObject dispatch(Call c) {
        Function<Call, Object> route = routes.get(c.path);
        if (route == null) {
            return envelope(404, "no such path: " + c.path, null);
        }
        try {
            try {
                c.req = StandInServer.decodeReq(c.form.get("req"));
            } catch (RuntimeException e) {
                throw new Refusal(BAD_REQ, "请求参数无法解析");
            }
            Object data = route.apply(c);
            return envelope(OK, c.message, data);
        } catch (Refusal r) {
            return envelope(r.code, r.getMessage(), null);
        }
    }

    private static JsonObject envelope(int code, String message, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.add("data", toJson(data));
        return o;
    }

    private static JsonElement toJson(Object data) {
        if (data == null) {
            return JsonNull.INSTANCE;
        }
        if (data instanceof JsonElement) {
            return (JsonElement) data;
        }
        if (data instanceof String) {
            return new JsonPrimitive((String) data);
        }
        if (data instanceof Number) {
            return new JsonPrimitive((Number) data);
        }
        if (data instanceof Boolean) {
            return new JsonPrimitive((Boolean) data);
        }
        throw new IllegalArgumentException("no JSON for " + data.getClass());
    }

    private void route(Function<Call, Object> handler, String... paths) {
        for (String p : paths) {
            routes.put(p, handler);
        }
    }

    /** Adds another path for an existing answer (for request classes that pick their own path). */
    public synchronized void alias(String newPath, String existingPath) {
        routes.put(newPath, routes.get(existingPath));
    }

    private void registerRoutes() {
        // login and registration
        route(c -> null, "/api/login/token/success");
        route(c -> loginVo(auth(c)), "/api/login/token/verify");
        route(this::smsSend, "/v1/svc/sms");
        route(this::smsVerify, "/v1/svc/sms/verify");
        route(this::autoLogin, "/api/user/autoLogin");
        route(this::login, "/api/user/login");
        route(this::register, "/api/user/register");
        // start-up
        route(this::loadData, "/api/v1/svc/loadData", "/v1/svc/v1/loadData");
        route(c -> config.get("protocolVo").deepCopy(), "/api/v1/svc/protocol", "/api/protocol");
        // users
        route(this::sayHello, "/api/user/greet");
        route(this::userList, "/v1/svc/user", "/api/user/list");
        route(this::userDetail, "/api/user/get");
        route(this::relation, "/api/user/relation", "/v1/svc/user/relation");
        route(this::follow, "/api/user/follow");
        route(this::updateProfile, "/api/user/update");
        route(this::bindPhone, "/api/user/phone");
        route(this::feedback, "/api/v1/svc/feedback/add");
        route(this::cancel, "/api/user/logout");
        // circle
        route(this::circleList, "/v1/svc/circle", "/v1/svc/circle/list", "/api/circle/list");
        route(this::circleDetail, "/v1/svc/circle/detail", "/api/circle/detail");
        route(this::commentList, "/v1/svc/circle/comments", "/api/circle/comments");
        route(this::addComment, "/api/circle/comment/add", "/v1/svc/circle/comment/add");
        route(this::laud, "/api/circle/laud", "/v1/svc/circle/laud");
        route(this::report, "/api/circle/report", "/v1/svc/circle/report");
        route(this::publish, "/api/circle/publish", "/v1/svc/circle/publish");
        // videos
        route(this::videoFeed, "/v1/svc/video");
        route(c -> null, "/v1/svc/dy/user/check");
        route(c -> videoTypes.deepCopy(), "/encrypt/teaching/column/type/list");
        route(this::videosOfType, "/encrypt/teaching/album/columnId/list");
        // VIP
        route(this::vipItemList, "/api/vip/item/list");
        route(this::vipOrder, "/api/pay/vip/order");
        // shop
        route(this::bannerList, "/api/v1/svc/banner/get");
        route(this::myAddress, "/api/mall/user/address");
        route(this::orderList, "/api/mall/order/list");
        route(this::itemDetail, "/api/mall/item/detail");
        route(this::mallOrder, "/api/pay/mall/order");
        route(this::saveAddress, "/api/mall/user/address/add");
        // files
        route(this::upload, "/api/file/upload");
    }

    // ------------------------------------------------------------------ field helpers

    private static String need(Call c, String label, String... keys) {
        String v = c.get(keys);
        if (v == null || v.trim().isEmpty()) {
            throw new Refusal(BAD_FIELD, label + "不能为空");
        }
        return v.trim();
    }

    private static long needLong(Call c, String label, String... keys) {
        String v = need(c, label, keys);
        try {
            return Long.parseLong(v);
        } catch (NumberFormatException e) {
            throw new Refusal(BAD_FIELD, label + "格式不正确");
        }
    }

    private static long optLong(Call c, long def, String... keys) {
        String v = c.get(keys);
        if (v == null || v.trim().isEmpty()) {
            return def;
        }
        try {
            return Long.parseLong(v.trim());
        } catch (NumberFormatException e) {
            throw new Refusal(BAD_FIELD, keys[0] + "格式不正确");
        }
    }

    private static int optInt(Call c, int def, String... keys) {
        return (int) optLong(c, def, keys);
    }

    /** The user named by the form fields userId and token; refuses a missing or wrong token and an unknown user. */
    private User auth(Call c) {
        String id = c.form.get("userId");
        String token = c.form.get("token");
        if (id == null || id.isEmpty() || token == null || token.isEmpty()) {
            throw new Refusal(BAD_TOKEN, "请先登录");
        }
        User u;
        try {
            u = users.get(Long.parseLong(id));
        } catch (NumberFormatException e) {
            throw new Refusal(UNKNOWN_USER, "用户不存在");
        }
        if (u == null) {
            throw new Refusal(UNKNOWN_USER, "用户不存在");
        }
        if (!token.equals(u.token)) {
            throw new Refusal(BAD_TOKEN, "登录已失效，请重新登录");
        }
        return u;
    }

    /** The logged-in caller when the form carries a valid userId and token, else null. */
    private User viewer(Call c) {
        try {
            return auth(c);
        } catch (Refusal r) {
            return null;
        }
    }

    private User userOrRefuse(long id) {
        User u = users.get(id);
        if (u == null) {
            throw new Refusal(UNKNOWN_USER, "用户不存在");
        }
        return u;
    }

    /** One page of a list: page counts from 1 (lower values mean 1), size defaults to the given one. */
    private static <T> List<T> page(List<T> all, Call c, int defaultSize) {
        int page = Math.max(1, optInt(c, 1, "page", "pageNo", "pageIndex"));
        int size = optInt(c, defaultSize, "size", "pageSize");
        List<T> out = new ArrayList<>();
        if (size <= 0) {
            return out;
        }
        long from = (long) (page - 1) * size;
        for (long i = from; i < Math.min(all.size(), from + size); i++) {
            out.add(all.get((int) i));
        }
        return out;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    private static long dateMs(String yyyyMMdd) {
        return LocalDate.parse(yyyyMMdd).atStartOfDay(ZONE).toInstant().toEpochMilli();
    }

    private static String timeText(long ms) {
        return LocalDateTime.ofInstant(Instant.ofEpochMilli(ms), ZONE).format(TIME);
    }

    private static String agoText(long ms) {
        long minutes = (System.currentTimeMillis() - ms) / 60_000L;
        if (minutes < 1) {
            return "刚刚";
        }
        if (minutes < 60) {
            return minutes + "分钟前";
        }
        if (minutes < 24 * 60) {
            return (minutes / 60) + "小时前";
        }
        if (minutes < 30L * 24 * 60) {
            return (minutes / (24 * 60)) + "天前";
        }
        return timeText(ms).substring(0, 10);
    }

    static int age(long birth) {
        if (birth == 0) {
            return 0;
        }
        LocalDate b = Instant.ofEpochMilli(birth).atZone(ZONE).toLocalDate();
        return Math.max(0, Period.between(b, LocalDate.now(ZONE)).getYears());
    }

    static String constellation(long birth) {
        if (birth == 0) {
            return "";
        }
        LocalDate b = Instant.ofEpochMilli(birth).atZone(ZONE).toLocalDate();
        int md = b.getMonthValue() * 100 + b.getDayOfMonth();
        if (md >= 321 && md <= 419) return "白羊座";
        if (md >= 420 && md <= 520) return "金牛座";
        if (md >= 521 && md <= 621) return "双子座";
        if (md >= 622 && md <= 722) return "巨蟹座";
        if (md >= 723 && md <= 822) return "狮子座";
        if (md >= 823 && md <= 922) return "处女座";
        if (md >= 923 && md <= 1023) return "天秤座";
        if (md >= 1024 && md <= 1122) return "天蝎座";
        if (md >= 1123 && md <= 1221) return "射手座";
        if (md >= 1222 || md <= 119) return "摩羯座";
        if (md <= 218) return "水瓶座";
        return "双鱼座";
    }

    private String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    private static JsonObject resource(String url, int width, int height) {
        JsonObject r = new JsonObject();
        r.addProperty("url", url);
        r.addProperty("width", width);
        r.addProperty("height", height);
        return r;
    }

    // ------------------------------------------------------------------ shapes

    public JsonObject userVo(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("userId", u.userId);
        o.addProperty("nick", u.nick);
        o.addProperty("face", u.face);
        o.addProperty("sign", u.sign);
        o.addProperty("imId", u.imId);
        o.addProperty("sex", u.sex);
        o.addProperty("age", age(u.birth));
        o.addProperty("constellation", constellation(u.birth));
        o.addProperty("birth", u.birth);
        boolean vipActive = u.vip == 1 && (u.vipEndTime == 0 || u.vipEndTime > System.currentTimeMillis());
        o.addProperty("vip", vipActive ? 1 : 0);
        o.addProperty("vipEndTime", u.vipEndTime);
        return o;
    }

    private JsonObject loginVo(User u) {
        JsonObject o = new JsonObject();
        o.add("userVo", userVo(u));
        JsonObject token = new JsonObject();
        token.addProperty("userId", u.userId);
        token.addProperty("token", u.token);
        o.add("userTokenVo", token);
        o.add("configVo", config.get("configVo").deepCopy());
        o.add("switchVo", config.get("switchVo").deepCopy());
        return o;
    }

    private JsonObject circleVo(Post p, User viewer) {
        User author = users.get(p.userId);
        long commentCount = comments.stream().filter(x -> x.circleId == p.id && users.containsKey(x.userId)).count();
        long likes = p.laudedBy.stream().filter(users::containsKey).count();
        JsonObject vo = new JsonObject();
        vo.addProperty("id", p.id);
        vo.addProperty("userId", p.userId);
        vo.addProperty("content", p.content);
        vo.addProperty("resourceType", p.resourceType);
        vo.addProperty("likes", likes);
        vo.addProperty("comments", commentCount);
        vo.addProperty("likesStr", String.valueOf(likes));
        vo.addProperty("commentsStr", String.valueOf(commentCount));
        vo.addProperty("createTime", p.createTime);
        vo.addProperty("timeStr", agoText(p.createTime));
        vo.addProperty("hasLaud", viewer != null && p.laudedBy.contains(viewer.userId));
        vo.addProperty("circleLevel", 0);
        vo.addProperty("circleLevelDesc", "");
        JsonObject o = new JsonObject();
        o.add("userVo", userVo(author));
        o.add("circleVo", vo);
        if (p.topic != null) {
            o.add("topicVo", p.topic.deepCopy());
        }
        JsonArray res = new JsonArray();
        for (JsonObject r : p.resources) {
            res.add(r.deepCopy());
        }
        o.add("circleResourceVos", res);
        return o;
    }

    private JsonObject commentVo(Comment c) {
        JsonObject o = new JsonObject();
        o.addProperty("id", c.id);
        o.addProperty("circleId", c.circleId);
        o.addProperty("content", c.content);
        o.addProperty("commentsType", c.toUserId != 0 ? 1 : 0);
        o.addProperty("createTime", c.createTime);
        o.addProperty("createTimeStr", timeText(c.createTime));
        o.add("userVo", userVo(users.get(c.userId)));
        User to = users.get(c.toUserId);
        o.add("toUserVo", to == null ? JsonNull.INSTANCE : userVo(to));
        return o;
    }

    private JsonObject videoEntry(Video v) {
        JsonObject vo = new JsonObject();
        vo.addProperty("videoId", v.videoId);
        vo.addProperty("userId", v.userId);
        vo.addProperty("typeId", v.typeId);
        vo.addProperty("title", v.title);
        vo.addProperty("videoUrl", v.videoUrl);
        vo.addProperty("imageUrl", v.imageUrl);
        JsonObject o = new JsonObject();
        o.add("videoVo", vo);
        o.add("userVo", userVo(users.get(v.userId)));
        return o;
    }

    private JsonObject addressVo(Address a) {
        JsonObject o = new JsonObject();
        o.addProperty("addressId", a.addressId);
        o.addProperty("name", a.name);
        o.addProperty("phone", a.phone);
        o.addProperty("proCode", a.proCode);
        o.addProperty("proStr", regions.getOrDefault(a.proCode, ""));
        o.addProperty("cityCode", a.cityCode);
        o.addProperty("cityStr", regions.getOrDefault(a.cityCode, ""));
        o.addProperty("areaCode", a.areaCode);
        o.addProperty("areaStr", regions.getOrDefault(a.areaCode, ""));
        o.addProperty("address", a.address);
        return o;
    }

    private static JsonObject mallItemVo(JsonObject item) {
        JsonObject o = item.deepCopy();
        o.remove("norms");
        return o;
    }

    // ------------------------------------------------------------------ login and registration

    private static String phone(Call c) {
        String phone = need(c, "手机号", "phone");
        if (!phone.matches("\\d{5,15}")) {
            throw new Refusal(BAD_FIELD, "手机号格式不正确");
        }
        return phone;
    }

    private Object smsSend(Call c) {
        String phone = phone(c);
        String code = String.format("%06d", random.nextInt(1_000_000));
        smsCodes.put(phone, new String[]{code, String.valueOf(System.currentTimeMillis() + SMS_VALID_MS)});
        System.out.println("stand-in SMS to " + phone + ": " + code);
        c.message = "验证码已发送";
        return null;
    }

    /** The last code "sent" to this phone (tests read it as a user reads the SMS). */
    public synchronized String lastSmsCode(String phone) {
        String[] sent = smsCodes.get(phone);
        return sent == null ? null : sent[0];
    }

    private void checkCode(String phone, Call c) {
        String code = need(c, "验证码", "code");
        String[] sent = smsCodes.get(phone);
        if (sent == null || !sent[0].equals(code) || Long.parseLong(sent[1]) < System.currentTimeMillis()) {
            throw new Refusal(WRONG_CODE, "验证码错误或已过期");
        }
    }

    private Object smsVerify(Call c) {
        checkCode(phone(c), c);
        return null;
    }

    private User userWhere(Function<User, String> field, String value) {
        for (User u : users.values()) {
            if (value.equals(field.apply(u))) {
                return u;
            }
        }
        return null;
    }

    private JsonObject logIn(User u, Call c) {
        u.token = randomHex(16);
        c.message = "登录成功";
        return loginVo(u);
    }

    private Object autoLogin(Call c) {
        User u = auth(c);
        long asked = optLong(c, u.userId, "userId");
        if (asked != u.userId) {
            throw new Refusal(BAD_TOKEN, "登录已失效，请重新登录");
        }
        return loginVo(u);
    }

    private Object login(Call c) {
        if (c.get("phone") != null) {
            String phone = phone(c);
            checkCode(phone, c);
            User u = userWhere(x -> x.phone, phone);
            if (u == null) {
                throw new Refusal(NOT_REGISTERED, "账号未注册，请先注册");
            }
            smsCodes.remove(phone);
            return logIn(u, c);
        }
        if (c.get("loginToken") != null) {
            String token = need(c, "登录凭证", "loginToken");
            User u = userWhere(x -> x.oneTap, token);
            if (u == null) {
                u = newUser(sex(c), "用户");
                u.oneTap = token;
            }
            return logIn(u, c);
        }
        if (c.get("qq") != null) {
            User u = userWhere(x -> x.qq, need(c, "QQ", "qq"));
            if (u == null) {
                throw new Refusal(NOT_REGISTERED, "账号未注册，请先注册");
            }
            return logIn(u, c);
        }
        if (c.get("wechat") != null) {
            User u = userWhere(x -> x.wechat, need(c, "微信", "wechat"));
            if (u == null) {
                throw new Refusal(NOT_REGISTERED, "账号未注册，请先注册");
            }
            return logIn(u, c);
        }
        throw new Refusal(BAD_FIELD, "手机号不能为空");
    }

    private static int sex(Call c) {
        int sex = optInt(c, 0, "sex");
        if (sex != 1 && sex != 2) {
            throw new Refusal(BAD_FIELD, "请选择性别");
        }
        return sex;
    }

    private User newUser(int sex, String nickPrefix) {
        User u = new User();
        u.userId = users.keySet().stream().mapToLong(Long::longValue).max().orElse(10000) + 1;
        JsonObject defaults = config.getAsJsonObject("newUser");
        u.sex = sex;
        u.nick = nickPrefix + (u.userId % 10000);
        u.face = str(defaults, sex == 2 ? "faceFemale" : "faceMale");
        u.sign = str(defaults, "sign");
        u.birth = dateMs(str(defaults, "birth"));
        u.imId = "im_" + u.userId;
        u.createTime = System.currentTimeMillis();
        users.put(u.userId, u);
        return u;
    }

    private Object register(Call c) {
        if (c.get("phone") != null) {
            String phone = phone(c);
            checkCode(phone, c);
            int sex = sex(c);
            if (userWhere(x -> x.phone, phone) != null) {
                throw new Refusal(ALREADY_REGISTERED, "该手机号已注册");
            }
            smsCodes.remove(phone);
            User u = newUser(sex, "用户");
            u.phone = phone;
            u.nick = "用户" + phone.substring(phone.length() - 4);
            return logIn(u, c);
        }
        if (c.get("qq") != null) {
            String qq = need(c, "QQ", "qq");
            int sex = sex(c);
            if (userWhere(x -> x.qq, qq) != null) {
                throw new Refusal(ALREADY_REGISTERED, "该QQ已注册");
            }
            User u = newUser(sex, "QQ用户");
            u.qq = qq;
            return logIn(u, c);
        }
        if (c.get("wechat") != null) {
            String wechat = need(c, "微信", "wechat");
            int sex = sex(c);
            if (userWhere(x -> x.wechat, wechat) != null) {
                throw new Refusal(ALREADY_REGISTERED, "该微信已注册");
            }
            User u = newUser(sex, "微信用户");
            u.wechat = wechat;
            return logIn(u, c);
        }
        throw new Refusal(BAD_FIELD, "手机号不能为空");
    }

    // ------------------------------------------------------------------ start-up config

    private Object loadData(Call c) {
        long uniqueId = optLong(c, 0, "uniqueId");
        if (uniqueId <= 0) {
            uniqueId = nextUniqueId++;
        }
        JsonObject o = new JsonObject();
        o.add("configVo", config.get("configVo").deepCopy());
        JsonObject init = new JsonObject();
        init.addProperty("uniqueId", uniqueId);
        o.add("initDataVo", init);
        o.add("switchVo", config.get("switchVo").deepCopy());
        JsonObject protocol = config.getAsJsonObject("protocolVo");
        o.add("protocolVo", protocol.deepCopy());
        o.add("articleVo", protocol.deepCopy());
        User me = viewer(c);
        if (me != null) {
            o.add("userVo", userVo(me));
        }
        return o;
    }

    // ------------------------------------------------------------------ users

    private Object sayHello(Call c) {
        User u = auth(c);
        greetings.add(new long[]{u.userId, optLong(c, 0, "toUserId"), System.currentTimeMillis()});
        c.message = "打招呼成功";
        return null;
    }

    private Object userList(Call c) {
        long exclude = optLong(c, 0, "relationId");
        int sex = optInt(c, 0, "sex");
        List<JsonObject> all = new ArrayList<>();
        for (User u : users.values()) {
            if (u.userId != exclude && (sex != 1 && sex != 2 || u.sex == sex)) {
                all.add(userVo(u));
            }
        }
        JsonArray out = new JsonArray();
        page(all, c, 20).forEach(out::add);
        return out;
    }

    private Object userDetail(Call c) {
        User target = userOrRefuse(needLong(c, "toUserId", "toUserId"));
        User me = viewer(c);
        if (me == null) {
            me = users.get(optLong(c, 0, "userId"));
        }
        JsonObject o = new JsonObject();
        o.add("userVo", userVo(target));
        o.addProperty("likeState", me != null && me.follows.contains(target.userId) ? 1 : 0);
        o.addProperty("followNum", target.follows.stream().filter(users::containsKey).count());
        o.addProperty("fansNum", users.values().stream().filter(x -> x.follows.contains(target.userId)).count());
        return o;
    }

    /** follow 2 = the users this user follows, 1 = this user's fans. */
    private Object relation(Call c) {
        User me = viewer(c);
        long whoseId = optLong(c, me == null ? 0 : me.userId, "userId");
        if (whoseId == 0) {
            throw new Refusal(BAD_TOKEN, "请先登录");
        }
        User whose = userOrRefuse(whoseId);
        int follow = optInt(c, 2, "follow", "type");
        List<User> list = new ArrayList<>();
        if (follow == 1) {
            for (User u : users.values()) {
                if (u.follows.contains(whose.userId)) {
                    list.add(u);
                }
            }
        } else {
            for (long id : whose.follows) {
                if (users.containsKey(id)) {
                    list.add(users.get(id));
                }
            }
        }
        JsonArray out = new JsonArray();
        for (User u : page(list, c, 20)) {
            JsonObject o = new JsonObject();
            o.add("userVo", userVo(u));
            o.addProperty("likeState", me != null && me.follows.contains(u.userId) ? 1 : 0);
            out.add(o);
        }
        return out;
    }

    private Object follow(Call c) {
        User me = auth(c);
        User target = userOrRefuse(needLong(c, "toUserId", "toUserId"));
        if (target.userId == me.userId) {
            throw new Refusal(BAD_FIELD, "不能关注自己");
        }
        int op = optInt(c, 1, "operate", "follow", "type");
        if (op == 1) {
            me.follows.add(target.userId);
            c.message = "关注成功";
        } else {
            me.follows.remove(target.userId);
            c.message = "已取消关注";
        }
        JsonObject o = new JsonObject();
        o.addProperty("likeState", me.follows.contains(target.userId) ? 1 : 0);
        return o;
    }

    private Object updateProfile(Call c) {
        User me = auth(c);
        String nick = c.get("userName", "nick");
        if (nick != null && nick.trim().isEmpty()) {
            throw new Refusal(BAD_FIELD, "昵称不能为空");
        }
        String birth = c.get("birthTime", "birth");
        long birthMs = me.birth;
        if (birth != null && !birth.trim().isEmpty()) {
            try {
                birthMs = birth.contains("-") ? dateMs(birth.trim()) : Long.parseLong(birth.trim());
            } catch (RuntimeException e) {
                throw new Refusal(BAD_FIELD, "生日格式不正确");
            }
            if (birthMs > System.currentTimeMillis()) {
                throw new Refusal(BAD_FIELD, "生日不能晚于今天");
            }
        }
        if (nick != null) {
            me.nick = nick.trim();
        }
        me.birth = birthMs;
        String sign = c.get("sign");
        if (sign != null) {
            me.sign = sign;
        }
        String face = c.get("face");
        if (face != null && !face.trim().isEmpty()) {
            me.face = face.trim();
        }
        c.message = "保存成功";
        return userVo(me);
    }

    private Object bindPhone(Call c) {
        User me = auth(c);
        String phone = phone(c);
        User other = userWhere(x -> x.phone, phone);
        if (other != null && other != me) {
            throw new Refusal(ALREADY_REGISTERED, "该手机号已被使用");
        }
        me.phone = phone;
        return null;
    }

    private Object feedback(Call c) {
        User me = auth(c);
        Feedback f = new Feedback();
        f.userId = me.userId;
        f.content = need(c, "反馈内容", "content");
        f.contact = need(c, "联系方式", "contact");
        feedbacks.add(f);
        c.message = "反馈成功，感谢您的建议";
        return null;
    }

    /** Account cancellation: the account, its follows and its token are gone; its posts no longer show. */
    private Object cancel(Call c) {
        User me = auth(c);
        users.remove(me.userId);
        for (User u : users.values()) {
            u.follows.remove(me.userId);
        }
        addresses.values().removeIf(a -> a.userId == me.userId);
        c.message = "账号已注销";
        return null;
    }

    // ------------------------------------------------------------------ circle

    private Object circleList(Call c) {
        User me = viewer(c);
        int sex = optInt(c, 0, "sex");
        int type = optInt(c, 0, "resourceType");
        long author = optLong(c, 0, "toUserId");
        List<Post> all = new ArrayList<>();
        for (Post p : posts.values()) {
            User u = users.get(p.userId);
            if (u == null) {
                continue;
            }
            if ((sex == 1 || sex == 2) && u.sex != sex) {
                continue;
            }
            if (type > 0 && p.resourceType != type) {
                continue;
            }
            if (author != 0 && p.userId != author) {
                continue;
            }
            all.add(p);
        }
        all.sort(Comparator.comparingLong((Post p) -> p.createTime).thenComparingLong(p -> p.id).reversed());
        JsonArray out = new JsonArray();
        for (Post p : page(all, c, 20)) {
            out.add(circleVo(p, me));
        }
        return out;
    }

    private Post postOrRefuse(long id) {
        Post p = posts.get(id);
        if (p == null || !users.containsKey(p.userId)) {
            throw new Refusal(NOT_FOUND, "动态不存在或已删除");
        }
        return p;
    }

    private Object circleDetail(Call c) {
        return circleVo(postOrRefuse(needLong(c, "circleId", "circleId", "id", "relationId")), viewer(c));
    }

    private Object commentList(Call c) {
        Post p = postOrRefuse(needLong(c, "circleId", "relationId", "circleId"));
        List<Comment> list = new ArrayList<>();
        for (Comment x : comments) {
            if (x.circleId == p.id && users.containsKey(x.userId)) {
                list.add(x);
            }
        }
        list.sort(Comparator.comparingLong((Comment x) -> x.createTime).thenComparingInt(x -> x.id));
        JsonArray out = new JsonArray();
        for (Comment x : page(list, c, 50)) {
            out.add(commentVo(x));
        }
        return out;
    }

    private Object addComment(Call c) {
        User me = auth(c);
        Post p = postOrRefuse(needLong(c, "circleId", "circleId", "relationId", "objectId"));
        Comment x = new Comment();
        x.content = need(c, "评论内容", "content");
        x.id = nextCommentId++;
        x.circleId = p.id;
        x.userId = me.userId;
        x.toUserId = optLong(c, 0, "toUserId");
        if (x.toUserId != 0) {
            userOrRefuse(x.toUserId);
        }
        x.createTime = System.currentTimeMillis();
        comments.add(x);
        c.message = "评论成功";
        return commentVo(x);
    }

    private Object laud(Call c) {
        User me = auth(c);
        Post p = postOrRefuse(needLong(c, "objectId", "objectId", "circleId"));
        int op = optInt(c, 1, "operate");
        if (op == 1) {
            p.laudedBy.add(me.userId);
        } else {
            p.laudedBy.remove(me.userId);
        }
        JsonObject o = new JsonObject();
        o.addProperty("hasLaud", p.laudedBy.contains(me.userId));
        o.addProperty("likes", p.laudedBy.stream().filter(users::containsKey).count());
        return o;
    }

    private Object report(Call c) {
        User me = auth(c);
        Post p = postOrRefuse(needLong(c, "circleId", "circleId", "objectId"));
        Report r = new Report();
        r.userId = me.userId;
        r.circleId = p.id;
        r.reason = (int) needLong(c, "举报原因", "reason");
        r.content = c.get("content");
        reports.add(r);
        c.message = "举报成功，我们会尽快处理";
        return null;
    }

    private Object publish(Call c) {
        User me = auth(c);
        String content = c.get("content");
        String resJson = c.get("resources", "resourceJson", "circleResourceVos", "res", "images");
        Post p = new Post();
        if (resJson != null && !resJson.trim().isEmpty()) {
            try {
                for (JsonElement e : new JsonParser().parse(resJson).getAsJsonArray()) {
                    JsonObject r = e.isJsonObject() ? e.getAsJsonObject()
                            : resource(e.getAsString(), 180, 180);
                    if (str(r, "url") == null || str(r, "url").isEmpty()) {
                        throw new IllegalArgumentException("no url");
                    }
                    p.resources.add(resource(str(r, "url"),
                            r.has("width") ? r.get("width").getAsInt() : 180,
                            r.has("height") ? r.get("height").getAsInt() : 180));
                }
            } catch (RuntimeException e) {
                throw new Refusal(BAD_FIELD, "图片参数格式不正确");
            }
        }
        if ((content == null || content.trim().isEmpty()) && p.resources.isEmpty()) {
            throw new Refusal(BAD_FIELD, "内容不能为空");
        }
        p.id = posts.keySet().stream().mapToLong(Long::longValue).max().orElse(500) + 1;
        p.userId = me.userId;
        p.content = content == null ? "" : content.trim();
        p.resourceType = optInt(c, p.resources.isEmpty() ? 0 : 1, "resourceType", "type");
        p.createTime = System.currentTimeMillis();
        posts.put(p.id, p);
        c.message = "发布成功";
        return circleVo(p, me);
    }

    // ------------------------------------------------------------------ videos

    /** The video feed is endless: pages past the end wrap round the stored videos (none stored: empty pages). */
    private Object videoFeed(Call c) {
        List<Video> all = new ArrayList<>();
        for (Video v : videos) {
            if (users.containsKey(v.userId)) {
                all.add(v);
            }
        }
        all.sort(Comparator.comparingLong((Video v) -> v.videoId).reversed());
        int page = Math.max(1, optInt(c, 1, "page"));
        int size = optInt(c, 20, "size");
        JsonArray out = new JsonArray();
        if (all.isEmpty() || size <= 0) {
            return out;
        }
        int n = Math.min(size, all.size());
        long start = (long) (page - 1) * size;
        for (int i = 0; i < n; i++) {
            out.add(videoEntry(all.get((int) ((start + i) % all.size()))));
        }
        return out;
    }

    private Object videosOfType(Call c) {
        long type = needLong(c, "relationId", "relationId");
        List<Video> list = new ArrayList<>();
        for (Video v : videos) {
            if (v.typeId == type && users.containsKey(v.userId)) {
                list.add(v);
            }
        }
        JsonArray out = new JsonArray();
        for (Video v : page(list, c, 20)) {
            out.add(videoEntry(v));
        }
        return out;
    }

    // ------------------------------------------------------------------ VIP and pay

    private Object vipItemList(Call c) {
        JsonObject o = new JsonObject();
        o.add("data", vipItems.deepCopy());
        return o;
    }

    private JsonObject vipItem(long itemId) {
        for (JsonElement e : vipItems) {
            if (e.getAsJsonObject().get("itemId").getAsLong() == itemId) {
                return e.getAsJsonObject();
            }
        }
        throw new Refusal(NOT_FOUND, "会员套餐不存在");
    }

    private int payType(Call c) {
        long payType = needLong(c, "支付方式", "payType", "payWay");
        for (JsonElement e : config.getAsJsonObject("configVo").getAsJsonArray("payTypes")) {
            if (e.getAsLong() == payType) {
                return (int) payType;
            }
        }
        throw new Refusal(BAD_FIELD, "不支持的支付方式");
    }

    private Object vipOrder(Call c) {
        User me = auth(c);
        JsonObject item = vipItem(needLong(c, "itemId", "itemId", "vipItemId"));
        Order o = new Order();
        o.kind = "vip";
        o.userId = me.userId;
        o.payType = payType(c);
        o.itemNum = 1;
        o.item = item.deepCopy();
        o.price = item.get("rmb").getAsBigDecimal();
        o.amount = o.price;
        o.subject = "VIP " + str(item, "monthTip");
        return placeOrder(o, c);
    }

    private Object placeOrder(Order o, Call c) {
        o.orderId = nextOrderId++;
        o.orderNo = (o.kind.equals("vip") ? "V" : "M") + o.orderId;
        o.createTime = System.currentTimeMillis();
        orders.add(o);
        c.message = "下单成功";
        JsonObject cfg = config.getAsJsonObject("configVo");
        if (o.payType == 0) {
            JsonObject biz = new JsonObject();
            biz.addProperty("out_trade_no", o.orderNo);
            biz.addProperty("total_amount", o.amount.setScale(2, RoundingMode.HALF_UP).toPlainString());
            biz.addProperty("subject", o.subject);
            biz.addProperty("product_code", "QUICK_MSECURITY_PAY");
            // The timestamp here uses timeText, which gives only minutes ("yyyy-MM-dd HH:mm").
            // Alipay's app-pay parameters expect the timestamp with seconds ("yyyy-MM-dd
            // HH:mm:ss").
            String unsigned = "app_id=" + str(cfg, "alipayAppId") + "&biz_content=" + enc(biz.toString())
                    + "&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2&timestamp="
                    + enc(timeText(o.createTime)) + "&version=1.0";
            // Alipay's RSA2 sign is an SHA256withRSA signature made with the merchant's private
            // key. In this stub the sign is only a Base64 SHA-256 digest of the unsigned string,
            // with no key, so Alipay would reject this order string.
            return unsigned + "&sign=" + enc(Base64.getEncoder().encodeToString(digest("SHA-256", unsigned)));
        }
        if (o.payType == 1) {
            TreeMap<String, String> p = new TreeMap<>();
            p.put("appid", str(cfg, "wechatAppId"));
            p.put("partnerid", str(cfg, "wechatPartnerId"));
            // In WeChat Pay the prepayid is returned by WeChat's unified-order call. In this stub
            // it is built locally from "wx", the order number and random hex, so WeChat itself has
            // no record of it.
            p.put("prepayid", "wx" + o.orderNo + randomHex(8));
            p.put("noncestr", randomHex(16));
            p.put("timestamp", String.valueOf(o.createTime / 1000));
            p.put("package", "Sign=WXPay");
            StringBuilder sb = new StringBuilder();
            p.forEach((k, v) -> sb.append(k).append('=').append(v).append('&'));
            sb.append("key=").append(str(cfg, "wechatPayKey"));
            StringBuilder sign = new StringBuilder();
            for (byte b : digest("MD5", sb.toString())) {
                sign.append(String.format("%02X", b));
            }
            JsonObject pre = new JsonObject();
            pre.addProperty("appId", p.get("appid"));
            pre.addProperty("partnerId", p.get("partnerid"));
            pre.addProperty("prepayId", p.get("prepayid"));
            pre.addProperty("nonceStr", p.get("noncestr"));
            pre.addProperty("timeStamp", p.get("timestamp"));
            pre.addProperty("packageValue", p.get("package"));
            pre.addProperty("sign", sign.toString());
            JsonObject data = new JsonObject();
            data.add("weprepay", pre);
            data.addProperty("orderNo", o.orderNo);
            return data;
        }
        return baseUrl + "/pay/page?orderNo=" + o.orderNo;
    }

    private static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    private static byte[] digest(String algorithm, String text) {
        try {
            return MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The web pay page: it shows the order and reports back unpaid (no payment is ever taken here). */
    public synchronized String payPage(String orderNo) {
        Order found = null;
        for (Order o : orders) {
            if (o.orderNo.equals(orderNo)) {
                found = o;
            }
        }
        String text = found == null ? "订单不存在" : "订单 " + found.orderNo + "：" + found.subject + "，金额 ¥"
                + found.amount.setScale(2, RoundingMode.HALF_UP).toPlainString() + "，状态：未支付";
        String msg = found == null ? "订单不存在" : "订单未支付";
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>支付</title></head><body>"
                + "<p id=\"order\">" + text.replace("<", "&lt;") + "</p>"
                + "<p>此服务器不收取任何款项。</p>"
                + "<button id=\"close\" onclick=\"window.androidWebView.payResult(-1, encodeURIComponent('" + msg
                + "'))\">返回</button></body></html>";
    }

    // ------------------------------------------------------------------ shop

    private Object bannerList(Call c) {
        String type = c.get("type");
        JsonArray out = new JsonArray();
        for (JsonElement e : banners) {
            if (type == null || type.isEmpty() || type.equals(str(e.getAsJsonObject(), "type"))) {
                out.add(e.deepCopy());
            }
        }
        return out;
    }

    private Object myAddress(Call c) {
        User me = auth(c);
        Address last = null;
        for (Address a : addresses.values()) {
            if (a.userId == me.userId) {
                last = a;
            }
        }
        return last == null ? null : addressVo(last);
    }

    private Object orderList(Call c) {
        User me = auth(c);
        List<Order> mine = new ArrayList<>();
        for (Order o : orders) {
            if (o.userId == me.userId && o.kind.equals("mall")) {
                mine.add(o);
            }
        }
        mine.sort(Comparator.comparingLong((Order o) -> o.orderId).reversed());
        JsonArray out = new JsonArray();
        for (Order o : page(mine, c, 100)) {
            JsonObject vo = new JsonObject();
            vo.addProperty("orderId", o.orderId);
            vo.addProperty("orderNo", o.orderNo);
            vo.addProperty("orderState", o.paid ? 1 : 0);
            vo.addProperty("orderStateStr", o.paid ? "待发货" : "待付款");
            vo.addProperty("payState", o.paid ? 1 : 0);
            vo.addProperty("payStateStr", o.paid ? "已支付" : "未支付");
            vo.addProperty("itemNum", o.itemNum);
            vo.addProperty("price", o.price);
            vo.addProperty("orderPrice", o.amount);
            vo.addProperty("createTime", o.createTime);
            vo.addProperty("createTimeStr", timeText(o.createTime));
            vo.add("mallItemVo", o.item);
            vo.add("mallNormVo", o.norm);
            vo.add("mallAddressVo", o.address);
            out.add(vo);
        }
        return out;
    }

    private JsonObject mallItem(long id) {
        JsonObject item = mallItems.get(id);
        if (item == null) {
            throw new Refusal(NOT_FOUND, "商品不存在");
        }
        return item;
    }

    private Object itemDetail(Call c) {
        JsonObject item = mallItem(needLong(c, "商品id", "extId", "mallItemId"));
        User me = viewer(c);
        long itemId = item.get("mallItemId").getAsLong();
        JsonObject o = new JsonObject();
        o.add("mallItemVo", mallItemVo(item));
        o.add("mallNormVos", item.getAsJsonArray("norms").deepCopy());
        o.addProperty("hasBuy", me != null && orders.stream().anyMatch(x -> x.userId == me.userId
                && x.kind.equals("mall") && x.item.get("mallItemId").getAsLong() == itemId));
        return o;
    }

    private Object mallOrder(Call c) {
        User me = auth(c);
        JsonObject item = mallItem(needLong(c, "商品id", "mallItemId"));
        long normId = needLong(c, "规格", "mallNormId");
        JsonObject norm = null;
        for (JsonElement e : item.getAsJsonArray("norms")) {
            if (e.getAsJsonObject().get("mallNormId").getAsLong() == normId) {
                norm = e.getAsJsonObject();
            }
        }
        if (norm == null) {
            throw new Refusal(NOT_FOUND, "规格不存在");
        }
        long num = needLong(c, "购买数量", "itemNum");
        if (num < 1 || num > 999) {
            throw new Refusal(BAD_FIELD, "购买数量不正确");
        }
        long addressId = optLong(c, 0, "addressId");
        if (addressId == 0) {
            throw new Refusal(BAD_FIELD, "收货地址不能为空");
        }
        Address a = addresses.get(addressId);
        if (a == null || a.userId != me.userId) {
            throw new Refusal(NOT_FOUND, "收货地址不存在");
        }
        Order o = new Order();
        o.kind = "mall";
        o.userId = me.userId;
        o.payType = payType(c);
        o.itemNum = (int) num;
        o.item = mallItemVo(item);
        o.norm = norm.deepCopy();
        o.address = addressVo(a);
        o.price = norm.get("price").getAsBigDecimal();
        o.amount = o.price.multiply(BigDecimal.valueOf(num));
        o.subject = str(item, "title") + " " + str(norm, "normTitle") + " x" + num;
        return placeOrder(o, c);
    }

    private Object saveAddress(Call c) {
        User me = auth(c);
        long id = optLong(c, 0, "addressId");
        String name = need(c, "收货人", "name");
        String phone = need(c, "手机号", "phone");
        int pro = (int) needLong(c, "省份", "proCode");
        int city = (int) needLong(c, "城市", "cityCode");
        int area = (int) needLong(c, "区县", "areaCode");
        String detail = need(c, "详细地址", "address");
        Address a;
        if (id != 0) {
            a = addresses.get(id);
            if (a == null || a.userId != me.userId) {
                throw new Refusal(NOT_FOUND, "收货地址不存在");
            }
        } else {
            a = new Address();
            a.addressId = addresses.keySet().stream().mapToLong(Long::longValue).max().orElse(300) + 1;
            a.userId = me.userId;
            addresses.put(a.addressId, a);
        }
        a.name = name;
        a.phone = phone;
        a.proCode = pro;
        a.cityCode = city;
        a.areaCode = area;
        a.address = detail;
        c.message = "保存成功";
        return addressVo(a);
    }

    // ------------------------------------------------------------------ files

    private Object upload(Call c) {
        if (c.files.isEmpty()) {
            throw new Refusal(BAD_FIELD, "文件不能为空");
        }
        Upload up = c.files.get(0);
        String clean = up.filename == null ? "file" : up.filename.replaceAll("[^A-Za-z0-9._-]", "_");
        String name = (nextFileId++) + "-" + clean;
        String type = up.contentType;
        if (type == null || type.isEmpty() || type.equals("application/octet-stream")) {
            String guessed = URLConnection.guessContentTypeFromName(clean);
            type = guessed != null ? guessed : "application/octet-stream";
        }
        files.put(name, new Blob(type, up.bytes));
        c.message = "上传成功";
        return baseUrl + "/files/" + name;
    }

    /** Uploaded files under /files/, and a generated solid-colour PNG for any /static/img/NAME.png. */
    public synchronized Blob file(String path) {
        if (path.startsWith("/files/")) {
            return files.get(path.substring("/files/".length()));
        }
        if (path.startsWith("/static/img/") && path.endsWith(".png")) {
            return new Blob("image/png", png(48, 48, path.hashCode()));
        }
        return null;
    }

    static byte[] png(int w, int h, int seed) {
        int r = 80 + Math.floorMod(seed, 150), g = 80 + Math.floorMod(seed >> 8, 150), b = 80 + Math.floorMod(seed >> 16, 150);
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            for (int y = 0; y < h; y++) {
                raw.write(0);
                for (int x = 0; x < w; x++) {
                    raw.write(r);
                    raw.write(g);
                    raw.write(b);
                }
            }
            ByteArrayOutputStream z = new ByteArrayOutputStream();
            try (DeflaterOutputStream d = new DeflaterOutputStream(z)) {
                d.write(raw.toByteArray());
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            byte[] ihdr = {0, 0, 0, 0, 0, 0, 0, 0, 8, 2, 0, 0, 0};
            ihdr[0] = (byte) (w >>> 24); ihdr[1] = (byte) (w >>> 16); ihdr[2] = (byte) (w >>> 8); ihdr[3] = (byte) w;
            ihdr[4] = (byte) (h >>> 24); ihdr[5] = (byte) (h >>> 16); ihdr[6] = (byte) (h >>> 8); ihdr[7] = (byte) h;
            chunk(out, "IHDR", ihdr);
            chunk(out, "IDAT", z.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws java.io.IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(new byte[]{(byte) (data.length >>> 24), (byte) (data.length >>> 16), (byte) (data.length >>> 8), (byte) data.length});
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        long v = crc.getValue();
        out.write(new byte[]{(byte) (v >>> 24), (byte) (v >>> 16), (byte) (v >>> 8), (byte) v});
    }

    // ------------------------------------------------------------------ address look-up and WeChat

    /** What GetUrlUtils.checkUrl reads: pact_url + domain_url = this server's base URL ("http://" + "127.0.0.1:PORT"). */
    public JsonObject urlLookup() {
        String rest = baseUrl.substring(baseUrl.indexOf("://") + 3);
        JsonObject o = new JsonObject();
        o.addProperty("pact_url", baseUrl.substring(0, baseUrl.indexOf("://") + 3));
        o.addProperty("domain_url", rest);
        return o;
    }

    private static JsonObject weChatError(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("errcode", code);
        o.addProperty("errmsg", msg);
        return o;
    }

    /** WeChat's OAuth: /sns/oauth2/access_token then /sns/userinfo (with the openid the token answer gave). */
    public synchronized JsonObject weChat(String path, Map<String, String> q) {
        JsonObject cfg = config.getAsJsonObject("configVo");
        if (path.equals("/sns/oauth2/access_token")) {
            if (!str(cfg, "wechatAppId").equals(q.get("appid"))) {
                return weChatError(40013, "invalid appid");
            }
            if (!str(cfg, "wechatAppSecret").equals(q.get("secret"))) {
                return weChatError(40125, "invalid appsecret");
            }
            if (!"authorization_code".equals(q.get("grant_type"))) {
                return weChatError(40002, "invalid grant_type");
            }
            String code = q.get("code");
            if (code == null || code.isEmpty()) {
                return weChatError(41008, "missing code");
            }
            // WeChat rejects an OAuth code it did not issue and accepts each code only once. In
            // this stub an unknown code silently creates a new account with a random openid and
            // unionid. The code also stays in weChatByCode, so the same code can be exchanged for
            // tokens again and again, each time giving the same openid.
            WeChatAccount w = weChatByCode.get(code);
            if (w == null) {
                w = new WeChatAccount();
                String h = randomHex(10);
                w.code = code;
                w.openid = "oWxOpen_" + h;
                w.unionid = "oWxUnion_" + h;
                w.nickname = "微信用户";
                w.sex = 0;
                w.province = "";
                w.city = "";
                w.country = "CN";
                w.headimgurl = "";
                weChatByCode.put(code, w);
            }
            // WeChat access tokens expire after the 7200 seconds announced in expires_in. In this
            // stub each token stays in weChatTokens with no expiry and keeps working for
            // /sns/userinfo for as long as the Store lives.
            String token = "ACCESS_" + randomHex(16);
            weChatTokens.put(token, w);
            JsonObject o = new JsonObject();
            o.addProperty("access_token", token);
            o.addProperty("expires_in", 7200);
            // The refresh_token is random and is not stored anywhere. WeChat accepts it at
            // /sns/oauth2/refresh_token, but here that path falls through to the invalid-url error
            // below.
            o.addProperty("refresh_token", "REFRESH_" + randomHex(16));
            o.addProperty("openid", w.openid);
            o.addProperty("scope", "snsapi_userinfo");
            o.addProperty("unionid", w.unionid);
            return o;
        }
        if (path.equals("/sns/userinfo")) {
            WeChatAccount w = weChatTokens.get(q.get("access_token"));
            if (w == null) {
                return weChatError(40001, "invalid credential, access_token is invalid or not latest");
            }
            if (!w.openid.equals(q.get("openid"))) {
                return weChatError(40003, "invalid openid");
            }
            JsonObject o = new JsonObject();
            o.addProperty("openid", w.openid);
            o.addProperty("nickname", w.nickname);
            o.addProperty("sex", w.sex);
            o.addProperty("language", "zh_CN");
            o.addProperty("province", w.province);
            o.addProperty("city", w.city);
            o.addProperty("country", w.country);
            o.addProperty("headimgurl", w.headimgurl);
            o.add("privilege", new JsonArray());
            o.addProperty("unionid", w.unionid);
            return o;
        }
        // Every WeChat path except the two handled above answers errcode 40066 here, including
        // ones the real service supports, such as token refresh and token checking.
        return weChatError(40066, "invalid url");
    }
}
