/*
 * Runs a screen where the user grows a tree with fertilizer, using background AsyncTasks that
 * fetch from and post to a server. On creation it loads the daily task list and the tree status.
 * The status callback fills the counters, progress bar, labels and tree image, then after 500 ms
 * loads the collectable fertilizer list into up to seven tap slots. Tapping a slot posts a receive
 * request and refills that slot from the next unshown list entry; the main button either animates
 * and posts a fertilizing request or, while fruitLogId is positive, posts a fruit-picking request.
 * The click handler and task callbacks share fruitLogId, isLowManure, manureWaitList and
 * manureLoadedCount, and a successful receive or pick, or closing the lucky-bag dialog, re-runs
 * the status task to redraw the screen.
 */
package britenex.buddha.peifu;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import britenex.buddha.R;
import britenex.buddha.activity.CommonHtmlActivity;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.base.SchemaUtil;
import britenex.buddha.constant.HttpConstant;
import britenex.buddha.entity.DtoPeifuDayTaskBean;
import britenex.buddha.entity.DtoPeifuInfoUserBean;
import britenex.buddha.entity.DtoPeifuManureWaitGetBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.peifu.adapter.FertilizationTaskAdapter;
import britenex.buddha.utils.TimeUtil;
import britenex.buddha.utils.Utils;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.json.JSONObject;

/**
 * 功德树页面
 */

public class PeifuNewActivity extends BaseActivity {

    /**
     * Anchor for the more popup in showMorePopup, which offsets the popup by this view's width and
     * by its negative height.
     */
    @Bind(R.id.temple_top_cloud)
    FrameLayout templeTopCloud;
    @Bind(R.id.peifu_rank)
    ImageView peifuRank;
    @Bind(R.id.peifu_detail)
    ImageView peifuDetail;
    @Bind(R.id.tree_img)
    ImageView treeImg;
    /**
     * The status callbacks set max to the current stage's required fertilizer and progress to the
     * amount already used, so the bar fills as the stage nears completion.
     */
    @Bind(R.id.peifu_progress)
    ProgressBar peifuProgress;
    /**
     * Shows the available fertilizer; both status callbacks write the same formatted text here and
     * into fertilizationCount1.
     */
    @Bind(R.id.fertilization_count)
    TextView fertilizationCount;
    @Bind(R.id.fertilization_count_1)
    TextView fertilizationCount1;
    @Bind(R.id.peifu_soil)
    ImageView peifuSoil;
    /**
     * Main action area; a tap either picks fruit or starts the fertilizing animation, and the area
     * is disabled while that animation runs.
     */
    @Bind(R.id.fertilization_layout)
    LinearLayout fertilizationLayout;
    /**
     * Label switched between the picking and fertilizing strings according to fruitLogId.
     */
    @Bind(R.id.fertilization)
    TextView fertilization;
    @Bind(R.id.draw_fertilization)
    ImageView drawFertilization;
    /**
     * Image that playFertilizationAnimation makes visible, animates and hides again when the
     * animation ends.
     */
    @Bind(R.id.fertilizer_img)
    ImageView fertilizerImg;
    /**
     * Shows the remaining percentage of the stage and the stage name; hidden while fruitLogId is
     * positive.
     */
    @Bind(R.id.process_tip)
    TextView processTip;
    @Bind(R.id.ll_peifu_more)
    LinearLayout llPeifuMore;
    @Bind(R.id.return_linear)
    LinearLayout returnLinear;
    @Bind(R.id.title_name)
    TextView titleName;
    @Bind(R.id.title_right_bg)
    ImageView titleRightBg;
    /**
     * Second image, made visible 1500 ms into the fertilizing animation and hidden at its end.
     */
    @Bind(R.id.fertilizer_1)
    ImageView fertilizer1;
    /**
     * Disabled on tap before the fruit request is sent, so a second tap cannot post another one.
     */
    @Bind(R.id.picking_layout)
    LinearLayout pickingLayout;
    /**
     * Shown when the status reports isHaveBag equal to 1, and hidden as soon as it is tapped.
     */
    @Bind(R.id.lucky_bag)
    ImageView luckyBag;
    /**
     * Container of fertilizer slot 1. For a list of n entries, the list callback shows slots 1 to
     * n (seven at most); for an empty list it hides all seven.
     */
    @Bind(R.id.manure_wait_layout1)
    RelativeLayout manureWaitLayout1;
    @Bind(R.id.manure_wait_layout2)
    RelativeLayout manureWaitLayout2;
    @Bind(R.id.manure_wait_layout3)
    RelativeLayout manureWaitLayout3;
    @Bind(R.id.manure_wait_layout4)
    RelativeLayout manureWaitLayout4;
    @Bind(R.id.manure_wait_layout5)
    RelativeLayout manureWaitLayout5;
    @Bind(R.id.manure_wait_layout6)
    RelativeLayout manureWaitLayout6;
    @Bind(R.id.manure_wait_layout7)
    RelativeLayout manureWaitLayout7;
    /**
     * Short-lived "+Ng" text for slot 1, set on tap and cleared 500 ms later.
     */
    @Bind(R.id.add_manure1)
    TextView addManure1;
    @Bind(R.id.add_manure2)
    TextView addManure2;
    @Bind(R.id.add_manure3)
    TextView addManure3;
    @Bind(R.id.add_manure4)
    TextView addManure4;
    @Bind(R.id.add_manure5)
    TextView addManure5;
    @Bind(R.id.add_manure6)
    TextView addManure6;
    @Bind(R.id.add_manure7)
    TextView addManure7;
    /**
     * Clickable body of slot 1. Its background follows updateManureSlot1, and it becomes INVISIBLE
     * once no list entry is left to refill it.
     */
    @Bind(R.id.layout1)
    LinearLayout layout1;
    @Bind(R.id.layout2)
    LinearLayout layout2;
    @Bind(R.id.layout3)
    LinearLayout layout3;
    @Bind(R.id.layout4)
    LinearLayout layout4;
    @Bind(R.id.layout5)
    LinearLayout layout5;
    @Bind(R.id.layout6)
    LinearLayout layout6;
    @Bind(R.id.layout7)
    LinearLayout layout7;
    /**
     * Amount text of slot 1, coloured by updateManureSlot1.
     */
    @Bind(R.id.manure_wait_tv1)
    TextView manureWaitTv1;
    @Bind(R.id.manure_wait_tv2)
    TextView manureWaitTv2;
    @Bind(R.id.manure_wait_tv3)
    TextView manureWaitTv3;
    @Bind(R.id.manure_wait_tv4)
    TextView manureWaitTv4;
    @Bind(R.id.manure_wait_tv5)
    TextView manureWaitTv5;
    @Bind(R.id.manure_wait_tv6)
    TextView manureWaitTv6;
    @Bind(R.id.manure_wait_tv7)
    TextView manureWaitTv7;
    /**
     * Memo of the entry shown in slot 1; updateManureSlot1 replaces it with the on_the_rope string
     * when it takes its first branch.
     */
    @Bind(R.id.type_name1)
    TextView typeName1;
    @Bind(R.id.type_name2)
    TextView typeName2;
    @Bind(R.id.type_name3)
    TextView typeName3;
    @Bind(R.id.type_name4)
    TextView typeName4;
    @Bind(R.id.type_name5)
    TextView typeName5;
    @Bind(R.id.type_name6)
    TextView typeName6;
    @Bind(R.id.type_name7)
    TextView typeName7;
    @Bind(R.id.return_image)
    ImageView returnImage;
    /**
     * This control and returnImage both finish the activity.
     */
    @Bind(R.id.return_btn)
    TextView returnBtn;

    /**
     * Rebuilt on each tap of draw_fertilization. The adapter's item click dismisses it, which
     * works because rows only exist inside this dialog.
     */
    private Dialog fertilizationDialog;
    /**
     * 可采摘时 对应生命周期Id
     */
    private int fruitLogId = 0;
    /**
     * 更多显示
     */
    private PopupWindow morePopup;
    /**
     * 可领取的肥料list
     */
    private List<DtoPeifuManureWaitGetBean> manureWaitList;
    /**
     * 已显示的可领取肥料条数
     */
    private int manureLoadedCount = 7;

    /**
     * Created once in initData and reused by every dialog built in showDrawFertilizationDialog;
     * ListPeifuDayTask refreshes its rows.
     */
    private FertilizationTaskAdapter dayTaskAdapter;

    //元素是否被点击
    private int clickCount1 = 0;
    /**
     * Slots 2 to 7 have counters like slot 1. Zero means the slot still shows the list entry at
     * index slot-1; any larger value means it shows a refill whose amount and id are cached in the
     * matching lastManure and lastId fields.
     */
    private int clickCount2 = 0;
    private int clickCount3 = 0;
    private int clickCount4 = 0;
    private int clickCount5 = 0;
    private int clickCount6 = 0;
    private int clickCount7 = 0;

    //元素被点击后领取的肥料
    private int lastManure1 = 0;
    /**
     * Amounts of the refill entries now shown in slots 2 to 7, used for the "+Ng" text on the next
     * tap of that slot.
     */
    private int lastManure2 = 0;
    private int lastManure3 = 0;
    private int lastManure4 = 0;
    private int lastManure5 = 0;
    private int lastManure6 = 0;
    private int lastManure7 = 0;

    //元素被点击后领取的肥料id
    private int lastId1 = 0;
    /**
     * Ids of the refill entries now shown in slots 2 to 7, sent to ReceiveManure on the next tap
     * of that slot.
     */
    private int lastId2 = 0;
    private int lastId3 = 0;
    private int lastId4 = 0;
    private int lastId5 = 0;
    private int lastId6 = 0;
    private int lastId7 = 0;

    /**
     * 是否是低肥料
     * 0：不是 1：是
     */
    private int isLowManure = 0;
    /**
     * wait肥料是否加载过，防止重复加载
     * 1：加载过 0：没有
     */
    private int manureWaitLoaded = 0;

    /**
     * Message view of the current lucky-bag dialog. It is assigned in showLuckyBagDialog and
     * filled by ClickFuBag's callback.
     */
    private TextView luckyBagText;

    /**
     * Set once when the activity object is created. The updateManureSlot methods measure each end
     * time against this fixed instant, not the current clock, so a slot gets the same result
     * whether it is filled at start or refilled minutes later.
     */
    long startTime = System.currentTimeMillis();

    //开始AsyncTask
    private AsyncTask<Void, Void, List<DtoPeifuDayTaskBean>> dayTaskTask;      //查看每日任务

    /**
     * Each task field holds only the most recently started task of its kind. Starting another task
     * replaces the reference, and onDestroy cancels whatever is held at that point.
     */
    private AsyncTask<Void, Void, DtoPeifuInfoUserBean> peifuInfoTask;         //获取按钮界面信息

    /**
     * Started either from the animation's end callback or directly when fertilizer is low.
     */
    private AsyncTask<Void, Void, DtoPeifuInfoUserBean> addPeifuLogTask;       //施加肥料

    /**
     * Started from either fertilization_layout or picking_layout while a fruit can be picked.
     */
    private AsyncTask<Integer, Void, Integer> fruitTask;                       //摘取果实

    /**
     * Started at most once per status refresh, 500 ms after the status arrives, and only until a
     * non-empty list has loaded.
     */
    private AsyncTask<Void, Void, List<DtoPeifuManureWaitGetBean>> manureWaitTask;          //获取可领取的肥料列表

    /**
     * Started right after the lucky-bag dialog is shown, so luckyBagText is already assigned when
     * its result arrives.
     */
    private AsyncTask<Void, Void, String> luckyBagTask;                       //点击吉祥福袋

    /**
     * Reassigned on every slot tap.
     */
    private AsyncTask<Integer, Void, Integer> receiveManureTask;                       //领取肥料
//结束AsyncTask

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.bind so the bound ids resolve against the
        // inflated layout.
        setContentView(R.layout.activity_peifu_new);
        // Binding must precede initData because the task callbacks started there write to the
        // bound views.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    /**
     * Left empty; the views come from ButterKnife and are filled by the task callbacks.
     */
    private void initView() {
    }

    /**
     * Prepares the shared list and adapter, then starts the first two loads; the fertilizer list
     * is loaded later from GetPeifuInfo's callback.
     */
    private void initData() {
        //获取可领取的肥料列表
        manureWaitList = new ArrayList<>();

        // The adapter is built before ListPeifuDayTask starts because that task's callback
        // refreshes it; likewise manureWaitList exists before ListMyManureWait appends to it.
        dayTaskAdapter = new FertilizationTaskAdapter(this, new ItemClickListener() {
            @Override
            public void onItemClick(int i, Object o) {
                // Rows carry DtoPeifuDayTaskBean items, and getToTypeId selects the screen that
                // SchemaUtil opens.
                DtoPeifuDayTaskBean t = (DtoPeifuDayTaskBean) o;
                SchemaUtil.openScreen(PeifuNewActivity.this, t.getToTypeId(), false);
                // The adapter is attached only to fertilizationDialog's RecyclerView, so the
                // dialog field is set whenever a row can be tapped.
                fertilizationDialog.dismiss();
            }
        });

        //查看每日任务
        dayTaskTask = new ListPeifuDayTask().executeOnExecutor(
                Executors.newCachedThreadPool());

        //获取信息
        peifuInfoTask = new GetPeifuInfo()
                .executeOnExecutor(Executors.newCachedThreadPool());
    }

    /**
     * A single handler serves all bound clicks. Slot cases post a receive request and refill the
     * slot; the other cases start tasks, dialogs or activities.
     */
    @SuppressLint("SetTextI18n")
    @OnClick({R.id.peifu_rank, R.id.peifu_detail, R.id.fertilization_layout,
            R.id.return_btn, R.id.return_image, R.id.ll_peifu_more,
            R.id.draw_fertilization, R.id.title_right_bg, R.id.picking_layout, R.id.lucky_bag,
            R.id.layout1, R.id.layout2, R.id.layout3, R.id.layout4,
            R.id.layout5, R.id.layout6, R.id.layout7})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Slot 1. Example with 10 list entries and manureLoadedCount at 7: the first tap
            // receives entry 0, shows its amount, refills the slot with entry 7 (the count becomes
            // 8) and caches that entry's amount and id. The next tap receives the cached id and
            // refills with entry 8. When the count equals the list size, the next tap hides the
            // slot instead.
            case R.id.layout1://肥料1
                // A zero clickCount1 means the slot still shows its original entry at index 0.
                if (clickCount1 == 0) {
                    //第一次点击
                    //领取肥料
                    receiveManureTask = new ReceiveManure().executeOnExecutor(
                            Executors.newCachedThreadPool(), manureWaitList.get(0).getId());

                    // The "+Ng" feedback shows the amount of the entry being received, not of the
                    // refill placed below.
                    addManure1.setText(
                            "+" + manureWaitList.get(0).getManureNums() + "g");
                } else {
                    //第N次点击
                    //领取肥料
                    receiveManureTask = new ReceiveManure().executeOnExecutor(
                            Executors.newCachedThreadPool(), lastId1);

                    // Later taps use the cached refill, because the entry shown in this slot is no
                    // longer at index 0.
                    addManure1.setText("+" + lastManure1 + "g");
                }

                // manureLoadedCount is shared by all seven slots, so whichever slot is tapped
                // takes the next unshown entry. With seven or fewer entries the test fails on the
                // first tap and the tapped slot is hidden.
                if(manureWaitList.size()>manureLoadedCount){
                    // Incremented before use, so index manureLoadedCount-1 is the first entry not
                    // yet on screen; for example, 7 becomes 8 and entry 7 is shown.
                    manureLoadedCount = manureLoadedCount + 1;
                    manureWaitTv1.setText("+" + manureWaitList.get(manureLoadedCount-1).getManureNums() + "g");
                    typeName1.setText(manureWaitList.get(manureLoadedCount-1).getMemo());
                    //缓存数据
                    lastManure1 = manureWaitList.get(manureLoadedCount-1).getManureNums();
                    lastId1 = manureWaitList.get(manureLoadedCount-1).getId();
                    //更新状态
                    updateManureSlot1(manureWaitList.get(manureLoadedCount-1).getEndTime());
                }else{
                    // INVISIBLE rather than GONE keeps the slot's space in the layout, so the
                    // remaining slots do not move.
                    layout1.setVisibility(View.INVISIBLE);
                    typeName1.setVisibility(View.INVISIBLE);
                }

                // Clears the "+Ng" label after 500 ms. The Handler is created on the main thread
                // during the click, so the Runnable runs there.
                new android.os.Handler().postDelayed(
                        new Runnable() {
                            public void run() {
                                addManure1.setText("");
                            }
                        },500);
                // Any non-zero count sends later taps of this slot to the cached lastId1 and
                // lastManure1.
                clickCount1++;//点击后加1
                break;
            // Slot 2 follows slot 1's steps, using list index 1 for the first tap and the slot-2
            // views and caches afterwards.
            case R.id.layout2:
                if (clickCount2 == 0) {
                    //第一次点击
                    //领取肥料
                    receiveManureTask = new ReceiveManure().executeOnExecutor(
                            Executors.newCachedThreadPool(), manureWaitList.get(1).getId());

                    addManure2.setText(
                            "+" + manureWaitList.get(1).getManureNums() + "g");
                } else {
                    //第N次点击
                    //领取肥料
                    receiveManureTask = new ReceiveManure().executeOnExecutor(
                            Executors.newCachedThreadPool(), lastId2);

                    addManure2.setText("+" + lastManure2 + "g");
                }

                // Takes the next unshown entry through the shared counter, exactly as slot 1 does.
                if(manureWaitList.size()>manureLoadedCount){
                    manureLoadedCount = manureLoadedCount + 1;
                    manureWaitTv2.setText("+" + manureWaitList.get(manureLoadedCount-1).getManureNums() + "g");
                    typeName2.setText(manureWaitList.get(manureLoadedCount-1).getMemo());
                    //缓存数据
                    lastManure2 = manureWaitList.get(manureLoadedCount-1).getManureNums();
                    lastId2 = manureWaitList.get(manureLoadedCount-1).getId();
                    //更新状态
                    updateManureSlot2(manureWaitList.get(manureLoadedCount-1).getEndTime());
                }else{
                    // With no entries left, slot 2 is hidden but keeps its space.
                    layout2.setVisibility(View.INVISIBLE);
                    typeName2.setVisibility(View.INVISIBLE);
                }

                new android.os.Handler().postDelayed(
                        new Runnable() {
                            public void run() {
                                addManure2.setText("");
                            }
                        },500);
                clickCount2++;//点击后加1
                break;
            // Slot 3 follows slot 1's steps, using list index 2 for the first tap and the slot-3
            // views and caches afterwards.
            case R.id.layout3:
                if (clickCount3 == 0) {
                    //第一次点击
                    //领取肥料
                    receiveManureTask = new ReceiveManure().executeOnExecutor(
                            Executors.newCachedThreadPool(), manureWaitList.get(2).getId());

                    addManure3.setText(
                            "+" + manureWaitList.get(2).getManureNums() + "g");
                } else {
                    //第N次点击
                    //领取肥料
                    receiveManureTask = new ReceiveManure().executeOnExecutor(
                            Executors.newCachedThreadPool(), lastId3);

                    addManure3.setText("+" + lastManure3 + "g");
                }

                // The refill index comes from the shared manureLoadedCount, not from this slot's
                // position.
                if(manureWaitList.size()>manureLoadedCount){
                    manureLoadedCount = manureLoadedCount + 1;
                    manureWaitTv3.setText("+" + manureWaitList.get(manureLoadedCount-1).getManureNums() + "g");
                    typeName3.setText(manureWaitList.get(manureLoadedCount-1).getMemo());
                    //缓存数据
                    lastManure3 = manureWaitList.get(manureLoadedCount-1).getManureNums();
                    lastId3 = manureWaitList.get(manureLoadedCount-1).getId();
                    //更新状态
                    updateManureSlot3(manureWaitList.get(manureLoadedCount-1).getEndTime());
                }else{
                    // With no entries left, slot 3 and its memo are hidden.
                    layout3.setVisibility(View.INVISIBLE);
                    typeName3.setVisibility(View.INVISIBLE);
                }

                new android.os.Handler().postDelayed(
                        new Runnable() {
                            public void run() {
                                addManure3.setText("");
                            }
                        },500);
                clickCount3++;//点击后加1
                break;
            // Slot 4 follows slot 1's steps, using list index 3 for the first tap and the slot-4
            // views and caches afterwards.
            case R.id.layout4:
                if (clickCount4 == 0) {
                    //第一次点击
                    //领取肥料
                    receiveManureTask = new ReceiveManure().executeOnExecutor(
                            Executors.newCachedThreadPool(), manureWaitList.get(3).getId());

                    addManure4.setText(
                            "+" + manureWaitList.get(3).getManureNums() + "g");
                } else {
                    //第N次点击
                    //领取肥料
                    receiveManureTask = new ReceiveManure().executeOnExecutor(
                            Executors.newCachedThreadPool(), lastId4);

                    addManure4.setText("+" + lastManure4 + "g");
                }

                // Refills from the shared counter, as the other slots do.
                if(manureWaitList.size()>manureLoadedCount){
                    manureLoadedCount = manureLoadedCount + 1;
                    manureWaitTv4.setText("+" + manureWaitList.get(manureLoadedCount-1).getManureNums() + "g");
                    typeName4.setText(manureWaitList.get(manureLoadedCount-1).getMemo());
                    //缓存数据
                    lastManure4 = manureWaitList.get(manureLoadedCount-1).getManureNums();
                    lastId4 = manureWaitList.get(manureLoadedCount-1).getId();
                    //更新状态
                    updateManureSlot4(manureWaitList.get(manureLoadedCount-1).getEndTime());
                }else{
                    layout4.setVisibility(View.INVISIBLE);
                    typeName4.setVisibility(View.INVISIBLE);
                }

                new android.os.Handler().postDelayed(
                        new Runnable() {
                            public void run() {
                                addManure4.setText("");
                            }
                        },500);
                clickCount4++;//点击后加1
                break;
            // Slot 5 follows slot 1's steps, using list index 4 for the first tap and the slot-5
            // views and caches afterwards.
            case R.id.layout5:
                if (clickCount5 == 0) {
                    //第一次点击
                    //领取肥料
                    receiveManureTask = new ReceiveManure().executeOnExecutor(
                            Executors.newCachedThreadPool(), manureWaitList.get(4).getId());

                    addManure5.setText(
                            "+" + manureWaitList.get(4).getManureNums() + "g");
                } else {
                    //第N次点击
                    //领取肥料
                    receiveManureTask = new ReceiveManure().executeOnExecutor(
                            Executors.newCachedThreadPool(), lastId5);

                    addManure5.setText("+" + lastManure5 + "g");
                }

                // Refills from the shared counter, as the other slots do.
                if(manureWaitList.size()>manureLoadedCount){
                    manureLoadedCount = manureLoadedCount + 1;
                    manureWaitTv5.setText("+" + manureWaitList.get(manureLoadedCount-1).getManureNums() + "g");
                    typeName5.setText(manureWaitList.get(manureLoadedCount-1).getMemo());
                    //缓存数据
                    lastManure5 = manureWaitList.get(manureLoadedCount-1).getManureNums();
                    lastId5 = manureWaitList.get(manureLoadedCount-1).getId();
                    //更新状态
                    updateManureSlot5(manureWaitList.get(manureLoadedCount-1).getEndTime());
                }else{
                    layout5.setVisibility(View.INVISIBLE);
                    typeName5.setVisibility(View.INVISIBLE);
                }

                new android.os.Handler().postDelayed(
                        new Runnable() {
                            public void run() {
                                addManure5.setText("");
                            }
                        },500);
                clickCount5++;//点击后加1
                break;
            // Slot 6 follows slot 1's steps, using list index 5 for the first tap and the slot-6
            // views and caches afterwards.
            case R.id.layout6:
                if (clickCount6 == 0) {
                    //第一次点击
                    //领取肥料
                    receiveManureTask = new ReceiveManure().executeOnExecutor(
                            Executors.newCachedThreadPool(), manureWaitList.get(5).getId());

                    addManure6.setText(
                            "+" + manureWaitList.get(5).getManureNums() + "g");
                } else {
                    //第N次点击
                    //领取肥料
                    receiveManureTask = new ReceiveManure().executeOnExecutor(
                            Executors.newCachedThreadPool(), lastId6);

                    addManure6.setText("+" + lastManure6 + "g");
                }

                // Refills from the shared counter, as the other slots do.
                if(manureWaitList.size()>manureLoadedCount){
                    manureLoadedCount = manureLoadedCount + 1;
                    manureWaitTv6.setText("+" + manureWaitList.get(manureLoadedCount-1).getManureNums() + "g");
                    typeName6.setText(manureWaitList.get(manureLoadedCount-1).getMemo());
                    //缓存数据
                    lastManure6 = manureWaitList.get(manureLoadedCount-1).getManureNums();
                    lastId6 = manureWaitList.get(manureLoadedCount-1).getId();
                    //更新状态
                    updateManureSlot6(manureWaitList.get(manureLoadedCount-1).getEndTime());
                }else{
                    layout6.setVisibility(View.INVISIBLE);
                    typeName6.setVisibility(View.INVISIBLE);
                }

                new android.os.Handler().postDelayed(
                        new Runnable() {
                            public void run() {
                                addManure6.setText("");
                            }
                        },500);
                clickCount6++;//点击后加1
                break;
            // Slot 7 follows slot 1's steps, using list index 6 for the first tap and the slot-7
            // views and caches afterwards.
            case R.id.layout7:
                if (clickCount7 == 0) {
                    //第一次点击
                    //领取肥料
                    receiveManureTask = new ReceiveManure().executeOnExecutor(
                            Executors.newCachedThreadPool(), manureWaitList.get(6).getId());

                    addManure7.setText(
                            "+" + manureWaitList.get(6).getManureNums() + "g");
                } else {
                    //第N次点击
                    //领取肥料
                    receiveManureTask = new ReceiveManure().executeOnExecutor(
                            Executors.newCachedThreadPool(), lastId7);

                    addManure7.setText("+" + lastManure7 + "g");
                }

                // Refills from the shared counter, as the other slots do.
                if(manureWaitList.size()>manureLoadedCount){
                    manureLoadedCount = manureLoadedCount + 1;
                    manureWaitTv7.setText("+" + manureWaitList.get(manureLoadedCount-1).getManureNums() + "g");
                    typeName7.setText(manureWaitList.get(manureLoadedCount-1).getMemo());
                    //缓存数据
                    lastManure7 = manureWaitList.get(manureLoadedCount-1).getManureNums();
                    lastId7 = manureWaitList.get(manureLoadedCount-1).getId();
                    //更新状态
                    updateManureSlot7(manureWaitList.get(manureLoadedCount-1).getEndTime());
                }else{
                    layout7.setVisibility(View.INVISIBLE);
                    typeName7.setVisibility(View.INVISIBLE);
                }

                new android.os.Handler().postDelayed(
                        new Runnable() {
                            public void run() {
                                addManure7.setText("");
                            }
                        },500);
                clickCount7++;//点击后加1
                break;
            // Starts a fresh day-task load and shows the dialog at once. The dialog lists the
            // adapter's current rows until the new result arrives and refreshes them.
            case R.id.draw_fertilization:
                //查询每日任务
                dayTaskTask = new ListPeifuDayTask().executeOnExecutor(
                        Executors.newCachedThreadPool());
                showDrawFertilizationDialog();
                break;
            case R.id.peifu_rank:
                startActivity(new Intent(PeifuNewActivity.this, PeifuRankActivity.class));
                break;
            case R.id.peifu_detail:
                startActivity(new Intent(PeifuNewActivity.this, MyHarvestActivity.class));
                break;
            // While fruitLogId is positive, this area picks fruit instead of fertilizing; the
            // return ends the handler just as break would.
            case R.id.fertilization_layout:
                if (fruitLogId > 0) {
                    //当果实期
                    //摘取果实
                    fruitTask = new GetFruid().executeOnExecutor(
                            Executors.newCachedThreadPool(), fruitLogId);
                    return;
                }
                playFertilizationAnimation();
                break;
            // The layout is disabled before the request, so repeated taps cannot queue more picks.
            case R.id.picking_layout:
                pickingLayout.setEnabled(false);
                //摘取果实
                fruitTask = new GetFruid().executeOnExecutor(
                        Executors.newCachedThreadPool(), fruitLogId);
                break;
            // Opens the menu holding the rules and exchange record entries.
            case R.id.title_right_bg:
                showMorePopup();
                break;
            // The dialog is shown first, then the bag icon is hidden and the request sent. Showing
            // the dialog first assigns luckyBagText, which ClickFuBag's callback writes to.
            case R.id.lucky_bag:
                showLuckyBagDialog();
                luckyBag.setVisibility(View.GONE);
                //点击吉祥福袋
                luckyBagTask = new ClickFuBag().executeOnExecutor(
                        Executors.newCachedThreadPool());
                break;
            // Both return controls finish the activity.
            case R.id.return_btn:
            case R.id.return_image:
                finish();
                break;
        }
    }

    /**
     * 播放浇肥动画，结束后施肥
     */
    private void playFertilizationAnimation() {
        // With enough fertilizer, the request is sent from the animation's end callback. With
        // isLowManure set, it is sent at once, and AddPeifuLog then shows any server message.
        try {
            if (isLowManure == 0) {
                //不是低肥
                fertilizerImg.setVisibility(View.VISIBLE);
                // Passing true makes the set share one interpolator across its child animations.
                AnimationSet animationSet = new AnimationSet(true);
                // Grows the image from 1.0 to 1.67 times in both axes about its top-left corner,
                // the default pivot.
                Animation scaleAnimation = new ScaleAnimation(1.0f, 1.67f, 1.0f, 1.67f);
                scaleAnimation.setDuration(1500);
                scaleAnimation.setInterpolator(new AccelerateInterpolator());
                animationSet.addAnimation(scaleAnimation);

                // Converts dp to pixels for the rotation pivot; on a screen of density 2.0, 35 dp
                // gives 70 px and 70 dp gives 140 px.
                int height = dpToPx(PeifuNewActivity.this, 35);
                int width = dpToPx(PeifuNewActivity.this, 70);

                // Turns the image 90 degrees counter-clockwise over the same 1500 ms as the scale,
                // about a point width pixels left of and height pixels above its top-left corner.
                Animation r2 = new RotateAnimation(0.0f, -90.0f, -width, -height);
                r2.setDuration(1500);
                r2.setInterpolator(new AccelerateInterpolator());
                animationSet.addAnimation(r2);

                // Moves nothing, but because it starts at 1500 ms and lasts 1000 ms it stretches
                // the set to 2500 ms, so the end callback fires one second after the tilt
                // completes.
                Animation translateAnimation = new TranslateAnimation(0.0f, 0.0f, 0.0f, 0.0f);
                translateAnimation.setDuration(1000);
                translateAnimation.setStartOffset(1500);
                translateAnimation.setInterpolator(new AccelerateInterpolator());
                animationSet.addAnimation(translateAnimation);


                // Shows the second image at 1500 ms, when the scale and rotation have finished.
                fertilizer1.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        fertilizer1.setVisibility(View.VISIBLE);
                    }
                }, 1500);  //延迟显示

                // Posted to the view's queue, so the animation begins after this method returns
                // and the listener set below is in place before onAnimationStart fires.
                fertilizerImg.post(new Runnable() {
                    @Override
                    public void run() {
                        fertilizerImg.startAnimation(animationSet);
                    }
                });

                animationSet.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        // Disabling the area blocks another tap from starting a second animation
                        // and request.
                        fertilizationLayout.setEnabled(false);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Hides both images and re-enables the area before sending the request, so
                        // the next tap is possible while the request is in flight.
                        fertilizerImg.setVisibility(View.GONE);
                        fertilizer1.setVisibility(View.GONE);
                        fertilizationLayout.setEnabled(true);
                        //动画结束，增加施肥记录，更新果树状态
                        addPeifuLogTask = new AddPeifuLog().executeOnExecutor(
                                Executors.newCachedThreadPool());
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            } else {
                //肥料不足时不播放动画，直接请求施肥
                addPeifuLogTask = new AddPeifuLog().executeOnExecutor(
                        Executors.newCachedThreadPool());
            }
        } catch (Exception ex) {
            // Exceptions raised while building or starting the animation are passed to
            // ExCatch.handle.
            ExCatch.handle(ex);
        }
    }

    /**
     * 显示每日任务弹出框
     */
    private void showDrawFertilizationDialog() {
        // A new Dialog replaces the field on every call, and the shared dayTaskAdapter is attached
        // to each new RecyclerView.
        fertilizationDialog = new Dialog(PeifuNewActivity.this, R.style.Dialog);
        // Inflated with a null parent, so the root's layout parameters are not applied; the window
        // width is set below instead.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_draw_fertilization, null);
        fertilizationDialog.setContentView(view);
        ImageView delete_img = view.findViewById(R.id.delete_img);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(dayTaskAdapter);
        //点击弹出框外面可以使弹出框消失
        fertilizationDialog.setCanceledOnTouchOutside(true);
        Window window = fertilizationDialog.getWindow();
        // Bottom gravity docks the dialog at the screen's lower edge.
        window.setGravity(Gravity.BOTTOM);

        DisplayMetrics d = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(d);
        // A factor of 1 makes the dialog as wide as the display, for example 1080 px on a screen
        // 1080 px wide.
        int dialogWidth = (int) (d.widthPixels * 1);//dialog窗口系数为1.0f
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = dialogWidth;
            window.setAttributes(attributes);
        }

        // The close icon dismisses the dialog; outside touches do the same through
        // setCanceledOnTouchOutside.
        delete_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fertilizationDialog.dismiss();
            }
        });
        fertilizationDialog.show();
    }

    /**
     * Chooses the tree drawable: the picking image whenever fruitLogId is positive, otherwise one
     * of two images for each stage 1 to 7, split at half of the stage plan. Example: stage 3 with
     * plan 1000 and 600 used gives 0.6, which is at least 0.5, so small_tree_1. The method reads
     * the fruitLogId field, so callers must assign it first.
     */
    private void updateTreeImage(int stageId, int stageManurePlan, int stageManure) {
        //可采摘时显示采摘图片
        if (fruitLogId > 0) {
            treeImg.setBackgroundResource(R.drawable.picking);
        } else {
            switch (stageId) {
                case 1:
                    // 发芽
                    if(stageManure / (double) stageManurePlan >= 0.5){
                        treeImg.setBackgroundResource(R.drawable.seeds_1);
                    }else{
                        treeImg.setBackgroundResource(R.drawable.seeds);
                    }
                    break;
                case 2:
                    // With a plan of 0, the ratio is Infinity for a positive amount used (second
                    // image) and NaN for zero used, which fails the comparison and keeps the first
                    // image.
                    if(stageManure / (double) stageManurePlan >= 0.5){
                        treeImg.setBackgroundResource(R.drawable.sprout_1);
                    }else{
                        treeImg.setBackgroundResource(R.drawable.sprout);
                    }
                    // 幼苗
                    break;
                case 3:
                    if(stageManure / (double) stageManurePlan >= 0.5){
                        treeImg.setBackgroundResource(R.drawable.small_tree_1);
                    }else{
                        treeImg.setBackgroundResource(R.drawable.small_tree);
                    }
                    // 小树
                    break;
                case 4:
                    if(stageManure / (double) stageManurePlan >= 0.5){
                        treeImg.setBackgroundResource(R.drawable.middle_tree_1);
                    }else{
                        treeImg.setBackgroundResource(R.drawable.middle_tree);
                    }
                    // 中树
                    break;
                case 5:
                    if(stageManure / (double) stageManurePlan >= 0.5){
                        treeImg.setBackgroundResource(R.drawable.big_tree_1);
                    }else{
                        treeImg.setBackgroundResource(R.drawable.big_tree);
                    }
                    // 大树
                    break;
                case 6:
                    if(stageManure / (double) stageManurePlan >= 0.5){
                        treeImg.setBackgroundResource(R.drawable.bloom_tree_1);
                    }else{
                        treeImg.setBackgroundResource(R.drawable.bloom_tree);
                    }
                    // 开花
                    break;
                // Stage 7 tests "<= 0.5" for its first image, so at exactly half it shows
                // result_tree, while stages 1 to 6 switch to their second image at exactly half.
                case 7:
                    //结果
                    if (stageManure / (double) stageManurePlan <= 0.5) {
                        treeImg.setBackgroundResource(R.drawable.result_tree);
                    } else {
                        treeImg.setBackgroundResource(R.drawable.result_tree_1);
                    }
                    break;
                // Stage ids outside 1 to 7 fall back to the seed image.
                default:
                    treeImg.setBackgroundResource(R.drawable.seeds);
                    break;
            }
        }
    }

    /**
     * 更多菜单：培福规则、兑换记录 pop
     */
    private void showMorePopup() {
        // The whole popup is built inside try, so a failure in inflating, showing or wiring it
        // goes to ExCatch.handle.
        try {
            View contentView = View.inflate(this, R.layout.xixing_more_pop, null);
            // 160 dp wide and wrap-content tall; the final true makes the popup focusable.
            morePopup = new PopupWindow(contentView, Utils.dip2px(this, 160),
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            morePopup.setOutsideTouchable(true);
            morePopup.setFocusable(true);
            morePopup.setBackgroundDrawable(new BitmapDrawable());
            // showAsDropDown places the popup below the anchor's bottom-left corner; shifting it
            // right by the anchor's width and up by its height moves it to the anchor's top-right
            // corner.
            morePopup.showAsDropDown(templeTopCloud, templeTopCloud.getWidth(), -templeTopCloud.getHeight());

            LinearLayout lifoLayout = contentView.findViewById(R.id.xixing_rule_layout);
            LinearLayout recordLayout = contentView.findViewById(R.id.peifu_record_layout);
            TextView recordIntroduce = contentView.findViewById(R.id.peifu_record_introduce);
            TextView lifoIntroduce = contentView.findViewById(R.id.lifo_introduce);
            // Both labels are set in code from this screen's string resources.
            recordIntroduce.setText(getString(R.string.exchange_record));
            lifoIntroduce.setText(getString(R.string.peifu_rule));

            // Dismisses the popup first, then opens CommonHtmlActivity with the rules URL and
            // title passed as extras.
            lifoLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    morePopup.dismiss();
                    startActivity(new Intent(PeifuNewActivity.this, CommonHtmlActivity.class)
                            .putExtra("url", HttpConstant.qfxyPeifuSmUrl)
                            .putExtra("title_name", getString(R.string.peifu_rule)));
                }
            });
            // Dismisses the popup first, then opens the exchange record screen.
            recordLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    morePopup.dismiss();
                    startActivity(new Intent(PeifuNewActivity.this, ExchangeRecordActivity.class));
                }
            });

        } catch (Exception ex) {
            ExCatch.handle(ex);
        }
    }


    /**
     * Maps stage ids 1 to 7 to the Chinese stage names used in the progress text; any other id
     * yields an empty string.
     */
    private String getStageName(int stageId) {
        String stage = "";
        switch (stageId) {
            case 1:
                stage = "发芽";
                break;
            case 2:
                stage = "小树";
                break;
            case 3:
                stage = "中树";
                break;
            case 4:
                stage = "大树";
                break;
            case 5:
                stage = "开花";
                break;
            case 6:
                stage = "结果";
                break;
            case 7:
                stage = "成熟";
                break;
        }
        return stage;
    }

    /**
     * Fetches the user's tree status and redraws the screen from it. A null result, returned after
     * an exception, leaves the screen unchanged and skips the fertilizer-list load.
     */
    private class GetPeifuInfo extends AsyncTask<Void, Void, DtoPeifuInfoUserBean> {

        @Override
        protected DtoPeifuInfoUserBean doInBackground(Void... voids) {
            // Runs on a pool thread, so the network call stays off the main thread; exceptions go
            // to ExCatch.handle and yield null.
            try {
                DataHandle<DtoPeifuInfoUserBean> dataHandle =
                        new DataHandle<DtoPeifuInfoUserBean>(new DtoPeifuInfoUserBean())
                                .appCallPost(
                                        AppCallPost.GetPeifuInfoV2(),
                                        new TypeToken<DtoPeifuInfoUserBean>() {
                                        }.getType()
                                );
                return dataHandle.getResult();

            } catch (Exception ex) {
                ExCatch.handle(ex);
            }
            return null;
        }

        @Override
        protected void onPostExecute(DtoPeifuInfoUserBean d) {
            super.onPostExecute(d);
            try {
                if (d != null) {
                    // The bag icon is visible only when isHaveBag is exactly 1.
                    if(d.getIsHaveBag() == 1){
                        luckyBag.setVisibility(View.VISIBLE);
                    }else{
                        luckyBag.setVisibility(View.GONE);
                    }

                    //我的肥料
                    fertilizationCount.setText(String.format(getString(R.string.my_fertilization),
                            d.getAvailableManure()));
                    // Both counters receive the same text.
                    fertilizationCount1.setText(String.format(getString(R.string.my_fertilization),
                            d.getAvailableManure()));

                    //是否是低肥
                    if (d.getAvailableManure() < 500) {
                        // With less than 500 available, isLowManure makes the next fertilize tap
                        // skip the animation and post directly.
                        isLowManure = 1;
                    } else {
                        isLowManure = 0;
                    }

                    // max is set before progress, so the new progress is not clamped by the
                    // previous stage's max.
                    peifuProgress.setMax(d.getCurrentStageRequireManure());
                    peifuProgress.setProgress(d.getCurrentStageUsedManure());

                    //进度描述
                    String stage = getStageName(d.getCurrentStageId());
                    // Percent left in the stage: required 1000 and used 250 give 100 - 25 = 75,
                    // shown as "75%".
                    double percent = (100 - (d.getCurrentStageUsedManure() / (double) d
                            .getCurrentStageRequireManure()) * 100);
                    String strPersent = formatPercent(percent);
                    processTip.setText(
                            String.format(getString(R.string.peifu_process_tip), strPersent + "%",
                                    stage)
                    );

                    //果实Id
                    fruitLogId = d.getFruitLogId();
                    //根据果实Id判断是否开始摘取果实
                    if (d.getFruitLogId() > 0) {
                        // fruitLogId, assigned just above, picks the button label here and is read
                        // by updateTreeImage below, so it must be set before that call.
                        fertilization.setText(getString(R.string.picking_fruit));
                        peifuProgress.setVisibility(View.GONE);
                        processTip.setVisibility(View.GONE);
                    } else {
                        fertilization.setText(getString(R.string.fertilization));
                        peifuProgress.setVisibility(View.VISIBLE);
                        processTip.setVisibility(View.VISIBLE);
                    }

                    //更新树种状态图片
                    updateTreeImage(d.getCurrentStageId(), d.getCurrentStageRequireManure(),
                            d.getCurrentStageUsedManure());

                    //延迟加载可领取肥料
                    new android.os.Handler().postDelayed(
                            new Runnable() {
                                public void run() {
                                    // manureWaitLoaded becomes 1 only after a non-empty list
                                    // arrives, so an empty or failed load is tried again on the
                                    // next status refresh.
                                    if (manureWaitLoaded == 0) {
                                        //只在第一次进入页面的时候加载可领取肥料
                                        manureWaitTask = new ListMyManureWait().executeOnExecutor(
                                                Executors.newCachedThreadPool());
                                    }
                                }
                            }, 500);
                }
            } catch (Exception ex) {
                ExCatch.handle(ex);
            }
        }
    }

    //施加肥料
    private class AddPeifuLog extends AsyncTask<Void, Void, DtoPeifuInfoUserBean> {
        /**
         * Filled from the raw response's ErrMsg key and shown as a toast after the redraw when it
         * is not empty.
         */
        String errMsg = "";

        @Override
        protected DtoPeifuInfoUserBean doInBackground(Void... voids) {
            try {
                DataHandle<DtoPeifuInfoUserBean> handle =
                        new DataHandle<DtoPeifuInfoUserBean>(new DtoPeifuInfoUserBean())
                                .appCallPost(
                                        AppCallPost.AddPeifuLogV2(),
                                        new TypeToken<DtoPeifuInfoUserBean>() {
                                        }.getType()
                                );
                // getString throws when ErrMsg is missing, so such a response returns null and
                // errMsg stays empty.
                JSONObject jsonObject = new JSONObject(handle.getAppcallJson());
                errMsg = jsonObject.getString("ErrMsg");
                return handle.getResult();
            } catch (Exception ex) {
                ExCatch.handle(ex);
            }
            return null;
        }

        @Override
        protected void onPostExecute(DtoPeifuInfoUserBean d) {
            super.onPostExecute(d);
            try {
                // Same redraw as GetPeifuInfo's callback, without the bag icon and fertilizer-list
                // steps.
                if (d != null) {
                    //我的肥料
                    fertilizationCount.setText(String.format(getString(R.string.my_fertilization),
                            d.getAvailableManure()));

                    fertilizationCount1.setText(String.format(getString(R.string.my_fertilization),
                            d.getAvailableManure()));

                    //是否是低肥
                    if (d.getAvailableManure() < 500) {
                        // Refreshes the low-fertilizer flag that the next fertilize tap reads.
                        isLowManure = 1;
                    } else {
                        isLowManure = 0;
                    }


                    // max before progress, as in GetPeifuInfo, so progress is not clamped by the
                    // old max.
                    peifuProgress.setMax(d.getCurrentStageRequireManure());
                    peifuProgress.setProgress(d.getCurrentStageUsedManure());


                    //进度描述
                    String stage = getStageName(d.getCurrentStageId());
                    // Same remaining-percent formula; for example, required 800 and used 600 give
                    // 25.
                    double persent = (100 - (d.getCurrentStageUsedManure() / (double) d
                            .getCurrentStageRequireManure()) * 100);

                    String strPersent = formatPercent(persent);
                    processTip.setText(
                            String.format(getString(R.string.peifu_process_tip), strPersent + "%",
                                    stage)
                    );

                    //果实Id
                    fruitLogId = d.getFruitLogId();
                    //根据果实Id判断是否开始摘取果实
                    if (d.getFruitLogId() > 0) {
                        fertilization.setText(getString(R.string.picking_fruit));
                        peifuProgress.setVisibility(View.GONE);
                        processTip.setVisibility(View.GONE);
                    } else {
                        fertilization.setText(getString(R.string.fertilization));
                        peifuProgress.setVisibility(View.VISIBLE);
                        processTip.setVisibility(View.VISIBLE);
                    }

                    //更新树种状态图片
                    updateTreeImage(d.getCurrentStageId(), d.getCurrentStageRequireManure(),
                            d.getCurrentStageUsedManure());
                }
                // The message is shown whether or not a status came back.
                if (!TextUtils.isEmpty(errMsg)) {
                    Toast.makeText(PeifuNewActivity.this, errMsg, Toast.LENGTH_SHORT).show();
                }
            } catch (Exception ex) {
                ExCatch.handle(ex);
            }
        }
    }

    //摘取果实
    private class GetFruid extends AsyncTask<Integer, Void, Integer> {
        /**
         * Posts a pick request built from the current fruitLogId field and returns the server's
         * integer result.
         */
        @Override
        protected Integer doInBackground(Integer... integers) {
            try {
                DataHandle<Integer> dataHandle =
                        new DataHandle<Integer>(0).appCallPost(
                                AppCallPost.GetFruid(fruitLogId),
                                new TypeToken<Integer>() {
                                }.getType()
                        );
                return dataHandle.getResult();

            } catch (Exception ex) {
                ExCatch.handle(ex);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Integer d) {
            super.onPostExecute(d);
            try {
                // A positive result refreshes the status, which resets fruitLogId and the button;
                // zero or a negative value shows the failure toast. A null result throws when
                // unboxed and is passed to ExCatch.handle without a toast.
                if (d > 0) {
                    //摘取成功
                    Toast.makeText(PeifuNewActivity.this, "采摘成功", Toast.LENGTH_SHORT).show();
                    //更新信息


                    peifuInfoTask = new GetPeifuInfo()
                            .executeOnExecutor(Executors.newCachedThreadPool());
                } else {
                    //摘取失败
                    Toast.makeText(PeifuNewActivity.this, "采摘失败", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception ex) {
                ExCatch.handle(ex);
            }
        }
    }

    //每日任务
    private class ListPeifuDayTask extends AsyncTask<Void, Void, List<DtoPeifuDayTaskBean>> {
        /**
         * Loads the daily task rows for the dialog adapter.
         */
        @Override
        protected List<DtoPeifuDayTaskBean> doInBackground(Void... voids) {
            try {
                DataHandle<List<DtoPeifuDayTaskBean>> dataHandle =
                        new DataHandle<List<DtoPeifuDayTaskBean>>(new ArrayList<>())
                                .appCallPost(
                                        AppCallPost.ListPeifuDayTask(),
                                        new TypeToken<List<DtoPeifuDayTaskBean>>() {
                                        }.getType()
                                );
                return dataHandle.getResult();
            } catch (Exception ex) {
                ExCatch.handle(ex);
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<DtoPeifuDayTaskBean> d) {
            super.onPostExecute(d);
            try {
                // An empty list leaves the adapter's previous rows in place.
                if (d.size() > 0) {
                    dayTaskAdapter.refreshData(d);
                }
            } catch (Exception ex) {
                ExCatch.handle(ex);
            }
        }
    }

    //获取可领取的肥料列表
    private class ListMyManureWait extends AsyncTask<Void, Void, List<DtoPeifuManureWaitGetBean>> {
        /**
         * Loads the fertilizer entries that can be collected, for the seven slots and their later
         * refills.
         */
        @Override
        protected List<DtoPeifuManureWaitGetBean> doInBackground(Void... voids) {
            try {
                DataHandle<List<DtoPeifuManureWaitGetBean>> dataHandle =
                        new DataHandle<List<DtoPeifuManureWaitGetBean>>(new ArrayList<>())
                                .appCallPost(
                                        AppCallPost.ListMyManureWait(),
                                        new TypeToken<List<DtoPeifuManureWaitGetBean>>() {
                                        }.getType()
                                );
                List<DtoPeifuManureWaitGetBean> t = dataHandle.getResult();
                return t;

            } catch (Exception ex) {
                ExCatch.handle(ex);
            }
            return null;
        }

        @SuppressLint("SetTextI18n")
        @Override
        protected void onPostExecute(List<DtoPeifuManureWaitGetBean> d) {
            super.onPostExecute(d);
            try {
                // A non-empty list marks the list as loaded, appends it to the shared list and
                // fills the slots; an empty list hides all seven slots.
                if (d.size() > 0) {
                    manureWaitLoaded = 1;
                    // Appended rather than replaced; the click handler indexes this list both by
                    // slot position and by manureLoadedCount.
                    manureWaitList.addAll(d);

                    // Up to seven entries fill slots 1 to n in order; for example, three entries
                    // show slots 1 to 3 and leave the others as the layout set them.
                    if(d.size() <= 7){
                        switch (d.size()){
                            case 1:
                                manureWaitLayout1.setVisibility(View.VISIBLE);
                                manureWaitTv1.setText(d.get(0).getManureNums() + "g");
                                typeName1.setText(d.get(0).getMemo());
                                // The memo is written before updateManureSlot1, so an end time
                                // within the hour replaces it with the on_the_rope text.
                                updateManureSlot1(d.get(0).getEndTime());
                                break;
                            case 2:
                                manureWaitLayout1.setVisibility(View.VISIBLE);
                                manureWaitLayout2.setVisibility(View.VISIBLE);
                                manureWaitTv1.setText(d.get(0).getManureNums() + "g");
                                manureWaitTv2.setText(d.get(1).getManureNums() + "g");
                                typeName1.setText(d.get(0).getMemo());
                                typeName2.setText(d.get(1).getMemo());
                                updateManureSlot1(d.get(0).getEndTime());
                                updateManureSlot2(d.get(1).getEndTime());
                                break;
                            case 3:
                                manureWaitLayout1.setVisibility(View.VISIBLE);
                                manureWaitLayout2.setVisibility(View.VISIBLE);
                                manureWaitLayout3.setVisibility(View.VISIBLE);
                                manureWaitTv1.setText(d.get(0).getManureNums() + "g");
                                manureWaitTv2.setText(d.get(1).getManureNums() + "g");
                                manureWaitTv3.setText(d.get(2).getManureNums() + "g");
                                typeName1.setText(d.get(0).getMemo());
                                typeName2.setText(d.get(1).getMemo());
                                typeName3.setText(d.get(2).getMemo());
                                updateManureSlot1(d.get(0).getEndTime());
                                updateManureSlot2(d.get(1).getEndTime());
                                updateManureSlot3(d.get(2).getEndTime());
                                break;
                            case 4:
                                manureWaitLayout1.setVisibility(View.VISIBLE);
                                manureWaitLayout2.setVisibility(View.VISIBLE);
                                manureWaitLayout3.setVisibility(View.VISIBLE);
                                manureWaitLayout4.setVisibility(View.VISIBLE);
                                manureWaitTv1.setText(d.get(0).getManureNums() + "g");
                                manureWaitTv2.setText(d.get(1).getManureNums() + "g");
                                manureWaitTv3.setText(d.get(2).getManureNums() + "g");
                                manureWaitTv4.setText(d.get(3).getManureNums() + "g");
                                typeName1.setText(d.get(0).getMemo());
                                typeName2.setText(d.get(1).getMemo());
                                typeName3.setText(d.get(2).getMemo());
                                typeName4.setText(d.get(3).getMemo());
                                updateManureSlot1(d.get(0).getEndTime());
                                updateManureSlot2(d.get(1).getEndTime());
                                updateManureSlot3(d.get(2).getEndTime());
                                updateManureSlot4(d.get(3).getEndTime());
                                break;
                            case 5:
                                manureWaitLayout1.setVisibility(View.VISIBLE);
                                manureWaitLayout2.setVisibility(View.VISIBLE);
                                manureWaitLayout3.setVisibility(View.VISIBLE);
                                manureWaitLayout4.setVisibility(View.VISIBLE);
                                manureWaitLayout5.setVisibility(View.VISIBLE);
                                manureWaitTv1.setText(d.get(0).getManureNums() + "g");
                                manureWaitTv2.setText(d.get(1).getManureNums() + "g");
                                manureWaitTv3.setText(d.get(2).getManureNums() + "g");
                                manureWaitTv4.setText(d.get(3).getManureNums() + "g");
                                manureWaitTv5.setText(d.get(4).getManureNums() + "g");
                                typeName1.setText(d.get(0).getMemo());
                                typeName2.setText(d.get(1).getMemo());
                                typeName3.setText(d.get(2).getMemo());
                                typeName4.setText(d.get(3).getMemo());
                                typeName5.setText(d.get(4).getMemo());
                                updateManureSlot1(d.get(0).getEndTime());
                                updateManureSlot2(d.get(1).getEndTime());
                                updateManureSlot3(d.get(2).getEndTime());
                                updateManureSlot4(d.get(3).getEndTime());
                                updateManureSlot5(d.get(4).getEndTime());
                                break;
                            case 6:
                                manureWaitLayout1.setVisibility(View.VISIBLE);
                                manureWaitLayout2.setVisibility(View.VISIBLE);
                                manureWaitLayout3.setVisibility(View.VISIBLE);
                                manureWaitLayout4.setVisibility(View.VISIBLE);
                                manureWaitLayout5.setVisibility(View.VISIBLE);
                                manureWaitLayout6.setVisibility(View.VISIBLE);
                                manureWaitTv1.setText(d.get(0).getManureNums() + "g");
                                manureWaitTv2.setText(d.get(1).getManureNums() + "g");
                                manureWaitTv3.setText(d.get(2).getManureNums() + "g");
                                manureWaitTv4.setText(d.get(3).getManureNums() + "g");
                                manureWaitTv5.setText(d.get(4).getManureNums() + "g");
                                manureWaitTv6.setText(d.get(5).getManureNums() + "g");
                                typeName1.setText(d.get(0).getMemo());
                                typeName2.setText(d.get(1).getMemo());
                                typeName3.setText(d.get(2).getMemo());
                                typeName4.setText(d.get(3).getMemo());
                                typeName5.setText(d.get(4).getMemo());
                                typeName6.setText(d.get(5).getMemo());
                                updateManureSlot1(d.get(0).getEndTime());
                                updateManureSlot2(d.get(1).getEndTime());
                                updateManureSlot3(d.get(2).getEndTime());
                                updateManureSlot4(d.get(3).getEndTime());
                                updateManureSlot5(d.get(4).getEndTime());
                                updateManureSlot6(d.get(5).getEndTime());
                                break;
                            case 7:
                                manureWaitLayout1.setVisibility(View.VISIBLE);
                                manureWaitLayout2.setVisibility(View.VISIBLE);
                                manureWaitLayout3.setVisibility(View.VISIBLE);
                                manureWaitLayout4.setVisibility(View.VISIBLE);
                                manureWaitLayout5.setVisibility(View.VISIBLE);
                                manureWaitLayout6.setVisibility(View.VISIBLE);
                                manureWaitLayout7.setVisibility(View.VISIBLE);
                                manureWaitTv1.setText(d.get(0).getManureNums() + "g");
                                manureWaitTv2.setText(d.get(1).getManureNums() + "g");
                                manureWaitTv3.setText(d.get(2).getManureNums() + "g");
                                manureWaitTv4.setText(d.get(3).getManureNums() + "g");
                                manureWaitTv5.setText(d.get(4).getManureNums() + "g");
                                manureWaitTv6.setText(d.get(5).getManureNums() + "g");
                                manureWaitTv7.setText(d.get(6).getManureNums() + "g");
                                typeName1.setText(d.get(0).getMemo());
                                typeName2.setText(d.get(1).getMemo());
                                typeName3.setText(d.get(2).getMemo());
                                typeName4.setText(d.get(3).getMemo());
                                typeName5.setText(d.get(4).getMemo());
                                typeName6.setText(d.get(5).getMemo());
                                typeName7.setText(d.get(6).getMemo());
                                updateManureSlot1(d.get(0).getEndTime());
                                updateManureSlot2(d.get(1).getEndTime());
                                updateManureSlot3(d.get(2).getEndTime());
                                updateManureSlot4(d.get(3).getEndTime());
                                updateManureSlot5(d.get(4).getEndTime());
                                updateManureSlot6(d.get(5).getEndTime());
                                updateManureSlot7(d.get(6).getEndTime());
                                break;
                                default:
                                    break;
                        }
                    }else{
                        // More than seven entries fill all seven slots from indexes 0 to 6. The
                        // rest wait in manureWaitList and appear one at a time as slots are
                        // tapped, starting at index 7 because manureLoadedCount starts at 7.
                        manureWaitLayout1.setVisibility(View.VISIBLE);
                        manureWaitLayout2.setVisibility(View.VISIBLE);
                        manureWaitLayout3.setVisibility(View.VISIBLE);
                        manureWaitLayout4.setVisibility(View.VISIBLE);
                        manureWaitLayout5.setVisibility(View.VISIBLE);
                        manureWaitLayout6.setVisibility(View.VISIBLE);
                        manureWaitLayout7.setVisibility(View.VISIBLE);
                        manureWaitTv1.setText(d.get(0).getManureNums() + "g");
                        manureWaitTv2.setText(d.get(1).getManureNums() + "g");
                        manureWaitTv3.setText(d.get(2).getManureNums() + "g");
                        manureWaitTv4.setText(d.get(3).getManureNums() + "g");
                        manureWaitTv5.setText(d.get(4).getManureNums() + "g");
                        manureWaitTv6.setText(d.get(5).getManureNums() + "g");
                        manureWaitTv7.setText(d.get(6).getManureNums() + "g");

                        typeName1.setText(d.get(0).getMemo());
                        typeName2.setText(d.get(1).getMemo());
                        typeName3.setText(d.get(2).getMemo());
                        typeName4.setText(d.get(3).getMemo());
                        typeName5.setText(d.get(4).getMemo());
                        typeName6.setText(d.get(5).getMemo());
                        typeName7.setText(d.get(6).getMemo());

                        updateManureSlot1(d.get(0).getEndTime());
                        updateManureSlot2(d.get(1).getEndTime());
                        updateManureSlot3(d.get(2).getEndTime());
                        updateManureSlot4(d.get(3).getEndTime());
                        updateManureSlot5(d.get(4).getEndTime());
                        updateManureSlot6(d.get(5).getEndTime());
                        updateManureSlot7(d.get(6).getEndTime());
                    }
                }else{
                    // An empty list hides every slot with GONE.
                    manureWaitLayout1.setVisibility(View.GONE);
                    manureWaitLayout2.setVisibility(View.GONE);
                    manureWaitLayout3.setVisibility(View.GONE);
                    manureWaitLayout4.setVisibility(View.GONE);
                    manureWaitLayout5.setVisibility(View.GONE);
                    manureWaitLayout6.setVisibility(View.GONE);
                    manureWaitLayout7.setVisibility(View.GONE);
                }
            } catch (Exception ex) {
                ExCatch.handle(ex);
            }
        }
    }

    //领取肥料
    private class ReceiveManure extends AsyncTask<Integer, Void, Integer> {
        /**
         * Posts a receive request for the entry id passed as the first argument.
         */
        @Override
        protected Integer doInBackground(Integer... integers) {
            try {
                DataHandle<Integer> dataHandle =
                        new DataHandle<Integer>(0)
                                .appCallPost(
                                        AppCallPost.ReceiveManure(integers[0]),
                                        new TypeToken<Integer>() {
                                        }.getType()
                                );
                return dataHandle.getResult();
            } catch (Exception ex) {
                ExCatch.handle(ex);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Integer d) {
            super.onPostExecute(d);
            try {
                // A positive result refreshes the status so the counters are redrawn. A null
                // result throws on unboxing and goes to ExCatch.handle.
                if (d > 0) {
                    peifuInfoTask = new GetPeifuInfo()
                            .executeOnExecutor(Executors.newCachedThreadPool());
                }
            } catch (Exception ex) {
                ExCatch.handle(ex);
            }
        }
    }

    /**
     * Posts the lucky-bag click and returns the text to show in the dialog.
     */
    private class ClickFuBag extends AsyncTask<Void, Void, String> {
        @Override
        protected String doInBackground(Void... voids) {
            try {
                DataHandle<String> dataHandle =
                        new DataHandle<String>(new String())
                                .appCallPost(
                                        AppCallPost.ClickFuBagV2(),
                                        new TypeToken<String>() {
                                        }.getType()
                                );
                return dataHandle.getResult();
            } catch (Exception ex) {
                ExCatch.handle(ex);
            }
            return null;
        }

        @Override
        protected void onPostExecute(String d) {
            super.onPostExecute(d);
            // Only a non-empty result replaces the dialog's text; otherwise the text from the
            // layout stays.
            if(d != null && !d.equals("")){
                luckyBagText.setText(d);
            }
        }
    }

    /**
     * The "#" pattern keeps no decimals and rounds half to even: 75.4 gives "75", 62.5 gives "62"
     * and 63.5 gives "64".
     */
    public String formatPercent(double x) {
        DecimalFormat df2 = new DecimalFormat("#");
        return df2.format(x);
    }

    /**
     * 更新第1个肥料位状态
     */
    private void updateManureSlot1(String endTime){
        // Compares the entry's end time with startTime. An end time less than 3,600,000 ms (one
        // hour) after startTime, or before it, selects manure1_icon, the on_the_rope text and the
        // first colour. Otherwise the slot gets manure_icon and the second colour, and the memo
        // stays as set. Example: an end time two hours later gives 7,200,000, so the second
        // branch.
        if(TimeUtil.parseMillis(endTime)-startTime<3600000){
            layout1.setBackgroundResource(R.drawable.manure1_icon);
            typeName1.setText(getString(R.string.on_the_rope));
            manureWaitTv1.setTextColor(Color.parseColor("#80C580"));
        }else{
            layout1.setBackgroundResource(R.drawable.manure_icon);
            manureWaitTv1.setTextColor(Color.parseColor("#008C01"));
        }
    }

    /**
     * 更新第2个肥料位状态
     */
    private void updateManureSlot2(String endTime){
        // Same one-hour rule as slot 1, applied to the slot-2 views.
        if(TimeUtil.parseMillis(endTime)-startTime<3600000){
            layout2.setBackgroundResource(R.drawable.manure1_icon);
            typeName2.setText(getString(R.string.on_the_rope));
            manureWaitTv2.setTextColor(Color.parseColor("#80C580"));
        }else{
            layout2.setBackgroundResource(R.drawable.manure_icon);
            manureWaitTv2.setTextColor(Color.parseColor("#008C01"));
        }
    }

    /**
     * 更新第3个肥料位状态
     */
    private void updateManureSlot3(String endTime){
        // Same one-hour rule as slot 1, applied to the slot-3 views.
        if(TimeUtil.parseMillis(endTime)-startTime<3600000){
            layout3.setBackgroundResource(R.drawable.manure1_icon);
            typeName3.setText(getString(R.string.on_the_rope));
            manureWaitTv3.setTextColor(Color.parseColor("#80C580"));
        }else{
            layout3.setBackgroundResource(R.drawable.manure_icon);
            manureWaitTv3.setTextColor(Color.parseColor("#008C01"));
        }
    }

    /**
     * 更新第4个肥料位状态
     */
    private void updateManureSlot4(String endTime){
        // Same one-hour rule as slot 1, applied to the slot-4 views.
        if(TimeUtil.parseMillis(endTime)-startTime<3600000){
            layout4.setBackgroundResource(R.drawable.manure1_icon);
            typeName4.setText(getString(R.string.on_the_rope));
            manureWaitTv4.setTextColor(Color.parseColor("#80C580"));
        }else{
            layout4.setBackgroundResource(R.drawable.manure_icon);
            manureWaitTv4.setTextColor(Color.parseColor("#008C01"));
        }
    }

    /**
     * 更新第5个肥料位状态
     */
    private void updateManureSlot5(String endTime){
        // Same one-hour rule as slot 1, applied to the slot-5 views.
        if(TimeUtil.parseMillis(endTime)-startTime<3600000){
            layout5.setBackgroundResource(R.drawable.manure1_icon);
            typeName5.setText(getString(R.string.on_the_rope));
            manureWaitTv5.setTextColor(Color.parseColor("#80C580"));
        }else{
            layout5.setBackgroundResource(R.drawable.manure_icon);
            manureWaitTv5.setTextColor(Color.parseColor("#008C01"));
        }
    }

    /**
     * 更新第6个肥料位状态
     */
    private void updateManureSlot6(String endTime){
        // Same one-hour rule as slot 1, applied to the slot-6 views.
        if(TimeUtil.parseMillis(endTime)-startTime<3600000){
            layout6.setBackgroundResource(R.drawable.manure1_icon);
            typeName6.setText(getString(R.string.on_the_rope));
            manureWaitTv6.setTextColor(Color.parseColor("#80C580"));
        }else{
            layout6.setBackgroundResource(R.drawable.manure_icon);
            manureWaitTv6.setTextColor(Color.parseColor("#008C01"));
        }
    }

    /**
     * 更新第7个肥料位状态
     */
    private void updateManureSlot7(String endTime){
        // Same one-hour rule as slot 1, applied to the slot-7 views.
        if(TimeUtil.parseMillis(endTime)-startTime<3600000){
            layout7.setBackgroundResource(R.drawable.manure1_icon);
            typeName7.setText(getString(R.string.on_the_rope));
            manureWaitTv7.setTextColor(Color.parseColor("#80C580"));
        }else{
            layout7.setBackgroundResource(R.drawable.manure_icon);
            manureWaitTv7.setTextColor(Color.parseColor("#008C01"));
        }
    }

    /**
     * Scales by the display density and truncates; for example, 35 dp at density 3.0 gives 105 px,
     * and 35 dp at 2.75 gives 96.25, cast to 96.
     */
    public int dpToPx(Context context, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    /**
     * Builds and shows the lucky-bag dialog at 60% of the screen width and 50% of its height, for
     * example 648 x 960 px on a 1080 x 1920 screen.
     */
    public void showLuckyBagDialog() {
        Dialog luckDialog = new Dialog(PeifuNewActivity.this, R.style.Dialog);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_luck_bag, null);
        luckDialog.setContentView(view);
        TextView textView = view.findViewById(R.id.know);
        // Stored in a field so ClickFuBag's callback can set the bag text when it arrives.
        luckyBagText = view.findViewById(R.id.tv);
        Window window = luckDialog.getWindow();
        DisplayMetrics d = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(d);
        int dialogWidth = (int) (d.widthPixels * 0.6);//dialog窗口系数为0.6f
        int dialogHeight = (int) (d.heightPixels * 0.5);//dialog窗口系数为0.5f
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = dialogWidth;
            attributes.height = dialogHeight;
            window.setAttributes(attributes);
        }
        // The confirm control refreshes the status, which also decides whether the bag icon shows
        // again, then closes the dialog.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                peifuInfoTask = new GetPeifuInfo()
                        .executeOnExecutor(Executors.newCachedThreadPool());
                luckDialog.dismiss();
            }
        });

        luckDialog.show();
    }

    @Override
    protected void onDestroy() {
        // cancel(true) interrupts running work, and a cancelled AsyncTask delivers onCancelled
        // instead of onPostExecute, so these tasks' callbacks do not touch the destroyed screen's
        // views.
        super.onDestroy();
        if (dayTaskTask != null) {
            dayTaskTask.cancel(true);
            dayTaskTask = null;
        }
        if (peifuInfoTask != null) {
            peifuInfoTask.cancel(true);
            peifuInfoTask = null;
        }
        // Dismissing the open day-task dialog and more popup here keeps their windows from
        // outliving the activity.
        if (fertilizationDialog != null) {
            fertilizationDialog.dismiss();
            fertilizationDialog = null;
        }
        if (morePopup != null) {
            morePopup.dismiss();
            morePopup = null;
        }
        if (manureWaitTask != null) {
            manureWaitTask.cancel(true);
            manureWaitTask = null;
        }
        if (addPeifuLogTask != null) {
            addPeifuLogTask.cancel(true);
            addPeifuLogTask = null;
        }
        if (fruitTask != null) {
            fruitTask.cancel(true);
            fruitTask = null;
        }
        if (luckyBagTask != null) {
            luckyBagTask.cancel(true);
            luckyBagTask = null;
        }
        if (receiveManureTask != null) {
            receiveManureTask.cancel(true);
            receiveManureTask = null;
        }
    }
}
