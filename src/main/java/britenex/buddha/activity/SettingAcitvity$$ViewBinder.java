/*
 * Connects SettingAcitvity's many rows and labels to its layout. bind looks up every id in source
 * as a required view and casts it to its field's type. Each tappable row also gets a debouncing
 * listener that passes the view to the single target.onClick. Label fields such as the tips, the
 * countdown and the cache size get no listener; only the activity writes to them. unbind nulls the
 * same thirty-five fields in one pass.
 */
package britenex.buddha.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/** Binds every annotated field of SettingAcitvity by id, and its clicks to onClick. Written by hand in the style of the given ones. */
public class SettingAcitvity$$ViewBinder<T extends SettingAcitvity> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups run in the order written, so the first id missing from source stops bind and leaves
   * every later field unset.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One variable serves every clickable row, holding the found view long enough to store it and
    // attach its listener.
    View view;
    // A field-only binding: app_title_layout is found, cast to the field's type and stored, with
    // no listener.
    target.mAppTitleLayout = finder.castView(finder.findRequiredView(source, R.id.app_title_layout, "field 'mAppTitleLayout'"), R.id.app_title_layout, "field 'mAppTitleLayout'");
    // From here each clickable row follows the same three steps: find the view, cast it into the
    // field, then attach a listener that forwards to onClick.
    view = finder.findRequiredView(source, R.id.setting_update, "field 'mSettingUpdate' and method 'onClick'");
    target.mSettingUpdate = finder.castView(view, R.id.setting_update, "field 'mSettingUpdate'");
    // The debouncing base drops a second tap that lands before the first is handled, so a quick
    // double tap on this row calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        // Every row forwards to the same onClick, which has to tell them apart by the tapped
        // view's id. A new row needs a case there as well as its binding here.
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_clear, "field 'mSettingClear' and method 'onClick'");
    target.mSettingClear = finder.castView(view, R.id.setting_clear, "field 'mSettingClear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_about, "field 'mSettingAbout' and method 'onClick'");
    target.mSettingAbout = finder.castView(view, R.id.setting_about, "field 'mSettingAbout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_quit, "field 'mSettingQuit' and method 'onClick'");
    target.mSettingQuit = finder.castView(view, R.id.setting_quit, "field 'mSettingQuit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.onClick(clicked);
      }
    });
    // The title bar's back button and name both forward to onClick, alongside the setting rows.
    view = finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onClick'");
    target.mTitleBack = finder.castView(view, R.id.title_back, "field 'mTitleBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.title_name, "field 'mTitleName' and method 'onClick'");
    target.mTitleName = finder.castView(view, R.id.title_name, "field 'mTitleName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.onClick(clicked);
      }
    });
    // The other title-bar parts are fields only, with no listener, so taps on them never reach
    // onClick.
    target.mTitleImg1 = finder.castView(finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1'"), R.id.title_img1, "field 'mTitleImg1'");
    target.mTitleText1 = finder.castView(finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1'"), R.id.title_text1, "field 'mTitleText1'");
    target.mTitleImg2 = finder.castView(finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2'"), R.id.title_img2, "field 'mTitleImg2'");
    // title_view is stored as a plain View, so no castView call is needed.
    target.mTitleView = finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
    // User agreement and the rows that follow return to the find, cast and attach pattern.
    view = finder.findRequiredView(source, R.id.user_agreement, "field 'userAgreement' and method 'onClick'");
    target.userAgreement = finder.castView(view, R.id.user_agreement, "field 'userAgreement'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.land_download_layout, "field 'landDownloadLayout' and method 'onClick'");
    target.landDownloadLayout = finder.castView(view, R.id.land_download_layout, "field 'landDownloadLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_customer_service, "field 'settingCustomerService' and method 'onClick'");
    target.settingCustomerService = finder.castView(view, R.id.setting_customer_service, "field 'settingCustomerService'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_weixin, "field 'mSettingWeixin' and method 'onClick'");
    target.mSettingWeixin = finder.castView(view, R.id.setting_weixin, "field 'mSettingWeixin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_chat, "field 'mSettingChat' and method 'onClick'");
    target.mSettingChat = finder.castView(view, R.id.setting_chat, "field 'mSettingChat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.onClick(clicked);
      }
    });
    // The language row is handled like the other rows: bound to a field and sent through the
    // shared onClick.
    view = finder.findRequiredView(source, R.id.setting_language_layout, "field 'mLanguageLayout' and method 'onClick'");
    target.mLanguageLayout = finder.castView(view, R.id.setting_language_layout, "field 'mLanguageLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_kefu, "field 'mSettingKefu' and method 'onClick'");
    target.mSettingKefu = finder.castView(view, R.id.setting_kefu, "field 'mSettingKefu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_little, "field 'mSettingLittle' and method 'onClick'");
    target.mSettingLittle = finder.castView(view, R.id.setting_little, "field 'mSettingLittle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.onClick(clicked);
      }
    });
    // The music-time row is clickable, while mTimeTip, bound right after it, is only a label. The
    // bell-drum and push-message rows below each pair with a tip in the same way.
    view = finder.findRequiredView(source, R.id.setting_music_time, "field 'mSettingMusicTime' and method 'onClick'");
    target.mSettingMusicTime = finder.castView(view, R.id.setting_music_time, "field 'mSettingMusicTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.onClick(clicked);
      }
    });
    // Label only: castView checks the view against the field's declared type and fails with the
    // description if they do not match.
    target.mTimeTip = finder.castView(finder.findRequiredView(source, R.id.time_tip, "field 'mTimeTip'"), R.id.time_tip, "field 'mTimeTip'");
    view = finder.findRequiredView(source, R.id.setting_bell_drum, "field 'settingBellDrum' and method 'onClick'");
    target.settingBellDrum = finder.castView(view, R.id.setting_bell_drum, "field 'settingBellDrum'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.onClick(clicked);
      }
    });
    target.bellDrumTip = finder.castView(finder.findRequiredView(source, R.id.bell_drum_tip, "field 'bellDrumTip'"), R.id.bell_drum_tip, "field 'bellDrumTip'");
    view = finder.findRequiredView(source, R.id.push_message_layout, "field 'pushMessageLayout' and method 'onClick'");
    target.pushMessageLayout = finder.castView(view, R.id.push_message_layout, "field 'pushMessageLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.onClick(clicked);
      }
    });
    // pushMessageTip and mLittleTip are labels with no listener; their text comes from the
    // activity.
    target.pushMessageTip = finder.castView(finder.findRequiredView(source, R.id.push_message_tip, "field 'pushMessageTip'"), R.id.push_message_tip, "field 'pushMessageTip'");
    target.mLittleTip = finder.castView(finder.findRequiredView(source, R.id.little_tip, "field 'mLittleTip'"), R.id.little_tip, "field 'mLittleTip'");
    view = finder.findRequiredView(source, R.id.address_management, "field 'addressManagement' and method 'onClick'");
    target.addressManagement = finder.castView(view, R.id.address_management, "field 'addressManagement'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_textsize_layout, "field 'mTextSizeLayout' and method 'onClick'");
    target.mTextSizeLayout = finder.castView(view, R.id.setting_textsize_layout, "field 'mTextSizeLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.onClick(clicked);
      }
    });
    // cancellation and privacy_policy are the last clickable rows. Everything bound after them is
    // a plain label field.
    view = finder.findRequiredView(source, R.id.cancellation, "field 'cancellation' and method 'onClick'");
    target.cancellation = finder.castView(view, R.id.cancellation, "field 'cancellation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.privacy_policy, "field 'privacyPolicy' and method 'onClick'");
    target.privacyPolicy = finder.castView(view, R.id.privacy_policy, "field 'privacyPolicy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.onClick(clicked);
      }
    });
    // The last five fields, from settingAddressTip to tv_cache_size, are bound without listeners.
    target.settingAddressTip = finder.castView(finder.findRequiredView(source, R.id.setting_address_tip, "field 'settingAddressTip'"), R.id.setting_address_tip, "field 'settingAddressTip'");
    target.countdown = finder.castView(finder.findRequiredView(source, R.id.countdown, "field 'countdown'"), R.id.countdown, "field 'countdown'");
    target.titleName1 = finder.castView(finder.findRequiredView(source, R.id.title_name_1, "field 'titleName1'"), R.id.title_name_1, "field 'titleName1'");
    target.updatePasswordAbout = finder.castView(finder.findRequiredView(source, R.id.update_password_about, "field 'updatePasswordAbout'"), R.id.update_password_about, "field 'updatePasswordAbout'");
    target.tv_cache_size = finder.castView(finder.findRequiredView(source, R.id.tv_cache_size, "field 'tv_cache_size'"), R.id.tv_cache_size, "field 'tv_cache_size'");
  }

  /**
   * Clears the fields in the same order bind set them. Reading any of them after unbind gives
   * null.
   */
  @Override
  public void unbind(T target) {
    // Nulls all thirty-five fields so the activity no longer holds its views once unbound.
    target.mAppTitleLayout = null;
    target.mSettingUpdate = null;
    target.mSettingClear = null;
    target.mSettingAbout = null;
    target.mSettingQuit = null;
    target.mTitleBack = null;
    target.mTitleName = null;
    target.mTitleImg1 = null;
    target.mTitleText1 = null;
    target.mTitleImg2 = null;
    target.mTitleView = null;
    target.userAgreement = null;
    target.landDownloadLayout = null;
    target.settingCustomerService = null;
    target.mSettingWeixin = null;
    target.mSettingChat = null;
    target.mLanguageLayout = null;
    target.mSettingKefu = null;
    target.mSettingLittle = null;
    target.mSettingMusicTime = null;
    target.mTimeTip = null;
    target.settingBellDrum = null;
    target.bellDrumTip = null;
    target.pushMessageLayout = null;
    target.pushMessageTip = null;
    target.mLittleTip = null;
    target.addressManagement = null;
    target.mTextSizeLayout = null;
    target.cancellation = null;
    target.privacyPolicy = null;
    target.settingAddressTip = null;
    target.countdown = null;
    target.titleName1 = null;
    target.updatePasswordAbout = null;
    // Last field cleared. A field added to bind without a matching line here would keep holding
    // its view.
    target.tv_cache_size = null;
  }
}
