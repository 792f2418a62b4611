/*
 * Value object for a search keyword with its id and search count, fixed at construction. The
 * nested SearchKeywordRequestData unwraps the keyword_list of a response.
 */
package com.bravatro.ershoujie.type;

import java.util.ArrayList;

public class SearchKeyword extends BaseType {
    private int keyword_search_times;
    private String keyword;
    private int keyword_id;

    /**
     * Takes the search count first and the id last; both are ints, so passing them in swapped
     * order still compiles.
     */
    public SearchKeyword(int keyword_search_times, String keyword, int keyword_id) {
        this.keyword_search_times = keyword_search_times;
        this.keyword = keyword;
        this.keyword_id = keyword_id;
    }

    public int getKeyword_search_times() {
        return keyword_search_times;
    }

    public String getKeyword() {
        return keyword;
    }

    public int getKeyword_id() {
        return keyword_id;
    }

    @Override
    public String toString() {
        return "SearchKeyword{" +
                "keyword_search_times=" + keyword_search_times +
                ", keyword='" + keyword + '\'' +
                ", keyword_id=" + keyword_id +
                '}';
    }

    /**
     * Response wrapper for a list of keywords, read through its nested Data object.
     */
    public static class SearchKeywordRequestData extends BaseRequestData {
        Data data;

        public ArrayList<SearchKeyword> getKeyword_list() {
            // Returns null both when the response had no data object and when keyword_list was
            // absent, so a null result does not tell those two cases apart.
            return data != null ? data.getKeyword_list() : null;
        }

        /**
         * 实际的数据内容
         */
        static class Data {
            private ArrayList<SearchKeyword> keyword_list;

            public ArrayList<SearchKeyword> getKeyword_list() {
                return keyword_list;
            }

        }

    }
}
