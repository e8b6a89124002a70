/*
 * Shows the user centre screen and keeps it in step with the logged-in user held in the static
 * MainApplication.userInfo. onCreateView picks one of four layouts by app package and binds it,
 * onViewCreated sets title defaults and registers for EventBus messages, and onResume starts a
 * user-detail fetch plus a balance request. Background AsyncTasks fetch the login state, user
 * detail, banners and switch settings, and update views when they finish. The login check and
 * user-detail tasks end in refreshUserInfo, which repaints the header and reward grid and starts
 * the banner and switch tasks. The switch task stores the upgrade URL that downloadUpgrade later
 * downloads.
 */
package britenex.buddha.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.activity.CommonWebActivity;
import britenex.buddha.activity.DataStatisticsActivity;
import britenex.buddha.activity.MyApplianceActivity;
import britenex.buddha.activity.OrderActivity;
import britenex.buddha.activity.SafetySettingAcitvity;
import britenex.buddha.activity.SettingAcitvity;
import britenex.buddha.activity.UserDataActivity;
import britenex.buddha.activity.WebViewActivity;
import britenex.buddha.adapter.RewardTypeAdapter;
import britenex.buddha.address.AddressManagementActivity;
import britenex.buddha.appCenter.AppCall;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.appCenter.User;
import britenex.buddha.base.BaseFragment;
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
import britenex.buddha.view.RedDotTextView;
import britenex.buddha.view.carouselfigure.view.CarouselFigureView;
import britenex.buddha.xuefo.adapter.ScrollPagerAdapter;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 用户中心
 */
public class UserCenterNewFragment extends BaseFragment implements ICapitalPayV,ISystemSwitchSetV {

    /**
     * Only onActivityResult compares against this code, and there it is paired with a non-null
     * Intent check.
     */
    public final static int REQUEST_CODE = 111;
    public static final int MODE_FIRST = 1;
    public static final int MODE_SECOND = 2;

    /**
     * Both values are copied into the ChatMessageBean built on an online_img click, as the face
     * image code and the sender name of the conversation it opens.
     */
    private String faceImagePath = "/Media/user/a3cf2f1e4f7c41c0bdf3dfbbf7e083a9.jpg";
    private String defaultSendName = "小帮手";

    /**已登录*/
    @Bind(R.id.nav_is_login)
    LinearLayout isLogin;
    /**未登录*/
    @Bind(R.id.nav_un_login)
    LinearLayout unLogin;
    /**性别*/
    @Bind(R.id.nav_sex)
    View user_sex;
    /**用户个性签名*/
    @Bind(R.id.nav_message)
    TextView text_message;
    /**用户名*/
    @Bind(R.id.nav_user_name)
    TextView text_name;
    /**用户头像*/
    @Bind(R.id.nav_userPhoto)
    ImageView user_Photo;
    /**右侧界面背景图*/
    @Bind(R.id.title_right_bg)
    ImageView titleRightBg;
    @Bind(R.id.relative_layout)
    RelativeLayout relativeLayout;
    @Bind(R.id.title_back)
    ImageView mTitleBack;
    @Bind(R.id.title_name)
    TextView mTitleName;
    @Bind(R.id.title_img1)
    ImageView mTitleImg1;
    /**设置按钮*/
    @Bind(R.id.title_img2)
    ImageView mTitleImg2;
    @Bind(R.id.title_text1)
    TextView mTitleText1;
    @Bind(R.id.title_view)
    View mTitleView;
    @Bind(R.id.main_dynamic_message_tip)
    View mRedTipView;
    @Bind(R.id.nav_age)
    TextView mNavAge;
    /**
     * The type must match the cast in the binder, which expects a RedDotTextView at
     * main_chatmessagered.
     */
    @Bind(R.id.main_chatmessagered)
    RedDotTextView mChatTipView;
    @Bind(R.id.land_wallet_layout)
    RelativeLayout mLandWalletLayout;
    @Bind(R.id.land_download_layout)
    RelativeLayout mLandDownLoadLayout;
    @Bind(R.id.no_login_img)
    ImageView noLoginImg;
    @Bind(R.id.upgrade_title)
    TextView mUpgradeTitle;
    @Bind(R.id.my_wallet_tv)
    TextView myWalletTv;
    @Bind(R.id.lifo_gongdezhi_tv)
    TextView lifoGongdezhiTv;
    @Bind(R.id.hide_layout)
    LinearLayout hideLayout;
    @Bind(R.id.active_order_layout)
    RelativeLayout activeOrderLayout;
    @Bind(R.id.heart_light_layout)
    RelativeLayout heartLightLayout;
    @Bind(R.id.status_bar_fix)
    View statusBarFix;
    @Bind(R.id.main_chatmessagered2)
    RedDotTextView mainChatmessagered2;
    @Bind(R.id.user_center_top)
    LinearLayout userCenterTop;
    @Bind(R.id.nav_login_reg)
    LinearLayout navLoginReg;
    @Bind(R.id.nav_city_ico)
    ImageView navCityIco;
    @Bind(R.id.nav_city)
    TextView navCity;
    @Bind(R.id.nav_user_qrcode)
    ImageView navUserQrcode;
    @Bind(R.id.coupon)
    ImageView coupon;
    @Bind(R.id.my_wallet_slide_right_img)
    ImageView myWalletSlideRightImg;
    @Bind(R.id.merit_value_img)
    ImageView meritValueImg;
    @Bind(R.id.lifo_gongdezhi_slide_right_img)
    ImageView lifoGongdezhiSlideRightImg;
    @Bind(R.id.merit_value_layout)
    RelativeLayout meritValueLayout;
    @Bind(R.id.land_invited_iv)
    ImageView landInvitedIv;
    @Bind(R.id.land_invited_type)
    TextView landInvitedType;
    @Bind(R.id.land_invited_layout)
    RelativeLayout landInvitedLayout;
    @Bind(R.id.land_authentication_iv)
    ImageView landAuthenticationIv;
    @Bind(R.id.land_authentication_type)
    TextView landAuthenticationType;
    @Bind(R.id.land_authentication_layout)
    RelativeLayout landAuthenticationLayout;
    @Bind(R.id.land_chat_iv)
    ImageView landChatIv;
    @Bind(R.id.land_chat_type)
    TextView landChatType;
    @Bind(R.id.land_address_layout)
    RelativeLayout landAddressLayout;
    @Bind(R.id.about_iv)
    ImageView aboutIv;
    @Bind(R.id.land_about_layout)
    RelativeLayout landAboutLayout;
    @Bind(R.id.online_iv)
    ImageView onlineIv;
    @Bind(R.id.online_img)
    RelativeLayout onlineImg;
    @Bind(R.id.setting_iv)
    ImageView settingIv;
    @Bind(R.id.land_setting_layout)
    RelativeLayout landSettingLayout;
    @Bind(R.id.gdrs_commom_user)
    LinearLayout gdrsCommomUser;
    @Bind(R.id.land_download_inditor)
    ImageView landDownloadInditor;
    private static final String logTag = "UserCenterFragment";
    /**
     * These five are looked up by hand in initHeaderViews, which only runs for the muyu and jishu
     * layouts. For the other two layouts they stay null, which is why refreshUserInfo tests
     * rewardPlatformLayout for null before touching the reward views.
     */
    private RecyclerView rewardRecyclerView;
    private LinearLayout rewardPlatformLayout;
    private RelativeLayout dataStatisticsLayout;
    private LinearLayout bannerLayout;
    private int[] rewardDrawables = {R.drawable.steamed_bread, R.drawable.preserved_mustard, R.drawable.plain_noodle, R.drawable.two_dishes_and_a_soup};
    private String[] rewardTypeNames;
    private List<RewardTypeBean> rewardTypeBeans;
    private RewardTypeAdapter rewardTypeAdapter;
    private List<DtoPropsBean> rewardProps;
    private CarouselFigureView carouselView;
    public AutoUpdate autoUpdate;
    /**
     * Starts empty and is set only by the switch task when its upgrade switch is 1.
     * downloadUpgrade ignores taps while it is empty, so the download row does nothing until that
     * task has reported.
     */
    private String upgradeUrl = "";
    /**
     * Created on the first Wi-Fi download and kept, so later taps reuse it and check its
     * isDownloading flag instead of starting another download.
     */
    private AutoUpdate downloadUpdater;
    private String upgradeTitle = "";
    private ReleaseAnimalDialog releaseAnimalDialog;
    /**
     * Created in initData. refreshUserInfo calls it first, so a repaint before initData has run
     * throws there, and the catch skips the whole repaint.
     */
    private SystemSwitchSetPresenter switchSetPresenter;


    /**
     * Looks up the header views that only the muyu and jishu layouts carry and wires their rows.
     * onCreateView calls it for those two layouts only, before ButterKnife.bind. The carousel
     * speed is set once here; the banner task later supplies only the pages.
     */
    private void initHeaderViews(View view) {
        rewardRecyclerView = view.findViewById(R.id.recycler_view);
        rewardPlatformLayout = view.findViewById(R.id.reward_platform_layout);
        dataStatisticsLayout = view.findViewById(R.id.data_statistics_layout);
        carouselView = view.findViewById(R.id.carousel_figure_view);
        bannerLayout = view.findViewById(R.id.banner_layout);
        carouselView.setViewPagerSpeed(200);
        view.findViewById(R.id.land_appliance_layout).setOnClickListener(this::onApplianceClick);
        view.findViewById(R.id.land_sleep_music_layout).setOnClickListener(this::onSleepMusicClick);

        dataStatisticsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getContext(), DataStatisticsActivity.class));
            }
        });
    }

    /**
     * 我的设备
     *
     * @param view 视图
     */
    private void onApplianceClick(View view) {
        // Login gate used across this screen: a logged-out user is sent to LoginActivity with a
        // short no_login toast instead of to the target screen.
        if (UserInfo.isLogin()) {
            startActivity(new Intent(getContext(), MyApplianceActivity.class));
        } else {
            startActivity(new Intent(getContext(), LoginActivity.class));
            Toast.makeText(getContext(), getString(R.string.no_login), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 睡眠音乐
     *
     * @param view 视图
     */
    private void onSleepMusicClick(View view) {
        startActivity(new Intent(getContext(), SleepMusicActivity.class));
    }

    /**
     * 下载升级
     */
    private void downloadUpgrade() {
        // The storage permission request comes first, and the rest runs in its callback. A refusal
        // ends it, an empty upgradeUrl ends it, and off Wi-Fi the user only gets the
        // please-connect toast. On Wi-Fi the first tap creates downloadUpdater and starts the
        // download; later taps reuse that instance. Failures inside the callback go to ExCatch,
        // while a failure raising the request itself is only printed.
        try {
            GCPermission.getInstance().requestPermissions(UserCenterNewFragment.this.getActivity(), new GCPermissionCall() {
                @Override
                public void onResult(boolean isPermission) {
                    try {
                        if (!isPermission)
                            return;
                        if (!upgradeUrl.isEmpty()) {
                            if (Common.getNetworkType(UserCenterNewFragment.this.getContext()) == Common.NETWORK_WIFI) {
                                if (downloadUpdater == null) {
                                    downloadUpdater = new AutoUpdate(UserCenterNewFragment.this.getActivity());
                                    downloadUpdater.download(upgradeUrl);
                                } else {
                                    // A tap during a running download starts nothing new, yet the
                                    // downloading toast below still appears.
                                    if (!downloadUpdater.isDownloading) {
                                        downloadUpdater.download(upgradeUrl);
                                    }
                                }
                                showToast(getString(R.string.downloading_and_wait));
                            } else {
                                showToast(getString(R.string.please_connect_wifi));
                            }
                        }
                    } catch (Exception ex) {
                        ExCatch.handle(ex);
                    }
                }
            }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Passes the whole reward list plus the tapped position so the dialog opens on that item; each
     * tap builds a new dialog.
     */
    private void showReleaseDialog(int position) {
        releaseAnimalDialog = new ReleaseAnimalDialog(getContext(), rewardTypeBeans, null, position, "");
        releaseAnimalDialog.show();
    }

    /**
     * 刷新用户信息
     */

    @SuppressLint("SetTextI18n")
    private void refreshUserInfo() {
        try {
            // Runs on every repaint, so showSwitchSet re-applies the menu switches after each
            // refresh.
            switchSetPresenter.loadSwitchSet();
            // A new banner fetch starts on each refresh without cancelling the previous one, each
            // on its own cached thread pool.
            bannerTask = new GetBannerPost().executeOnExecutor(Executors.newCachedThreadPool());
            if (UserInfo.isLogin()) {
                isLogin.setVisibility(View.VISIBLE);
                unLogin.setVisibility(View.GONE);

                text_name.setText(MainApplication.userInfo.getName());

                String birthday = MainApplication.userInfo.getBirthday();
                if (TextUtils.isEmpty(birthday)) {
                    mNavAge.setVisibility(View.GONE);
                } else {
                    // Age is computed from today's date, formatted with DATE_PATTERN, and the
                    // stored birthday. The number is followed by the sui string, so an age of 30
                    // shows as 30 plus that suffix.
                    int age = DateUtil.getAge(DateUtil.formatNow(DateUtil.DATE_PATTERN), birthday);
                    mNavAge.setText(age + getString(R.string.sui));
                    mNavAge.setVisibility(View.VISIBLE);
                }

                ImageLoadingManage.loadUserAvatar(user_Photo);

                // The merit value gets a fixed literal suffix rather than a string resource, so it
                // does not follow the app's locale.
                lifoGongdezhiTv.setText(MainApplication.userInfo.getMerit() + "功德值");
                // Only an exactly empty signature gets the edit prompt; a null signature falls to
                // the else branch and is passed to setText as is.
                if ("".equals(MainApplication.userInfo.getSignFaith())) {
                    text_message.setText(getString(R.string.click_for_edit_sign));
                } else {
                    text_message.setText(MainApplication.userInfo.getSignFaith());
                }
                user_sex.setBackgroundResource(SexUtil.getSexIcon(MainApplication.userInfo.isSex()));
            } else {
                isLogin.setVisibility(View.GONE);
                unLogin.setVisibility(View.VISIBLE);
                // When logged out, the default face drawable is loaded into noLoginImg, cropped to
                // a circle.
                ImageLoadingManage.loadImage(this.getContext(), R.drawable.default_face_img, noLoginImg, new GlideCircleTransform(this.getContext()));
            }
            // Both lists are rebuilt from the static MainApplication.propsList on each refresh,
            // keeping only props with type id 900. For type ids 900, 5, 900 the loop keeps two
            // props, so the grid gets two beans drawn with steamed_bread and preserved_mustard. An
            // empty propsList skips the loop and reaches the hiding branch below.
            rewardProps = new ArrayList<DtoPropsBean>();
            rewardTypeBeans = new ArrayList<RewardTypeBean>();

            if (MainApplication.propsList.size() > 0)
                for (int i = 0; i < MainApplication.propsList.size(); i++) {
                    if (MainApplication.propsList.get(i).getTypeId() == 900) {
                        rewardProps.add(MainApplication.propsList.get(i));
                    }
                }

            rewardTypeNames = getResources().getStringArray(R.array.reward_type);
            // The four rewardDrawables entries repeat past the fourth such prop. With none, the
            // whole reward block is hidden.
            if (rewardPlatformLayout != null && rewardProps.size() > 0) {
                rewardPlatformLayout.setVisibility(View.VISIBLE);
                for (int i = 0; i < rewardProps.size(); i++) {
                    RewardTypeBean rewardTypeBean = new RewardTypeBean();
                    rewardTypeBean.setDishName(rewardProps.get(i).getTitle());
                    rewardTypeBean.setDrawable(rewardDrawables[i % rewardDrawables.length]);
                    rewardTypeBean.setPrice(rewardProps.get(i).getPrice());
                    rewardTypeBean.setPicUrl(rewardProps.get(i).getPicUrl());
                    rewardTypeBean.setConsumeTypeId(rewardProps.get(i).getConsumeTypeId());
                    rewardTypeBeans.add(rewardTypeBean);
                }

                // A new adapter is created per refresh. Its click handler opens the reward dialog
                // at the tapped position for a logged-in user and the login screen otherwise.
                rewardTypeAdapter = new RewardTypeAdapter(this.getContext(), new ItemClickListener() {
                    @Override
                    public void onItemClick(int position, Object object) {
                        if (UserInfo.isLogin()) {
                            showReleaseDialog(position);
                        } else {
                            startActivity(new Intent(getContext(), LoginActivity.class));
                            Toast.makeText(getContext(), getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                // Four columns, so eight reward props fill two rows.
                rewardRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
                rewardRecyclerView.setAdapter(rewardTypeAdapter);
                rewardTypeAdapter.refreshData(rewardTypeBeans);
            } else if (rewardPlatformLayout != null) {
                rewardPlatformLayout.setVisibility(View.GONE);
            }

            // The previous switch fetch is cancelled before a new one starts. A cancelled
            // AsyncTask does not run onPostExecute, so an older result cannot overwrite the newer
            // one.
            if (prizeTask != null) {
                prizeTask.cancel(true);
            }
            prizeTask = new GetIsOpenGetPrize().executeOnExecutor(Executors.newCachedThreadPool());
        } catch (Exception ex) {
            ExCatch.handle(ex);
        }
    }

    private void initData() {
        try {
            // EventBus rejects registering the same subscriber twice, so this must run once per
            // view. The unregister in onDestroyView balances it before onViewCreated runs again
            // for the next view.
            EventBus.getDefault().register(this);
            autoUpdate = new AutoUpdate(getActivity());
            switchSetPresenter = new SystemSwitchSetPresenter(getContext(), this);
            // The presenter holds this fragment as its ISystemSwitchSetV, and the showSwitchSet
            // method below applies the result to the order and light rows.
            switchSetPresenter.loadSwitchSet();
        } catch (Exception ex) {
            ExCatch.handle(ex);
        }
    }

    /**
     * Sets the state shown before any data arrives. The download row, right background image,
     * logged-in block and both red tips start hidden. The title bar keeps only its name text and
     * the settings image in title_img2.
     */
    private void initView() {

        mLandDownLoadLayout.setVisibility(View.GONE);
        titleRightBg.setVisibility(View.GONE);
        isLogin.setVisibility(View.GONE);
        mRedTipView.setVisibility(View.GONE);
        mLandDownLoadLayout.setVisibility(View.GONE);
        mChatTipView.setVisibility(View.GONE);

        mTitleName.setText(getString(R.string.user_center));
        mTitleImg1.setVisibility(View.GONE);
        mTitleImg2.setImageResource(R.drawable.addwork_setting);
        mTitleText1.setVisibility(View.GONE);
        mTitleView.setVisibility(View.GONE);
        mTitleBack.setVisibility(View.GONE);
    }

    private AsyncTask<Integer, Void, List<StudyBannerBean>> bannerTask;

    /**
     * The balance view is checked for null because this result can arrive after onDestroyView has
     * unbound the views. The available amount is divided by 100 before the 券 suffix is appended,
     * and a failed request leaves the old text.
     */
    @Override
    public void onCapitalUserResult(boolean isSuccess, String msg, CapitalUserBean result) {
        if (isSuccess) {
            if (myWalletTv != null) {
                myWalletTv.setText(result.getAvailableMoney() / 100 + "券");
            }
        }
    }

    /**
     * Required by ICapitalPayV; this screen uses only the user balance, so the other results are
     * ignored.
     */
    @Override
    public void onMeritOwnerResult(boolean isSuccess, String msg, MeritOwnerBean result) {

    }

    @Override
    public void onCapitalActionResult(boolean isSuccess, String msg) {

    }

    @Override
    public void onCapitalPayResult(boolean isSuccess, String msg, CapitalPayResultBean capitalPayResultBean) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE && data != null) {
            if (data.getExtras() == null) {
            }
        }
    }

    /**
     * The id list must match the views that the binder gives a listener, since only those clicks
     * reach this method. Wallet, invite, safety settings, address, merit and online chat require a
     * login. About, settings, orders, light, download and the logged-out header do not. A tap on
     * the logged-in header does nothing when the user is not logged in.
     */
    @OnClick({R.id.active_order_layout, R.id.heart_light_layout, R.id.land_about_layout, R.id.land_address_layout, R.id.land_authentication_layout, R.id.land_download_layout, R.id.land_invited_layout, R.id.land_setting_layout, R.id.land_wallet_layout, R.id.merit_value_layout, R.id.nav_is_login, R.id.nav_un_login, R.id.online_img, R.id.title_img2})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.land_wallet_layout:
                if (UserInfo.isLogin()) {
                    startActivity(new Intent(getContext(), TicketHomeActivity.class).putExtra("typeId", 0));
                } else {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    showToast(getString(R.string.no_login));
                }
                break;
            case R.id.land_invited_layout:
                if (!UserInfo.isLogin()) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    Toast.makeText(getContext(), getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                    return;
                }
                // The first matching package check picks the invite base URL, falling back to
                // INVITE_URL, and the user's code is URL-encoded and appended. replace then turns
                // every occurrence of p= in the whole URL into p= followed by the package
                // parameter. A URL without p= is left unchanged.
                String inviteUrl = (PackageJudgeUtil.isPrimaryInviteApp(getContext()) ? (HttpConstant.INVITE_URL_PRIMARY + URLEncoder.encode(MainApplication.userInfo.getCode())):
                        PackageJudgeUtil.isYuanApp(getContext()) ?HttpConstant.INVITE_URL_YUAN + URLEncoder.encode(MainApplication.userInfo.getCode()):
                                PackageJudgeUtil.isMuyuApp(getContext()) ? HttpConstant.INVITE_URL_MUYU + URLEncoder.encode(MainApplication.userInfo.getCode()):
                                        PackageJudgeUtil.isJishuApp(getContext())?HttpConstant.INVITE_URL_JISHU + URLEncoder.encode(MainApplication.userInfo.getCode()):
                                                PackageJudgeUtil.isSecondaryInviteApp(getContext()) ? HttpConstant.INVITE_URL_SECONDARY + URLEncoder.encode(MainApplication.userInfo.getCode()):
                                                        HttpConstant.INVITE_URL + URLEncoder.encode(MainApplication.userInfo.getCode())).replace("p=", "p=" + PackageJudgeUtil.getPackageParam(getContext()));

                CommonWebActivity.start(getContext(), getString(R.string.invited_friends), inviteUrl, inviteUrl, false, false, 24);
                break;
            case R.id.land_authentication_layout:  //安全设置
                if (!UserInfo.isLogin()) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    Toast.makeText(getContext(), getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                    return;
                }
                startActivity(new Intent(getContext(), SafetySettingAcitvity.class));
                break;
            case R.id.land_address_layout:   //地址管理
                if (!UserInfo.isLogin()) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    Toast.makeText(getContext(), getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                    return;
                }
                startActivity(new Intent(getContext(), AddressManagementActivity.class));
                break;
            case R.id.land_about_layout:
                startActivity(new Intent(getContext(), WebViewActivity.class).putExtra("protocolType", 8));
                break;
            case R.id.title_img2:
                startActivity(new Intent(getContext(), SettingAcitvity.class));
                break;
            case R.id.land_setting_layout://设置
                startActivity(new Intent(getActivity(), SettingAcitvity.class));
                break;
            // Rechecks login even though refreshUserInfo shows this block only when logged in, so
            // a stale tap after logout does nothing.
            case R.id.nav_is_login:
                if (UserInfo.isLogin()) {
                    startActivity(new Intent(getContext(), UserDataActivity.class));
                }
                break;
            case R.id.nav_un_login:
                startActivity(new Intent(getContext(), LoginActivity.class));
                break;
            case R.id.land_download_layout:
                downloadUpgrade();
                break;
            case R.id.active_order_layout:
                startActivity(new Intent(getContext(),OrderActivity.class));
                break;
            case R.id.heart_light_layout:
                startActivity(new Intent(getContext(),VirtualLightHomeActivity.class));
                break;
            case R.id.merit_value_layout://功德值
                if (UserInfo.isLogin()) {
                    startActivity(new Intent(getContext(), MeritNewActivity.class));
                } else {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }
                break;
            // Builds the conversation to open in ChatP2PActivity: the fixed face path and sender
            // name, zero unread, the user's own code and a fixed send code. The bean goes into a
            // Bundle under item, and that Bundle goes into the Intent under item as well, so the
            // receiver must read the Bundle first.
            case R.id.online_img:
                if (UserInfo.isLogin()) {
                    if (UserInfo.isLogin()) {
                        intent = new Intent(getContext(), ChatP2PActivity.class);
                        Bundle bundle = new Bundle();
                        ChatMessageBean bean = new ChatMessageBean();
                        bean.setFaceImageCode(faceImagePath);
                        bean.setSendName(defaultSendName);
                        bean.setUnReadNums(0L);
                        bean.setMyUserCode(MainApplication.userInfo.getCode());
                        bean.setSendCode("ZnZyZnp6WkN6R0xX");
                        bundle.putSerializable("item", bean);
                        intent.putExtra("item", bundle);
                        startActivity(intent);
                    } else {
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                        Toast.makeText(getContext(), getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                    }
                    break;
                } else {
                    showToast(getString(R.string.no_login), Toast.LENGTH_SHORT);
                    ActivityUtil.startActivity(this.getContext(), LoginActivity.class);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Chooses the layout by package, checking yuan first, then muyu, then jishu, and using the
     * default layout otherwise; only muyu and jishu get initHeaderViews. Inflating with a null
     * parent means the root's layout_ attributes are not applied. Binding follows inflation, and
     * the binder needs every bound id in whichever layout is chosen.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = null;
        if (PackageJudgeUtil.isYuanApp(getContext())) {
            rootView = View.inflate(getContext(), R.layout.fragment_user_centers_yuan, null);
        } else if (PackageJudgeUtil.isMuyuApp(getContext())) {
            rootView = View.inflate(getContext(), R.layout.fragment_user_centers_muyu, null);
            initHeaderViews(rootView);
        } else if (PackageJudgeUtil.isJishuApp(getContext())) {
            rootView = View.inflate(getContext(), R.layout.fragment_user_centers_jishu, null);
            initHeaderViews(rootView);
        } else {
            rootView = View.inflate(getContext(), R.layout.fragment_user_centers, null);
        }
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * ButterKnife.unbind nulls the bound fields, and unregistering from EventBus balances
     * initData. The login check, user-detail and switch tasks are cancelled and cleared so their
     * onPostExecute does not run against the unbound views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);

        if (loginCheckTask != null) {
            loginCheckTask.cancel(true);
            loginCheckTask = null;
        }
        if (userDetailTask != null) {
            userDetailTask.cancel(true);
            userDetailTask = null;
        }
        if (prizeTask != null) {
            prizeTask.cancel(true);
            prizeTask = null;
        }
    }

    /**
     * Each field holds only the latest task of its kind. Starting a new one overwrites the
     * reference, so onDestroyView can cancel only the newest.
     */
    private AsyncTask<String, String, Integer> loginCheckTask;
    private AsyncTask<Void, Void, DtoUserDetail> userDetailTask;
    private AsyncTask prizeTask;

    @Subscribe
    public void onEventMainThread(EventBusMessage event) {
        try {
            if (80 == event.getType())
            {
                refreshUserInfo();
            }
            if (301 == event.getType()) {
                userDetailTask = new GetUserInfoAllPost().executeOnExecutor(Executors.newCachedThreadPool());
            }
            if (329 == event.getType()) {
                // The content is cast to String, so a 329 event must carry a String. The value
                // stays in realName and is applied after every later user-detail fetch too, since
                // nothing here resets it.
                realName = (String) event.getContent();
                userDetailTask = new GetUserInfoAllPost().executeOnExecutor(Executors.newCachedThreadPool());
            }
        } catch (Exception ex) {
            ExCatch.handle(ex);
        }

    }

    /**
     * Empty means no override; any other value replaces the server's real name in
     * MainApplication.userInfo after each fetch.
     */
    private String realName = "";

    /**
     * 登录判断
     */
    private class Logined extends AsyncTask<String, String, Integer> {

        /**
         * Returns 0 when offline, on any exception, when User.Logined returns null, or when the
         * returned Error is not exactly empty. Returns 10001 only when that Error is the empty
         * string.
         */
        @Override
        protected Integer doInBackground(String... strings) {
            try {
                if (!Common.isNetworkAvailable(getContext())) {
                    return 0;
                }
                AppCall ac = User.Logined();
                if (ac != null && "".equals(ac.Error)) {
                    Gson gson = new Gson();
                    String json = gson.toJson(ac.Result);
                    return 10001;
                }
            } catch (Exception mex) {
                mex.printStackTrace();
            }
            return 0;
        }

        /**
         * On 10001 a user-detail fetch starts. Either way the screen repaints at once from the
         * current user info, and a fetch that returns user info repaints again when it finishes.
         */
        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            if (10001 == result)//已登录
            {
                userDetailTask = new GetUserInfoAllPost().executeOnExecutor(Executors.newCachedThreadPool());
            }
            refreshUserInfo();
        }
    }

    /**
     * Each time a hidden fragment is shown again, this starts a login check that ends in
     * refreshUserInfo; hiding does nothing.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {

            loginCheckTask = new Logined().executeOnExecutor(Executors.newCachedThreadPool());
        }
    }

    private class GetUserInfoAllPost extends AsyncTask<Void, Void, DtoUserDetail> {

        /**
         * Sends an empty user code when there is no user info or code, and returns whatever the
         * DataHandle result holds for the GetUserInfoAll call.
         */
        @Override
        protected DtoUserDetail doInBackground(Void... voids) {
            String userCode = "";
            if (MainApplication.userInfo != null && MainApplication.userInfo.getCode() != null) {
                userCode = MainApplication.userInfo.getCode();
            }
            DataHandle<DtoUserDetail> h = new DataHandle<>(new DtoUserDetail()).appCallPost(AppCallPost.GetUserInfoAll(userCode), new TypeToken<DtoUserDetail>() {
            }.getType());
            return h.getResult();
        }

        /**
         * A response with user info replaces the static MainApplication.userInfo, so readers
         * elsewhere see the new object. A stored realName then overrides its real name before the
         * repaint. Without user info nothing changes and no repaint happens.
         */
        @Override
        protected void onPostExecute(DtoUserDetail dtoUserDetail) {
            super.onPostExecute(dtoUserDetail);
            if (dtoUserDetail.getUserInfo() != null) {
                MainApplication.userInfo = dtoUserDetail.getUserInfo();
                if (!TextUtils.isEmpty(realName)) {
                    MainApplication.userInfo.setRealName(realName);
                }
                refreshUserInfo();
            }
        }
    }

    /**
     * Every resume starts a user-detail fetch and creates a new CapitalPayPresenter, whose balance
     * result comes back through onCapitalUserResult.
     */
    @Override
    public void onResume() {
        super.onResume();
        userDetailTask = new GetUserInfoAllPost().executeOnExecutor(Executors.newCachedThreadPool());
        capitalPayPresenter = new CapitalPayPresenter(getActivity(), this);
        capitalPayPresenter.getCapitalUser();
    }
    private CapitalPayPresenter capitalPayPresenter;

    /**
     * Despite its name, this task fetches the user switch settings for the app channel and uses
     * only the upgrade fields. A null result, including the one returned after an exception,
     * leaves the download row as it is. An isOpenUpgrade of 1 shows the row and stores the URL and
     * title for downloadUpgrade; any other value hides it.
     */
    private class GetIsOpenGetPrize extends AsyncTask<Void, Void, SystemSwitchSetBean> {

        @Override
        protected SystemSwitchSetBean doInBackground(Void... voids) {
            try {
                String channelId = ChannelUtil.getChannel(getActivity(), "fy100000");
                DataHandle<SystemSwitchSetBean> h = new DataHandle<>(new SystemSwitchSetBean()).appCallPost(AppCallPost.getUserSwitchSetV2(channelId), new TypeToken<SystemSwitchSetBean>() {
                }.getType());
                return h.getResult();
            } catch (Exception mex) {
                ExCatch.handle(mex);
            }
            return null;
        }

        @Override
        protected void onPostExecute(SystemSwitchSetBean systemSwitchSetBean) {
            super.onPostExecute(systemSwitchSetBean);
            if (systemSwitchSetBean != null) {
                if (systemSwitchSetBean.getIsOpenUpgrade() == 1) {
                    mLandDownLoadLayout.setVisibility(View.VISIBLE);
                    upgradeUrl = systemSwitchSetBean.getUpgradeUrl();
                    upgradeTitle = systemSwitchSetBean.getUpgradeTitle();
                    // An empty title falls back to the download_sqy string.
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

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * initView runs before initData, so the default visibilities are in place before the first
     * switch result or event can change them.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        initView();
        initData();
    }


    /**
     * Fetches the banner list by a fixed type id and returns null after any exception.
     * onPostExecute hides the banner block for a null or empty list, or once the fragment has no
     * context. Otherwise it shows the block and hands the pages and their count to the carousel.
     */
    private class GetBannerPost extends AsyncTask<Integer, Void, List<StudyBannerBean>> {

        @Override
        protected List<StudyBannerBean> doInBackground(Integer... integers) {
            try {
                List<StudyBannerBean> bannerBeans = new ArrayList<>();

                DataHandle<List<StudyBannerBean>> h = new DataHandle<>(bannerBeans).appCallPost(AppCallPost.ListByType(92), new TypeToken<List<StudyBannerBean>>() {
                }.getType());
                h.getAppcallJson();
                h.getError();
                bannerBeans = h.getResult();
                return bannerBeans;
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<StudyBannerBean> studyBannerBeans) {
            super.onPostExecute(studyBannerBeans);
            try {
                if (studyBannerBeans == null || studyBannerBeans.size() == 0 || getContext() == null) {
                    bannerLayout.setVisibility(View.GONE);
                    return;
                }
                bannerLayout.setVisibility(View.VISIBLE);
                ScrollPagerAdapter scrollPagerAdapter = new ScrollPagerAdapter(getContext(), studyBannerBeans);
                carouselView.setCarouselFigureView(scrollPagerAdapter, studyBannerBeans.size());

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Walks the menu list and reacts to two type ids: 31 controls the order row and 42 the heart
     * light row. Each row is shown for status 1 and hidden otherwise. This method only ever shows
     * hideLayout, so once either row was on it stays visible. For 31 at status 0 and 42 at status
     * 1, the order row is hidden while the light row and hideLayout are shown. The result flag and
     * errMsg are ignored, and a null data or menu list changes nothing.
     */
    @Override
    public void showSwitchSet(boolean result, SystemSwitchSetBean data, String errMsg) {
        try{
            if(data!=null&&data.getListMenu()!=null){
                for(int i = 0;i<data.getListMenu().size();i++){
                    if(data.getListMenu().get(i).getTypeId()==31){
                        if(data.getListMenu().get(i).getStatus()==1){
                            activeOrderLayout.setVisibility(View.VISIBLE);

                            hideLayout.setVisibility(View.VISIBLE);
                        }else {
                            activeOrderLayout.setVisibility(View.GONE);
                        }
                    }
                    if(data.getListMenu().get(i).getTypeId()==42){
                        if (data.getListMenu().get(i).getStatus()==1){
                            heartLightLayout.setVisibility(View.VISIBLE);
                            hideLayout.setVisibility(View.VISIBLE);
                        }else {
                            heartLightLayout.setVisibility(View.GONE);
                        }
                    }

                }
            }
        }catch (Exception ex){
            ExCatch.handle(ex);
        }
    }
}
