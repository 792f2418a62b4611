/*
 * Pairs the searched keyword with the found schools. Null, not an empty list, means the search
 * failed, so isSuccess can tell "no match" (an empty list) apart from an error.
 */
package com.bravatro.ershoujie.module.module_setting.job_and_event;

import greendao.School;

import java.util.List;

/**
 * Result of searching schools by name. schools is null when the search failed; the keyword lets
 * the screen drop results of an older search.
 */
public class SchoolSearchEvent {
    String keyword;
    List<School> schools;

    public SchoolSearchEvent(String keyword, List<School> schools) {
        this.keyword = keyword;
        this.schools = schools;
    }

    public String getKeyword() {
        return keyword;
    }

    public List<School> getSchools() {
        return schools;
    }

    public boolean isSuccess() {
        return schools != null;
    }
}
