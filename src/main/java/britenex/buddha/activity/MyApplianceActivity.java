/*
 * Shows three grids of purchasable or owned items (muyu, nianzhu, xiang) built from the shared
 * MainApplication.propsList, plus an unlock-all button, and handles buying them. Clicking an owned
 * or free item saves its index in SpUtil and posts an EventBus message. Clicking a locked paid
 * item, or the unlock-all button, opens a confirm dialog that calls
 * capitalPayPresenter.capitalPay. The category and selectedIndex fields carry the choice from the
 * click to onCapitalPayResult, which on success applies it and starts GetListProps. That task
 * reloads propsList off the main thread and re-runs initData, which rebuilds every list and
 * adapter.
 */
package britenex.buddha.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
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
import britenex.buddha.adapter.MyApplianceAdapter;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.center.interf.ICapitalPayV;
import britenex.buddha.center.presenters.CapitalPayPresenter;
import britenex.buddha.entity.CapitalPayResultBean;
import britenex.buddha.entity.CapitalUserBean;
import britenex.buddha.entity.DtoPropsBean;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.MeritOwnerBean;
import britenex.buddha.entity.MuYuTypeBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.interf.OnItemDialog;
import britenex.buddha.utils.Common;
import britenex.buddha.utils.DialogUtil;
import britenex.buddha.utils.SpUtil;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的法器
 */
public class MyApplianceActivity extends BaseActivity implements ICapitalPayV {


    /**
     * The fields below are filled by ButterKnife.bind in onCreate through the generated binder,
     * and they are null before that call.
     */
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
    @Bind(R.id.status_bar_fix)
    View statusBarFix;
    @Bind(R.id.muyu_recycler_view)
    RecyclerView muyuRecyclerView;
    @Bind(R.id.nianzhu_recycler_view)
    RecyclerView nianzhuRecyclerView;
    @Bind(R.id.xiang_recycler_view)
    RecyclerView xiangRecyclerView;
    @Bind(R.id.submit)
    TextView submit;

    /**
     * Created in initView with this activity as both context and ICapitalPayV callback, so pay
     * results come back to onCapitalPayResult.
     */
    private CapitalPayPresenter capitalPayPresenter;

    /**
     * Each array runs parallel to its tab's prop list: entry i labels the i-th prop of that tab's
     * type. Each array must therefore be at least as long as that list.
     */
    private int[] muyuTypeIds, nianzhuTypeIds, xiangTypeIds;
    private String[] muyuNames, nianzhuNames, xiangNames;
    /**
     * typeBeans and currentProps are reassigned by each init*Tab call, so after initData they hold
     * the xiang tab's data.
     */
    private List<MuYuTypeBean> typeBeans;
    private List<DtoPropsBean> currentProps;
    private MyApplianceAdapter muyuAdapter, nianzhuAdapter, xiangAdapter;
    /**
     * selectedIndex and category are written in a click handler before a pay request and read in
     * onCapitalPayResult. A second purchase started before the first result arrives overwrites
     * them.
     */
    private int selectedIndex = 0;
    private int category = 0;// 0:木鱼 1:念珠 2:香 3:全部解锁
    /**
     * unlockAllProps holds props of type 800, allProps those of types 100, 200 and 400, and
     * lockedProps the subset of allProps with status 0. All three are rebuilt on every initData
     * call.
     */
    private List<DtoPropsBean> unlockAllProps, allProps, lockedProps;// 法器一键解锁道具
    /**
     * Kept so onDestroy can cancel the latest refresh. Each successful payment replaces it with a
     * new task.
     */
    private AsyncTask<Integer, Void, List<DtoPropsBean>> propsTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clearing SYSTEM_UI_FLAG_LIGHT_STATUS_BAR on API 23 and later keeps the status bar icons
        // light against the dark title bar that initView sets.
        try {
            if (Build.VERSION.SDK_INT >= 23) {
                View decor = getWindow().getDecorView();
                decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        setContentView(R.layout.activity_my_appliance, false);
        // Binding must come before initView and initData, because both dereference the bound
        // views.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A cancelled AsyncTask does not run onPostExecute, so initData is never called on the
        // views of a destroyed activity.
        if (propsTask != null){
            propsTask.cancel(true);
            propsTask = null;
        }
    }

    private void initView(){
        titleImg1.setVisibility(View.GONE);
        titleImg2.setVisibility(View.GONE);
        titleName1.setVisibility(View.GONE);
        titleText1.setVisibility(View.GONE);
        titleView.setVisibility(View.GONE);
        titleName.setTextColor(Color.parseColor("#FFFFFF"));
        titleBack.setImageResource(R.drawable.return_white);
        appTitleLayout.setBackgroundColor(Color.parseColor("#020207"));
        titleName.setText(getString(R.string.my_appliance));
        // Sizes the statusBarFix spacer to the full width and to the status bar height reported by
        // Common.getStatusBarHeight.
        LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                Common.getStatusBarHeight(this));
        statusBarFix.setLayoutParams(ll);
        capitalPayPresenter = new CapitalPayPresenter(this,this);
    }

    /**
     * Rebuilds the derived lists, the unlock-all button and the three tabs from
     * MainApplication.propsList. It runs from onCreate and again after each successful refresh,
     * which is why it allocates fresh lists instead of appending to the old ones.
     */
    private void initData(){
        unlockAllProps = new ArrayList<>();
        lockedProps = new ArrayList<>();
        allProps = new ArrayList<>();
        // 获取所有法器信息
        if (MainApplication.propsList.size() > 0) {
            for (int i = 0; i < MainApplication.propsList.size(); i++) {
                if (MainApplication.propsList.get(i).getTypeId() == 100
                        || MainApplication.propsList.get(i).getTypeId() == 200
                        || MainApplication.propsList.get(i).getTypeId() == 400) {
                    allProps.add(MainApplication.propsList.get(i));
                }
            }
        }
        // 获取法器一键解锁道具
        if (MainApplication.propsList.size() > 0) {
            for (int i = 0; i < MainApplication.propsList.size(); i++) {
                if (MainApplication.propsList.get(i).getTypeId() == 800) {
                    unlockAllProps.add(MainApplication.propsList.get(i));
                }
            }
        }
        // 获取当前未解锁的法器
        for (int i = 0;i < allProps.size();i++){
            // Status 0 counts as locked here, the same test the click handlers combine with a
            // positive price.
            if (allProps.get(i).getStatus() == 0){
                lockedProps.add(allProps.get(i));
            }
        }
        // Only the first type-800 prop is used. The button shows when that prop has status 0 and
        // at least one type 100, 200 or 400 prop is still locked; otherwise it hides. With no
        // type-800 prop, its visibility and text are left unchanged.
        if (unlockAllProps.size() > 0){
            if (unlockAllProps.get(0).getStatus() == 0){
                submit.setVisibility(View.VISIBLE);
                if (lockedProps.size() > 0){
                    submit.setVisibility(View.VISIBLE);
                }else {
                    submit.setVisibility(View.GONE);
                }
            }else {
                submit.setVisibility(View.GONE);
            }
            // Integer division drops the remainder, so a price of 1550 shows as 15.
            submit.setText("解锁全部：" + (unlockAllProps.get(0).getPrice()/ 100) + "券");
        }
        initMuyuTab();
        initNianzhuTab();
        initXiangTab();
    }

    // 木鱼
    private void initMuyuTab(){
        // Collects the type-100 props in propsList order. Position i in this list is both the
        // index saved under muyu_type and the soundType given to the bean.
        currentProps = new ArrayList<>();
        if (MainApplication.propsList.size() > 0) {
            for (int i = 0; i < MainApplication.propsList.size(); i++) {
                if (MainApplication.propsList.get(i).getTypeId() == 100) {
                    currentProps.add(MainApplication.propsList.get(i));
                }
            }
        }
        muyuTypeIds = getResources().getIntArray(R.array.muyu_type);
        muyuNames = getResources().getStringArray(R.array.muyu_name);
        typeBeans = new ArrayList<>();
        // The saved muyu_type index (default 0) marks which bean starts selected. If the index
        // matches no position, no bean is selected.
        int def = SpUtil.getInt(this, "muyu_type", 0);
        for (int i = 0; i < currentProps.size(); i++) {
            MuYuTypeBean be = new MuYuTypeBean();
            // muyuTypeIds and muyuNames are indexed by i, so an array shorter than the type-100
            // list throws here.
            be.setTypeId(muyuTypeIds[i]);
            if (i == def) {
                be.setIsSelect(1);
            } else {
                be.setIsSelect(0);
            }
            be.setSoundType(i);
            be.setTypeName(muyuNames[i]);
            be.setPrice(currentProps.get(i).getPrice());
            be.setStatus(currentProps.get(i).getStatus());
            be.setConsumeTypeId(currentProps.get(i).getConsumeTypeId());
            typeBeans.add(be);
        }
        muyuAdapter = new MyApplianceAdapter(MyApplianceActivity.this, new ItemClickListener() {
            @Override
            public void onItemClick(int position, Object item) {
                MuYuTypeBean be = (MuYuTypeBean) item;
                // A paid item with status 0 opens the buy dialog after recording tab 0 and the
                // position for onCapitalPayResult. A free or unlocked item is applied at once.
                if (be.getPrice() > 0 && be.getStatus() == 0){
                    category = 0;
                    selectedIndex = position;
                    showBuyDialog(be);
                }else {
                    // Applying a choice saves the index, posts message 433 to listeners elsewhere,
                    // and moves the highlight in the adapter.
                    SpUtil.putInt(MyApplianceActivity.this, "muyu_type", position);
                    EventBusMessage message = new EventBusMessage(433);
                    EventBus.getDefault().post(message);
                    muyuAdapter.selectItem(position);
                }
            }
        },0);
        // The last adapter argument (0 here, 1 and 2 in the other tabs) equals the category value
        // that tab writes. The grid shows five items per row.
        muyuRecyclerView.setLayoutManager(new GridLayoutManager(this,5));
        muyuRecyclerView.setAdapter(muyuAdapter);
        muyuAdapter.refreshData(typeBeans);
    }

    // 念珠
    private void initNianzhuTab(){
        // Same steps as initMuyuTab, using type 200, the nianzhu_name labels, the nianzhu_type
        // preference and message 434.
        currentProps = new ArrayList<>();
        if (MainApplication.propsList.size() > 0) {
            for (int i = 0; i < MainApplication.propsList.size(); i++) {
                if (MainApplication.propsList.get(i).getTypeId() == 200) {
                    currentProps.add(MainApplication.propsList.get(i));
                }
            }
        }
        // This tab reads its type ids from the muyu_type array, which must then be at least as
        // long as the type-200 list.
        nianzhuTypeIds = getResources().getIntArray(R.array.muyu_type);
        nianzhuNames = getResources().getStringArray(R.array.nianzhu_name);
        typeBeans = new ArrayList<>();
        int def = SpUtil.getInt(this, "nianzhu_type", 0);
        for (int i = 0; i < currentProps.size(); i++){
            MuYuTypeBean be = new MuYuTypeBean();
            be.setTypeId(nianzhuTypeIds[i]);
            if (i == def){
                be.setIsSelect(1);
            }else {
                be.setIsSelect(0);
            }
            be.setSoundType(i);
            be.setTypeName(nianzhuNames[i]);
            be.setPrice(currentProps.get(i).getPrice());
            be.setStatus(currentProps.get(i).getStatus());
            be.setConsumeTypeId(currentProps.get(i).getConsumeTypeId());
            typeBeans.add(be);
        }
        nianzhuAdapter = new MyApplianceAdapter(this, new ItemClickListener() {
            @Override
            public void onItemClick(int position, Object item) {
                MuYuTypeBean be = (MuYuTypeBean) item;
                if (be.getPrice() > 0 && be.getStatus() == 0){
                    category = 1;
                    selectedIndex = position;
                    showBuyDialog(be);
                }else {
                    SpUtil.putInt(MyApplianceActivity.this, "nianzhu_type", position);
                    EventBusMessage message = new EventBusMessage(434);
                    EventBus.getDefault().post(message);
                    nianzhuAdapter.selectItem(position);
                }
            }
        },1);
        nianzhuRecyclerView.setLayoutManager(new GridLayoutManager(this,5));
        nianzhuRecyclerView.setAdapter(nianzhuAdapter);
        nianzhuAdapter.refreshData(typeBeans);
    }

    // 香
    private void initXiangTab(){
        // Same steps again, using type 400, the xiang_name labels, the xiang_type preference and
        // message 438. The type ids again come from muyu_type.
        currentProps = new ArrayList<>();
        if (MainApplication.propsList.size() > 0) {
            for (int i = 0; i < MainApplication.propsList.size(); i++) {
                if (MainApplication.propsList.get(i).getTypeId() == 400) {
                    currentProps.add(MainApplication.propsList.get(i));
                }
            }
        }
        xiangTypeIds = getResources().getIntArray(R.array.muyu_type);
        xiangNames = getResources().getStringArray(R.array.xiang_name);
        typeBeans = new ArrayList<>();
        int def = SpUtil.getInt(this, "xiang_type", 0);
        for (int i = 0; i < currentProps.size(); i++) {
            MuYuTypeBean be = new MuYuTypeBean();
            be.setTypeId(xiangTypeIds[i]);
            if (i == def) {
                be.setIsSelect(1);
            } else {
                be.setIsSelect(0);
            }
            be.setSoundType(i);
            be.setTypeName(xiangNames[i]);
            be.setPrice(currentProps.get(i).getPrice());
            be.setStatus(currentProps.get(i).getStatus());
            be.setConsumeTypeId(currentProps.get(i).getConsumeTypeId());
            typeBeans.add(be);
        }
        xiangAdapter = new MyApplianceAdapter(MyApplianceActivity.this, new ItemClickListener() {
            @Override
            public void onItemClick(int position, Object item) {
                MuYuTypeBean be = (MuYuTypeBean) item;
                if (be.getPrice() > 0 && be.getStatus() == 0){
                    category = 2;
                    selectedIndex = position;
                    showBuyDialog(be);
                }else {
                    SpUtil.putInt(MyApplianceActivity.this, "xiang_type", position);
                    EventBusMessage message = new EventBusMessage(438);
                    EventBus.getDefault().post(message);
                    xiangAdapter.selectItem(position);
                }
            }
        },2);
        xiangRecyclerView.setLayoutManager(new GridLayoutManager(this,5));
        xiangRecyclerView.setAdapter(xiangAdapter);
        xiangAdapter.refreshData(typeBeans);
    }

    @OnClick({R.id.title_back, R.id.title_name,R.id.submit})
    public void onViewClicked(View view) {
        // The back arrow and the title text both close the screen. submit, visible only when
        // initData finds something to unlock, opens the unlock-all confirmation.
        switch (view.getId()) {
            case R.id.title_back:
            case R.id.title_name:
                finish();
                break;
            case R.id.submit:
                showUnlockAllDialog();
                break;
        }
    }

    // 解锁全部
    private void showUnlockAllDialog(){
        new DialogUtil(this, getString(R.string.unlock_all_appliance),
                getString(R.string.cancel),
                getString(R.string.confirm), new OnItemDialog() {
            @Override
            public void onClick1(Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onClick2(Dialog dialog) {
                dialog.dismiss();
                // category 3 is set before the request, so onCapitalPayResult only refreshes the
                // prop list instead of saving a tab choice. The request pays with the first
                // type-800 prop's consume type and full price; the other arguments are fixed
                // values.
                category = 3;
                // 一键解锁道具
                capitalPayPresenter.capitalPay(unlockAllProps.get(0).getConsumeTypeId(), unlockAllProps.get(0).getPrice(),
                        0,
                        "", 1, 0, "");
            }
        });
    }

    // 弹出购买Dialog
    private void showBuyDialog(MuYuTypeBean be){
        // The price is divided by 100 before being formatted into submit_pay_props, so 800 becomes
        // 8. The prompt also names the item.
        new DialogUtil(this, String.format(getString(R.string.submit_pay_props),be.getPrice() / 100, be.getTypeName()),
                getString(R.string.cancel),
                getString(R.string.confirm), new OnItemDialog() {
            @Override
            public void onClick1(Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onClick2(Dialog dialog) {
                // The tab's click handler set category and selectedIndex before this dialog
                // opened, so the result handler knows which preference to write.
                dialog.dismiss();
                // 开始购买
                capitalPayPresenter.capitalPay(be.getConsumeTypeId(), be.getPrice(), 0,
                        "", 1, 0, "");
            }
        });
    }


    @Override
    public void onMeritOwnerResult(boolean success, String error, MeritOwnerBean meritOwnerBean) {

    }

    @Override
    public void onCapitalPayResult(boolean success, String error, CapitalPayResultBean capitalPayResultBean) {
        // A null result bean makes this callback do nothing, with no toast even when success is
        // false.
        if (capitalPayResultBean != null) {
            if (success) {
                // Tabs 0 to 2 save selectedIndex under their preference key, post the same message
                // as a direct selection, and highlight the item before the refresh. Category 3
                // only refreshes.
                switch (category){
                    case 0:
                        SpUtil.putInt(MyApplianceActivity.this,"muyu_type",selectedIndex);
                        EventBusMessage messageMuyu = new EventBusMessage(433);
                        EventBus.getDefault().post(messageMuyu);
                        muyuAdapter.selectItem(selectedIndex);
                        // 更新法器状态
                        propsTask = new GetListProps().executeOnExecutor(Executors.newCachedThreadPool(),1,50);
                        break;
                    case 1:
                        SpUtil.putInt(MyApplianceActivity.this,"nianzhu_type",selectedIndex);
                        EventBusMessage messageNIanzhu = new EventBusMessage(434);
                        EventBus.getDefault().post(messageNIanzhu);
                        nianzhuAdapter.selectItem(selectedIndex);
                        // 更新法器状态
                        propsTask = new GetListProps().executeOnExecutor(Executors.newCachedThreadPool(),1,50);
                        break;
                    case 2:
                        SpUtil.putInt(MyApplianceActivity.this,"xiang_type",selectedIndex);
                        EventBusMessage messageXiang = new EventBusMessage(438);
                        EventBus.getDefault().post(messageXiang);
                        xiangAdapter.selectItem(selectedIndex);
                        // 更新法器状态
                        propsTask = new GetListProps().executeOnExecutor(Executors.newCachedThreadPool(),1,50);
                        break;
                    case 3:
                        // 更新法器状态
                        propsTask = new GetListProps().executeOnExecutor(Executors.newCachedThreadPool(),1,50);
                        break;
                }
                // Message 443 is posted after every successful payment, whatever the category.
                EventBus.getDefault().post(new EventBusMessage(443));
                Toast.makeText(MyApplianceActivity.this,getString(R.string.pay_success),Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(MyApplianceActivity.this,error,Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onCapitalActionResult(boolean success, String error) {

    }

    @Override
    public void onCapitalUserResult(boolean success, String error, CapitalUserBean capitalUserBean) {

    }

    // 道具列表
    private class GetListProps extends AsyncTask<Integer,Void,List<DtoPropsBean>> {

        /**
         * Fetches the prop list off the main thread. onPostExecute then runs on the main thread,
         * replaces the shared MainApplication.propsList and rebuilds the screen.
         */
        @Override
        protected List<DtoPropsBean> doInBackground(Integer... p) {
            // Stays null if the call throws; the exception is passed to ExCatch.handle.
            List<DtoPropsBean> propsBeans = null;
            try {
                propsBeans = new DataHandle<List<DtoPropsBean>>(new ArrayList<DtoPropsBean>()).appCallPost(
                        AppCallPost.ListProps(p[0], p[1]),
                        new TypeToken<List<DtoPropsBean>>() {}.getType()).getResult();

            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return propsBeans;
        }

        @Override
        protected void onPostExecute(List<DtoPropsBean> result) {
            super.onPostExecute(result);
            try {
                // A null result throws here and is passed to ExCatch.handle, and an empty list is
                // skipped. In both cases propsList and the screen keep their old contents.
                if (result.size() > 0){
                    // Clearing and refilling keeps the same list object, so any other holder of
                    // MainApplication.propsList sees the new data.
                    MainApplication.propsList.clear();
                    MainApplication.propsList.addAll(result);
                    initData();
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }
}
