/*
 * Unwraps a response whose nested data carries the want_list array of Need entries; getNeedList
 * returns that list as stored and expects data to be present.
 */
package com.bravatro.ershoujie.type;

import greendao.Need;

import java.util.ArrayList;

public class NeedData extends BaseRequestData {

    Data data;

    public ArrayList<Need> getNeedList() {
        return data.getNeedList();
    }

    /**
     * 实际的数据内容
     */
    static class Data {
        ArrayList<Need> want_list;

        public ArrayList<Need> getNeedList() {
            return want_list;
        }
    }
}
