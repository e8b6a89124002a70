/*
 * Sends a user cancellation request with a free-text reason and, if the server answers true, logs
 * the user out. Tapping submit runs UserCancel off the main thread with the reason text. On a true
 * result it shows a success toast and starts LogOut, which calls the logout endpoint. If that
 * succeeds, LogOut clears the in-memory user, the saved token and the UDP chat connection, then
 * closes the screen. Back, the title and again_think only finish the activity.
 */
package britenex.buddha.activity;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.appCenter.AppCall;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.appCenter.User;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.chat.UdpHeartBeat;
import britenex.buddha.chat.UdpSocketClient;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.utils.Common;
import britenex.buddha.utils.PreferencesUtils;
import britenex.buddha.utils.SpUtil;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;

import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

public class CancelLationActivity extends BaseActivity {

    @Bind(R.id.title_back)
    ImageView titleBack;
    @Bind(R.id.title_name)
    TextView titleName;
    @Bind(R.id.top_layout)
    LinearLayout topLayout;
    @Bind(R.id.title_name_1)
    TextView titleName1;
    @Bind(R.id.countdown)
    TextView countdown;
    @Bind(R.id.title_img1)
    ImageView titleImg1;
    @Bind(R.id.title_img2)
    ImageView titleImg2;
    @Bind(R.id.title_text1)
    TextView titleText1;
    @Bind(R.id.title_view)
    View titleView;
    @Bind(R.id.app_title_layout)
    RelativeLayout appTitleLayout;
    @Bind(R.id.submit_cancel)
    TextView submitCancel;
    @Bind(R.id.again_think)
    TextView againThink;
    @Bind(R.id.cancel_et)
    EditText cancelEt;
    @Bind(R.id.word_count)
    TextView wordCount;
    @Bind(R.id.status_bar_fix)
    View statusBarFix;
    /**
     * Holds the running cancel request so onDestroy can cancel it; a submit tap while it runs is
     * ignored.
     */
    private AsyncTask cancelTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancel_lation,false);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling with true interrupts the worker thread if the request is still running.
        // AsyncTask then skips onPostExecute, so no toast and no LogOut follow a closed screen.
        if (cancelTask != null) {
            cancelTask.cancel(true);
            cancelTask = null;
        }
    }

    private void initData() {
        // LinearLayout.LayoutParams assumes statusBarFix sits inside a LinearLayout. The width
        // fills the parent and the height comes from Common.getStatusBarHeight.
        statusBarFix.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Common.getStatusBarHeight(this)));

        // Keeps the counter in step with the reason field; only afterTextChanged does any work.
        cancelEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @SuppressLint("SetTextI18n")
            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length over a fixed 100; for example, 12 typed characters
                // display as "12/100".
                wordCount.setText(s.length() + "/100");
            }
        });
    }

    /**
     * Hides the title bar's extra icons, texts and divider, and sets the screen title.
     */
    private void initView() {
        titleImg1.setVisibility(View.GONE);
        titleImg2.setVisibility(View.GONE);
        titleName1.setVisibility(View.GONE);
        titleText1.setVisibility(View.GONE);
        titleView.setVisibility(View.GONE);
        titleName.setText(getString(R.string.cancellation));
    }

    /**
     * One handler serves all four bound clicks; three of them only close the screen.
     */
    @OnClick({R.id.title_back, R.id.title_name, R.id.submit_cancel, R.id.again_think})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
            case R.id.title_name:
            case R.id.again_think:
                finish();
                break;
            case R.id.submit_cancel:
                // The reason text is the only parameter, even when it is empty. Each tap starts
                // another request on a new thread pool, unless one is still running.
                if (cancelTask != null && cancelTask.getStatus() != AsyncTask.Status.FINISHED) {
                    break;
                }
                cancelTask = new UserCancel().executeOnExecutor(Executors.newCachedThreadPool(), cancelEt.getText().toString());
                break;
        }
    }

    /**
     * Calls the logout endpoint in the background and turns the outcome into a code. It returns
     * 10001 when Error is empty, 10002 when the server sent an error message, 10003 when no
     * response object came back, and 10004 when an exception was thrown. onPostExecute reacts only
     * to 10001 and 10002; the other two codes show nothing.
     */
    class LogOut extends AsyncTask<String, String, Integer> {
        /**
         * Written in doInBackground and read in onPostExecute, which AsyncTask runs after the
         * background step has returned.
         */
        String errorMessage = "";

        @Override
        protected Integer doInBackground(String... params) {
            try {
                // The stored CollectionLifoId is reset to 0 before the call, so it is cleared even
                // if logout then fails.
                SpUtil.putInt(CancelLationActivity.this, "CollectionLifoId",0);
                AppCall entity = User.logOut();
                if (entity != null) {
                    if ("".equals(entity.Error)) {
                        return 10001;
                    } else {
                        errorMessage = entity.Error;
                        return 10002;
                    }
                }
                return 10003;
            } catch (Exception e) {
                ExCatch.handle(e);
                return 10004;
            }
        }

        @Override
        protected void onPostExecute(Integer resultId) {
            super.onPostExecute(resultId);
            try{
                if (10001 == resultId) {
                    Toast.makeText(CancelLationActivity.this, getString(R.string.account_login_out), Toast.LENGTH_SHORT).show();
                    // Clears the session in memory and in preferences, stops the UDP heartbeat and
                    // disconnects the socket before the two EventBus messages are posted, so
                    // listeners already see the cleared state.
                    MainApplication.userInfo = null;
                    PreferencesUtils.saveLoginToken(CancelLationActivity.this, "");
                    UdpHeartBeat.getInstance(CancelLationActivity.this).stop();
                    UdpSocketClient.getInstance(CancelLationActivity.this).disconnect();
                    MainApplication.token = "";
                    PreferencesUtils.saveLoginToken(MainApplication.appContext, MainApplication.token);
                    EventBus.getDefault().post(new EventBusMessage(74));
                    EventBus.getDefault().post(new EventBusMessage(83));
                    finish();
                } else if (10002 == resultId) {

                    Toast.makeText(CancelLationActivity.this, errorMessage, Toast.LENGTH_SHORT).show();

                }
            }catch (Exception e){
                ExCatch.handle(e);
            }

        }
    }

    /**
     * Sends the cancellation with the reason as strings[0]. It yields the server's Boolean result,
     * or null when an exception was caught.
     */
    private class UserCancel extends AsyncTask<String, Void, Boolean> {
        @Override
        protected Boolean doInBackground(String... strings) {
            try {
                AppCallPost appCall = AppCallPost.UserCancel(strings[0]);
                DataHandle<Boolean> dataHandle = new DataHandle<>(false);
                // The TypeToken gives DataHandle the Boolean type to parse the result into.
                return (Boolean) dataHandle.appCallPost(appCall, new TypeToken<Boolean>() {
                }.getType()).getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            // Both null and false end in the failure toast.
            if (aBoolean != null && aBoolean) {
                Toast.makeText(CancelLationActivity.this, getString(R.string.cancellation_success), Toast.LENGTH_SHORT).show();
                // This LogOut task is not stored in cancelTask, so onDestroy does not cancel it.
                // Its own onPostExecute calls finish on success.
                new LogOut().executeOnExecutor(Executors.newCachedThreadPool(),"");

            }else {
                Toast.makeText(CancelLationActivity.this, getString(R.string.cancellation_fail), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
