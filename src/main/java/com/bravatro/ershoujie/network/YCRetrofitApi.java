/*
 * Blocking endpoint calls. Every public method names its endpoint, its result class and its
 * request fields as alternating name/value arguments, and hands them to call. call adds the fields
 * to the shared header JSON, posts it through YCRequest.post, and lets Gson turn the reply text
 * into an ApiResult typed with that result class. Because all error handling sits in call, the
 * public methods only map fields. The exceptions are postGoods, which flattens a map first, and
 * comment, which unwraps the data and replaces a null.
 */
package com.bravatro.ershoujie.network;

import com.bravatro.ershoujie.YCPreference;
import com.bravatro.ershoujie.core.ErshoujieApplication;
import com.bravatro.ershoujie.network.result.BaseResult;
import com.bravatro.ershoujie.network.result.ClassGoodsResult;
import com.bravatro.ershoujie.network.result.CollectResult;
import com.bravatro.ershoujie.network.result.CommentResult;
import com.bravatro.ershoujie.network.result.DepartmentResult;
import com.bravatro.ershoujie.network.result.FavoritesListResult;
import com.bravatro.ershoujie.network.result.FindResult;
import com.bravatro.ershoujie.network.result.GoodsCommentResult;
import com.bravatro.ershoujie.network.result.GoodsDetailResult;
import com.bravatro.ershoujie.network.result.GuaguaResult;
import com.bravatro.ershoujie.network.result.HomeGoodsResult;
import com.bravatro.ershoujie.network.result.HotSearchResult;
import com.bravatro.ershoujie.network.result.LoginResult;
import com.bravatro.ershoujie.network.result.MessageResult;
import com.bravatro.ershoujie.network.result.MyGoodsResult;
import com.bravatro.ershoujie.network.result.OnShelfResult;
import com.bravatro.ershoujie.network.result.PostGoodsResult;
import com.bravatro.ershoujie.network.result.ProfileResult;
import com.bravatro.ershoujie.network.result.RewardGoodsResult;
import com.bravatro.ershoujie.network.result.RewardHistoryResult;
import com.bravatro.ershoujie.network.result.RewardMallResult;
import com.bravatro.ershoujie.network.result.RuleGoldResult;
import com.bravatro.ershoujie.network.result.RuleLevelResult;
import com.bravatro.ershoujie.network.result.RulePointResult;
import com.bravatro.ershoujie.network.result.SchoolCertResult;
import com.bravatro.ershoujie.network.result.SchoolResult;
import com.bravatro.ershoujie.network.result.SchoolSearchResult;
import com.bravatro.ershoujie.network.result.ShowCommentResult;
import com.bravatro.ershoujie.network.result.ShowDetailResult;
import com.bravatro.ershoujie.network.result.ShowListResult;
import com.bravatro.ershoujie.network.result.ShowResult;
import com.bravatro.ershoujie.network.result.SignResult;
import com.bravatro.ershoujie.network.result.SignedResult;
import com.bravatro.ershoujie.network.result.TopicDetailResult;
import com.bravatro.ershoujie.network.result.TopicDiscussResult;
import com.bravatro.ershoujie.network.result.TopicResult;
import com.bravatro.ershoujie.network.result.UploadTokenResult;
import com.bravatro.ershoujie.network.result.VipDataResult;
import com.bravatro.ershoujie.util.Loggy;
import com.google.gson.Gson;
import com.google.gson.internal.$Gson$Types;
import com.renn.rennsdk.RennClient;

import java.util.Map;

import org.json.JSONObject;

/**
 * 同步接口，在 Job.onRun 中调用。请求为 Protocol.getPreJSON()（token, school_id, terminal）加上各接口
 * 自己的字段；网络或解析失败时返回 ApiResult.networkError()，不抛异常。
 */
public class YCRetrofitApi {

    /**
     * Gson is thread-safe, so one instance serves jobs running on several threads at once.
     */
    private static final Gson GSON = new Gson();

    /**
     * fields are name/value pairs; a null value leaves the field out.
     */
    private static <T> ApiResult<T> call(String api, Class<T> type, Object... fields) {
        try {
            JSONObject json = Protocol.getPreJSON();
            // fields needs an even length and a String at each even index; an odd count or a
            // non-String name throws inside the try and comes back as networkError.
            for (int i = 0; i < fields.length; i += 2) {
                // A name that already came from getPreJSON, such as token, is overwritten when its
                // new value is non-null.
                json.putOpt((String) fields[i], fields[i + 1]);
            }
            String body = YCRequest.post(api, json);
            // post gives null for an unreachable server, an HTTP error or a reply shorter than its
            // digest.
            if (body == null) return ApiResult.networkError();
            ApiResult<T> result = GSON.fromJson(body,
                    $Gson$Types.newParameterizedTypeWithOwner(null, ApiResult.class, type));
            // Gson returns null for empty text, which is treated as a failed call.
            return result == null ? ApiResult.networkError() : result;
        } catch (Exception e) {
            Loggy.e(e);
            return ApiResult.networkError();
        }
    }

    // ---- account ----
    public static ApiResult<LoginResult> login(String email, String password) {
        // A null email or password drops that field instead of sending JSON null.
        return call("login", LoginResult.class, "email", email, "password", password);
    }

    public static ApiResult<LoginResult> register(String email, String password, String nickname) {
        return call("register", LoginResult.class, "email", email, "password", password, "nickname", nickname);
    }

    /** 找回密码：服务器生成新密码发到邮箱 */
    public static ApiResult password(String email) {
        // Parsed as ApiResult<BaseResult> but returned as the raw type, like the other BaseResult
        // calls.
        return call("password", BaseResult.class, "email", email);
    }

    public static ApiResult<LoginResult> weixin(String accessToken, String openId) {
        return call("weixin", LoginResult.class, "access_token", accessToken, "openid", openId);
    }

    /**
     * action 1: sign in with the Renren account; 2: bind it to the signed-in user. The Renren user
     * comes from the Renren SDK's sign-in on this device.
     */
    public static ApiResult<LoginResult> renren(int action) {
        Long uid = RennClient.getInstance(ErshoujieApplication.getContext()).getUid();
        // A null uid drops renren_uid from the request; action is a primitive and is always sent.
        return call("renren", LoginResult.class, "action", action, "renren_uid", uid);
    }

    public static ApiResult reusePlan() {
        // Sends only the header fields from getPreJSON.
        return call("reuse_plan", BaseResult.class);
    }

    public static ApiResult<ProfileResult> profile() {
        return call("profile", ProfileResult.class);
    }

    /** avatar: upload key of the new avatar, or null to keep the old one */
    public static ApiResult modifyUser(String nickname, String qq, String phone, String avatar) {
        // Each null argument drops its field, so one call can send any subset of the four values.
        return call("modify_user", BaseResult.class, "nickname", nickname, "qq", qq, "phone", phone, "avatar", avatar);
    }

    public static ApiResult education(long departmentId, String grade) {
        // departmentId is a primitive and is always sent, 0 included; only a null grade is
        // dropped.
        return call("education", BaseResult.class, "department_id", departmentId, "grade", grade);
    }

    public static ApiResult<SchoolCertResult> schoolCert(String studentNo, String studentName, String studentPhoto) {
        return call("school_cert", SchoolCertResult.class, "student_no", studentNo, "student_name", studentName,
                "student_photo", studentPhoto);
    }

    public static ApiResult<UploadTokenResult> uploadToken() {
        return call("upload_token", UploadTokenResult.class);
    }

    // ---- schools and base data ----
    public static ApiResult<VipDataResult> vipData() {
        return call("vip_data", VipDataResult.class);
    }

    public static ApiResult<SchoolResult> school() {
        return call("school", SchoolResult.class);
    }

    public static ApiResult<SchoolSearchResult> searchSchool(String name) {
        // A null name drops the field, and the search goes out with only the header.
        return call("search_school", SchoolSearchResult.class, "name", name);
    }

    /** departments of the signed-in user's school, else of the school in the request's school_id */
    public static ApiResult<DepartmentResult> department() {
        return call("department", DepartmentResult.class);
    }

    public static ApiResult<HotSearchResult> hotSearch() {
        return call("hot_search", HotSearchResult.class);
    }

    // ---- goods ----
    /** category: HomeGoods.Category value, 1 recommend, 2 recent */
    public static ApiResult<HomeGoodsResult> homeGoods(int category, int page) {
        return call("home_goods", HomeGoodsResult.class, "category", category, "page", page);
    }

    /**
     * Goods of a class (classId) or matching a keyword, sorted by category (ClassGoods.Category
     * value: 1 time, 2 trust, 3 price down, 4 price up, 5 hot). The price range and own-school
     * filters are the ones stored by ClassGoodsActivity (0 = no limit).
     */
    public static ApiResult<ClassGoodsResult> classGoods(String keyword, int page, long classId, int category) {
        // The three filters are read from YCPreference at call time, not when a screen opened.
        // isOwnSchool true sends own_school 1, and a null keyword drops that field.
        return call("class_goods", ClassGoodsResult.class, "keyword", keyword, "page", page, "class_id", classId,
                "category", category, "min_price", YCPreference.getMinPrice(), "max_price", YCPreference.getMaxPrice(),
                "own_school", YCPreference.isOwnSchool() ? 1 : 0);
    }

    public static ApiResult<GoodsDetailResult> goodsDetail(long goodsId, boolean full) {
        // full is sent as an integer: true sends 1, false sends 0.
        return call("goods_detail", GoodsDetailResult.class, "goods_id", goodsId, "full", full ? 1 : 0);
    }

    /**
     * form: goods_name, goods_price, goods_detail, goods_trade_place, goods_is_discount, user_qq,
     * user_phone_number, goods_class_id, goods_image (JSONArray of upload keys, cover first).
     */
    public static ApiResult<PostGoodsResult> postGoods(Map<String, Object> form, boolean edit, long goodsId) {
        // Two slots per form entry plus the goods_id pair: nine form entries give 20 slots.
        Object[] fields = new Object[form.size() * 2 + 2];
        int i = 0;
        for (Map.Entry<String, Object> e : form.entrySet()) {
            fields[i++] = e.getKey();
            fields[i++] = e.getValue();
        }
        fields[i++] = "goods_id";
        // Null when posting new goods, so call leaves goods_id out and only edit_goods receives
        // it.
        fields[i] = edit ? goodsId : null;
        // edit picks the endpoint; the form and the result class are the same for both.
        return call(edit ? "edit_goods" : "post_goods", PostGoodsResult.class, fields);
    }

    public static ApiResult<MyGoodsResult> mygoods(int page) {
        // page is a primitive int, so every paged call always sends a page field.
        return call("my_goods", MyGoodsResult.class, "page", page);
    }

    public static ApiResult<OnShelfResult> onShelf(long goodsId) {
        // Unlike offShelf and sold, on_shelf is parsed into its own OnShelfResult.
        return call("on_shelf", OnShelfResult.class, "goods_id", goodsId);
    }

    public static ApiResult offShelf(long goodsId) {
        return call("off_shelf", BaseResult.class, "goods_id", goodsId);
    }

    public static ApiResult sold(long goodsId) {
        return call("sold", BaseResult.class, "goods_id", goodsId);
    }

    /** 收藏或取消收藏 */
    public static ApiResult<CollectResult> collect(long goodsId) {
        return call("collect", CollectResult.class, "goods_id", goodsId);
    }

    public static ApiResult<FavoritesListResult> favorites(int page) {
        return call("favorites", FavoritesListResult.class, "page", page);
    }

    public static ApiResult<GoodsCommentResult> goodsComment(long goodsId, int page) {
        // goodsId and page are both primitives and always sent.
        return call("goods_comment", GoodsCommentResult.class, "goods_id", goodsId, "page", page);
    }

    /**
     * commentId 0 comments on the goods, otherwise replies to that comment. Never null: a failure
     * gives an empty result (comment_in_page 0).
     */
    public static CommentResult comment(long goodsId, long commentId, String comment) {
        // A null getData, whatever the cause, is replaced below by a new CommentResult, so callers
        // never test for null.
        CommentResult result = call("comment", CommentResult.class, "goods_id", goodsId, "comment_id", commentId,
                "comment", comment).getData();
        return result == null ? new CommentResult() : result;
    }

    /** notices (notice) and comment messages (comment) of the signed-in user, newest first */
    public static ApiResult<MessageResult> messages() {
        return call("messages", MessageResult.class);
    }

    // ---- find ----
    public static ApiResult<FindResult> find() {
        return call("find", FindResult.class);
    }

    public static ApiResult<TopicResult> topic(int page) {
        return call("topic", TopicResult.class, "page", page);
    }

    public static ApiResult<TopicDetailResult> topicDetail(long topicId) {
        return call("topic_detail", TopicDetailResult.class, "topic_id", topicId);
    }

    public static ApiResult<TopicDiscussResult> sendDiscuss(long topicId, String content) {
        // Null content drops the content field; the request still goes out.
        return call("send_discuss", TopicDiscussResult.class, "topic_id", topicId, "content", content);
    }

    public static ApiResult<ShowListResult> showList(int page) {
        return call("show_list", ShowListResult.class, "page", page);
    }

    public static ApiResult<ShowDetailResult> showDetail(long showId) {
        return call("show_detail", ShowDetailResult.class, "show_id", showId);
    }

    /** image: upload key of the picture */
    public static ApiResult<ShowResult> show(String image, String title, String content) {
        // Any null among image, title and content drops just that field.
        return call("show", ShowResult.class, "image", image, "title", title, "content", content);
    }

    public static ApiResult<ShowCommentResult> sendShowComment(long showId, String content) {
        return call("send_show_comment", ShowCommentResult.class, "show_id", showId, "content", content);
    }

    /** 刮刮卡：抽一张，奖品由服务器决定 */
    public static ApiResult<GuaguaResult> guagua() {
        // Header-only request; the drawn card comes back in GuaguaResult.
        return call("guagua", GuaguaResult.class);
    }

    /** 刮开了一张卡：领取它的奖品 */
    public static ApiResult guagua(long guaguaId) {
        // Has the same Java name as the draw call but posts to a different endpoint, scratched;
        // the long argument makes overload resolution pick this one.
        return call("scratched", BaseResult.class, "guagua_id", guaguaId);
    }

    // ---- check-in and reward mall ----
    /** 签到；同一天第二次会被拒绝 */
    public static ApiResult<SignResult> sign() {
        return call("sign", SignResult.class);
    }

    /** 今天签到得到的礼物和金币 */
    public static ApiResult<SignedResult> signed() {
        return call("signed", SignedResult.class);
    }

    public static ApiResult<RewardMallResult> rewardMall() {
        return call("reward_mall", RewardMallResult.class);
    }

    public static ApiResult<RewardGoodsResult> rewardGoods(long goodsId) {
        return call("reward_goods", RewardGoodsResult.class, "goods_id", goodsId);
    }

    public static ApiResult rewardExchange(long goodsId, String userAddress, String userPhoneNumber) {
        // Address and phone are sent as given; a null one is dropped rather than sent empty.
        return call("reward_exchange", BaseResult.class, "goods_id", goodsId, "user_address", userAddress,
                "user_phone_number", userPhoneNumber);
    }

    public static ApiResult<RewardHistoryResult> rewardHistory(int page) {
        return call("reward_history", RewardHistoryResult.class, "page", page);
    }

    public static ApiResult<RuleGoldResult> ruleGold() {
        // The gold, point and level rule calls send only the header and differ only in endpoint
        // and result class.
        return call("rule_gold", RuleGoldResult.class);
    }

    public static ApiResult<RulePointResult> rulePoint() {
        return call("rule_point", RulePointResult.class);
    }

    public static ApiResult<RuleLevelResult> ruleLevel() {
        return call("rule_level", RuleLevelResult.class);
    }
}
