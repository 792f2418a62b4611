/*
 * String constants naming app events such as login, logout, favorites, goods edits and posts,
 * profile updates and school switches. Each value is the app package prefix followed by the event
 * name, so all names share one namespace.
 */
package com.bravatro.ershoujie.framework;

public class YCBroadcast {
    public static final String USER_LOGIN = "com.bravatro.ershoujie.user_login";
    public static final String USER_LOGOUT = "com.bravatro.ershoujie.user_logout";
    public static final String NEW_FAVORITES = "com.bravatro.ershoujie.new_favorites";
    public static final String GOODS_OFF_SHELF = "com.bravatro.ershoujie.goods_off_shelf";
    public static final String UPDATE_PROFILE = "com.bravatro.ershoujie.update_profile";
    public static final String USER_INFO_CHANGED = "com.bravatro.ershoujie.user_info_changed";
    public static final String GOODS_EDIT = "com.bravatro.ershoujie.goods_edit";
    public static final String GOODS_POST = "com.bravatro.ershoujie.goods_post";
    public static final String SCHOOL_SWITCH = "com.bravatro.ershoujie.school_switch";

    /**
     * Kept apart from the user and goods events above, under the same package prefix.
     */
    public static final String VIP_DATA_LOADED = "com.bravatro.ershoujie.vip_data_loaded";
}
