/*
 * Search screen with two lists: past search keywords read from preferences, and hot keywords held
 * by the application. Tapping either kind of keyword stores it in the history and opens the goods
 * list for it, either through the current ClassGoodsActivity or by starting a new one. The history
 * list is rebuilt on every onResume. The hot list is built once, as soon as the application's list
 * exists: a HotSearchJob fills that list when it is missing, and the resulting HotSearchEvent,
 * heard only between onResume and onPause, builds the hot adapter. A footer button clears the
 * history.
 */
package com.bravatro.ershoujie.module.module_category;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bravatro.ershoujie.R;
import com.bravatro.ershoujie.YCPreference;
import com.bravatro.ershoujie.core.BaseFragment;
import com.bravatro.ershoujie.core.ErshoujieApplication;
import com.bravatro.ershoujie.module.module_category.job_and_event.HotSearchEvent;
import com.bravatro.ershoujie.module.module_category.job_and_event.HotSearchJob;
import com.bravatro.ershoujie.type.SearchKeyword;
import com.bravatro.ershoujie.util.AnalyzeUtil;
import com.bravatro.ershoujie.util.JobHelper;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Set;

/**
 * 搜索Fragment
 *
 */
public class SearchFragment extends BaseFragment {

    private ListView mHistorySearchList;

    private ListView mHotSearchList;
    private HistorySearchAdapter mHistorySearchAdapter;
    /**
     * Stays null until the application's keyword list is available; several places test it to
     * decide whether the hot list still needs building.
     */
    private HotSearchAdapter mHotSearchAdapter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search, container, false);

        mHistorySearchList = (ListView) view.findViewById(R.id.search_history_list);
        mHotSearchList = (ListView) view.findViewById(R.id.search_hot_list);

        // The clear button is inflated as a footer, so it scrolls with the history rows and sits
        // one position past the last keyword.
        View clearButton = inflater.inflate(R.layout.button_clear_history, null);
        TextView textView = (TextView) clearButton.findViewById(R.id.text);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyzeUtil.onEvent(getActivity(), "clear_search_history");
                // 清空历史记录
                YCPreference.clearSearchHistory();
                // After the stored history is cleared, the list gets a fresh adapter over an empty
                // list, so the screen reflects the cleared preference at once.
                mHistorySearchAdapter = new HistorySearchAdapter(
                        getActivity(), new ArrayList<String>());
                mHistorySearchList.setAdapter(mHistorySearchAdapter);
            }
        });
        // The footer is added here, before onResume sets any adapter, which older ListView
        // versions require of footers.
        mHistorySearchList.addFooterView(clearButton);


        // Hot keywords come from a list held by the application. If that list is still null here,
        // a HotSearchJob fills it, and its event (or the next onResume) shows it.
        loadHotSearch();
        if (mHotSearchAdapter == null) {
            JobHelper.getInstance().getJobManager().addJobInBackground(new HotSearchJob());
        }


        // A tap on the footer row also reaches this listener, but getItem returns null for any
        // position past the last keyword. With three keywords, the footer at position 3 does
        // nothing here.
        mHistorySearchList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AnalyzeUtil.onEvent(getActivity(), "click_history_search");
                String keyword = mHistorySearchAdapter.getItem(position);
                if (keyword != null) {
                    gotoActivity(keyword);
                }
            }
        });
        // The hot list has no footer, so every position maps to a keyword.
        mHotSearchList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AnalyzeUtil.onEvent(getActivity(), "click_hot_search");
                String keyword = mHotSearchAdapter.getItem(position).getKeyword();
                if (keyword != null) {
                    gotoActivity(keyword);
                }
            }
        });
        return view;
    }

    /**
     * Stores the keyword in the history first. Inside ClassGoodsActivity, the host's own method
     * opens the results; under any other host, this fragment starts ClassGoodsActivity itself.
     */
    private void gotoActivity(String keyword) {
        YCPreference.storeSearchHistory(keyword);
        if (getActivity() instanceof ClassGoodsActivity) {
            ClassGoodsActivity activity = (ClassGoodsActivity) getActivity();
            activity.startClassGoodsActivity(keyword);
        } else {
            startClassGoodsActivity(keyword);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The subscription lives only while the fragment is resumed. A HotSearchEvent posted while
        // paused is not heard here, and the check at the end of onResume covers that case on
        // return.
        EventBus.getDefault().register(this);
        // 加载历史搜索
        Set<String> historySet = YCPreference.getSearchHistory();
        // The preference set is copied into a list so the adapter can index it by position; the
        // order is the set's own iteration order, and a null set gives an empty list.
        ArrayList<String> historySearchArrays = new ArrayList<>();
        if (historySet != null) {
            for (String s : historySet) {
                historySearchArrays.add(s);
            }
        }
        // Rebuilt on each resume, so keywords stored while the user was on the results screen
        // appear when they come back.
        mHistorySearchAdapter = new HistorySearchAdapter(getActivity(), historySearchArrays);
        mHistorySearchAdapter.setListener(new SearchItemClickListener() {
            @Override
            public void onSearchItemClick(String keyword) {
                gotoActivity(keyword);
            }
        });
        mHistorySearchList.setAdapter(mHistorySearchAdapter);

        if (mHotSearchAdapter == null) {
            // 补漏
            loadHotSearch();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(HotSearchEvent event) {
        // The event only signals that the list may now exist; the adapter is still built from the
        // application's field, and once built it is not replaced.
        if (mHotSearchAdapter == null) {
            loadHotSearch();
        }
    }


    /**
     * 跳转到商品列表
     *
     * @param keyword 关键字搜索
     */
    private void startClassGoodsActivity(String keyword) {
        YCPreference.storeSearchHistory(keyword);

        Intent intent = new Intent(getActivity(), ClassGoodsActivity.class);
        // The keyword travels under ClassGoodsFragment.CLASS_KEYWORD, the same key that fragment's
        // keyword newInstance writes into its arguments.
        intent.putExtra(ClassGoodsFragment.CLASS_KEYWORD, keyword);
        startActivity(intent);
        getActivity()
                .overridePendingTransition(R.anim.push_right_in, R.anim.hide_out);
    }

    //加载热门搜索

    private void loadHotSearch() {
        // Does nothing while the application's list is null. Once the list exists, the adapter
        // holds a reference to that same list object.
        if (ErshoujieApplication.searchKeywordArrayList != null) {
            mHotSearchAdapter = new HotSearchAdapter(getActivity(), ErshoujieApplication.searchKeywordArrayList);
            mHotSearchAdapter.setListener(new SearchItemClickListener() {
                @Override
                public void onSearchItemClick(String keyword) {
                    gotoActivity(keyword);
                }
            });
            mHotSearchList.setAdapter(mHotSearchAdapter);
        }
    }

    /**
     * Callback the adapters' row text views use to hand over the tapped keyword; the listeners
     * this fragment sets on both adapters lead to gotoActivity.
     */
    interface SearchItemClickListener {
        public void onSearchItemClick(String keyword);
    }


    /**
     * Adapter over SearchKeyword objects; each row shows the keyword's text, and a tap hands that
     * text on.
     */
    class HotSearchAdapter extends BaseAdapter {
        private LayoutInflater layoutInflater;
        private ArrayList<SearchKeyword> hotSearchArray;
        private SearchItemClickListener listener;

        public HotSearchAdapter(Context context, ArrayList<SearchKeyword> hotSearchArray) {
            this.hotSearchArray = hotSearchArray;
            layoutInflater = ((Activity) context).getLayoutInflater();
        }

        @Override
        public int getCount() {
            return hotSearchArray.size();
        }

        @Override
        public SearchKeyword getItem(int position) {
            return hotSearchArray.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = layoutInflater.inflate(R.layout.listitem_search_hot, null);
            }
            Holder holder = getHolder(convertView);
            holder.text.setText(getItem(position).getKeyword());

            return convertView;
        }

        //get view holder
        private Holder getHolder(View view) {
            Holder holder = (Holder) view.getTag();
            if (null == holder) {
                holder = new Holder(view);
                view.setTag(holder);
            }
            return holder;
        }

        public void setListener(SearchItemClickListener listener) {
            this.listener = listener;
        }

        //view holder
        class Holder {
            TextView text;

            /**
             * The text view is looked up once per row view. Its click listener sends the text
             * shown at click time, so a recycled row reports the keyword of the item it was last
             * bound to.
             */
            Holder(View view) {
                text = (TextView) view.findViewById(R.id.text);
                text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onSearchItemClick(Holder.this.text.getText().toString());
                    }
                });
            }
        }
    }


    /**
     * Adapter over plain keyword strings from the history; unlike the hot adapter, its getItem
     * tolerates positions past the end.
     */
    class HistorySearchAdapter extends BaseAdapter {
        private LayoutInflater layoutInflater;
        private ArrayList<String> historySearchArrays;
        private SearchItemClickListener listener;

        public HistorySearchAdapter(Context context, ArrayList<String> historySearchArrays) {
            this.historySearchArrays = historySearchArrays;
            layoutInflater = ((Activity) context).getLayoutInflater();
        }

        @Override
        public int getCount() {
            return historySearchArrays.size();
        }

        @Override
        public String getItem(int position) {
            // Returns null for an empty list or for any position at or past its size, which is how
            // the footer row gets a null keyword.
            if (historySearchArrays == null || historySearchArrays.size() == 0 || position >= historySearchArrays.size()) {
                return null;
            } else {
                return historySearchArrays.get(position);
            }
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = layoutInflater.inflate(R.layout.listitem_search_history, null);
            }
            Holder holder = getHolder(convertView);
            holder.text.setText(getItem(position));
            return convertView;
        }

        //get view holder
        private Holder getHolder(View view) {
            Holder holder = (Holder) view.getTag();
            if (null == holder) {
                holder = new Holder(view);
                view.setTag(holder);
            }
            return holder;
        }

        public void setListener(SearchItemClickListener listener) {
            this.listener = listener;
        }

        //view holder
        class Holder {
            TextView text;

            /**
             * Works the same way as the hot list's holder: a tap hands over the text shown at
             * click time.
             */
            Holder(View view) {
                text = (TextView) view.findViewById(R.id.text);
                text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onSearchItemClick(Holder.this.text.getText().toString());
                    }
                });
            }
        }
    }
}
