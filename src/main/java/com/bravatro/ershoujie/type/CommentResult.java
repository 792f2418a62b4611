/*
 * Response to posting a comment. The nested Data holds the new comment's id, the goods' total
 * comment count and the page the comment falls on, and the outer getters read from it.
 */
package com.bravatro.ershoujie.type;

public class CommentResult extends BaseRequestData{


    public static class Data {
        private int comment_id; // 该条评论评论ID
        private int total_comment_num;  // 该商品总评论数
        private int comment_in_page; // 评论时所在页数

        public Data(int comment_id, int total_comment_num, int comment_in_page) {
            this.comment_id = comment_id;
            this.total_comment_num = total_comment_num;
            this.comment_in_page = comment_in_page;
        }

        public int getComment_id() {
            return comment_id;
        }

        public int getTotal_comment_num() {
            return total_comment_num;
        }

        public int getComment_in_page() {
            return comment_in_page;
        }
    }

    private Data data;

    /**
     * All three getters delegate to data without a null check, so they throw NullPointerException
     * when the response carried no data object.
     */
    public int getComment_id() {
        return data.getComment_id();
    }

    public int getTotal_comment_num() {
        return data.getTotal_comment_num();
    }

    public int getComment_in_page() {
        return data.getComment_in_page();
    }

}
