/*
 * Shows the cached schools at once and refreshes them by queuing a SchoolJob when the fragment is
 * created. When that job's SchoolEvent arrives, it re-reads the SchoolDao table whether or not the
 * request succeeded. Sorting happens in the database query rather than in the adapter, and the
 * total comes from YCPreference.getSchoolNum. Choosing a school or opening the search is delegated
 * to SchoolSwitchActivity, so this fragment must be hosted there.
 */
package com.bravatro.ershoujie.module.module_setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bravatro.ershoujie.R;
import com.bravatro.ershoujie.YCPreference;
import com.bravatro.ershoujie.core.BaseFragment;
import com.bravatro.ershoujie.module.module_setting.job_and_event.SchoolEvent;
import com.bravatro.ershoujie.module.module_setting.job_and_event.SchoolJob;
import com.bravatro.ershoujie.util.DBHelper;
import com.bravatro.ershoujie.util.JobHelper;
import com.bravatro.ershoujie.util.ToastUtil;

import de.greenrobot.event.EventBus;

import greendao.SchoolDao;

/**
 * The current school, the number of schools on the market and the hot schools (those with the
 * most goods first). The search box opens SchoolSearchFragment.
 */
public class SchoolSwitchFragment extends BaseFragment {

    @InjectView(R.id.current_school_text)
    TextView currentSchoolText;
    @InjectView(R.id.school_total_text)
    TextView schoolTotalText;
    @InjectView(R.id.hot_school_list)
    ListView hotSchoolList;

    @OnClick(R.id.school_search_entry)
    void search() {
        ((SchoolSwitchActivity) getActivity()).showSearch();
    }

    private SchoolDao schoolDao;
    private SchoolAdapter mAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        schoolDao = DBHelper.getInstance().getDaoSession().getSchoolDao();
        // Queued in onCreate, not onCreateView, so coming back from the search fragment, which
        // rebuilds only the view, does not fetch again.
        JobHelper.getInstance().getJobManager().addJobInBackground(new SchoolJob());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_school_switch, container, false);
        ButterKnife.inject(this, view);
        mAdapter = new SchoolAdapter(getActivity());
        hotSchoolList.setAdapter(mAdapter);
        hotSchoolList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                ((SchoolSwitchActivity) getActivity()).selectSchool(mAdapter.getItem(position));
            }
        });
        String school = YCPreference.getSchool();
        // An empty stored name shows start_no_school instead of the current-school line.
        currentSchoolText.setText(school.length() == 0 ? getString(R.string.start_no_school)
                : getString(R.string.start_current_school, school));
        // Fills the list from the local table before the network answers, so a repeat visit shows
        // the previous list at once.
        refreshData();
        return view;
    }

    public void onEventMainThread(SchoolEvent event) {
        // A failure still refreshes, so the cached rows stay visible after the toast.
        if (!event.isSuccess()) {
            ToastUtil.showShortToast(R.string.start_network_error);
        }
        refreshData();
    }

    private void refreshData() {
        // An event can arrive before onCreateView has built the adapter; then nothing is filled,
        // and the later onCreateView call loads the data.
        if (mAdapter == null) return;
        // Most goods first, so counts 30, 12 and 5 appear in that order; the whole table is listed
        // with no limit.
        mAdapter.setSchools(schoolDao.queryBuilder()
                .orderDesc(SchoolDao.Properties.School_goods_num).list());
        int num = YCPreference.getSchoolNum();
        // A stored count of 0 or less hides the total instead of showing zero schools.
        schoolTotalText.setText(num > 0 ? getString(R.string.start_school_total, num) : "");
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
