/*
 * Wraps one Need beside the inherited Reward; it is null until assigned.
 */
package com.bravatro.ershoujie.network.result;

import greendao.Need;

public class NeedResult extends BaseResult {
    Need need;

    public Need getNeed() {
        return need;
    }
}
