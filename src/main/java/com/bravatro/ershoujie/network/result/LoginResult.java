/*
 * Carries a token string and a User, alongside the Reward inherited from BaseResult.
 */
package com.bravatro.ershoujie.network.result;

import com.bravatro.ershoujie.type.User;

public class LoginResult extends BaseResult{
    String token;
    User user;

    public User getUser() {
        return user;
    }

    public String getToken() {
        return token;
    }
}
