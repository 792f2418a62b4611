/*
 * Result of a goods-detail fetch: success tells whether the server returned code 0, and
 * goodsDetail is set only in that case; the one-argument constructor leaves it null, so read it
 * only after checking success.
 */
package com.bravatro.ershoujie.module.module_goodsdetail.job_and_event;

import greendao.GoodsDetail;

public class GoodsDetailEvent {
    boolean success;
    GoodsDetail goodsDetail;

    public GoodsDetailEvent(boolean success) {
        this.success = success;
    }

    public GoodsDetailEvent(boolean success, GoodsDetail goodsDetail) {
        this.success = success;
        this.goodsDetail = goodsDetail;
    }

    public boolean isSuccess() {
        return success;
    }

    public GoodsDetail getGoodsDetail() {
        return goodsDetail;
    }
}
