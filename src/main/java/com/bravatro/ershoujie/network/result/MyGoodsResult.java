/*
 * Carries a page number and a list of MyGoods, read through getUser_goods_list; unset values read
 * 0 or null.
 */
package com.bravatro.ershoujie.network.result;

import greendao.MyGoods;

import java.util.ArrayList;

public class MyGoodsResult extends BaseResult {
    private int page;

    public int getPage() {
        return page;
    }

    public ArrayList<MyGoods> getUser_goods_list() {
        return user_goods_list;
    }

    private ArrayList<MyGoods> user_goods_list;
}
