/*
 * Represents one message entry, built by Gson or from a cursor row, with cursor-built objects
 * cached by message id until clearMemCache. message_type holds one of the five TYPE_ constants,
 * and getActioName turns it into a Chinese action phrase. setMessage_is_read changes the read flag
 * on the shared cached instance. The nested MessageRequestData holds two separate lists, comment
 * messages and notice messages.
 */
package com.bravatro.ershoujie.type;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.HashMap;

public class MessageItem extends BaseType{
    /**
     * These values are compared against message_type in getActioName; a type outside 1 to 5 gets
     * no phrase.
     */
    public static final int TYPE_COMMENT = 1;
    public static final int TYPE_COLLECT = 2;
    public static final int TYPE_REPLY = 3;
    public static final int TYPE_GOODS_DELETE=4;
    public static final int TYPE_GOODS_OFF_SHELF=5;

    private int message_id;
    private int message_type;
    private String message_goods_name;
    private String message_goods_image;
    private int message_is_read;
    private String message_user_nickname;
    private String message_user_avatar;
    private String message_comment;
    private String message_reply_comment;
    private String message_delete_reason;
    private int message_goods_id;
    private int message_favorites_num;

    /**
     * Shared by all fromCursor callers, so a read flag changed on a cached object is seen by every
     * later lookup of the same id until clearMemCache.
     */
    private static final HashMap<Integer, MessageItem> CACHE = new HashMap<>();

    public MessageItem(int message_id, int message_type, String message_goods_name, String message_goods_image, int message_is_read, String message_user_nickname, String message_user_avatar, String message_comment, String message_reply_comment, int message_goods_id, int message_favorites_num, String message_delete_reason) {
        this.message_id = message_id;
        this.message_type = message_type;
        this.message_goods_name = message_goods_name;
        this.message_goods_image = message_goods_image;
        this.message_is_read = message_is_read;
        this.message_user_nickname = message_user_nickname;
        this.message_user_avatar = message_user_avatar;
        this.message_comment = message_comment;
        this.message_reply_comment = message_reply_comment;
        this.message_goods_id = message_goods_id;
        this.message_favorites_num = message_favorites_num;
        this.message_delete_reason=message_delete_reason;
    }
    /**
     * The phrases mean commented on your goods, favourited your goods, replied to your comment, an
     * administrator deleted your goods, and your goods was taken off the shelf; type 3, for
     * example, returns the reply phrase. Any other type returns the empty string.
     */
    public String getActioName() {
        String s = "";
        switch (getMessage_type()) {
            case TYPE_COMMENT:
                s = "评论了你的商品";
                break;
            case TYPE_COLLECT:
                s = "收藏了你的商品";
                break;
            case TYPE_REPLY:
                s = "回复了你的评论";
                break;
            case TYPE_GOODS_DELETE:
                s = "管理员删除了你的商品";
                break;
            case TYPE_GOODS_OFF_SHELF:
                s="你的商品已下架";
                break;
        }
        return s;
    }
    public static void clearMemCache() {
        if (CACHE !=null)
        {
            CACHE.clear();
        }
    }

    private static void addToCache(MessageItem messageItem)
    {
        CACHE.put(messageItem.getMessage_id(),messageItem);
    }
    private static MessageItem getFromCache(int message_id)
    {
        return CACHE.get(message_id);
    }

    public static MessageItem fromCursor(Cursor cursor)
    {
        // The key is read by column name, but the object is cached under message_id from column 0,
        // so _id must be column 0 for later lookups to hit.
        int message_id=cursor.getInt(cursor.getColumnIndex("_id"));
        MessageItem messageItem=getFromCache(message_id);
        if(messageItem!=null)
        {
            return messageItem;
        }
        else{

            // Columns are passed out of order: read flag from 10, nickname 4, avatar 5, comment 6,
            // reply comment 7, goods id 9, favorites count 8 and delete reason 11.
            messageItem=new MessageItem(
                    cursor.getInt(0),
                    cursor.getInt(1),
                    cursor.getString(2),
                    cursor.getString(3),
                    cursor.getInt(10),
                    cursor.getString(4),
                    cursor.getString(5),
                    cursor.getString(6),
                    cursor.getString(7),
                    cursor.getInt(9),
                    cursor.getInt(8),
                    cursor.getString(11)
            );
            addToCache(messageItem);
            return messageItem;
        }
    }

    public int getMessage_id() {
        return message_id;
    }

    public int getMessage_type() {
        return message_type;
    }

    public String getMessage_goods_name() {
        return message_goods_name;
    }

    public String getMessage_goods_image() {
        return message_goods_image;
    }

    public int getMessage_is_read() {
        return message_is_read;
    }

    public String getMessage_user_nickname() {
        return message_user_nickname;
    }

    public String getMessage_user_avatar() {
        return message_user_avatar;
    }

    public String getMessage_comment() {
        return message_comment;
    }

    public String getMessage_reply_comment() {
        return message_reply_comment;
    }

    public int getMessage_goods_id() {
        return message_goods_id;
    }

    public int getMessage_favorites_num() {
        return message_favorites_num;
    }

    public String getMessage_delete_reason() {
        return message_delete_reason;
    }

    /**
     * The read flag is the only field that can change after construction; the method assigns it on
     * this object only.
     */
    public void setMessage_is_read(int message_is_read) {
        this.message_is_read = message_is_read;
    }

    @Override
    public String toString() {
        return "MessageItem{" +
                "message_id=" + message_id +
                ", message_type=" + message_type +
                ", message_goods_name='" + message_goods_name + '\'' +
                ", message_goods_image='" + message_goods_image + '\'' +
                ", message_is_read=" + message_is_read +
                ", message_user_nickname='" + message_user_nickname + '\'' +
                ", message_user_avatar='" + message_user_avatar + '\'' +
                ", message_comment='" + message_comment + '\'' +
                ", message_reply_comment='" + message_reply_comment + '\'' +
                ", message_delete_reason='" + message_delete_reason + '\'' +
                ", message_goods_id=" + message_goods_id +
                ", message_favorites_num=" + message_favorites_num +
                '}';
    }

    /**
     * Each getter returns null when the response had no data object, and either list is also null
     * if its key was absent.
     */
    public static class MessageRequestData extends BaseRequestData
    {

        private Data data;

        public ArrayList<MessageItem> getComment_message()
        {
            return data != null ? data.getComment_message() : null;
        }
        public ArrayList<MessageItem> getNotice_message()
        {
            return data != null ? data.getNotice_message() : null;
        }


        static class Data {
            private ArrayList<MessageItem> comment_message;


            public ArrayList<MessageItem> getComment_message() {
                return comment_message;
            }
            public ArrayList<MessageItem> getNotice_message() {
                return notice_message;
            }

            private ArrayList<MessageItem> notice_message;

        }
    }
}
