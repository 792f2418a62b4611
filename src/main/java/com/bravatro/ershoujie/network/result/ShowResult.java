/*
 * Wraps one Show beside the inherited Reward; it is null until assigned.
 */
package com.bravatro.ershoujie.network.result;

import greendao.Show;

public class ShowResult extends BaseResult {
    Show show;

    public Show getShow() {
        return show;
    }
}
