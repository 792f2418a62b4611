/*
 * Wraps one RewardGoodsDetail, returned by getGoods from the goods field.
 */
package com.bravatro.ershoujie.network.result;

import greendao.RewardGoodsDetail;

public class RewardGoodsResult extends BaseResult {
    RewardGoodsDetail goods;

    public RewardGoodsDetail getGoods() {
        return goods;
    }
}
