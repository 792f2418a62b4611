/*
 * Wraps one ShowComment beside the inherited Reward; it is null until assigned.
 */
package com.bravatro.ershoujie.network.result;

import greendao.ShowComment;

public class ShowCommentResult extends BaseResult {
    ShowComment show_comment;

    public ShowComment getShow_comment() {
        return show_comment;
    }
}
