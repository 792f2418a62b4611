/*
 * Carries three lists: hot_class_list and all_class_list, both of GoodsCategory, and place_list of
 * Place. Nothing links the hot list to the full one, and each getter returns its field as stored,
 * or null if unset.
 */
package com.bravatro.ershoujie.network.result;

import greendao.GoodsCategory;
import greendao.Place;

import java.util.ArrayList;

public class VipDataResult extends BaseResult {
    ArrayList<GoodsCategory> hot_class_list;
    ArrayList<GoodsCategory> all_class_list;
    ArrayList<Place> place_list;

    public ArrayList<GoodsCategory> getHot_class_list() {
        return hot_class_list;
    }

    public ArrayList<GoodsCategory> getAll_class_list() {
        return all_class_list;
    }

    public ArrayList<Place> getPlace_list() {
        return place_list;
    }
}
