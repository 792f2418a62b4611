/*
 * Shows top-level goods categories in a two-column grid, with a header of four hot categories and
 * a search bar that can swap the grid for a search board. onCreate registers for VIP and
 * school-switch events and builds the DAO and search views. onCreateView then attaches the search
 * views, binds the header and sets up the adapters that onResume and refreshData rely on.
 * refreshData loads categories whose parent id is 0 in the background into mAdapter, and fills the
 * header from stored hot categories. Events refresh at once while showing; otherwise they set
 * dataDirty for the next onResume. Tapping a grid item, a hot image or the search button opens
 * ClassGoodsActivity.
 */
package com.bravatro.ershoujie.module.module_category;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectViews;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.bravatro.ershoujie.R;
import com.bravatro.ershoujie.YCPreference;
import com.bravatro.ershoujie.core.BaseFragment;
import com.bravatro.ershoujie.core.SimpleBackgroundTask;
import com.bravatro.ershoujie.module.module_setting.job_and_event.SchoolSwitchEvent;
import com.bravatro.ershoujie.module.module_splash.job_and_event.VipDataEvent;
import com.bravatro.ershoujie.type.HotCategory;
import com.bravatro.ershoujie.ui.adapter.GridAdapter;
import com.bravatro.ershoujie.ui.view.SearchBoard;
import com.bravatro.ershoujie.ui.view.SearchText;
import com.bravatro.ershoujie.util.DBHelper;
import com.bravatro.ershoujie.util.Loggy;
import com.bravatro.ershoujie.util.ViewUtils;
import com.bravatro.ershoujie.util.data.ImageManager;

import de.greenrobot.dao.query.LazyList;
import de.greenrobot.event.EventBus;

import greendao.GoodsCategory;
import greendao.GoodsCategoryDao;

import java.util.ArrayList;
import java.util.List;

import open.fantasy.views.springlistview.SpringListView;

public class CategoryFragment extends BaseFragment {

    private GoodsCategoryDao goodsCategoryDao;
    private SearchBoard searchBoard;
    private SearchText searchText;
    // 真正用于显示内容的GridView
    private SpringListView classifyGridView;
    // 处于搜索状态时，classifyGridView为GONE，搜索栏的容器为VISIBLE；否则相反。
    private FrameLayout searchBoardContainer;
    /**
     * Starts true so the first onResume loads data. onNewData sets it again while the fragment is
     * not showing, and onResume clears it after refreshing.
     */
    private boolean dataDirty = true;

    /**
     * Bound by the view injector to the four header images, so these ids must match its lookups.
     */
    @OnClick({R.id.hot_classify_image1, R.id.hot_classify_image2, R.id.hot_classify_image3, R.id.hot_classify_image4})
    void click(View v) {
        // Taps are ignored unless at least four hot categories are loaded. Image N opens hots entry
        // N-1.
        if (hots != null && hots.size() >= 4)
            switch (v.getId()) {
                case R.id.hot_classify_image1:
                    startClassGoodsActivity(hots.get(0).getId(), hots.get(0).getName());
                    break;
                case R.id.hot_classify_image2:
                    startClassGoodsActivity(hots.get(1).getId(), hots.get(1).getName());
                    break;
                case R.id.hot_classify_image3:
                    startClassGoodsActivity(hots.get(2).getId(), hots.get(2).getName());
                    break;
                case R.id.hot_classify_image4:
                    startClassGoodsActivity(hots.get(3).getId(), hots.get(3).getName());
                    break;
            }
    }

    /**
     * Index i holds the view for hot entry i. The list is null until ButterKnife.inject runs in
     * onCreateView, and again after reset.
     */
    @InjectViews({R.id.hot_classify_image1, R.id.hot_classify_image2, R.id.hot_classify_image3, R.id.hot_classify_image4})
    List<ImageView> hotImages;
    @InjectViews({R.id.hot_classify_text1, R.id.hot_classify_text2, R.id.hot_classify_text3, R.id.hot_classify_text4})
    List<TextView> hotTexts;

    /**
     * Reloaded from YCPreference on each refreshData. It may be null or hold fewer than four
     * entries; click then ignores every tap.
     */
    private ArrayList<HotCategory> hots;

    //////////////////////////////////////////////
    private static final int COLUMN_NUM = 2;
    /**
     * Lays mAdapter's items out in COLUMN_NUM columns with the spacing set in onCreateView.
     */
    private GridAdapter<PageGoodsCategoryAdapter> mGridAdapter;
    private PageGoodsCategoryAdapter mAdapter;
    //////////////////////////////////////////////

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here, until onDestroy, so data events that arrive while the fragment is hidden
        // still mark it dirty.
        EventBus.getDefault().register(this);
        goodsCategoryDao = DBHelper.getInstance().getDaoSession().getGoodsCategoryDao();
        searchText = new SearchText(getActivity());
        searchBoard = new SearchBoard(getActivity());
    }

    /**
     * VIP切换事件的处理。
     */
    public void onEventMainThread(VipDataEvent event) {
        onNewData();
    }

    /**
     * 校区切换事件的处理。
     */
    public void onEventMainThread(SchoolSwitchEvent event) {
        onNewData();
    }

    private void onNewData() {
        // Refreshes now when visible; otherwise the work waits for the next onResume.
        if (isShowing()) {
            refreshData();
        } else {
            dataDirty = true;
        }
    }

    /**
     * 刷新头部的热门分类，以及主体的各分类。
     */
    private void refreshData() {
        // 获取顶级分类
        new SimpleBackgroundTask<LazyList<GoodsCategory>>(getActivity()) {
            @Override
            protected LazyList<GoodsCategory> onRun() {
                // Top-level categories are those whose parent class id equals 0; greenDAO's
                // listLazy loads each entity when it is first accessed.
                return goodsCategoryDao.queryBuilder()
                        .where(GoodsCategoryDao.Properties.Parent_class_id.eq(0)).listLazy();
            }

            @Override
            protected void onSuccess(LazyList<GoodsCategory> result) {
                // Runs after the query finishes, and needs mAdapter, which onCreateView creates.
                mAdapter.replaceLazyList(result);
            }
        }.execute();
        // 刷新头部热门分类
        hots = YCPreference.getHotCategory();
        // Hot categories are read on the calling thread while the category query runs in the
        // background.
        if (hots != null)
            for (int i = 0; i < hots.size(); ++i) {
                // Skips header updates while the hot views are not bound, for example before
                // onCreateView or after reset, and hots past the four bound views.
                if (hotImages == null || hotImages.size() <= i || hotImages.get(0) == null)
                    continue;

                // With five hots, i = 4 never reaches here because hotImages.size() is 4. hotTexts
                // is used unchecked because the same inject fills it alongside hotImages.
                String path = hots.get(i).getIcon();
                ImageManager.displayWithCache(hotImages.get(i), path);
                hotTexts.get(i).setText(hots.get(i).getName());
            }
    }

    @Override
    public void onResume() {
        MobclickAgent.onPageStart(CategoryFragment.class.getSimpleName());

        // Every resume leaves search mode: the grid is shown, the board is hidden and the search
        // text hides its search state.
        classifyGridView.setVisibility(View.VISIBLE);
        searchBoardContainer.setVisibility(View.GONE);
        searchText.hideSearch();

        super.onResume();

        // Clearing the flag does not wait for the background query, which may still be running.
        if (dataDirty) {
            refreshData();
            dataDirty = false;
        }
    }

    @Override
    public void onPause() {
        // Pairs with onPageStart in onResume so Umeng analytics times this page by its class name.
        MobclickAgent.onPageEnd(CategoryFragment.class.getSimpleName());
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register in onCreate, so events reach this fragment for its whole lifetime.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Opens one category's goods list with class_id and class_name extras; hot images and grid
     * items both use it.
     */
    private void startClassGoodsActivity(long classId, final String name) {
        Loggy.d(classId);
        Intent intent = new Intent(getActivity(), ClassGoodsActivity.class);
        intent.putExtra("class_id", classId);
        intent.putExtra("class_name", name);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.push_right_in, R.anim.hide_out);
    }

    /**
     * Passes only class_keyword, so ClassGoodsActivity receives either an id and name or a
     * keyword.
     */
    private void startClassGoodsActivity(String keyword) {
        Intent intent = new Intent(getActivity(), ClassGoodsActivity.class);
        intent.putExtra("class_keyword", keyword);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.push_right_in, R.anim.hide_out);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment's container adds the returned view itself.
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.fragment_category, container, false);

        FrameLayout searchTextContainer = (FrameLayout) view.findViewById(R.id.search_text_container);
        // searchText and searchBoard come from onCreate, so onCreateView must not run before it.
        // They outlive a view of this fragment, so a view made again takes them from the old one.
        if (searchText.getView().getParent() != null)
            ((ViewGroup) searchText.getView().getParent()).removeView(searchText.getView());
        searchTextContainer.addView(searchText.getView());
        searchBoardContainer = (FrameLayout) view.findViewById(R.id.search_board_container);
        if (searchBoard.getView().getParent() != null)
            ((ViewGroup) searchBoard.getView().getParent()).removeView(searchBoard.getView());
        searchBoardContainer.addView(searchBoard.getView());

        searchText.setSearchTextListener(new SearchText.SearchTextListener() {
            @Override
            public void onSearchButtonClick(String keyword) {
                // A null keyword is dropped; any other keyword is saved to history and opens a
                // keyword search.
                if (keyword != null)
                    search(keyword);
            }

            @Override
            public void afterTextChanged(String keyword) {
            }

            // Apart from onResume, showSearch and hideSearch are the only places that switch
            // between the grid and the search board.
            @Override
            public void showSearch() {
                classifyGridView.setVisibility(View.GONE);
                searchBoardContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void hideSearch() {
                classifyGridView.setVisibility(View.VISIBLE);
                searchBoardContainer.setVisibility(View.GONE);
            }
        });

        // Inflated with no parent because it becomes a list header; the inject call then binds
        // hotImages, hotTexts and the image click listeners from it.
        View hotClassifyBody = inflater.inflate(R.layout.body_hot_classify, null);
        ButterKnife.inject(this, hotClassifyBody);

        // init adapter
        mAdapter = new PageGoodsCategoryAdapter(getActivity());
        mGridAdapter = new GridAdapter<>(getActivity(), mAdapter);
        mGridAdapter.setNumColumns(CategoryFragment.COLUMN_NUM);
        mGridAdapter.setHorizontalSpacing(ViewUtils.getDp2Px(R.dimen.category_grid_spacing));
        mGridAdapter.setOnItemClickListener(new GridAdapter.OnGridItemClickListener() {
            @Override
            public void onItemClick(int position, int realPosition) {
                // realPosition, not position, is what indexes mAdapter here.
                GoodsCategory goodsCategory = mAdapter.getItem(realPosition);
                startClassGoodsActivity(goodsCategory.getClass_id(), goodsCategory.getClass_name());
            }
        });

        classifyGridView = (SpringListView) view.findViewById(R.id.classify_gridview);
        // The header goes in before setAdapter, so the hot categories sit above the grid rows.
        classifyGridView.addHeaderView(hotClassifyBody);
        classifyGridView.setAdapter(mGridAdapter);

        return view;
    }

    private void search(String keyword) {
        // The keyword is stored in history before the activity starts.
        YCPreference.storeSearchHistory(keyword);
        startClassGoodsActivity(keyword);
    }

}
