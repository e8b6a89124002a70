/*
 * Attaches the fragment's view fields and its one click handler to an inflated layout. bind walks
 * a fixed list of ids. It fetches each view from source through the ButterKnife Finder, casts it
 * to its field's declared type and stores it on the fragment. The clickable rows also get a
 * debouncing listener that calls the fragment's onClick. unbind later sets every one of those
 * fields back to null. The fragment makes both calls: ButterKnife.bind in onCreateView right after
 * inflating, and ButterKnife.unbind in onDestroyView, so the fields hold views only between those
 * two points.
 */
package britenex.buddha.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.view.RedDotTextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * The bound on T lets one binder serve UserCenterNewFragment and any subclass. It writes the
 * fields directly, so every field it touches must stay visible from this package and keep the type
 * declared in the fragment.
 */
public class UserCenterNewFragment$$ViewBinder<T extends UserCenterNewFragment> implements ButterKnife.ViewBinder<T> {

    /**
     * source is the root view the fragment passed to ButterKnife.bind, and the Finder searches it
     * for each id. findRequiredView does not accept a missing view: it fails with an error quoting
     * the description string. So each of the four layouts that onCreateView may inflate has to
     * contain every id below, title bar and rows alike, or binding fails.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T fragment, Object source) {
        View view;
        // One local view is reused for every lookup. The listeners capture only the final fragment
        // parameter, not this variable, so reassigning view after a listener has been set does not
        // change what that listener calls.
        view = finder.findRequiredView(source, R.id.nav_is_login, "field 'isLogin' and method 'onClick'");
        // castView checks the found view against the field type, LinearLayout here. A layout that
        // defines nav_is_login as another widget type makes the bind fail with a message naming
        // isLogin. The description mentions onClick as well because this id also receives a
        // listener.
        fragment.isLogin = finder.castView(view, R.id.nav_is_login, "field 'isLogin'");
        // DebouncingOnClickListener, from ButterKnife, drops clicks that follow another too
        // closely. Every row forwards to the single onClick, which switches on the view id.
        // Fourteen views get a listener, the same ids as the @OnClick list, so the two must change
        // together.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Forwards the clicked view itself, so the fragment's switch on getId picks the
                // branch; the listener keeps no state of its own.
                fragment.onClick(clickedView);
            }
        });

        view = finder.findRequiredView(source, R.id.nav_un_login, "field 'unLogin' and method 'onClick'");
        fragment.unLogin = finder.castView(view, R.id.nav_un_login, "field 'unLogin'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                fragment.onClick(clickedView);
            }
        });

        // Fields declared as plain View take the found view directly with no castView, because any
        // view fits that type. That covers user_sex here and mTitleView, mRedTipView and
        // statusBarFix below.
        view = finder.findRequiredView(source, R.id.nav_sex, "field 'user_sex'");
        fragment.user_sex = view;

        view = finder.findRequiredView(source, R.id.nav_message, "field 'text_message'");
        fragment.text_message = finder.castView(view, R.id.nav_message, "field 'text_message'");

        view = finder.findRequiredView(source, R.id.nav_user_name, "field 'text_name'");
        fragment.text_name = finder.castView(view, R.id.nav_user_name, "field 'text_name'");

        view = finder.findRequiredView(source, R.id.nav_userPhoto, "field 'user_Photo'");
        fragment.user_Photo = finder.castView(view, R.id.nav_userPhoto, "field 'user_Photo'");

        // initView hides this image as soon as the view is created.
        view = finder.findRequiredView(source, R.id.title_right_bg, "field 'titleRightBg'");
        fragment.titleRightBg = finder.castView(view, R.id.title_right_bg, "field 'titleRightBg'");

        view = finder.findRequiredView(source, R.id.relative_layout, "field 'relativeLayout'");
        fragment.relativeLayout = finder.castView(view, R.id.relative_layout, "field 'relativeLayout'");

        view = finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack'");
        fragment.mTitleBack = finder.castView(view, R.id.title_back, "field 'mTitleBack'");

        view = finder.findRequiredView(source, R.id.title_name, "field 'mTitleName'");
        fragment.mTitleName = finder.castView(view, R.id.title_name, "field 'mTitleName'");

        view = finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1'");
        fragment.mTitleImg1 = finder.castView(view, R.id.title_img1, "field 'mTitleImg1'");

        // title_img2 is the only title-bar id given a listener; in onClick it opens
        // SettingAcitvity, the same screen as land_setting_layout.
        view = finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2' and method 'onClick'");
        fragment.mTitleImg2 = finder.castView(view, R.id.title_img2, "field 'mTitleImg2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                fragment.onClick(clickedView);
            }
        });

        view = finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1'");
        fragment.mTitleText1 = finder.castView(view, R.id.title_text1, "field 'mTitleText1'");

        view = finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
        fragment.mTitleView = view;

        view = finder.findRequiredView(source, R.id.main_dynamic_message_tip, "field 'mRedTipView'");
        fragment.mRedTipView = view;

        view = finder.findRequiredView(source, R.id.nav_age, "field 'mNavAge'");
        fragment.mNavAge = finder.castView(view, R.id.nav_age, "field 'mNavAge'");

        // The field is a RedDotTextView, so the element at main_chatmessagered must be that custom
        // view or a subclass. A plain TextView there passes findRequiredView but fails the cast.
        // mainChatmessagered2 further down follows the same rule.
        view = finder.findRequiredView(source, R.id.main_chatmessagered, "field 'mChatTipView'");
        fragment.mChatTipView = finder.castView(view, R.id.main_chatmessagered, "field 'mChatTipView'");

        // Each lookup is independent of the others, so the order of these blocks is free. A new
        // binding can go anywhere as long as a matching null assignment is added to unbind.
        view = finder.findRequiredView(source, R.id.land_wallet_layout, "field 'mLandWalletLayout' and method 'onClick'");
        fragment.mLandWalletLayout = finder.castView(view, R.id.land_wallet_layout, "field 'mLandWalletLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                fragment.onClick(clickedView);
            }
        });

        // The download row is clickable from the start even though initView hides it. It only
        // becomes reachable once the fragment's switch task reports an upgrade and makes the row
        // visible.
        view = finder.findRequiredView(source, R.id.land_download_layout, "field 'mLandDownLoadLayout' and method 'onClick'");
        fragment.mLandDownLoadLayout = finder.castView(view, R.id.land_download_layout, "field 'mLandDownLoadLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                fragment.onClick(clickedView);
            }
        });

        view = finder.findRequiredView(source, R.id.no_login_img, "field 'noLoginImg'");
        fragment.noLoginImg = finder.castView(view, R.id.no_login_img, "field 'noLoginImg'");

        view = finder.findRequiredView(source, R.id.upgrade_title, "field 'mUpgradeTitle'");
        fragment.mUpgradeTitle = finder.castView(view, R.id.upgrade_title, "field 'mUpgradeTitle'");

        view = finder.findRequiredView(source, R.id.my_wallet_tv, "field 'myWalletTv'");
        fragment.myWalletTv = finder.castView(view, R.id.my_wallet_tv, "field 'myWalletTv'");

        view = finder.findRequiredView(source, R.id.lifo_gongdezhi_tv, "field 'lifoGongdezhiTv'");
        fragment.lifoGongdezhiTv = finder.castView(view, R.id.lifo_gongdezhi_tv, "field 'lifoGongdezhiTv'");

        // No listener here: in the fragment, hideLayout is made visible only by showSwitchSet,
        // when the order or light row is switched on.
        view = finder.findRequiredView(source, R.id.hide_layout, "field 'hideLayout'");
        fragment.hideLayout = finder.castView(view, R.id.hide_layout, "field 'hideLayout'");

        // The order row and the heart light row below are clickable, but showSwitchSet sets their
        // visibility separately. A tap can therefore only happen while the menu switches keep them
        // shown.
        view = finder.findRequiredView(source, R.id.active_order_layout, "field 'activeOrderLayout' and method 'onClick'");
        fragment.activeOrderLayout = finder.castView(view, R.id.active_order_layout, "field 'activeOrderLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                fragment.onClick(clickedView);
            }
        });

        view = finder.findRequiredView(source, R.id.heart_light_layout, "field 'heartLightLayout' and method 'onClick'");
        fragment.heartLightLayout = finder.castView(view, R.id.heart_light_layout, "field 'heartLightLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                fragment.onClick(clickedView);
            }
        });

        view = finder.findRequiredView(source, R.id.status_bar_fix, "field 'statusBarFix'");
        fragment.statusBarFix = view;

        view = finder.findRequiredView(source, R.id.main_chatmessagered2, "field 'mainChatmessagered2'");
        fragment.mainChatmessagered2 = finder.castView(view, R.id.main_chatmessagered2, "field 'mainChatmessagered2'");

        view = finder.findRequiredView(source, R.id.user_center_top, "field 'userCenterTop'");
        fragment.userCenterTop = finder.castView(view, R.id.user_center_top, "field 'userCenterTop'");

        view = finder.findRequiredView(source, R.id.nav_login_reg, "field 'navLoginReg'");
        fragment.navLoginReg = finder.castView(view, R.id.nav_login_reg, "field 'navLoginReg'");

        view = finder.findRequiredView(source, R.id.nav_city_ico, "field 'navCityIco'");
        fragment.navCityIco = finder.castView(view, R.id.nav_city_ico, "field 'navCityIco'");

        view = finder.findRequiredView(source, R.id.nav_city, "field 'navCity'");
        fragment.navCity = finder.castView(view, R.id.nav_city, "field 'navCity'");

        view = finder.findRequiredView(source, R.id.nav_user_qrcode, "field 'navUserQrcode'");
        fragment.navUserQrcode = finder.castView(view, R.id.nav_user_qrcode, "field 'navUserQrcode'");

        view = finder.findRequiredView(source, R.id.coupon, "field 'coupon'");
        fragment.coupon = finder.castView(view, R.id.coupon, "field 'coupon'");

        view = finder.findRequiredView(source, R.id.my_wallet_slide_right_img, "field 'myWalletSlideRightImg'");
        fragment.myWalletSlideRightImg = finder.castView(view, R.id.my_wallet_slide_right_img, "field 'myWalletSlideRightImg'");

        view = finder.findRequiredView(source, R.id.merit_value_img, "field 'meritValueImg'");
        fragment.meritValueImg = finder.castView(view, R.id.merit_value_img, "field 'meritValueImg'");

        view = finder.findRequiredView(source, R.id.lifo_gongdezhi_slide_right_img, "field 'lifoGongdezhiSlideRightImg'");
        fragment.lifoGongdezhiSlideRightImg = finder.castView(view, R.id.lifo_gongdezhi_slide_right_img, "field 'lifoGongdezhiSlideRightImg'");

        // Opens the merit screen for a logged-in user and the login screen otherwise, as decided
        // in onClick.
        view = finder.findRequiredView(source, R.id.merit_value_layout, "field 'meritValueLayout' and method 'onClick'");
        fragment.meritValueLayout = finder.castView(view, R.id.merit_value_layout, "field 'meritValueLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                fragment.onClick(clickedView);
            }
        });

        view = finder.findRequiredView(source, R.id.land_invited_iv, "field 'landInvitedIv'");
        fragment.landInvitedIv = finder.castView(view, R.id.land_invited_iv, "field 'landInvitedIv'");

        view = finder.findRequiredView(source, R.id.land_invited_type, "field 'landInvitedType'");
        fragment.landInvitedType = finder.castView(view, R.id.land_invited_type, "field 'landInvitedType'");

        view = finder.findRequiredView(source, R.id.land_invited_layout, "field 'landInvitedLayout' and method 'onClick'");
        fragment.landInvitedLayout = finder.castView(view, R.id.land_invited_layout, "field 'landInvitedLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                fragment.onClick(clickedView);
            }
        });

        view = finder.findRequiredView(source, R.id.land_authentication_iv, "field 'landAuthenticationIv'");
        fragment.landAuthenticationIv = finder.castView(view, R.id.land_authentication_iv, "field 'landAuthenticationIv'");

        view = finder.findRequiredView(source, R.id.land_authentication_type, "field 'landAuthenticationType'");
        fragment.landAuthenticationType = finder.castView(view, R.id.land_authentication_type, "field 'landAuthenticationType'");

        view = finder.findRequiredView(source, R.id.land_authentication_layout, "field 'landAuthenticationLayout' and method 'onClick'");
        fragment.landAuthenticationLayout = finder.castView(view, R.id.land_authentication_layout, "field 'landAuthenticationLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                fragment.onClick(clickedView);
            }
        });

        view = finder.findRequiredView(source, R.id.land_chat_iv, "field 'landChatIv'");
        fragment.landChatIv = finder.castView(view, R.id.land_chat_iv, "field 'landChatIv'");

        view = finder.findRequiredView(source, R.id.land_chat_type, "field 'landChatType'");
        fragment.landChatType = finder.castView(view, R.id.land_chat_type, "field 'landChatType'");

        view = finder.findRequiredView(source, R.id.land_address_layout, "field 'landAddressLayout' and method 'onClick'");
        fragment.landAddressLayout = finder.castView(view, R.id.land_address_layout, "field 'landAddressLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                fragment.onClick(clickedView);
            }
        });

        view = finder.findRequiredView(source, R.id.about_iv, "field 'aboutIv'");
        fragment.aboutIv = finder.castView(view, R.id.about_iv, "field 'aboutIv'");

        view = finder.findRequiredView(source, R.id.land_about_layout, "field 'landAboutLayout' and method 'onClick'");
        fragment.landAboutLayout = finder.castView(view, R.id.land_about_layout, "field 'landAboutLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                fragment.onClick(clickedView);
            }
        });

        view = finder.findRequiredView(source, R.id.online_iv, "field 'onlineIv'");
        fragment.onlineIv = finder.castView(view, R.id.online_iv, "field 'onlineIv'");

        // Despite its name, online_img is bound as a RelativeLayout. The field type, not the id,
        // decides the cast, so the layout must put a RelativeLayout or a subclass at this id.
        view = finder.findRequiredView(source, R.id.online_img, "field 'onlineImg' and method 'onClick'");
        fragment.onlineImg = finder.castView(view, R.id.online_img, "field 'onlineImg'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                fragment.onClick(clickedView);
            }
        });

        view = finder.findRequiredView(source, R.id.setting_iv, "field 'settingIv'");
        fragment.settingIv = finder.castView(view, R.id.setting_iv, "field 'settingIv'");

        view = finder.findRequiredView(source, R.id.land_setting_layout, "field 'landSettingLayout' and method 'onClick'");
        fragment.landSettingLayout = finder.castView(view, R.id.land_setting_layout, "field 'landSettingLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                fragment.onClick(clickedView);
            }
        });

        view = finder.findRequiredView(source, R.id.gdrs_commom_user, "field 'gdrsCommomUser'");
        fragment.gdrsCommomUser = finder.castView(view, R.id.gdrs_commom_user, "field 'gdrsCommomUser'");

        // Last binding. The fragment only reads, styles, shows or hides the fields bound without a
        // listener.
        view = finder.findRequiredView(source, R.id.land_download_inditor, "field 'landDownloadInditor'");
        fragment.landDownloadInditor = finder.castView(view, R.id.land_download_inditor, "field 'landDownloadInditor'");

    }

    /**
     * Assigns null to each field that bind set, in the same order. It does not remove the click
     * listeners; those stay on the views, which the fragment drops after onDestroyView. A later
     * bind on a new layout fills all the fields again.
     */
    @Override
    public void unbind(T fragment) {
        // A field added to bind needs its line here too. Without it the fragment keeps pointing at
        // the old view after onDestroyView, and a late callback such as the balance result would
        // write to a view that is no longer shown.
        fragment.isLogin = null;
        fragment.unLogin = null;
        fragment.user_sex = null;
        fragment.text_message = null;
        fragment.text_name = null;
        fragment.user_Photo = null;
        fragment.titleRightBg = null;
        fragment.relativeLayout = null;
        fragment.mTitleBack = null;
        fragment.mTitleName = null;
        fragment.mTitleImg1 = null;
        fragment.mTitleImg2 = null;
        fragment.mTitleText1 = null;
        fragment.mTitleView = null;
        fragment.mRedTipView = null;
        fragment.mNavAge = null;
        fragment.mChatTipView = null;
        fragment.mLandWalletLayout = null;
        fragment.mLandDownLoadLayout = null;
        fragment.noLoginImg = null;
        fragment.mUpgradeTitle = null;
        fragment.myWalletTv = null;
        fragment.lifoGongdezhiTv = null;
        fragment.hideLayout = null;
        fragment.activeOrderLayout = null;
        fragment.heartLightLayout = null;
        fragment.statusBarFix = null;
        fragment.mainChatmessagered2 = null;
        fragment.userCenterTop = null;
        fragment.navLoginReg = null;
        fragment.navCityIco = null;
        fragment.navCity = null;
        fragment.navUserQrcode = null;
        fragment.coupon = null;
        fragment.myWalletSlideRightImg = null;
        fragment.meritValueImg = null;
        fragment.lifoGongdezhiSlideRightImg = null;
        fragment.meritValueLayout = null;
        fragment.landInvitedIv = null;
        fragment.landInvitedType = null;
        fragment.landInvitedLayout = null;
        fragment.landAuthenticationIv = null;
        fragment.landAuthenticationType = null;
        fragment.landAuthenticationLayout = null;
        fragment.landChatIv = null;
        fragment.landChatType = null;
        fragment.landAddressLayout = null;
        fragment.aboutIv = null;
        fragment.landAboutLayout = null;
        fragment.onlineIv = null;
        fragment.onlineImg = null;
        fragment.settingIv = null;
        fragment.landSettingLayout = null;
        fragment.gdrsCommomUser = null;
        fragment.landDownloadInditor = null;
    }
}
