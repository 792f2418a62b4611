/*
 * Holds the access token and openid of one token exchange behind read-only getters; nothing in the
 * class assigns them.
 */
package com.bravatro.ershoujie.network.result;

/**
 * 微信 OAuth 换取 access_token 的结果（GET /sns/oauth2/access_token）。失败时 access_token 为 null。
 */
public class AccessTokenResult {
    /**
     * Package-private and never assigned here, so it stays null unless filled from outside the
     * class.
     */
    String access_token;
    String openid;

    public String getAccess_token() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }
}
