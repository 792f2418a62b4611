/*
 * Carries a page number and a list of HomeGoods. The list field is declared below its getter,
 * which changes nothing in Java.
 */
package com.bravatro.ershoujie.network.result;

import greendao.HomeGoods;

import java.util.ArrayList;

public class HomeGoodsResult extends BaseResult {
    private int page;

    public int getPage() {
        return page;
    }

    public ArrayList<HomeGoods> getGoods_list() {
        return goods_list;
    }

    private ArrayList<HomeGoods> goods_list;
}
