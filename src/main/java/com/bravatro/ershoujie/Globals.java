/*
 * Gathers app-wide constants and shared mutable static state: result and request codes, login
 * destinations, the photo limit, layout and swipe factors, and fields for the login target class,
 * gift data, the school switch and the upload token.
 */
package com.bravatro.ershoujie;

import greendao.SignGift;

import java.util.HashMap;
import java.util.HashSet;

public class Globals {

    //全局一些类
    public static boolean firstSelectSchool = false;
    /**
     * These statics are shared process-wide with no synchronization, and they stay null or false
     * until some caller assigns them.
     */
    public static Class sLoginTarget;

    public static HashSet<Integer> giftPositions;
    public static HashMap<Integer, SignGift> giftMap;

    public static boolean schoolSwitched; // 是否切换了学校
    public static String uploadToken;


    public final static int RESULT_LOGOUT = 11;
    public final static int RESULT_SCHOOL_SWITCH = 12;

    public final static int MAX_PHOTO_NUM = 4;


    //request code
    public final static int ACTION_FOR_IMAGES = 1;  //拍照
    public final static int ACTION_FOR_SETTING = 2; //系统设置
    public final static int ACTION_SCHOOL_SWITCH = 3;
    public final static int ACTION_SELECT_IMAGE = 4; //图片编辑
    public final static int ACTION_OFF_SHELF = 5; // 上下架状态改变
    public final static int ACTION_FOR_IMAGES_FROM_SYSTEM = 6;

    public final static String LOGIN_TARGET = "login_target";
    //登陆去向
    public final static int LOGIN_TO_FIND = 101;
    public final static int LOGIN_TO_POST = 102;
    public final static int LOGIN_TO_MINE = 103;
    public final static int LOGIN_TO_OTHER = 104;

    public final static float DETAIL_GOODS_IMAGE_HEIGHT_FACTOR = 1f;

    public final static int BENCHMARK_SCREEN_WIDTH = 640;

    // 侧滑退出 从边缘滑动的范围
    public final static float SWIPE_EDGE_SIZE_FACTOR = 1.3f;
    // 侧滑退出 松手后关闭页面的临界阈值
    public final static float SWIPE_BACK_THRESHOLD = 0.3f;

}
