/*
 * Response type whose data field is the GoodsDetail itself, returned unchanged by getData.
 */
package com.bravatro.ershoujie.type;

/**
 * 发布和编辑商品的返回数据
 */
public class PostRequestData extends BaseRequestData {
    GoodsDetail data;

    public GoodsDetail getData() {
        return data;
    }
}
