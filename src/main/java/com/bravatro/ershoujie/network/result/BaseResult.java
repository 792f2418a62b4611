/*
 * Holds a Reward that every result class below inherits through getReward; it is null until
 * assigned.
 */
package com.bravatro.ershoujie.network.result;

import com.bravatro.ershoujie.type.Reward;

public class BaseResult {
    Reward reward;

    public Reward getReward() {
        return reward;
    }
}
