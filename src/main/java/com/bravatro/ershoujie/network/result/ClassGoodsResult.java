/*
 * Carries one page of ClassGoods for a class id, plus the inherited Reward. No setter or
 * constructor exists, so page and class_id read 0 and goods_list reads null until something
 * outside sets them.
 */
package com.bravatro.ershoujie.network.result;

import greendao.ClassGoods;

import java.util.ArrayList;

public class ClassGoodsResult extends BaseResult {
    private int page;
    private int class_id;
    private ArrayList<ClassGoods> goods_list;

    public int getPage() {
        return page;
    }

    public int getClass_id() {
        return class_id;
    }


    public ArrayList<ClassGoods> getGoods_list() {
        return goods_list;
    }
}
