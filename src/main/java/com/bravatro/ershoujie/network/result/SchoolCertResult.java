/*
 * Holds one string, user_name_of_school, which is null when unset.
 */
package com.bravatro.ershoujie.network.result;

public class SchoolCertResult extends BaseResult {
    String user_name_of_school;

    public String getUser_name_of_school() {
        return user_name_of_school;
    }
}
