/*
 * Result of a collect action: an action code, the item's total favorite count, and a Favorites
 * goods object. CollectResultRequestData wraps this result as a response's data.
 */
package com.bravatro.ershoujie.type;

public class CollectResult {
    public CollectResult(int action, int total_favorites_num) {
        this.action = action;
        this.total_favorites_num = total_favorites_num;
    }

    public int getAction() {
        return action;
    }

    public int getTotal_favorites_num() {
        return total_favorites_num;
    }

    int action;             // 操作
    int total_favorites_num;       // 该商品总收藏数

    public Favorites getGoods() {
        return goods;
    }

    public static class CollectResultRequestData extends BaseRequestData {
        CollectResult data;

        public CollectResult getData() {
            return data;
        }
    }

    /**
     * The constructor does not set this, so it is only filled reflectively; toString leaves it
     * out.
     */
    Favorites goods;

    @Override
    public String toString() {
        return "CollectResult{" +
                "action=" + action +
                ", total_favorites_num=" + total_favorites_num +
                '}';
    }
}
