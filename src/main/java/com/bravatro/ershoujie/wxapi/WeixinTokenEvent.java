/*
 * Carries the access-token result that WeixinTokenJob posts on the default EventBus; the result is
 * stored exactly as passed.
 */
package com.bravatro.ershoujie.wxapi;

import com.bravatro.ershoujie.network.result.AccessTokenResult;

/**
 * 微信Token
 */
public class WeixinTokenEvent {
    AccessTokenResult accessTokenResult;
    public WeixinTokenEvent(AccessTokenResult result) {
        accessTokenResult = result;
    }

    public AccessTokenResult getAccessTokenResult() {
        return accessTokenResult;
    }
}
