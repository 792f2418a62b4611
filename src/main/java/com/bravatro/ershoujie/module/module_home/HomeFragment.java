/*
 * Hosts the home screen's goods tabs in a ViewPager, one HomeGoodsFragment per HomeGoods.Category,
 * and keeps the tab markers and the nowRecent flag in step with the visible page. Pages are built
 * in Category.values() order, so a page index equals a category ordinal. Tab buttons and refreshes
 * move the pager with setCurrentItem(ordinal), and the resulting selection comes back through
 * onPageChange, which sets the markers and nowRecent. A HomeGoodsEvent received while the fragment
 * is showing resets every child fragment and returns to the recommend tab. The title shows the
 * school stored in preferences and is refreshed on resume.
 */
package com.bravatro.ershoujie.module.module_home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnPageChange;

import com.umeng.analytics.MobclickAgent;
import com.bravatro.ershoujie.R;
import com.bravatro.ershoujie.YCPreference;
import com.bravatro.ershoujie.core.BaseFragment;
import com.bravatro.ershoujie.module.module_checkin.CheckinActivity;
import com.bravatro.ershoujie.module.module_home.job_and_event.HomeGoodsEvent;
import com.bravatro.ershoujie.util.Loggy;

import greendao.HomeGoods;

import java.util.ArrayList;

public class HomeFragment extends BaseFragment {
    @InjectView(R.id.recommend_selected) View recommendMark;
    @InjectView(R.id.recent_selected) View recentMark;
    @InjectView(R.id.pager) ViewPager viewPager;
    @InjectView(R.id.title) TextView titleText;

    private HomeGoodsPagerAdapter mPagerAdapter;

    private ArrayList<HomeGoodsFragment> fragments;

    boolean shareTag = false;
    //记录现在是不是最新商品界面，避免多次点击
    private boolean nowRecent;
    private boolean recentLoadEnd;
    private boolean recommendLoadEnd;

    /**
     * Opens CheckinActivity; the transition override comes right after startActivity so that it
     * applies to this launch.
     */
    @OnClick(R.id.checkin_button) void checkin(){
        startActivity(new Intent(getActivity(), CheckinActivity.class));
        getActivity().overridePendingTransition(R.anim.push_right_in, R.anim.hide_out);
    }

    @OnClick(R.id.recommend_filter_button) void recommendFilter(){
        // Acts only while the recent tab is shown, so repeated taps on the current tab do nothing;
        // nowRecent itself is updated by onPageChange once the pager moves.
        if(nowRecent){
            recommendMark.setVisibility(View.VISIBLE);
            recentMark.setVisibility(View.GONE);
            changeGoodsFragment(HomeGoods.Category.RECOMMEND);
        }
    }

    @OnClick(R.id.recent_filter_button) void recentFilter(){
        // Mirror of recommendFilter: acts only while the recommend tab is shown.
        if(!nowRecent){
            recommendMark.setVisibility(View.GONE);
            recentMark.setVisibility(View.VISIBLE);
            changeGoodsFragment(HomeGoods.Category.RECENT);
        }
    }

    @OnPageChange(R.id.pager) void onPageChange(int position){
        // Every position other than RECOMMEND's ordinal is treated as the recent tab.
        if (position == HomeGoods.Category.RECOMMEND.ordinal()){
            nowRecent=false;
            // 最新商品View设为隐藏，推荐商品View设为可见
            recommendMark.setVisibility(View.VISIBLE);
            recentMark.setVisibility(View.GONE);
        }else{
            nowRecent=true;
            recommendMark.setVisibility(View.GONE);
            recentMark.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.fragment_home, container, false);
        ButterKnife.inject(this, view);
        // One fragment per category in enum order; the pager, onPageChange and changeGoodsFragment
        // all rely on the page index equalling the ordinal.
        fragments = new ArrayList<>();
        for(HomeGoods.Category category : HomeGoods.Category.values()) {
            fragments.add(HomeGoodsFragment.newInstance(category));
        }
        // Uses the child fragment manager because the pages live inside this fragment.
        mPagerAdapter = new HomeGoodsPagerAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(mPagerAdapter);
        // Opens on the recent tab; when that differs from the current page, the selection callback
        // sets nowRecent and the markers.
        changeGoodsFragment(HomeGoods.Category.RECENT);
        titleText.setText(YCPreference.getSchool());
        return view;
    }

    @Override
    public void onResume() {
        MobclickAgent.onPageStart("home");
        // titleText is null when no view is bound, so the update is skipped in that case.
        if (titleText != null) {
            titleText.setText(YCPreference.getSchool());
        }
        super.onResume();
    }

    public void onEventMainThread(HomeGoodsEvent event){
        // Refreshes only while isShowing() is true; nothing in the event is read.
        if (isShowing()){
            refreshData();
        }
    }

    /**
     * Returns to the recommend tab and restarts loading in every child fragment. It sets the
     * markers and nowRecent directly because the pager sends no selection callback when it is
     * already on that page. Then it shows each fragment's progress bar and calls its reset.
     */
    private void refreshData(){
        if (titleText != null) {
            titleText.setText(YCPreference.getSchool());
        }
        recommendMark.setVisibility(View.VISIBLE);
        recentMark.setVisibility(View.GONE);
        nowRecent = false;

        recentLoadEnd=false;
        recommendLoadEnd=false;
        changeGoodsFragment(HomeGoods.Category.RECOMMEND);

        for (HomeGoodsFragment fragment : fragments){
            fragment.setShowProgressBar(true);
            fragment.reset();
        }
    }

    //注意viewPager与fragmentAdapter只会去重建自己看见的fragment和它相邻的两个fragment
    private void changeGoodsFragment(final HomeGoods.Category category) {
        Loggy.d("recentLoadEnd:"+recentLoadEnd+", recommendEnd:"+recommendLoadEnd);
        // The page index is the category ordinal; onPageChange runs only when this call actually
        // changes the current page.
        viewPager.setCurrentItem(category.ordinal());
    }

    @Override
    public void onPause() {
        // Pairs with onPageStart in onResume to time the "home" page in analytics.
        MobclickAgent.onPageEnd("home");
        super.onPause();
    }

    /**
     * 用来作为最新商品和推荐商品的 tab
     */
    private class HomeGoodsPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * The same list the fragment built, so getItem hands back those existing instances, which
         * are the ones refreshData resets.
         */
        private ArrayList<HomeGoodsFragment> fragments;

        HomeGoodsPagerAdapter(FragmentManager fm, ArrayList<HomeGoodsFragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            // The position equals the category ordinal because the list was filled in enum order.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
