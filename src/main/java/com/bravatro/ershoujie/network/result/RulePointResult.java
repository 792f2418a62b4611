/*
 * Wraps a list of PointRule entries in rules; the getter returns that same list.
 */
package com.bravatro.ershoujie.network.result;

import com.bravatro.ershoujie.type.PointRule;

import java.util.ArrayList;

public class RulePointResult extends BaseResult {
    ArrayList<PointRule> rules;

    public ArrayList<PointRule> getRules() {
        return rules;
    }
}
