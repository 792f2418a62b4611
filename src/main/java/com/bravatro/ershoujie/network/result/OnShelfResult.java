/*
 * Holds one int, goods_days_to_off_shelf, which reads 0 when unset.
 */
package com.bravatro.ershoujie.network.result;

public class OnShelfResult extends BaseResult {
    int goods_days_to_off_shelf;

    public int getGoods_days_to_off_shelf() {
        return goods_days_to_off_shelf;
    }
}
