/*
 * Carries a total_school_num count and a hot_school_list of School. The count is a separate field
 * and is not derived from the list's size.
 */
package com.bravatro.ershoujie.network.result;

import greendao.School;

import java.util.ArrayList;

public class SchoolResult extends BaseResult {
    int total_school_num;
    ArrayList<School> hot_school_list;

    public int getTotal_school_num() {
        return total_school_num;
    }

    public ArrayList<School> getHot_school_list() {
        return hot_school_list;
    }
}
