/*
 * Carries a long comment id and two int counts, total_comment_num and comment_in_page; all three
 * read 0 when unset.
 */
package com.bravatro.ershoujie.network.result;

public class CommentResult extends BaseResult {
    long comment_id;
    int total_comment_num;
    int comment_in_page;

    public long getComment_id() {
        return comment_id;
    }

    public int getTotal_comment_num() {
        return total_comment_num;
    }

    public int getComment_in_page() {
        return comment_in_page;
    }
}
