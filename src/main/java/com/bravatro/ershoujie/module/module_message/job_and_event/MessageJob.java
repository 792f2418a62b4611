/*
 * Runs one message fetch on the job queue at UX priority and reports the result through EventBus.
 * A non-zero result code posts a failed MessageEvent with an empty list. Otherwise the new notices
 * are stored and the comment messages from the same response are posted. A throw is never retried.
 */
package com.bravatro.ershoujie.module.module_message.job_and_event;

import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.bravatro.ershoujie.Priority;
import com.bravatro.ershoujie.YCPreference;
import com.bravatro.ershoujie.network.ApiResult;
import com.bravatro.ershoujie.network.YCRetrofitApi;
import com.bravatro.ershoujie.network.result.MessageResult;
import com.bravatro.ershoujie.util.DBHelper;

import de.greenrobot.event.EventBus;

import greendao.Message;
import greendao.MessageDao;
import greendao.MessageNew;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Fetches the user's messages. Notices go into MessageDao: only ones not stored yet, and not ones
 * the user has read or removed (their ids are in YCPreference's notice read list), so the local read
 * flags survive. Comment messages are handed on in the event.
 */
public class MessageJob extends Job {

    public MessageJob() {
        super(new Params(Priority.UX));
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        ApiResult<MessageResult> apiResult = YCRetrofitApi.messages();

        if (apiResult.getCode() != 0) {
            EventBus.getDefault().post(new MessageEvent(false, new ArrayList<MessageNew>()));
        } else {
            MessageDao messageDao = DBHelper.getInstance().getDaoSession().getMessageDao();
            // The read list is one colon-joined string of ids, so splitting it gives the id
            // strings tested below; for example "12:40" gives "12" and "40", and notice 40 is then
            // skipped.
            List<String> handled = Arrays.asList(YCPreference.getNoticeHaveRead().split(":"));
            ArrayList<Message> fresh = new ArrayList<Message>();
            for (Message message : apiResult.getData().getNotice_message()) {
                // load() looks the notice up by primary key and returns null when it is absent,
                // and both checks must pass for it to be kept.
                if (messageDao.load(message.getMessage_id()) == null
                        && !handled.contains(String.valueOf(message.getMessage_id()))) {
                    fresh.add(message);
                }
            }
            // The filtered notices go in as one transaction; an empty list inserts nothing.
            messageDao.insertInTx(fresh);
            EventBus.getDefault().post(new MessageEvent(true, apiResult.getData().getComment_message()));
        }
    }

    @Override
    protected void onCancel() {

    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        // Any throw from onRun ends the job, and this job then posts no event at all.
        return false;
    }
}
