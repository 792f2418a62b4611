/*
 * Wraps a list of SearchKeyword entries; the getter returns that list itself, or null if it was
 * never set.
 */
package com.bravatro.ershoujie.network.result;

import com.bravatro.ershoujie.type.SearchKeyword;

import java.util.ArrayList;

public class HotSearchResult extends BaseResult {
    private ArrayList<SearchKeyword> keyword_list;

    public ArrayList<SearchKeyword> getKeyword_list() {
        return keyword_list;
    }
}
