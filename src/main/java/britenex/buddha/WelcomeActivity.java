/*
 * Runs the app's start screen. onCreate binds the views and calls initView. If the user has not
 * yet accepted the privacy terms, initView shows a dialog, and accepting it runs initData.
 * Otherwise initView runs initData, the login check and the language setup straight away. initData
 * starts a progress bar whose finish calls jumpToMain, and it fires background requests whose
 * results land in MainApplication's static fields. jumpToMain opens MainActivity or
 * SelectPropsActivity, depending on the package flavour, and finishes this screen. onDestroy
 * removes the pending runnables and cancels the tasks so nothing fires after the screen is gone.
 */
package britenex.buddha;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import britenex.buddha.activity.SelectPropsActivity;
import britenex.buddha.activity.fragment.WelcomeNavigationPageAdapter;
import britenex.buddha.activity.presenter.UserEnterPresenter;
import britenex.buddha.appCenter.AppCall;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.appCenter.User;
import britenex.buddha.center.interf.ISystemSwitchSetV;
import britenex.buddha.center.presenters.SystemSwitchSetPresenter;
import britenex.buddha.constant.HttpConstant;
import britenex.buddha.db.DtoMenuStatusDao;
import britenex.buddha.db.JumpDao;
import britenex.buddha.entity.DtoMenuStatusBean;
import britenex.buddha.entity.DtoPropsBean;
import britenex.buddha.entity.DtoUserDetail;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.JumpBean;
import britenex.buddha.entity.SystemSwitchSetBean;
import britenex.buddha.entity.UserEnterLogBean;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.fragment.WelcomeNavigationFragment;
import britenex.buddha.gc.GCPermission;
import britenex.buddha.init.InitData;
import britenex.buddha.utils.BitmapUtil;
import britenex.buddha.utils.LogUtil;
import britenex.buddha.utils.PackageJudgeUtil;
import britenex.buddha.utils.PreferencesUtils;
import britenex.buddha.utils.SpUtil;
import britenex.buddha.utils.Utils;
import britenex.buddha.view.CountDownProgressBar;
import britenex.buddha.view.NoLineColorSpan;
import britenex.buddha.webView.ProtocloActivity;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements ISystemSwitchSetV so SystemSwitchSetPresenter can report the loaded settings back
 * through showSwitchSet.
 */
public class WelcomeActivity extends FragmentActivity implements ISystemSwitchSetV  {

    private static final String TAG = "WelcomeActivity";

    private boolean autoJumpEnabled = true;
    /**
     * Set once jumpToMain has started the next activity; after that, the countdown finish, the
     * welcome button and jumpRunnable all reach jumpToMain without opening a second copy.
     */
    public boolean jumped = false;


    /**
     * Filled by setupViewPager with one to three start images; its size decides how many pages and
     * dots exist.
     */
    private List<Bitmap> startBitmaps = new ArrayList<>();
    private WelcomeNavigationPageAdapter pageAdapter;
    private List<Fragment> fragments;
    private List<View> dotViews;
    @Bind(R.id.image_view)
    ImageView imageView;
    @Bind(R.id.countdown)
    TextView countdown;
    @Bind(R.id.cpb_countdown)
    public CountDownProgressBar cpbCountdown;
    /**
     * Decremented by countdownRunnable on each tick; starting from 10, the text shows 9 down to 1.
     */
    private int countdownSeconds = 10;


    private List<Bitmap> bitmapCache = new ArrayList<>();

    /**
     * Its runnable is removed in onDestroy, so a delayed jump cannot start an activity after this
     * screen is destroyed.
     */
    public Handler jumpHandler = new Handler();
    public Runnable jumpRunnable = new Runnable() {
        @Override
        public void run() {
            jumpToMain();
        }
    };

    /**
     * Posting to the bar's own queue defers the setup to the UI thread after the bar has been
     * attached.
     */
    private void startProgressCountdown() {
        cpbCountdown.post(new Runnable() {
            @Override
            public void run() {


                // The finish callback is the screen's normal way out when the user taps nothing;
                // jumpToMain guards against a second finish.
                cpbCountdown.setDuration(3000, new CountDownProgressBar.OnFinishListener() {
                    @Override
                    public void onFinish() {
                        jumpToMain();
                    }
                });
            }
        });
    }

    /**
     * The whole body is skipped once jumped is true. finish removes this screen from the back
     * stack so returning from the next activity does not show it again.
     */
    private void jumpToMain() {
        if (!jumped) {
            if(!PackageJudgeUtil.isSelectPropsPackage(WelcomeActivity.this)){
                startActivity(new Intent(WelcomeActivity.this, MainActivity.class));
            }else{
                startActivity(new Intent(WelcomeActivity.this, SelectPropsActivity.class));
            }
            finish();
            jumped = true;
        }
    }


    /**
     * An exception during pager setup goes to ExCatch instead of ending the activity.
     */
    private void setupPagesSafely() {
        try {
            setupViewPager();
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }



    /**
     * Called on each window focus gain, so the screen size and status bar height are read once the
     * window exists and are refreshed on every return.
     */
    private void initAppSettings() {
        try {
            MainApplication.screenWidth = Utils.getScreenWidth(this);
            MainApplication.screenHeight = Utils.getScreenHeight(this);
            MainApplication.statusBarHeight = Utils.getStatusBarHeight(this);


        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * ExCatch is initialised before the other steps, whose failures all end up in its handle call
     * below.
     */
    private void initData() {
        try {

            ExCatch.init();

            initOneKeyLogin();



            InitData.getInstance(this).initBasics();
            InitData.getInstance(this).initServices();
            startProgressCountdown();
            // Both counters are reset to 0 on every run, so their stored values only cover the
            // current launch.
            SpUtil.putInt(this,"single_nianzhu_num",0);
            SpUtil.putInt(this,"single_muyu_num",0);
            // The presenter answers through showSwitchSet on this activity.
            switchSetPresenter = new SystemSwitchSetPresenter(this,this);
            switchSetPresenter.loadSwitchSet();

            // The first matching package check wins; when none matches, the button keeps the
            // background from the layout.
            if (PackageJudgeUtil.isTealThemePackage(this)){
                mWelcomeBtn.setBackgroundResource(R.drawable.shape_00d0b8);
            }else if (PackageJudgeUtil.isOrangeThemePackage(this)){
                mWelcomeBtn.setBackgroundResource(R.drawable.shape_ff9941);
            }else if (PackageJudgeUtil.isMuyuThemePackage(this) || PackageJudgeUtil.isSelectPropsPackage(this)){
                mWelcomeBtn.setBackgroundResource(R.drawable.shape_welcome_btn_muyu);
                mWelcomeBtn.setTextColor(getResources().getColor(R.color.color_33));
            }else if (PackageJudgeUtil.isBrownThemePackage(this)){
                mWelcomeBtn.setBackgroundResource(R.drawable.shape_744a18);
                mWelcomeBtn.setTextColor(Color.parseColor("#744A18"));
            }

            // The two integers arrive in GetListProps.doInBackground as mode[0] and mode[1]. The
            // task is kept in propsTask so onDestroy can cancel it. Each call creates a new cached
            // thread pool.
            propsTask=new GetListProps().executeOnExecutor(Executors.newCachedThreadPool(),1,50);


        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }


    private void initView() {
        countdown.setVisibility(View.GONE);
        jumpDao = new JumpDao(this);
        jumpBeans = new ArrayList<>();
        jumpBeans = jumpDao.queryAll();

        // The flag defaults to false, so a first install shows the dialog. Accepting the dialog
        // runs only initData; checkLogin and applyLanguage run from this branch on later launches.
        if (!SpUtil.getBoolean(this, "privacy", false)){
            showPrivacyDialog();
        }else{
            initData();
            checkLogin();
            emptyHook();
            applyLanguage();
        }



        // These preferences are reset on every creation of this screen, whichever privacy branch
        // ran above.
        SpUtil.putBoolean(this, "index_music", false);
        SpUtil.putInt(this,"select_position", 0);
        menuStatusList = new ArrayList<>();
        menuStatusDao = new DtoMenuStatusDao(this);



    }

    /**
     * Image 1 is added whenever it loads. Images 2 and 3 are added only while start_count is below
     * 4, and each such run raises the count. Example: on the fifth run start_count is 4, so only
     * image 1 is shown and the count stays at 4. Each image is loaded once for the null check and
     * again for the add.
     */
    private void setupViewPager() {
        try {
            int startCount = 0;
            startCount = SpUtil.getInt(this, "start_count", 0);


            if (BitmapUtil.loadBitmap("start_the_figure_1") != null) {
                startBitmaps.add(BitmapUtil.loadBitmap("start_the_figure_1"));
            }
            if (startCount < 4) {

                if (BitmapUtil.loadBitmap("start_the_figure_2") != null) {
                    startBitmaps.add(BitmapUtil.loadBitmap("start_the_figure_2"));
                }
                if (BitmapUtil.loadBitmap("start_the_figure_3") != null) {
                    startBitmaps.add(BitmapUtil.loadBitmap("start_the_figure_3"));
                }
                SpUtil.putInt(this, "start_count", startCount + 1);
            }
            fragments = new ArrayList<>();
            dotViews = new ArrayList<>();
            // With all three images the bar is hidden at first and comes back only when the third
            // page is selected.
            if (startBitmaps.size() == 3){
                cpbCountdown.setVisibility(View.GONE);
            }
            // With no images there are no pages, so the countdown starts at once and leads to
            // jumpToMain.
            if (startBitmaps.size() > 0) {



                for (int i = 0; i < startBitmaps.size(); i++) {
                    // Jump bean i is paired with image i; when the table is empty, every page gets
                    // ids 0 and 0.
                    if (jumpBeans.size() > 0) {
                        fragments.add(WelcomeNavigationFragment.newInstance(startBitmaps.get(i),
                                jumpBeans.get(i).getTypeId(), jumpBeans.get(i).getId()));
                    } else {
                        fragments.add(WelcomeNavigationFragment.newInstance(startBitmaps.get(i), 0, 0));
                    }
                    // 设置选择器
                    View dotView = new View(WelcomeActivity.this);

                    // The first dot starts selected because the pager opens on page 0.
                    if (i == 0) {
                        dotView.setBackgroundResource(R.drawable.rectangle_welcome_selector_shape);
                    } else {
                        dotView.setBackgroundResource(R.drawable.rectangle_welcome_normal_shape);
                    }
                    if (mWelcomeDianLinear != null) {
                        mWelcomeDianLinear.addView(dotView);
                    }
                    dotViews.add(dotView);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
                    // Raw values in pixels: each dot is 20 by 20 with 8 on either side, so three
                    // dots span 108 pixels.
                    params.width = 20;
                    params.height = 20;
                    params.setMargins(8, 0, 8, 0);
                    dotView.setLayoutParams(params);
                }

                //设置适配器
                this.pageAdapter = new WelcomeNavigationPageAdapter(getSupportFragmentManager(), fragments);
                mWelcomeViewpager.setAdapter(this.pageAdapter);
                mWelcomeViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int i, float v, int i1) {

                    }

                    @Override
                    public void onPageScrollStateChanged(int i) {
                        handleScrollState(i);

                    }

                    @Override
                    public void onPageSelected(int position) {
                        // Exactly one dot, the one at position, gets the selected shape; every
                        // other dot is reset to the normal shape.
                        for (int i = 0; i < dotViews.size(); i++) {
                            if (i == position) {
                                dotViews.get(position)
                                        .setBackgroundResource(R.drawable.rectangle_welcome_selector_shape);
                            } else {
                                dotViews.get(i).setBackgroundResource(R.drawable.rectangle_welcome_normal_shape);
                            }
                        }
                        // The button is visible in both branches; only the dots change, hidden on
                        // the last page and shown elsewhere.
                        if (position == dotViews.size() - 1) {
                            mWelcomeBtn.setVisibility(View.VISIBLE);
                            mWelcomeDianLinear.setVisibility(View.GONE);
                        } else {
                            mWelcomeBtn.setVisibility(View.VISIBLE);
                            mWelcomeDianLinear.setVisibility(View.VISIBLE);
                        }
                        // Index 2 is the third page, which exists only when all three images
                        // loaded. Selecting it shows the bar again and restarts its countdown.
                        if (position == 2) {
                            cpbCountdown.setVisibility(View.VISIBLE);
                            startProgressCountdown();
                        }
                    }
                });
                // onPageSelected does not fire for the page shown first, so a single page sets the
                // last-page state here.
                if (fragments.size()==1){
                    mWelcomeBtn.setVisibility(View.VISIBLE);
                    mWelcomeDianLinear.setVisibility(View.GONE);
                }
            } else {
                startProgressCountdown();
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * Set to false by DRAGGING and back to true by SETTLING or IDLE.
     */
    private boolean lastPageDragged;

    // false while a drag has not settled; idle on the last page right after such a drag means a swipe past the end
    private void handleScrollState(int state) {
        switch (state) {
            // Example with 3 pages: a drag on page index 2 that ends in IDLE without a SETTLING
            // between leaves the flag false, so welcome_one is written. Arriving on that page
            // through a settle leaves it true, so nothing is written.
            case ViewPager.SCROLL_STATE_IDLE:
                if (mWelcomeViewpager.getCurrentItem() == mWelcomeViewpager.getAdapter().getCount() - 1 && !lastPageDragged) {
                    SpUtil.putBoolean(this, "welcome_one", false);

                }
                lastPageDragged = true;
                break;
            case ViewPager.SCROLL_STATE_DRAGGING:
                lastPageDragged = false;
                break;
            case ViewPager.SCROLL_STATE_SETTLING:
                lastPageDragged = true;
                break;
        }
    }

    /**
     * Opens the same destination as jumpToMain but neither checks nor sets jumped. Any pending
     * post is removed by the button, by cancelEnterMainCallback and in onDestroy.
     */
    public Handler enterMainHandler = new Handler();
    public Runnable enterMainRunnable = new Runnable() {
        @Override
        public void run() {

            if(!PackageJudgeUtil.isSelectPropsPackage(WelcomeActivity.this)){
                startActivity(new Intent(WelcomeActivity.this, MainActivity.class));
            }else{
                startActivity(new Intent(WelcomeActivity.this, SelectPropsActivity.class));
            }
            finish();
        }
    };

    public Handler countdownHandler = new Handler();
    /**
     * Each run decrements first and reschedules itself 1000 ms later while the value is still
     * positive, so the text never shows 0. The null check stops updates after unbind clears
     * countdown.
     */
    public Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            countdownSeconds--;

            if (countdownSeconds > 0 && countdown != null) {
                countdown.setText(countdownSeconds + "");
                new Handler().postDelayed(this, 1000);
            }
        }
    };

    /**
     * The presenter is created on the first call and reused afterwards. The bean is serialised
     * with Gson and passed to uploadEnterLog.
     */
    private void uploadUserEnterLog() {
        if (null == userEnterPresenter) {
            userEnterPresenter = new UserEnterPresenter(this);
        }
        try {
            UserEnterLogBean bean = new UserEnterLogBean();
            bean.setDeviceSerialNo("");
            String deviceNo = "";
            if (!TextUtils.isEmpty(Utils.getDeviceSerialNo())) {
                deviceNo = Utils.getDeviceSerialNo();
            }
            try {
                // The mobile comes from the logged-in user when present, otherwise from the stored
                // LoginActivity preference; any exception falls back to an empty string so the
                // upload still goes ahead.
                if (null != MainApplication.userInfo && !TextUtils.isEmpty(MainApplication.userInfo.getMobile())) {
                    bean.setMobile(MainApplication.userInfo.getMobile());

                } else {
                    bean.setMobile(PreferencesUtils.getString(this, "LoginActivity"));

                }
            } catch (Exception e) {
                e.printStackTrace();
                bean.setMobile("");
            }
            try {
                if (null != MainApplication.userInfo && !TextUtils.isEmpty(MainApplication.userInfo.getName())) {
                    bean.setUserName(MainApplication.userInfo.getName());
                } else {
                    bean.setUserName("");
                }
            } catch (Exception e) {
                e.printStackTrace();
                bean.setUserName("");

            }
            bean.setAppVersion(Utils.getAppVersion(this));
            // This replaces the empty serial set at the start with the value read above, or empty
            // when the device reports none.
            bean.setDeviceSerialNo(deviceNo);
            userEnterPresenter.uploadEnterLog(new Gson().toJson(bean));
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }
    /**
     * Builds the terms dialog with two clickable spans that open the protocol pages, a cancel
     * button that exits the process, and a submit button that records consent and starts
     * initialisation.
     */
    private void showPrivacyDialog() {
        Dialog dialog = new Dialog(this, R.style.Dialog);
        View view = LayoutInflater.from(this).inflate(R.layout.privacy_dialog, null);
        dialog.setContentView(view);
        TextView content = view.findViewById(R.id.privacy_text);
        TextView cancel = view.findViewById(R.id.cancel);
        TextView submit = view.findViewById(R.id.submit);
        WebView webView = view.findViewById(R.id.web_view);


        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(getString(R.string.privacy_dialog));
        NoLineColorSpan useAgreementSpan = new NoLineColorSpan() {
            @Override
            public void onClick(View widget) {
                String mHtmlPath = HttpConstant.USER_PROTOCOL_URL + PackageJudgeUtil.getUserProtocolParam(WelcomeActivity.this);

                startActivity(new Intent(WelcomeActivity.this, ProtocloActivity.class)
                        .putExtra("user_protocol", getString(R.string.user_protocol))
                        .putExtra("url", mHtmlPath));
            }
        };
        NoLineColorSpan privacyAgreementSpan = new NoLineColorSpan() {
            @Override
            public void onClick(View view) {
                String mHtmlPath = HttpConstant.PRIVACY_PROTOCOL_URL + PackageJudgeUtil.getPrivacyProtocolParam(WelcomeActivity.this);
                startActivity(new Intent(WelcomeActivity.this, ProtocloActivity.class)
                        .putExtra("user_protocol", getString(R.string.privacy_protocol))
                        .putExtra("url", mHtmlPath));

            }
        };
        // The flag is stored as false before exiting, so the next launch shows the dialog again.
        cancel.setOnClickListener(v -> {
            SpUtil.putBoolean(WelcomeActivity.this, "privacy", false);
            dialog.cancel();
            System.exit(0);
        });

        // Consent is stored before the application-wide init runs, and that init runs before this
        // screen's initData.
        submit.setOnClickListener(v -> {
            dialog.cancel();
            SpUtil.putBoolean(WelcomeActivity.this, "privacy", true);
            MainApplication.getInstance().initAfterPrivacyAgreed();
            initData();
        });
        // Offsets are character positions in the privacy_dialog string with exclusive ends:
        // characters 34 to 39 and 41 to 46. Editing that string's text means moving these numbers
        // and the colour spans below.
        ssb.setSpan(useAgreementSpan, 34, 40, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(privacyAgreementSpan, 41, 47, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        content.setText(ssb);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#CCAD52"));
        ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(Color.parseColor("#CCAD52"));
        ssb.setSpan(colorSpan, 34, 40, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(colorSpan1, 41, 47, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView would not pass taps to the clickable spans.
        content.setMovementMethod(LinkMovementMethod.getInstance());
        content.setText(ssb);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);

        Window dialogWindow = dialog.getWindow();
        int width;
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        // The dialog takes 80% of the screen width; for example, 1080 pixels gives 864.
        width = (int) (dm.widthPixels * 0.8);
        if (dialogWindow != null) {

            WindowManager.LayoutParams p = dialogWindow.getAttributes();  // 获取对话框当前的参数值

            p.width = width;

            dialogWindow.setAttributes(p);

        }
        // Both settings variables refer to the same WebView's settings.
        WebSettings s = webView.getSettings();
        s.setJavaScriptEnabled(true);
        WebSettings setting = webView.getSettings();
        setting.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK); // 设置缓存，避免重复加载
        setting.setDomStorageEnabled(true); // 设置适应Html5


        setting.setSupportZoom(true); // 设置可以支持缩放
        setting.setLoadWithOverviewMode(true); // 设置网页自适应屏幕大小
        setting.setBlockNetworkImage(false); // 允许加载网络图片
        setting.setSupportMultipleWindows(false); // 设置禁止打开多窗口

        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setting.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }


        webView.loadUrl(HttpConstant.PRIVACY_DIALOG_URL);
        dialog.show();
    }


    /**
     * Reads the stored switch_language value. For the traditional Chinese package the default is
     * the country of Locale.TRADITIONAL_CHINESE, which is TW, so the result is zh_TW. For other
     * packages the default is system, which keeps the device locale. Any other stored value
     * becomes the country of a zh locale.
     */
    private void applyLanguage() {
        try {


            String locale = "";
            if (PackageJudgeUtil.isTraditionalChinesePackage(this)) {
                 locale = SpUtil.getString(this, "switch_language", Locale.TRADITIONAL_CHINESE.getCountry());

            } else {

                 locale = SpUtil.getString(this, "switch_language", "system");

            }
            Locale loc = null;
            if (locale.equals("system")) {
                loc = Locale.getDefault();
            } else {
                loc = new Locale("zh", locale);
            }
            Utils.setAppLocale(this, loc);
        } catch (Exception e) {
            ExCatch.handle(e);
        }

    }

    /**
     * Uses the application context so the login manager does not hold this activity. The init
     * status callback ignores its result.
     */
    private void initOneKeyLogin() {
        try {
            OneKeyLoginManager.getInstance().init(getApplicationContext(), "YOUR_SHANYAN_APP_ID", new InitListener() {
                @Override
                public void getInitStatus(int code, String result) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Permission-related results are forwarded to GCPermission after the superclass has handled
     * them.
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            GCPermission.getInstance().onActivityResult(this, requestCode, resultCode, data);
        } catch (Exception e) {
            ExCatch.handle(e);
        }

    }


    /**
     * Clears welcome_one and drops any pending enterMainRunnable before jumping, so only
     * jumpToMain opens the next screen.
     */
    @OnClick({R.id.welcome_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.welcome_btn:
                SpUtil.putBoolean(this, "welcome_one", false);
                enterMainHandler.removeCallbacks(enterMainRunnable);
                jumpToMain();
                break;

        }
    }

    /**
     * Public so code outside this class can stop a pending enterMainRunnable.
     */
    public void cancelEnterMainCallback() {
        enterMainHandler.removeCallbacks(enterMainRunnable);
    }

    /**
     * The translucent status flag is set before the content view, and the views are bound before
     * initView, which reads the countdown field first.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContentView(R.layout.activity_welcome);
        ButterKnife.bind(this);
        initView();
    }

    private SystemSwitchSetPresenter switchSetPresenter;

    /**
     * Unbinding nulls the view fields. Removing the three runnables keeps them from touching a
     * finished screen, and cancel(true) also interrupts a running task. A cancelled AsyncTask
     * skips onPostExecute, so no result is applied afterwards.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtil.getInstance().debug(TAG, "onDestroy");
        ButterKnife.unbind(this);


        if (enterMainHandler != null) {
            enterMainHandler.removeCallbacks(enterMainRunnable);
        }

        if (jumpHandler != null) {
            jumpHandler.removeCallbacks(jumpRunnable);
        }
        if (countdownHandler != null) {
            countdownHandler.removeCallbacks(countdownRunnable);
        }
        if (loginTask != null) {
            loginTask.cancel(true);
            loginTask = null;
        }
        if (userDetailTask != null) {
            userDetailTask.cancel(true);
            userDetailTask = null;
        }
        if (propsTask != null) {
            propsTask.cancel(true);
            propsTask = null;
        }


    }




    /**
     * Fetches the full user detail for the current user's code, or an empty code when none is
     * stored. onPostExecute replaces MainApplication.userInfo only when the detail carries user
     * info.
     */
    private class GetUserInfoAllPost extends AsyncTask<Void, Void, DtoUserDetail> {

        @Override
        protected DtoUserDetail doInBackground(Void... strings) {
            String code = "";
            if (null != MainApplication.userInfo && null != MainApplication.userInfo.getCode()) {
                code = MainApplication.userInfo.getCode();
            }

            AppCall ret = AppCallPost.GetUserInfoAll(code);
            return (DtoUserDetail) new DataHandle<DtoUserDetail>(new DtoUserDetail())
                    .appCallPost(ret, new TypeToken<DtoUserDetail>() {
                    }.getType()).getResult();
        }

        @Override
        protected void onPostExecute(DtoUserDetail detailBean) {
            super.onPostExecute(detailBean);
            if (null != detailBean.getUserInfo()) {
                MainApplication.userInfo = detailBean.getUserInfo();
            }
        }
    }

    /**
     * Back presses are consumed, so this screen can only be left through jumpToMain or
     * enterMainRunnable.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Forwarded to GCPermission; any failure is reported through ExCatch.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        try {
            GCPermission.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogUtil.getInstance().debug(TAG, "onStop");
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            initAppSettings();
        }
    }


    /**
     * Acts only on success with a menu list. clear followed by addAll keeps the same list object
     * for any code already holding it. Each domain takes the server value when it is non-empty and
     * a built-in default otherwise. On failure or a null list nothing changes.
     */
    @Override
    public void showSwitchSet(boolean isSuccess, SystemSwitchSetBean data, String errMsg) {
        try {
            if (isSuccess) {
                if (null != data && null != data.getListMenu()) {
                    MainApplication.menuList.clear();
                    MainApplication.menuList.addAll(data.getListMenu());
                    MainApplication.indexModuleIsByTime = data.getIndexModuleIsByTime();
                    if (null != data.getWebDomainUrl() && !"".equals(data.getWebDomainUrl())) {
                        MainApplication.webDomainUrl = data.getWebDomainUrl();
                    } else {

                        MainApplication.webDomainUrl = "https://m.app.example";
                    }
                    if (null != data.getResxDomainUrl() && !"".equals(data.getResxDomainUrl())) {
                        MainApplication.resxDomainUrl = data.getResxDomainUrl();
                    } else {

                        MainApplication.resxDomainUrl = "https://mediacdn.app.example";
                    }
                    if (null != data.getResxUploadDomainUrl() && !"".equals(data.getResxUploadDomainUrl())) {
                        MainApplication.resxUploadDomainUrl = data.getResxUploadDomainUrl();
                    } else {

                        MainApplication.resxUploadDomainUrl = "http://resx.app.example:9010";
                    }
                    if (null != data.getWxWebDomainUrl() && !"".equals(data.getWxWebDomainUrl())) {
                        MainApplication.wxWebDomainUrl = data.getWxWebDomainUrl();
                    } else {

                        MainApplication.wxWebDomainUrl = "http://wx.app.example";
                    }

                    LogUtil.getInstance().debug("WelcomeActivity", MainApplication.menuList.size() + "");
                }

            }

        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * Being static, the task keeps no reference to the activity, so a slow request does not hold
     * the screen in memory.
     */
    public static class GetListProps extends AsyncTask<Integer, Void, List<DtoPropsBean>> {

        @Override
        protected List<DtoPropsBean> doInBackground(Integer... mode) {

            try {
                AppCall ret = AppCallPost.ListProps(mode[0], mode[1]);
                return (List<DtoPropsBean>) new DataHandle<List<DtoPropsBean>>(new ArrayList<DtoPropsBean>())
                        .appCallPost(ret, new TypeToken<List<DtoPropsBean>>() {
                        }.getType()).getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            // Reached only when the request or parsing throws.
            return null;

        }

        @Override
        protected void onPostExecute(List<DtoPropsBean> list) {
            super.onPostExecute(list);
            try {

                // An empty result keeps the previous props list. A null result, from the failure
                // path above, ends in the catch.
                if (list.size() > 0) {
                    MainApplication.propsList.clear();
                    MainApplication.propsList.addAll(list);
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }

    /**
     * Checks the stored login against the server. It returns 10001 when the call reports an empty
     * error and 0 otherwise.
     */
    private class Logined extends AsyncTask<String, String, Integer> {

        @Override
        protected Integer doInBackground(String... mode) {
            try {

                AppCall ret = User.Logined();
                if (null != ret && "".equals(ret.Error)) {
                    LogUtil.getInstance().debug("WelcomeActivity", "Logined: " + ret.toString());
                    // Converting Result to JSON and back turns the untyped result into a UserInfo.
                    String data = new Gson().toJson(ret.Result);
                    MainApplication.userInfo = new Gson().fromJson(data, UserInfo.class);
                    return 10001;
                }

            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return 0;
        }

        @Override
        protected void onPostExecute(Integer code) {
            super.onPostExecute(code);
            try {
                // The three messages go out only after a confirmed login; the enter log is
                // uploaded in both cases.
                if (10001 == code) {
                    EventBus.getDefault().post(new EventBusMessage(27));
                    EventBus.getDefault().post(new EventBusMessage(74));
                    EventBus.getDefault().post(new EventBusMessage(80));
                }
                uploadUserEnterLog();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }

    /**
     * With a stored token, the token is published to MainApplication and the upload waits for
     * Logined's result. Without one, the log is uploaded right away, so each path uploads once.
     */
    public void checkLogin() {

        String token = PreferencesUtils.getToken(this);
        if (!"".equals(token)) {
            MainApplication.token = token;
            loginTask = new Logined().executeOnExecutor(Executors.newCachedThreadPool(), new String[]{""});
        } else {
            uploadUserEnterLog();
        }

    }

    /**
     * Kept so onDestroy can cancel the login request.
     */
    private AsyncTask<String, String, Integer> loginTask;
    private JumpDao jumpDao;
    private List<JumpBean> jumpBeans;
    private List<DtoMenuStatusBean> menuStatusList;//menu
    private DtoMenuStatusDao menuStatusDao;//menu
    private AsyncTask<Void, Void, DtoUserDetail> userDetailTask;
    private AsyncTask<Integer, Void, List<DtoPropsBean>> propsTask;

    /**
     * Bound in onCreate and nulled by ButterKnife.unbind in onDestroy.
     */
    @Bind(R.id.ll_welcome)
    RelativeLayout mLlWelcome;
    @Bind(R.id.welcome_viewpager)
    ViewPager mWelcomeViewpager;
    @Bind(R.id.welcome_btn)
    TextView mWelcomeBtn;
    @Bind(R.id.welcome_dian_linear)
    LinearLayout mWelcomeDianLinear;
    private UserEnterPresenter userEnterPresenter;



    private void emptyHook() {

    }

}
