/*
 * Wraps a list of GoldRule entries in rules; the list is null until assigned.
 */
package com.bravatro.ershoujie.network.result;

import com.bravatro.ershoujie.type.GoldRule;

import java.util.ArrayList;

public class RuleGoldResult extends BaseResult {
    ArrayList<GoldRule> rules;

    public ArrayList<GoldRule> getRules() {
        return rules;
    }
}
