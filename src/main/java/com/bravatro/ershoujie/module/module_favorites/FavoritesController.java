/*
 * Provides a single lazily created shared instance. getInstance is synchronized, so concurrent
 * first calls still receive one object.
 */
package com.bravatro.ershoujie.module.module_favorites;

import greendao.Favorites;

import java.util.List;

public class FavoritesController {
    private static FavoritesController instance;

    public static synchronized FavoritesController getInstance() {
        if (instance == null) {
            instance = new FavoritesController();
        }
        return instance;
    }

    public List<Favorites> loadData() {
        return null;
    }
}
