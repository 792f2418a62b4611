/*
 * Wraps one Profile beside the inherited Reward.
 */
package com.bravatro.ershoujie.network.result;

import com.bravatro.ershoujie.type.Profile;

public class ProfileResult extends BaseResult {
    Profile profile;

    public Profile getProfile() {
        return profile;
    }

    /**
     * Prints only the profile, not the Reward, through Profile's own toString; a null profile
     * prints as profile=null.
     */
    @Override
    public String toString() {
        return "ProfileResult{" +
                "profile=" + profile +
                '}';
    }
}
