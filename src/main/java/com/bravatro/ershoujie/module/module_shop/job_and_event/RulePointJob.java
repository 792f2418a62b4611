/*
 * Downloads the point earning rules, replaces the TYPE_POINT rows of the shared Rule table with
 * them, then posts a RuleEvent on the default EventBus. Runs on the job queue at UX priority; a
 * non-zero server code leaves the table unchanged and posts nothing.
 */
package com.bravatro.ershoujie.module.module_shop.job_and_event;

import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.bravatro.ershoujie.Priority;
import com.bravatro.ershoujie.module.module_shop.CoinRuleActivity;
import com.bravatro.ershoujie.network.ApiResult;
import com.bravatro.ershoujie.network.YCRetrofitApi;
import com.bravatro.ershoujie.network.result.RulePointResult;
import com.bravatro.ershoujie.type.PointRule;
import com.bravatro.ershoujie.util.DBHelper;

import de.greenrobot.event.EventBus;

import greendao.Rule;
import greendao.RuleDao;

import java.util.ArrayList;

public class RulePointJob extends Job {

    RuleDao dao;

    public RulePointJob() {
        super(new Params(Priority.UX));
        dao = DBHelper.getInstance().getDaoSession().getRuleDao();
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        ApiResult<RulePointResult> result = YCRetrofitApi.rulePoint();
        if (result.getCode() == 0) {
            // The type filter keeps the gold and level rows; only point rows from an earlier fetch
            // are removed, so old rules can't remain beside new ones.
            dao.deleteInTx(dao.queryBuilder()
                    .where(RuleDao.Properties.Type.eq(Integer.valueOf(CoinRuleActivity.TYPE_POINT)))
                    .listLazy());

            ArrayList<PointRule> pointRules = result.getData().getRules();
            ArrayList<Rule> rules = new ArrayList<>();
            for (PointRule pointRule : pointRules) {
                // Reason, point amount and limit fill the Rule fields after the type tag.
                rules.add(new Rule(Integer.valueOf(CoinRuleActivity.TYPE_POINT), pointRule.getReason(), pointRule.getPoint(), pointRule.getLimit()));
            }
            dao.insertOrReplaceInTx(rules);
            EventBus.getDefault().post(new RuleEvent());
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
