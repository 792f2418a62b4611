/*
 * Runs the daily sign-in request as a background job and, when the server returns code 0, saves
 * the signed flag and streak count to preferences. It then snapshots the gifts already stored,
 * keyed by position, into Globals. After that it replaces the stored gift table with the returned
 * gift list and posts a SignEvent. A non-zero code changes nothing and posts nothing. A thrown
 * error is not retried.
 */
package com.bravatro.ershoujie.module.module_checkin.job_and_event;

import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.bravatro.ershoujie.Priority;
import com.bravatro.ershoujie.Globals;
import com.bravatro.ershoujie.YCPreference;
import com.bravatro.ershoujie.network.ApiResult;
import com.bravatro.ershoujie.network.YCRetrofitApi;
import com.bravatro.ershoujie.network.result.SignResult;
import com.bravatro.ershoujie.util.DBHelper;
import com.bravatro.ershoujie.util.Loggy;

import de.greenrobot.event.EventBus;

import greendao.SignGift;
import greendao.SignGiftDao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

/**
 * 每日签到奖励
 */
public class SignJob extends Job {

    /**
     * Obtained once in the constructor from the shared DBHelper session and used by onRun.
     */
    SignGiftDao dao;

    public SignJob() {
        super(new Params(Priority.UX));
        dao = DBHelper.getInstance().getDaoSession().getSignGiftDao();
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {

        ApiResult<SignResult> result = YCRetrofitApi.sign();
        if (result.getCode() == 0) {
            SignResult data = result.getData();
            // Only a server value of exactly 1 counts as signed; any other value stores false.
            YCPreference.storeTodaySigned(data.getToday_signed()==1);
            YCPreference.storeContinuousNum(data.getContinuous_num());

            ArrayList<SignGift> list = data.getGift_list();
            Loggy.d("gift size: " + list.size());
            for (SignGift g : list) {
                Loggy.d(g);
            }

            // 记录更新前数据库中的礼物位置
            Globals.giftPositions = new HashSet<Integer>();
            Globals.giftMap = new HashMap<Integer, SignGift>();
            for (SignGift g : dao.loadAll()) {
                Globals.giftPositions.add(g.getPosition());
                Globals.giftMap.put(g.getPosition(), g);
            }

            // Deleting first means positions missing from the new list do not linger. insertInTx
            // writes the whole list in one transaction.
            dao.deleteAll();
            dao.insertInTx(list);

            EventBus.getDefault().post(new SignEvent(data));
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
