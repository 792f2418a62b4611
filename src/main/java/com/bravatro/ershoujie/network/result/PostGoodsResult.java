/*
 * Wraps one GoodsDetail, read through getGoodsDetail from the goods field.
 */
package com.bravatro.ershoujie.network.result;

import greendao.GoodsDetail;

public class PostGoodsResult extends BaseResult {
    GoodsDetail goods;

    public GoodsDetail getGoodsDetail() {
        return goods;
    }
}
