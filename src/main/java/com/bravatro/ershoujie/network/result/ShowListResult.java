/*
 * Carries a page number and a list of Show entries; page reads 0 when unset.
 */
package com.bravatro.ershoujie.network.result;

import greendao.Show;

import java.util.ArrayList;

public class ShowListResult extends BaseResult {
    int page;
    ArrayList<Show> show_list;

    public int getPage() {
        return page;
    }

    public ArrayList<Show> getShow_list() {
        return show_list;
    }
}
