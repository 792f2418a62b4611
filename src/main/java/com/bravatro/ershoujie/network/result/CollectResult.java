/*
 * Carries an int action, a total favorites count and one Favorites entry. The int fields default
 * to 0 and goods to null when unset.
 */
package com.bravatro.ershoujie.network.result;

import greendao.Favorites;

public class CollectResult extends BaseResult {
    int action;
    int total_favorites_num;
    Favorites goods;

    public int getAction() {
        return action;
    }

    public int getTotal_favorites_num() {
        return total_favorites_num;
    }

    public Favorites getGoods() {
        return goods;
    }
}
