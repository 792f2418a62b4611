// Stand-in for the app's backend: one handler per call of YCRetrofitApi / YCVolleyApi, on an in-memory store.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

/**
 * Rows are JSON objects; names that reach the app are the wire names its Gson classes read. Image
 * fields hold upload keys and become URLs ({base}/image/{key}) on the way out.
 */
class Api {

    static final int PAGE = 10;
    static final int SHELF_DAYS = 30;
    static final long DAY = 86400000L;

    interface Handler {
        Object run(Req r);
    }

    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** Rows keyed by one numeric id field; a row added without an id gets the next one. */
    static final class Table {
        final String key;
        final Map<Long, JsonObject> rows = new LinkedHashMap<>();
        long next = 1;

        Table(String key) {
            this.key = key;
        }

        JsonObject add(JsonObject row) {
            if (l(row, key) == 0) row.addProperty(key, next);
            next = Math.max(next, l(row, key) + 1);
            rows.put(l(row, key), row);
            return row;
        }

        JsonObject get(long id) {
            return rows.get(id);
        }

        JsonObject find(String missing, long id) {
            JsonObject row = rows.get(id);
            if (row == null) throw fail(missing);
            return row;
        }

        List<JsonObject> where(Predicate<JsonObject> p) {
            return rows.values().stream().filter(p).collect(Collectors.toList());
        }

        /** The rows that match, highest id (newest) first. */
        List<JsonObject> newest(Predicate<JsonObject> p) {
            return sorted(where(p), Comparator.comparingLong(x -> -l(x, key)));
        }
    }

    /** One call: its JSON fields, the caller (from the token), the school it names, the server address. */
    final class Req {
        final JsonObject in;
        final JsonObject user;
        final long school;
        final String base;

        Req(JsonObject in, String base) {
            this.in = in;
            this.base = base;
            Long id = tokens.get(Api.s(in, "token"));
            user = id == null ? null : users.get(id);
            school = Api.l(in, "school_id");
        }

        String s(String k) {
            return Api.s(in, k);
        }

        long l(String k) {
            return Api.l(in, k);
        }

        String need(String k, String missing) {
            String v = s(k);
            if (v == null || v.trim().isEmpty()) throw fail(missing);
            return v.trim();
        }

        JsonObject me() {
            if (user == null) throw new Fail(2, "请先登录");
            return user;
        }

        long uid() {
            return Api.l(me(), "user_id");
        }

        String url(String key) {
            return key == null || key.isEmpty() || key.startsWith("http") ? key : base + "/image/" + key;
        }
    }

    final JsonObject seed;
    final Map<String, Handler> handlers = new HashMap<>();
    final Map<String, byte[]> images = new HashMap<>();
    final Set<String> uploadTokens = new HashSet<>();
    final Map<String, Long> tokens = new HashMap<>();
    final Map<String, String> weixinTokens = new HashMap<>();
    final Set<String> usedCodes = new HashSet<>();
    final Map<String, Long> buckets = new LinkedHashMap<>();
    final Random random = new Random();

    final Table users = new Table("user_id"), goods = new Table("goods_id"), comments = new Table("comment_id"),
            favs = new Table("fav_id"), messages = new Table("message_id"), wants = new Table("want_id"),
            wantComments = new Table("comment_id"), shows = new Table("show_id"), showComments = new Table("show_comment_id"),
            topics = new Table("topic_id"), discusses = new Table("discuss_id"), cards = new Table("guagua_id"),
            history = new Table("history_id"), schools = new Table("school_id"), departments = new Table("department_id"),
            places = new Table("trade_place_id"), categories = new Table("class_id"), rewards = new Table("goods_id"),
            keywords = new Table("keyword_id"), slides = new Table("slide_id");

    Api(JsonObject seed) {
        this.seed = seed;
        for (JsonElement e : seed.getAsJsonArray("schools")) {
            JsonObject s = e.getAsJsonObject();
            long id = l(schools.add(o("school_id", l(s, "school_id"), "school_name", s(s, "school_name"))), "school_id");
            for (JsonElement d : s.getAsJsonArray("departments")) {
                departments.add(o("department_name", d.getAsString(), "school_id", id));
            }
            for (JsonElement p : s.getAsJsonArray("places")) {
                places.add(o("trade_place_name", p.getAsString(), "trade_place_school_id", id));
            }
        }
        fill(categories, "categories");
        fill(rewards, "reward_goods");
        fill(topics, "topics");
        fill(slides, "slides");
        for (Map.Entry<String, JsonElement> k : seed.getAsJsonObject("keywords").entrySet()) {
            keywords.add(o("keyword", k.getKey(), "keyword_search_times", k.getValue().getAsLong()));
        }
        for (Map.Entry<String, JsonElement> b : seed.getAsJsonObject("buckets").entrySet()) {
            buckets.put(b.getKey(), b.getValue().getAsLong());
        }
        seedImages(seed, "#9e9e9e");
        accounts();
        goodsCalls();
        findCalls();
        shopCalls();
    }

    private void fill(Table t, String name) {
        for (JsonElement e : seed.getAsJsonArray(name)) t.add(e.getAsJsonObject());
    }

    /** Every seed value naming a .png gets a square image in the colour of its object (class_name_color). */
    private void seedImages(JsonElement e, String color) {
        if (e.isJsonArray()) {
            for (JsonElement c : e.getAsJsonArray()) seedImages(c, color);
        } else if (e.isJsonObject()) {
            JsonObject j = e.getAsJsonObject();
            String own = j.has("class_name_color") ? s(j, "class_name_color") : color;
            for (Map.Entry<String, JsonElement> f : j.entrySet()) {
                JsonElement v = f.getValue();
                if (v.isJsonPrimitive() && v.getAsString().endsWith(".png")) images.putIfAbsent(v.getAsString(), png(own));
                else seedImages(v, own);
            }
        }
    }

    private static byte[] png(String color) {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) for (int y = 0; y < 64; y++) img.setRGB(x, y, Integer.parseInt(color.substring(1), 16));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    JsonObject call(String name, JsonObject in, String base) {
        Handler h = handlers.get(name);
        if (h == null) return o("code", 404, "msg", "没有这个接口：" + name, "msg_show", 0, "data", new JsonObject());
        try {
            Object data = h.run(new Req(in, base));
            return o("code", 0, "msg", "", "msg_show", 0, "data", data == null ? new JsonObject() : data);
        } catch (Fail f) {
            return o("code", f.code, "msg", f.getMessage(), "msg_show", 1, "data", new JsonObject());
        }
    }

    private void on(String name, Handler h) {
        handlers.put(name, h);
    }

    // ---------------------------------------------------------------- accounts

    private void accounts() {
        on("register", r -> {
            String email = r.need("email", "请填写邮箱").toLowerCase();
            check(email.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+"), "邮箱格式不正确");
            check(r.need("password", "请填写密码").length() >= 6, "密码至少6位");
            check(users.where(u -> email.equals(s(u, "email"))).isEmpty(), "该邮箱已注册");
            JsonObject u = newUser(r, r.need("nickname", "请填写昵称"));
            u.addProperty("email", email);
            u.addProperty("password", StandinServer.sha1(r.s("password").getBytes(StandardCharsets.UTF_8)));
            return signIn(r, u);
        });
        on("login", r -> {
            String email = r.need("email", "请填写邮箱").toLowerCase();
            String hash = StandinServer.sha1(r.need("password", "请填写密码").getBytes(StandardCharsets.UTF_8));
            List<JsonObject> found = users.where(u -> email.equals(s(u, "email")) && hash.equals(s(u, "password")));
            check(!found.isEmpty(), "邮箱或密码错误");
            return signIn(r, found.get(0));
        });
        on("password", r -> {
            String email = r.need("email", "请填写邮箱").toLowerCase();
            List<JsonObject> found = users.where(u -> email.equals(s(u, "email")));
            check(!found.isEmpty(), "该邮箱未注册");
            String fresh = UUID.randomUUID().toString().substring(0, 8);
            found.get(0).addProperty("password", StandinServer.sha1(fresh.getBytes(StandardCharsets.UTF_8)));
            System.out.println("stand-in server, mail to " + email + ": 新密码 " + fresh);
            return null;
        });
        on("weixin", r -> {
            String openid = weixinTokens.get(r.s("access_token"));
            check(openid != null && openid.equals(r.s("openid")), "微信授权无效");
            List<JsonObject> found = users.where(u -> openid.equals(s(u, "openid")));
            JsonObject u = found.isEmpty() ? newUser(r, "微信用户" + openid.substring(openid.length() - 4)) : found.get(0);
            u.addProperty("openid", openid);
            return signIn(r, u);
        });
        on("renren", r -> {
            long rid = r.l("renren_uid");
            check(rid != 0, "人人网未登录");
            List<JsonObject> found = users.where(u -> l(u, "renren_uid") == rid);
            JsonObject u;
            if (r.l("action") == 2) {
                u = r.me();
                check(found.isEmpty() || found.get(0) == u, "该人人账号已绑定其他用户");
            } else {
                u = found.isEmpty() ? newUser(r, "人人用户" + rid) : found.get(0);
            }
            u.addProperty("renren_uid", rid);
            u.addProperty("renren_cert", 1);
            u.addProperty("name_of_renren", "人人用户" + rid);
            return signIn(r, u);
        });
        on("reuse_plan", r -> {
            r.me().addProperty("reuse_plan", 1);
            return null;
        });
        on("profile", r -> o("profile", user(r, r.me())));
        on("modify_user", r -> {
            JsonObject me = r.me();
            String avatar = key(r.s("avatar"));
            check(avatar == null || images.containsKey(avatar), "头像未上传");
            if (r.s("nickname") != null) me.addProperty("nickname", r.need("nickname", "昵称不能为空"));
            if (r.s("qq") != null) me.addProperty("qq", r.s("qq"));
            if (r.s("phone") != null) me.addProperty("phone", r.s("phone"));
            if (avatar != null) me.addProperty("avatar", avatar);
            return null;
        });
        on("education", r -> {
            JsonObject me = r.me(), d = departments.find("院系不存在", r.l("department_id"));
            me.addProperty("school_id", l(d, "school_id"));
            me.addProperty("department_id", l(d, "department_id"));
            me.addProperty("grade", r.s("grade"));
            return null;
        });
        on("school_cert", r -> {
            JsonObject me = r.me();
            String no = r.need("student_no", "请填写学号"), name = r.need("student_name", "请填写姓名");
            String photo = key(r.need("student_photo", "请上传学生证照片"));
            check(images.containsKey(photo), "学生证照片未上传");
            // The review is automatic: a student number is 6 to 12 digits.
            boolean pass = no.matches("\\d{6,12}");
            me.addProperty("school_cert", pass ? 1 : 0);
            me.addProperty("student_no", no);
            if (pass) me.addProperty("name_of_school", name);
            notice(l(me, "user_id"), pass ? 7 : 6, "message_stu_photo", photo,
                    "message_fail_reason", pass ? null : "学号应为6到12位数字");
            return o("user_name_of_school", name);
        });
        on("upload_token", r -> {
            r.me();
            String token = UUID.randomUUID().toString().replace("-", "");
            uploadTokens.add(token);
            return o("upload_token", token);
        });
        on("school", r -> {
            List<JsonObject> all = sorted(schools.where(s -> true).stream().map(this::school).collect(Collectors.toList()),
                    Comparator.comparingLong(s -> -l(s, "school_goods_num")));
            return o("total_school_num", all.size(), "hot_school_list", all.subList(0, Math.min(10, all.size())));
        });
        on("search_school", r -> {
            String q = r.need("name", "请输入学校名称");
            return o("school_list", schools.where(s -> s(s, "school_name").contains(q)).stream().map(this::school)
                    .collect(Collectors.toList()));
        });
        on("department", r -> {
            // a signed-in user's own school, else the school browsed
            long sid = r.user != null && l(r.user, "school_id") != 0 ? l(r.user, "school_id") : r.school;
            return o("department_list", departments.where(d -> l(d, "school_id") == sid).stream()
                    .map(d -> o("department_id", l(d, "department_id"), "department_name", s(d, "department_name")))
                    .collect(Collectors.toList()));
        });
        on("vip_data", r -> {
            List<JsonObject> all = categories.where(c -> true).stream().map(c -> pub(r, c)).collect(Collectors.toList());
            return o("all_class_list", all, "hot_class_list", all.stream().filter(c -> l(c, "hot") == 1).collect(Collectors.toList()),
                    "place_list", places.where(p -> l(p, "trade_place_school_id") == r.school));
        });
        on("open_bucket", r -> {
            buckets.merge(r.need("bucket_name", "没有相册名"), 1L, Long::sum);
            List<Map.Entry<String, Long>> list = new ArrayList<>(buckets.entrySet());
            list.sort(Map.Entry.comparingByValue(Comparator.reverseOrder()));
            return o("bucket_list", list.stream().map(b -> o("bucket_name", b.getKey(), "bucket_weight", b.getValue()))
                    .collect(Collectors.toList()));
        });
    }

    private JsonObject newUser(Req r, String nickname) {
        long school = schools.get(r.school) != null ? r.school : 0;
        return users.add(o("nickname", nickname, "school_id", school, "register_time", now(), "gold", 0, "point", 0));
    }

    private JsonObject signIn(Req r, JsonObject u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, l(u, "user_id"));
        u.addProperty("login_time", now());
        return o("token", token, "user", user(r, u));
    }

    /** The WeChat OAuth step: a code is used once; the part before its first '.' names the WeChat user. */
    JsonElement weixinToken(String appid, String code, String grantType) {
        // Unlike WeChat's own OAuth step, which also needs the app secret and accepts only a code
        // that WeChat issued after the user agreed, any non-empty code passes here as long as
        // grant_type is authorization_code. No secret is asked for, and appid is used only in the
        // openid hash below.
        if (code == null || code.isEmpty() || !"authorization_code".equals(grantType)) {
            return o("errcode", 40029, "errmsg", "invalid code");
        }
        if (!usedCodes.add(code)) return o("errcode", 40163, "errmsg", "code been used");
        String who = code.contains(".") ? code.substring(0, code.indexOf('.')) : code;
        // WeChat issues the openid itself, but here it is derived: "o" followed by the first 27
        // characters of StandinServer.sha1 of appid, ':' and the part of the code before its first
        // '.'. So codes "a.1" and "a.2" sign in as the same WeChat user, while each code still
        // works only once.
        String openid = "o" + StandinServer.sha1((appid + ":" + who).getBytes(StandardCharsets.UTF_8)).substring(0, 27);
        String token = UUID.randomUUID().toString().replace("-", "");
        weixinTokens.put(token, openid);
        // WeChat's reply also carries expires_in, refresh_token and scope, and its access token
        // runs out after a while. This reply gives only access_token and openid, and the token
        // never expires: it stays in weixinTokens, so the weixin call accepts it again and again.
        return o("access_token", token, "openid", openid);
    }

    /** type/User and type/Profile in one object (Gson ignores what a class does not declare). */
    JsonObject user(Req r, JsonObject u) {
        long id = l(u, "user_id"), point = l(u, "point");
        JsonObject level = level(point, false), next = level(point, true);
        return o("user_id", id, "user_nickname", s(u, "nickname"), "user_avatar", r.url(s(u, "avatar")),
                "user_email", s(u, "email"), "user_phone_number", s(u, "phone"), "user_qq", s(u, "qq"),
                "user_grade", s(u, "grade"), "user_level_mark", r.url(s(level, "icon")), "user_level_score", point,
                "user_next_level_score", l(next, "point"),
                "user_point", o("current", point, "next_level", l(next, "point"), "level_mark", r.url(s(level, "icon"))),
                "user_school_cert", l(u, "school_cert"), "user_name_of_school", s(u, "name_of_school"),
                "user_renren_cert", l(u, "renren_cert"), "user_name_of_renren", s(u, "name_of_renren"),
                "should_join_reuse_plan", l(u, "reuse_plan") == 1 ? 0 : 1, "user_gold", l(u, "gold"),
                "user_goods_num", goods.where(g -> l(g, "user_id") == id).size(),
                "user_favorites_num", favs.where(f -> l(f, "user_id") == id).size(), "user_cert_info", certInfo(u),
                "user_register_time", time(l(u, "register_time")), "user_last_login_time", time(l(u, "login_time")),
                "user_school", school(schools.get(l(u, "school_id"))), "user_department", department(l(u, "department_id")));
    }

    /** The level reached with these points, or (next) the one after it (the top level stays the top). */
    private JsonObject level(long point, boolean next) {
        JsonArray levels = seed.getAsJsonArray("levels");
        for (int i = 0; i < levels.size(); i++) {
            if (l(levels.get(i).getAsJsonObject(), "point") > point) {
                return levels.get(next ? i : Math.max(0, i - 1)).getAsJsonObject();
            }
        }
        return levels.get(levels.size() - 1).getAsJsonObject();
    }

    private String certInfo(JsonObject u) {
        if (u == null || l(u, "school_cert") != 1) return "未认证";
        JsonObject s = schools.get(l(u, "school_id")), d = departments.get(l(u, "department_id"));
        return (s(s, "school_name") + " " + (d == null ? "" : s(d, "department_name")) + " "
                + (s(u, "grade") == null ? "" : s(u, "grade"))).replace("null", "").trim();
    }

    private JsonObject school(JsonObject s) {
        if (s == null) return new JsonObject();
        long id = l(s, "school_id");
        return o("school_id", id, "school_name", s(s, "school_name"),
                "school_goods_num", goods.where(g -> l(g, "school_id") == id && status(g) == 1).size());
    }

    private JsonObject department(long id) {
        JsonObject d = departments.get(id);
        return d == null ? new JsonObject() : o("department_id", id, "department_name", s(d, "department_name"));
    }

    // ---------------------------------------------------------------- goods

    private void goodsCalls() {
        on("post_goods", r -> saveGoods(r, new JsonObject()));
        on("edit_goods", r -> saveGoods(r, mine(r)));
        on("goods_detail", r -> {
            JsonObject g = goods.find("商品不存在", r.l("goods_id"));
            if (r.l("full") == 0 && (r.user == null || r.uid() != l(g, "user_id"))) g.addProperty("views", l(g, "views") + 1);
            return o("goods", goods(r, g, true));
        });
        on("home_goods", r -> {
            List<JsonObject> list = goods.where(g -> status(g) == 1 && (r.school == 0 || l(g, "school_id") == r.school));
            Comparator<JsonObject> order = r.l("category") == 1 ? Comparator.comparingLong(g -> -hot(g)) : newest();
            return o("page", page(r), "goods_list", list(r, page(sorted(list, order.thenComparing(newest())), page(r))));
        });
        on("class_goods", r -> {
            String kw = r.s("keyword") == null ? "" : r.s("keyword").trim().toLowerCase();
            long cid = r.l("class_id"), min = r.l("min_price"), max = r.l("max_price"), sort = r.l("category");
            boolean own = r.l("own_school") == 1;
            if (!kw.isEmpty() && page(r) == 1 && sort <= 1) countKeyword(kw);
            List<JsonObject> list = goods.where(g -> status(g) == 1
                    && (cid == 0 || l(g, "class_id") == cid || l(categories.get(l(g, "class_id")), "parent_class_id") == cid)
                    && (kw.isEmpty() || (s(g, "name") + " " + s(g, "detail")).toLowerCase().contains(kw))
                    && l(g, "price") >= min && (max == 0 || l(g, "price") <= max) && (!own || l(g, "school_id") == r.school));
            Comparator<JsonObject> order = sort == 2 ? Comparator.comparingLong(g -> -trust(users.get(l(g, "user_id"))))
                    : sort == 3 ? Comparator.comparingLong(g -> -l(g, "price"))
                    : sort == 4 ? Comparator.comparingLong(g -> l(g, "price"))
                    : sort == 5 ? Comparator.comparingLong(g -> -hot(g)) : newest();
            return o("page", page(r), "class_id", cid, "goods_list", list(r, page(sorted(list, order.thenComparing(newest())), page(r))));
        });
        on("hot_search", r -> o("keyword_list", sorted(keywords.where(k -> true),
                Comparator.comparingLong(k -> -l(k, "keyword_search_times"))).subList(0, Math.min(10, keywords.rows.size()))));
        on("my_goods", r -> {
            long me = r.uid();
            return o("page", page(r), "user_goods_list", list(r, page(sorted(goods.where(g -> l(g, "user_id") == me), newest()), page(r))));
        });
        on("on_shelf", r -> {
            JsonObject g = mine(r);
            check(l(g, "status") != 3, "已售出的商品不能再上架");
            g.addProperty("status", 1);
            g.addProperty("shelf_time", now());
            return o("goods_days_to_off_shelf", SHELF_DAYS);
        });
        on("off_shelf", r -> {
            JsonObject g = mine(r);
            check(l(g, "status") != 3, "已售出的商品不能下架");
            g.addProperty("status", 4);
            return null;
        });
        on("sold", r -> {
            mine(r).addProperty("status", 3);
            return null;
        });
        on("collect", r -> {
            JsonObject me = r.me(), g = goods.find("商品不存在", r.l("goods_id"));
            long uid = r.uid(), gid = l(g, "goods_id");
            List<JsonObject> had = favs.where(f -> l(f, "user_id") == uid && l(f, "goods_id") == gid);
            if (had.isEmpty()) {
                favs.add(o("user_id", uid, "goods_id", gid, "time", now()));
                if (l(g, "user_id") != uid) {
                    notice(l(g, "user_id"), 2, "message_goods_id", gid, "message_goods_name", s(g, "name"),
                            "message_goods_image", cover(g), "message_user_nickname", s(me, "nickname"),
                            "message_user_avatar", s(me, "avatar"), "message_favorites_num", count(favs, gid));
                }
            } else {
                favs.rows.remove(l(had.get(0), "fav_id"));
            }
            return o("action", had.isEmpty() ? 1 : -1, "total_favorites_num", count(favs, gid), "goods", goods(r, g, false));
        });
        on("favorites", r -> {
            long me = r.uid();
            List<JsonObject> mine = favs.newest(f -> l(f, "user_id") == me && goods.get(l(f, "goods_id")) != null);
            return o("favorites_goods_list", page(mine, page(r)).stream().map(f -> goods(r, goods.get(l(f, "goods_id")), false))
                    .collect(Collectors.toList()));
        });
        on("goods_comment", r -> {
            long gid = goods.find("商品不存在", r.l("goods_id")).get("goods_id").getAsLong();
            return o("page", page(r), "comment_list", page(comments.where(c -> l(c, "goods_id") == gid), page(r)).stream()
                    .map(c -> comment(r, c)).collect(Collectors.toList()));
        });
        on("comment", r -> {
            JsonObject me = r.me(), g = goods.find("商品不存在", r.l("goods_id"));
            String text = r.need("comment", "评论不能为空");
            long uid = r.uid(), gid = l(g, "goods_id"), owner = l(g, "user_id");
            JsonObject parent = r.l("comment_id") == 0 ? null : comments.find("回复的评论不存在", r.l("comment_id"));
            check(parent == null || l(parent, "goods_id") == gid, "回复的评论不存在");
            JsonObject c = comments.add(o("goods_id", gid, "user_id", uid, "content", text, "time", now(),
                    "reply_comment_id", parent == null ? 0 : l(parent, "comment_id"), "reply_user_id", parent == null ? 0 : l(parent, "user_id")));
            // The message shows the new comment, or for a reply the comment answered with the reply under it.
            JsonObject about = o("goods_id", gid, "image", cover(g), "name", s(g, "name"), "nickname", s(users.get(owner), "nickname"));
            JsonObject said = o("nickname", s(me, "nickname"), "content", text);
            JsonObject first = parent == null ? said : o("nickname", s(users.get(l(parent, "user_id")), "nickname"), "content", s(parent, "content"));
            JsonObject reply = parent == null ? null : o("nickname", s(me, "nickname"), "reply_nickname", s(first, "nickname"), "content", text);
            if (owner != uid && (parent == null || l(parent, "user_id") != owner)) talk(owner, 1, about, first, reply);
            if (parent != null && l(parent, "user_id") != uid) talk(l(parent, "user_id"), 3, about, first, reply);
            JsonObject got = award(me, "comment");
            long total = comments.where(x -> l(x, "goods_id") == gid).size();
            return o("comment_id", l(c, "comment_id"), "total_comment_num", total, "comment_in_page", (total + PAGE - 1) / PAGE, "reward", got);
        });
        on("share_goods", r -> {
            goods.find("商品不存在", r.l("goods_id"));
            return o("reward", award(r.me(), "share"));
        });
        on("messages", r -> {
            long me = r.uid();
            List<JsonObject> mine = messages.newest(m -> l(m, "to") == me);
            Map<Boolean, List<JsonObject>> split = mine.stream().collect(Collectors.partitioningBy(m -> "notice".equals(s(m, "kind"))));
            return o("notice", split.get(true).stream().map(m -> pub(r, m)).collect(Collectors.toList()),
                    "comment", split.get(false).stream().map(m -> pub(r, m)).collect(Collectors.toList()));
        });
    }

    private Object saveGoods(Req r, JsonObject g) {
        JsonObject me = r.me();
        String name = r.need("goods_name", "请填写商品名称");
        long price;
        try {
            price = Long.parseLong(r.need("goods_price", "请填写价格"));
        } catch (NumberFormatException e) {
            throw fail("价格不正确");
        }
        check(price >= 0, "价格不正确");
        JsonObject cls = categories.find("请选择分类", r.l("goods_class_id"));
        JsonArray keys = new JsonArray();
        if (r.in.has("goods_image") && r.in.get("goods_image").isJsonArray()) {
            for (JsonElement k : r.in.getAsJsonArray("goods_image")) keys.add(StandinServer.GSON.toJsonTree(key(k.getAsString())));
        }
        check(keys.size() > 0, "请添加商品图片");
        for (JsonElement k : keys) check(images.containsKey(k.getAsString()), "图片还没有上传完成");
        long school = l(g, "school_id") != 0 ? l(g, "school_id") : r.school != 0 ? r.school : l(me, "school_id");
        String place = r.s("goods_trade_place");
        List<JsonObject> known = places.where(p -> l(p, "trade_place_school_id") == school && s(p, "trade_place_name").equals(place));
        for (Object[] f : new Object[][]{{"name", name}, {"detail", r.s("goods_detail")}, {"price", price},
                {"class_id", l(cls, "class_id")}, {"trade_place", place}, {"is_discount", r.l("goods_is_discount")},
                {"trade_place_id", known.isEmpty() ? 0 : l(known.get(0), "trade_place_id")},
                {"qq", r.s("user_qq")}, {"phone", r.s("user_phone_number")}, {"school_id", school}}) {
            g.add((String) f[0], StandinServer.GSON.toJsonTree(f[1]));
        }
        g.add("images", keys);
        JsonObject got = null;
        if (l(g, "goods_id") == 0) {
            g.addProperty("user_id", r.uid());
            g.addProperty("status", 1);
            g.addProperty("release_time", now());
            g.addProperty("shelf_time", now());
            goods.add(g);
            got = award(me, "post");
        }
        return o("goods", goods(r, g, true), "reward", got);
    }

    private JsonObject mine(Req r) {
        JsonObject g = goods.find("商品不存在", r.l("goods_id"));
        check(l(g, "user_id") == r.uid(), "这不是你的商品");
        return g;
    }

    /** Status 1 selling, 2 expired (on sale for over SHELF_DAYS), 3 sold, 4 off shelf. */
    private static int status(JsonObject g) {
        int s = (int) l(g, "status");
        return s == 1 && now() - l(g, "shelf_time") > SHELF_DAYS * DAY ? 2 : s;
    }

    private long hot(JsonObject g) {
        long id = l(g, "goods_id");
        return 3 * count(favs, id) + 2 * count(comments, id) + l(g, "views");
    }

    private static long trust(JsonObject u) {
        return 2 * (l(u, "school_cert") == 1 ? 1 : 0) + l(u, "renren_cert");
    }

    private static long count(Table t, long goodsId) {
        return t.where(x -> l(x, "goods_id") == goodsId).size();
    }

    private static String cover(JsonObject g) {
        return g.getAsJsonArray("images").get(0).getAsString();
    }

    private static Comparator<JsonObject> newest() {
        return Comparator.comparingLong(g -> -l(g, "goods_id"));
    }

    private void countKeyword(String kw) {
        List<JsonObject> k = keywords.where(x -> kw.equalsIgnoreCase(s(x, "keyword")));
        if (k.isEmpty()) keywords.add(o("keyword", kw, "keyword_search_times", 1));
        else k.get(0).addProperty("keyword_search_times", l(k.get(0), "keyword_search_times") + 1);
    }

    private List<JsonObject> list(Req r, List<JsonObject> rows) {
        return rows.stream().map(g -> goods(r, g, false)).collect(Collectors.toList());
    }

    /**
     * One object for every goods shape (GoodsDetail, HomeGoods, ClassGoods, Favorites, MyGoods):
     * goods_image is every image joined by ',' (all) or the cover alone.
     */
    JsonObject goods(Req r, JsonObject g, boolean all) {
        long id = l(g, "goods_id");
        JsonObject owner = users.get(l(g, "user_id")), cls = categories.get(l(g, "class_id"));
        List<String> urls = new ArrayList<>();
        for (JsonElement k : g.getAsJsonArray("images")) urls.add(r.url(k.getAsString()));
        long shelfLeft = SHELF_DAYS - (now() - l(g, "shelf_time")) / DAY;
        return o("goods_id", id, "goods_name", s(g, "name"), "goods_detail", s(g, "detail"), "goods_price", l(g, "price"),
                "goods_image", all ? String.join(",", urls) : urls.get(0), "goods_status", status(g),
                "goods_days_to_off_shelf", status(g) == 1 ? Math.max(0, shelfLeft) : 0,
                "goods_trade_place", s(g, "trade_place"), "goods_trade_place_id", l(g, "trade_place_id"),
                "goods_class_id", l(g, "class_id"), "goods_parent_class_id", l(cls, "parent_class_id"),
                "goods_class_name", s(cls, "class_name"), "goods_is_discount", l(g, "is_discount"),
                "goods_view_times", l(g, "views"), "goods_favorites_num", count(favs, id), "goods_comment_num", count(comments, id),
                "goods_in_user_favorites", r.user != null && !favs.where(f -> l(f, "goods_id") == id && l(f, "user_id") == r.uid()).isEmpty() ? 1 : 0,
                "goods_is_user", r.user != null && r.uid() == l(g, "user_id") ? 1 : 0,
                "goods_release_time", time(l(g, "release_time")), "goods_school_name", s(schools.get(l(g, "school_id")), "school_name"),
                "goods_user_id", l(owner, "user_id"), "goods_user_nickname", s(owner, "nickname"),
                "goods_user_avatar", r.url(s(owner, "avatar")), "goods_user_cert_info", certInfo(owner),
                "goods_user_level_mark", r.url(s(level(l(owner, "point"), false), "icon")),
                "goods_user_qq", s(g, "qq"), "goods_user_phone_number", s(g, "phone"));
    }

    private JsonObject comment(Req r, JsonObject c) {
        JsonObject u = users.get(l(c, "user_id"));
        return o("comment_id", l(c, "comment_id"), "goods_id", l(c, "goods_id"), "comment_content", s(c, "content"),
                "comment_time_stamp", time(l(c, "time")), "comment_user_id", l(c, "user_id"),
                "comment_user_nickname", s(u, "nickname"), "comment_user_avatar", r.url(s(u, "avatar")),
                "comment_reply_comment_id", l(c, "reply_comment_id"), "comment_reply_user_id", l(c, "reply_user_id"),
                "comment_reply_user_nickname", s(users.get(l(c, "reply_user_id")), "nickname"));
    }

    /** A notice (greendao Message) for a user; fields are Message's names. */
    private void notice(long to, int type, Object... fields) {
        JsonObject m = o(fields);
        m.addProperty("to", to);
        m.addProperty("kind", "notice");
        m.addProperty("message_type", type);
        m.addProperty("message_is_read", 0);
        push(to, type, "你有一条新通知");
        messages.add(m);
    }

    /** What the push service (JPushInterface's stand-in) has still to deliver, per user id (its alias). */
    final Map<Long, JsonArray> pushes = new HashMap<>();

    private void push(long to, int type, String alert) {
        pushes.computeIfAbsent(to, k -> new JsonArray()).add(o("alert", alert, "extras", o("message_type", type).toString()));
    }

    /** Hands over the pushes waiting for a user, once. */
    JsonArray takePushes(long alias) {
        // JPush itself delivers a push to the device registered under the alias. Here a push only
        // waits in the pushes map until this call removes the user's whole list. A second call for
        // the same alias therefore gets an empty array until notice or talk queues something new.
        JsonArray out = pushes.remove(alias);
        return out == null ? new JsonArray() : out;
    }

    /** A comment-side message (greendao MessageNew: goods, comment, reply). */
    private void talk(long to, int type, JsonObject about, JsonObject comment, JsonObject reply) {
        messages.add(o("to", to, "kind", "comment", "message_type", type, "goods", about, "comment", comment, "reply", reply));
        JsonObject said = reply != null ? reply : comment;
        push(to, type, s(said, "nickname") + "：" + s(said, "content"));
    }

    // ---------------------------------------------------------------- find: topics, shows, needs, scratch cards

    private void findCalls() {
        on("find", r -> {
            List<JsonObject> ws = wants.newest(w -> true);
            List<JsonObject> ts = topics.newest(t -> true);
            return o("topic", topic(r, ts.get(0)), "want", o("want_name", ws.isEmpty() ? "" : s(ws.get(0), "want_title")),
                    "slide_list", slides.where(s -> true).stream().map(s -> pub(r, s)).collect(Collectors.toList()),
                    "one", pub(r, seed.getAsJsonObject("one")));
        });
        on("topic", r -> o("page", page(r), "topic_list", page(topics.newest(t -> true), page(r)).stream()
                .map(t -> topic(r, t)).collect(Collectors.toList())));
        on("topic_detail", r -> {
            JsonObject t = topics.find("话题不存在", r.l("topic_id"));
            return o("topic", topic(r, t), "discuss_list", sorted(discussOf(t), Comparator.comparingLong(d -> -l(d, "discuss_id")))
                    .stream().map(d -> discuss(r, d)).collect(Collectors.toList()));
        });
        on("send_discuss", r -> {
            long tid = l(topics.find("话题不存在", r.l("topic_id")), "topic_id");
            return o("discuss", discuss(r, discusses.add(o("topic_id", tid, "user_id", r.uid(),
                    "discuss_content", r.need("content", "说点什么吧"), "time", now()))));
        });
        on("show", r -> {
            String image = key(r.need("image", "请添加图片"));
            check(images.containsKey(image), "图片还没有上传完成");
            return o("show", show(r, shows.add(o("user_id", r.uid(), "image", image, "title", r.need("title", "请填写标题"),
                    "content", r.s("content"), "time", now()))));
        });
        on("show_list", r -> o("page", page(r), "show_list", page(shows.newest(s -> true), page(r)).stream()
                .map(s -> show(r, s)).collect(Collectors.toList())));
        on("show_detail", r -> {
            long id = l(shows.find("晒单不存在", r.l("show_id")), "show_id");
            return o("show", show(r, shows.get(id)), "show_comment_list", showComments.where(c -> l(c, "show_id") == id).stream()
                    .map(c -> showComment(r, c)).collect(Collectors.toList()));
        });
        on("send_show_comment", r -> {
            JsonObject me = r.me(), s = shows.find("晒单不存在", r.l("show_id"));
            JsonObject c = showComments.add(o("show_id", l(s, "show_id"), "user_id", r.uid(),
                    "content", r.need("content", "评论不能为空"), "time", now()));
            if (l(s, "user_id") != r.uid()) {
                talk(l(s, "user_id"), 8, o("image", s(s, "image"), "name", s(s, "title"), "nickname", s(users.get(l(s, "user_id")), "nickname")),
                        o("nickname", s(me, "nickname"), "content", s(c, "content")), null);
            }
            return o("show_comment", showComment(r, c));
        });
        on("want_list", r -> o("want_list", page(wants.newest(w -> true), page(r))
                .stream().map(w -> want(r, w)).collect(Collectors.toList())));
        on("want", r -> {
            long id = r.l("want_id");
            JsonObject w = id > 0 ? wants.find("求购不存在", id) : o("want_user_id", r.uid(), "want_release_time", now());
            check(l(w, "want_user_id") == r.uid(), "这不是你的求购");
            w.addProperty("want_title", r.need("title", "请填写标题"));
            for (String f : new String[]{"description", "price", "place", "phone", "qq"}) w.addProperty("want_" + f, r.s(f));
            return o("want_id", l(id > 0 ? w : wants.add(w), "want_id"));
        });
        on("want_delete", r -> {
            JsonObject w = wants.find("求购不存在", r.l("want_id"));
            check(l(w, "want_user_id") == r.uid(), "这不是你的求购");
            wants.rows.remove(l(w, "want_id"));
            wantComments.rows.values().removeIf(c -> l(c, "want_id") == l(w, "want_id"));
            return null;
        });
        on("want_comment", r -> {
            long id = l(wants.find("求购不存在", r.l("want_id")), "want_id");
            return o("comment_list", page(wantComments.where(c -> l(c, "want_id") == id), page(r)).stream()
                    .map(c -> wantComment(r, c)).collect(Collectors.toList()));
        });
        on("want_comment_reply", r -> {
            JsonObject me = r.me(), w = wants.find("求购不存在", r.l("want_id"));
            JsonObject parent = r.l("reply_id") == 0 ? null : wantComments.find("回复的评论不存在", r.l("reply_id"));
            JsonObject c = wantComments.add(o("want_id", l(w, "want_id"), "comment_user_id", r.uid(), "comment_time_stamp", now(),
                    "comment_content", r.need("comment", "评论不能为空"), "comment_reply_id", parent == null ? 0 : l(parent, "comment_id")));
            JsonObject about = o("name", s(w, "want_title"), "nickname", s(users.get(l(w, "want_user_id")), "nickname"));
            JsonObject said = o("nickname", s(me, "nickname"), "content", s(c, "comment_content"));
            Set<Long> to = new HashSet<>();
            to.add(l(w, "want_user_id"));
            if (parent != null) to.add(l(parent, "comment_user_id"));
            to.remove(r.uid());
            for (long u : to) talk(u, 9, about, said, null);
            return o("comment", wantComment(r, c));
        });
        on("guagua", r -> {
            JsonObject me = r.me(), conf = seed.getAsJsonObject("guagua");
            if (!today().equals(s(me, "guagua_day"))) {
                me.addProperty("guagua_day", today());
                me.addProperty("guagua_times", 0);
            }
            long left = l(conf, "times_per_day") - l(me, "guagua_times");
            check(left > 0, "今天的刮奖次数已用完");
            me.addProperty("guagua_times", l(me, "guagua_times") + 1);
            JsonArray prizes = conf.getAsJsonArray("prizes");
            long total = 0, pick;
            for (JsonElement p : prizes) total += l(p.getAsJsonObject(), "weight");
            pick = (long) (random.nextDouble() * total);
            JsonObject prize = null;
            for (JsonElement p : prizes) {
                prize = p.getAsJsonObject();
                if ((pick -= l(prize, "weight")) < 0) break;
            }
            JsonObject card = cards.add(o("user_id", r.uid(), "prize", s(prize, "prize"), "gold", l(prize, "gold"), "done", 0));
            return o("prize", s(card, "prize"), "today_left_times", left - 1, "guagua_id", l(card, "guagua_id"));
        });
        on("scratched", r -> {
            JsonObject me = r.me(), card = cards.find("没有这张刮刮卡", r.l("guagua_id"));
            check(l(card, "user_id") == r.uid() && l(card, "done") == 0, "这张刮刮卡已经刮过了");
            card.addProperty("done", 1);
            gain(me, "刮刮卡：" + s(card, "prize"), l(card, "gold"), 0);
            return o("reward", o("gold", l(card, "gold"), "point", 0));
        });
    }

    private List<JsonObject> discussOf(JsonObject t) {
        return discusses.where(d -> l(d, "topic_id") == l(t, "topic_id"));
    }

    /** The latest three discussions go into topic_discuss_list, joined by "87542701" (greendao Topic splits on it). */
    private JsonObject topic(Req r, JsonObject t) {
        List<JsonObject> ds = discussOf(t);
        JsonObject out = pub(r, t);
        out.addProperty("topic_discuss_num", ds.size());
        out.addProperty("topic_discuss_list", ds.subList(Math.max(0, ds.size() - 3), ds.size()).stream()
                .map(d -> s(d, "discuss_content")).collect(Collectors.joining("87542701")));
        return out;
    }

    private JsonObject discuss(Req r, JsonObject d) {
        return o("discuss_id", l(d, "discuss_id"), "discuss_content", s(d, "discuss_content"),
                "discuss_avatar", r.url(s(users.get(l(d, "user_id")), "avatar")));
    }

    private JsonObject show(Req r, JsonObject s) {
        String image = r.url(s(s, "image"));
        return o("show_id", l(s, "show_id"), "show_title", s(s, "title"), "show_supplement", s(s, "content"), "show_image", image,
                "show_school_name", s(schools.get(l(users.get(l(s, "user_id")), "school_id")), "school_name"),
                "show_share_title", s(s, "title"), "show_share_image", image);
    }

    private JsonObject showComment(Req r, JsonObject c) {
        return o("show_comment_id", l(c, "show_comment_id"), "show_comment_content", s(c, "content"),
                "show_comment_avatar", r.url(s(users.get(l(c, "user_id")), "avatar")));
    }

    private JsonObject want(Req r, JsonObject w) {
        JsonObject out = pub(r, w), u = users.get(l(w, "want_user_id"));
        out.addProperty("want_release_time", time(l(w, "want_release_time")));
        out.addProperty("want_user_nickname", s(u, "nickname"));
        out.addProperty("want_user_avatar", r.url(s(u, "avatar")));
        return out;
    }

    private JsonObject wantComment(Req r, JsonObject c) {
        JsonObject out = pub(r, c), u = users.get(l(c, "comment_user_id")), p = wantComments.get(l(c, "comment_reply_id"));
        out.addProperty("comment_time_stamp", time(l(c, "comment_time_stamp")));
        out.addProperty("comment_user_nickname", s(u, "nickname"));
        out.addProperty("comment_user_avatar", r.url(s(u, "avatar")));
        out.addProperty("comment_reply_user_nickname", p == null ? null : s(users.get(l(p, "comment_user_id")), "nickname"));
        return out;
    }

    // ---------------------------------------------------------------- check-in, gold, points, reward mall

    private void shopCalls() {
        on("sign", r -> {
            JsonObject me = r.me();
            check(!today().equals(s(me, "sign_day")), "今天已经签到过了");
            long streak = LocalDate.now().minusDays(1).toString().equals(s(me, "sign_day")) ? l(me, "continuous") + 1 : 1;
            me.addProperty("sign_day", today());
            me.addProperty("continuous", streak);
            me.addProperty("sign_days", l(me, "sign_days") + 1);
            JsonObject got = award(me, "sign");
            // Gifts sit on days of a cycle as long as the furthest gift; the list is what is still ahead.
            JsonArray gifts = seed.getAsJsonArray("sign_gifts"), ahead = new JsonArray();
            long cycle = 1;
            for (JsonElement e : gifts) cycle = Math.max(cycle, l(e.getAsJsonObject(), "position"));
            long day = (streak - 1) % cycle + 1;
            JsonElement won = JsonNull.INSTANCE;
            for (JsonElement e : gifts) {
                JsonObject g = e.getAsJsonObject();
                if (l(g, "position") > day) ahead.add(o("position", l(g, "position"), "words", s(g, "words")));
                if (l(g, "position") == day) {
                    won = o("goods_id", l(g, "goods_id"), "position", day, "words", s(g, "words"));
                    gain(me, "签到礼物：" + s(g, "words"), l(g, "gold"), 0);
                    got.addProperty("gold", l(got, "gold") + l(g, "gold"));
                }
            }
            me.add("sign_gift", won);
            me.addProperty("sign_gold", l(got, "gold"));
            return o("today_signed", 1, "continuous_num", streak, "gift_list", ahead, "reward", got);
        });
        on("signed", r -> {
            JsonObject me = r.me();
            check(today().equals(s(me, "sign_day")), "今天还没有签到");
            return o("gift", me.get("sign_gift"), "gold", l(me, "sign_gold"));
        });
        on("reward_mall", r -> o("goods_list", rewards.where(g -> true).stream().map(g -> reward(r, g)).collect(Collectors.toList())));
        on("reward_goods", r -> o("goods", reward(r, rewards.find("礼品不存在", r.l("goods_id")))));
        on("reward_exchange", r -> {
            JsonObject me = r.me(), g = rewards.find("礼品不存在", r.l("goods_id"));
            check(l(me, "gold") >= l(g, "goods_price"), "金币不足");
            check(l(me, "sign_days") >= l(g, "goods_exchange_need_day"), "签到天数不足");
            if (l(g, "goods_type") == 1) {
                r.need("user_address", "请填写收货地址");
                r.need("user_phone_number", "请填写手机号");
            }
            gain(me, "兑换：" + s(g, "goods_name"), -l(g, "goods_price"), 0);
            return null;
        });
        on("reward_history", r -> {
            long me = r.uid();
            return o("page", page(r), "history_list", page(history.newest(h -> l(h, "user_id") == me), page(r)));
        });
        on("rule_gold", r -> o("rules", seed.get("gold_rules")));
        on("rule_point", r -> o("rules", seed.get("point_rules")));
        on("rule_level", r -> {
            List<JsonObject> levels = new ArrayList<>();
            for (JsonElement e : seed.getAsJsonArray("levels")) levels.add(pub(r, e.getAsJsonObject()));
            return o("level_list", levels);
        });
    }

    private JsonObject reward(Req r, JsonObject g) {
        JsonObject out = pub(r, g);
        out.addProperty("goods_affordable", r.user != null && l(r.user, "gold") >= l(g, "goods_price")
                && l(r.user, "sign_days") >= l(g, "goods_exchange_need_day") ? 1 : 0);
        return out;
    }

    /** Applies the gold and point rules of an action, each capped per day by its limit; returns {gold, point} gained. */
    private JsonObject award(JsonObject u, String action) {
        JsonObject got = o("gold", 0, "point", 0);
        String reason = null;
        for (String kind : new String[]{"gold", "point"}) {
            for (JsonElement e : seed.getAsJsonArray(kind + "_rules")) {
                JsonObject rule = e.getAsJsonObject();
                if (!action.equals(s(rule, "action"))) continue;
                String counter = kind + "_today_" + action;
                if (!today().equals(s(u, counter + "_day"))) {
                    u.addProperty(counter + "_day", today());
                    u.addProperty(counter, 0);
                }
                long add = Math.min(l(rule, kind), l(rule, "limit") - l(u, counter));
                if (add <= 0) continue;
                u.addProperty(counter, l(u, counter) + add);
                got.addProperty(kind, add);
                reason = s(rule, "reason");
            }
        }
        gain(u, reason, l(got, "gold"), l(got, "point"));
        return got;
    }

    /** Changes a user's gold and points and writes the row the reward history lists (greendao CheckDetail). */
    private void gain(JsonObject u, String reason, long gold, long point) {
        if (gold == 0 && point == 0) return;
        u.addProperty("gold", l(u, "gold") + gold);
        u.addProperty("point", l(u, "point") + point);
        history.add(o("user_id", l(u, "user_id"), "reason", reason, "gold", gold, "point", point, "time", time(now())));
    }

    // ---------------------------------------------------------------- helpers

    /** An image named by its key or by any URL ending in it (an image already on the server, when a goods is edited). */
    static String key(String ref) {
        if (ref == null) return null;
        String k = ref.contains("?") ? ref.substring(0, ref.indexOf('?')) : ref;
        return k.substring(k.lastIndexOf('/') + 1);
    }

    static Fail fail(String msg) {
        return new Fail(1, msg);
    }

    static void check(boolean ok, String msg) {
        if (!ok) throw fail(msg);
    }

    static JsonObject o(Object... kv) {
        JsonObject j = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            j.add((String) kv[i], v instanceof JsonElement ? (JsonElement) v : StandinServer.GSON.toJsonTree(v));
        }
        return j;
    }

    static String s(JsonObject j, String k) {
        JsonElement e = j == null ? null : j.get(k);
        return e == null || !e.isJsonPrimitive() ? null : e.getAsString();
    }

    static long l(JsonObject j, String k) {
        String v = s(j, k);
        try {
            return v == null || v.trim().isEmpty() ? 0 : (long) Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A copy of a row with its image keys (values ending in .png or .jpg) turned into URLs. */
    private JsonObject pub(Req r, JsonObject row) {
        JsonObject out = new JsonParser().parse(row.toString()).getAsJsonObject();
        for (Map.Entry<String, JsonElement> f : out.entrySet()) {
            String v = f.getValue().isJsonPrimitive() ? f.getValue().getAsString() : "";
            if (v.endsWith(".png") || v.endsWith(".jpg")) f.setValue(StandinServer.GSON.toJsonTree(r.url(v)));
            else if (f.getValue().isJsonObject()) f.setValue(pub(r, f.getValue().getAsJsonObject()));
        }
        return out;
    }

    private static long page(Req r) {
        return Math.max(1, r.l("page"));
    }

    private static <T> List<T> page(List<T> list, long page) {
        int from = (int) Math.min(list.size(), (page - 1) * PAGE);
        return list.subList(from, Math.min(list.size(), from + PAGE));
    }

    private static <T> List<T> sorted(List<T> list, Comparator<T> order) {
        Collections.sort(list, order);
        return list;
    }

    static long now() {
        return System.currentTimeMillis();
    }

    private static String today() {
        return LocalDate.now().toString();
    }

    private static String time(long ms) {
        return ms == 0 ? null : new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(ms));
    }
}
