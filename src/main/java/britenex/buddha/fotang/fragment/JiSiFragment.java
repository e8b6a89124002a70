/*
 * Drives an altar screen that shows who offers to whom and lets the user pick incense, flower or
 * fruit tributes from a horizontal list. Each tribute stays on the altar until its duration runs
 * out. Clicking an altar item opens the list for its type or, while a tribute of that type is
 * active, shows the time left. A priced tribute outside a free package first goes through a
 * balance lookup, payment and burn animation. submitTribute stores the tribute locally, rebuilds
 * the altar from stored rows and posts it to the server, while a shared Timer empties each type's
 * views and clears its burning flag on expiry.
 */
package britenex.buddha.fotang.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCall;
import britenex.buddha.appCenter.MyPrayPost;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.center.activity.RechargeHomeActivity;
import britenex.buddha.center.interf.ICapitalPayV;
import britenex.buddha.center.presenters.CapitalPayPresenter;
import britenex.buddha.db.CommitTributeBeanDao;
import britenex.buddha.db.TributeDateBaseDao;
import britenex.buddha.entity.CapitalPayResultBean;
import britenex.buddha.entity.CapitalUserBean;
import britenex.buddha.entity.CommitTributeBean;
import britenex.buddha.entity.DtoMeritResult;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.ExcessItemBean;
import britenex.buddha.entity.MeritOwnerBean;
import britenex.buddha.entity.TributeBean;
import britenex.buddha.entity.TributeDate;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.fotang.adapter.FoTangTributeAdapter;
import britenex.buddha.fotang.constants.FoTangConstants;
import britenex.buddha.gc.GCDialog;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.recyclerviewmanger.RefreshRecyclerView;
import britenex.buddha.recyclerviewmanger.manager.RecyclerMode;
import britenex.buddha.recyclerviewmanger.manager.RecyclerViewManager;
import britenex.buddha.utils.DateUtil;
import britenex.buddha.utils.PackageJudgeUtil;
import britenex.buddha.utils.Utils;
import britenex.buddha.widget.StrokeTextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class JiSiFragment extends BaseFragment {

    /**
     * Tribute type ids as returned by TributeBean.getTributeTypeId and used as lookup keys in the
     * local tribute table. The same values choose the views, timer tasks and empty drawables for
     * each type throughout the fragment.
     */
    static final int TYPE_INCENSE = 1;
    static final int TYPE_FRUIT = 3;
    static final int TYPE_FLOWER = 4;

    /**
     * The views below are injected by ButterKnife.bind in onCreateView and released by
     * ButterKnife.unbind in onDestroyView, so they can only be used between those two calls.
     */
    @Bind(R.id.fo_tang_xiang)
    ImageView foTangXiang;
    @Bind(R.id.fo_tang_light_left)
    ImageView foTangLightLeft;
    @Bind(R.id.fo_tang_light_left_flame)
    ImageView foTangLightLeftFlame;
    @Bind(R.id.fo_tang_light_right)
    ImageView foTangLightRight;
    @Bind(R.id.fo_tang_light_right_flame)
    ImageView foTangLightRightFlame;
    @Bind(R.id.fo_tang_huaping_left)
    ImageView foTangHuapingLeft;
    @Bind(R.id.fo_tang_huaping_right)
    ImageView foTangHuapingRight;
    @Bind(R.id.fotang_panzi_left)
    ImageView fotangPanziLeft;
    @Bind(R.id.fo_tang_panzi_right)
    ImageView foTangPanziRight;
    @Bind(R.id.fo_tang_cup)
    ImageView foTangCup;
    @Bind(R.id.fo_tang_person_face)
    ImageView foTangPersonFace;
    @Bind(R.id.from_user_name)
    TextView fromUserName;
    @Bind(R.id.to_user_name)
    TextView toUserName;
    @Bind(R.id.recycler_view)
    RefreshRecyclerView recyclerView;
    @Bind(R.id.ji_si_pai)
    ImageView jiSiPai;
    @Bind(R.id.fo_tang_xiang_smoke)
    ImageView foTangXiangSmoke;
    @Bind(R.id.fo_tang_tribute_layout)
    LinearLayout foTangTributeLayout;
    @Bind(R.id.relative_layout)
    RelativeLayout relativeLayout;
    @Bind(R.id.excess_animation_tv)
    StrokeTextView excessAnimationTv;

    /**
     * Target read from the fragment arguments in initView. It supplies the shown names, the
     * picture, the caption text used once all three types are active, and the id behind
     * getTributeKey.
     */
    private ExcessItemBean excessItem;
    private FoTangTributeAdapter tributeAdapter;
    /**
     * True while a tribute of that type is active, and a click on that altar item then shows the
     * remaining time instead of the list. Set by submitTribute and restoreTribute, and cleared by
     * refreshUserViews and by MyTimerTask on expiry.
     */
    private boolean incenseBurning = false;
    private boolean flowerBurning = false;
    private boolean fruitBurning = false;

    /**
     * Created anew on every showPayDialog call; its callbacks carry the balance check and the
     * payment.
     */
    private CapitalPayPresenter payPresenter;
    /**
     * Loading dialog kept up while the balance lookup and payment run; the callback that ends the
     * flow calls dismissCancel on it.
     */
    private GCDialog payDialog;
    /**
     * tributeDao holds the active tributes, found by type and getTributeKey. commitDao holds the
     * records not yet confirmed by the server.
     */
    private TributeDateBaseDao tributeDao;
    private CommitTributeBeanDao commitDao;

    static Bitmap fruitBitmap;
    static Bitmap flowerBitmap;
    /**
     * Hit-test mask for the incense burner, handed to MOnTouchListener by resetTributeViews.
     */
    static Bitmap incenseMask;

    /**
     * Holds one MyTimerTask per active tribute. A cancelled Timer cannot take new tasks, so
     * refreshUserViews replaces it instead of reusing it.
     */
    private Timer timer;


    private SimpleDateFormat timeFormat;

    /**
     * Built lazily by initTributeDialog and then reused; knowButton and contentText are views
     * inside it.
     */
    private Dialog tributeDialog;
    TextView knowButton;
    TextView contentText;
    private Resources resources;
    /**
     * When false, a balance shortfall only closes the loading dialog, with no toast and no
     * recharge screen. The type 421 event sets it to false.
     */
    private boolean showPayToast = true;
    /**
     * Tribute waiting for payment. It is set on item click and read later by the payment
     * callbacks.
     */
    private TributeBean pendingTribute = new TributeBean();
    /**
     * Joined with the target's id in getTributeKey, so stored tributes of different targets stay
     * apart.
     */
    public static final String JISI_ID_PREFIX = "jisi_id";
    /**
     * Operation id taken from the first reply of TributePost that sets it; 0 means it has not been
     * set yet.
     */
    private int opId = 0;

    private boolean hasPendingTribute = false;


    /**
     * Returns false, so the touch is not consumed and the view's own click handling still runs. It
     * is set on altar items that hold a tribute, replacing the mask filter of MOnTouchListener.
     */
    View.OnTouchListener passThroughTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            return false;
        }
    };

    /**
     * Format for the start, end and stored times written to the local tables.
     */
    static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

    /**
     * Records a chosen tribute and puts it on the altar. It stores a TributeDate row for restoring
     * and timing, and a CommitTributeBean with start and end times marked as unsent. It then
     * schedules the expiry task, draws the tribute into the adapter's target views and closes the
     * list. After that, refreshUserViews rebuilds the altar from the stored rows and TributePost
     * sends the tribute to the server.
     */
    private void submitTribute(TributeBean tribute) {
        int id;
        try {
            // The target views were set by onViewClicked when the list was opened for this type.
            List<ImageView> views = tributeAdapter.getTargetViews();
            Date date = new Date();
            String startHHMMSS = dateTimeFormat.format(date);
            int minutes = tribute.getDuration();
            // The end time is now plus the duration in minutes; for example, 30 minutes adds 30 *
            // 60 * 1000 = 1,800,000 ms.
            Date date2 = new Date(date.getTime() + minutes * 60 * 1000);
            String endHHMMSS = dateTimeFormat.format(date2);
            String tributeName = tribute.getName();
            id = tribute.getId();
            int tType = tribute.getTributeTypeId();
            String currentTime = dateTimeFormat.format(new Date());
            // Stored with the current time so that restoreTribute and showTributeRemaining can
            // measure the elapsed minutes against the duration.
            TributeDate tributeOfDatabase = new TributeDate(tributeName, "", id, currentTime, tType, getTributeKey());
            tributeOfDatabase.setDuration(tribute.getDuration());
            tributeDao.add(tributeOfDatabase);
            CommitTributeBean commitBean = new CommitTributeBean();
            commitBean.setStartTime(startHHMMSS);
            commitBean.setEndTime(endHHMMSS);
            commitBean.setTributeId(tribute.getId());
            // Stays marked unsent until TributePost gets a reply whose status is true and deletes
            // the record by tribute id.
            commitBean.setIsCommitDataToServer(false);
            commitDao.add(commitBean);
            // Only the three known types get an expiry task; any other type id is drawn but
            // schedules nothing here.
            switch (tType) {
                case TYPE_INCENSE:
                    timer.schedule(new MyTimerTask(TYPE_INCENSE, foTangXiang), tribute.getDuration() * 60 * 1000);
                    foTangXiangSmoke.setVisibility(View.VISIBLE);
                    incenseBurning = true;
                    break;
                case TYPE_FRUIT:
                    fruitBurning = true;
                    timer.schedule(new MyTimerTask(TYPE_FRUIT, fotangPanziLeft, foTangPanziRight), tribute.getDuration() * 60 * 1000);
                    break;
                case TYPE_FLOWER:
                    flowerBurning = true;
                    timer.schedule(new MyTimerTask(TYPE_FLOWER, foTangHuapingLeft, foTangHuapingRight), tribute.getDuration() * 60 * 1000);
                    break;
            }
            for (ImageView imageView : views) {
                Utils.setTributeImage(tribute.getId(), imageView);
                // Replaces the incense mask filter, so clicks on a filled item reach onViewClicked
                // and show the time left.
                imageView.setOnTouchListener(passThroughTouchListener);
            }
            tributeAdapter.setData(new ArrayList<>());
            recyclerView.setVisibility(View.GONE);
            // The caption is set only when all three types are active at the same moment, for
            // example incense and flowers already burning when fruit is offered.
            if (incenseBurning && flowerBurning && fruitBurning && excessItem != null && !TextUtils.isEmpty(excessItem.getMeritToContents())) {
                excessAnimationTv.setText(excessItem.getMeritToContents());
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
        // Runs outside the try, so the altar is rebuilt even if storing failed. It cancels the
        // timer, which drops the task just scheduled above. restoreTribute then reschedules that
        // task from the stored row with the remaining time and, for incense, starts the smoke
        // animation.
        refreshUserViews();
        TributePost tp = new TributePost();
        // The second argument becomes TributePost.isFirst.
        tp.executeOnExecutor(Executors.newCachedThreadPool(), tribute, true);
    }

    /**
     * Posts one tribute to the server off the UI thread; onPostExecute handles the reply back on
     * the UI thread.
     */
    private class TributePost extends AsyncTask<Object, Void, AppCall> {
        TributeBean tribute;
        int times = 0;
        boolean isFirst = true;

        @Override
        protected AppCall doInBackground(Object... params) {
            try {
                tribute = (TributeBean) params[0];
                isFirst = (boolean) params[1];
                int id = tribute.getId();
                // The posted window is the 10 seconds ending now; called at 12:00:10, it sends
                // 12:00:00 to 12:00:10.
                long startTime = System.currentTimeMillis() - 10000;
                long endTime = System.currentTimeMillis();
                String start = DateUtil.format(startTime, DateUtil.dateTimeFormat);
                String end = DateUtil.format(endTime, DateUtil.dateTimeFormat);
                // Any exception returns null, and onPostExecute then does nothing.
                return MyPrayPost.PostTribute(id, start, end);
            } catch (Exception e) {
                ExCatch.handle(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(AppCall result) {
            super.onPostExecute(result);
            if (result != null) {
                try {
                    if (result.Result != null) {
                        DtoMeritResult dtoResult = null;
                        Gson gson = new Gson();
                        // Result arrives as a generic object, so it is serialized to JSON and
                        // parsed back in order to read it as a DtoMeritResult.
                        String json = gson.toJson(result.Result);
                        dtoResult = gson.fromJson(json, new TypeToken<DtoMeritResult>() {
                        }.getType());
                        if (dtoResult != null) {
                            // Only a true status removes the pending commit record; otherwise it
                            // stays marked unsent.
                            if (dtoResult.isStatus()) {
                                commitDao.deleteByTributeId(tribute.getId());
                            }
                            // opId is assigned only while it is still 0. A positive server id is
                            // used as given. A missing or non-positive id is replaced by a random
                            // value in [0, 100000); for example, nextDouble 0.42 gives 42000.
                            if (dtoResult.getOpId() <= 0) {
                                if (opId == 0) {
                                    Random r = new Random(System.currentTimeMillis());
                                    opId = (int) (r.nextDouble() * 100000);
                                }
                            } else {
                                if (opId == 0) {
                                    opId = dtoResult.getOpId();
                                }
                            }
                        } else {
                            // A reply that parses to null falls back to the same random id.
                            if (opId == 0) {
                                Random r = new Random(System.currentTimeMillis());
                                opId = (int) (r.nextDouble() * 100000);
                            }
                        }
                    } else {
                        // When the call returns no result, the server's error text is shown
                        // instead.
                        String error = result.Error;
                        showToast(error);
                    }
                } catch (Exception e) {
                    ExCatch.handle(e);
                }

            }
        }
    }

    /**
     * Picks the burn-animation frame list for a tribute id. Ids 1 to 7, 26, 27 and 31 each have
     * their own list. Any other id, for example 12, keeps TRIBUTE_FRAMES_1, which is set before
     * the checks.
     */
    private int[] getTributeFrames(TributeBean tribute) {
        int tributeId = tribute.getId();
        int[] frames;
        frames = FoTangConstants.TRIBUTE_FRAMES_1;
        if (tributeId == 26) {
            frames = FoTangConstants.TRIBUTE_FRAMES_26;
        } else if (tributeId == 27) {
            frames = FoTangConstants.TRIBUTE_FRAMES_27;
        } else if (tributeId == 31) {
            frames = FoTangConstants.TRIBUTE_FRAMES_31;
        } else {
            switch (tributeId) {
                case 1:
                    frames = FoTangConstants.TRIBUTE_FRAMES_1;
                    break;
                case 2:
                    frames = FoTangConstants.TRIBUTE_FRAMES_2;
                    break;
                case 3:
                    frames = FoTangConstants.TRIBUTE_FRAMES_3;
                    break;
                case 4:
                    frames = FoTangConstants.TRIBUTE_FRAMES_4;
                    break;
                case 5:
                    frames = FoTangConstants.TRIBUTE_FRAMES_5;
                    break;
                case 6:
                    frames = FoTangConstants.TRIBUTE_FRAMES_6;
                    break;
                case 7:
                    frames = FoTangConstants.TRIBUTE_FRAMES_7;
                    break;
            }
        }
        return frames;
    }

    /**
     * Stores the target under the key excessItemBean, which initView reads back.
     */
    public static JiSiFragment newInstance(ExcessItemBean excessItemBean) {
        Bundle args = new Bundle();
        JiSiFragment fragment = new JiSiFragment();
        args.putSerializable("excessItemBean", excessItemBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }


    /**
     * Order matters here. Views must be bound before initView uses them. When arguments are
     * present, initView runs refreshUserViews, which creates the timer that initData then keeps.
     * initData creates the adapter that initEvent attaches its listener to. EventBus registration
     * here is undone in onDestroyView.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_jisi, null);
        ButterKnife.bind(this, root);
        EventBus.getDefault().register(this);
        initView();
        initData();
        initEvent();
        return root;
    }

    /**
     * Cancels the timer, so no expiry task touches the views after ButterKnife.unbind releases
     * them.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        timer.cancel();
        ButterKnife.unbind(this);
    }

    /**
     * Creates the remaining-time dialog only on first use; later calls keep the existing dialog.
     * The know button dismisses it, and a touch outside also cancels it.
     */
    public void initTributeDialog() {
        if (tributeDialog == null) {
            tributeDialog = new Dialog(getContext(), R.style.Dialog);
            tributeDialog.setContentView(R.layout.dialog_fotang_tribute);
            knowButton = tributeDialog.findViewById(R.id.dialog_tv_know);
            contentText = tributeDialog.findViewById(R.id.dialog_tv_content);
            resources = getContext().getResources();
            knowButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (tributeDialog != null) {
                        tributeDialog.dismiss();
                    }
                }
            });
            tributeDialog.setCanceledOnTouchOutside(true);
        }
    }

    /**
     * 恢复数据
     */
    public void restoreTribute(int tributeTypeId) {
        // Puts a stored, still-active tribute of one type back on the altar. It draws the image,
        // installs the pass-through listener, sets the burning flag and schedules expiry for the
        // remaining time. It does nothing when no row exists for this type and target, or when the
        // duration has passed. A local DAO is used because initView can call this before initData
        // sets the tributeDao field.
        try {
            TributeDateBaseDao tributeDao = new TributeDateBaseDao(getContext());
            TributeDate tribute = tributeDao.find(tributeTypeId, getTributeKey());
            if (tribute == null) {
                return;
            }
            int duration = tribute.getDuration();
            //是否仍在供奉时间内
            boolean stillActive = DateUtil.isUnexpired(tribute.getTime(), duration);
            if (!stillActive) {
                return;
            }
            switch (tributeTypeId) {
                case TYPE_INCENSE:
                    Utils.setTributeImage(tribute.getTributeId(), foTangXiang);
                    foTangXiang.setOnTouchListener(passThroughTouchListener);
                    foTangXiangSmoke.setVisibility(View.VISIBLE);
                    timer.schedule(new MyTimerTask(tribute.getTributeTypeId(), foTangXiang), DateUtil.remainingMillis(tribute.getTime(), duration));
                    incenseBurning = true;
                    // The smoke animation starts only here, which is also the path submitTribute
                    // reaches through refreshUserViews.
                    playSmokeAnimation();
                    break;
                case TYPE_FRUIT:
                    Utils.setTributeImage(tribute.getTributeId(), fotangPanziLeft);
                    Utils.setTributeImage(tribute.getTributeId(), foTangPanziRight);
                    fotangPanziLeft.setOnTouchListener(passThroughTouchListener);
                    foTangPanziRight.setOnTouchListener(passThroughTouchListener);
                    timer.schedule(new MyTimerTask(tribute.getTributeTypeId(), fotangPanziLeft, foTangPanziRight), DateUtil.remainingMillis(tribute.getTime(), duration));
                    fruitBurning = true;
                    break;
                case TYPE_FLOWER:
                    Utils.setTributeImage(tribute.getTributeId(), foTangHuapingLeft);
                    Utils.setTributeImage(tribute.getTributeId(), foTangHuapingRight);
                    foTangHuapingLeft.setOnTouchListener(passThroughTouchListener);
                    foTangHuapingRight.setOnTouchListener(passThroughTouchListener);
                    timer.schedule(new MyTimerTask(tribute.getTributeTypeId(), foTangHuapingLeft, foTangHuapingRight), DateUtil.remainingMillis(tribute.getTime(), duration));
                    flowerBurning = true;
                    break;
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * 用于重置图片的资源
     */
    public void resetImageResources() {

        // Loads the empty-altar drawables through Utils.loadImageResource; resetTributeViews sets
        // the same drawables directly.
        Utils.loadImageResource(foTangHuapingLeft, R.drawable.flower_bg);
        Utils.loadImageResource(foTangHuapingRight, R.drawable.flower_bg);

        Utils.loadImageResource(fotangPanziLeft, R.drawable.fruit_bg);
        Utils.loadImageResource(foTangPanziRight, R.drawable.fruit_bg);

        Utils.loadImageResource(foTangXiang, R.drawable.candler_bg);
    }

    public void initData() {
        // Starts both lamp flames, which run whether or not any tribute is active.
        playLightAnimation(foTangLightLeftFlame);
        playLightAnimation(foTangLightRightFlame);
        tributeDao = new TributeDateBaseDao(getContext());
        commitDao = new CommitTributeBeanDao(getContext());
        // Keeps the timer that refreshUserViews may already have created during initView.
        if (timer == null) {
            timer = new Timer();
        }
        tributeAdapter = new FoTangTributeAdapter(getContext(), null);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // Shows the tributes in one horizontal row, using RecyclerMode.NONE.
        RecyclerViewManager.with(tributeAdapter, manager)
                .setMode(RecyclerMode.NONE)
                .into(recyclerView, getContext());
        setupHelpers();
    }

    public void initView() {
        foTangPersonFace.setVisibility(View.INVISIBLE);
        timeFormat = new SimpleDateFormat(getString(R.string.hh_mm), Locale.getDefault());
        if (getArguments() != null) {
            // resetImageResources and refreshUserViews then show this target's names, picture and
            // any active tributes.
            excessItem = (ExcessItemBean) getArguments().getSerializable("excessItemBean");
            resetImageResources();
            refreshUserViews();
        }
        // excessItem must have been set from the arguments above. When both names are empty, all
        // altar items are disabled, so clicks on them do nothing; otherwise they are enabled.
        if ("".equals(excessItem.getFromUserName()) && "".equals(excessItem.getToUserName())) {

            foTangXiang.setEnabled(false);
            foTangHuapingLeft.setEnabled(false);
            foTangHuapingRight.setEnabled(false);
            fotangPanziLeft.setEnabled(false);
            foTangPanziRight.setEnabled(false);
        } else {
            foTangXiang.setEnabled(true);
            foTangHuapingLeft.setEnabled(true);
            foTangHuapingRight.setEnabled(true);
            fotangPanziLeft.setEnabled(true);
            foTangPanziRight.setEnabled(true);
        }
    }

    private void setupHelpers() {
    }

    private void initEvent() {
        // A priced item outside a free package starts the payment flow through pendingTribute. Any
        // other item is submitted right away, without the burn animation.
        tributeAdapter.setOnItemClickListener(new FoTangTributeAdapter.MOtemClickListener() {
            @Override
            public void onItemClick(TributeBean tribute) {
                try {
                    if (tribute.getPrice() > 0 && !PackageJudgeUtil.isFreePackage(getContext())) {
                        pendingTribute = tribute;
                        // The loading dialog stays up while the balance is fetched. It is
                        // dismissed in onCapitalUserResult on a shortfall or a failed lookup, or
                        // in onCapitalPayResult.
                        payDialog = DialogManage.getInstance().showLoadingDialog(getActivity());
                        payDialog.show();
                        showPayDialog();
                    } else {
                        submitTribute(tribute);
                    }
                } catch (Exception e) {
                    ExCatch.handle(e);
                }
            }
        });
    }

    /**
     * Starts payment for pendingTribute by fetching the user's balance. The presenter calls back
     * onCapitalUserResult, which calls capitalPay when the balance is enough, and the payment
     * outcome arrives in onCapitalPayResult.
     */
    private void showPayDialog() {
        payPresenter = new CapitalPayPresenter(getContext(), new ICapitalPayV() {
            @Override
            public void onCapitalActionResult(boolean isSuccess, String errorMessage) {
            }

            @Override
            public void onCapitalUserResult(boolean isSuccess, String errorMessage, CapitalUserBean user) {
                try {
                    if (isSuccess) {
                        // The balance must be at least the price. A balance of 50 against a price
                        // of 80 is a shortfall, while 80 against 80 pays. The loading dialog stays
                        // up on the paying path.
                        if (user.getAvailableMoney() >= pendingTribute.getPrice()) {
                            try {
                                if (payPresenter != null) {
                                    payPresenter.capitalPay(pendingTribute.getConsumeTypeId(), pendingTribute.getPrice(), 1, "", 1, 1, "");
                                }
                            } catch (Exception e) {
                                ExCatch.handle(e);
                            }
                        } else {
                            // On a shortfall, the toast and the recharge screen appear only while
                            // showPayToast is still true.
                            payDialog.dismissCancel();
                            if (showPayToast) {
                                Toast.makeText(getContext(), getString(R.string.pay_money_not_enough), Toast.LENGTH_SHORT).show();
                                Intent chargeIntent = new Intent(getContext(), RechargeHomeActivity.class);
                                startActivity(chargeIntent);
                            }
                        }
                    } else {
                        payDialog.dismissCancel();
                        if (!TextUtils.isEmpty(errorMessage)) {
                            Toast.makeText(getContext(), errorMessage, Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception e) {
                    ExCatch.handle(e);
                }

            }

            @Override
            public void onCapitalPayResult(boolean isSuccess, String errorMessage, CapitalPayResultBean result) {
                try {
                    payDialog.dismissCancel();
                    if (isSuccess) {
                        // Only a successful payment plays the burn animation, which then submits
                        // the tribute.
                        playBurnAnimation(pendingTribute);
                    } else {
                        if (!TextUtils.isEmpty(errorMessage)) {
                            Toast.makeText(getContext(), errorMessage, Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception e) {
                    ExCatch.handle(e);
                }

            }

            @Override
            public void onMeritOwnerResult(boolean isSuccess, String errorMessage, MeritOwnerBean meritOwnerBean) {
            }
        });
        // Fetches the balance; the rest of the flow continues in the callbacks above.
        payPresenter.getCapitalUser();
    }

    /**
     * 刷新祭祀对象信息，并恢复仍在供奉时间内的贡品
     */
    private void refreshUserViews() {
        // Rebuilds the altar from scratch. It clears the three flags, restores the empty drawables
        // and swaps in a new Timer. It then shows the target's names and picture and restores each
        // type's active tribute from storage. Cancelling the old Timer drops every pending expiry
        // task, and restoreTribute recreates them from the stored rows.
        try {
            incenseBurning = false;
            flowerBurning = false;
            fruitBurning = false;
            resetTributeViews();
            if (timer != null) {
                timer.cancel();
            }
            timer = new Timer();
            if (excessItem != null) {
                toUserName.setText(excessItem.getToUserName());
                fromUserName.setText(excessItem.getFromUserName());
                if (!TextUtils.isEmpty(excessItem.getPicUrl())) {
                    foTangPersonFace.setVisibility(View.VISIBLE);
                    ImageLoadingManage.loadImage(getContext(), excessItem.getPicUrl(), foTangPersonFace);
                } else {
                    // Without a picture URL the face is hidden, so an image from a previous target
                    // stays out of view.
                    foTangPersonFace.setVisibility(View.INVISIBLE);
                }
            }
            restoreTribute(TYPE_INCENSE);
            restoreTribute(TYPE_FLOWER);
            restoreTribute(TYPE_FRUIT);
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * The null check skips the reset when the views are not bound. Only the incense burner gets
     * the mask filter back. Exceptions are printed rather than passed on.
     */
    private void resetTributeViews() {
        try {
            if (foTangHuapingLeft != null) {
                foTangHuapingLeft.setImageResource(R.drawable.flower_bg);
                foTangHuapingRight.setImageResource(R.drawable.flower_bg);
                fotangPanziLeft.setImageResource(R.drawable.fruit_bg);
                foTangPanziRight.setImageResource(R.drawable.fruit_bg);
                foTangXiang.setImageResource(R.drawable.candler_bg);
                foTangXiang.setOnTouchListener(new MOnTouchListener(incenseMask, TYPE_INCENSE));
                foTangXiangSmoke.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Filters touches by a mask bitmap. A touch on a pixel whose value is 0 is consumed, so the
     * view's click never fires; any other pixel returns false and the click goes ahead. For the
     * fruit type, consumed touches are forwarded to the left vase. Touch coordinates are used
     * directly as bitmap pixels, so the mask must match the view's size. A failure, such as a null
     * mask or a point outside the bitmap, returns false and lets the touch through.
     */
    private class MOnTouchListener implements View.OnTouchListener {
        private Bitmap mask;
        private int type;

        private MOnTouchListener(Bitmap mask, int type) {
            this.mask = mask;
            this.type = type;
        }

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            try {
                int color = mask.getPixel((int) motionEvent.getX(), (int) motionEvent.getY());
                boolean transparentPixel = color == 0;
                if (transparentPixel) {
                    if (type == TYPE_FRUIT) {
                        foTangHuapingLeft.onTouchEvent(motionEvent);
                    }
                    return true;
                } else {
                    return false;
                }
            } catch (Exception e) {
                return false;
            }

        }
    }

    /**
     * A click while the list is showing only hides the list. Otherwise the clicked item's type
     * decides. If that type is active, the remaining-time dialog appears; if not, the list opens
     * for that type, with the item's views as targets for submitTribute. Both vases share one
     * branch and both plates another, so a tribute from either item of a pair fills both.
     */
    @OnClick({R.id.fo_tang_huaping_left, R.id.fo_tang_huaping_right, R.id.fo_tang_panzi_right, R.id.fotang_panzi_left, R.id.fo_tang_xiang, 2131365139, 2131363791})
    public void onViewClicked(View view) {
        if (Utils.isListShowing(recyclerView, tributeAdapter)) {
            recyclerView.setVisibility(View.GONE);
            return;
        }

        switch (view.getId()) {
            case R.id.fo_tang_huaping_left:
            case R.id.fo_tang_huaping_right: {
                if (flowerBurning) {
                    showTributeRemaining(TYPE_FLOWER);
                } else if (Utils.isListShowing(recyclerView, tributeAdapter)) {
                    if (tributeAdapter.getTributeType() == TYPE_FLOWER) {
                        recyclerView.setVisibility(View.GONE);
                    } else {
                        recyclerView.setVisibility(View.VISIBLE);
                        tributeAdapter.setTributeType(TYPE_FLOWER);
                        tributeAdapter.setTargetViews(TYPE_FLOWER, foTangHuapingLeft, foTangHuapingRight);
                    }
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                    tributeAdapter.setTributeType(TYPE_FLOWER);
                    tributeAdapter.setTargetViews(TYPE_FLOWER, foTangHuapingLeft, foTangHuapingRight);
                }
            }
            break;
            case R.id.fo_tang_panzi_right:
            case R.id.fotang_panzi_left: {
                if (fruitBurning) {
                    showTributeRemaining(TYPE_FRUIT);
                } else if (Utils.isListShowing(recyclerView, tributeAdapter)) {
                    if (tributeAdapter.getTributeType() == TYPE_FRUIT) {
                        recyclerView.setVisibility(View.GONE);
                    } else {
                        recyclerView.setVisibility(View.VISIBLE);
                        tributeAdapter.setTributeType(TYPE_FRUIT);
                        tributeAdapter.setTargetViews(TYPE_FRUIT, fotangPanziLeft, foTangPanziRight);
                    }
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                    tributeAdapter.setTributeType(TYPE_FRUIT);
                    tributeAdapter.setTargetViews(TYPE_FRUIT, fotangPanziLeft, foTangPanziRight);
                }
            }
            break;
            case R.id.fo_tang_xiang: {
                if (incenseBurning) {
                    showTributeRemaining(TYPE_INCENSE);
                } else if (Utils.isListShowing(recyclerView, tributeAdapter)) {
                    if (tributeAdapter.getTributeType() == TYPE_INCENSE) {
                        recyclerView.setVisibility(View.GONE);
                    } else {
                        recyclerView.setVisibility(View.VISIBLE);
                        tributeAdapter.setTributeType(TYPE_INCENSE);
                        tributeAdapter.setTargetViews(TYPE_INCENSE, foTangXiang);
                    }

                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                    tributeAdapter.setTributeType(TYPE_INCENSE);
                    tributeAdapter.setTargetViews(TYPE_INCENSE, foTangXiang);
                }

            }
            break;
        }
    }


    /**
     * Shows how long the active tribute of a type has left. The remaining minutes are the duration
     * minus the minutes since the stored time, for example 60 - 25 = 35. That value and the
     * tribute name go into the fotang_tribute_chaodu text. Nothing is shown when no row exists for
     * this type and target.
     */
    private void showTributeRemaining(int type) {
        initTributeDialog();
        // The field may still be unset, because initData is what creates it.
        if (tributeDao == null) {
            tributeDao = new TributeDateBaseDao(getContext());
        }
        TributeDate tributeOfDatabase = tributeDao.find(type, getTributeKey());
        if (tributeOfDatabase == null) {
            return;
        }
        long timeUsed = 0;
        //把时间转成分钟
        timeUsed = DateUtil.minutesSince(tributeOfDatabase.getTime());
        int duration = tributeOfDatabase.getDuration();
        long timeRemain = duration - timeUsed;
        //剩余时间
        String strTimeRemain = DateUtil.formatMinutes(getActivity(), timeRemain);
        //贡品过期时间
        Date date = new Date(new Date().getTime() + timeRemain * 60 * 1000);
        TextUtils.isEmpty(timeFormat.format(date));
        //历史，已耗费时间
        DateUtil.formatMinutes(getActivity(), timeUsed);
        String tributeName = tributeOfDatabase.getName();
        String string = getString(R.string.fotang_tribute_chaodu);
        string = String.format(string, tributeName, strTimeRemain);
        contentText.setText(string);
        tributeDialog.show();
    }

    /**
     * 播放贡品燃烧动画
     * 此方法可以播放数组的帧动画
     */
    private void playBurnAnimation(final TributeBean tribute) {
        // Plays the tribute's frames on the incense view at 2000 ms each, then stops after 3500 ms
        // and submits. At most the first two frames are seen: frame 0 from 0 to 2000 ms and frame
        // 1 until 3500 ms. Messages of type 315 and 316 are posted before and after.
        recyclerView.setVisibility(View.GONE);
        EventBus.getDefault().post(new EventBusMessage(315));
        final AnimationDrawable animationDrawable = new AnimationDrawable();
        int[] frames = getTributeFrames(tribute);
        for (int i = 0; i < frames.length; i++) {
            Drawable tributeFrame = getResources().getDrawable(frames[i]);
            animationDrawable.addFrame(tributeFrame, 2000);
        }
        foTangXiang.setImageDrawable(animationDrawable);
        animationDrawable.start();
        foTangXiang.postDelayed(new Runnable() {
            @Override
            public void run() {
                animationDrawable.stop();
                submitTribute(tribute);
                EventBus.getDefault().post(new EventBusMessage(316));
            }
        }, 3500);//结束动画的时间
    }

    /**
     * 播放灯焰动画
     * 此方法可以播放数组的帧动画
     */
    private void playLightAnimation(ImageView lightImage) {
        // Uses animation_fotang_light as the background; the cast holds only while that resource
        // is an animation list.
        lightImage.setBackgroundResource(R.drawable.animation_fotang_light);
        AnimationDrawable lightBackground = (AnimationDrawable) lightImage.getBackground();
        lightBackground.start();
    }

    /**
     * 播放香烟飘动的动画
     * 此方法可以播放数组的帧动画
     */
    private void playSmokeAnimation() {
        // Same pattern with smoke_move on the smoke view. restoreTribute calls this when incense
        // is active.
        foTangXiangSmoke.setBackgroundResource(R.drawable.smoke_move);
        AnimationDrawable smokeBackground = (AnimationDrawable) foTangXiangSmoke.getBackground();
        smokeBackground.start();
    }


    // Timer runs on its own thread and TimerTask is kind of like a runnable inside of it. This widget is non-UI thread
    private class MyTimerTask extends TimerTask {
        /**
         * Handles expiry for one tribute type. When due, it deletes the stored row, resets the
         * views it holds to its type's empty drawable and clears the type's flag. run is called on
         * the Timer thread, so the work is posted to the UI thread through the activity. If
         * getContext returns null, the call throws and the catch handles it.
         */
        private List<ImageView> views = new ArrayList<>();
        private int tributeType;

        public MyTimerTask(int type, ImageView... views) {
            int length = views.length;
            for (int i = 0; i < length; i++) {
                this.views.add(views[i]);
            }
            this.tributeType = type;
        }

        @Override
        public void run() {
            try {
                Activity context = (Activity) getContext();
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //删除数据库
                        tributeDao.delete(tributeType, getTributeKey());
                        for (ImageView view : views) {
                            // Incense gets candler_bg, fruit gets fruit_bg, and any other type
                            // falls through to flower_bg.
                            view.setImageResource(TYPE_INCENSE == tributeType ? R.drawable.candler_bg : TYPE_FRUIT == tributeType ? R.drawable.fruit_bg : R.drawable.flower_bg);
                        }
                        if (TYPE_INCENSE == tributeType) {
                            foTangXiangSmoke.setVisibility(View.INVISIBLE);
                            incenseBurning = false;
                        } else if (TYPE_FLOWER == tributeType) {
                            flowerBurning = false;
                        } else if (TYPE_FRUIT == tributeType) {
                            fruitBurning = false;
                        }
                    }
                });
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }

    }

    /**
     * A type 421 message restarts the payment flow for the current pendingTribute with
     * showPayToast off. This path opens no new loading dialog.
     */
    @Subscribe
    public void onEventMainThread(EventBusMessage message) {
        if (message.getType() == 421) {
            showPayToast = false;
            showPayDialog();
        }
    }

    /**
     * Separates stored tributes by target; an item with id 42 gives jisi_id42. Without a target it
     * returns an empty string.
     */
    private String getTributeKey() {
        if (excessItem != null) {
            return JISI_ID_PREFIX + excessItem.getId();
        }
        return "";
    }
}
