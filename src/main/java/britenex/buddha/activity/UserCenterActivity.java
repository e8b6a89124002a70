/*
 * Drives the user-center screen: a logged-in or logged-out header, a reward grid, an optional
 * upgrade row, a banner carousel, a three-way prop choice and rows that open other screens.
 * onCreate binds views, hides optional parts, registers for EventBus, loads menu switches and
 * starts the banner fetch; onResume fetches user details and wallet data. Fetched details replace
 * MainApplication.userInfo, and refreshUserInfo then rebuilds the header and rewards and starts
 * GetIsOpenGetPrize, whose result controls the upgrade row used by downloadUpdate. onDestroy
 * unbinds, unregisters and cancels the stored tasks.
 */
package britenex.buddha.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.adapter.RewardTypeAdapter;
import britenex.buddha.address.AddressManagementActivity;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.center.activity.TicketHomeActivity;
import britenex.buddha.center.interf.ICapitalPayV;
import britenex.buddha.center.interf.ISystemSwitchSetV;
import britenex.buddha.center.presenters.CapitalPayPresenter;
import britenex.buddha.center.presenters.SystemSwitchSetPresenter;
import britenex.buddha.chat.ChatP2PActivity;
import britenex.buddha.constant.HttpConstant;
import britenex.buddha.entity.CapitalPayResultBean;
import britenex.buddha.entity.CapitalUserBean;
import britenex.buddha.entity.ChatMessageBean;
import britenex.buddha.entity.DtoMenuStatusBean;
import britenex.buddha.entity.DtoPropsBean;
import britenex.buddha.entity.DtoUserDetail;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.MeritOwnerBean;
import britenex.buddha.entity.RewardTypeBean;
import britenex.buddha.entity.StudyBannerBean;
import britenex.buddha.entity.SystemSwitchSetBean;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gc.GCPermission;
import britenex.buddha.gc.interf.GCPermissionCall;
import britenex.buddha.gongxiu.sendgift.view.GlideCircleTransform;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.light.activity.VirtualLightHomeActivity;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.merit.MeritNewActivity;
import britenex.buddha.music.activity.SleepMusicActivity;
import britenex.buddha.pool.widget.ReleaseAnimalDialog;
import britenex.buddha.update.AutoUpdate;
import britenex.buddha.utils.ActivityUtil;
import britenex.buddha.utils.ChannelUtil;
import britenex.buddha.utils.Common;
import britenex.buddha.utils.DateUtil;
import britenex.buddha.utils.PackageJudgeUtil;
import britenex.buddha.utils.SexUtil;
import britenex.buddha.utils.SpUtil;
import britenex.buddha.view.RedDotTextView;
import britenex.buddha.view.carouselfigure.view.CarouselFigureView;
import britenex.buddha.xuefo.adapter.ScrollPagerAdapter;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The presenters are built with this activity as their view, so results come back through the
 * ICapitalPayV and ISystemSwitchSetV callbacks at the bottom of the class.
 */
public class UserCenterActivity extends BaseActivity implements ICapitalPayV, ISystemSwitchSetV {

    private static final String FRAGMENT_TAG = "UserCenterFragment";// fragment的TAG
    public static final int REQUEST_CODE = 0x000006F;

    @Bind(R.id.nav_is_login) LinearLayout isLogin;
    @Bind(R.id.nav_un_login) LinearLayout unLogin;
    /**
     * A plain View whose background refreshUserInfo sets to the sex icon chosen by SexUtil.
     */
    @Bind(R.id.nav_sex) View user_sex;
    @Bind(R.id.nav_message) TextView text_message;
    @Bind(R.id.nav_user_name) TextView text_name;
    @Bind(R.id.nav_userPhoto) ImageView user_Photo;
    @Bind(R.id.title_right_bg) ImageView titleRightBg;
    @Bind(R.id.relative_layout) RelativeLayout relativeLayout;

    // title
    @Bind(R.id.title_back) ImageView mTitleBack;
    @Bind(R.id.title_name) TextView mTitleName;
    @Bind(R.id.title_img1) ImageView mTitleImg1;
    @Bind(R.id.title_img2) ImageView mTitleImg2;
    @Bind(R.id.title_text1) TextView mTitleText1;
    @Bind(R.id.title_view) View mTitleView;

    /**
     * Hidden in initView and not made visible again anywhere in this class.
     */
    @Bind(R.id.main_dynamic_message_tip) View mRedTipView;// 通知红点
    @Bind(R.id.nav_age) TextView mNavAge;
    @Bind(R.id.main_chatmessagered) RedDotTextView mChatTipView;//聊天红点
    @Bind(R.id.land_wallet_layout) RelativeLayout mLandWalletLayout;// 我的钱包

    /**
     * Starts hidden. GetIsOpenGetPrize makes it visible only when the server reports an open
     * upgrade flag equal to 1.
     */
    @Bind(R.id.land_download_layout) RelativeLayout mLandDownLoadLayout;// 更新
    @Bind(R.id.no_login_img) ImageView noLoginImg;
    @Bind(R.id.upgrade_title) TextView mUpgradeTitle;
    /**
     * Text is written by onCapitalUserResult after the wallet query started in onResume.
     */
    @Bind(R.id.my_wallet_tv) TextView myWalletTv;//我的钱包
    @Bind(R.id.lifo_gongdezhi_tv) TextView lifoGongdezhiTv;//功德值
    /**
     * showSwitchSet makes this visible when menu 31 or 42 has status 1. No code here hides it
     * again.
     */
    @Bind(R.id.hide_layout) LinearLayout hideLayout;
    @Bind(R.id.active_order_layout) RelativeLayout activeOrderLayout;//活动订单
    @Bind(R.id.heart_light_layout) RelativeLayout heartLightLayout;//我的心灯

    /**
     * initView sets its height to the status bar height so the content below starts under the
     * status bar.
     */
    @Bind(R.id.status_bar_fix) View statusBarFix;
    @Bind(R.id.main_chatmessagered2) RedDotTextView mainChatmessagered2;//聊天红点

    @Bind(R.id.user_center_top) LinearLayout userCenterTop;

    //未登录
    @Bind(R.id.nav_login_reg) LinearLayout navLoginReg;
    @Bind(R.id.nav_city_ico) ImageView navCityIco;
    @Bind(R.id.nav_city) TextView navCity;
    @Bind(R.id.nav_user_qrcode) ImageView navUserQrcode;
    @Bind(R.id.coupon) ImageView coupon;
    @Bind(R.id.my_wallet_slide_right_img) ImageView myWalletSlideRightImg;
    @Bind(R.id.merit_value_img) ImageView meritValueImg;
    @Bind(R.id.lifo_gongdezhi_slide_right_img) ImageView lifoGongdezhiSlideRightImg;
    @Bind(R.id.merit_value_layout) RelativeLayout meritValueLayout;
    @Bind(R.id.land_invited_iv) ImageView landInvitedIv;
    @Bind(R.id.land_invited_type) TextView landInvitedType;
    @Bind(R.id.land_invited_layout) RelativeLayout landInvitedLayout;
    @Bind(R.id.land_authentication_iv) ImageView landAuthenticationIv;
    @Bind(R.id.land_authentication_type) TextView landAuthenticationType;
    @Bind(R.id.land_authentication_layout) RelativeLayout landAuthenticationLayout;
    @Bind(R.id.land_chat_iv) ImageView landChatIv;
    @Bind(R.id.land_chat_type) TextView landChatType;
    @Bind(R.id.land_address_layout) RelativeLayout landAddressLayout;
    @Bind(R.id.about_iv) ImageView aboutIv;
    @Bind(R.id.land_about_layout) RelativeLayout landAboutLayout;
    @Bind(R.id.online_iv) ImageView onlineIv;
    @Bind(R.id.online_img) RelativeLayout onlineImg;
    @Bind(R.id.setting_iv) ImageView settingIv;
    @Bind(R.id.land_setting_layout) RelativeLayout landSettingLayout;
    @Bind(R.id.gdrs_commom_user) LinearLayout gdrsCommomUser;
    @Bind(R.id.land_download_inditor) ImageView landDownloadInditor;
    @Bind(R.id.land_appliance_iv) ImageView landApplianceIv;
    @Bind(R.id.land_appliance_type) TextView landApplianceType;
    @Bind(R.id.land_appliance_layout) RelativeLayout landApplianceLayout;
    @Bind(R.id.land_sleep_music_iv) ImageView landSleepMusicIv;
    @Bind(R.id.land_sleep_music_type) TextView landSleepMusicType;
    @Bind(R.id.land_sleep_music_layout) RelativeLayout landSleepMusicLayout;
    @Bind(R.id.recycler_view) RecyclerView recyclerView;
    @Bind(R.id.reward_platform_layout) LinearLayout rewardPlatformLayout;

    /**
     * Sent as the chat partner's face image when the online-help row opens ChatP2PActivity.
     */
    private String faceImagePath = "/Media/user/a3cf2f1e4f7c41c0bdf3dfbbf7e083a9.jpg";
    /**
     * Display name for that same chat partner.
     */
    private String helperName = "小帮手";
    /**
     * Stays empty until GetIsOpenGetPrize reports an open upgrade; downloadUpdate does nothing
     * while it is empty.
     */
    private String upgradeUrl = "";
    private String upgradeTitle = "";
    private String realName = "";
    /**
     * Icons cycle by index modulo four in refreshUserInfo. With five qualifying props, index 4
     * gives 4 % 4 = 0, so the fifth reward reuses steamed_bread.
     */
    private int[] rewardDrawables = { R.drawable.steamed_bread, R.drawable.preserved_mustard,
            R.drawable.plain_noodle, R.drawable.two_dishes_and_a_soup };
    private String[] rewardTypeNames;
    /**
     * Created lazily by downloadUpdate on the first Wi-Fi download and reused afterwards.
     * appAutoUpdate is a separate instance made in initData.
     */
    private AutoUpdate autoUpdate;
    public AutoUpdate appAutoUpdate;
    /**
     * Values saved under the prop_id preference. 0, the default when nothing is stored, stands for
     * the nianzhu choice both in onClick and in initData.
     */
    public static final int PROP_MUYU = 1;
    public static final int PROP_XIANG = 2;
    private int propId = 0;
    @Bind(R.id.return_img) ImageView returnImg;
    @Bind(R.id.title_name_1) TextView titleName1;
    @Bind(R.id.app_title_layout) RelativeLayout appTitleLayout;
    @Bind(R.id.nianzhu_layout) LinearLayout nianzhuLayout;
    @Bind(R.id.muyu_layout) LinearLayout muyuLayout;
    @Bind(R.id.xiang_layout) LinearLayout xiangLayout;
    @Bind(R.id.system_message_iv) ImageView systemMessageIv;
    @Bind(R.id.system_message_layout) RelativeLayout systemMessageLayout;
    @Bind(R.id.carousel_figure_view) CarouselFigureView carouselFigureView;
    /**
     * Replaced by a new presenter on every onResume.
     */
    private CapitalPayPresenter capitalPayPresenter;
    private SystemSwitchSetPresenter switchSetPresenter;
    /**
     * Handles kept so onDestroy can cancel the running work. Each new start overwrites the handle,
     * so only the latest task per field gets cancelled.
     */
    private AsyncTask<String, String, Integer> upgradeTask;
    private AsyncTask<Void, Void, DtoUserDetail> userInfoTask;
    private AsyncTask prizeTask;
    private AsyncTask<Integer, Void, List<StudyBannerBean>> bannerTask;

    /**
     * 下载更新
     */
    private void downloadUpdate() {
        try {
            // Requests external-storage read and write permission first. The download can only
            // start inside the callback with granted true, so a refusal ends the flow without a
            // message.
            GCPermission.getInstance().requestPermissions(this, new GCPermissionCall() {
                        @Override
                        public void onResult(boolean granted) {
                            try {
                                if (granted) {
                                        // With no upgrade URL yet, nothing happens and no toast is
                                        // shown.
                                        if (!upgradeUrl.isEmpty()) {
                                            // 50 表示 wifi
                                            if (Common.getNetworkType(UserCenterActivity.this) == Common.NETWORK_WIFI) {
                                                // A single AutoUpdate is reused. A second tap while
                                                // isDownloading is true skips starting another
                                                // download, but the please-wait toast still appears.
                                                if (autoUpdate == null) {
                                                    autoUpdate = new AutoUpdate(UserCenterActivity.this);
                                                    autoUpdate.download(upgradeUrl);
                                                } else if (!autoUpdate.isDownloading) {
                                                    autoUpdate.download(upgradeUrl);
                                                }
                                                showToast(getString(R.string.downloading_and_wait));
                                            } else {
                                                // Any network type other than Wi-Fi gets only the
                                                // connect-to-Wi-Fi toast.
                                                showToast(getString(R.string.please_connect_wifi));
                                            }
                                        }
                                }
                            } catch (Exception e) {
                                // Failures inside the permission callback go to ExCatch, while
                                // failures while issuing the request are only printed.
                                ExCatch.handle(e);
                            }
                        }
                    }, "android.permission.READ_EXTERNAL_STORAGE",
                    "android.permission.WRITE_EXTERNAL_STORAGE");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private List<RewardTypeBean> rewardTypes;
    private RewardTypeAdapter rewardTypeAdapter;
    private ReleaseAnimalDialog releaseAnimalDialog;

    /**
     * rewardPosition is the adapter position. It indexes rewardTypes because refreshUserInfo
     * filled the adapter from that same list.
     */
    private void showRewardDialog(int rewardPosition) {
        releaseAnimalDialog = new ReleaseAnimalDialog(this, rewardTypes, null, rewardPosition, "");
        releaseAnimalDialog.show();
    }

    private List<DtoPropsBean> propsList;
 /**
  * getAvailableMoney() is divided by 100 with integer division, so 12345 shows as 123 and the
  * remainder is dropped before the 券 suffix is added. The null check covers a result that arrives
  * after unbind has cleared the field.
  */
 @Override public void           onCapitalUserResult(boolean isSuccess, String msg, CapitalUserBean bean) {
        if (isSuccess && myWalletTv != null) {
            myWalletTv.setText((bean.getAvailableMoney() / 100) + "券");
        }
    }

    /**
     * Listeners for these ids are installed by the view binder. Each click reaches this single
     * method, which branches only on the view id.
     */
    @OnClick({
            R.id.data_statistics_layout, R.id.message_img, R.id.nav_is_login,
            R.id.nav_un_login, R.id.heart_light_layout, R.id.land_about_layout,
            R.id.land_download_layout, R.id.land_setting_layout, R.id.land_address_layout,
            R.id.land_appliance_layout, R.id.land_sleep_music_layout,
            R.id.land_authentication_layout, R.id.online_img, R.id.active_order_layout,
            R.id.land_wallet_layout, R.id.merit_value_layout,
            R.id.system_message_layout, R.id.land_invited_layout, R.id.return_img,
            R.id.nianzhu_layout, R.id.muyu_layout, R.id.xiang_layout })
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.data_statistics_layout://数据统计
                startActivity(new Intent(this, DataStatisticsActivity.class));
                break;
            // Each prop choice highlights its own layout with shape_fba113_8, greys the other two
            // and saves its prop value under prop_id for initData to restore next time. It then
            // opens SelectPropsActivity and finishes this screen, so the highlight is only seen
            // briefly.
            case R.id.xiang_layout:
                nianzhuLayout.setBackgroundResource(R.drawable.shape_e7e7e7_8);
                muyuLayout.setBackgroundResource(R.drawable.shape_e7e7e7_8);
                xiangLayout.setBackgroundResource(R.drawable.shape_fba113_8);
                SpUtil.putInt(this, "prop_id", PROP_XIANG);
                Intent intent4 = new Intent(this, SelectPropsActivity.class);
                startActivity(intent4);
                finish();
                break;
            case R.id.muyu_layout:
                nianzhuLayout.setBackgroundResource(R.drawable.shape_e7e7e7_8);
                muyuLayout.setBackgroundResource(R.drawable.shape_fba113_8);
                xiangLayout.setBackgroundResource(R.drawable.shape_e7e7e7_8);
                SpUtil.putInt(this, "prop_id", PROP_MUYU);
                Intent intent3 = new Intent(this, SelectPropsActivity.class);
                startActivity(intent3);
                finish();
                break;
            case R.id.nianzhu_layout:

                nianzhuLayout.setBackgroundResource(R.drawable.shape_fba113_8);
                muyuLayout.setBackgroundResource(R.drawable.shape_e7e7e7_8);
                xiangLayout.setBackgroundResource(R.drawable.shape_e7e7e7_8);
                // Stores 0, which initData reads as the nianzhu choice, the same value it gets
                // when the key was never written.
                SpUtil.putInt(this, "prop_id", 0);
                Intent intent2 = new Intent(this, SelectPropsActivity.class);
                startActivity(intent2);
                finish();
                break;
            // Behaves like the back key in onKeyDown: open SelectPropsActivity and finish.
            case R.id.return_img:
                Intent intent1 = new Intent(this, SelectPropsActivity.class);
                startActivity(intent1);
                finish();
                break;
            case R.id.land_invited_layout://邀请好友
                // Chooses the invite base URL by which packaged app variant is running, falling
                // back to INVITE_URL, and appends the current user's code URL-encoded.
                if (UserInfo.isLogin()) {
                    String url;
                    if (PackageJudgeUtil.isSecondApp(this)) {
                        url = HttpConstant.INVITE_URL_SECOND_APP + URLEncoder.encode(MainApplication.userInfo.getCode());
                    } else if (PackageJudgeUtil.isThirdApp(this)) {
                        url = HttpConstant.INVITE_URL_THIRD_APP + URLEncoder.encode(MainApplication.userInfo.getCode());
                    } else if (PackageJudgeUtil.isFourthApp(this)) {
                        url = HttpConstant.INVITE_URL_FOURTH_APP + URLEncoder.encode(MainApplication.userInfo.getCode());
                    } else if (PackageJudgeUtil.isFifthApp(this)) {
                        url = HttpConstant.INVITE_URL_FIFTH_APP + URLEncoder.encode(MainApplication.userInfo.getCode());
                    } else if (PackageJudgeUtil.isSixthApp(this)) {
                        url = HttpConstant.INVITE_URL_SIXTH_APP + URLEncoder.encode(MainApplication.userInfo.getCode());
                    } else {
                        url = HttpConstant.INVITE_URL + URLEncoder.encode(MainApplication.userInfo.getCode());
                    }
                    // String.replace rewrites every occurrence of "p=" in the URL, inserting the
                    // package parameter after each one, not only the first.
                    url = url.replace("p=", "p=" + PackageJudgeUtil.getPackageParam(this));
                    CommonWebActivity.start(this,
                            getString(R.string.invited_friends), url, url, false, false, 24);
                } else {
                    intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                    Toast.makeText(this, getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                }
                break;
            // Logged-out users are sent to login here without the toast that most other gated rows
            // show.
            case R.id.merit_value_layout://功德值界面
                if (UserInfo.isLogin()) {
                    intent = new Intent(this, MeritNewActivity.class);
                    startActivity(intent);
                } else {
                    intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.land_about_layout://关于
                // Opens the web view with protocolType 8 in the extras; WebViewActivity decides
                // what that value loads.
                Intent intent5 = new Intent(this, WebViewActivity.class);
                intent5.putExtra("protocolType", 8);
                startActivity(intent5);
                break;
            case R.id.land_authentication_layout://实名认证
                if (UserInfo.isLogin()) {
                    startActivity(new Intent(this, SafetySettingAcitvity.class));
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                    Toast.makeText(this, getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.land_address_layout://地址管理
                if (UserInfo.isLogin()) {
                    startActivity(new Intent(this, AddressManagementActivity.class));
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                    Toast.makeText(this, getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.online_img://在线客服
                // Builds a ChatMessageBean describing the helper as the sender, with zero unread
                // messages and the current user's code as the own code.
                if (UserInfo.isLogin()) {
                    if (UserInfo.isLogin()) {
                        Intent intent66 = new Intent(this, ChatP2PActivity.class);
                        Bundle mbundle0 = new Bundle();
                        ChatMessageBean bean = new ChatMessageBean();
                        bean.setFaceImageCode(faceImagePath);
                        bean.setSendName(helperName);
                        bean.setUnReadNums(0L);
                        bean.setMyUserCode(MainApplication.userInfo.getCode());
                        //客服code
                        bean.setSendCode("ZnZyZnp6WkN6R0xX");
                        // The bean is stored in a Bundle under "item", and that Bundle is put into
                        // the intent under "item" too, so the receiver must read a Bundle extra
                        // before taking the bean out.
                        mbundle0.putSerializable("item", bean);
                        intent66.putExtra("item", mbundle0);
                        startActivity(intent66);
                    } else {
                        intent = new Intent(this, LoginActivity.class);
                        startActivity(intent);
                        Toast.makeText(this, getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                    }

                } else {
                    // Logged-out users get a toast and the login screen through ActivityUtil
                    // instead of a direct startActivity.
                    showToast(getString(R.string.no_login), Toast.LENGTH_SHORT);
                    ActivityUtil.startActivity(UserCenterActivity.this, LoginActivity.class);
                }
                break;
            case R.id.land_sleep_music_layout://睡眠音乐
                startActivity(new Intent(this, SleepMusicActivity.class));
                break;
            case R.id.land_appliance_layout://我的法器
                if (UserInfo.isLogin()) {
                    startActivity(new Intent(this, MyApplianceActivity.class));
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                    Toast.makeText(this, getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                }
                break;
            // Only acts when logged in. When logged out, this row is hidden by refreshUserInfo and
            // a click does nothing.
            case R.id.nav_is_login://个人中心
                if (UserInfo.isLogin()) {
                    startActivity(new Intent(this, UserDataActivity.class));
                }
                break;
            case R.id.nav_un_login://登录
                startActivity(new Intent(this, LoginActivity.class));
                break;
            case R.id.title_img2://设置
            case R.id.land_setting_layout:
                startActivity(new Intent(this, SettingAcitvity.class));
                break;
            case R.id.message_img://消息
            case R.id.system_message_layout://系统消息
                if (UserInfo.isLogin()) {
                    startActivity(new Intent(this, SystemMessageActivity.class));
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                    Toast.makeText(this, getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.active_order_layout://活动订单
                // Order and heart-light screens open without a login check; their rows are shown
                // or hidden by showSwitchSet.
                startActivity(new Intent(this, OrderActivity.class));
                break;
            case R.id.heart_light_layout://我的心灯
                startActivity(new Intent(this, VirtualLightHomeActivity.class));
                break;
            case R.id.land_download_layout://下载更新
                // Permission, URL and Wi-Fi checks all happen inside downloadUpdate.
                downloadUpdate();
                break;
            case R.id.land_wallet_layout://我的钱包
                if (UserInfo.isLogin()) {
                    // Opens the wallet screen with typeId 0 in the extras.
                    startActivity(new Intent(this, TicketHomeActivity.class).putExtra("typeId",0));
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                    showToast(getString(R.string.no_login));
                }
                break;
        }
    }

    /**
     * The order matters: the layout must be set before ButterKnife.bind can find views, and bind
     * must come before initView and initData because both touch bound fields.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_user_centers_nianfo,false);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    /**
     * Unregisters from EventBus to match the register in initData. cancel(true) makes AsyncTask
     * call onCancelled instead of onPostExecute, so these results never write into fields that
     * unbind has just nulled. Only the task currently held in each field is cancelled.
     */
    @Override protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        if (upgradeTask != null) {
            upgradeTask.cancel(true);
            upgradeTask = null;
        }
        if (userInfoTask != null) {
            userInfoTask.cancel(true);
            userInfoTask = null;
        }
        if (prizeTask != null) {
            prizeTask.cancel(true);
            prizeTask = null;
        }
        if (bannerTask != null) {
            bannerTask.cancel(true);
            bannerTask = null;
        }
    }

    @Subscribe
    public void onEventMainThread(EventBusMessage eventMessage) {
        try {
            // Type 80 only redraws from the cached MainApplication.userInfo without a network
            // call. Types 301 and 329 fetch fresh user details.
            if (80 == eventMessage.getType()) {
                refreshUserInfo();
            }
            if (301 == eventMessage.getType()) {
                // Each fetch gets a new cached thread pool, and the handle overwrites any earlier
                // task without cancelling it.
                userInfoTask = new GetUserInfoAllPost().executeOnExecutor(Executors.newCachedThreadPool());
            }
            if (329 == eventMessage.getType()) {
                // Keeps the posted real name, which must be a String or the cast throws into the
                // catch. GetUserInfoAllPost copies it onto the freshly fetched user, because the
                // fetch replaces MainApplication.userInfo.
                realName = (String)eventMessage.getContent();
                userInfoTask = new GetUserInfoAllPost().executeOnExecutor(Executors.newCachedThreadPool());

            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * Back goes to SelectPropsActivity and finishes, returning true so the default back handling
     * is skipped. If starting the activity throws, control falls through to the default handling.
     */
    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            try {
                Intent intent1 = new Intent(this, SelectPropsActivity.class);
                startActivity(intent1);
                finish();
                return true;
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Depends on switchSetPresenter from initData. One try covers the whole method, so any
     * exception, for example a missing user field, skips every later step, including the reward
     * grid and the upgrade check.
     */
    @SuppressLint("SetTextI18n") private void refreshUserInfo() {
        try {
            switchSetPresenter.loadSwitchSet();
            if (UserInfo.isLogin()) {
                isLogin.setVisibility(View.VISIBLE);
                unLogin.setVisibility(View.GONE);
                text_name.setText(MainApplication.userInfo.getName());
                String birthday = MainApplication.userInfo.getBirthday();
                if (TextUtils.isEmpty(birthday)) {
                    mNavAge.setVisibility(View.GONE);
                } else {
                    // Age comes from DateUtil comparing today's date in DATE_PATTERN with the
                    // stored birthday, shown with the 岁 string suffix. An empty or null birthday
                    // hides the age view instead.
                    int myAge = DateUtil.getAge(DateUtil.getCurrentTime(DateUtil.DATE_PATTERN), birthday);
                    mNavAge.setText(myAge + getString(R.string.sui));
                    mNavAge.setVisibility(View.VISIBLE);
                }
                ImageLoadingManage.loadUserAvatar(user_Photo);
                lifoGongdezhiTv.setText(MainApplication.userInfo.getMerit() + "功德值");
                // Only an exact empty string shows the edit-signature prompt. A null signature
                // fails the equals test and is passed to setText as it is.
                if ("".equals(MainApplication.userInfo.getSignFaith())) {
                    text_message.setText(getString(R.string.click_for_edit_sign));
                } else {
                    text_message.setText(MainApplication.userInfo.getSignFaith());
                }
                boolean isMale = MainApplication.userInfo.isSex();
                user_sex.setBackgroundResource(SexUtil.getSexIcon(isMale));

            } else {
                isLogin.setVisibility(View.GONE);
                unLogin.setVisibility(View.VISIBLE);
                ImageLoadingManage.loadImage(this, R.drawable.default_face_img, noLoginImg,
                        new GlideCircleTransform(this));
            }
            // Both lists are rebuilt from scratch on each refresh, so repeated refreshes do not
            // pile up duplicate entries.
            propsList = new ArrayList<>();
            rewardTypes = new ArrayList<>();
            if (MainApplication.propsList.size() > 0) {
                for (int i = 0; i < MainApplication.propsList.size(); i++) {
                    if (MainApplication.propsList.get(i).getTypeId() == 900) {//获取奖励栏的礼品要求typeId=900
                        propsList.add(MainApplication.propsList.get(i));
                    }
                }
            }

            rewardTypeNames = getResources().getStringArray(R.array.reward_type);
            if (propsList.size() > 0) {
                rewardPlatformLayout.setVisibility(View.VISIBLE);
                for (int i = 0; i < propsList.size(); i++) {
                    RewardTypeBean rewardTypeBean = new RewardTypeBean();
                    rewardTypeBean.setDishName(propsList.get(i).getTitle());
                    // Price, picture URL and consume type come from the prop itself; only the
                    // local icon is cycled.
                    rewardTypeBean.setDrawable(rewardDrawables[i % rewardDrawables.length]);
                    rewardTypeBean.setPrice(propsList.get(i).getPrice());
                    rewardTypeBean.setPicUrl(propsList.get(i).getPicUrl());
                    rewardTypeBean.setConsumeTypeId(propsList.get(i).getConsumeTypeId());
                    rewardTypes.add(rewardTypeBean);
                }
                // A new adapter is created on each refresh. An item click opens the reward dialog
                // only for logged-in users and otherwise goes to login with a toast.
                rewardTypeAdapter = new RewardTypeAdapter(this, new ItemClickListener() {
                    @Override public void onItemClick(int position, Object data) {
                        if (UserInfo.isLogin()) {
                            showRewardDialog(position);
                        } else {
                            startActivity(new Intent(UserCenterActivity.this, LoginActivity.class));
                            Toast.makeText(UserCenterActivity.this, getString(R.string.no_login),
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                // Four rewards per row.
                recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
                recyclerView.setAdapter(rewardTypeAdapter);
                rewardTypeAdapter.refreshData(rewardTypes);
            } else {
                // With no qualifying props, the whole reward section is hidden.
                rewardPlatformLayout.setVisibility(View.GONE);
            }

            // Every refresh cancels the previous upgrade check, starts a new one and replaces the
            // prizeTask handle.
            if (prizeTask != null) {
                prizeTask.cancel(true);
            }
            prizeTask = new GetIsOpenGetPrize().executeOnExecutor(Executors.newCachedThreadPool());
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * Runs on each return to the screen, so coming back from login or profile editing refetches
     * user details and the wallet. The user-info result then triggers refreshUserInfo.
     */
    @Override public void onResume() {
        super.onResume();
        userInfoTask = new GetUserInfoAllPost().executeOnExecutor(Executors.newCachedThreadPool());
        capitalPayPresenter = new CapitalPayPresenter(this, this);
        capitalPayPresenter.getCapitalUser(); //钱包
    }

    @Override public void onStop() {
        super.onStop();
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE && data != null && data.getExtras() == null) {
        }
    }

    /**
     * Fetches the full user record. When nobody is logged in it still posts, with an empty code.
     */
    private class GetUserInfoAllPost extends AsyncTask<Void, Void, DtoUserDetail> {
        @Override protected DtoUserDetail doInBackground(Void... param) {
            String code = "";
            if (MainApplication.userInfo != null && MainApplication.userInfo.getCode() != null) {
                code = MainApplication.userInfo.getCode();
            }
            // An anonymous TypeToken subclass keeps the generic type so the JSON response can be
            // parsed into a DtoUserDetail.
            Type type = new TypeToken<DtoUserDetail>() {
            }.getType();
            DataHandle<DtoUserDetail> msg = new DataHandle<>(new DtoUserDetail()).appCallPost(
                    AppCallPost.GetUserInfoAll(code), type);
            return msg.getResult();
        }

        /**
         * The global user is replaced only when the response carries user info. A real name saved
         * from event 329 is reapplied on top, and the screen is then redrawn.
         */
        @Override protected void onPostExecute(DtoUserDetail model) {
            super.onPostExecute(model);
            if (model.getUserInfo() != null) {
                MainApplication.userInfo = model.getUserInfo();
                if (!TextUtils.isEmpty(realName)) {
                    MainApplication.userInfo.setRealName(realName);
                }
                refreshUserInfo();
            }
        }
    }

    /**
     * Fetches the switch settings for this install's channel and uses them only to decide the
     * upgrade row.
     */
    private class GetIsOpenGetPrize extends AsyncTask<Void, Void, SystemSwitchSetBean> {

        @Override protected SystemSwitchSetBean doInBackground(Void... voids) {
            try {
                // Falls back to the fy100000 channel value when ChannelUtil finds none.
                String channel = ChannelUtil.getChannel(UserCenterActivity.this, "fy100000");
                Type type = new TypeToken<SystemSwitchSetBean>() {
                }.getType();
                DataHandle<SystemSwitchSetBean> msg = new DataHandle<>(new SystemSwitchSetBean()).appCallPost(
                        AppCallPost.getUserSwitchSetV2(channel), type);
                return msg.getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            // Returns null after any failure, which makes onPostExecute leave the upgrade row as
            // it was.
            return null;
        }

        @Override protected void onPostExecute(SystemSwitchSetBean dto) {
            super.onPostExecute(dto);
            if (dto != null) {
                // Only an open flag of exactly 1 shows the row and records its URL and title. An
                // empty title falls back to the download_sqy string. Any other flag hides the row.
                if (dto.getIsOpenUpgrade() == 1) {
                    mLandDownLoadLayout.setVisibility(View.VISIBLE);
                    upgradeUrl = dto.getUpgradeUrl();
                    upgradeTitle = dto.getUpgradeTitle();
                    if (!upgradeTitle.isEmpty()) {
                        mUpgradeTitle.setText(upgradeTitle);
                    } else {
                        mUpgradeTitle.setText(getString(R.string.download_sqy));
                    }
                } else {
                    mLandDownLoadLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Called back by SystemSwitchSetPresenter after loadSwitchSet, which runs in initData and on
     * each refreshUserInfo. It scans the menu list for typeId 31, which controls the order row,
     * and typeId 42, which controls the heart-light row. Status 1 shows the row and hideLayout;
     * any other status hides only the row. Each entry is cast to DtoMenuStatusBean, and a failure
     * goes to ExCatch.
     */
    @Override public void showSwitchSet(boolean isSuccess, SystemSwitchSetBean bean, String msg) {
        try {
            if (bean != null && bean.getListMenu() != null) {
                for (int i = 0; i < bean.getListMenu().size(); i++) {
                    if (((DtoMenuStatusBean) bean.getListMenu().get(i)).getTypeId() == 31) {
                        if (((DtoMenuStatusBean) bean.getListMenu().get(i)).getStatus() == 1) {
                            activeOrderLayout.setVisibility(View.VISIBLE);
                            hideLayout.setVisibility(View.VISIBLE);
                        } else {
                            activeOrderLayout.setVisibility(View.GONE);
                        }
                    }
                    if (((DtoMenuStatusBean) bean.getListMenu().get(i)).getTypeId() == 42) {
                        if (((DtoMenuStatusBean) bean.getListMenu().get(i)).getStatus() == 1) {
                            heartLightLayout.setVisibility(View.VISIBLE);
                            hideLayout.setVisibility(View.VISIBLE);
                        } else {
                            heartLightLayout.setVisibility(View.GONE);
                        }
                    }
                }
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * Required by ICapitalPayV but left empty; of the capital callbacks, only onCapitalUserResult
     * updates the screen.
     */
    @Override
    public void onMeritOwnerResult(boolean isSuccess, String msg, MeritOwnerBean bean) {

    }

    @Override
    public void onCapitalActionResult(boolean isSuccess, String msg) {

    }

    @Override
    public void onCapitalPayResult(boolean isSuccess, String msg, CapitalPayResultBean identifier) {

    }

    /**
     * Loads the banner list for type 92 once per creation, started from initData.
     */
    private class GetBannerPost extends AsyncTask<Integer, Void, List<StudyBannerBean>> {

        @Override protected List<StudyBannerBean> doInBackground(Integer... para) {
            try {
                Type type = new TypeToken<List<StudyBannerBean>>() {
                }.getType();
                DataHandle<List<StudyBannerBean>> msg = new DataHandle<List<StudyBannerBean>>(
                        new ArrayList<StudyBannerBean>())
                        .appCallPost(AppCallPost.ListByType(92), type);
                msg.getAppcallJson();
                msg.getError();
                return msg.getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return null;
        }

        @Override protected void onPostExecute(List<StudyBannerBean> dto) {
            super.onPostExecute(dto);
            // A null or empty list leaves the carousel untouched. Otherwise the adapter and the
            // item count are passed together so the carousel knows how many pages to cycle.
            if (dto != null && dto.size() != 0) {
                try {
                    ScrollPagerAdapter pageAdapter = new ScrollPagerAdapter(UserCenterActivity.this,
                            dto);
                    carouselFigureView.setCarouselFigureView(pageAdapter, dto.size());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    //=================================================================================
    private void initData() {
        try {
            // Paired with the unregister in onDestroy. One try covers the whole method, so a
            // failure here skips everything after it, including the banner fetch.
            EventBus.getDefault().register(this);
            appAutoUpdate = new AutoUpdate(this);
            // Must be created before any refreshUserInfo call, since that method reloads switches
            // through this presenter.
            switchSetPresenter = new SystemSwitchSetPresenter(this, this);
            switchSetPresenter.loadSwitchSet();
            carouselFigureView.setViewPagerSpeed(200);
            // Restores the last prop choice. 0, also the value when nothing is stored, highlights
            // nianzhu; any stored value other than 0, 1 or 2 leaves all three layouts with their
            // layout-defined backgrounds.
            propId = SpUtil.getInt(this, "prop_id", 0);
            if (propId == 0) {
                nianzhuLayout.setBackgroundResource(R.drawable.shape_fba113_8);
                muyuLayout.setBackgroundResource(R.drawable.shape_e7e7e7_8);
                xiangLayout.setBackgroundResource(R.drawable.shape_e7e7e7_8);
            } else if (propId == PROP_MUYU) {

                nianzhuLayout.setBackgroundResource(R.drawable.shape_e7e7e7_8);
                muyuLayout.setBackgroundResource(R.drawable.shape_fba113_8);
                xiangLayout.setBackgroundResource(R.drawable.shape_e7e7e7_8);
            } else if (propId == PROP_XIANG) {
                nianzhuLayout.setBackgroundResource(R.drawable.shape_e7e7e7_8);
                muyuLayout.setBackgroundResource(R.drawable.shape_e7e7e7_8);
                xiangLayout.setBackgroundResource(R.drawable.shape_fba113_8);
            }

            // The handle is kept so onDestroy can cancel the fetch if the screen closes first.
            bannerTask = new GetBannerPost().executeOnExecutor(Executors.newCachedThreadPool());
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    private void initView() {
        // Starts the optional elements hidden; later server results, menu switches and login state
        // decide what becomes visible.
        mLandDownLoadLayout.setVisibility(View.GONE);
        titleRightBg.setVisibility(View.GONE);
        isLogin.setVisibility(View.GONE);
        mRedTipView.setVisibility(View.GONE);
        mChatTipView.setVisibility(View.GONE);

        mTitleName.setText(getString(R.string.user_center));
        mTitleImg1.setVisibility(View.GONE);
        // Only the second title icon keeps an image; the other title parts and the back arrow are
        // hidden.
        mTitleImg2.setImageResource(R.drawable.addwork_setting);
        mTitleText1.setVisibility(View.GONE);
        mTitleView.setVisibility(View.GONE);
        mTitleBack.setVisibility(View.GONE);

        titleName1.setText(getString(R.string.my));
        // -1 is MATCH_PARENT for the width, and the height is the measured status bar height, so
        // the spacer exactly covers the status bar area.
        statusBarFix.setLayoutParams(new LinearLayout.LayoutParams(-1, Common.getStatusBarHeight(this)));

        getIntent();
    }
}
