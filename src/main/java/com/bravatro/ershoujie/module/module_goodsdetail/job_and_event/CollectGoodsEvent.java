/*
 * Carries the result of a favorite toggle: action is 1 when favorited and -1 when removed, and the
 * no-argument constructor leaves action and collectNum at 0, which the job posts on failure or
 * cancel.
 */
package com.bravatro.ershoujie.module.module_goodsdetail.job_and_event;

public class CollectGoodsEvent {
    int action;
    int collectNum;

    CollectGoodsEvent(){}

    public CollectGoodsEvent(int action, int collectNum) {
        this.action = action;
        this.collectNum = collectNum;
    }

    public int getAction() {
        return action;
    }

    public int getCollectNum() {
        return collectNum;
    }
}
