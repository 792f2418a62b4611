/*
 * Downloads the gold earning rules, stores them as Rule rows tagged with
 * CoinRuleActivity.TYPE_GOLD, then posts a RuleEvent. Rows of other types in the same table are
 * left alone, so the point and level jobs can share it.
 */
package com.bravatro.ershoujie.module.module_shop.job_and_event;

import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.bravatro.ershoujie.Priority;
import com.bravatro.ershoujie.module.module_shop.CoinRuleActivity;
import com.bravatro.ershoujie.network.ApiResult;
import com.bravatro.ershoujie.network.YCRetrofitApi;
import com.bravatro.ershoujie.network.result.RuleGoldResult;
import com.bravatro.ershoujie.type.GoldRule;
import com.bravatro.ershoujie.util.DBHelper;

import de.greenrobot.event.EventBus;

import greendao.Rule;
import greendao.RuleDao;

import java.util.ArrayList;

public class RuleGoldJob extends Job {

    RuleDao dao;

    public RuleGoldJob() {
        super(new Params(Priority.UX));
        dao = DBHelper.getInstance().getDaoSession().getRuleDao();
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        ApiResult<RuleGoldResult> result = YCRetrofitApi.ruleGold();
        if (result.getCode() == 0) {
            // Deletes only rows of the gold type before inserting, so the table ends with exactly
            // this response's gold rules. A non-zero code leaves the old rows and posts nothing.
            dao.deleteInTx(dao.queryBuilder()
                    .where(RuleDao.Properties.Type.eq(Integer.valueOf(CoinRuleActivity.TYPE_GOLD)))
                    .listLazy());


            ArrayList<GoldRule> goldRules = result.getData().getRules();
            ArrayList<Rule> rules = new ArrayList<>();
            for (GoldRule goldRule : goldRules) {
                // Each rule's reason, gold amount and limit fill the Rule constructor's fields
                // after the type tag.
                rules.add(new Rule(Integer.valueOf(CoinRuleActivity.TYPE_GOLD), goldRule.getReason(), goldRule.getGold(), goldRule.getLimit()));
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
