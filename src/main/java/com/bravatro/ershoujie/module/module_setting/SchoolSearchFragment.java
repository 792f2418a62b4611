/*
 * Each text change trims the input and, if it differs from the last keyword, queues a
 * SchoolSearchJob. Results come back as SchoolSearchEvent on the main thread and are shown only if
 * their keyword still matches the latest one. The fragment listens from onCreate to onDestroy,
 * longer than its views exist. Picking a row hands the School to
 * SchoolSwitchActivity.selectSchool, so this fragment must be hosted in that activity.
 */
package com.bravatro.ershoujie.module.module_setting;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bravatro.ershoujie.R;
import com.bravatro.ershoujie.core.BaseFragment;
import com.bravatro.ershoujie.module.module_setting.job_and_event.SchoolSearchEvent;
import com.bravatro.ershoujie.module.module_setting.job_and_event.SchoolSearchJob;
import com.bravatro.ershoujie.util.JobHelper;
import com.bravatro.ershoujie.util.ToastUtil;

import de.greenrobot.event.EventBus;

import greendao.School;

import java.util.ArrayList;

/**
 * Searches schools by name while the user types; a result row chooses that school.
 */
public class SchoolSearchFragment extends BaseFragment {

    @InjectView(R.id.school_search_edit)
    EditText searchEdit;
    @InjectView(R.id.school_search_list)
    ListView searchList;
    @InjectView(R.id.school_search_empty)
    TextView emptyText;

    @OnClick(R.id.school_search_cancel)
    void cancel() {
        // Pops the back-stack entry pushed by SchoolSwitchActivity.showSearch, which brings back
        // the hot-school list.
        getFragmentManager().popBackStack();
    }

    private SchoolAdapter mAdapter;
    /**
     * The keyword of the last search; results of older searches are dropped.
     */
    private String keyword = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the fragment's whole life, matched by the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_school_search, container, false);
        ButterKnife.inject(this, view);
        mAdapter = new SchoolAdapter(getActivity());
        searchList.setAdapter(mAdapter);
        // The empty view stands in for the list whenever the adapter has no rows, and its text
        // shows whether a search is running, found nothing or was cleared.
        searchList.setEmptyView(emptyText);
        // getActivity is cast to SchoolSwitchActivity; selectSchool stores the choice and finishes
        // that activity.
        searchList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                ((SchoolSwitchActivity) getActivity()).selectSchool(mAdapter.getItem(position));
            }
        });
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit, and trimming means added leading or trailing spaces never
                // start a new search.
                search(s.toString().trim());
            }
        });
        searchEdit.requestFocus();
        return view;
    }

    private void search(String newKeyword) {
        // Text equal to the last keyword does nothing; typing a trailing space after "abc" gives
        // "abc" again and queues no second job.
        if (newKeyword.equals(keyword)) return;
        keyword = newKeyword;
        // Clearing the box empties the list and blanks the empty view without queuing a job for an
        // empty keyword.
        if (keyword.length() == 0) {
            mAdapter.setSchools(new ArrayList<School>());
            emptyText.setText("");
            return;
        }
        // The adapter is not cleared here, so rows from the previous keyword stay visible until
        // the new results arrive.
        emptyText.setText(R.string.start_searching);
        // addJobInBackground returns at once, so several searches can be in flight while the user
        // types; the keyword check in onEventMainThread makes their completion order irrelevant.
        JobHelper.getInstance().getJobManager().addJobInBackground(new SchoolSearchJob(keyword));
    }

    public void onEventMainThread(SchoolSearchEvent event) {
        // Drops results for any keyword but the latest: results for "ab" that arrive after the
        // user has typed "abc" are ignored even if they come last.
        if (!event.getKeyword().equals(keyword)) return;
        if (!event.isSuccess()) {
            // On failure the old rows stay and only the empty view's text is blanked.
            ToastUtil.showShortToast(R.string.start_network_error);
            emptyText.setText("");
            return;
        }
        mAdapter.setSchools(event.getSchools());
        // This text is visible only when the returned list is empty, because the empty view hides
        // whenever rows exist.
        emptyText.setText(R.string.start_search_empty);
    }

    @Override
    public void onDestroy() {
        // Unregistering before super keeps later results from reaching a destroyed fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
