/*
 * Lists one kind of rule (gold, points or level), chosen by the "type" argument. On creation it
 * queues the job that refreshes that kind from the server. It then renders whatever the local Rule
 * table holds for that type: once when the view is built, and again on each RuleEvent.
 */
package com.bravatro.ershoujie.module.module_shop;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bravatro.ershoujie.R;
import com.bravatro.ershoujie.core.BaseFragment;
import com.bravatro.ershoujie.core.SimpleBackgroundTask;
import com.bravatro.ershoujie.module.module_shop.job_and_event.RuleEvent;
import com.bravatro.ershoujie.module.module_shop.job_and_event.RuleGoldJob;
import com.bravatro.ershoujie.module.module_shop.job_and_event.RuleLevelJob;
import com.bravatro.ershoujie.module.module_shop.job_and_event.RulePointJob;
import com.bravatro.ershoujie.network.RequestManager;
import com.bravatro.ershoujie.ui.adapter.LazyListAdapter;
import com.bravatro.ershoujie.util.DBHelper;
import com.bravatro.ershoujie.util.JobHelper;

import de.greenrobot.dao.query.LazyList;
import de.greenrobot.event.EventBus;

import greendao.Rule;
import greendao.RuleDao;

/**
 * 一种规则的列表（argument "type"，见 CoinRuleActivity.TYPE_*）：金币、积分规则是 事项/数量/每日上限，
 * 等级是 等级/所需积分/图标。
 */
public class CheckRuleFragment extends BaseFragment {

    private int type;
    private RuleAdapter mAdapter;
    private RuleDao dao;

    public static CheckRuleFragment newInstance(int type) {
        CheckRuleFragment fragment = new CheckRuleFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs the arguments Bundle that newInstance sets.
        type = getArguments().getInt("type");
        dao = DBHelper.getInstance().getDaoSession().getRuleDao();
        // Created here rather than in onCreateView, so it outlives view recreation and keeps its
        // list.
        mAdapter = new RuleAdapter();
        EventBus.getDefault().register(this);
        // Any type other than gold or point, including an unknown value, starts the level job.
        JobHelper.getInstance().getJobManager().addJobInBackground(type == CoinRuleActivity.TYPE_GOLD ? new RuleGoldJob()
                : type == CoinRuleActivity.TYPE_POINT ? new RulePointJob() : new RuleLevelJob());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView view = (ListView) inflater.inflate(R.layout.fragment_check_rule, container, false);
        view.setAdapter(mAdapter);
        // Fills the list from stored rows before the job's RuleEvent arrives, so earlier rules
        // still show if the refresh fails.
        refreshData();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /** RuleEvent 不带类型，任何一种规则更新了都按自己的类型重读 */
    public void onEventMainThread(RuleEvent event) {
        refreshData();
    }

    private void refreshData() {
        new SimpleBackgroundTask<LazyList<Rule>>(getActivity()) {
            @Override
            protected LazyList<Rule> onRun() {
                // Filtering on type keeps the three tabs apart, since all three jobs store into
                // the same Rule table.
                return dao.queryBuilder().where(RuleDao.Properties.Type.eq(type))
                        .orderAsc(RuleDao.Properties.Id).listLazyUncached();
            }

            @Override
            protected void onSuccess(LazyList<Rule> result) {
                mAdapter.replaceLazyList(result);
            }
        }.execute();
    }

    class RuleAdapter extends LazyListAdapter<Rule> {
        @Override
        public long getItemId(int position) {
            return getItem(position).getId();
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            if (view == null) {
                view = getActivity().getLayoutInflater().inflate(R.layout.listitem_rule, null);
            }
            Rule rule = getItem(position);
            // Level rows show the required points with no plus sign and no daily cap, and use
            // extra as an image.
            boolean level = type == CoinRuleActivity.TYPE_LEVEL;
            String unit = type == CoinRuleActivity.TYPE_GOLD ? "金币" : "积分";
            ((TextView) view.findViewById(R.id.rule_title)).setText(rule.getTitle());
            ((TextView) view.findViewById(R.id.rule_value)).setText((level ? "" : "+") + rule.getValue() + unit);
            ((TextView) view.findViewById(R.id.rule_extra)).setText(level ? "" : "每天最多" + rule.getExtra() + unit);
            ImageView icon = (ImageView) view.findViewById(R.id.rule_icon);
            icon.setVisibility(level ? View.VISIBLE : View.GONE);
            if (level) {
                // For level rules extra is given to the image loader as is, without the
                // YCVolleyApi URL step used for goods images.
                RequestManager.loadImageSmall(icon, rule.getExtra());
            }
            return view;
        }
    }
}
