/*
 * Holds a response whose data object carries a list of NeedComment entities; getNeedCommentList
 * reads data directly, so data must be present.
 */
package com.bravatro.ershoujie.type;

import greendao.NeedComment;

import java.util.ArrayList;

public class NeedCommentData extends BaseRequestData{
    Data data;
    static class Data{
        ArrayList<NeedComment> comment_list;
        public ArrayList<NeedComment> getNeedCommentList(){
            return comment_list;
        }
    }
    public ArrayList<NeedComment> getNeedCommentList(){
        return data.getNeedCommentList();
    }
}
