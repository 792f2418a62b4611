/*
 * Represents one comment on a goods item, built either from a JSON string through the shared GSON
 * instance or from a database cursor row. Cursor-built objects are kept in a static map keyed by
 * comment id, so repeated reads of the same row return the same instance until clearMemCache
 * empties the map. fromJson always makes a fresh object and never touches the map. The nested
 * GoodsCommentRequestData holds a page number and a list of comments inside a data object.
 */
package com.bravatro.ershoujie.type;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.HashMap;

public class GoodsComment extends BaseType {

    private int comment_id;
    private int goods_id;
    private String comment_user_avatar;
    private String comment_time_stamp;
    private String comment_user_nickname;
    private int comment_reply_user_id;
    private int comment_user_id;
    private String comment_content;
    private String comment_reply_user_nickname;
    private int comment_reply_comment_id;

    /**
     * Filled only by fromCursor and shared by every caller; an entry is replaced when another
     * object with the same id is added, and is dropped only by clearMemCache.
     */
    private static final HashMap<Integer, GoodsComment> CACHE = new HashMap<Integer, GoodsComment>();

    public String getComment_reply_user_nickname() {
        return comment_reply_user_nickname;
    }

    public int getGoods_id() {
        return goods_id;
    }

    public String getComment_time_stamp() {
        return comment_time_stamp;
    }

    public String getComment_user_nickname() {
        return comment_user_nickname;
    }

    public int getComment_reply_user_id() {
        return comment_reply_user_id;
    }

    public int getComment_user_id() {
        return comment_user_id;
    }

    public String getComment_content() {
        return comment_content;
    }

    public String getComment_user_avatar() {
        return comment_user_avatar;
    }

    public int getComment_reply_comment_id() {
        return comment_reply_comment_id;
    }

    public int get_id() {
        return comment_id;
    }

    public void setGoods_id(int goods_id)
    {
        this.goods_id = goods_id;
    }

    /**
     * Short form with id, content and author only; goods_id, the time stamp and all reply ids stay
     * 0 or null.
     */
    public GoodsComment(int _id,String comment_content,String comment_user_avatar,String comment_user_nickname)
    {
        this.comment_id = _id;
        this.comment_content=comment_content;
        this.comment_user_avatar=comment_user_avatar;
        this.comment_user_nickname=comment_user_nickname;
    }

    /**
     * Reply form: the reply author's name goes into comment_reply_user_nickname, while
     * comment_reply_user_id, goods_id and comment_user_id stay 0.
     */
    public GoodsComment(
            int _id,
            String comment_content,
            String comment_user_avatar,
            String comment_user_nickname,
            int comment_reply_comment_id,
            String comment_reply_user_name) {
        this.comment_id = _id;
        this.comment_content = comment_content;
        this.comment_user_avatar = comment_user_avatar;
        this.comment_user_nickname = comment_user_nickname;
        this.comment_reply_comment_id = comment_reply_comment_id;

        this.comment_reply_user_nickname = comment_reply_user_name;
    }

    /**
     * Parameter order differs from field order, and fromCursor passes columns by position, so
     * reordering these parameters changes which column lands in which field.
     */
    public GoodsComment(
            int _id,
            int goods_id,
            String comment_user_avatar,
            String comment_time_stamp,
            int comment_reply_comment_id,
            String comment_user_nickname,
            int comment_reply_user_id,
            int comment_user_id,
            String comment_content,
            String comment_reply_user_name) {
        this.comment_id = _id;
        this.goods_id = goods_id;
        this.comment_user_avatar = comment_user_avatar;
        this.comment_time_stamp = comment_time_stamp;
        this.comment_reply_comment_id = comment_reply_comment_id;
        this.comment_user_nickname = comment_user_nickname;
        this.comment_reply_user_id = comment_reply_user_id;
        this.comment_user_id = comment_user_id;
        this.comment_content = comment_content;
        this.comment_reply_user_nickname = comment_reply_user_name;
    }

    public static GoodsComment fromCursor(Cursor cursor) {
        // The lookup key is read by column name, but the object is cached under get_id(), which
        // comes from column 0; the two must be the same column or every call misses the map and
        // adds another entry.
        int _id = cursor.getInt(cursor.getColumnIndex("_id"));
        GoodsComment goodsComment = getFromCache(_id);
        // On a hit the other columns are not read, so a changed row keeps returning the old values
        // until clearMemCache runs.
        if (goodsComment != null) {
            return goodsComment;
        } else {
            // Columns map as 0 id, 1 goods id, 2 avatar, 3 time stamp, 4 replied comment id, 5
            // nickname, 6 replied user id, then 8 author id, 9 content and 7 replied user name; 7
            // and 8 are taken out of order to fit the constructor.
            goodsComment = new GoodsComment(
                    cursor.getInt(0),
                    cursor.getInt(1),
                    cursor.getString(2),
                    cursor.getString(3),
                    cursor.getInt(4),
                    cursor.getString(5),
                    cursor.getInt(6),
                    cursor.getInt(8),
                    cursor.getString(9),
                    cursor.getString(7)
            );

            addToCache(goodsComment);
            return goodsComment;
        }
    }

    @Override
    public String toString() {
        return "GoodsComment{" +
                "_id=" + comment_id +
                ", goods_id=" + goods_id +
                ", comment_user_avatar='" + comment_user_avatar + '\'' +
                ", comment_time_stamp='" + comment_time_stamp + '\'' +
                ", comment_user_nickname='" + comment_user_nickname + '\'' +
                ", comment_reply_user_id=" + comment_reply_user_id +
                ", comment_user_id=" + comment_user_id +
                ", comment_content='" + comment_content + '\'' +
                ", comment_reply_user_nickname='" + comment_reply_user_nickname + '\'' +
                '}';
    }

    /**
     * 清除内存缓存
     */
    public static void clearMemCache() {
        if (CACHE != null) {
            CACHE.clear();
        }
    }

    private static void addToCache(GoodsComment goodsComment)
    {
        CACHE.put(goodsComment.get_id(),goodsComment);
    }
    private static GoodsComment getFromCache(int _id)
    {
        return CACHE.get(_id);
    }

    /**
     * Gson fills fields whose names match the JSON keys; keys with no matching field are ignored,
     * and missing keys leave fields at 0 or null.
     */
    public static GoodsComment fromJson(String json)
    {
        return GSON.fromJson(json,GoodsComment.class);

    }
    /**
     * getComment_list returns null when the response had no data object, while getPage reads data
     * directly and needs it to be present.
     */
    public static class GoodsCommentRequestData extends BaseRequestData {

        Data data;

        public ArrayList<GoodsComment> getComment_list()
        {
            return data != null ? data.getComment_list() : null;
        }

        public int getPage()
        {
            return data.getPage();
        }


        /**
         * The field names page and comment_list must match the JSON keys that Gson fills.
         */
        static class Data
        {
            public int getPage() {
                return page;
            }

            private int page;

            public ArrayList<GoodsComment> getComment_list() {
                return comment_list;
            }

            private ArrayList<GoodsComment> comment_list;
        }
    }

}
