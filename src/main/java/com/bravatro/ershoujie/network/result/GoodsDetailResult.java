/*
 * Wraps one GoodsDetail, exposed as getGoodsDetail even though the field is named goods.
 */
package com.bravatro.ershoujie.network.result;

import greendao.GoodsDetail;

public class GoodsDetailResult extends BaseResult {
    GoodsDetail goods;

    public GoodsDetail getGoodsDetail() {
        return goods;
    }
}
