/*
 * Wraps a list of LevelRule entries in level_list; the list is null until assigned.
 */
package com.bravatro.ershoujie.network.result;

import com.bravatro.ershoujie.type.LevelRule;

import java.util.ArrayList;

public class RuleLevelResult extends BaseResult {
    ArrayList<LevelRule> level_list;

    public ArrayList<LevelRule> getLevel_list() {
        return level_list;
    }
}
