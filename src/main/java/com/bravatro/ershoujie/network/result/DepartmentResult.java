/*
 * Wraps a list of Department records; getDepartment_list returns the stored list itself, not a
 * copy.
 */
package com.bravatro.ershoujie.network.result;

import greendao.Department;

import java.util.ArrayList;

public class DepartmentResult extends BaseResult {
    ArrayList<Department> department_list;

    public ArrayList<Department> getDepartment_list() {
        return department_list;
    }
}
