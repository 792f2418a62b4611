/*
 * Carries a prize string, a today_left_times count and a long guagua_id; unset values read null or
 * 0.
 */
package com.bravatro.ershoujie.network.result;

public class GuaguaResult extends BaseResult {
    String prize;
    int today_left_times;
    long guagua_id;

    public String getPrize() {
        return prize;
    }

    public int getToday_left_times() {
        return today_left_times;
    }

    public long getGuagua_id() {
        return guagua_id;
    }
}
