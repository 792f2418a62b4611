/*
 * Carries a page number and a list of CheckDetail entries; unset values read 0 and null.
 */
package com.bravatro.ershoujie.network.result;

import greendao.CheckDetail;

import java.util.ArrayList;

public class RewardHistoryResult extends BaseResult {
    int page;
    ArrayList<CheckDetail> history_list;

    public int getPage() {
        return page;
    }

    public ArrayList<CheckDetail> getHistory_list() {
        return history_list;
    }
}
