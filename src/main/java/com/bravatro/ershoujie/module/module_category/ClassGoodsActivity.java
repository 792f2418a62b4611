/*
 * Shows goods for one category, or for a search keyword, as a tabbed pager with one page per sort
 * order. A row of sort buttons and the pager's page changes are kept in step. The price tab flips
 * between ascending and descending with an animated arrow. A filter panel takes a price range and
 * an own-school switch. Confirmed filters are written to YCPreference, and when they differ from
 * the stored ones reset() runs. reset() empties the local ClassGoods table, rebuilds every page
 * and clears the per-category loaded-to-end flags. A search box at the top reruns the same screen
 * in place with a new keyword.
 */
package com.bravatro.ershoujie.module.module_category;

import android.graphics.drawable.RotateDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnPageChange;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.util.Property;
import com.umeng.analytics.MobclickAgent;
import com.bravatro.ershoujie.R;
import com.bravatro.ershoujie.YCPreference;
import com.bravatro.ershoujie.ui.activity.BaseSwipeActivity;
import com.bravatro.ershoujie.ui.view.SearchBoard;
import com.bravatro.ershoujie.ui.view.SearchText;
import com.bravatro.ershoujie.ui.view.swipebacklayout.SwipeBackLayout;
import com.bravatro.ershoujie.util.AnalyzeUtil;
import com.bravatro.ershoujie.util.DBHelper;
import com.bravatro.ershoujie.util.Loggy;
import com.bravatro.ershoujie.util.ToastUtil;
import com.bravatro.ershoujie.util.ViewUtils;

import greendao.ClassGoods;
import greendao.ClassGoodsDao;

import java.util.ArrayList;
import java.util.HashMap;

public class ClassGoodsActivity extends BaseSwipeActivity {

    /**
     * These are RotateDrawable levels, which run from 0 to 10000 across the drawable's rotation
     * range. The arrow animation moves by MID_MAX_LEVEL, half that range, on each direction
     * change.
     */
    static final int MAX_LEVEL = 10000;
    static final int MID_MAX_LEVEL = 5000;

    @InjectView(R.id.default_sort_button) TextView defaultSortButton;
    @InjectView(R.id.hot_sort_button) TextView hotSortButton;
    @InjectView(R.id.price_sort_button) TextView priceSortButton;
    @InjectView(R.id.trust_sort_button) TextView trustSortButton;
    @InjectView(R.id.pager) ViewPager viewPager;
    @InjectView(R.id.min_price_edit) EditText minPriceEdit;
    @InjectView(R.id.max_price_edit) EditText maxPriceEdit;
    @InjectView(R.id.price_status_text) TextView priceStatusText;
    @InjectView(R.id.school_status_text) TextView schoolStatusText;
    @InjectView(R.id.price_select_panel) View priceSelectPanel;
    @InjectView(R.id.filter_panel) View filterPanel;
    @InjectView(R.id.category_panel) View categoryPanel;
    @InjectView(R.id.filter_button) TextView filterButton;

    private SearchText searchText;
    private FrameLayout searchBoardContainer;
    private SearchBoard searchBoard;
    private Interpolator mSmoothInterpolator;
    private RotateDrawable mRotatePriceDrawable;
    private ObjectAnimator priceButtonAnimator;

    private ClassGoodsPagerAdapter mPagerAdapter;
    private ClassGoodsFragment mFragment;
    private SwipeBackLayout mSwipeBackLayout;
    private long mClassId;
    private String mClassName;
    private String mKeyword;

    /**
     * Maps a category number to whether its list has been loaded to the end. A missing key reads
     * as false in isLoadEnd.
     */
    private HashMap<Integer, Boolean> dataLoadEndMap;
    private ClassGoodsDao classGoodsDao;
    private ArrayList<TextView> categoryButtons;
    private ClassGoods.Category mCategory;
    /**
     * Set while the filter panel is open; flipped at the end of filter() unless validation returns
     * early.
     */
    boolean filtering;
    /**
     * The price direction the arrow shows. It is flipped only when the arrow animation ends, not
     * when the tap happens.
     */
    private boolean down;
    /**
     * Set while the custom price range panel is open. Only then are the min and max fields read on
     * confirm.
     */
    boolean priceInSection;
    /**
     * Pending own-school choice; it reaches YCPreference only when the filter is confirmed.
     */
    boolean ownSchool;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_goods);
        ButterKnife.inject(this);

        dataLoadEndMap = new HashMap<Integer, Boolean>();
        classGoodsDao = DBHelper.getInstance().getDaoSession().getClassGoodsDao();
        mSwipeBackLayout = getSwipeBackLayout();
        mSwipeBackLayout.setEdgeSize(ViewUtils.getScreenWidth() / 2);
        mSwipeBackLayout.setEdgeTrackingEnabled(SwipeBackLayout.EDGE_LEFT);

        // getExtras() must not be null here. The keyword and name may be absent and stay null; the
        // class id reads 0 when missing.
        mClassId = getIntent().getExtras().getLong("class_id");
        mKeyword = getIntent().getExtras().getString("class_keyword");
        mClassName = getIntent().getExtras().getString("class_name");

        // initLayout must come before reset. reset builds the pager and calls onPageChanged(0),
        // which indexes categoryButtons, and initLayout is what creates that list.
        initLayout();
        reset();
    }

    @OnClick(R.id.default_sort_button)
    void defaultSort() {
        AnalyzeUtil.onEvent(ClassGoodsActivity.this, "clear_default_sort");
        setSelectCategoryBackground(defaultSortButton);
        setCategory(ClassGoods.Category.TIME);
    }

    @OnClick(R.id.trust_sort_button)
    void trustSort() {
        AnalyzeUtil.onEvent(ClassGoodsActivity.this, "click_trust_sort");
        setSelectCategoryBackground(trustSortButton);
        setCategory(ClassGoods.Category.TRUST);
    }

    /**
     * A tap while the price tab is already showing one direction reverses it. The arrow animation
     * starts, and the button is disabled until the animation ends and flips down. The adapter gets
     * the new direction at once and is refreshed, so the price slot swaps fragments. For example,
     * with down true and mCategory PRICE_DOWN, a tap sets the adapter to ascending and selects
     * PRICE_UP. Coming from another tab, the tap only moves to the current direction without
     * reversing.
     */
    @OnClick(R.id.price_sort_button)
    void priceSort() {
        AnalyzeUtil.onEvent(ClassGoodsActivity.this, "click_price_sort");
        setSelectCategoryBackground(priceSortButton);
        if (down) {
            if (mCategory == ClassGoods.Category.PRICE_DOWN) {
                priceButtonAnimator.start();
                priceSortButton.setEnabled(false);
                mPagerAdapter.setDown(false);
                mPagerAdapter.notifyDataSetChanged();
                setCategory(ClassGoods.Category.PRICE_UP);
            } else {
                setCategory(ClassGoods.Category.PRICE_DOWN);
            }
        } else {
            if (mCategory == ClassGoods.Category.PRICE_UP) {
                priceButtonAnimator.start();
                priceSortButton.setEnabled(false);
                mPagerAdapter.setDown(true);
                mPagerAdapter.notifyDataSetChanged();
                setCategory(ClassGoods.Category.PRICE_DOWN);
            } else {
                setCategory(ClassGoods.Category.PRICE_UP);
            }
        }
    }

    @OnClick(R.id.hot_sort_button)
    void hotSort() {
        AnalyzeUtil.onEvent(ClassGoodsActivity.this, "click_hot_sort");
        setSelectCategoryBackground(hotSortButton);
        setCategory(ClassGoods.Category.HOT);
    }

    @OnClick(R.id.back_button)
    void back() {
        exit();
    }

    /**
     * Left-edge swipe-back works only on the first page. On the others it is turned off so
     * horizontal drags reach the pager. The position also indexes categoryButtons, so the pager
     * must not expose more pages than there are buttons.
     */
    @OnPageChange(R.id.pager)
    void onPageChanged(int position) {
        if (position != 0) {
            mSwipeBackLayout.setEdgeTrackingEnabled(0);
        } else {
            mSwipeBackLayout.setEdgeTrackingEnabled(SwipeBackLayout.EDGE_LEFT);
        }
        setSelectCategoryBackground(categoryButtons.get(position));
        // Only the price slot records a real category, following the arrow's direction. Every
        // other page records TIME, so a later price tap from those pages selects the price tab
        // without reversing it.
        if (position == ClassGoods.Category.PRICE_UP.ordinal()) {
            if (down) {
                mCategory = ClassGoods.Category.PRICE_DOWN;
            } else {
                mCategory = ClassGoods.Category.PRICE_UP;
            }
        } else {
            mCategory = ClassGoods.Category.TIME;
        }
    }

    @OnClick(R.id.filter_price_button)
    void filterPrice() {
        if (!priceInSection) {
            showPriceSelectPanel();
            priceStatusText.setText("自定义");
            priceInSection = true;
        } else {
            hidePriceSelectPanel();
            priceStatusText.setText("不限");
            priceInSection = false;
        }
    }

    /**
     * The same button opens the filter panel and, on the next tap, confirms it. Its label switches
     * between the two roles.
     */
    @OnClick(R.id.filter_button)
    void filter() {
        if (!filtering) {
            showFilterPanel();
            hideCategoryPanel();
            filterButton.setText("确定");
        } else {
            int maxPrice;
            int minPrice;
            if (priceInSection) {
                String maxPriceString = maxPriceEdit.getText().toString();
                String minPriceString = minPriceEdit.getText().toString();
                // An empty field counts as 0.
                if (minPriceString.equals("")) {
                    minPriceString = "0";
                }
                if (maxPriceString.equals("")) {
                    maxPriceString = "0";
                }
                // Each length is checked before its value is parsed, so at most five characters
                // reach parseInt. A negative max is rejected. A min above the max is rejected
                // unless the max is 0. For example, min "300" with max "" becomes max 0, the min
                // check is skipped, and the result is min 300, max 0. On rejection the method
                // returns before flipping filtering, so the panel stays open.
                if (maxPriceString.length() > 5 || Integer.parseInt(maxPriceString) < 0
                        || minPriceString.length() > 5 || (Integer.parseInt(minPriceString) > Integer
                        .parseInt(maxPriceString) && !maxPriceString.equals("0"))) {
                    ToastUtil.showShortToast("价格参数不合理");
                    return;
                } else {
                    maxPrice = Integer.parseInt(maxPriceString);
                    minPrice = Integer.parseInt(minPriceString);
                }
            } else {
                maxPrice = 0;
                minPrice = 0;
                minPriceEdit.setText("");
                maxPriceEdit.setText("");
            }

            // Preferences are rewritten, and all pages reloaded, only when some value differs from
            // what is stored. Confirming unchanged filters just closes the panel.
            if (maxPrice != YCPreference.getMaxPrice() || minPrice != YCPreference.getMinPrice()
                    || ownSchool != YCPreference.isOwnSchool()) {
                Loggy.d(maxPrice + ", " + minPrice);
                YCPreference.storeMaxPrice(maxPrice);
                YCPreference.storeMinPrice(minPrice);
                YCPreference.storeOwnSchool(ownSchool);
                reset();
            }

            hideFilterPanel();
            showCategoryPanel();
            filterButton.setText("筛选");

        }
        // Reached only when the panel was opened or successfully confirmed.
        filtering = !filtering;

    }

    /**
     * Only updates the label and the pending flag; nothing is stored until filter() confirms.
     */
    @OnClick(R.id.filter_school_button)
    void filterSchool() {
        if (!ownSchool) {
            schoolStatusText.setText("开启");

        } else {
            schoolStatusText.setText("关闭");
        }
        ownSchool = !ownSchool;
    }

    /**
     * Page start and end are paired with the same name in onResume and onPause for analytics page
     * timing.
     */
    @Override
    protected void onResume() {
        MobclickAgent.onPageStart("ClassGoodsActivity");
        super.onResume();
    }

    @Override
    protected void onPause() {
        MobclickAgent.onPageEnd("ClassGoodsActivity");
        super.onPause();
    }

    /**
     * Marks a category's list as loaded to the end; reset() turns these back to false.
     */
    public void setLoadEnd(int category) {
        dataLoadEndMap.put(category, true);
    }

    public boolean isLoadEnd(int category) {
        return dataLoadEndMap.containsKey(category) ? dataLoadEndMap.get(category) : false;
    }

    /**
     * The pager slides down by one title-bar height, or by two when the price range panel is also
     * open, so it stays below the open panels.
     */
    private void showFilterPanel() {
        filterPanel.setVisibility(View.VISIBLE);
        ObjectAnimator.ofFloat(filterPanel, "scaleY", 0, 1).start();
        ObjectAnimator.ofFloat(viewPager, "translationY",
                        (priceInSection ? 2 : 1) * ViewUtils.getDp2Px(R.dimen.title_bar_height))
                .start();
    }

    private void hideFilterPanel() {
        // Visibility is set to GONE only after the shrink animation ends, so the panel stays
        // visible while it collapses.
        ObjectAnimator animator = ObjectAnimator.ofFloat(filterPanel, "scaleY", 1, 0);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                filterPanel.setVisibility(View.GONE);
            }
        });
        animator.start();
        ObjectAnimator.ofFloat(viewPager, "translationY", 0).start();
    }

    private void showCategoryPanel() {
        ObjectAnimator.ofFloat(categoryPanel, "scaleY", 0, 1).start();
        categoryPanel.setVisibility(View.VISIBLE);
    }

    private void hideCategoryPanel() {
        ObjectAnimator.ofFloat(categoryPanel, "scaleY", 1, 0).start();
        categoryPanel.setVisibility(View.GONE);
    }

    /**
     * The pager moves to two title-bar heights while the price row is open. Hiding the row drops
     * it back to one, because the filter panel above it is still open.
     */
    private void showPriceSelectPanel() {
        priceSelectPanel.setVisibility(View.VISIBLE);
        ObjectAnimator.ofFloat(priceSelectPanel, "scaleY", 0, 1).start();
        ObjectAnimator.ofFloat(viewPager, "translationY",
                2 * ViewUtils.getDp2Px(R.dimen.title_bar_height)).start();
    }

    private void hidePriceSelectPanel() {
        ObjectAnimator.ofFloat(priceSelectPanel, "scaleY", 1, 0).start();
        ObjectAnimator.ofFloat(viewPager, "translationY",
                ViewUtils.getDp2Px(R.dimen.title_bar_height)).start();
    }

    /**
     * Empties the whole ClassGoods table, then builds new pages, then marks every category seen so
     * far as not loaded to the end.
     */
    private void reset() {
        classGoodsDao.deleteAll();
        initFragment();
        for (int key : dataLoadEndMap.keySet()) {
            dataLoadEndMap.put(key, false);
        }
    }

    /**
     * Reruns the screen in place with a new keyword instead of opening a new activity. The search
     * board is closed first, if it exists, and the default sort button is highlighted.
     */
    public void startClassGoodsActivity(String keyword) {
        mKeyword = keyword;
        if (searchBoardContainer != null) {
            searchBoardContainer.setVisibility(View.GONE);
            searchText.hideSearch();
        }
        setSelectCategoryBackground(defaultSortButton);
        reset();
    }

    /**
     * A keyword, when present, takes precedence over the class id. One fragment is built per
     * category, in enum order, so a fragment's index equals its category's ordinal. mFragment is
     * left pointing at the last one built.
     */
    private void initFragment() {
        ArrayList<Fragment> fragments = new ArrayList<Fragment>();
        if (mKeyword != null) {
            for (ClassGoods.Category category : ClassGoods.Category.values()) {
                mFragment = ClassGoodsFragment.newInstance(category, mKeyword);
                fragments.add(mFragment);
            }
        } else {
            for (ClassGoods.Category category : ClassGoods.Category.values()) {
                mFragment = ClassGoodsFragment.newInstance(category, mClassId);
                fragments.add(mFragment);
            }
        }
        // A new adapter each time, replacing all pages. It keeps the price direction the arrow
        // shows, and the pager starts again on the first page without a page-change callback, so
        // the first page's state is set here.
        mPagerAdapter = new ClassGoodsPagerAdapter(getSupportFragmentManager(), fragments);
        mPagerAdapter.setDown(down);
        viewPager.setAdapter(mPagerAdapter);
        onPageChanged(0);
    }

    private void initLayout() {
        // Starts each visit with no price limits and own-school off. filter() compares against
        // these stored values.
        YCPreference.storeOwnSchool(false);
        YCPreference.storeMinPrice(0);
        YCPreference.storeMaxPrice(0);
        // A pivot at the top makes the scaleY animations grow and shrink each panel from its top
        // edge.
        priceSelectPanel.setPivotY(0);
        categoryPanel.setPivotY(0);
        filterPanel.setPivotY(0);
        defaultSortButton.setBackgroundResource(R.drawable.category_button_pressed_corner_back);
        mSmoothInterpolator = new AccelerateDecelerateInterpolator();

        mRotatePriceDrawable = (RotateDrawable) getResources().getDrawable(
                R.drawable.rotate_price_drawable);
        priceSortButton.setCompoundDrawablesWithIntrinsicBounds(null, null, mRotatePriceDrawable,
                null);

        // This animator moves nothing, since translationX goes from 0 to 0. It only times the
        // arrow turn through its update listener.
        priceButtonAnimator = ObjectAnimator
                .ofFloat(priceSortButton, "translationX", 0.0f, 0.0f);
        priceButtonAnimator.setInterpolator(mSmoothInterpolator);
        priceButtonAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The level runs over one half-range from a base set by the direction at the time
                // of the tap. Starting from ascending it goes 0 to 5000; starting from descending
                // it goes 5000 to 10000. At fraction 0.5 from descending, for example, the level
                // is 5000 + 2500 = 7500.
                int delta = (int) (MID_MAX_LEVEL * animation.getAnimatedFraction());
                int base = down ? MID_MAX_LEVEL : 0;
                int level = base + delta;
                mRotatePriceDrawable.setLevel(level);
            }
        });
        priceButtonAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                priceSortButton.setEnabled(true);
                down = !down;
            }
        });

        // The list order matches pager positions 0 to 3, which onPageChanged uses to pick the
        // highlighted button.
        categoryButtons = new ArrayList<TextView>();
        categoryButtons.add(defaultSortButton);
        categoryButtons.add(trustSortButton);
        categoryButtons.add(priceSortButton);
        categoryButtons.add(hotSortButton);

        searchText = new SearchText(this);
        searchBoard = new SearchBoard(this);
        FrameLayout searchTextContainer = (FrameLayout) findViewById(R.id.search_text_container);
        searchTextContainer.addView(searchText.getView());
        searchBoardContainer = (FrameLayout) findViewById(R.id.search_board_container);
        searchBoardContainer.addView(searchBoard.getView());
        searchText.setSearchTextListener(new SearchText.SearchTextListener() {
            @Override
            public void onSearchButtonClick(String result) {
                // A null result from the search box is ignored. Any other text is saved to history
                // and reruns the screen with it.
                if (result != null) {
                    search(result);
                }
            }

            @Override
            public void afterTextChanged(String result) {
            }

            @Override
            public void showSearch() {
                searchBoardContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void hideSearch() {
                searchBoardContainer.setVisibility(View.GONE);
            }
        });

        // The search box shows the keyword if there is one, otherwise the class name.
        if (mKeyword != null) {
            searchText.setText(mKeyword);
        } else if (mClassName != null) {
            searchText.setText(mClassName);
        }

    }

    private void search(String result) {
        YCPreference.storeSearchHistory(result);
        startClassGoodsActivity(result);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            exit();
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * finish with a slide-out transition
     */
    public void exit() {
        finish();
        overridePendingTransition(R.anim.hide_in, R.anim.push_right_out);
    }

    /**
     * Moves the pager to the page for a category. HOT and PRICE_DOWN map to their ordinal minus
     * one and the others to their ordinal, matching the adapter exposing one fewer page than there
     * are categories. Because setCurrentItem fires onPageChanged on a page change, mCategory may
     * be overwritten there after this assignment.
     */
    public void setCategory(ClassGoods.Category category) {
        mCategory = category;
        if (category == ClassGoods.Category.HOT) {
            viewPager.setCurrentItem(category.ordinal() - 1);
        } else if (category == ClassGoods.Category.PRICE_DOWN) {
            viewPager.setCurrentItem(category.ordinal() - 1);
        } else {
            viewPager.setCurrentItem(category.ordinal());
        }
    }

    private void setSelectCategoryBackground(TextView textView) {
        // Every button is reset to the plain background first, so exactly one button shows as
        // pressed afterwards.
        for (TextView tb : categoryButtons) {
            tb.setBackgroundResource(R.drawable.category_button_corner_back);
        }

        textView.setBackgroundResource(R.drawable.category_button_pressed_corner_back);
    }

    /**
     * Lets an animator read and write a view's layout height. Each write changes the layout params
     * in place and then requests a new layout so the change takes effect.
     */
    private static final Property<View, Integer> VIEW_LAYOUT_HEIGHT =
            new Property<View, Integer>(Integer.class, "viewLayoutHeight") {
                @Override
                public Integer get(View object) {
                    return object.getLayoutParams().height;
                }

                @Override
                public void set(View object, Integer value) {
                    object.getLayoutParams().height = value;
                    object.requestLayout();
                }
            };

    /**
     * Holds one fragment per category but exposes one fewer page, because the ascending and
     * descending price lists share a single slot. The down flag here is set directly by the
     * activity and can lead the activity's own flag while the arrow animates.
     */
    private class ClassGoodsPagerAdapter extends FragmentStatePagerAdapter {
        private ArrayList<Fragment> fragments;
        private boolean down;

        ClassGoodsPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        public void setDown(boolean down) {
            this.down = down;
        }

        @Override
        public Fragment getItem(int position) {
            // Page i normally maps to fragments.get(i). At the PRICE_UP slot, when down is set, it
            // maps to the next fragment. At position PRICE_DOWN.ordinal() it also maps to the next
            // fragment, which shifts the pages after the price slot.
            return down && position == ClassGoods.Category.PRICE_UP.ordinal() ?  fragments.get(position + 1) : (position == ClassGoods.Category.PRICE_DOWN.ordinal() ? fragments.get(position + 1) : fragments.get(position));
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes notifyDataSetChanged drop and recreate every page.
            // This is how the price slot switches fragments after setDown.
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            // One less than the fragment count, because the two price fragments share one page.
            return fragments.size() - 1;
        }
    }
}
