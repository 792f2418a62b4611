/*
 * Carries a page number and a list of GoodsComment; page is 0 and the list is null when unset.
 */
package com.bravatro.ershoujie.network.result;

import greendao.GoodsComment;

import java.util.ArrayList;

public class GoodsCommentResult extends BaseResult {
    private int page;
    private ArrayList<GoodsComment> comment_list;

    public ArrayList<GoodsComment> getComment_list() {
        return comment_list;
    }

    public int getPage() {
        return page;
    }
}
