/*
 * Holds only a page number beside the inherited Reward; it reads 0 when unset.
 */
package com.bravatro.ershoujie.network.result;

public class PageResult extends BaseResult {
    int page;

    public int getPage() {
        return page;
    }
}
