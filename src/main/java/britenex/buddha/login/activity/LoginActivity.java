/*
 * Runs the login screen, where a user signs in by phone or email with a password, by one-key login
 * through OneKeyLoginManager, or through Weixin, QQ, Weibo, Facebook or Twitter authorization via
 * UMShareAPI. The password and social routes each end in an AsyncTask whose background step calls
 * the server and stores the returned UserInfo in MainApplication.userInfo; the one-key route hands
 * its token to LoginSYPresenter, and onLoginResult handles the outcome. Every success handler runs
 * the same post-login sequence: it stores flags and the account, posts EventBus messages, syncs
 * Buddha records with the server, connects the UDP chat client, finishes the activity and loads
 * the user's props. Background tasks read the shared account and password fields and share
 * legacyLogin and failedLoginCount, and the task handles are kept in fields so onDestroy can
 * cancel them.
 */
package britenex.buddha.login.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.activity.CommonWebActivity;
import britenex.buddha.appCenter.AppCall;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.appCenter.MyBuddhaPost;
import britenex.buddha.appCenter.MyPrayPost;
import britenex.buddha.appCenter.User;
import britenex.buddha.appCenter.UtilsMd5;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.chat.UdpHeartBeat;
import britenex.buddha.chat.UdpSocketClient;
import britenex.buddha.config.Config;
import britenex.buddha.constant.HttpConstant;
import britenex.buddha.db.BuddhaDao;
import britenex.buddha.db.LiFoCardDao;
import britenex.buddha.entity.Buddha;
import britenex.buddha.entity.DtoPropsBean;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.LiFoCard;
import britenex.buddha.entity.SystemSwitchSetBean;
import britenex.buddha.entity.Tribute;
import britenex.buddha.entity.TributeResp;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gc.GCDialog;
import britenex.buddha.gc.GCPermission;
import britenex.buddha.gc.interf.GCPermissionCall;
import britenex.buddha.login.interf.ILoginSYV;
import britenex.buddha.login.presenter.LoginSYPresenter;
import britenex.buddha.master.db.CityDao;
import britenex.buddha.utils.ChannelUtil;
import britenex.buddha.utils.ConfigUtils;
import britenex.buddha.utils.DateUtil;
import britenex.buddha.utils.LogUtil;
import britenex.buddha.utils.PackageJudgeUtil;
import britenex.buddha.utils.PatternUtils;
import britenex.buddha.utils.PreferencesUtils;
import britenex.buddha.utils.SexUtil;
import britenex.buddha.utils.SpUtil;
import britenex.buddha.utils.Utils;
import britenex.buddha.widget.dialog.TipDialog;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.listener.OnClickPrivacyListener;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.TwitterSession;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * @desc  ============================登陆==================
 **/
public class LoginActivity extends BaseActivity implements ILoginSYV {

    /**
     * Title bar views; initView hides both image slots and the register text, and uses mTitleName1
     * as the visible screen title.
     */
    @Bind(R.id.title_back)
    ImageView mTitleBack;
    @Bind(R.id.title_img1)
    ImageView mTitleImg1;
    @Bind(R.id.title_name_1)
    TextView mTitleName1;
    @Bind(R.id.title_text1)
    TextView mTitleText1;
    @Bind(R.id.title_img2)
    ImageView mTitleImg2;
    @Bind(R.id.title_name)
    TextView mTitleName;
    @Bind(R.id.title_view)
    View mTitleView;
    @Bind(R.id.login_logo)
    ImageView mLoginLogo;
    /**
     * Account input, which takes either a phone number or an email address; attemptLogin picks the
     * login task from its content, and initData fills it with the last account saved by a
     * successful login.
     */
    @Bind(R.id.login_phone)
    EditText mLoginPhone;
    @Bind(R.id.login_view1)
    View mLoginView1;
    /**
     * Password input; showPassword and hidePassword switch its transformation, driven by taps on
     * mLoginPwdshow.
     */
    @Bind(R.id.login_pwd)
    EditText mLoginPwd;
    @Bind(R.id.login_pwdshow)
    ImageView mLoginPwdshow;
    @Bind(R.id.login_view2)
    View mLoginView2;
    @Bind(R.id.login_commit)
    TextView mLoginCommit;
    @Bind(R.id.login_retrieve)
    TextView mLoginRetrieve;
    @Bind(R.id.login_weixin)
    TextView mLoginWeixin;
    @Bind(R.id.login_weixin_layout)
    LinearLayout mLoginWeixinLayout;
    @Bind(R.id.login_ll)
    LinearLayout mLoginLl;
    /**
     * Clear button for the account field; it is visible only while the field has text, as set by
     * initData and by the watcher in initEvent.
     */
    @Bind(R.id.login_clear)
    ImageView mLoginClear;
    @Bind(R.id.login_qq)
    TextView mLoginQq;
    @Bind(R.id.login_qq_layout)
    LinearLayout mLoginQqLayout;
    @Bind(R.id.login_facebook)
    TextView mLoginFacebook;
    @Bind(R.id.login_facebook_layout)
    LinearLayout mLoginFacebookLayout;
    @Bind(R.id.login_twitter)
    TextView mLoginTwitter;
    @Bind(R.id.login_twitter_layout)
    LinearLayout mLoginTwitterLayout;
    /**
     * One-key login button; it is hidden when the settings switch is off, when the phone-state
     * permission is denied, below API 23, or when the auth page fails to open.
     */
    @Bind(R.id.login_commit_sy)
    TextView mLoginCommitSyBtn;
    /**
     * Agreement checkbox whose selected state counts as consent; attemptLogin and the Weixin click
     * return early with a toast while it is unselected.
     */
    @Bind(R.id.recharge_secret_checkbox)
    ImageView rechargeSecretCheckbox;
    /**
     * Visitor login button, made visible in initView only for packages that PackageJudgeUtil
     * reports as visitor-login packages.
     */
    @Bind(R.id.login_commit_yk)
    TextView loginCommitYk;
    /**
     * Tracks the current password display state so the eye icon toggles between showPassword and
     * hidePassword; it starts true and initData applies hidePassword to match.
     */
    private boolean passwordHidden = true;
    /**
     * Account used by the login tasks. It is copied from mLoginPhone or from a type-33 event
     * before a task starts, read on the background thread in doInBackground, and saved to
     * preferences by success handlers.
     */
    private String account = "";
    /**
     * Plain password for the current attempt; LoginTask and LoginEmailTask read it in the
     * background, and LoginTask hashes it unless legacyLogin is set.
     */
    private String password;
    /**
     * Handles of started tasks, kept so onDestroy can cancel them; starting a task again
     * overwrites the previous handle without cancelling the old task.
     */
    private AsyncTask loginTask;
    private AsyncTask socialLoginTask;
    private AsyncTask qqLoginTask;
    private AsyncTask tributeTask;
    private AsyncTask liFoDataTask;
    /**
     * When true, LoginTask sends the plain password through User.login instead of the hashed one
     * through User.loginNew. LoginTask.onPostExecute sets it on one specific server error text,
     * and nothing here clears it for the life of this activity.
     */
    private boolean legacyLogin;
    /**
     * Dialog currently shown by showAccountNotExistDialog; both of its buttons dismiss it and set
     * this back to null.
     */
    private GCDialog gcDialog;
    /**
     * Shared callback for every UMShareAPI authorization and profile request started in
     * onViewClicked; onComplete turns the returned profile map into the matching platform login
     * task.
     */
    private UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            //授权开始的回调
            try {
                LogUtil.getInstance().log(logTag, "onStart: " + platform.toString());
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }

        // Receives the profile as a string map; the keys read depend on the platform, and a
        // missing key simply produces null, which is passed on to the task unchanged.
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            try {
                // Logs only the key set, so the values returned by the platform stay out of the
                // log.
                LogUtil.getInstance().log(logTag, "onComplete: " + data.keySet());
                // These are the common profile keys; the Twitter branch below reads its own keys
                // and overwrites most of them.
                String name = data.get("name");
                String sex = data.get("gender");
                String address = data.get("city");
                String uid = data.get("uid");
                String iconurl = data.get("iconurl");
                String openid = data.get("openid");
                // For Twitter the display name comes from "user_name" rather than "name"; the
                // TWITTER case reads it again anyway.
                if (platform == SHARE_MEDIA.TWITTER) {
                    name = data.get("user_name");
                }
                LogUtil.getInstance().log(logTag, "iconurl: " + iconurl);
                // Routes by platform; a platform without a case here, for example one authorized
                // elsewhere, gets no login task at all.
                switch (platform) {
                    case WEIXIN:
                        // Weixin is the only route that passes six values, with openid last;
                        // WxLoginPost reads them by position as params[0] to params[5]. Each task
                        // gets a fresh cached thread pool, so it runs at once instead of queueing
                        // behind other AsyncTasks on the default serial executor.
                        socialLoginTask = new WxLoginPost().executeOnExecutor(Executors.newCachedThreadPool(),
                                name, uid, sex, address, iconurl, openid);
                        break;
                    case QQ:
                        // QQ sends its access_token where the other platforms send uid;
                        // QqLoginPost turns the token into an id with fetchQqUid before calling
                        // the server.
                        String token = data.get("access_token");
                        qqLoginTask = new QqLoginPost().executeOnExecutor(Executors.newCachedThreadPool(),
                                name, token, sex, address, iconurl);
                        break;
                    case SINA:
                        socialLoginTask = new WeiboLoginPost().executeOnExecutor(Executors.newCachedThreadPool(),
                                name, uid, sex, address, iconurl);
                        break;
                    case FACEBOOK:
                        // Facebook and Twitter tasks are stored in their own typed fields rather
                        // than in socialLoginTask.
                        facebookTask = new FacebookLoginPost().executeOnExecutor(Executors.newCachedThreadPool(),
                                name, uid, sex, address, iconurl);
                        break;
                    case TWITTER:
                         // Twitter profiles use "location" and "user_id" in place of "city" and
                         // "uid", so these keys replace the values read above.
                         sex = data.get("gender");
                         address = data.get("location");
                         uid = data.get("user_id");

                        name = data.get("user_name");
                        iconurl = data.get("iconurl");
                        // A missing Twitter avatar is sent as an empty string instead of null.
                        iconurl = TextUtils.isEmpty(iconurl) ? "" : iconurl;
                        twitterTask = new TwitterLoginPost().executeOnExecutor(Executors.newCachedThreadPool(), name, uid, sex, address, iconurl);
                        break;
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }

        // Authorization errors and cancels are only logged; the user sees no message and can
        // simply tap the platform again.
        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            //授权失败的回调
            try {
                LogUtil.getInstance().log(logTag, "onError: " + platform.toString());
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            //授权取消的回调
            try {
                LogUtil.getInstance().log(logTag, "onCancel: " + platform.toString());
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    };
    /**
     * Log tag shared by every log call in this activity and its inner tasks.
     */
    private static final String logTag = "LoginActivity";
    /**
     * Lookup tables indexed by buddhaId in GetTributeAndBuddhaPost, so every id the server returns
     * must be below each array's length. buddhaNames and buddhaNameList are both loaded from the
     * same array resource.
     */
    private String[] buddhaNames;
    private String[] buddhaNameList;
    private String[] buddhaContents;
    /**
     * DAOs created in initData; every success handler queries buddhaDao, so initData must run
     * before any login can finish.
     */
    private BuddhaDao buddhaDao;
    private LiFoCardDao liFoCardDao;
    /**
     * Handle of the props request that each success handler starts with the arguments 1 and 50.
     */
    private AsyncTask<Integer, Void, List<DtoPropsBean>> listPropsTask;
    private AsyncTask userSettingTask;

    /**
     * Created lazily by onOneKeyLoginResult the first time a one-key token arrives, then reused
     * for later tokens.
     */
    private LoginSYPresenter presenter;
    private AsyncTask<String, Void, UserInfo> facebookTask;
    private AsyncTask<String, Void, UserInfo> twitterTask;
    @Bind(R.id.recharge_secret_tip)
    TextView rechargeSecretTip;

    /**
     * Starts one-key login. It configures the auth page UI, then on API 23 and above asks for
     * READ_PHONE_STATE and opens the auth page only if that is granted; in every failure case it
     * hides mLoginCommitSyBtn so the user falls back to the other routes. Exceptions are passed to
     * ExCatch.
     */
    private void startOneKeyLogin() {
        try {
            // The privacy callback is required by the listener slot but does nothing here.
            OneKeyLoginManager.getInstance().setOnClickPrivacyListener(new OnClickPrivacyListener() {
                @Override
                public void getOnClickPrivacyStatus(int i, String s, String s1) {
                    // 协议被选中及协议点击事件回调
                }
            });
            // The theme is set before openLoginAuth, so the auth page opens with the styling from
            // ConfigUtils.
            OneKeyLoginManager.getInstance().setAuthThemeConfig(ConfigUtils.getLoginUiConfig(getApplicationContext()));//设置授权页配置
            if (Build.VERSION.SDK_INT >= 23) {
                // The permission result arrives asynchronously; the auth page opens only inside
                // the granted branch.
                GCPermission.getInstance().requestPermissions(LoginActivity.this, new GCPermissionCall() {
                    @Override
                    public void onResult(boolean granted) {
                        if (granted) {
                            OneKeyLoginManager.getInstance().openLoginAuth(false, new OpenLoginAuthListener() {
                                @Override
                                public void getOpenLoginAuthStatus(int code, String result) {
                                    //授权页拉起结果回调，拉起失败时隐藏一键登录按钮
                                    if (code != 1000) {
                                        mLoginCommitSyBtn.setVisibility(View.GONE);
                                    }
                                }
                            }, new OneKeyLoginListener() {
                                @Override
                                public void getOneKeyLoginStatus(int code, String result) {
                                    //一键登录结果回调，返回码及字符串描述
                                    onOneKeyLoginResult(code, result);
                                }
                            });
                        } else {
                            // A denied permission hides the one-key button, so the user is not
                            // offered a route that cannot open.
                            mLoginCommitSyBtn.setVisibility(View.GONE);
                        }
                    }
                }, Manifest.permission.READ_PHONE_STATE);
            } else {
                mLoginCommitSyBtn.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * Handles the final one-key result. A code of 1000 with a non-empty result is treated as a
     * token and sent to the presenter; anything else shows a failure toast. In both cases the SDK
     * auth page is closed afterwards.
     */
    private void onOneKeyLoginResult(int code, String result) {
        try {
            if (code == 1000 && !TextUtils.isEmpty(result)) {
                //一键登录成功，result 为 token
                if (presenter == null) {
                    presenter = new LoginSYPresenter(LoginActivity.this, LoginActivity.this);
                }
                // The token, a fresh timestamp and Config.runtimeFlag as a string go to the
                // presenter, and onLoginResult implements the ILoginSYV callback that handles the
                // outcome.
                presenter.oneKeyLogin(result, Utils.getTimestamp(), "" + Config.runtimeFlag);
            } else {
                //一键登录失败
                showToast(getString(R.string.certificate_fail_tip));
            }
            // Closing the auth page here, outside the if, keeps it from staying open after a
            // failed attempt.
            OneKeyLoginManager.getInstance().finishAuthActivity();
            onOneKeyLoginFinished(code, result);
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * Empty hook that runs after every one-key result, once the auth page has been closed.
     */
    private void onOneKeyLoginFinished(int code, String result) {

    }

    /**
     * Exchanges a QQ access token for the id that QqLoginPost sends to the server. It performs a
     * blocking GET, so it must be called off the main thread, as QqLoginPost does; it returns an
     * empty string on a non-200 status or on any exception.
     */
    private String fetchQqUid(String access_token) {
        try {
            // The token and unionid=1 are appended directly as query parameters.
            URL url = new URL(HttpConstant.QQ_GRAPH_URL + "/oauth2.0/me?access_token=" + access_token + "&unionid=1");
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            // A 5-second connect timeout plus a 5-second read timeout, so a stalled server costs
            // up to about 10 seconds before the catch returns "".
            conn.setConnectTimeout(5000);//5秒超时
            conn.setReadTimeout(5 * 1000);//设置读取超时为5秒
            conn.setUseCaches(true);//是否使用缓存
            conn.setRequestMethod("GET");
            conn.setRequestProperty("Content-Type", "application/json");
            conn.addRequestProperty("Connection", "Keep-Alive");
            conn.connect();
            // Only status 200 is parsed; any other code is logged and returns "".
            if (conn.getResponseCode() == 200) {
                String json = readStreamToString(conn.getInputStream());
                // The id is cut from the last "UID_" marker up to the last quote-brace pair. For
                // example, a body ending in UID_AB12"} gives a start just past the underscore and
                // an end at the closing quote, which returns AB12. If a marker is missing, the
                // indices no longer bracket the id and an out-of-range exception falls to the
                // catch, which returns "".
                LogUtil.getInstance().log(logTag, "Get方式请求成功，result--->" + json);
                //截取 "UID_" 之后到结尾 "\"}" 之前的内容
                return json.substring(json.lastIndexOf("UID_") + 4, json.lastIndexOf("\"}"));
            } else {
                LogUtil.getInstance().log(logTag, "Get方式请求失败");
                // The connection is disconnected only on this branch; the success path returns
                // after readStreamToString has closed the input stream.
                conn.disconnect();// 关闭连接
                return "";
            }
        } catch (Exception e) {
            // Any failure, including a null body from readStreamToString, is logged and mapped to
            // "", which QqLoginPost treats as "no id" and stops.
            LogUtil.getInstance().log(logTag, e.toString());
            return "";
        }
    }

    /**
     * Shows the "account does not exist" prompt. The cancel button only dismisses it, and the
     * register button goes through onGotoRegisterClicked, which dismisses it and asks for the
     * register screen over EventBus.
     */
    private void showAccountNotExistDialog() {
        GCDialog dialog = new GCDialog(this);
        // The builder calls are chained and their result is stored in gcDialog, so the button
        // listeners can see and clear the same field.
        gcDialog = dialog.loadLayout(R.layout.gcdialog_normal1)
                .setText(R.id.gcdialog_text1, getString(R.string.common_tip_title))
                .setText(R.id.gcdialog_text2, getString(R.string.acount_not_exit))
                .setText(R.id.gcdialog_btn1, getString(R.string.cancel))
                .setText(R.id.gcdialog_btn2, getString(R.string.goto_register))
                .setOnClickListener(R.id.gcdialog_btn1, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (gcDialog != null) {
                            gcDialog.dismissCancel();
                            gcDialog = null;
                        }
                    }
                })
                .setOnClickListener(R.id.gcdialog_btn2, view -> onGotoRegisterClicked(view));
        // The show call is guarded because the stored value comes from the builder chain rather
        // than from the dialog created above.
        if (gcDialog != null) {
            gcDialog.show();
        }
    }


    /**
     * Reveals the password text, swaps the icon and records the state in passwordHidden so the
     * next tap hides it again.
     */
    private void showPassword() {
        mLoginPwdshow.setImageResource(R.drawable.login_pwd_show);
        mLoginPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        // Puts the cursor back at the end of the text after the transformation change, so typing
        // continues where the user left off.
        mLoginPwd.setSelection(this.mLoginPwd.getText().length());
        passwordHidden = false;
    }

    /**
     * Restores the last account, sets the clear button to match it, creates the DAOs, loads the
     * Buddha string arrays and starts with the password masked. Exceptions are passed to ExCatch,
     * which would leave the DAOs null.
     */
    private void initData() {
        try {
            // The key "LoginActivity" is the same key that every success handler writes, so this
            // shows the account from the last successful login.
            String phone = PreferencesUtils.getString(this, "LoginActivity");
            mLoginPhone.setText(phone);
            mLoginPhone.setSelection(mLoginPhone.getText().length());

            // Trimmed here, so a saved value of only spaces still leaves the clear button hidden.
            if (mLoginPhone.getText().toString().trim().length() > 0) {
                mLoginClear.setVisibility(View.VISIBLE);
            } else {
                mLoginClear.setVisibility(View.INVISIBLE);
            }
            buddhaDao = new BuddhaDao(this);
            liFoCardDao = new LiFoCardDao(this);
            // Both name arrays come from the same resource, so buddhaNames and buddhaNameList hold
            // equal values.
            buddhaNames = this.getResources().getStringArray(R.array.xiuxing_fo_name);
            buddhaNameList = getResources().getStringArray(R.array.xiuxing_fo_name);
            buddhaContents = this.getResources().getStringArray(R.array.buddha_contents);
            // Applies the masked state at start, in line with the initial passwordHidden of true.
            hidePassword();
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * Attaches text watchers; only the account watcher does anything, keeping the clear button in
     * step with the field.
     */
    private void initEvent() {
        mLoginPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // Unlike initData this does not trim, so a field holding only spaces shows the
                    // clear button.
                    if (s.length() > 0) {
                        mLoginClear.setVisibility(View.VISIBLE);
                    } else {
                        mLoginClear.setVisibility(View.INVISIBLE);
                    }
                } catch (Exception e) {
                    ExCatch.handle(e);
                }
            }
        });
        // The password watcher is registered but all three of its callbacks are empty.
        mLoginPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }

        });
    }

    /**
     * Sets up the title bar and the visibility of the login options, then starts GetUserSetting,
     * whose result decides whether one-key login is offered or launched straight away.
     */
    private void initView() {
        mTitleImg1.setVisibility(View.GONE);
        mTitleImg2.setVisibility(View.GONE);
        mTitleName.setText("");
        mTitleText1.setText(getResources().getString(R.string.register));
        mTitleText1.setVisibility(View.GONE);
        mTitleName1.setVisibility(View.VISIBLE);
        mTitleName1.setText(getString(R.string.login));
        // The title colour and size are set in code, not taken from the layout.
        mTitleName1.setTextColor(Color.parseColor("#333333"));
        mTitleName1.setTextSize(18);
        mTitleBack.setImageResource(R.drawable.login_close);

        // The two branches differ only in the account hint: phone-only in the formal environment,
        // phone or email otherwise. Facebook and Twitter are hidden in both.
        if (Config.isFormalEnvironment) {
            mLoginPhone.setHint(this.getString(R.string.login_phone));
            mLoginFacebookLayout.setVisibility(View.GONE);
            mLoginTwitterLayout.setVisibility(View.GONE);
        } else {
            mLoginPhone.setHint(this.getString(R.string.input_phont_and_email));
            mLoginFacebookLayout.setVisibility(View.GONE);
            mLoginTwitterLayout.setVisibility(View.GONE);
        }
        // The QQ entry is hidden unconditionally here, so the install check and the package check
        // below can only keep it hidden.
        mLoginQqLayout.setVisibility(View.GONE);

        try {
            if (!UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.QQ)) {
                mLoginQqLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs on its own thread pool; its onPostExecute runs later on the main thread and may
        // call startOneKeyLogin, by which time onCreate has finished initData.
        userSettingTask = new GetUserSetting().executeOnExecutor(Executors.newCachedThreadPool());

        // Package-specific switches: the visitor button is shown, QQ is hidden, or the teal login
        // button background is applied, based on PackageJudgeUtil checks of this app's package.
        if (PackageJudgeUtil.isVisitorLoginPackage(this)) {
            loginCommitYk.setVisibility(View.VISIBLE);
        }
        if (PackageJudgeUtil.isQqHiddenPackage(this)) {
            mLoginQqLayout.setVisibility(View.GONE);
        }
        if (PackageJudgeUtil.isTealThemePackage(this)) {
            mLoginCommit.setBackgroundResource(R.drawable.shape_00d0b8);
        }
    }

    /**
     * Masks the password, swaps the icon and keeps the cursor at the end; initData calls it once
     * at start and the eye icon toggles it later.
     */
    private void hidePassword() {
        mLoginPwdshow.setImageResource(R.drawable.login_paw_hide);
        mLoginPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        mLoginPwd.setSelection(this.mLoginPwd.getText().length());
        passwordHidden = true;
    }

    //去注册按钮点击事件
    private void onGotoRegisterClicked(View view) {
        // The dialog is dismissed first so it does not stay over the register screen.
        if (gcDialog != null) {
            gcDialog.dismissCancel();
            gcDialog = null;
        }
        // The register screen is opened indirectly: onEventMainThread handles type 22 by starting
        // RegisterActivity.
        EventBus.getDefault().post(new EventBusMessage(22));
    }

    //点击登陆
    private void attemptLogin() {
        // Validation order: agreement checkbox, then password, then account. Each failed check
        // shows a toast and returns, so at most one message appears per tap.
        try {
            if (!rechargeSecretCheckbox.isSelected()) {
                Toast.makeText(LoginActivity.this, getString(R.string.not_agree_protocol_tip), Toast.LENGTH_SHORT).show();
                return;
            }
            if (mLoginPwd.getText().length() == 0) {
                Toast.makeText(this, getResources().getString(R.string.login_pwd_space), Toast.LENGTH_SHORT).show();
                return;
            }
            // Copied into the fields because the login tasks read account and password from there
            // on the background thread.
            account = mLoginPhone.getText().toString();
            password = mLoginPwd.getText().toString();

            if (TextUtils.isEmpty(account)) {
                showToast(getString(R.string.input_phont_and_email));
                return;
            }
            if (account.length() == 11 && PatternUtils.isMobileNumber(account)) {
                loginTask = new LoginTask().executeOnExecutor(Executors.newCachedThreadPool());
            } else if (account.length() > 0 && account.contains("@")) {
                loginTask = new LoginEmailTask().executeOnExecutor(Executors.newCachedThreadPool());
            } else {
                showToast(getString(R.string.input_phont_and_email));
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }


    /**
     * Reads a stream to its end in 1024-byte chunks and decodes the bytes with the platform
     * default charset. It closes the input stream on success and returns null on any exception.
     */
    public String readStreamToString(final InputStream inStream) {
        try {
            ByteArrayOutputStream outputStr = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len = -1;
            // read returns -1 at end of stream; each chunk writes only len bytes, so a short last
            // read adds no stale bytes from the buffer.
            while ((len = inStream.read(buffer)) != -1) {
                outputStr.write(buffer, 0, len);
            }
            outputStr.close();
            inStream.close();
            byte[] k = outputStr.toByteArray();
            return new String(k);
        } catch (Exception e) {
            LogUtil.getInstance().log(this.logTag, e.toString());
            return null;
        }
    }

    /**
     * UMShareAPI receives the results of the platform authorization screens only through this
     * forwarding, which lets authListener get its callbacks.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * ButterKnife.bind must run before initView and initData because both use the bound views.
     * EventBus registration comes first, so events such as type 33 or 22 can be handled while the
     * screen is open.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        this.initView();
        this.initData();
        this.initEvent();
    }


    /**
     * Releases the view bindings and the EventBus registration, resets the Weixin platform config,
     * and cancels the task handles it keeps; cancel(true) also interrupts tasks that are blocked
     * in network calls.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        // Re-registers the Weixin app credentials in PlatformConfig when this screen is destroyed.
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        if (null != loginTask) {
            loginTask.cancel(true);
            loginTask = null;
        }
        if (null != socialLoginTask) {
            socialLoginTask.cancel(true);
            socialLoginTask = null;
        }
        if (null != qqLoginTask) {
            qqLoginTask.cancel(true);
            qqLoginTask = null;
        }
        if (null != tributeTask) {
            tributeTask.cancel(true);
            tributeTask = null;
        }
        if (null != liFoDataTask) {
            liFoDataTask.cancel(true);
            liFoDataTask = null;
        }
        if (null != listPropsTask) {
            listPropsTask.cancel(true);
            listPropsTask = null;
        }
        if (null != userSettingTask) {
            userSettingTask.cancel(true);
            userSettingTask = null;
        }
    }

    /**
     * EventBus handler. Type 33 starts a login with a supplied account and password, type 58
     * closes this screen, and type 22 opens RegisterActivity; other types are ignored.
     */
    @Subscribe
    public void onEventMainThread(EventBusMessage message) {
        try {
            // The content must be a List whose first item is the account and whose second is the
            // password; a shorter list throws, and ExCatch handles the exception.
            if (33 == message.getType()) {
                List<String> userInfo = (List) message.getContent();
                account = userInfo.get(0);
                password = userInfo.get(1);
                // The same phone and email rules as attemptLogin, but without the agreement check
                // and without a toast when neither pattern matches.
                if (account.length() == 11 && PatternUtils.isMobileNumber(account)) {
                    loginTask = new LoginTask().executeOnExecutor(Executors.newCachedThreadPool());
                } else if (account.length() > 0 && account.contains("@")) {
                    loginTask = new LoginEmailTask().executeOnExecutor(Executors.newCachedThreadPool());
                }
            }
            if (58 == message.getType()) {
                finish();
            }
            if (22 == message.getType()) {
                startActivity(new Intent(this, RegisterActivity.class));
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }


    /**
     * Reports the page pause and resume to MobclickAgent for usage statistics.
     */
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Phone and password login. doInBackground maps the outcome to a status code: 10001 success,
     * 10002 server error text, 10003 no response object, 10004 exception. Only 10001 and 10002
     * lead to any UI in onPostExecute.
     */
    private class LoginTask extends AsyncTask<Void, Integer, Integer> {
        /**
         * Server error text from the last run, written on the background thread and read in
         * onPostExecute.
         */
        String errorMessage = "";

        @Override
        protected Integer doInBackground(Void... params) {
            try {
                // Clears the global session text before the request is sent.
                MainApplication.sessionText = "";
                AppCall call;
                // legacyLogin selects the older User.login call with the plain password; otherwise
                // the password plus a fixed suffix is MD5-hashed and sent through User.loginNew.
                if (legacyLogin) {
                    call = User.login(account, password, 1, "");
                } else {
                    String s = UtilsMd5.encodeByMD5(password + "YOUR_PASSWORD_SALT");
                    call = User.loginNew(account, s, 1, "");
                }

                // An empty Error string marks success; any other text is kept in errorMessage for
                // onPostExecute.
                if (call != null) {
                    if ("".equals(call.Error)) {
                        Gson gson = new Gson();
                        // call.Result is serialized back to JSON and parsed as UserInfo, which
                        // turns the generically parsed result into the typed class before it is
                        // stored globally.
                        String s = gson.toJson(call.Result);
                        MainApplication.userInfo = new Gson().fromJson(s, UserInfo.class);
                        return 10001;
                    } else {
                        errorMessage = call.Error;
                        return 10002;
                    }
                } else {
                    return 10003;
                }
            } catch (Exception e) {
                ExCatch.handle(e);
                return 10004;
            }
        }

        @Override
        protected void onPostExecute(Integer statusCode) {
            super.onPostExecute(statusCode);
            try {
                if (statusCode == 10001) {
                    // Start of the post-login sequence repeated in every success handler:
                    // IS_WX_QQ_LOGIN is stored as false for password login, the account is saved
                    // as the one initData restores, and type 101 is posted.
                    SpUtil.putBoolean(LoginActivity.this, "IS_WX_QQ_LOGIN", false);
                    PreferencesUtils.putString(MainApplication.appContext, "LoginActivity", account);
                    EventBus.getDefault().post(new EventBusMessage(101));
                    // If the local Buddha table is empty, or the DAO returns null, the list is
                    // fetched from the server; otherwise type 23 is posted and the stored Buddhas
                    // are uploaded by LiFoDataPost.
                    List<Buddha> buddhaList = buddhaDao.queryAll();
                    if (buddhaDao.queryAll() == null || buddhaList.size() == 0) {
                        tributeTask = new GetTributeAndBuddhaPost().executeOnExecutor(Executors.newCachedThreadPool());
                    } else {
                        EventBus.getDefault().post(new EventBusMessage(23));
                        liFoDataTask = new LiFoDataPost().executeOnExecutor(Executors.newCachedThreadPool(), buddhaList);
                    }
                    try {
                        // The UDP client and heartbeat start only when the client is not yet
                        // connected, so a repeated login does not open a second connection;
                        // failures here are printed and do not stop the rest of the sequence.
                        if (!UdpSocketClient.getInstance(LoginActivity.this).connected) {
                            UdpSocketClient.getInstance(LoginActivity.this).connect(LoginActivity.this);
                            UdpHeartBeat.getInstance(LoginActivity.this).start(LoginActivity.this);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // finish only schedules the close, so the events and the props request below
                    // are still sent.
                    if (null != LoginActivity.this && !LoginActivity.this.isFinishing()) {
                        finish();
                    }
                    // Types 74 and 83 are posted after every successful login, after finish has
                    // been requested.
                    EventBus.getDefault().post(new EventBusMessage(74));
                    EventBus.getDefault().post(new EventBusMessage(83));

                    //          加载用户的所有道具
                    listPropsTask = new GetListProps().

                            executeOnExecutor(Executors.newCachedThreadPool(), 1, 50);
                } else if (statusCode == 10002) {
                    // Server error texts are matched literally. One text switches to legacyLogin
                    // and reruns LoginTask at once, one shows the account-not-exist dialog, one
                    // counts a wrong password, and any other text is shown as a toast.
                    if (null != errorMessage) {
                        if ("请用Login登录一次".equals(errorMessage)) {
                            // Setting the flag before rerunning makes the new LoginTask use
                            // User.login; the flag stays set for later attempts on this screen.
                            legacyLogin = true;
                            loginTask = new LoginTask().executeOnExecutor(Executors.newCachedThreadPool());
                        } else if ("用户不存在".equals(errorMessage)) {
                            showAccountNotExistDialog();
                        } else if ("密码错误".equals(errorMessage)) {
                            // Example: on the third wrong password failedLoginCount becomes 3, so
                            // the forget-password toast replaces the server message from then on.
                            failedLoginCount++;
                            if (failedLoginCount >= 3) {
                                Toast.makeText(LoginActivity.this, getString(R.string.login_forget_pass), Toast.LENGTH_SHORT).show();
                            } else {
                                if (null != LoginActivity.this && !LoginActivity.this.isFinishing()) {
                                    Toast.makeText(LoginActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
                                }
                            }
                        } else {
                            if (null != LoginActivity.this && !LoginActivity.this.isFinishing()) {
                                Toast.makeText(LoginActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }

    /**
     * Wrong-password counter shared by LoginTask and LoginEmailTask; nothing in this class resets
     * it, so it lasts for the life of this activity instance.
     */
    private int failedLoginCount = 0;

    /**
     * Single click handler for every bound button, dispatching on the view id.
     */
    @OnClick({R.id.privacy,R.id.agreement,R.id.title_back, R.id.title_name, R.id.title_text1, R.id.register, R.id.login_commit, R.id.login_retrieve
            , R.id.login_qq, R.id.login_weixin_layout, R.id.login_weixin, R.id.login_qq_layout
            , R.id.login_twitter, R.id.login_twitter_layout, R.id.login_pwdshow, R.id.login_clear,
             R.id.login_facebook, R.id.login_facebook_layout, R.id.login_commit_sy, R.id.login_commit_yk,R.id.recharge_secret_checkbox,R.id.recharge_secret_tip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Back arrow and title both close the screen.
            case R.id.title_back:
            case R.id.title_name:
                finish();
                break;
            case R.id.title_text1:
            case R.id.register:
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            // Twitter: if UMShareAPI already holds an authorization and TwitterCore has an active
            // session with a positive id, the login goes straight to TwitterLoginPost; a stale
            // authorization without such a session is deleted; with no authorization, a full OAuth
            // verification is started.
            case R.id.login_twitter:
            case R.id.login_twitter_layout:
                try {
                    if (UMShareAPI.get(LoginActivity.this).isAuthorize(LoginActivity.this, SHARE_MEDIA.TWITTER)) {
                        TwitterSession twitterSession = TwitterCore.getInstance().getSessionManager().getActiveSession();
                        if (twitterSession != null && twitterSession.getUserId() > 0) {
                            // The direct path sends the female label string and a fixed location
                            // string instead of profile data, plus an empty avatar URL;
                            // TwitterLoginPost parses the gender with parseGenderLocalized, which
                            // matches this localized label.
                            twitterTask = new TwitterLoginPost().executeOnExecutor(Executors.newCachedThreadPool(),
                                    twitterSession.getUserName(), String.valueOf(twitterSession.getUserId()), getString(R.string.female), "海外其它", "");
                        } else {
                            // Deleting the stale authorization means the next tap takes the
                            // doOauthVerify branch.
                            UMShareAPI.get(LoginActivity.this).deleteOauth(LoginActivity.this, SHARE_MEDIA.TWITTER, null);
                        }
                    } else {
                        UMShareAPI.get(LoginActivity.this).doOauthVerify(LoginActivity.this, SHARE_MEDIA.TWITTER, authListener);
                    }
                } catch (Exception e) {
                    ExCatch.handle(e);
                }
                break;
            // Facebook and QQ request the full profile through getPlatformInfo, so onComplete
            // receives name, gender and avatar keys; neither checks the agreement checkbox.
            case R.id.login_facebook:
            case R.id.login_facebook_layout:
                try {
                    UMShareAPI.get(LoginActivity.this).getPlatformInfo(LoginActivity.this, SHARE_MEDIA.FACEBOOK, authListener);
                } catch (Exception e) {
                    ExCatch.handle(e);
                }
                break;
            // Starts one-key login by hand; GetUserSetting may also have started it automatically.
            case R.id.login_commit_sy:
                startOneKeyLogin();
                break;
            case R.id.login_commit:
                attemptLogin();
                break;
            case R.id.login_qq:
            case R.id.login_qq_layout:
                try {
                    UMShareAPI.get(LoginActivity.this).getPlatformInfo(LoginActivity.this, SHARE_MEDIA.QQ, authListener);
                } catch (Exception e) {
                    ExCatch.handle(e);
                }
                break;
            // Weixin checks the agreement first; the return leaves onViewClicked entirely, not
            // just the switch.
            case R.id.login_weixin:
            case R.id.login_weixin_layout:
                try {
                    if (!rechargeSecretCheckbox.isSelected()) {
                        Toast.makeText(LoginActivity.this, getString(R.string.not_agree_protocol_tip), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    UMShareAPI.get(LoginActivity.this).getPlatformInfo(LoginActivity.this, SHARE_MEDIA.WEIXIN, authListener);
                } catch (Exception e) {
                    ExCatch.handle(e);
                }
                break;
            // Clearing the text also hides the clear button through the account watcher.
            case R.id.login_clear:
                mLoginPhone.setText("");
                break;
            case R.id.login_pwdshow:
                if (passwordHidden) {
                    showPassword();
                } else {
                    hidePassword();
                }
                break;
            // Password recovery opens SetNewPwdActivity.
            case R.id.login_retrieve:
                startActivity(new Intent(this, SetNewPwdActivity.class));
                break;
            // Agreement and privacy pages are a base URL plus a package-specific suffix, opened in
            // CommonWebActivity with the same URL passed twice.
            case R.id.agreement:
                String agreementUrl=  HttpConstant.agreementJxmyUrl + PackageJudgeUtil.getAgreementSuffix(this);
                CommonWebActivity.start(this, getString(R.string.user_protocol),agreementUrl, agreementUrl, false, false);
                break;
            case R.id.privacy:
                String privacyUrl = HttpConstant.privateJxmyUrl + PackageJudgeUtil.getPrivacySuffix(this);
                CommonWebActivity.start(this, getString(R.string.privacy_protocol), privacyUrl,privacyUrl, false, false);
                break;
            // Tapping the checkbox or its label flips the consent state and stores it under
            // "suggest".
            case R.id.recharge_secret_checkbox:
            case R.id.recharge_secret_tip:
                if (rechargeSecretCheckbox.isSelected()) {
                    rechargeSecretCheckbox.setSelected(false);
                    SpUtil.putBoolean(this,"suggest",false);
                }else {
                    rechargeSecretCheckbox.setSelected(true);
                    SpUtil.putBoolean(this,"suggest",true);
                }
                break;
        }
    }

    /**
     * ILoginSYV callback for the one-key route. On success it stores the given UserInfo and runs
     * the same post-login sequence as LoginTask; on failure it shows the message only when the
     * screen is still open and the message is non-empty.
     */
    @Override
    public void onLoginResult(UserInfo userInfo, boolean success, String message) {
        try {
            if (success) {
                MainApplication.userInfo = userInfo;
                SpUtil.putBoolean(this, "IS_WX_QQ_LOGIN", false);
                // The mobile number is saved as the last account only when the server returned
                // one; otherwise the earlier saved value stays.
                if (!TextUtils.isEmpty(userInfo.getMobile())) {
                    PreferencesUtils.putString(MainApplication.appContext, "LoginActivity", userInfo.getMobile());
                }
                EventBus.getDefault().post(new EventBusMessage(101));
                List<Buddha> buddhaList = buddhaDao.queryAll();
                if (buddhaDao.queryAll() == null || buddhaList.size() == 0) {
                    tributeTask = new GetTributeAndBuddhaPost().executeOnExecutor(Executors.newCachedThreadPool());
                } else {
                    EventBus.getDefault().post(new EventBusMessage(23));
                    liFoDataTask = new LiFoDataPost().executeOnExecutor(Executors.newCachedThreadPool(), buddhaList);
                }
                try {
                    if (!UdpSocketClient.getInstance(this).connected) {
                        UdpSocketClient.getInstance(this).connect(this);
                        UdpHeartBeat.getInstance(this).start(this);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (!isFinishing()) {
                    finish();
                }
                EventBus.getDefault().post(new EventBusMessage(74));
                EventBus.getDefault().post(new EventBusMessage(83));
                listPropsTask = new GetListProps().executeOnExecutor(Executors.newCachedThreadPool(), 1, 50);
            } else if (!isFinishing() && !TextUtils.isEmpty(message)) {
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }


    /**
     * Uploads local Buddha data after login. For each stored Buddha it posts a pray with the
     * current time, and only on success posts its three tributes and any locally saved cards; a
     * failed pray skips that Buddha and the loop continues.
     */
    private class LiFoDataPost extends AsyncTask<List<Buddha>, Void, Void> {


        @Override
        protected Void doInBackground(List<Buddha>... params) {
            try {
                // The list comes from the caller's buddhaDao.queryAll result, passed as the single
                // task argument.
                List<Buddha> buddhaList = params[0];
                for (int i = 0; i < buddhaList.size(); i++) {
                    Buddha buddha = buddhaList.get(i);
                    // The pray timestamp is the current time formatted with DATE_TIME_FORMAT.
                    AppCall call = MyPrayPost.PostPray(buddha.getBuddhaId(), DateUtil.formatNow(DateUtil.DATE_TIME_FORMAT));
                    if (call != null && "".equals(call.Error)) {
                        //返回的 int 会被 gson 解析为 Double 类型，进行强转
                        int pray = (int) ((Double) call.Result).doubleValue();
                        //上香香
                        String endTime = DateUtil.addTime(DateUtil.parse(buddha.getXiangInitTime(),DateUtil.DATE_TIME_FORMAT),120,1,DateUtil.DATE_TIME_FORMAT);
                        // Each end time is DateUtil.addTime applied to the tribute's own init time
                        // with the arguments 120 and 1, formatted like the input. The same pray
                        // value from PostPray goes with all three tributes and every card of this
                        // Buddha.
                        MyPrayPost.PostTribute(buddha.getBuddhaId(), buddha.getXiangTributeId(), buddha.getXiangInitTime(), endTime, pray);
                        //上香花
                        endTime = DateUtil.addTime(DateUtil.parse(buddha.getHuaInitTime(),DateUtil.DATE_TIME_FORMAT),120,1,DateUtil.DATE_TIME_FORMAT);
                        MyPrayPost.PostTribute(buddha.getBuddhaId(), buddha.getHuaTributeId(), buddha.getHuaInitTime(), endTime, pray);
                        //上香果
                        endTime = DateUtil.addTime(DateUtil.parse(buddha.getGuoInitTime(),DateUtil.DATE_TIME_FORMAT),120,1,DateUtil.DATE_TIME_FORMAT);
                        MyPrayPost.PostTribute(buddha.getBuddhaId(), buddha.getGuoTributeId(), buddha.getGuoInitTime(), endTime, pray);
                        //提交本地保存的卡片，提交后从本地移除
                        List<LiFoCard> liFoCardList = liFoCardDao.queryByBuddhaId(buddha.getBuddhaId());
                        // Cards are read per Buddha; each one is deleted locally once its PostCard
                        // call returns.
                        for (int j = 0; j < liFoCardList.size(); j++) {
                            LiFoCard liFoCard = liFoCardList.get(j);
                            // The gender code comes from the logged-in user, so
                            // MainApplication.userInfo must already be set, which every success
                            // handler does before this task starts.
                            int sex = SexUtil.toGenderCode(MainApplication.userInfo.isSex());
                            MyPrayPost.PostCard(pray, buddha.getBuddhaId(), liFoCard.getToName(), sex, liFoCard.getContents(), liFoCard.getIsPublic(), liFoCard.getTypeId(), liFoCard.getCityName());
                            liFoCardDao.delete(liFoCard);
                        }
                    }
                }
            } catch (Exception e) {
                // An exception stops the whole loop, so Buddhas after the failing one are not
                // uploaded in this run.
                ExCatch.handle(e);
            }
            return null;
        }
    }

    /**
     * Rebuilds the local Buddha table from the server when it is empty. It fetches the user's
     * Buddhas, fills names and contents from the local arrays by id, attaches tribute ids and
     * times from a second call, inserts every Buddha and posts type 24.
     */
    private class GetTributeAndBuddhaPost extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            try {
                if (null == LoginActivity.this) {
                    return null;
                }

                List<Buddha> buddhaList = new ArrayList<>();
                // If this first call fails, buddhaList stays empty, so the second call below
                // inserts nothing but still posts type 24 on success.
                AppCall call = MyBuddhaPost.ListNew();
                LogUtil.getInstance().log(logTag, "GetTributeAndBuddhaPost: " + call);
                if (call != null && "".equals(call.Error)) {
                    Gson gson = new Gson();
                    // The generic result is serialized and parsed again with a TypeToken to obtain
                    // a typed List of Buddha.
                    List<Buddha> temp = gson.fromJson(gson.toJson(call.Result), new TypeToken<List<Buddha>>() {
                    }.getType());
                    for (int i = 0; i < temp.size(); i++) {
                        int buddhaId = temp.get(i).getBuddhaId();
                        String initTime = temp.get(i).getCreateTime();
                        // Only the id and create time come from the server; names and contents are
                        // looked up by buddhaId in the arrays, and every tribute slot starts as 0
                        // with an empty time.
                        Buddha buddha = new Buddha(buddhaNames[buddhaId], buddhaNameList[buddhaId], buddhaContents[buddhaId], buddhaId, initTime, 0, "", 0, "", 0, "");
                        buddhaList.add(buddha);
                    }
                }

                // Example of the matching: if ListNew gives Buddhas with ids 2 and 5 and this call
                // returns one entry, index 0 (id 2) gets that entry's tributes and the loop breaks
                // at index 1, so id 5 keeps empty tribute data. Matching is by list position, not
                // by id.
                call = MyPrayPost.ListMyPrayByBuddhaNew();
                if (call != null && "".equals(call.Error)) {
                    Gson gson = new Gson();
                    ArrayList<TributeResp> temp = gson.fromJson(gson.toJson(call.Result), new TypeToken<ArrayList<TributeResp>>() {
                    }.getType());
                    for (int i = 0; i < buddhaList.size(); i++) {
                        Buddha fo = buddhaList.get(i);
                        if (i < temp.size()) {
                            // TributeType1 fills the Xiang slot; a null entry leaves that slot at
                            // its empty defaults.
                            Tribute xiang = temp.get(i).TributeType1;
                            if (xiang != null) {
                                fo.setXiangTributeId(xiang.getTributeId());
                                fo.setXiangInitTime(xiang.getInitTime());
                            }

                            // TributeType3 fills the Guo slot and TributeType4 the Hua slot.
                            xiang = temp.get(i).TributeType3;
                            if (xiang != null) {
                                fo.setGuoTributeId(xiang.getTributeId());
                                fo.setGuoInitTime(xiang.getInitTime());
                            }

                            xiang = temp.get(i).TributeType4;
                            if (xiang != null) {
                                fo.setHuaTributeId(xiang.getTributeId());
                                fo.setHuaInitTime(xiang.getInitTime());
                            }
                            buddhaList.set(i, fo);
                        } else {
                            break;
                        }
                    }
                    // Rows are inserted only inside this success branch, so a failed second call
                    // leaves the local table empty and the next login tries again.
                    for (int i = 0; i < buddhaList.size(); i++) {
                        buddhaDao.insert(buddhaList.get(i));
                    }
                    EventBus.getDefault().post(new EventBusMessage(24));
                }
            } catch (Exception e) {
            }
            return null;
        }
    }

    /**
     * Weixin login. It sends the profile from authListener to the server, stores the result
     * globally, and on the main thread either runs the post-login sequence or shows the error.
     */
    private class WxLoginPost extends AsyncTask<String, Void, UserInfo> {
        private String errorMessage = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected UserInfo doInBackground(String... params) {
            try {
                LogUtil.getInstance().log(logTag, "doInBackground: " + params[0]);
                // Positional mapping: name, uid, gender parsed by SexUtil.parseGender, a city id
                // looked up from the city name, avatar URL, timestamp, channel with fallback
                // "fy100000", and openid last.
                DataHandle<UserInfo> handle = new DataHandle<UserInfo>(new UserInfo())
                        .appCallPost(AppCallPost.WxLoginV2(params[0],
                                params[1],
                                SexUtil.parseGender(params[2]),
                                new CityDao().getCityId(params[3]),
                                params[4],
                                Utils.getTimestamp(),
                                ChannelUtil.getChannel(MainApplication.appContext, "fy100000"), params[5]),new TypeToken<UserInfo>() {
                        }.getType());

                // The error text comes from the DataHandle, and onPostExecute decides success from
                // it alone.
                UserInfo userInfo = handle.getResult();
                String content = handle.getAppcallJson();
                errorMessage = handle.getErrorToast();
                LogUtil.getInstance().log(logTag, "WxLogin: " + content);
                // The global userInfo is replaced with whatever the handle returned, before
                // success or failure is known.
                MainApplication.userInfo = userInfo;
                return userInfo;
            } catch (Exception e) {
                ExCatch.handle(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(UserInfo userInfo) {
            super.onPostExecute(userInfo);
            try {
                // Success here means only that the error text is empty, and IS_WX_QQ_LOGIN is
                // stored as true, which makes GetUserSetting skip automatic one-key login next
                // time.
                if (TextUtils.isEmpty(errorMessage)) {
                    SpUtil.putBoolean(LoginActivity.this, "IS_WX_QQ_LOGIN", true);
                    PreferencesUtils.putString(MainApplication.appContext, "LoginActivity", account);
                    EventBus.getDefault().post(new EventBusMessage(101));
                    List<Buddha> buddhaList = buddhaDao.queryAll();
                    if (buddhaDao.queryAll() == null || buddhaList.size() == 0) {
                        tributeTask = new GetTributeAndBuddhaPost().executeOnExecutor(Executors.newCachedThreadPool());
                    } else {
                        EventBus.getDefault().post(new EventBusMessage(23));
                        liFoDataTask = new LiFoDataPost().executeOnExecutor(Executors.newCachedThreadPool(), buddhaList);
                    }

                    try {
                        if (!UdpSocketClient.getInstance(LoginActivity.this).connected) {
                            UdpSocketClient.getInstance(LoginActivity.this).connect(LoginActivity.this);
                            UdpHeartBeat.getInstance(LoginActivity.this).start(LoginActivity.this);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (null != LoginActivity.this && !LoginActivity.this.isFinishing()) {
                        finish();
                    }
                    EventBus.getDefault().post(new EventBusMessage(74));
                    EventBus.getDefault().post(new EventBusMessage(83));
                    listPropsTask = new

                            GetListProps().

                            executeOnExecutor(Executors.newCachedThreadPool(), 1, 50);

                } else {
                    // The one error that equals the login_weixin_twice string is shown in a
                    // TipDialog; any other error is a toast.
                    if (!errorMessage.equals(getString(R.string.login_weixin_twice))){
                        Toast.makeText(LoginActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
                    }else {
                        new TipDialog(LoginActivity.this,"",getString(R.string.login_weixin_twice),getString(R.string.know)).show();
                    }
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }

    }

    /**
     * QQ login. It exchanges the access token for an id through fetchQqUid, then posts the profile
     * with that id; success handling matches WxLoginPost.
     */
    private class QqLoginPost extends AsyncTask<String, Void, UserInfo> {
        private String errorMessage = "";

        @Override
        protected UserInfo doInBackground(String... params) {
            try {
                LogUtil.getInstance().log(logTag, "doInBackground: " + params[0]);
                // The network lookup runs here on the background thread; an empty id returns null
                // before any login request is sent.
                String open_id = fetchQqUid(params[1]);
                if (TextUtils.isEmpty(open_id)) {
                    return null;
                }
                // Same positional profile layout as Weixin but without openid; the channel
                // fallback is an empty string instead of "fy100000".
                DataHandle<UserInfo> handle = new DataHandle<UserInfo>(new UserInfo())
                        .appCallPost(AppCallPost.QqLogin(
                                params[0],
                                open_id,
                                SexUtil.parseGender(params[2]),
                                new CityDao().getCityId(params[3]),
                                params[4],
                                Utils.getTimestamp(),
                                ChannelUtil.getChannel(MainApplication.appContext, "")),
                                new TypeToken<UserInfo>() {
                                }.getType());
                UserInfo userInfo = handle.getResult();
                String content = handle.getAppcallJson();
                LogUtil.getInstance().log(logTag, "QqLoginPost: " + content);
                errorMessage = handle.getErrorToast();
                MainApplication.userInfo = userInfo;
                return userInfo;
            } catch (Exception e) {
                ExCatch.handle(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(UserInfo userInfo) {
            super.onPostExecute(userInfo);
            try {
                // As in WxLoginPost, an empty error text counts as success and sets IS_WX_QQ_LOGIN
                // to true.
                if (TextUtils.isEmpty(errorMessage)) {
                    SpUtil.putBoolean(LoginActivity.this, "IS_WX_QQ_LOGIN", true);
                    PreferencesUtils.putString(MainApplication.appContext, "LoginActivity", account);
                    EventBus.getDefault().post(new EventBusMessage(101));
                    List<Buddha> buddhaList = buddhaDao.queryAll();
                    if (buddhaDao.queryAll() == null || buddhaList.size() == 0) {
                        tributeTask = new GetTributeAndBuddhaPost().executeOnExecutor(Executors.newCachedThreadPool());
                    } else {
                        EventBus.getDefault().post(new EventBusMessage(23));
                        liFoDataTask = new LiFoDataPost().executeOnExecutor(Executors.newCachedThreadPool(), buddhaList);
                    }

                    try {
                        if (!UdpSocketClient.getInstance(LoginActivity.this).connected) {
                            UdpSocketClient.getInstance(LoginActivity.this).connect(LoginActivity.this);
                            UdpHeartBeat.getInstance(LoginActivity.this).start(LoginActivity.this);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (null != LoginActivity.this && !LoginActivity.this.isFinishing()) {
                        finish();
                    }
                    EventBus.getDefault().post(new EventBusMessage(74));
                    EventBus.getDefault().post(new EventBusMessage(83));
                    listPropsTask = new

                            GetListProps().

                            executeOnExecutor(Executors.newCachedThreadPool(), 1, 50);

                } else {
                    Toast.makeText(LoginActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
    }

    /**
     * Weibo login, the same shape as QqLoginPost but sending the uid from authListener directly
     * instead of looking one up.
     */
    private class WeiboLoginPost extends AsyncTask<String, Void, UserInfo> {
        private String errorMessage = "";

        @Override
        protected UserInfo doInBackground(String... params) {
            try {
                LogUtil.getInstance().log(logTag, "doInBackground: " + params[0]);
                DataHandle<UserInfo> handle = new DataHandle<UserInfo>(new UserInfo())
                        .appCallPost(AppCallPost.WeiboLogin(
                                params[0],
                                params[1],
                                SexUtil.parseGender(params[2]),
                                new CityDao().getCityId(params[3]),
                                params[4],
                                Utils.getTimestamp(),
                                ChannelUtil.getChannel(MainApplication.appContext, "")),
                                new TypeToken<UserInfo>() {
                                }.getType());
                UserInfo userInfo = handle.getResult();
                String content = handle.getAppcallJson();
                LogUtil.getInstance().log(logTag, "WxLogin: " + content);
                errorMessage = handle.getErrorToast();
                MainApplication.userInfo = userInfo;
                return userInfo;
            } catch (Exception e) {
                ExCatch.handle(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(UserInfo userInfo) {
            super.onPostExecute(userInfo);
            try {
                // Success is judged by the empty error text alone, the same rule as the Weixin and
                // QQ tasks.
                if (TextUtils.isEmpty(errorMessage)) {
                    SpUtil.putBoolean(LoginActivity.this, "IS_WX_QQ_LOGIN", true);
                    PreferencesUtils.putString(MainApplication.appContext, "LoginActivity", account);
                    EventBus.getDefault().post(new EventBusMessage(101));
                    List<Buddha> buddhaList = buddhaDao.queryAll();
                    if (buddhaDao.queryAll() == null || buddhaList.size() == 0) {
                        tributeTask = new GetTributeAndBuddhaPost().executeOnExecutor(Executors.newCachedThreadPool());
                    } else {
                        EventBus.getDefault().post(new EventBusMessage(23));
                        liFoDataTask = new LiFoDataPost().executeOnExecutor(Executors.newCachedThreadPool(), buddhaList);
                    }

                    try {
                        if (!UdpSocketClient.getInstance(LoginActivity.this).connected) {
                            UdpSocketClient.getInstance(LoginActivity.this).connect(LoginActivity.this);
                            UdpHeartBeat.getInstance(LoginActivity.this).start(LoginActivity.this);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (null != LoginActivity.this && !LoginActivity.this.isFinishing()) {
                        finish();
                    }
                    EventBus.getDefault().post(new EventBusMessage(74));
                    EventBus.getDefault().post(new EventBusMessage(83));
                    listPropsTask = new

                            GetListProps().

                            executeOnExecutor(Executors.newCachedThreadPool(), 1, 50);

                } else {
                    Toast.makeText(LoginActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
    }


    /**
     * Email and password login. It always sends the salted MD5 hash, whatever legacyLogin says,
     * and needs a non-null UserInfo with a non-empty code and an empty error text to count as
     * success.
     */
    private class LoginEmailTask extends AsyncTask<Void, Integer, UserInfo> {
        String errorMessage = "";

        @Override
        protected UserInfo doInBackground(Void... params) {
            try {
                String timestamp = Utils.getTimestamp();
                String text = "";
                // The session text is reset to an empty string before the request, as LoginTask
                // does.
                MainApplication.sessionText = text;
                // Same hashing as LoginTask's default path: the password plus the fixed suffix,
                // passed through MD5.
                String s = UtilsMd5.encodeByMD5(password + "YOUR_PASSWORD_SALT");
                DataHandle<UserInfo> handle = new DataHandle<UserInfo>(new UserInfo())
                        .appCallPost(AppCallPost.loginEmail(account, s, timestamp),
                                new TypeToken<UserInfo>() {
                                }.getType());
                UserInfo userInfo = handle.getResult();
                errorMessage = handle.getErrorToast();
                MainApplication.userInfo = userInfo;
                return userInfo;
            } catch (Exception e) {
                ExCatch.handle(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(UserInfo userInfo) {
            super.onPostExecute(userInfo);
            try {
                // Failure when the result is missing, has no code, or carries error text; any one
                // of these skips the post-login sequence.
                if (userInfo == null || TextUtils.isEmpty(userInfo.getCode()) || !TextUtils.isEmpty(errorMessage)) {
                    if (null != errorMessage) {
                        // The email API reports errors as codes: "-100" opens the
                        // account-not-exist dialog, "-99" counts toward failedLoginCount like a
                        // wrong password, and any other text is shown as a toast.
                        if ("-100".equals(errorMessage)) {
                            showAccountNotExistDialog();
                        } else if ("-99".equals(errorMessage)) {
                            failedLoginCount++;
                            if (failedLoginCount >= 3) {
                                Toast.makeText(LoginActivity.this, getString(R.string.login_forget_pass), Toast.LENGTH_SHORT).show();
                            } else {
                                if (null != LoginActivity.this && !LoginActivity.this.isFinishing()) {
                                    Toast.makeText(LoginActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
                                }
                            }
                        } else {
                            if (null != LoginActivity.this && !LoginActivity.this.isFinishing()) {
                                Toast.makeText(LoginActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                } else {
                    // Success runs the same post-login sequence as LoginTask, with IS_WX_QQ_LOGIN
                    // stored as false.
                    SpUtil.putBoolean(LoginActivity.this, "IS_WX_QQ_LOGIN", false);

                    PreferencesUtils.putString(MainApplication.appContext, "LoginActivity", account);
                    EventBus.getDefault().post(new EventBusMessage(101));
                    List<Buddha> buddhaList = buddhaDao.queryAll();
                    if (buddhaDao.queryAll() == null || buddhaList.size() == 0) {
                        tributeTask = new GetTributeAndBuddhaPost().executeOnExecutor(Executors.newCachedThreadPool());
                    } else {
                        EventBus.getDefault().post(new EventBusMessage(23));
                        liFoDataTask = new LiFoDataPost().executeOnExecutor(Executors.newCachedThreadPool(), buddhaList);
                    }

                    try {
                        if (!UdpSocketClient.getInstance(LoginActivity.this).connected) {
                            UdpSocketClient.getInstance(LoginActivity.this).connect(LoginActivity.this);
                            UdpHeartBeat.getInstance(LoginActivity.this).start(LoginActivity.this);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (null != LoginActivity.this && !LoginActivity.this.isFinishing()) {
                        finish();
                    }
                    EventBus.getDefault().post(new EventBusMessage(74));
                    EventBus.getDefault().post(new EventBusMessage(83));
                    listPropsTask = new

                            GetListProps().

                            executeOnExecutor(Executors.newCachedThreadPool(), 1, 50);

                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }


    /**
     * Facebook login. It sends the profile from authListener; success requires a non-null UserInfo
     * with a non-empty code and no error text.
     */
    private class FacebookLoginPost extends AsyncTask<String, Void, UserInfo> {
        private String errorMessage = "";

        @Override
        protected UserInfo doInBackground(String... params) {
            try {
                LogUtil.getInstance().log(logTag, "doInBackground: " + params[0]);
                // Gender goes through parseGenderLocalized with this activity as context, unlike
                // the Weixin, QQ and Weibo tasks, which use parseGender.
                DataHandle<UserInfo> handle = new DataHandle<UserInfo>(new UserInfo())
                        .appCallPost(AppCallPost.facebookLogin(
                                params[0],
                                params[1],
                                SexUtil.parseGenderLocalized(LoginActivity.this, params[2]),
                                new CityDao().getCityId(params[3]),
                                params[4],
                                Utils.getTimestamp(),
                                ChannelUtil.getChannel(MainApplication.appContext, "")),
                                new TypeToken<UserInfo>() {
                                }.getType());
                UserInfo userInfo = handle.getResult();
                String content = handle.getAppcallJson();
                LogUtil.getInstance().log(logTag, "WxLogin: " + content);
                errorMessage = handle.getErrorToast();
                MainApplication.userInfo = userInfo;
                return userInfo;
            } catch (Exception e) {
                ExCatch.handle(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(UserInfo userInfo) {
            super.onPostExecute(userInfo);
            try {
                // On failure the error text is shown as it is, even when empty.
                if (userInfo == null || TextUtils.isEmpty(userInfo.getCode()) || !TextUtils.isEmpty(errorMessage)) {
                    Toast.makeText(LoginActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
                } else {
                    SpUtil.putBoolean(LoginActivity.this, "IS_WX_QQ_LOGIN", true);
                    PreferencesUtils.putString(MainApplication.appContext, "LoginActivity", account);
                    EventBus.getDefault().post(new EventBusMessage(101));
                    List<Buddha> buddhaList = buddhaDao.queryAll();
                    if (buddhaDao.queryAll() == null || buddhaList.size() == 0) {
                        tributeTask = new GetTributeAndBuddhaPost().executeOnExecutor(Executors.newCachedThreadPool());
                    } else {
                        EventBus.getDefault().post(new EventBusMessage(23));
                        liFoDataTask = new LiFoDataPost().executeOnExecutor(Executors.newCachedThreadPool(), buddhaList);
                    }
                    try {
                        if (!UdpSocketClient.getInstance(LoginActivity.this).connected) {
                            UdpSocketClient.getInstance(LoginActivity.this).connect(LoginActivity.this);
                            UdpHeartBeat.getInstance(LoginActivity.this).start(LoginActivity.this);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (null != LoginActivity.this && !LoginActivity.this.isFinishing()) {
                        finish();
                    }
                    EventBus.getDefault().post(new EventBusMessage(74));
                    EventBus.getDefault().post(new EventBusMessage(83));
                    listPropsTask = new

                            GetListProps().

                            executeOnExecutor(Executors.newCachedThreadPool(), 1, 50);

                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
    }

    /**
     * Twitter login, fed either by authListener or by the active-session path in onViewClicked,
     * with the same success test as FacebookLoginPost.
     */
    private class TwitterLoginPost extends AsyncTask<String, Void, UserInfo> {
        private String errorMessage = "";

        @Override
        protected UserInfo doInBackground(String... params) {
            try {
                LogUtil.getInstance().log(logTag, "doInBackground: " + params[0]);
                // The location is converted with Utils.convertLocation before findCityId, unlike
                // the other tasks, which pass the city name straight to getCityId.
                DataHandle<UserInfo> handle = new DataHandle<UserInfo>(new UserInfo())
                        .appCallPost(AppCallPost.twitterLogin(
                                params[0],
                                params[1],
                                SexUtil.parseGenderLocalized(LoginActivity.this, params[2]),
                                new CityDao().findCityId(Utils.convertLocation(LoginActivity.this, params[3])),
                                params[4],
                                Utils.getTimestamp(),
                                ChannelUtil.getChannel(MainApplication.appContext, "")),
                                new TypeToken<UserInfo>() {
                                }.getType());
                UserInfo userInfo = handle.getResult();
                String content = handle.getAppcallJson();
                LogUtil.getInstance().log(logTag, "TwitterLogin: " + content);
                errorMessage = handle.getErrorToast();
                MainApplication.userInfo = userInfo;
                return userInfo;
            } catch (Exception e) {
                ExCatch.handle(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(UserInfo userInfo) {
            super.onPostExecute(userInfo);
            try {
                // Success stores IS_WX_QQ_LOGIN as true and runs the shared post-login sequence.
                if (userInfo == null || TextUtils.isEmpty(userInfo.getCode()) || !TextUtils.isEmpty(errorMessage)) {
                    Toast.makeText(LoginActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
                } else {
                    SpUtil.putBoolean(LoginActivity.this, "IS_WX_QQ_LOGIN", true);
                    PreferencesUtils.putString(MainApplication.appContext, "LoginActivity", account);
                    EventBus.getDefault().post(new EventBusMessage(101));
                    List<Buddha> buddhaList = buddhaDao.queryAll();
                    if (buddhaDao.queryAll() == null || buddhaList.size() == 0) {
                        tributeTask = new GetTributeAndBuddhaPost().executeOnExecutor(Executors.newCachedThreadPool());
                    } else {
                        EventBus.getDefault().post(new EventBusMessage(23));
                        liFoDataTask = new LiFoDataPost().executeOnExecutor(Executors.newCachedThreadPool(), buddhaList);
                    }

                    try {
                        if (!UdpSocketClient.getInstance(LoginActivity.this).connected) {
                            UdpSocketClient.getInstance(LoginActivity.this).connect(LoginActivity.this);
                            UdpHeartBeat.getInstance(LoginActivity.this).start(LoginActivity.this);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (null != LoginActivity.this && !LoginActivity.this.isFinishing()) {
                        finish();
                    }
                    EventBus.getDefault().post(new EventBusMessage(74));
                    EventBus.getDefault().post(new EventBusMessage(83));
                    listPropsTask = new

                            GetListProps().

                            executeOnExecutor(Executors.newCachedThreadPool(), 1, 50);

                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
    }

    /**
     * Fetches the server switch settings for this channel and decides whether one-key login is
     * offered.
     */
    private class GetUserSetting extends AsyncTask<Void, Void, SystemSwitchSetBean> {

        @Override
        protected SystemSwitchSetBean doInBackground(Void... voids) {
            // The channel falls back to "fy100000" when ChannelUtil finds none, the same fallback
            // WxLoginPost uses.
            String channelId = ChannelUtil.getChannel(LoginActivity.this, "fy100000");
            DataHandle<SystemSwitchSetBean> res = new DataHandle<>(new SystemSwitchSetBean())
                    .appCallPost(AppCallPost.getUserSwitchSetV2(channelId), new TypeToken<SystemSwitchSetBean>() {
                    }.getType());
            SystemSwitchSetBean response = (SystemSwitchSetBean) res.getResult();
            return response;
        }

        @Override
        protected void onPostExecute(SystemSwitchSetBean setBean) {
            super.onPostExecute(setBean);
            // A value of 1 enables one-key login. If the last login was not a social one, the
            // button is hidden and the auth page opens at once; after a social login the button
            // simply stays visible.
            if (setBean.getIsOpenFlashLogin() == 1) {
                try {
                    if (!SpUtil.getBoolean(LoginActivity.this, "IS_WX_QQ_LOGIN", false)) {
                        //隐藏按钮并直接拉起一键登录
                        mLoginCommitSyBtn.setVisibility(View.GONE);
                        startOneKeyLogin();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Any other value hides the one-key button for this screen.
                mLoginCommitSyBtn.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Loads the user's props with the arguments 1 and 50 and replaces the global props list on the
     * main thread.
     */
    private class GetListProps extends AsyncTask<Integer, Void, List<DtoPropsBean>> {

        @Override
        protected List<DtoPropsBean> doInBackground(Integer... integers) {
            try {
                // The TypeToken gives DataHandle the generic List type, so the result is parsed as
                // DtoPropsBean items rather than plain maps.
                DataHandle<List<DtoPropsBean>> v = new DataHandle<List<DtoPropsBean>>(new ArrayList<DtoPropsBean>())
                        .appCallPost(AppCallPost.ListProps(integers[0], integers[1])
                                , new TypeToken<List<DtoPropsBean>>() {
                                }.getType());
                return v.getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<DtoPropsBean> dtoPropsBeans) {
            super.onPostExecute(dtoPropsBeans);
            //        加载用户所有道具的返回
            //        替换全局的道具数据
            try {
                // The global list is cleared and refilled in place, so code holding a reference to
                // MainApplication.propsList sees the new contents; type 80 is posted afterwards.
                MainApplication.propsList.clear();
                MainApplication.propsList.addAll(dtoPropsBeans);
                EventBus.getDefault().post(new EventBusMessage(80));
            } catch (Exception e) {
                ExCatch.handle(e);
            }

        }
    }


}
