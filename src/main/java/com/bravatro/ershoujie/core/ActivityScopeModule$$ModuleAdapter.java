/*
 * Describes ActivityScopeModule to the Dagger 1 runtime. The constructor hands the module class,
 * its entry-point keys and its flags to ModuleAdapter, and getBindings registers one provider
 * binding for each @Provides method. Each nested binding keeps the module instance it was built
 * with and forwards get() to the matching module method. Every value therefore comes from the one
 * BaseActivity the module was constructed with. The key strings here must match the types and
 * qualifier declared in ActivityScopeModule; if they drift, an injection point asking for the real
 * key finds no binding.
 */
package com.bravatro.ershoujie.core;

import android.app.Activity;
import android.content.Context;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

public final class ActivityScopeModule$$ModuleAdapter extends ModuleAdapter<ActivityScopeModule> {
  /**
   * Holds one members-injection key for each class in the module's injects attribute, in the same
   * order. Each key is "members/" followed by the fully qualified class name. Dagger accepts
   * inject() on the graph only for these types, and because complete is set it checks that each of
   * their injected fields can be satisfied.
   */
  private static final String[] INJECTS = { "members/com.bravatro.ershoujie.module.module_splash.SplashActivity", "members/com.bravatro.ershoujie.module.MainActivity", "members/com.bravatro.ershoujie.module.module_goodsdetail.GoodsDetailActivity", "members/com.bravatro.ershoujie.module.module_mine.MyGoodsActivity", "members/com.bravatro.ershoujie.module.module_setting.SettingActivity", "members/com.bravatro.ershoujie.module.module_login.LoginActivity", "members/com.bravatro.ershoujie.module.module_post.PostActivity", "members/com.bravatro.ershoujie.module.module_post.PostSuccessActivity", "members/com.bravatro.ershoujie.module.module_camera.CameraActivity", "members/com.bravatro.ershoujie.module.module_photo.PhotoGalleryActivity", "members/com.bravatro.ershoujie.module.module_category.ClassGoodsActivity", "members/com.bravatro.ershoujie.module.module_mine.EditInfoActivity", "members/com.bravatro.ershoujie.module.module_message.MessageCenterActivity", "members/com.bravatro.ershoujie.module.module_setting.SchoolSwitchActivity", "members/com.bravatro.ershoujie.module.module_post.PhotoPagerActivity", "members/com.bravatro.ershoujie.module.module_goodsdetail.GoodsDescriptionActivity", "members/com.bravatro.ershoujie.module.module_welcome.WelcomeActivity", "members/com.bravatro.ershoujie.module.module_message.NoticeListActivity", "members/com.bravatro.ershoujie.module.module_message.GoodsDeleteReasonActivity", "members/com.bravatro.ershoujie.module.module_setting.AboutActivity", "members/com.bravatro.ershoujie.module.module_setting.HelpActivity", "members/com.bravatro.ershoujie.module.module_login.ChasingActivity", "members/com.bravatro.ershoujie.module.module_login.ChasingInfoActivity", "members/com.bravatro.ershoujie.module.module_login.ChasingSuccessActivity", "members/com.bravatro.ershoujie.module.module_login.ForgetPasswordActivity", "members/com.bravatro.ershoujie.module.module_setting.JoinActivity", "members/com.bravatro.ershoujie.module.module_mine.EditEducationActivity", "members/com.bravatro.ershoujie.module.module_favorites.FavoritesActivity", "members/com.bravatro.ershoujie.module.module_find.GuaguaActivity", "members/com.bravatro.ershoujie.module.module_find.ShowActivity", "members/com.bravatro.ershoujie.module.module_find.ShowListActivity", "members/com.bravatro.ershoujie.module.module_find.NeedListActivity", "members/com.bravatro.ershoujie.module.module_find.FindContentActivity", "members/com.bravatro.ershoujie.module.module_find.TopicActivity", "members/com.bravatro.ershoujie.module.module_find.ShowDetailActivity", "members/com.bravatro.ershoujie.module.module_find.TopicDetailActivity", "members/com.bravatro.ershoujie.module.module_shop.ShopActivity", "members/com.bravatro.ershoujie.module.module_shop.ShopDetailActivity", "members/com.bravatro.ershoujie.module.module_checkin.CheckinRuleActivity", "members/com.bravatro.ershoujie.module.module_checkin.CheckinActivity", "members/com.bravatro.ershoujie.module.module_shop.CheckDetailActivity", "members/com.bravatro.ershoujie.module.module_shop.CoinRuleActivity", "members/com.bravatro.ershoujie.module.module_shop.ExchangeSuccessActivity", "members/com.bravatro.ershoujie.module.module_shop.RewardDetailActivity", "members/com.bravatro.ershoujie.module.module_camera.CameraFragment", "members/com.bravatro.ershoujie.module.module_category.CategoryFragment", "members/com.bravatro.ershoujie.module.module_category.ClassGoodsFragment", "members/com.bravatro.ershoujie.module.module_category.SearchFragment", "members/com.bravatro.ershoujie.module.module_favorites.FavoritesFragment", "members/com.bravatro.ershoujie.module.module_goodsdetail.GoodsCommentFragment", "members/com.bravatro.ershoujie.module.module_goodsdetail.GoodsDetailFragment", "members/com.bravatro.ershoujie.module.module_home.HomeFragment", "members/com.bravatro.ershoujie.module.module_home.HomeGoodsFragment", "members/com.bravatro.ershoujie.module.module_login.LoginFragment", "members/com.bravatro.ershoujie.module.module_login.RegisterFragment", "members/com.bravatro.ershoujie.module.module_message.MessageCenterFragment", "members/com.bravatro.ershoujie.module.module_message.MessageCenterFragmentNew", "members/com.bravatro.ershoujie.module.module_message.NoticeListFragment", "members/com.bravatro.ershoujie.module.module_mine.MineFragment", "members/com.bravatro.ershoujie.module.module_mine.MyGoodsFragment", "members/com.bravatro.ershoujie.module.module_photo.ImageGridFragment", "members/com.bravatro.ershoujie.module.module_post.PostFragment1", "members/com.bravatro.ershoujie.module.module_post.PostFragment2", "members/com.bravatro.ershoujie.module.module_setting.SchoolSwitchFragment", "members/com.bravatro.ershoujie.module.module_welcome.WelcomeFragment1", "members/com.bravatro.ershoujie.module.module_welcome.WelcomeFragment2", "members/com.bravatro.ershoujie.module.module_welcome.WelcomeFragment3", "members/com.bravatro.ershoujie.module.module_welcome.WelcomeFragment4", "members/com.bravatro.ershoujie.module.module_setting.SchoolSearchFragment", "members/com.bravatro.ershoujie.module.module_find.FindFragment", "members/com.bravatro.ershoujie.module.module_shop.CheckRuleFragment", "members/com.bravatro.ershoujie.module.module_find.NeedReleaseActivity", "members/com.bravatro.ershoujie.module.module_find.NeedCommentActivity", "members/com.bravatro.ershoujie.module.module_home.BeKingctivity" };
  /**
   * Both arrays are empty because the module asks for no static field injection and includes no
   * other modules.
   */
  private static final Class<?>[] STATIC_INJECTIONS = {  };
  private static final Class<?>[] INCLUDES = {  };

  public ActivityScopeModule$$ModuleAdapter() {
    // The arguments after the arrays are, in order, overrides=false, complete=true and
    // library=true, matching the flags on the @Module annotation. Bindings here may not replace
    // parent ones, the graph must resolve every dependency, and unused bindings are not reported.
    super(ActivityScopeModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, true);
  }

  @Override public void getBindings(BindingsGroup map, ActivityScopeModule module) {
    // The key puts the qualifier annotation in front of the type. Only injection points marked
    // @ForActivity Context receive the activity; a plain Context request does not match this
    // binding.
    map.contributeProvidesBinding("@me.weilan55.commonlib.ForActivity()/android.content.Context", new ProvidesActivityContextProvidesAdapter(module));
    // This key has no qualifier, so every injection point of type android.app.Activity in this
    // graph is served by providesActivity.
    map.contributeProvidesBinding("android.app.Activity", new ProvidesActivityProvidesAdapter(module));
  }

  public static final class ProvidesActivityProvidesAdapter extends ProvidesBinding<Activity> implements Provider<Activity> {
    private final ActivityScopeModule module;

    public ProvidesActivityProvidesAdapter(ActivityScopeModule module) {
      // The true argument marks the binding singleton, mirroring @Singleton on providesActivity,
      // so the graph caches the first value returned. The last two strings identify the module
      // class and method the binding comes from.
      super("android.app.Activity", true, "com.bravatro.ershoujie.core.ActivityScopeModule", "providesActivity");
      this.module = module;
      // Marking the binding as library stops Dagger from reporting it as unused when no listed
      // class asks for an Activity.
      setLibrary(true);
    }

    @Override public Activity get() {
      // Delegates straight to the module, so the value is the BaseActivity passed to
      // ActivityScopeModule's constructor.
      return module.providesActivity();
    }
  }

  public static final class ProvidesActivityContextProvidesAdapter extends ProvidesBinding<Context> implements Provider<Context> {
    private final ActivityScopeModule module;

    public ProvidesActivityContextProvidesAdapter(ActivityScopeModule module) {
      // Uses the same singleton and library settings as the Activity binding. The provide key must
      // equal the one used in getBindings so that the registered key and the binding's own key
      // agree.
      super("@me.weilan55.commonlib.ForActivity()/android.content.Context", true, "com.bravatro.ershoujie.core.ActivityScopeModule", "providesActivityContext");
      this.module = module;
      setLibrary(true);
    }

    @Override public Context get() {
      // Returns the same BaseActivity object as ProvidesActivityProvidesAdapter.get, typed as
      // Context.
      return module.providesActivityContext();
    }
  }
}
