/*
 * Sends the changed nickname, QQ, phone and avatar in a queued job that waits for a network
 * connection before running. On result code zero the new values are copied into local preferences
 * before ModifyUserEvent is posted. On any other code the same event is posted with nothing
 * stored, so subscribers cannot tell the outcome from the event alone.
 */
package com.bravatro.ershoujie.module.module_mine.job_and_event;

import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.bravatro.ershoujie.Priority;
import com.bravatro.ershoujie.YCPreference;
import com.bravatro.ershoujie.network.ApiResult;
import com.bravatro.ershoujie.network.YCRetrofitApi;

import de.greenrobot.event.EventBus;

public class ModifyUserJob extends Job {

    String nickname;
    String qq;
    String phone;
    String avatar;

    public ModifyUserJob(String nickname, String qq, String phone, String avatar) {
        super(new Params(Priority.UX).requireNetwork());
        this.nickname = nickname;
        this.qq = qq;
        this.phone = phone;
        this.avatar = avatar;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        ApiResult apiResult = YCRetrofitApi.modifyUser(nickname, qq, phone, avatar);

        if (apiResult.getCode() != 0) {
            EventBus.getDefault().post(new ModifyUserEvent());
        } else {
            YCPreference.storeNickname(nickname);
            YCPreference.storePhone(phone);
            YCPreference.storeQQ(qq);
            // A null avatar leaves the stored avatar untouched; otherwise the returned file name
            // is prefixed with a fixed image host before storing.
            if (avatar != null)
                YCPreference.storeAvatar("http://images.example/" + avatar);

            EventBus.getDefault().post(new ModifyUserEvent());
        }
    }

    @Override
    protected void onCancel() {

    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        return false;
    }
}
