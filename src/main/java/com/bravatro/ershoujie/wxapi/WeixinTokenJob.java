/*
 * Background job that exchanges an authorization code for an access token. onRun builds a Retrofit
 * adapter, calls the token endpoint synchronously on the job thread, and posts the result as a
 * WeixinTokenEvent on the default EventBus. A failed call is not retried and posts no event.
 */
package com.bravatro.ershoujie.wxapi;

import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.bravatro.ershoujie.Priority;
import com.bravatro.ershoujie.network.result.AccessTokenResult;

import de.greenrobot.event.EventBus;

import retrofit.RestAdapter;
import retrofit.http.GET;
import retrofit.http.Query;

/**
 * 获取微信Token Job
 */
public class WeixinTokenJob extends Job{

    String code;
    public WeixinTokenJob(String code) {
        super(new Params(Priority.UX));
        this.code = code;
    }

    @Override
    public void onAdded() {
    }

    @Override
    public void onRun() throws Throwable {
        // The endpoint comes from the "ershoujie.weixin" system property when that property is
        // set, and otherwise from the built-in default.
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint(System.getProperty("ershoujie.weixin", "https://api.weixin.qq.com"))
                .build(); // Create the adapter to use

        WeixinService service = restAdapter.create(WeixinService.class);
        // grant_type is fixed to "authorization_code", and the code is the one given to the
        // constructor.
        AccessTokenResult result = service.getToken("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET", code, "authorization_code");

        EventBus.getDefault().post(new WeixinTokenEvent(result));
    }

    @Override
    protected void onCancel() {

    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        // Returning false means any exception from onRun ends the job without a retry.
        return false;
    }

    /**
     * Retrofit turns each call into a GET on /sns/oauth2/access_token with the four values as
     * query parameters, and converts the response body into an AccessTokenResult.
     */
    interface WeixinService {
        @GET("/sns/oauth2/access_token")
        AccessTokenResult getToken(@Query("appid") String appId,
                                   @Query("secret") String secret,
                                   @Query("code") String code,
                                   @Query("grant_type") String grantType);
    }
}
