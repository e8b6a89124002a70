/*
 * Shows the account safety page with three status rows (mobile binding, celebrity state and
 * identity authentication) and sends taps on them to other screens. initView in onCreate fills all
 * three status labels. onResume refreshes only the mobile and authentication labels. After that,
 * the celebrity label changes only through an EventBus message. Tapping the authentication row
 * opens a bottom dialog with three choices. One choice checks fan count and merit from
 * MainApplication.userInfo and then either shows a tip dialog with the shortfall or opens the next
 * screen. The page registers with EventBus in onCreate and unregisters in onDestroy.
 */
package britenex.buddha.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gc.GCDialog;
import britenex.buddha.login.activity.AuthenticationActivity;
import britenex.buddha.login.activity.BindMobileActivity;
import britenex.buddha.login.activity.CelebrityActivity;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.master.activity.MasterAuthActivity;
import britenex.buddha.master.activity.TempleAuthActivity;
import britenex.buddha.utils.UserTypeUtil;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 说明：安全设置页面
 */
public class SafetySettingAcitvity extends BaseActivity  {
    @Bind(R.id.title_text1)
    TextView mTitleText1;
    @Bind(R.id.title_img1)
    ImageView mTitleImg1;
    @Bind(R.id.title_name)
    TextView mTitleName;

    @Bind(R.id.safety_user_mobile)
    LinearLayout mUserMobileLayout;
    @Bind(R.id.safety_user_celebrity)
    LinearLayout mUserCelebrityLayout;
    @Bind(R.id.safety_user_authentication)
    LinearLayout mAuthenticationLayout;

    @Bind(R.id.safety_mobile_state)
    TextView mStatusMobileTv;
    /**
     * 加持状态显示
     */
    @Bind(R.id.safety_user_celebrity_state)
    TextView mStatusCelebrityTv;
    /**
     * 身份认证
     */
    @Bind(R.id.safety_user_authentication_state)
    TextView mStatusAuthenticationTv;

    /**
     * Holds the dialog from the latest showDialog call. Each call replaces it with a new instance,
     * and every option listener in that dialog dismisses it through this field.
     */
    private Dialog authDialog;
    @Bind(R.id.title_img2)
    ImageView mTitleImg2;
    @Bind(R.id.title_back)
    ImageView mTitleBack;
    @Bind(R.id.title_view)
    View mTitleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_safety_setting);

        // Binding has to come before initView, because initView and the update methods write to
        // the bound views; before this call those fields are null.
        ButterKnife.bind( this);
        // Paired with EventBus.getDefault().y in onDestroy.
        EventBus.getDefault().register( this);
        initView();
        initData();
        initEvent();
    }
    private void initView() {
        mTitleName.setText(getString(R.string.account_safty));
        mTitleImg1.setVisibility(View.GONE);
        mTitleImg2.setVisibility(View.GONE);
        mTitleText1.setVisibility(View.GONE);
        // These three calls give the first values. onResume later runs the mobile and
        // authentication updates again, so on first display those two run twice.
        updateMobileStatus();
        updateCelebrityStatus();
        updateAuthStatus();
    }

    /**
     * Only the ids listed here reach onClick; a case for any other id in the switch has no
     * listener wired by this annotation.
     */
    @OnClick({R.id.modify_pwd,R.id.title_back,
            R.id.safety_user_authentication,
            R.id.safety_user_mobile,
            R.id.title_name,
            R.id.safety_user_celebrity
    })
    public void onClick(View view) {
        // Any exception raised while starting a screen or building the dialog is passed to
        // ExCatch.handle instead of escaping the click handler.
        try {
            switch (view.getId()) {
                case R.id.modify_pwd://修改密码
                    Intent intent = new Intent(SafetySettingAcitvity.this, ModifyPwdActivity.class);
                    startActivity(intent);
                    break;
                case R.id.safety_user_mobile:
                    startActivity( new Intent(SafetySettingAcitvity.this, BindMobileActivity.class));
                    break;
                case R.id.safety_user_celebrity:
                    // Opens CelebrityActivity only when UserTypeUtil.isCelebrity() is false. Otherwise the
                    // tap does nothing.
                    if (!UserTypeUtil.isCelebrity()) {
                        startActivity(new Intent(SafetySettingAcitvity.this, CelebrityActivity.class));
                    }
                    break;
                case R.id.safety_user_authentication:
                    // A guest is sent to LoginActivity with a toast, and the return skips the
                    // dialog; a logged-in user gets the choice dialog.
                    if (!UserInfo.isLogin()) {
                        startActivity( new Intent(SafetySettingAcitvity.this, LoginActivity.class));
                        showToast(getString(R.string.no_login));
                        return;
                    }
                    showDialog();
                    break;
                // Tapping the back arrow or the title text closes the page.
                case R.id.title_back:
                case R.id.title_name:
                    finish();
                    break;
                case R.id.setting_about:
                    startActivity( new Intent(SafetySettingAcitvity.this, WebViewActivity.class).putExtra("protocolType",8));
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    private void initData() {
    }

    private void initEvent() {
    }

    /**
     * Unbinding releases the bound views. Unregistering stops EventBus from delivering further
     * messages to this finished activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister( this);
    }
    /**
     * 订阅中心
     */
    @Subscribe
    public void onEventMainThread(EventBusMessage event) {
        try {
            // Type 306 closes the page. Type 329 puts the celebrity text and highlight color on
            // the label, the same as updateCelebrityStatus does for a celebrity, because onResume
            // does not refresh that label.
            if (event.getType() == 306) {
                finish();
            }else if (329 == event.getType()){
                mStatusCelebrityTv.setText(getString(R.string.arleady_celebrity));
                mStatusCelebrityTv.setTextColor(ContextCompat.getColor(this, R.color.color_ffccad52));
            }
        } catch (Exception e) {
            // A failure while handling an event is only printed; the page stays as it was.
            e.printStackTrace();
        }
    }

    /**
     * 设置手机绑定状态显示
     */
    private void updateMobileStatus() {
        try {
            // isMobileBound decides between showing the masked number and showing a bind prompt.
            if(isMobileBound()){
                // Keeps the first 7 characters and appends four asterisks, so an 11-digit number
                // appears as its 7-digit prefix plus ****. Any exception while building the text
                // is caught below and printed, and the label keeps its previous text.
                mStatusMobileTv.setText(MainApplication.userInfo.getMobile().substring(0, 7) + "****");
            } else {
                // When no number counts as bound, the row shows the bind_right_now prompt in the
                // highlight color, and a tap on the row opens BindMobileActivity.
                mStatusMobileTv.setText(getString(R.string.bind_right_now));
                mStatusMobileTv.setTextColor(ContextCompat.getColor(this, R.color.color_ffccad52));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 设置加持绑定状态显示
     */
    private void updateCelebrityStatus(){
        // Celebrity users get the already-celebrity text in the highlight color. Others get
        // no_celebrity_tip in the label's default color.
        if (UserTypeUtil.isCelebrity()){
            mStatusCelebrityTv.setText(getString(R.string.arleady_celebrity));
            mStatusCelebrityTv.setTextColor(ContextCompat.getColor(this, R.color.color_ffccad52));
        }else{
            mStatusCelebrityTv.setText(getString(R.string.no_celebrity_tip));
        }
    }
    /**
     * 设置身份认证状态显示
     */
    private void updateAuthStatus(){
        try {
            // When no user is logged in, the label is left untouched. Otherwise positions 3, 2 and
            // 1 of the user type value are checked in that order, and the first one for which
            // kindBit returns 1 decides the text. So a value with both positions 3 and 2 set shows
            // the temple label.
            if (UserInfo.isLogin()) {
                //寺院
                if (UserTypeUtil.kindBit(MainApplication.userInfo.getUserTypeValue(), 3) == 1) {
                    mStatusAuthenticationTv.setText(getString(R.string.user_temple));
                } else if (UserTypeUtil.kindBit(MainApplication.userInfo.getUserTypeValue(), 2) == 1) {//法师
                    mStatusAuthenticationTv.setText(getString(R.string.user_master));
                } else if (UserTypeUtil.kindBit(MainApplication.userInfo.getUserTypeValue(), 1) == 1) {//善知识
                    mStatusAuthenticationTv.setText(getString(R.string.work_shanzhishi));
                } else {//普通用户
                   // When none of the three positions returns 1, this row shows the same
                   // no_celebrity_tip text that the celebrity row uses.
                   mStatusAuthenticationTv.setText(getString(R.string.no_celebrity_tip));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * A non-zero openTypeId requires a non-empty mobile. With openTypeId 0 the number counts as
     * bound without being checked, and updateMobileStatus then masks it directly.
     */
    private boolean isMobileBound(){
        if(MainApplication.userInfo.getOpenTypeId() != 0) {//第三方登入
            return !TextUtils.isEmpty(MainApplication.userInfo.getMobile());
        }
        return true;
    }
    @Override
    protected void onResume() {
        // Runs again each time the page comes back to the front, so a change made on another
        // screen shows up in the labels.
        super.onResume();
        updateMobileStatus();
        updateAuthStatus();
    }
    @Override
    protected void onStart() {super.onStart();}
    /**
     * Builds a fresh choice dialog with four text options. Three of them lead to an authentication
     * path and the fourth only closes the dialog.
     */
    public  void showDialog() {
        authDialog = new Dialog(this, R.style.Dialog);
        authDialog.setContentView(R.layout.dialog_user_center_master);
        TextView shanzhishi = authDialog.findViewById(R.id.text_shanzhishi);
        TextView master = authDialog.findViewById(R.id.text_master);
        TextView temple = authDialog.findViewById(R.id.text_temple);
        TextView cancel = authDialog.findViewById(R.id.text_cancel);

        shanzhishi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both checks read the cached userInfo and need 10 fans and then 200 merit. For
                // example, 7 fans gives a tip with 3 missing. With 12 fans and 150 merit the tip
                // says 50 merit are missing. Only 10 or more fans together with 200 or more merit
                // opens MasterAuthActivity.
                int fansCount = MainApplication.userInfo.getFansCount();
                int merit = MainApplication.userInfo.getMerit();
                if (fansCount < 10) {
                    showTipDialog(String.format(getString(R.string.shanzhishi_author), 10 - fansCount));
                } else if (merit < 200) {
                    showTipDialog(String.format(getString(R.string.shanzhishi_author_gongde), 200 - merit));

                } else {
                    startActivity(new Intent(SafetySettingAcitvity.this, MasterAuthActivity.class));
                }
                // Dismissed on every branch, so the choice dialog closes whether a tip dialog or
                // the next screen follows.
                authDialog.dismiss();
            }
        });

        master.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The master choice passes userType "1" as a string extra; the temple choice below
                // passes "2" to a different screen.
                startActivity(new Intent(SafetySettingAcitvity.this, AuthenticationActivity.class).putExtra("userType", "1"));
                authDialog.dismiss();
            }
        });

        temple.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SafetySettingAcitvity.this, TempleAuthActivity.class).putExtra("userType", "2"));
                authDialog.dismiss();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                authDialog.dismiss();
            }
        });

        // Besides the cancel option, tapping outside the dialog also closes it.
        authDialog.setCanceledOnTouchOutside(true); // 设置点击Dialog外部任意区域关闭Dialog

        Window window = authDialog.getWindow();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The dialog width is set to 90% of the screen width, so a 1080-pixel-wide display gives
        // 972 pixels. The cast truncates any fraction.
        double d = dm.widthPixels;
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = (int) (d*0.9);
        window.setAttributes(params);

        authDialog.getWindow().setGravity(Gravity.BOTTOM); //dialog显示在底部
        authDialog.show();
    }

    /**
     * The currently shown tip dialog. Its button handler sets it back to null after dismissing it.
     */
    private GCDialog tipDialog;

    /**
     * Shows tip under the common tip title with a single "know" button. Tapping that button
     * dismisses the dialog with dismissCancel and clears tipDialog.
     */
    private void showTipDialog(String tip) {
        tipDialog = new GCDialog(this)
                .loadLayout(R.layout.gcdialog_normal)
                .setText(R.id.gcdialog_text1, getString(R.string.common_tip_title))
                .setText(R.id.gcdialog_text2, tip)
                .setText(R.id.gcdialog_btn, getString(R.string.know))
                .setOnClickListener(R.id.gcdialog_btn, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    if (tipDialog != null) {
                        tipDialog.dismissCancel();
                        tipDialog = null;
                    }
                    }
                });
        if (tipDialog != null) {
            tipDialog.show();
        }
    }
}
