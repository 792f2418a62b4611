/*
 * Wraps a school_list of School entries; it is null until assigned.
 */
package com.bravatro.ershoujie.network.result;

import greendao.School;

import java.util.ArrayList;

public class SchoolSearchResult extends BaseResult {
    ArrayList<School> school_list;

    public ArrayList<School> getSchool_list() {
        return school_list;
    }
}
