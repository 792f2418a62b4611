/*
 * Holds distinct integer IDs for loaders, with no two constants sharing a value.
 */
package com.bravatro.ershoujie;

public class YCLoaderManager {
    public final static int LOADER_HOME = 1;

    public final static int LOADER_PAGE_CLASSIFY = 2;

    public final static int LOADER_GOODS_COMMENT = 3;

    public final static int LOADER_FAVORITES = 4;

    public final static int LOADER_MYGOODS = 6;

    /**
     * Class goods uses 100, well apart from the small IDs declared around it, which are neither
     * contiguous nor in numeric order.
     */
    public final static int LOADER_CLASS_GOODS = 100;

    public final static int LOADER_HOME_RECENT = 11;
    public final static int LOADER_HOME_RECOMMEND = 12;

    public final static int LOADER_MESSAGE = 7;
}
