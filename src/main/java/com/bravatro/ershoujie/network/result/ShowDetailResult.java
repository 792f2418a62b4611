/*
 * Pairs one Show with a list of ShowComment entries. Each getter returns its field as stored, or
 * null if unset.
 */
package com.bravatro.ershoujie.network.result;

import greendao.Show;
import greendao.ShowComment;

import java.util.ArrayList;

public class ShowDetailResult extends BaseResult {
    Show show;
    ArrayList<ShowComment> show_comment_list;

    public Show getShow() {
        return show;
    }

    public ArrayList<ShowComment> getShow_comment_list() {
        return show_comment_list;
    }
}
