/*
 * Shares the Rule table with the gold and point jobs, keeping its own rows apart by the TYPE_LEVEL
 * tag so this refresh leaves the other jobs' rows intact. Runs on the job queue at UX priority;
 * when the server code is non-zero, nothing is changed and no event is posted.
 */
package com.bravatro.ershoujie.module.module_shop.job_and_event;

import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.bravatro.ershoujie.Priority;
import com.bravatro.ershoujie.module.module_shop.CoinRuleActivity;
import com.bravatro.ershoujie.network.ApiResult;
import com.bravatro.ershoujie.network.YCRetrofitApi;
import com.bravatro.ershoujie.network.result.RuleLevelResult;
import com.bravatro.ershoujie.type.LevelRule;
import com.bravatro.ershoujie.util.DBHelper;

import de.greenrobot.event.EventBus;

import greendao.Rule;
import greendao.RuleDao;

import java.util.ArrayList;

/**
 * Refreshes level rules as Rule rows of type 2 and posts RuleEvent on success.
 */
public class RuleLevelJob extends Job {

    RuleDao dao;

    public RuleLevelJob() {
        super(new Params(Priority.UX));
        dao = DBHelper.getInstance().getDaoSession().getRuleDao();
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        ApiResult<RuleLevelResult> result = YCRetrofitApi.ruleLevel();
        if (result.getCode() == 0) {
            // Removes every type-2 row before inserting, so only this response's list remains.
            dao.deleteInTx(dao.queryBuilder()
                    .where(RuleDao.Properties.Type.eq(Integer.valueOf(CoinRuleActivity.TYPE_LEVEL)))
                    .listLazy());

            ArrayList<LevelRule> levelRules = result.getData().getLevel_list();
            ArrayList<Rule> rules = new ArrayList<>();
            for (LevelRule levelRule : levelRules) {
                // Level rules carry no reason text, so a label is built from the level number:
                // level 3 becomes "等级3". The point value and the icon fill the remaining Rule
                // fields.
                rules.add(new Rule(Integer.valueOf(CoinRuleActivity.TYPE_LEVEL), "等级" + levelRule.getLevel(), levelRule.getPoint(), levelRule.getIcon()));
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
