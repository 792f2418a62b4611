/*
 * Wraps a list of Favorites; the getter hands back the same list object, so edits to it change the
 * result.
 */
package com.bravatro.ershoujie.network.result;

import greendao.Favorites;

import java.util.ArrayList;

public class FavoritesListResult extends BaseResult {
    ArrayList<Favorites> favorites_goods_list;

    public ArrayList<Favorites> getFavorites_goods_list() {
        return favorites_goods_list;
    }
}
