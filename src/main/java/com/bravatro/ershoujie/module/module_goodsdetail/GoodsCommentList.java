/*
 * A comment list that must be created inside a GoodsDetailActivity, since both constructors cast
 * the context to it and any other context throws ClassCastException.
 */
package com.bravatro.ershoujie.module.module_goodsdetail;

import android.content.Context;
import android.util.AttributeSet;

import open.fantasy.views.xlistview.XListView;

/**
 * 评论列表
 *
 * 重写onSizeChanged，列表高度明显增大（键盘收起）时隐藏评论框
 */
public class GoodsCommentList extends XListView {

    private GoodsDetailActivity goodsDetailActivity;

    public GoodsCommentList(Context context) {
        super(context);
        initWithContext(context);
    }

    public GoodsCommentList(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWithContext(context);
    }

    private void initWithContext(Context context) {
        goodsDetailActivity = (GoodsDetailActivity) context;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Fires when the height grows by more than 123 pixels: going from 800 to 1000 gives 800 -
        // 1000 = -200 < -123, so the box is hidden; shrinking never triggers it.
        if (oldh - h < -123) {
            goodsDetailActivity.hideCommentBox();
        }
        super.onSizeChanged(w, h, oldw, oldh);
    }
}
