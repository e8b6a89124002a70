/*
 * Connects UserCenterActivity's view fields to the inflated layout and sends clicks on selected
 * views to its single onClick(View) handler, following ButterKnife's ViewBinder contract. bind
 * looks up each id through the Finder, casts the view to the field's declared type and writes it
 * straight into the activity's package-visible fields. For clickable ids it also installs a
 * debouncing listener that calls target.onClick(v), so the handler tells views apart only by
 * v.getId(). unbind clears the same fields later, so both methods must stay in step with the
 * activity's @Bind and @OnClick declarations.
 */
package britenex.buddha.activity;

import android.view.View;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * The bound T extends UserCenterActivity, so the binder can assign the activity's fields and call
 * onClick without casts. It sits in the same package because those fields have package access, not
 * private access.
 */
public class UserCenterActivity$$ViewBinder<T extends UserCenterActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs every lookup in one fixed sequence. Each uses findRequiredView, so the first id missing
   * from the layout throws and every field after it stays unassigned. The description string
   * passed with each lookup names the field and/or method, so the failure message points at the
   * declaration that needs the view. The activity calls this only after setContentView, because
   * the lookups need the inflated layout.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for each view that needs both a field and a listener. This keeps the
    // listener on the same instance that was stored in the field.
    View view;
    // nav_is_login serves both as the isLogin field and as a click source. The description names
    // both uses so that a missing view reports both.
    view = finder.findRequiredView(source, R.id.nav_is_login, "field 'isLogin' and method 'onClick'");
    // castView's return type is inferred from the target field. If the layout holds a different
    // widget type for this id, binding fails here with the field named, rather than later at first
    // use.
    target.isLogin = finder.castView(view, R.id.nav_is_login, "field 'isLogin'");
    // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks and calls doClick only for
    // the one it accepts. Every listener in this method forwards to the same target.onClick, which
    // branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // target is a final parameter captured by the anonymous class. The view therefore keeps a
        // reference to the activity for as long as it holds this listener.
        target.onClick(v);
      }
    });
    // unLogin is wired the same way as isLogin. refreshUserInfo shows exactly one of the two, and
    // both forward clicks so the visible one always responds.
    view = finder.findRequiredView(source, R.id.nav_un_login, "field 'unLogin' and method 'onClick'");
    target.unLogin = finder.castView(view, R.id.nav_un_login, "field 'unLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // user_sex is declared as a plain View, so the found view is assigned without castView.
    // mTitleView, mRedTipView and statusBarFix below follow the same pattern.
    target.user_sex = finder.findRequiredView(source, R.id.nav_sex, "field 'user_sex'");
    // Fields that are display-only get castView around findRequiredView and no listener.
    target.text_message = finder.castView(finder.findRequiredView(source, R.id.nav_message, "field 'text_message'"), R.id.nav_message, "field 'text_message'");
    target.text_name = finder.castView(finder.findRequiredView(source, R.id.nav_user_name, "field 'text_name'"), R.id.nav_user_name, "field 'text_name'");
    target.user_Photo = finder.castView(finder.findRequiredView(source, R.id.nav_userPhoto, "field 'user_Photo'"), R.id.nav_userPhoto, "field 'user_Photo'");
    // titleRightBg is bound even though initView hides it at once; binding still throws if the id
    // is missing from the layout.
    target.titleRightBg = finder.castView(finder.findRequiredView(source, R.id.title_right_bg, "field 'titleRightBg'"), R.id.title_right_bg, "field 'titleRightBg'");
    target.relativeLayout = finder.castView(finder.findRequiredView(source, R.id.relative_layout, "field 'relativeLayout'"), R.id.relative_layout, "field 'relativeLayout'");
    target.mTitleBack = finder.castView(finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack'"), R.id.title_back, "field 'mTitleBack'");
    target.mTitleName = finder.castView(finder.findRequiredView(source, R.id.title_name, "field 'mTitleName'"), R.id.title_name, "field 'mTitleName'");
    target.mTitleImg1 = finder.castView(finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1'"), R.id.title_img1, "field 'mTitleImg1'");
    target.mTitleImg2 = finder.castView(finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2'"), R.id.title_img2, "field 'mTitleImg2'");
    target.mTitleText1 = finder.castView(finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1'"), R.id.title_text1, "field 'mTitleText1'");
    // A plain View field again, so there is no cast step.
    target.mTitleView = finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
    target.mRedTipView = finder.findRequiredView(source, R.id.main_dynamic_message_tip, "field 'mRedTipView'");
    target.mNavAge = finder.castView(finder.findRequiredView(source, R.id.nav_age, "field 'mNavAge'"), R.id.nav_age, "field 'mNavAge'");
    // mChatTipView is cast to the activity's RedDotTextView type, so the layout must use that
    // custom view for this id.
    target.mChatTipView = finder.castView(finder.findRequiredView(source, R.id.main_chatmessagered, "field 'mChatTipView'"), R.id.main_chatmessagered, "field 'mChatTipView'");
    // The wallet row is both a field and a click source. The activity's onClick sends logged-in
    // users to TicketHomeActivity.
    view = finder.findRequiredView(source, R.id.land_wallet_layout, "field 'mLandWalletLayout' and method 'onClick'");
    target.mLandWalletLayout = finder.castView(view, R.id.land_wallet_layout, "field 'mLandWalletLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The download row is stored so GetIsOpenGetPrize can show or hide it. Its click starts
    // downloadUpdate in the activity.
    view = finder.findRequiredView(source, R.id.land_download_layout, "field 'mLandDownLoadLayout' and method 'onClick'");
    target.mLandDownLoadLayout = finder.castView(view, R.id.land_download_layout, "field 'mLandDownLoadLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // noLoginImg receives the default avatar when refreshUserInfo finds no logged-in user.
    target.noLoginImg = finder.castView(finder.findRequiredView(source, R.id.no_login_img, "field 'noLoginImg'"), R.id.no_login_img, "field 'noLoginImg'");
    target.mUpgradeTitle = finder.castView(finder.findRequiredView(source, R.id.upgrade_title, "field 'mUpgradeTitle'"), R.id.upgrade_title, "field 'mUpgradeTitle'");
    target.myWalletTv = finder.castView(finder.findRequiredView(source, R.id.my_wallet_tv, "field 'myWalletTv'"), R.id.my_wallet_tv, "field 'myWalletTv'");
    target.lifoGongdezhiTv = finder.castView(finder.findRequiredView(source, R.id.lifo_gongdezhi_tv, "field 'lifoGongdezhiTv'"), R.id.lifo_gongdezhi_tv, "field 'lifoGongdezhiTv'");
    target.hideLayout = finder.castView(finder.findRequiredView(source, R.id.hide_layout, "field 'hideLayout'"), R.id.hide_layout, "field 'hideLayout'");
    // activeOrderLayout and heartLightLayout, next, are clickable rows whose visibility
    // showSwitchSet also controls from menu switches.
    view = finder.findRequiredView(source, R.id.active_order_layout, "field 'activeOrderLayout' and method 'onClick'");
    target.activeOrderLayout = finder.castView(view, R.id.active_order_layout, "field 'activeOrderLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.heart_light_layout, "field 'heartLightLayout' and method 'onClick'");
    target.heartLightLayout = finder.castView(view, R.id.heart_light_layout, "field 'heartLightLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // statusBarFix gets its height set in initView, so it must exist before initView runs; that is
    // why binding happens first in onCreate.
    target.statusBarFix = finder.findRequiredView(source, R.id.status_bar_fix, "field 'statusBarFix'");
    target.mainChatmessagered2 = finder.castView(finder.findRequiredView(source, R.id.main_chatmessagered2, "field 'mainChatmessagered2'"), R.id.main_chatmessagered2, "field 'mainChatmessagered2'");
    target.userCenterTop = finder.castView(finder.findRequiredView(source, R.id.user_center_top, "field 'userCenterTop'"), R.id.user_center_top, "field 'userCenterTop'");
    target.navLoginReg = finder.castView(finder.findRequiredView(source, R.id.nav_login_reg, "field 'navLoginReg'"), R.id.nav_login_reg, "field 'navLoginReg'");
    target.navCityIco = finder.castView(finder.findRequiredView(source, R.id.nav_city_ico, "field 'navCityIco'"), R.id.nav_city_ico, "field 'navCityIco'");
    target.navCity = finder.castView(finder.findRequiredView(source, R.id.nav_city, "field 'navCity'"), R.id.nav_city, "field 'navCity'");
    target.navUserQrcode = finder.castView(finder.findRequiredView(source, R.id.nav_user_qrcode, "field 'navUserQrcode'"), R.id.nav_user_qrcode, "field 'navUserQrcode'");
    target.coupon = finder.castView(finder.findRequiredView(source, R.id.coupon, "field 'coupon'"), R.id.coupon, "field 'coupon'");
    target.myWalletSlideRightImg = finder.castView(finder.findRequiredView(source, R.id.my_wallet_slide_right_img, "field 'myWalletSlideRightImg'"), R.id.my_wallet_slide_right_img, "field 'myWalletSlideRightImg'");
    target.meritValueImg = finder.castView(finder.findRequiredView(source, R.id.merit_value_img, "field 'meritValueImg'"), R.id.merit_value_img, "field 'meritValueImg'");
    target.lifoGongdezhiSlideRightImg = finder.castView(finder.findRequiredView(source, R.id.lifo_gongdezhi_slide_right_img, "field 'lifoGongdezhiSlideRightImg'"), R.id.lifo_gongdezhi_slide_right_img, "field 'lifoGongdezhiSlideRightImg'");
    // The merit row is clickable, and its target depends on login state in onClick.
    view = finder.findRequiredView(source, R.id.merit_value_layout, "field 'meritValueLayout' and method 'onClick'");
    target.meritValueLayout = finder.castView(view, R.id.merit_value_layout, "field 'meritValueLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.landInvitedIv = finder.castView(finder.findRequiredView(source, R.id.land_invited_iv, "field 'landInvitedIv'"), R.id.land_invited_iv, "field 'landInvitedIv'");
    target.landInvitedType = finder.castView(finder.findRequiredView(source, R.id.land_invited_type, "field 'landInvitedType'"), R.id.land_invited_type, "field 'landInvitedType'");
    // Each settings-style row follows the same trio: an icon field, a label field, then the layout
    // that carries the click listener.
    view = finder.findRequiredView(source, R.id.land_invited_layout, "field 'landInvitedLayout' and method 'onClick'");
    target.landInvitedLayout = finder.castView(view, R.id.land_invited_layout, "field 'landInvitedLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.landAuthenticationIv = finder.castView(finder.findRequiredView(source, R.id.land_authentication_iv, "field 'landAuthenticationIv'"), R.id.land_authentication_iv, "field 'landAuthenticationIv'");
    target.landAuthenticationType = finder.castView(finder.findRequiredView(source, R.id.land_authentication_type, "field 'landAuthenticationType'"), R.id.land_authentication_type, "field 'landAuthenticationType'");
    view = finder.findRequiredView(source, R.id.land_authentication_layout, "field 'landAuthenticationLayout' and method 'onClick'");
    target.landAuthenticationLayout = finder.castView(view, R.id.land_authentication_layout, "field 'landAuthenticationLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.landChatIv = finder.castView(finder.findRequiredView(source, R.id.land_chat_iv, "field 'landChatIv'"), R.id.land_chat_iv, "field 'landChatIv'");
    target.landChatType = finder.castView(finder.findRequiredView(source, R.id.land_chat_type, "field 'landChatType'"), R.id.land_chat_type, "field 'landChatType'");
    view = finder.findRequiredView(source, R.id.land_address_layout, "field 'landAddressLayout' and method 'onClick'");
    target.landAddressLayout = finder.castView(view, R.id.land_address_layout, "field 'landAddressLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.aboutIv = finder.castView(finder.findRequiredView(source, R.id.about_iv, "field 'aboutIv'"), R.id.about_iv, "field 'aboutIv'");
    view = finder.findRequiredView(source, R.id.land_about_layout, "field 'landAboutLayout' and method 'onClick'");
    target.landAboutLayout = finder.castView(view, R.id.land_about_layout, "field 'landAboutLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.onlineIv = finder.castView(finder.findRequiredView(source, R.id.online_iv, "field 'onlineIv'"), R.id.online_iv, "field 'onlineIv'");
    // onlineImg is cast to whatever the activity declares it as, a RelativeLayout, not an image
    // view. The cast follows the field, not the id name.
    view = finder.findRequiredView(source, R.id.online_img, "field 'onlineImg' and method 'onClick'");
    target.onlineImg = finder.castView(view, R.id.online_img, "field 'onlineImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.settingIv = finder.castView(finder.findRequiredView(source, R.id.setting_iv, "field 'settingIv'"), R.id.setting_iv, "field 'settingIv'");
    view = finder.findRequiredView(source, R.id.land_setting_layout, "field 'landSettingLayout' and method 'onClick'");
    target.landSettingLayout = finder.castView(view, R.id.land_setting_layout, "field 'landSettingLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.gdrsCommomUser = finder.castView(finder.findRequiredView(source, R.id.gdrs_commom_user, "field 'gdrsCommomUser'"), R.id.gdrs_commom_user, "field 'gdrsCommomUser'");
    target.landDownloadInditor = finder.castView(finder.findRequiredView(source, R.id.land_download_inditor, "field 'landDownloadInditor'"), R.id.land_download_inditor, "field 'landDownloadInditor'");
    target.landApplianceIv = finder.castView(finder.findRequiredView(source, R.id.land_appliance_iv, "field 'landApplianceIv'"), R.id.land_appliance_iv, "field 'landApplianceIv'");
    target.landApplianceType = finder.castView(finder.findRequiredView(source, R.id.land_appliance_type, "field 'landApplianceType'"), R.id.land_appliance_type, "field 'landApplianceType'");
    // The appliance and sleep-music rows below are wired like the others. Only the layout gets the
    // listener; the icon and label stay passive.
    view = finder.findRequiredView(source, R.id.land_appliance_layout, "field 'landApplianceLayout' and method 'onClick'");
    target.landApplianceLayout = finder.castView(view, R.id.land_appliance_layout, "field 'landApplianceLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.landSleepMusicIv = finder.castView(finder.findRequiredView(source, R.id.land_sleep_music_iv, "field 'landSleepMusicIv'"), R.id.land_sleep_music_iv, "field 'landSleepMusicIv'");
    target.landSleepMusicType = finder.castView(finder.findRequiredView(source, R.id.land_sleep_music_type, "field 'landSleepMusicType'"), R.id.land_sleep_music_type, "field 'landSleepMusicType'");
    view = finder.findRequiredView(source, R.id.land_sleep_music_layout, "field 'landSleepMusicLayout' and method 'onClick'");
    target.landSleepMusicLayout = finder.castView(view, R.id.land_sleep_music_layout, "field 'landSleepMusicLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The activity later gives recyclerView a four-column GridLayoutManager and the reward
    // adapter, so this id must hold a RecyclerView.
    target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'");
    target.rewardPlatformLayout = finder.castView(finder.findRequiredView(source, R.id.reward_platform_layout, "field 'rewardPlatformLayout'"), R.id.reward_platform_layout, "field 'rewardPlatformLayout'");
    // return_img forwards to onClick, which opens SelectPropsActivity and finishes the screen, the
    // same as the back key.
    view = finder.findRequiredView(source, R.id.return_img, "field 'returnImg' and method 'onClick'");
    target.returnImg = finder.castView(view, R.id.return_img, "field 'returnImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.titleName1 = finder.castView(finder.findRequiredView(source, R.id.title_name_1, "field 'titleName1'"), R.id.title_name_1, "field 'titleName1'");
    target.appTitleLayout = finder.castView(finder.findRequiredView(source, R.id.app_title_layout, "field 'appTitleLayout'"), R.id.app_title_layout, "field 'appTitleLayout'");
    // nianzhu_layout, muyu_layout and xiang_layout are the three prop choices. Each click stores a
    // prop_id preference in the activity and leaves the screen.
    view = finder.findRequiredView(source, R.id.nianzhu_layout, "field 'nianzhuLayout' and method 'onClick'");
    target.nianzhuLayout = finder.castView(view, R.id.nianzhu_layout, "field 'nianzhuLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.muyu_layout, "field 'muyuLayout' and method 'onClick'");
    target.muyuLayout = finder.castView(view, R.id.muyu_layout, "field 'muyuLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.xiang_layout, "field 'xiangLayout' and method 'onClick'");
    target.xiangLayout = finder.castView(view, R.id.xiang_layout, "field 'xiangLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.systemMessageIv = finder.castView(finder.findRequiredView(source, R.id.system_message_iv, "field 'systemMessageIv'"), R.id.system_message_iv, "field 'systemMessageIv'");
    // The system-message row shares its onClick branch with message_img.
    view = finder.findRequiredView(source, R.id.system_message_layout, "field 'systemMessageLayout' and method 'onClick'");
    target.systemMessageLayout = finder.castView(view, R.id.system_message_layout, "field 'systemMessageLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // carouselFigureView has the activity's custom carousel type. GetBannerPost fills it only when
    // the banner list is non-empty.
    target.carouselFigureView = finder.castView(finder.findRequiredView(source, R.id.carousel_figure_view, "field 'carouselFigureView'"), R.id.carousel_figure_view, "field 'carouselFigureView'");
    // message_img and data_statistics_layout are looked up only to attach the click forwarder. No
    // field holds them, so the description names just the method and unbind has nothing to clear
    // for them.
    view = finder.findRequiredView(source, R.id.message_img, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The last lookup; data_statistics_layout opens DataStatisticsActivity from onClick regardless
    // of login state.
    view = finder.findRequiredView(source, R.id.data_statistics_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Sets each field assigned in bind back to null, in the same order, so the activity stops
   * referencing the view tree once onDestroy calls ButterKnife.unbind. Only the field references
   * are cleared; the click listeners installed in bind remain on the views.
   */
  @Override
  public void unbind(T target) {
    // Any field added to bind needs a matching null assignment here, or it keeps pointing at the
    // old views after unbind.
    target.isLogin = null;
    target.unLogin = null;
    target.user_sex = null;
    target.text_message = null;
    target.text_name = null;
    target.user_Photo = null;
    target.titleRightBg = null;
    target.relativeLayout = null;
    target.mTitleBack = null;
    target.mTitleName = null;
    target.mTitleImg1 = null;
    target.mTitleImg2 = null;
    target.mTitleText1 = null;
    target.mTitleView = null;
    target.mRedTipView = null;
    target.mNavAge = null;
    target.mChatTipView = null;
    target.mLandWalletLayout = null;
    target.mLandDownLoadLayout = null;
    target.noLoginImg = null;
    target.mUpgradeTitle = null;
    target.myWalletTv = null;
    target.lifoGongdezhiTv = null;
    target.hideLayout = null;
    target.activeOrderLayout = null;
    target.heartLightLayout = null;
    target.statusBarFix = null;
    target.mainChatmessagered2 = null;
    target.userCenterTop = null;
    target.navLoginReg = null;
    target.navCityIco = null;
    target.navCity = null;
    target.navUserQrcode = null;
    target.coupon = null;
    target.myWalletSlideRightImg = null;
    target.meritValueImg = null;
    target.lifoGongdezhiSlideRightImg = null;
    target.meritValueLayout = null;
    target.landInvitedIv = null;
    target.landInvitedType = null;
    target.landInvitedLayout = null;
    target.landAuthenticationIv = null;
    target.landAuthenticationType = null;
    target.landAuthenticationLayout = null;
    target.landChatIv = null;
    target.landChatType = null;
    target.landAddressLayout = null;
    target.aboutIv = null;
    target.landAboutLayout = null;
    target.onlineIv = null;
    target.onlineImg = null;
    target.settingIv = null;
    target.landSettingLayout = null;
    target.gdrsCommomUser = null;
    target.landDownloadInditor = null;
    target.landApplianceIv = null;
    target.landApplianceType = null;
    target.landApplianceLayout = null;
    target.landSleepMusicIv = null;
    target.landSleepMusicType = null;
    target.landSleepMusicLayout = null;
    target.recyclerView = null;
    target.rewardPlatformLayout = null;
    target.returnImg = null;
    target.titleName1 = null;
    target.appTitleLayout = null;
    target.nianzhuLayout = null;
    target.muyuLayout = null;
    target.xiangLayout = null;
    target.systemMessageIv = null;
    target.systemMessageLayout = null;
    // carouselFigureView is the last field. The two method-only views have no entry here because
    // bind never stored them.
    target.carouselFigureView = null;
  }
}
