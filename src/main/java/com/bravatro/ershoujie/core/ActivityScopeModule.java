/*
 * Declares the activity-level Dagger 1 module: one instance wraps one BaseActivity and exposes it
 * both as android.app.Activity and as a @ForActivity Context. BaseActivity creates the module with
 * itself in geActivitytModules. Through addsTo the module is declared on top of
 * ErshoujieAppScopeModule, so classes listed in injects can receive both app-level and
 * activity-level objects. Dagger reads this module through ActivityScopeModule$$ModuleAdapter,
 * whose key strings and INJECTS array mirror the annotation here.
 */
package com.bravatro.ershoujie.core;

import android.app.Activity;
import android.content.Context;

import com.bravatro.ershoujie.module.MainActivity;
import com.bravatro.ershoujie.module.module_camera.CameraActivity;
import com.bravatro.ershoujie.module.module_camera.CameraFragment;
import com.bravatro.ershoujie.module.module_category.CategoryFragment;
import com.bravatro.ershoujie.module.module_category.ClassGoodsActivity;
import com.bravatro.ershoujie.module.module_category.ClassGoodsFragment;
import com.bravatro.ershoujie.module.module_category.SearchFragment;
import com.bravatro.ershoujie.module.module_checkin.CheckinActivity;
import com.bravatro.ershoujie.module.module_checkin.CheckinRuleActivity;
import com.bravatro.ershoujie.module.module_favorites.FavoritesActivity;
import com.bravatro.ershoujie.module.module_favorites.FavoritesFragment;
import com.bravatro.ershoujie.module.module_find.FindContentActivity;
import com.bravatro.ershoujie.module.module_find.FindFragment;
import com.bravatro.ershoujie.module.module_find.GuaguaActivity;
import com.bravatro.ershoujie.module.module_find.NeedCommentActivity;
import com.bravatro.ershoujie.module.module_find.NeedListActivity;
import com.bravatro.ershoujie.module.module_find.NeedReleaseActivity;
import com.bravatro.ershoujie.module.module_find.ShowActivity;
import com.bravatro.ershoujie.module.module_find.ShowDetailActivity;
import com.bravatro.ershoujie.module.module_find.ShowListActivity;
import com.bravatro.ershoujie.module.module_find.TopicActivity;
import com.bravatro.ershoujie.module.module_find.TopicDetailActivity;
import com.bravatro.ershoujie.module.module_goodsdetail.GoodsCommentFragment;
import com.bravatro.ershoujie.module.module_goodsdetail.GoodsDescriptionActivity;
import com.bravatro.ershoujie.module.module_goodsdetail.GoodsDetailActivity;
import com.bravatro.ershoujie.module.module_goodsdetail.GoodsDetailFragment;
import com.bravatro.ershoujie.module.module_home.BeKingctivity;
import com.bravatro.ershoujie.module.module_home.HomeFragment;
import com.bravatro.ershoujie.module.module_home.HomeGoodsFragment;
import com.bravatro.ershoujie.module.module_login.ChasingActivity;
import com.bravatro.ershoujie.module.module_login.ChasingInfoActivity;
import com.bravatro.ershoujie.module.module_login.ChasingSuccessActivity;
import com.bravatro.ershoujie.module.module_login.ForgetPasswordActivity;
import com.bravatro.ershoujie.module.module_login.LoginActivity;
import com.bravatro.ershoujie.module.module_login.LoginFragment;
import com.bravatro.ershoujie.module.module_login.RegisterFragment;
import com.bravatro.ershoujie.module.module_message.GoodsDeleteReasonActivity;
import com.bravatro.ershoujie.module.module_message.MessageCenterActivity;
import com.bravatro.ershoujie.module.module_message.MessageCenterFragment;
import com.bravatro.ershoujie.module.module_message.MessageCenterFragmentNew;
import com.bravatro.ershoujie.module.module_message.NoticeListActivity;
import com.bravatro.ershoujie.module.module_message.NoticeListFragment;
import com.bravatro.ershoujie.module.module_mine.EditEducationActivity;
import com.bravatro.ershoujie.module.module_mine.EditInfoActivity;
import com.bravatro.ershoujie.module.module_mine.MineFragment;
import com.bravatro.ershoujie.module.module_mine.MyGoodsActivity;
import com.bravatro.ershoujie.module.module_mine.MyGoodsFragment;
import com.bravatro.ershoujie.module.module_photo.ImageGridFragment;
import com.bravatro.ershoujie.module.module_photo.PhotoGalleryActivity;
import com.bravatro.ershoujie.module.module_post.PhotoPagerActivity;
import com.bravatro.ershoujie.module.module_post.PostActivity;
import com.bravatro.ershoujie.module.module_post.PostFragment1;
import com.bravatro.ershoujie.module.module_post.PostFragment2;
import com.bravatro.ershoujie.module.module_post.PostSuccessActivity;
import com.bravatro.ershoujie.module.module_setting.AboutActivity;
import com.bravatro.ershoujie.module.module_setting.HelpActivity;
import com.bravatro.ershoujie.module.module_setting.JoinActivity;
import com.bravatro.ershoujie.module.module_setting.SchoolSearchFragment;
import com.bravatro.ershoujie.module.module_setting.SchoolSwitchActivity;
import com.bravatro.ershoujie.module.module_setting.SchoolSwitchFragment;
import com.bravatro.ershoujie.module.module_setting.SettingActivity;
import com.bravatro.ershoujie.module.module_shop.CheckDetailActivity;
import com.bravatro.ershoujie.module.module_shop.CheckRuleFragment;
import com.bravatro.ershoujie.module.module_shop.CoinRuleActivity;
import com.bravatro.ershoujie.module.module_shop.ExchangeSuccessActivity;
import com.bravatro.ershoujie.module.module_shop.RewardDetailActivity;
import com.bravatro.ershoujie.module.module_shop.ShopActivity;
import com.bravatro.ershoujie.module.module_shop.ShopDetailActivity;
import com.bravatro.ershoujie.module.module_splash.SplashActivity;
import com.bravatro.ershoujie.module.module_welcome.WelcomeActivity;
import com.bravatro.ershoujie.module.module_welcome.WelcomeFragment1;
import com.bravatro.ershoujie.module.module_welcome.WelcomeFragment2;
import com.bravatro.ershoujie.module.module_welcome.WelcomeFragment3;
import com.bravatro.ershoujie.module.module_welcome.WelcomeFragment4;

import dagger.Provides;

import javax.inject.Singleton;

import me.weilan55.commonlib.ForActivity;

/**
 * Only classes in injects can be passed to the graph's inject(); a class left out here fails at
 * injection time even if it extends BaseActivity. Because complete is true, every dependency those
 * classes declare must be met by this module or by ErshoujieAppScopeModule. Because library is
 * true, providers such as providesActivityContext may go unused. NeedReleaseActivity,
 * NeedCommentActivity and BeKingctivity come after the fragments; position in the list has no
 * effect on injection.
 */
@dagger.Module(
        /*所有可注入的类或Activity*/
        injects = {
                SplashActivity.class,
                MainActivity.class,
                GoodsDetailActivity.class,
                MyGoodsActivity.class,
                SettingActivity.class,
                LoginActivity.class,
                PostActivity.class,
                PostSuccessActivity.class,
                CameraActivity.class,
                PhotoGalleryActivity.class,
                ClassGoodsActivity.class,
                EditInfoActivity.class,
                MessageCenterActivity.class,
                SchoolSwitchActivity.class,
                PhotoPagerActivity.class,
                GoodsDescriptionActivity.class,
                WelcomeActivity.class,
                NoticeListActivity.class,
                GoodsDeleteReasonActivity.class,
                AboutActivity.class,
                HelpActivity.class,
                ChasingActivity.class,
                ChasingInfoActivity.class,
                ChasingSuccessActivity.class,
                ForgetPasswordActivity.class,
                JoinActivity.class,
                EditEducationActivity.class,
                FavoritesActivity.class,
                GuaguaActivity.class,
                ShowActivity.class,
                ShowListActivity.class,
                NeedListActivity.class,
                FindContentActivity.class,
                TopicActivity.class,
                ShowDetailActivity.class,
                TopicDetailActivity.class,
                ShopActivity.class,
                ShopDetailActivity.class,
                CheckinRuleActivity.class,
                CheckinActivity.class,
                CheckDetailActivity.class,
                CoinRuleActivity.class,
                ExchangeSuccessActivity.class,
                RewardDetailActivity.class,
                // register fragments
                CameraFragment.class,
                CategoryFragment.class,
                ClassGoodsFragment.class,
                SearchFragment.class,
                FavoritesFragment.class,
                GoodsCommentFragment.class,
                GoodsDetailFragment.class,
                HomeFragment.class,
                HomeGoodsFragment.class,
                LoginFragment.class,
                RegisterFragment.class,
                MessageCenterFragment.class,
                MessageCenterFragmentNew.class,
                NoticeListFragment.class,
                MineFragment.class,
                MyGoodsFragment.class,
                ImageGridFragment.class,
                PostFragment1.class,
                PostFragment2.class,
                SchoolSwitchFragment.class,
                WelcomeFragment1.class,
                WelcomeFragment2.class,
                WelcomeFragment3.class,
                WelcomeFragment4.class,
                SchoolSearchFragment.class,
                FindFragment.class,
                CheckRuleFragment.class,
                NeedReleaseActivity.class,
                NeedCommentActivity.class,
                BeKingctivity.class
        },

        /*可注入的类或Activity所依赖的应用级Module*/
        addsTo = ErshoujieAppScopeModule.class,
        /**
         * 要求Dagger检查依赖是否完整
         */
        complete = true,
        /**
         * 允许本Module提供的内容不全部被使用
         */
        library = true
)
//Activity级Module，提供ForActivity的对象（如ForActivity Context）
public class ActivityScopeModule {
    // The module holds a strong reference to the activity for as long as the module, or any graph
    // built from it, stays reachable. The field is typed BaseActivity, so only this app's activity
    // base class or its subclasses can back the module.
    private final BaseActivity mActivity;

    // Takes the activity that the graph belongs to; BaseActivity passes this. The argument is not
    // checked, so a null activity makes both providers return null.
    public ActivityScopeModule(BaseActivity activity) {
        this.mActivity = activity;
    }

    //提供对当前Activity的引用，默认可注入使用
    @Provides
    @Singleton
    Activity providesActivity() {
        // @Singleton caches the first result for each graph. Since mActivity is final, the cached
        // value and a fresh call are the same object.
        return mActivity;
    }

    //提供ForActivity注解的Context，默认可注入使用
    @Provides
    @Singleton
    @ForActivity
    Context providesActivityContext() {
        // Returns the same field as providesActivity, so an injected Activity and an injected
        // @ForActivity Context are always one instance for a given module. The qualifier keeps
        // this binding apart from any unqualified Context binding in the parent graph.
        return mActivity;
    }
}
