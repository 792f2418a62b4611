/*
 * Carries one Gift and an int gold amount; gold reads 0 when unset.
 */
package com.bravatro.ershoujie.network.result;

import com.bravatro.ershoujie.type.Gift;

public class SignedResult extends BaseResult {
    Gift gift;
    int gold;

    public Gift getGift() {
        return gift;
    }

    public int getGold() {
        return gold;
    }
}
