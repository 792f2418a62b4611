/*
 * Sends seven texts either to YCVolleyApi.want or to wantEdit, chosen by want_id, and both paths
 * use the same listener. For a new need, a RefreshFindFragmentEvent with the title is posted at
 * once, so subscribers receive it whether or not the request later succeeds; an edit posts no such
 * event. onRun returns once the request is started, and a thrown error ends the job without a
 * rerun.
 */
package com.bravatro.ershoujie.module.module_find.job_and_event;

import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.bravatro.ershoujie.Priority;
import com.bravatro.ershoujie.network.ApiResult;
import com.bravatro.ershoujie.network.YCVolleyApi;
import com.bravatro.ershoujie.network.YCVolleyApi.Listener;
import com.bravatro.ershoujie.type.BaseRequestData;

import de.greenrobot.event.EventBus;

/**
 * Creates a new need, or edits the need with want_id, then posts NeedReleaseEvent from the
 * response callback, successful when the server answered code 0.
 */
public class NeedReleaseJob extends Job {

    private Listener<ApiResult<BaseRequestData>> listener;
    /**
     * All six texts are passed to the API unchanged and in this order.
     */
    private String needTitleText;
    private String needDescriptionText;
    private String needPriceText;
    private String needPlaceText;
    private String needPhoneText;
    private String needQqText;
    /**
     * The six-argument constructor keeps this default, which selects the create path; the
     * seven-argument constructor overwrites it.
     */
    private String want_id = "-1";

    public NeedReleaseJob(String needTitleText, String needDescriptionText, String needPriceText, String needPlaceText, String needPhoneText, String needQqText) {
        super(new Params(Priority.PREGET));
        this.needTitleText = needTitleText;
        this.needDescriptionText = needDescriptionText;
        this.needPriceText = needPriceText;
        this.needPlaceText = needPlaceText;
        this.needPhoneText = needPhoneText;
        this.needQqText = needQqText;
    }

    public NeedReleaseJob(String want_id,String needTitleText, String needDescriptionText, String needPriceText, String needPlaceText, String needPhoneText, String needQqText) {
        super(new Params(Priority.PREGET));
        this.want_id = want_id;
        this.needTitleText = needTitleText;
        this.needDescriptionText = needDescriptionText;
        this.needPriceText = needPriceText;
        this.needPlaceText = needPlaceText;
        this.needPhoneText = needPhoneText;
        this.needQqText = needQqText;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        listener = new Listener<ApiResult<BaseRequestData>>() {
            @Override
            public void onResponse(ApiResult<BaseRequestData> baseRequestDataApiResult) {
                // Only the code decides success; the data payload is ignored.
                EventBus.getDefault().post(new NeedReleaseEvent(baseRequestDataApiResult.getCode() == 0));
            }
        };

        // "-1" means a new need; anything else edits an existing one
        if("-1".equals(want_id)){
            // Posted before the request, so a later failure does not retract it; subscribers read
            // the title through getFindFragmentText.
            EventBus.getDefault().post(new RefreshFindFragmentEvent(needTitleText));
            YCVolleyApi.want(needTitleText,needDescriptionText,needPriceText,needPlaceText,needPhoneText,needQqText,listener);
        }
        else{
            // Edits go through wantEdit with the given want_id and post no refresh event.
            YCVolleyApi.wantEdit(want_id,needTitleText,needDescriptionText,needPriceText,needPlaceText,needPhoneText,needQqText,listener);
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
