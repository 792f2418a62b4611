/*
 * Pairs the success flag with the returned goods, both fixed at construction; subscribers should
 * check isSuccess before using getGoodsDetail.
 */
package com.bravatro.ershoujie.module.module_post.job_and_event;

import greendao.GoodsDetail;

/**
 * Posted by PostGoodsjob. goodsDetail is the goods as the server stored it, null on failure.
 */
public class PostGoodsEvent {
    boolean success;
    GoodsDetail goodsDetail;

    public PostGoodsEvent(boolean success, GoodsDetail goodsDetail) {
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
