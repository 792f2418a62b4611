/*
 * Wraps a list of RewardGoods; getGoods_list returns the stored list itself, not a copy.
 */
package com.bravatro.ershoujie.network.result;

import greendao.RewardGoods;

import java.util.ArrayList;

public class RewardMallResult extends BaseResult {
    ArrayList<RewardGoods> goods_list;

    public ArrayList<RewardGoods> getGoods_list() {
        return goods_list;
    }
}
