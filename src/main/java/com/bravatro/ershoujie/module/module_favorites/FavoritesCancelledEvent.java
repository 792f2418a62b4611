package com.bravatro.ershoujie.module.module_favorites;

/**
 * 已取消收藏事件
 */

public class FavoritesCancelledEvent {

}
