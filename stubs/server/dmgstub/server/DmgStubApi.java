// Stand-in for the app's server: accounts, profiles, listings and uploads kept in memory, seeded from seed.json.
package dmgstub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import javax.imageio.ImageIO;

/** Answers every action of DmgSerInterConst in the {resultCode, resultMessage, resultData} envelope. */
final class DmgStubApi {
    static final String FILES = "/dmg/files/";
    /** Kept on the user but never shown to others. */
    private static final List<String> PRIVATE =
            Arrays.asList("userPassword", "userToken", "userAccount", "userLatitude", "userLongitude");
    private static final List<String> EDITABLE = Arrays.asList("userNickName", "userSign", "userAge", "userSex",
            "userHeight", "userWeight", "userCity", "userProvince", "userJob", "userQq", "userWechat", "userAvatar");
    private static final List<String> CARD = Arrays.asList("luckAngleIncomeMoneyStart", "luckAngleIncomeMoneyEnd",
            "luckAngleHouseStatus", "luckAngleOrientation", "luckAngleStudy", "luckAngleBody", "luckAngleHistory",
            "luckAngleSign");
    private static final List<String> AUTHOR =
            Arrays.asList("userNickName", "userAvatar", "userAge", "userSex", "userCity");

    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    static final class Stored {
        final String type;
        final byte[] bytes;

        Stored(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    static final class Part {
        final String name, filename, type;
        final byte[] bytes;

        Part(String name, String filename, String type, byte[] bytes) {
            this.name = name;
            this.filename = filename;
            this.type = type;
            this.bytes = bytes;
        }
    }

    private final String base;
    private final Random random = new Random();
    private long seq = 20000;
    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> pendingCodes = new HashMap<>();
    private final Map<String, String> sentCodes = new ConcurrentHashMap<>();
    private final List<JsonObject> holes = new ArrayList<>();
    private final List<JsonObject> circles = new ArrayList<>();
    private final List<JsonObject> dynamics = new ArrayList<>();
    /** userId → that user's luck card, oldest first. */
    private final Map<String, JsonObject> cards = new LinkedHashMap<>();
    /** "liker>liked" user likes, oldest first. */
    private final Set<String> likes = new LinkedHashSet<>();
    /** dynamicId → users who praised it. */
    private final Map<String, Set<String>> praises = new HashMap<>();
    /** "blocker>blocked". */
    private final Set<String> blacks = new HashSet<>();
    private final Set<String> imUsers = new HashSet<>();
    private final Map<String, Integer> imMessages = new HashMap<>();
    private final List<JsonObject> reports = new ArrayList<>();
    private final List<String> blockedWords = new ArrayList<>();
    private final Map<String, Stored> files = new ConcurrentHashMap<>();
    private final JsonObject config;

    DmgStubApi(String base) {
        this.base = base;
        JsonObject seed = JsonParser.parseString(readSeed().replace("{base}", base)).getAsJsonObject();
        seed.getAsJsonObject("images").entrySet()
                .forEach(e -> files.put(e.getKey(), new Stored("image/png", png(e.getValue().getAsString()))));
        config = seed.getAsJsonObject("config");
        long now = System.currentTimeMillis() / 1000;
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            u.addProperty("loginTime", String.valueOf(now - 60 * u.remove("minutesAgo").getAsLong()));
            users.put(s(u, "userId"), u);
        }
        seed.getAsJsonArray("circles").forEach(e -> circles.add(e.getAsJsonObject()));
        seed.getAsJsonArray("treeHoles").forEach(e -> holes.add(e.getAsJsonObject()));
        seed.getAsJsonArray("dynamics").forEach(e -> dynamics.add(e.getAsJsonObject()));
        seed.getAsJsonArray("luckCards").forEach(e -> cards.put(s(e.getAsJsonObject(), "userId"), e.getAsJsonObject()));
        seed.getAsJsonArray("likes").forEach(e -> likes.add(e.getAsString()));
        seed.getAsJsonObject("praises").entrySet().forEach(e -> e.getValue().getAsJsonArray()
                .forEach(p -> praises.computeIfAbsent(e.getKey(), k -> new LinkedHashSet<>()).add(p.getAsString())));
        seed.getAsJsonArray("blockedWords").forEach(e -> blockedWords.add(e.getAsString()));
    }

    private static String readSeed() {
        InputStream resource = DmgStubApi.class.getResourceAsStream("seed.json");
        try (InputStream in = resource != null ? resource : new FileInputStream("stubs/server/dmgstub/server/seed.json")) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** A plain solid-colour square as the seed users' photos. */
    private static byte[] png(String hex) {
        BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        int rgb = Integer.parseInt(hex.substring(1), 16);
        for (int y = 0; y < 96; y++) for (int x = 0; x < 96; x++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    String lastCode(String mobile) {
        return sentCodes.get(mobile);
    }

    /** Sets one value of the app's configuration (system/systemConfig "iosConfig"); returns the old one. */
    synchronized String setConfig(String key, String value) {
        JsonObject c = config.getAsJsonObject("iosConfig");
        String old = s(c, key);
        c.addProperty(key, value);
        return old;
    }

    Stored file(String name) {
        return files.get(name);
    }

    synchronized JsonObject call(byte[] body, String token, String lat, String lon) {
        String sa = "?";
        try {
            JsonObject req = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
            sa = s(req, "service") + "/" + s(req, "action");
            JsonElement data = req.get("data");
            return log(sa, envelope(0, "success", act(sa, data != null && data.isJsonObject()
                    ? data.getAsJsonObject() : new JsonObject(), token, lat, lon)));
        } catch (Fail f) {
            return log(sa, envelope(f.code, f.getMessage(), null));
        } catch (RuntimeException e) {
            System.err.println("[dmgstub] " + sa + " bad request: " + e);
            return log(sa, envelope(400, "请求格式错误", null));
        }
    }

    synchronized JsonObject upload(List<Part> parts, String token, boolean video) {
        try {
            auth(token);
            String attribution = "";
            List<Part> sent = new ArrayList<>();
            for (Part p : parts) {
                if ("attribution".equals(p.name)) attribution = new String(p.bytes, StandardCharsets.UTF_8).trim();
                else if ("file".equals(p.name) && p.bytes.length > 0) sent.add(p);
            }
            if (sent.isEmpty()) throw new Fail(400, "未收到文件");
            if (!video && "6".equals(attribution)) {
                // The chat image audit: the file is checked and not kept.
                for (Part p : sent) if (!isImage(p.bytes)) throw new Fail(1006, "图片未通过审核");
                return log("audit", envelope(0, "success", null));
            }
            JsonArray list = new JsonArray();
            for (Part p : sent) {
                String ext = p.filename != null && p.filename.contains(".")
                        ? p.filename.substring(p.filename.lastIndexOf('.')) : video ? ".mp4" : ".jpg";
                String name = next() + ext;
                files.put(name, new Stored(p.type != null ? p.type : video ? "video/mp4" : "image/jpeg", p.bytes));
                JsonObject f = obj("fileType", video ? "3" : "1");
                f.addProperty("url", base + FILES + name);
                f.addProperty("attribution", attribution);
                list.add(f);
            }
            return log("upload", envelope(0, "success", obj("fileList", list)));
        } catch (Fail f) {
            return log("upload", envelope(f.code, f.getMessage(), null));
        }
    }

    private static boolean isImage(byte[] b) {
        String head = new String(b, 0, Math.min(b.length, 12), StandardCharsets.ISO_8859_1);
        return head.startsWith("\u00ff\u00d8\u00ff") || head.startsWith("\u0089PNG") || head.startsWith("GIF8")
                || head.startsWith("RIFF") && head.endsWith("WEBP");
    }

    private JsonElement act(String sa, JsonObject d, String token, String lat, String lon) {
        switch (sa) {
            case "message/vertifyCodeSend": {
                String mobile = req(d, "mobile");
                String code = String.format(Locale.US, "%06d", random.nextInt(1_000_000));
                pendingCodes.put(mobile, code);
                sentCodes.put(mobile, code);
                System.err.println("[dmgstub] SMS to " + mobile + ": verification code " + code);
                return null;
            }
            case "user/accountRegister": {
                String account = req(d, "loginAccount");
                String password = req(d, "loginPassword");
                if (account(account) != null) throw new Fail(1003, "该账号已注册");
                useCode(account, s(d, "verifyCode"));
                JsonObject u = obj("userId", next());
                u.addProperty("userAccount", account);
                u.addProperty("userMobile", account);
                u.addProperty("userPassword", password);
                u.addProperty("staticMode", s(d, "staticMode"));
                u.addProperty("userVipType", "0");
                u.addProperty("userIsAuth", "0");
                u.addProperty("loginTime", now());
                users.put(s(u, "userId"), u);
                return obj("userId", s(u, "userId"));
            }
            case "user/accountLogin": {
                JsonObject u = account(req(d, "loginAccount"));
                if (u == null) throw new Fail(1004, "账号不存在");
                if (!s(u, "userPassword").equals(s(d, "loginPassword"))) throw new Fail(1002, "密码错误");
                return login(u);
            }
            case "message/vertifyCodeConfirm": {
                String mobile = req(d, "mobile");
                JsonObject u = account(mobile);
                if (u == null) throw new Fail(1004, "账号不存在，请先注册");
                useCode(mobile, s(d, "vertifyCode"));
                return login(u);
            }
            case "user/passwordModify": {
                String account = req(d, "loginAccount");
                String password = req(d, "loginPassword");
                JsonObject u = account(account);
                if (u == null) throw new Fail(1004, "账号不存在");
                useCode(account, s(d, "verifyCode"));
                u.addProperty("userPassword", password);
                return null;
            }
            case "system/systemConfig": {
                JsonElement c = config.get(s(d, "configKey"));
                if (c == null) throw new Fail(1004, "配置不存在");
                return c.deepCopy();
            }
            default:
                return signedIn(sa, d, auth(token), lat, lon);
        }
    }

    private JsonElement signedIn(String sa, JsonObject d, JsonObject me, String lat, String lon) {
        String my = s(me, "userId");
        me.addProperty("loginTime", now());
        switch (sa) {
            case "user/queryInfo":
                return self(me);
            case "user/updateInfo":
                for (String k : EDITABLE) if (d.has(k) && d.get(k).isJsonPrimitive()) me.addProperty(k, s(d, k));
                if (d.has("userAlbum") && d.get("userAlbum").isJsonArray()) me.add("userAlbum", fileList(d, "userAlbum"));
                return null;
            case "user/userInfoDetail":
                return obj("userInfoDetail", obj("userInfo", view(user(req(d, "userId")), my)));
            case "user/updateLocation":
                me.addProperty("userLatitude", Double.parseDouble(req(d, "userLatitude")));
                me.addProperty("userLongitude", Double.parseDouble(req(d, "userLongitude")));
                for (String k : Arrays.asList("userProvince", "userCity")) if (!s(d, k).isEmpty()) me.addProperty(k, s(d, k));
                return null;
            case "user/cityUser2":
                return obj("cityUserInfo", page(cityUsers(d, me, lat, lon), d));
            case "user/getDraveNo": {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject h : holes) {
                    JsonObject a = users.get(s(h, "userId"));
                    if (a == null || hidden(my, s(a, "userId")) || !matches(a, d)) continue;
                    JsonObject v = h.deepCopy();
                    v.addProperty("userSex", s(a, "userSex"));
                    v.addProperty("userCity", s(a, "userCity"));
                    v.add("user", view(a, my));
                    rows.add(v);
                }
                return obj("treeHoles", page(rows, d));
            }
            case "user/publishDraveNo": {
                JsonArray pics = fileList(d, "draveNoPic");
                if (s(d, "draveNoText").isEmpty() && pics.size() == 0) throw new Fail(400, "内容不能为空");
                JsonObject h = obj("draveNoId", next());
                h.addProperty("draveNoText", s(d, "draveNoText"));
                h.add("draveNoPic", pics);
                h.addProperty("userId", my);
                holes.add(0, h);
                return null;
            }
            case "user/userMarryCreate": {
                JsonObject c = obj("userId", my);
                for (String k : CARD) c.addProperty(k, req(d, k));
                c.add("luckAngleAlbum", fileList(d, "luckAngleAlbum"));
                if (c.getAsJsonArray("luckAngleAlbum").size() == 0) throw new Fail(400, "请选择照片");
                for (String k : Arrays.asList("luckAngleNickName", "luckAngleSex", "luckAngleAvatar")) c.addProperty(k, s(d, k));
                c.addProperty("luckAngleIsAuth", s(me, "userIsAuth"));
                cards.remove(my);
                cards.put(my, c);
                return null;
            }
            case "user/userMarryAll": {
                List<JsonObject> rows = new ArrayList<>();
                String sex = s(d, "luckAngleSex");
                for (JsonObject c : cards.values()) {
                    String id = s(c, "userId");
                    if (hidden(my, id) || !sex.isEmpty() && !sex.equals("0") && !sex.equals(s(c, "luckAngleSex"))) continue;
                    JsonObject row = obj("userId", id);
                    JsonArray album = c.getAsJsonArray("luckAngleAlbum");
                    row.addProperty("luckAngleAlbumFirst", album.size() > 0 ? s(album.get(0).getAsJsonObject(), "url") : "");
                    for (String k : Arrays.asList("luckAngleAvatar", "luckAngleSign", "luckAngleNickName")) row.addProperty(k, s(c, k));
                    row.addProperty("userIsLike", likes.contains(my + ">" + id) ? "1" : "0");
                    rows.add(0, row);
                }
                return obj("marryInfo", page(rows, d));
            }
            case "user/userMarryInfoQry":
                return marryDetail(me, my);
            case "user/userMarryInfoQryById": {
                JsonObject owner = user(req(d, "userId"));
                if (!cards.containsKey(s(owner, "userId"))) throw new Fail(1004, "该用户还没有发布");
                return marryDetail(owner, my);
            }
            case "user/circleQuery": {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject c : circles) {
                    if (s(d, "circleType").isEmpty() || s(d, "circleType").equals(s(c, "circleType"))) rows.add(circleView(c));
                }
                return obj("circleList", page(rows, d));
            }
            case "user/userDynamicQry": {
                int min = num(s(d, "userMinAge"), 0), max = num(s(d, "userMaxAge"), Integer.MAX_VALUE);
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject dy : dynamics) {
                    JsonObject a = users.get(s(dy, "userId"));
                    if (a == null || hidden(my, s(a, "userId")) || !matches(a, d)) continue;
                    int age = num(s(a, "userAge"), -1);
                    if (age < 0 || age >= min && age <= max) rows.add(dy);
                }
                JsonArray out = new JsonArray();
                for (JsonElement e : page(rows, d)) {
                    JsonObject c = circle(s(e.getAsJsonObject(), "circleId"));
                    if (c != null) c.addProperty("circleReadNumber", String.valueOf(num(s(c, "circleReadNumber"), 0) + 1));
                    out.add(dynamicView(e.getAsJsonObject(), my));
                }
                return obj("userDynamicInfo", out);
            }
            case "user/userDynamicDetail": {
                String id = req(d, "userId");
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject dy : dynamics) if (id.equals(s(dy, "userId"))) rows.add(dynamicView(dy, my));
                return obj("userDynamicInfo", page(rows, d));
            }
            case "user/userDynamicCreate": {
                JsonArray files = fileList(d, "dynamicFileData");
                if (s(d, "dynamicContent").isEmpty() && files.size() == 0) throw new Fail(400, "内容不能为空");
                if (!s(d, "circleId").isEmpty() && circle(s(d, "circleId")) == null) throw new Fail(1004, "圈子不存在");
                JsonObject dy = obj("dynamicId", next());
                for (String k : Arrays.asList("dynamicContent", "dynamicType", "dynamicCategory", "circleId")) dy.addProperty(k, s(d, k));
                dy.add("dynamicFileData", files);
                dy.add("dynamicComments", new JsonArray());
                dy.addProperty("userId", my);
                dynamics.add(0, dy);
                return null;
            }
            case "user/userDynamicComment": {
                JsonObject dy = dynamic(req(d, "dynamicId"));
                JsonObject c = obj("commentId", next());
                c.addProperty("commentText", req(d, "commentText"));
                c.addProperty("userId", my);
                dy.getAsJsonArray("dynamicComments").add(c);
                return null;
            }
            case "user/userLike":
                if ("2".equals(s(d, "likeType"))) {
                    toggle(praises.computeIfAbsent(s(dynamic(req(d, "dynamicId")), "dynamicId"), k -> new LinkedHashSet<>()), my);
                } else if ("1".equals(s(d, "likeType"))) {
                    String id = s(user(req(d, "likeUserId")), "userId");
                    if (id.equals(my)) throw new Fail(400, "不能喜欢自己");
                    toggle(likes, my + ">" + id);
                } else throw new Fail(400, "likeType 无效");
                return null;
            case "user/userLikeDetail":
                return obj("likeDetail", page(likeUsers(s(d, "likeType"), my), d));
            case "user/userWarn": {
                JsonObject r = obj("userId", s(user(req(d, "userId")), "userId"));
                r.addProperty("warnReason", req(d, "warnReason"));
                r.addProperty("reporterId", my);
                reports.add(r);
                System.err.println("[dmgstub] report " + r);
                return null;
            }
            case "user/blackUserCreate": {
                String id = s(user(req(d, "userId")), "userId");
                if (id.equals(my)) throw new Fail(400, "不能拉黑自己");
                blacks.add(my + ">" + id);
                return null;
            }
            case "user/blackUserExist":
                return obj("isBlack", hidden(my, req(d, "userId")) ? "1" : "0");
            case "user/yxRegisterUser": {
                JsonObject r = new JsonObject();
                r.addProperty("code", imUsers.add(s(user(req(d, "userId")), "userId")) ? 200 : 102405);
                return r;
            }
            case "user/sendIMMessage":
                imMessages.merge(my + ">" + s(user(req(d, "receiveUserId")), "userId"), 1, Integer::sum);
                return null;
            case "user/baiduTextVertify":
                for (String w : blockedWords) if (s(d, "dynamicContent").contains(w)) throw new Fail(1005, "内容含有违规词");
                return null;
            case "user/videoRealAuth": {
                String url = req(d, "videoAuthUrl");
                Stored f = url.startsWith(base + FILES) ? files.get(url.substring((base + FILES).length())) : null;
                if (f == null || !f.type.startsWith("video/")) throw new Fail(1008, "认证视频无效");
                me.addProperty("userIsAuth", "1");
                return null;
            }
            case "user/userDelete":
                if (!req(d, "userId").equals(my)) throw new Fail(403, "只能注销自己的账号");
                users.remove(my);
                tokens.values().remove(my);
                cards.remove(my);
                holes.removeIf(h -> my.equals(s(h, "userId")));
                dynamics.removeIf(dy -> my.equals(s(dy, "userId")));
                likes.removeIf(l -> l.startsWith(my + ">") || l.endsWith(">" + my));
                return null;
            default:
                throw new Fail(404, "未知接口 " + sa);
        }
    }

    private List<JsonObject> cityUsers(JsonObject d, JsonObject me, String lat, String lon) {
        String my = s(me, "userId");
        double[] at = !blank(lat) && !blank(lon)
                ? new double[] {Double.parseDouble(lat.trim()), Double.parseDouble(lon.trim())} : coords(me);
        int min = num(s(d, "userMinAge"), 0), max = num(s(d, "userMaxAge"), Integer.MAX_VALUE);
        boolean authOnly = "1".equals(s(d, "userIsAuth"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject u : users.values()) {
            String id = s(u, "userId");
            int age = num(s(u, "userAge"), -1);
            if (id.equals(my) || hidden(my, id) || !matches(u, d) || authOnly && !"1".equals(s(u, "userIsAuth"))
                    || age >= 0 && (age < min || age > max)) continue;
            JsonObject v = view(u, my);
            double[] there = coords(u);
            if (at != null && there != null) v.addProperty("distance", String.format(Locale.US, "%.2f", km(at, there)));
            rows.add(v);
        }
        rows.sort("1".equals(s(d, "sortType"))
                ? Comparator.comparingDouble(v -> v.has("distance") ? Double.parseDouble(s(v, "distance")) : Double.MAX_VALUE)
                : Comparator.comparingLong((JsonObject v) -> Long.parseLong(s(v, "loginTime"))).reversed());
        return rows;
    }

    /** likeType "2": users I like; "1": users who like me; "3": users who praised my dynamics. */
    private List<JsonObject> likeUsers(String type, String my) {
        List<String> ids = new ArrayList<>();
        if ("3".equals(type)) {
            for (JsonObject dy : dynamics) {
                if (!my.equals(s(dy, "userId"))) continue;
                for (String p : praises.getOrDefault(s(dy, "dynamicId"), Collections.emptySet())) if (!ids.contains(p)) ids.add(p);
            }
        } else if ("1".equals(type) || "2".equals(type)) {
            for (String l : likes) {
                String[] ab = l.split(">");
                if ("2".equals(type) && ab[0].equals(my)) ids.add(0, ab[1]);
                if ("1".equals(type) && ab[1].equals(my)) ids.add(0, ab[0]);
            }
        } else throw new Fail(400, "likeType 无效");
        List<JsonObject> rows = new ArrayList<>();
        for (String id : ids) if (users.containsKey(id)) rows.add(view(users.get(id), my));
        return rows;
    }

    private JsonObject marryDetail(JsonObject owner, String viewer) {
        JsonObject c = cards.get(s(owner, "userId"));
        JsonObject detail = c == null ? new JsonObject() : c.deepCopy();
        detail.add("user", view(owner, viewer));
        return obj("marryDetail", detail);
    }

    private JsonObject circleView(JsonObject c) {
        JsonObject v = c.deepCopy();
        long talks = dynamics.stream().filter(dy -> s(c, "circleId").equals(s(dy, "circleId"))).count();
        v.addProperty("circleTalkNumber", String.valueOf(talks));
        return v;
    }

    private JsonObject dynamicView(JsonObject dy, String viewer) {
        JsonObject v = dy.deepCopy();
        JsonObject a = users.get(s(dy, "userId"));
        for (String k : AUTHOR) v.addProperty(k, a == null ? "" : s(a, k));
        Set<String> p = praises.getOrDefault(s(dy, "dynamicId"), Collections.emptySet());
        v.addProperty("dynamicPraiseNumber", String.valueOf(p.size()));
        v.addProperty("dynamicIsPraise", p.contains(viewer) ? "1" : "0");
        JsonObject c = circle(s(dy, "circleId"));
        if (c != null) v.add("circle", circleView(c));
        for (JsonElement e : v.getAsJsonArray("dynamicComments")) {
            JsonObject author = users.get(s(e.getAsJsonObject(), "userId"));
            e.getAsJsonObject().addProperty("userNickname", author == null ? "" : s(author, "userNickName"));
        }
        return v;
    }

    /** A user as others see it, with the viewer's like flag and the user's counters. */
    private JsonObject view(JsonObject u, String viewer) {
        JsonObject v = u.deepCopy();
        PRIVATE.forEach(v::remove);
        String id = s(u, "userId");
        Set<String> praisers = new HashSet<>();
        for (JsonObject dy : dynamics) {
            if (id.equals(s(dy, "userId"))) praisers.addAll(praises.getOrDefault(s(dy, "dynamicId"), Collections.emptySet()));
        }
        v.addProperty("userIsLike", likes.contains(viewer + ">" + id) ? "1" : "0");
        v.addProperty("userLikeOthersNumber", String.valueOf(likes.stream().filter(l -> l.startsWith(id + ">")).count()));
        v.addProperty("userLikeNumber", String.valueOf(likes.stream().filter(l -> l.endsWith(">" + id)).count()));
        v.addProperty("userPraiseNumber", String.valueOf(praisers.size()));
        v.addProperty("userDynamicNumber", String.valueOf(dynamics.stream().filter(dy -> id.equals(s(dy, "userId"))).count()));
        return v;
    }

    /** The signed-in user's own record, as the login calls and queryInfo answer it. */
    private JsonObject self(JsonObject u) {
        JsonObject v = view(u, s(u, "userId"));
        v.addProperty("userToken", s(u, "userToken"));
        v.addProperty("userAccount", s(u, "userAccount"));
        return v;
    }

    private JsonObject login(JsonObject u) {
        tokens.remove(s(u, "userToken"));
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, s(u, "userId"));
        u.addProperty("userToken", token);
        u.addProperty("loginTime", now());
        return self(u);
    }

    private JsonObject auth(String token) {
        if (blank(token)) throw new Fail(401, "请先登录");
        JsonObject u = users.get(tokens.get(token.trim()));
        if (u == null) throw new Fail(401, "登录已失效，请重新登录");
        return u;
    }

    private void useCode(String mobile, String code) {
        if (code.isEmpty() || !code.equals(pendingCodes.get(mobile))) throw new Fail(1001, "验证码错误");
        pendingCodes.remove(mobile);
    }

    private JsonObject account(String account) {
        for (JsonObject u : users.values()) if (account.equals(s(u, "userAccount"))) return u;
        return null;
    }

    private JsonObject user(String id) {
        JsonObject u = users.get(id);
        if (u == null) throw new Fail(1004, "用户不存在");
        return u;
    }

    private JsonObject dynamic(String id) {
        for (JsonObject dy : dynamics) if (id.equals(s(dy, "dynamicId"))) return dy;
        throw new Fail(1004, "动态不存在");
    }

    private JsonObject circle(String id) {
        for (JsonObject c : circles) if (!id.isEmpty() && id.equals(s(c, "circleId"))) return c;
        return null;
    }

    private boolean hidden(String a, String b) {
        return blacks.contains(a + ">" + b) || blacks.contains(b + ">" + a);
    }

    /** The sex ("" or "0" = any), province and city filters of a listing, applied to a user. */
    private static boolean matches(JsonObject u, JsonObject d) {
        String sex = s(d, "userSex");
        return (sex.isEmpty() || sex.equals("0") || sex.equals(s(u, "userSex")))
                && (s(d, "userCity").isEmpty() || s(d, "userCity").equals(s(u, "userCity")))
                && (s(d, "userProvince").isEmpty() || s(d, "userProvince").equals(s(u, "userProvince")));
    }

    private static double[] coords(JsonObject u) {
        if (!u.has("userLatitude") || !u.has("userLongitude")) return null;
        return new double[] {u.get("userLatitude").getAsDouble(), u.get("userLongitude").getAsDouble()};
    }

    /** Great-circle distance in km. */
    private static double km(double[] a, double[] b) {
        double dLat = Math.toRadians(b[0] - a[0]), dLon = Math.toRadians(b[1] - a[1]);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(a[0])) * Math.cos(Math.toRadians(b[0])) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 6371.0 * Math.asin(Math.sqrt(h));
    }

    /** The files of a request array, each {fileType, url, attribution?}; entries without a url are dropped. */
    private static JsonArray fileList(JsonObject d, String key) {
        JsonArray out = new JsonArray();
        if (!d.has(key) || !d.get(key).isJsonArray()) return out;
        for (JsonElement e : d.getAsJsonArray(key)) {
            if (!e.isJsonObject() || s(e.getAsJsonObject(), "url").isEmpty()) continue;
            JsonObject f = e.getAsJsonObject();
            JsonObject o = obj("fileType", s(f, "fileType").isEmpty() ? "1" : s(f, "fileType"));
            o.addProperty("url", s(f, "url"));
            if (!s(f, "attribution").isEmpty()) o.addProperty("attribution", s(f, "attribution"));
            out.add(o);
        }
        return out;
    }

    private static JsonArray page(List<JsonObject> rows, JsonObject d) {
        int size = num(s(d, "pageSize"), 20), number = num(s(d, "pageNumber"), 1);
        JsonArray out = new JsonArray();
        if (size <= 0 || number <= 0) return out;
        for (int i = (number - 1) * size; i < Math.min(rows.size(), number * size); i++) out.add(rows.get(i));
        return out;
    }

    private static void toggle(Set<String> set, String key) {
        if (!set.remove(key)) set.add(key);
    }

    private String next() {
        return String.valueOf(++seq);
    }

    private static String now() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    private static JsonObject envelope(int code, String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("resultCode", code);
        o.addProperty("resultMessage", message);
        o.add("resultData", data);
        return o;
    }

    private static JsonObject log(String what, JsonObject reply) {
        System.err.println("[dmgstub] " + what + " -> " + reply.get("resultCode") + " " + reply.get("resultMessage"));
        return reply;
    }

    private static JsonObject obj(String key, Object value) {
        JsonObject o = new JsonObject();
        if (value instanceof JsonElement) o.add(key, (JsonElement) value);
        else o.addProperty(key, String.valueOf(value));
        return o;
    }

    private static String s(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || !e.isJsonPrimitive() ? "" : e.getAsString().trim();
    }

    private static String req(JsonObject d, String key) {
        String v = s(d, key);
        if (v.isEmpty()) throw new Fail(400, "缺少参数 " + key);
        return v;
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static int num(String s, int fallback) {
        try {
            return (int) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
