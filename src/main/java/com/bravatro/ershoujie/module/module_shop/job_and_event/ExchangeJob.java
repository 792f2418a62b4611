/*
 * Submits a reward-goods exchange, with delivery address and phone number, on a job queue. It then
 * posts an ExchangeEvent with the outcome to the default EventBus.
 */
package com.bravatro.ershoujie.module.module_shop.job_and_event;

import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.bravatro.ershoujie.Priority;
import com.bravatro.ershoujie.network.ApiResult;
import com.bravatro.ershoujie.network.YCRetrofitApi;

import de.greenrobot.event.EventBus;

public class ExchangeJob extends Job {

    long goodsId;
    String user_address;
    String user_phone_number;

    public ExchangeJob(long goodsId, String user_address, String user_phone_number) {
        super(new Params(Priority.UX));
        this.goodsId = goodsId;
        this.user_address = user_address;
        this.user_phone_number = user_phone_number;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        boolean success = false;
        ApiResult result = YCRetrofitApi.rewardExchange(goodsId, user_address, user_phone_number);
        // Only a zero code counts as success; any other code still posts an event, with success
        // false.
        if (result.getCode() == 0) {
            success = true;
        }
        EventBus.getDefault().post(new ExchangeEvent(success));
    }

    @Override
    protected void onCancel() {

    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        return false;
    }
}
