/*
 * Carries today_signed and continuous_num as ints, plus a list of SignGift. today_signed is an
 * int, not a boolean, so it must be compared as a number; unset values read 0.
 */
package com.bravatro.ershoujie.network.result;

import greendao.SignGift;

import java.util.ArrayList;

public class SignResult extends BaseResult {
    int today_signed;
    int continuous_num;
    ArrayList<SignGift> gift_list;

    public int getToday_signed() {
        return today_signed;
    }

    public int getContinuous_num() {
        return continuous_num;
    }

    public ArrayList<SignGift> getGift_list() {
        return gift_list;
    }
}
