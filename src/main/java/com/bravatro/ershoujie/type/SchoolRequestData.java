/*
 * Unwraps a response whose nested data carries school_list, a list of School objects;
 * getSchool_list returns it as stored and needs data to be present.
 */
package com.bravatro.ershoujie.type;

import java.util.ArrayList;

/**
 * 学校数据基类
 */
public class SchoolRequestData extends BaseRequestData {
    Data data;

    public ArrayList<School> getSchool_list() {
        return data.getSchool_list();
    }

    /**
     * 实际的数据内容
     */
    static class Data {
        ArrayList<School> school_list;

        public ArrayList<School> getSchool_list() {
            return school_list;
        }
    }
}
