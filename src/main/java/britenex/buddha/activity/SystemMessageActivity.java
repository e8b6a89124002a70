/*
 * Shows the user's system notices in a swipeable, pageable list, lets the user open, mark read or
 * delete them, and sends each notice type to its destination screen. onCreate binds views,
 * registers with EventBus, then builds the presenters, adapter and list in initData, which starts
 * the first load. SystemNoticePresenter reports back through showNotices, showNoData, markRead and
 * markAllRead. A delete runs on a background task that calls the server and, on success, asks the
 * presenter to reload. EventBus messages of type 330 and 331 also trigger deletes, and 331 first
 * replies to an invitation.
 */
package britenex.buddha.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import britenex.buddha.MainActivity;
import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.activity.adapter.SystemMessageAdapter;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.book.activity.BookHomeNewActivity;
import britenex.buddha.buddhism_test.BuddhismTestActivity;
import britenex.buddha.card.activity.BlessingCardWeb;
import britenex.buddha.card.activity.CardActivity;
import britenex.buddha.center.activity.DonateHomeWebActivity;
import britenex.buddha.center.activity.RechargeHomeActivity;
import britenex.buddha.chat.MessageHomeActivity;
import britenex.buddha.chat.activity.MasterNewActivity;
import britenex.buddha.chat.interf.IInvitedAddV;
import britenex.buddha.chat.interf.ISystemNoticeV;
import britenex.buddha.chat.interf.ISystemOperateV;
import britenex.buddha.chat.presenter.InvitedAddPresenter;
import britenex.buddha.chat.presenter.SystemNoticePresenter;
import britenex.buddha.chat.presenter.SystemOperatePresenter;
import britenex.buddha.classRoom.ClassRoomActivity;
import britenex.buddha.constant.HttpConstant;
import britenex.buddha.db.DtoSysMessageDao;
import britenex.buddha.entity.DtoSysMessage;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.fotang.activity.ChaoDuActivity;
import britenex.buddha.fotang.activity.FoTangActivity;
import britenex.buddha.fotang.activity.TempleActivity;
import britenex.buddha.gongxiu.activity.GxListActivity;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.interf.OnItemDialog;
import britenex.buddha.lifo.CalendarActivity;
import britenex.buddha.lifo.WishTreeActivity;
import britenex.buddha.lifo.ZenActivity;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.activity.MusicActivity;
import britenex.buddha.peifu.PeifuNewActivity;
import britenex.buddha.pool.activity.ReleasePoolActivity;
import britenex.buddha.utils.ActivityUtil;
import britenex.buddha.utils.DialogUtil;
import britenex.buddha.utils.PackageJudgeUtil;
import britenex.buddha.utils.Utils;
import britenex.buddha.work.activity.AddWorkActivity;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the view callback of three presenters and as a list loading listener. The
 * loading-listener methods stay empty because paging is driven by the SmartRefreshLayout listeners
 * set up in initData.
 */
public class SystemMessageActivity extends BaseActivity implements ISystemNoticeV, SuperRecyclerView.LoadingListener, ISystemOperateV, IInvitedAddV {
    @Bind(R.id.title_back)
    ImageView mTitleBack;
    @Bind(R.id.title_name)
    TextView mTitleName;
    @Bind(R.id.title_img1)
    ImageView mTitleImg1;
    @Bind(R.id.title_img2)
    ImageView mTitleImg2;
    @Bind(R.id.title_text1)
    TextView mTitleText1;
    @Bind(R.id.title_view)
    View mTitleView;
    @Bind(R.id.recycleview)
    SwipeRecyclerView mRecycleview;
    private RecyclerViewManage recyclerManage;
    private SystemMessageAdapter messageAdapter;//系统消息适配器
    /**
     * Set in initData to the same instance as messageAdapter, so notifying either one redraws the
     * single list.
     */
    private SystemMessageAdapter noticeAdapter;
    /**
     * A copy of the last non-empty list passed to showNotices. The swipe-delete handler indexes it
     * by row position to find the server id, so its order must match the adapter's rows.
     */
    private List<DtoSysMessage> messages;
    private SystemNoticePresenter noticePresenter;
    private SystemOperatePresenter operatePresenter;
    private InvitedAddPresenter invitedAddPresenter;
    private DtoSysMessageDao messageDao;
    private String textValue;
    /**
     * Holds the most recently started delete task. Each new delete overwrites it.
     */
    private AsyncTask<Integer, Void, Boolean> deleteTask;

    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @Bind(R.id.top_layout)
    LinearLayout topLayout;
    @Bind(R.id.title_name_1)
    TextView titleName1;
    @Bind(R.id.countdown)
    TextView countdown;
    @Bind(R.id.app_title_layout)
    RelativeLayout appTitleLayout;
    @Bind(R.id.no_data_img)
    ImageView noDataImg;
    @Bind(R.id.no_data_layout)
    RelativeLayout noDataLayout;

    /**
     * Dereferences bound fields, so it must run after ButterKnife.bind. It sets the title and
     * hides the three right-hand title controls.
     */
    private void initView() {
        mTitleName.setText(getString(R.string.system_message_notice));
        mTitleImg1.setVisibility(View.GONE);
        mTitleImg2.setVisibility(View.GONE);
        mTitleText1.setVisibility(View.GONE);
    }

    /**
     * Every presenter gets this activity as its view callback, which is how results come back into
     * the show/mark methods below. It also reads bound views, so it runs last in onCreate.
     */
    private void initData() {
        messageDao = new DtoSysMessageDao(this);
        recyclerManage = new RecyclerViewManage(this);
        noticePresenter = new SystemNoticePresenter(this, this, 15);
        operatePresenter = new SystemOperatePresenter(SystemMessageActivity.this, this);
        invitedAddPresenter = new InvitedAddPresenter(SystemMessageActivity.this, this);
        // Row click handler. It marks an unread notice read, then switches on getTypeId to open
        // the matching screen. Any exception, including a failed cast of obj, goes to ExCatch, so
        // one bad row does not crash the list.
        messageAdapter = new SystemMessageAdapter(SystemMessageActivity.this, new ItemClickListener() {
            @Override
            public void onItemClick(int position, Object obj) {
                try {
                    DtoSysMessage sysMessage = (DtoSysMessage) obj;
                    // The read request is sent before the switch. Rows with an unknown type, an
                    // empty URL or a failed login gate are still marked read through the markRead
                    // callback.
                    if (sysMessage.getIsRead() == 0) noticePresenter.markRead(sysMessage.getId());
                    switch (sysMessage.getTypeId()) {
                        case 1://跳转通知详情 webview
                            String url = sysMessage.getToUrl();
                            // An empty or null URL ends the click here, after the read request has
                            // already been sent.
                            if (TextUtils.isEmpty(url))
                                return;
                            if (UserInfo.isLogin()) {//已登录
                                // The URL-encoded user code is appended to the very end of the
                                // stored URL. For example, a URL ending in code= with user code a
                                // b becomes code=a+b, because URLEncoder turns spaces into plus
                                // signs.
                                String mCode = URLEncoder.encode(MainApplication.userInfo.getCode());
                                url = url + mCode;
                            }
                            String at = PackageJudgeUtil.getPackageParam(SystemMessageActivity.this);
                            // replace acts on every occurrence, inserting the package parameter
                            // after each p=. For example, x?p=1 with parameter A becomes x?p=A1.
                            url = url.replace("p=", "p=" + at);
                            CommonWebActivity.start(SystemMessageActivity.this, getString(R.string.systemz_notice_detail), url, "", false, true);
                            break;
                        case 13:
                            Intent fotangIntent = new Intent(SystemMessageActivity.this, FoTangActivity.class).putExtra("fotang_type", 1);
                            startActivity(fotangIntent);
                            break;
                        case 8:
                            // Types 8 and 9 open the same screen and differ only in the type
                            // extra, 0 or 1.
                            Intent coachIntent = new Intent(SystemMessageActivity.this, MasterNewActivity.class).putExtra("type", 0);
                            startActivity(coachIntent);
                            break;
                        case 9:
                            Intent groupIntent = new Intent(SystemMessageActivity.this, MasterNewActivity.class).putExtra("type", 1);
                            startActivity(groupIntent);
                            break;
                        case 14://跳转坐禅
                            // Types 14, 24 and 12 do nothing at all when isRestrictedFlavor is
                            // true. No toast or fallback is shown.
                            if (!PackageJudgeUtil.isRestrictedFlavor(SystemMessageActivity.this)) {
                                Intent zuochanIntent = new Intent(SystemMessageActivity.this, ZenActivity.class);
                                startActivity(zuochanIntent);
                            }
                            break;
                        case 10://跳转聆听
                            Intent musicIntent = new Intent(SystemMessageActivity.this, MusicActivity.class);
                            startActivity(musicIntent);
                            break;
                        case 11://跳转诵读
                            Intent bookIntent = new Intent(SystemMessageActivity.this, BookHomeNewActivity.class);
                            startActivity(bookIntent);
                            break;
                        case 39:
                            Intent intent = new Intent(SystemMessageActivity.this, ClassRoomActivity.class);
                            startActivity(intent);
                            break;
                        case 40://活动区域
                            Intent yingIntent = new Intent(SystemMessageActivity.this, ActivityAreaActivity.class);
                            startActivity(yingIntent);
                            break;
                        case 33://祝福卡片
                            // Types 33 and 44 behave the same: a logged-in user goes to the card
                            // web screen, anyone else gets a toast and the login screen.
                            if (UserInfo.isLogin()) {
                                Intent cardIntent = new Intent(SystemMessageActivity.this, BlessingCardWeb.class);
                                startActivity(cardIntent);
                            } else {
                                Toast.makeText(SystemMessageActivity.this, SystemMessageActivity.this.getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                                Intent loginIntent = new Intent(SystemMessageActivity.this, LoginActivity.class);
                                startActivity(loginIntent);
                            }
                            break;
                        case 44://祝福卡片
                            if (UserInfo.isLogin()) {
                                startActivity(new Intent(SystemMessageActivity.this, BlessingCardWeb.class));
                            } else {
                                Toast.makeText(SystemMessageActivity.this, SystemMessageActivity.this.getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                                startActivity(new Intent(SystemMessageActivity.this, LoginActivity.class));
                            }
                            break;
                        case 15://许愿树
                            Intent wishtreeIntent = new Intent(SystemMessageActivity.this, WishTreeActivity.class);
                            startActivity(wishtreeIntent);
                            break;
                        case 7:
                            startActivity(new Intent(SystemMessageActivity.this, TempleAndActiviteActivity.class));
                            break;
                        case 5://跳转历法
                            Intent calendatIntent = new Intent(SystemMessageActivity.this, CalendarActivity.class);
                            startActivity(calendatIntent);
                            break;
                        case 2:
                            Intent gongxiuIntent = new Intent(SystemMessageActivity.this, GxListActivity.class);
                            startActivity(gongxiuIntent);
                            break;
                        case 24:
                            if (!PackageJudgeUtil.isRestrictedFlavor(SystemMessageActivity.this)) {
                                startActivity(new Intent(SystemMessageActivity.this, DonateHomeWebActivity.class));
                            }
                            break;
                        case 21:
                            if (UserInfo.isLogin()) {
                                // Types 21, 27 and 31 do not open a screen directly. They relaunch
                                // MainActivity with schema_data_tag set to the type id and leave
                                // the routing to it.
                                startActivity(new Intent(SystemMessageActivity.this, MainActivity.class).putExtra("schema_data_tag", 21));
                            } else {
                                Toast.makeText(SystemMessageActivity.this, SystemMessageActivity.this.getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                                startActivity(new Intent(SystemMessageActivity.this, LoginActivity.class));
                            }
                            break;
                        case 31:
                            // MainActivity is used only when none of the three temple flavors
                            // match. If any of them matches, TempleActiveActivity opens instead.
                            if (!PackageJudgeUtil.isFirstTempleFlavor(SystemMessageActivity.this)
                                    && !PackageJudgeUtil.isSecondTempleFlavor(SystemMessageActivity.this)
                                    && !PackageJudgeUtil.isThirdTempleFlavor(SystemMessageActivity.this)) {
                                startActivity(new Intent(SystemMessageActivity.this, MainActivity.class).putExtra("schema_data_tag", 31));
                            } else {
                                startActivity(new Intent(SystemMessageActivity.this, TempleActiveActivity.class));
                            }
                            break;
                        case 23:
                            // Opens nothing here. It posts EventBus message 279 for another
                            // subscriber to act on.
                            EventBus.getDefault().post(new EventBusMessage(279));
                            break;
                        case 22:
                            // Types 22, 32 and 42 only gate on login. For a logged-in user the tap
                            // does nothing beyond marking the notice read.
                            if (!UserInfo.isLogin()) {
                                Toast.makeText(SystemMessageActivity.this, SystemMessageActivity.this.getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                                startActivity(new Intent(SystemMessageActivity.this, LoginActivity.class));
                            }
                            break;
                        case 17://寺院动态
                            Intent templeIntent = new Intent(SystemMessageActivity.this, TempleActivity.class).putExtra("fotang_type", 2);
                            startActivity(templeIntent);
                            break;
                        case 18:
                            // Types 18, 19 and 20 open the same card screen with a different title
                            // and groupId 3, 4 or 5. When the user is logged out they show a toast
                            // and return without opening the login screen.
                            if(!UserInfo.isLogin()){
                                Toast.makeText(SystemMessageActivity.this, SystemMessageActivity.this.getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                                return;
                            }
                            startActivity(new Intent(SystemMessageActivity.this, CardActivity.class)
                                    .putExtra("card_title",SystemMessageActivity.this.getString(R.string.chanhui_shi))
                                    .putExtra("groupId",3)
                                    .putExtra("card_authority", "1"));
                            break;
                        case 19:
                            if(!UserInfo.isLogin()){
                                Toast.makeText(SystemMessageActivity.this, SystemMessageActivity.this.getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                                return;
                            }
                            startActivity(new Intent(SystemMessageActivity.this, CardActivity.class)
                                    .putExtra("card_title",SystemMessageActivity.this.getString(R.string.fayuan_shi))
                                    .putExtra("groupId",4)
                                    .putExtra("card_authority", "1"));

                            break;
                        case 20:
                            if(!UserInfo.isLogin()){
                                Toast.makeText(SystemMessageActivity.this, SystemMessageActivity.this.getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                                return;
                            }
                            startActivity(new Intent(SystemMessageActivity.this, CardActivity.class)
                                    .putExtra("card_title",SystemMessageActivity.this.getString(R.string.huixiang_shi))
                                    .putExtra("groupId",5)
                                    .putExtra("card_authority", "1"));

                            break;
                        case 27:
                            startActivity(new Intent(SystemMessageActivity.this, MainActivity.class).putExtra("schema_data_tag", 27));
                            break;
                        case 36:
                            // After 500 ms the runnable checks whether a given external app is
                            // installed. If it is, it opens a VIEW intent on that app's URI
                            // scheme; otherwise it falls back to MallHtmlActivity.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (Utils.isAppInstalled(SystemMessageActivity.this, "com.taobao.taobao")) {
                                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("taobao://shop.m.taobao.com/shop/shop_index.htm?shop_id=YOUR_SHOP_ID"));
                                        startActivity(intent);
                                    } else {
                                        startActivity(new Intent(SystemMessageActivity.this, MallHtmlActivity.class));
                                    }
                                }
                            }, 500);

                            break;

                        case 37://邀请好友
                            if (!UserInfo.isLogin()) {
                                startActivity(new Intent(SystemMessageActivity.this, LoginActivity.class));
                                Toast.makeText(SystemMessageActivity.this, SystemMessageActivity.this.getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                                return;
                            }
                            try {
                                // Built the same way as type 1: the encoded user code is appended,
                                // then the package parameter is inserted after every p=. The same
                                // string goes in as both the page URL and the share argument, and
                                // 24 is passed through unchanged.
                                String share_path = HttpConstant.INVITE_FRIENDS_URL + URLEncoder.encode(MainApplication.userInfo.getCode());
                                share_path = share_path.replace("p=", "p=" + PackageJudgeUtil.getPackageParam(SystemMessageActivity.this));
                                CommonWebActivity.start(SystemMessageActivity.this, getString(R.string.invited_friends), share_path, share_path, false, false, 24);
                            } catch (Exception e) {
                                ExCatch.handle(e);
                            }
                            break;

                        case 38://佛学测试
                            if (UserInfo.isLogin()) {
                                startActivity(new Intent(SystemMessageActivity.this, BuddhismTestActivity.class));
                            } else {
                                Toast.makeText(SystemMessageActivity.this, SystemMessageActivity.this.getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                                startActivity(new Intent(SystemMessageActivity.this, LoginActivity.class));
                            }
                            break;
                        case 6:
                            if (UserInfo.isLogin()) {
                                // Types 6 and 32 launch through ActivityUtil instead of
                                // startActivity.
                                ActivityUtil.startActivity(SystemMessageActivity.this, MessageHomeActivity.class);
                            } else {
                                Toast.makeText(SystemMessageActivity.this, SystemMessageActivity.this.getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                                ActivityUtil.startActivity(SystemMessageActivity.this, LoginActivity.class);
                            }
                            break;
                        case 12:
                            if (!PackageJudgeUtil.isRestrictedFlavor(SystemMessageActivity.this)) {
                                startActivity(new Intent(SystemMessageActivity.this, AddWorkActivity.class));
                            }
                            break;
                        case 16:
                            startActivity(new Intent(SystemMessageActivity.this, ReleasePoolActivity.class));
                            break;
                        case 25:
                            startActivity(new Intent(SystemMessageActivity.this, ChaoDuActivity.class));
                            break;
                        case 29:
                            startActivity(new Intent(SystemMessageActivity.this, PeifuNewActivity.class));
                            break;
                        case 32:
                            if (!UserInfo.isLogin()) {
                                Toast.makeText(SystemMessageActivity.this, SystemMessageActivity.this.getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                                ActivityUtil.startActivity(SystemMessageActivity.this, LoginActivity.class);
                            }
                            break;
                        case 41:
                            startActivity(new Intent(SystemMessageActivity.this, RechargeHomeActivity.class));
                            break;
                        case 42:
                            if (!UserInfo.isLogin()) {
                                Toast.makeText(SystemMessageActivity.this, SystemMessageActivity.this.getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                                startActivity(new Intent(SystemMessageActivity.this, LoginActivity.class));
                            }
                            break;
                        case 46:
                            if (UserInfo.isLogin()) {
                                startActivity(new Intent(SystemMessageActivity.this, BirthdayCardActivity.class));
                            } else {
                                Toast.makeText(SystemMessageActivity.this, SystemMessageActivity.this.getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                                startActivity(new Intent(SystemMessageActivity.this, LoginActivity.class));
                            }
                            break;
                        case 47:
                            if (UserInfo.isLogin()) {
                                startActivity(new Intent(SystemMessageActivity.this, UserDataActivity.class));
                            } else {
                                Toast.makeText(SystemMessageActivity.this, SystemMessageActivity.this.getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                                startActivity(new Intent(SystemMessageActivity.this, LoginActivity.class));
                            }
                            break;
                        case 48:
                            if (UserInfo.isLogin()) {
                                startActivity(new Intent(SystemMessageActivity.this, HelpHomeActivity.class));
                            } else {
                                Toast.makeText(SystemMessageActivity.this, SystemMessageActivity.this.getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                                startActivity(new Intent(SystemMessageActivity.this, LoginActivity.class));
                            }
                            break;
                        // Unknown type ids do nothing, although the notice was already marked read
                        // above.
                        default:
                            break;
                    }
                } catch (Exception e) {
                    ExCatch.handle(e);
                }
            }
        });

        // Because of this alias, markRead and markAllRead notify the adapter the list actually
        // uses.
        noticeAdapter = messageAdapter;
        mRecycleview.setLayoutManager(new LinearLayoutManager(this));

        // Every row gets one action on its right side: full row height (-1), 70 dp wide, white
        // text on a red background drawable.
        mRecycleview.setSwipeMenuCreator(new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
                SwipeMenuItem item = new SwipeMenuItem(SystemMessageActivity.this)
                        .setBackground(R.drawable.shape_ff3540)
                        .setText("\u5220\u9664").setTextColor(Color.WHITE)
                        .setTextSize(16).setHeight(-1).setWidth(Utils.dpToPx(SystemMessageActivity.this, 70));
                rightMenu.addMenuItem(item);
            }
        });
        mRecycleview.setOnItemMenuClickListener(new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, final int position) {
                // The menu is closed before the login check, so it does not stay open behind the
                // dialog or the login screen.
                menuBridge.closeMenu();
                if (UserInfo.isLogin()) {
                    // The confirmation dialog's first button only dismisses it. The second starts
                    // the delete.
                    new DialogUtil(SystemMessageActivity.this,
                            getString(R.string.delete_practice),
                            getString(R.string.cancel), getString(R.string.submit_create_group), new OnItemDialog() {
                        @Override
                        public void onClick1(Dialog dialog) {
                            dialog.dismiss();

                        }

                        @Override
                        public void onClick2(Dialog dialog) {
                            // The task receives the row position first and the server id second,
                            // the order doInBackground unpacks. The id is read from messages at
                            // that position, so messages must still line up with the rows. Each
                            // delete creates its own cached thread pool.
                            deleteTask = new DeleteNoticeMessagePost().executeOnExecutor(Executors.newCachedThreadPool(), position, messages.get(position).getId());
                            dialog.dismiss();
                        }
                    });
                } else {
                    Toast.makeText(SystemMessageActivity.this, SystemMessageActivity.this.getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(SystemMessageActivity.this, LoginActivity.class));
                }

            }
        });
        mRecycleview.setAdapter(messageAdapter);
        // Separates rows by 16 dp with a transparent divider color.
        mRecycleview.addItemDecoration(new DefaultItemDecoration(getResources().getColor(R.color.transparent), -1, Utils.dpToPx(this, 16)));

        // Requests the first page. The result arrives later through showNotices or showNoData.
        noticePresenter.load();


        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The null check covers a pull that fires after onDestroy has cleared the
                // presenter.
                if (null != noticePresenter) {
                    noticePresenter.refresh(false);
                }

                // The spinner is closed after a fixed 500 ms, whether or not the request has
                // finished, because no callback in this class ends the refresh.
                smartRefresh.finishRefresh(500);

            }
        });
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (null != noticePresenter) {
                    noticePresenter.loadMore();
                }

                // Same fixed 500 ms close as refresh, independent of when the next page actually
                // arrives.
                smartRefresh.finishLoadMore(500);
            }
        });
    }

    /**
     * Required by SuperRecyclerView.LoadingListener. Paging here goes through the
     * SmartRefreshLayout listeners instead.
     */
    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onPresenterReady() {

    }

    @Override
    public void showNotices(List<DtoSysMessage> notices, boolean isCache) {
        try {
            if (notices.size() > 0) {
                smartRefresh.setVisibility(View.VISIBLE);
                noDataLayout.setVisibility(View.GONE);
                messages = new ArrayList<>();
                messages.addAll(notices);
                messageAdapter.refreshData(notices);

            } else {
                smartRefresh.setVisibility(View.GONE);
                noDataLayout.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    @Override
    public void showNoData() {
        smartRefresh.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void markAllRead(boolean success, String msg) {
        if (success) {
            try {
                for (int i = 0; i < noticePresenter.getMessages().size(); i++) {
                    noticePresenter.getMessages().get(i).setIsRead(1);
                }
                noticeAdapter.notifyDataSetChanged();
                EventBus.getDefault().post(new EventBusMessage(81));
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }

    @Override
    public void markRead(boolean success, int id, String msg) {
        if (success) {
            try {
                for (int i = 0; i < noticePresenter.getMessages().size(); i++) {
                    if (id == noticePresenter.getMessages().get(i).getId()) {
                        noticePresenter.getMessages().get(i).setIsRead(1);
                    }
                }
                noticeAdapter.notifyDataSetChanged();

                EventBus.getDefault().post(new EventBusMessage(81));
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }

    }

    @Override
    protected void onCreate(@Nullable Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.layout_systemmessage);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        if (noticePresenter != null) {
            noticePresenter.cancel();
            noticePresenter = null;
        }
        if (operatePresenter != null) {
            operatePresenter.cancel();
            operatePresenter = null;
        }
    }

    @OnClick({R.id.title_back, R.id.title_name, R.id.title_text1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back://返回
                SystemMessageActivity.this.finish();
                break;

            case R.id.title_name://返回
                SystemMessageActivity.this.finish();
                break;

        }
    }

    /**
     * Deletes one notice on the server off the main thread. On success it reloads the list through
     * the presenter instead of removing the row locally.
     */
    private class DeleteNoticeMessagePost extends AsyncTask<Integer, Void, Boolean> {
        int position = 0;
        int messageId = 0;

        @Override
        protected Boolean doInBackground(Integer... params) {
            try {
                // params[0] is the row position and params[1] the message id. Both the swipe
                // handler and the event handler pass them in that order.
                messageId = params[1];
                position = params[0];
                DataHandle<Boolean> dataHandel = new DataHandle<>(Boolean.valueOf(false));
                dataHandel = dataHandel.appCallPost(AppCallPost.Del(messageId), new TypeToken<Boolean>() {
                }.getType());
                return dataHandel.getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
                return Boolean.valueOf(false);
            }
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            try {
                // mRecycleview is null after the ButterKnife.unbind in onDestroy, so a task that
                // finishes after the screen has closed stops here.
                if (mRecycleview == null) {

                    return;
                }
                // A null result would throw on booleanValue and be caught by ExCatch. Like false,
                // it leads to no refresh.
                if (aBoolean.booleanValue()) {
                    noticePresenter.refresh(false);
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }

    @Subscribe
    public void onEventMainThread(EventBusMessage message) {
        try {
            if (54 == message.getType()) {
                int deletePosition = (int) message.getContent();
            } else if (330 == message.getType()) {
                List<Integer> ids = (List<Integer>) message.getContent();
                if (null != ids && ids.size() == 3) {
                    deleteTask = new DeleteNoticeMessagePost().executeOnExecutor(java.util.concurrent.Executors.newCachedThreadPool(), ids.get(2), ids.get(1));
                    if (operatePresenter != null) {
                        // remove receives the row position, not the message id.
                        operatePresenter.remove(ids.get(2));
                    }
                }
            } else if (331 == message.getType()) {
                List<Integer> ids = (List<Integer>) message.getContent();
                // Replies to the invitation using index 0 and index 1 with the value 1 and an
                // empty string, then deletes the notice like type 330. invitedAddPresenter is
                // never cleared, so its null check only guards against an event before initData.
                if (invitedAddPresenter != null && null != ids && ids.size() == 3) {
                    invitedAddPresenter.replyInvite(ids.get(0), ids.get(1), 1, "");
                    deleteTask = new DeleteNoticeMessagePost().executeOnExecutor(java.util.concurrent.Executors.newCachedThreadPool(), ids.get(2), ids.get(1));
                }
            }

        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    @Override
    public void onOperateResult(boolean success, int type, int id, String msg) {
        try {
            if (success) {
                if (mRecycleview == null || noticePresenter == null) {

                    return;
                }
            } else {
                if (!TextUtils.isEmpty(msg)) {
                    showToast(msg);
                }
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    @Override
    public void onInvitedResult(boolean success, String bid, String times) {

    }
}
