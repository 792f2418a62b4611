/*
 * Asynchronous endpoint calls. Each method builds the same header JSON and framed body as the
 * blocking path and wraps them in a GsonRequest on the shared Volley queue. On success it calls
 * the given listener with the parsed object repackaged as an ApiResult. The class also fixes the
 * external-storage folders used for local files and builds sized image URLs.
 */
package com.bravatro.ershoujie.network;

import android.os.Environment;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.bravatro.ershoujie.YCPreference;
import com.bravatro.ershoujie.core.ErshoujieApplication;
import com.bravatro.ershoujie.type.BaseRequestData;
import com.bravatro.ershoujie.type.BucketRequestData;
import com.bravatro.ershoujie.type.NeedCommentData;
import com.bravatro.ershoujie.type.NeedCommentReplyData;
import com.bravatro.ershoujie.type.NeedData;
import com.renn.rennsdk.RennClient;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 异步接口（volley）。整个响应由 GsonRequest 解析成 T，再以 ApiResult(code, msg, T) 交给 Listener；
 * 网络出错时 GsonRequest 只提示，不调用 Listener。
 */
public class YCVolleyApi {

    /**
     * Volley delivers responses on the main thread, so implementations may touch views directly.
     */
    public interface Listener<T> {
        void onResponse(T response);
    }

    /** 本地目录：拍照与上传临时文件、长期图片缓存、缩略图 */
    public static final String ERSHOUJIE_PATH = Environment.getExternalStorageDirectory() + "/ershoujie/";
    public static final String ERSHOUJIE_CACHE_PATH = ERSHOUJIE_PATH + "cache/";
    public static final String ERSHOUJIE_THUMB_PATH = ERSHOUJIE_PATH + "thumb/";

    static {
        // Runs when the class is first used; mkdirs also creates ERSHOUJIE_PATH and just returns
        // false when the folders already exist.
        new File(ERSHOUJIE_CACHE_PATH).mkdirs();
        new File(ERSHOUJIE_THUMB_PATH).mkdirs();
    }

    private static <T extends BaseRequestData> void send(String api, Class<T> clazz, final Listener<ApiResult<T>> listener,
                                                         Object... fields) {
        JSONObject json = Protocol.getPreJSON();
        try {
            for (int i = 0; i < fields.length; i += 2) {
                json.putOpt((String) fields[i], fields[i + 1]);
            }
        } catch (JSONException e) {
            // putOpt throws JSONException for a NaN or infinite number. Here it becomes an
            // unchecked exception thrown to the caller, whereas the blocking path returns
            // networkError.
            throw new IllegalArgumentException(e);
        }
        // Framed now, so header values such as token are those at call time even if the request
        // waits in the queue.
        final byte[] body = YCRequest.frame(json);
        GsonRequest<T> request = new GsonRequest<T>(YCRequest.apiUrl(api), null, clazz,
                new Response.Listener<T>() {
                    @Override
                    public void onResponse(T t) {
                        // Code and message are copied out of the parsed object; with a null
                        // listener the reply is parsed and dropped.
                        if (listener != null) listener.onResponse(new ApiResult<T>(t.getCode(), t.getMsg(), t));
                    }
                }) {
            @Override
            public byte[] getBody() {
                return body;
            }

            @Override
            public String getBodyContentType() {
                return "text/plain; charset=utf-8";
            }
        };
        // A POST is not repeated (a retry could post a need twice) and never answered from cache.
        request.setRetryPolicy(new DefaultRetryPolicy(15000, 0, 1f));
        request.setShouldCache(false);
        RequestManager.addRequest(request);
    }

    /** 求购列表 */
    public static void want(int page, Listener<ApiResult<NeedData>> listener) {
        send("want_list", NeedData.class, listener, "page", page);
    }

    /** 发布求购 */
    public static void want(String title, String description, String price, String place, String phone, String qq,
                            Listener<ApiResult<BaseRequestData>> listener) {
        // A null want_id is left out of the request by putOpt.
        wantEdit(null, title, description, price, place, phone, qq, listener);
    }

    /** 修改求购；want_id 为 null 或 "-1" 时新建 */
    public static void wantEdit(String want_id, String title, String description, String price, String place,
                                String phone, String qq, Listener<ApiResult<BaseRequestData>> listener) {
        send("want", BaseRequestData.class, listener, "want_id", want_id, "title", title, "description", description,
                "price", price, "place", place, "phone", phone, "qq", qq);
    }

    public static void wantDelete(String want_id, Listener<ApiResult<BaseRequestData>> listener) {
        send("want_delete", BaseRequestData.class, listener, "want_id", want_id);
    }

    public static void wantComment(int page, String want_id, Listener<ApiResult<NeedCommentData>> listener) {
        send("want_comment", NeedCommentData.class, listener, "page", page, "want_id", want_id);
    }

    /** reply_id: the comment answered, "0" for a comment on the need itself */
    public static void wantCommentReply(String want_id, String reply_id, String comment,
                                        Listener<ApiResult<NeedCommentReplyData>> listener) {
        send("want_comment_reply", NeedCommentReplyData.class, listener, "want_id", want_id, "reply_id", reply_id,
                "comment", comment);
    }

    /** 上报一次成功的商品分享（按规则奖励金币/积分） */
    public static void shareGoods(String goodsId, Listener<ApiResult<BaseRequestData>> listener) {
        // goodsId is a String here, so it goes out as a JSON string; a null one is dropped.
        send("share_goods", BaseRequestData.class, listener, "goods_id", goodsId);
    }

    /**
     * Reports that a gallery folder was opened. The server counts the opens of every folder name and
     * answers with the folders by weight, which is stored for the gallery's ordering.
     */
    public static void openBucket(String name) {
        send("open_bucket", BucketRequestData.class, new Listener<ApiResult<BucketRequestData>>() {
            @Override
            public void onResponse(ApiResult<BucketRequestData> result) {
                // A nonzero code or a missing list leaves the stored bucket order as it was.
                if (result.getCode() == 0 && result.getData().getBucketList() != null) {
                    YCPreference.storeBucketList(result.getData().getBucketList());
                }
            }
        }, "bucket_name", name);
    }

    /** 人人网 SDK 在本机是否已登录 */
    public static boolean isRenrenLogin() {
        return RennClient.getInstance(ErshoujieApplication.getContext()).isLogin();
    }

    private static String sized(String url, String size) {
        // Null, empty and non-http strings come back untouched.
        if (url == null || url.length() == 0 || !url.startsWith("http")) return url;
        // Example: 'http…/a.jpg' becomes 'http…/a.jpg?size=small', and 'http…/a.jpg?v=2' becomes
        // 'http…/a.jpg?v=2&size=small'.
        return url + (url.indexOf('?') < 0 ? "?" : "&") + "size=" + size;
    }

    public static String getImageSmallUrl(String url) {
        return sized(url, "small");
    }

    /** 省流量模式下 RequestManager.loadImageMid 改用小图 */
    public static String getImageMidUrl(String url) {
        return sized(url, "mid");
    }

    /**
     * Category icons are stored at icon size, so their tiny URL is the icon URL itself; the eternal
     * cache (VipDataJob) and ImageManager.displayWithCache then key on the same string.
     */
    public static String getCategoryTinyUrl(String url) {
        return url;
    }
}
