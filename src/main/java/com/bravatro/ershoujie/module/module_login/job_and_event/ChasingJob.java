/*
 * Background job that calls the reuse-plan endpoint and posts a ChasingEvent on the default
 * EventBus, passing true when the result code is 0.
 */
package com.bravatro.ershoujie.module.module_login.job_and_event;

import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.bravatro.ershoujie.Priority;
import com.bravatro.ershoujie.network.ApiResult;
import com.bravatro.ershoujie.network.YCRetrofitApi;
import com.bravatro.ershoujie.util.Loggy;

import de.greenrobot.event.EventBus;

public class ChasingJob extends Job {

  public ChasingJob() {
    // It does not call requireNetwork, so the queue does not hold it back until a connection
    // exists.
    super(new Params(Priority.UX));
  }

  @Override
  public void onAdded() {

  }

  @Override
  public void onRun() throws Throwable {
    Loggy.d("chasing job run");
    ApiResult result = YCRetrofitApi.reusePlan();
    EventBus.getDefault().post(new ChasingEvent(result.getCode() == 0));
  }

  @Override
  protected void onCancel() {

  }

  @Override
  protected boolean shouldReRunOnThrowable(Throwable throwable) {
    // No retry: if reusePlan throws, no ChasingEvent is posted at all.
    return false;
  }

}
