/*
 * Shows one of three prop fragments in a full-height page whose title bar has a settings button
 * and the user's avatar. The choice comes from the stored prop_id, read once in onCreate. Every
 * onResume reloads the avatar and the title and starts a background fetch of chat service settings
 * together with ChatHttpService. When the fetch finishes, it asks SpUtil to reconnect chat.
 * Tapping the avatar saves the current bead or fish count and moves to the user center. onDestroy
 * cancels the fetch and stops the service.
 */
package britenex.buddha.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.activity.MainSettingActivity;
import britenex.activity.NianZhuSettingActivity;
import britenex.activity.XiangSettingActivity;
import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.WelcomeActivity;
import britenex.buddha.activity.fragment.MainNianzhuFragment;
import britenex.buddha.activity.fragment.MainXiangFragment;
import britenex.buddha.appCenter.AppCall;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.chat.ChatHttpService;
import britenex.buddha.entity.ChatMessageBean;
import britenex.buddha.entity.ChatService;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gongxiu.sendgift.view.GlideCircleTransform;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.utils.Common;
import britenex.buddha.utils.SpUtil;
import britenex.fragment.MainMuYuFragment;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;

import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SelectPropsActivity extends BaseActivity {

    @Bind(R.id.status_bar_fix)
    View statusBarFix;
    @Bind(R.id.layout)
    FrameLayout layout;
    @Bind(R.id.setting)
    ImageView setting;
    @Bind(R.id.title_name_1)
    TextView titleName1;
    @Bind(R.id.title_img2)
    ImageView titleImg2;
    @Bind(R.id.app_title_layout)
    RelativeLayout appTitleLayout;

    /**
     * Values 0, 1 and 2 select the nianzhu, muyu and xiang fragment, title and settings screen. It
     * is read from the "prop_id" preference in initView and never changed by this class.
     */
    private int propId = 0;

    private MainNianzhuFragment nianzhuFragment;//念珠
    private MainMuYuFragment muyuFragment;//木鱼
    private MainXiangFragment xiangFragment;//香

    /**
     * Hold the counts copied from the fragment and written to preferences when the avatar is
     * tapped.
     */
    private int nianzhuNum = 0;
    private int muyuNum = 0;

    /**
     * The fetch started by the latest onResume. Each resume replaces it, so onDestroy cancels only
     * the most recent one.
     */
    private AsyncTask<Void, Void, List<ChatMessageBean>> chatServiceTask;
    private Intent chatServiceIntent;//Im服务启动

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // From API 23 the light-status-bar flag is cleared, so the status bar icons are drawn
            // light on this page. Any failure is only printed, and the layout is still set.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                View decorView = getWindow().getDecorView();
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & (~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        setContentView(R.layout.activity_select_props, false);
        ButterKnife.bind( this);
        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register( this);
        // initView sets propId, which onResume's initData then reads for the title. The order is
        // therefore needed.
        initView();
    }

    @OnClick({R.id.setting, R.id.title_img2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.setting:
                // Guests are sent to login with a toast; the settings screens open only for a
                // logged-in user.
                if (!UserInfo.isLogin()) {
                    startActivity(new Intent(SelectPropsActivity.this, LoginActivity.class));
                    Toast.makeText(SelectPropsActivity.this, getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                    return;
                }
                // A propId outside 0 to 2 leaves the tap without effect.
                switch (propId) {
                    case 0://念珠
                        startActivity(new Intent(SelectPropsActivity.this, NianZhuSettingActivity.class));
                        break;
                    case 1://木鱼
                        startActivity(new Intent(SelectPropsActivity.this, MainSettingActivity.class));
                        break;
                    case 2://香
                        startActivity(new Intent(SelectPropsActivity.this, XiangSettingActivity.class));
                        break;
                }
                break;
            case R.id.title_img2:
                if (!UserInfo.isLogin()) {
                    startActivity(new Intent(SelectPropsActivity.this, LoginActivity.class));
                    Toast.makeText(SelectPropsActivity.this, getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                    return;
                }
                // For incense (2) no count is saved, but the user center still opens.
                switch (propId) {
                    case 0://念珠
                        // Copies the fragment's current count into preferences under a per-prop
                        // key before this page finishes.
                        nianzhuNum = nianzhuFragment.singleNianzhuCount;
                        SpUtil.putInt(SelectPropsActivity.this, "single_nianzhu_num", nianzhuNum);
                        break;
                    case 1://木鱼
                        muyuNum = muyuFragment.singleMuyuCount;
                        SpUtil.putInt(SelectPropsActivity.this, "single_muyu_num", muyuNum);
                        break;
                }

                // propId goes along as an int extra, and finish removes this page from the back
                // stack.
                startActivity(new Intent(SelectPropsActivity.this, UserCenterActivity.class)
                        .putExtra("propId", propId));
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister( this);
        // cancel(true) also interrupts the worker thread, and a cancelled AsyncTask does not run
        // onPostExecute, so no chat reconnect happens after this page is gone.
        if (chatServiceTask != null) {
            chatServiceTask.cancel(true);
            chatServiceTask = null;
        }
        // Stops the service started by the last startChatService call. If that call failed before
        // creating the intent, the field stays null and nothing is stopped.
        if (chatServiceIntent != null) {
            stopService(chatServiceIntent);
        }
    }

    /**
     * 订阅中心
     */
    @Subscribe
    public void onEventMainThread(EventBusMessage event) {
        if (event.getType() == 443) {// a style was bought in a settings screen: reload the props and who owns them
            // Each message of this type creates a new cached thread pool and runs GetListProps
            // with the arguments 1 and 50.
            new WelcomeActivity.GetListProps().executeOnExecutor(Executors.newCachedThreadPool(), 1, 50);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate and on every return, so the avatar tracks login changes and the chat
        // fetch repeats.
        initData();
    }

    private void initData() {
        if (UserInfo.isLogin()) {
            // A logged-in user gets the avatar from ImageLoadingManage. A guest gets the default
            // face image, cropped round by GlideCircleTransform.
            ImageLoadingManage.loadUserAvatar(titleImg2);
        } else {
            ImageLoadingManage.loadWithTransform(this, R.drawable.default_face_image_jxfz, titleImg2, new GlideCircleTransform(this));
        }
        switch (propId) {
            case 0:
                titleName1.setText(getString(R.string.nianzhu1));
                break;
            case 1:
                titleName1.setText(getString(R.string.muyu1));
                break;
            case 2:
                // Unlike the other two props, this title is a literal string, not a resource.
                titleName1.setText("一炷香");
                break;
        }
        startChatService();
    }

    private void startChatService() {
        try {
            // Uses AsyncTask's thread pool executor, so this fetch does not wait behind tasks on
            // the default serial executor.
            chatServiceTask = new GetChatService().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            // 启动 ChatService
            chatServiceIntent = new Intent(this, ChatHttpService.class);
            String packName = getPackageName();
            // Limits the intent to this app's own package before the service is started.
            chatServiceIntent.setPackage(packName);
            startService(chatServiceIntent);
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }


    private void initView() {
        // Makes the spacer exactly as tall as the status bar, so the title bar starts below it on
        // this edge-to-edge layout.
        statusBarFix.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Common.getStatusBarHeight(this)));
        nianzhuFragment = new MainNianzhuFragment();
        muyuFragment = new MainMuYuFragment();
        xiangFragment = new MainXiangFragment();
        // When no value has been saved yet, the default 0 selects the nianzhu fragment. Values
        // outside 0 to 2 put no fragment in the container.
        propId = SpUtil.getInt(this, "prop_id", 0);
        switch (propId) {
            case 0:
                switchFragmentForReplace(R.id.layout, nianzhuFragment);
                break;
            case 1:
                switchFragmentForReplace(R.id.layout, muyuFragment);
                break;
            case 2:
                switchFragmentForReplace(R.id.layout, xiangFragment);
                break;
        }
    }

    /**
     * Fetches chat service settings off the main thread and saves them. It then always asks for a
     * chat reconnect on the main thread. The list type parameter is never filled.
     */
    private class GetChatService extends AsyncTask<Void, Void, List<ChatMessageBean>> {
        @Override
        protected List<ChatMessageBean> doInBackground(Void... args) {
            try {
                String Sign = SpUtil.getString(SelectPropsActivity.this, "GetChatService");
                // A previously stored sign is put into MainApplication.requestSign before the request. An
                // empty one leaves the field as it was.
                if (!TextUtils.isEmpty(Sign)) {
                    MainApplication.requestSign = Sign;
                }
                // Called after any stored sign has been put in MainApplication.requestSign, so the
                // request carries the sign from the previous successful fetch.
                AppCall result = britenex.buddha.appCenter.System.getChatService();
                // The result is saved only when the call returned an object, its Error is the
                // empty string and Result is present; otherwise the stored settings and sign stay
                // unchanged.
                if (result != null && "".equals(result.Error)) {
                    if (result.Result != null) {
                        Gson gson = new Gson();
                        // Serializing Result back to JSON and parsing it as ChatService turns
                        // whatever object type Result holds into the typed class.
                        ChatService chatService = gson.fromJson(gson.toJson(result.Result), ChatService.class);
                        SpUtil.saveChatService(SelectPropsActivity.this, chatService);
                        // The response sign is stored under the same key that doInBackground reads
                        // at the start of the next fetch.
                        SpUtil.putString(SelectPropsActivity.this, "GetChatService", result.ResponseSign);
                    }
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }

            // Always returns null, so onPostExecute gets null whether or not the fetch succeeded.
            return null;
        }

        @Override
        protected void onPostExecute(List<ChatMessageBean> result) {
            super.onPostExecute(result);
            try {
                // Runs after every finished fetch, successful or not; only a cancelled task skips
                // it.
                SpUtil.reconnectChat(SelectPropsActivity.this);
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }
}
