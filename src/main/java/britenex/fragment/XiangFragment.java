/*
 * Shows a timed stick image, counts its remaining seconds down on screen, and shortens the image
 * as time runs out. fireXiang is bound through DragViewUtil, which receives this fragment as its
 * IXiangInterf; startXiang then starts a java.util.Timer whose background ticks are posted to a
 * main-looper Handler, and that Handler decrements surplusSeconds, stores it through SpUtil and
 * resizes xiangImg. When the count reaches zero, or the fragment is hidden or its view destroyed,
 * the timer, task and queued tick messages are dropped and the unlit state is shown. EventBus
 * messages reset to a new duration or swap the drawable set.
 */
package britenex.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.base.BaseFragment;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.interf.IXiangInterf;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.utils.DragViewUtil;
import britenex.buddha.utils.SpUtil;
import britenex.buddha.utils.TimeUtil;
import britenex.buddha.utils.Utils;
import britenex.buddha.view.DragView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import gdwh.jxmy.R;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pl.droidsonroids.gif.GifImageView;

public class XiangFragment extends BaseFragment implements IXiangInterf {
    @Bind(R.id.layout)
    RelativeLayout layout;
    @Bind(R.id.fire_xiang)
    DragView fireXiang;
    @Bind(R.id.fire_tv)
    TextView fireTv;
    @Bind(R.id.top_xiang)
    ImageView topXiang;
    @Bind(R.id.xiang_layout)
    LinearLayout xiangLayout;
    @Bind(R.id.gif_img)
    GifImageView gifImg;
    @Bind(R.id.xiang_img)
    ImageView xiangImg;
    @Bind(R.id.xiang_countdown)
    TextView xiangCountdown;
    @Bind(R.id.bottom_xiang_img)
    ImageView bottomXiangImg;
    /**
     * Created in initData and rebound each time the fragment becomes visible again.
     */
    private DragViewUtil dragViewUtil;

    /**
     * Seconds left in the running countdown; set by startTimer and decremented only by the
     * main-thread Handler, which persists each new value.
     */
    private int surplusSeconds = 0;
    /**
     * Length in minutes of the countdown startXiang starts next; reloaded from the stored duration
     * after a finish or a visible switch, but taken from the event content for type 439.
     */
    private int totalMinutes = 0;
    /**
     * Scales the height thresholds in updateXiangHeight; it is read only from the stored
     * "xiang_time" value, so it can differ from totalMinutes after a 439 event.
     */
    private int durationMinutes = 0;

    private void initData() {
        // Must run after ButterKnife.bind, since bindDragView and setXiangBackground use the bound
        // views.
        dragViewUtil = new DragViewUtil();
        dragViewUtil.bindDragView(fireXiang, this);
        setXiangBackground();
        // The stored value is in seconds with 1800 as the fallback; integer division gives whole
        // minutes, so 1800 becomes 30, 90 becomes 1 and anything under 60 becomes 0.
        durationMinutes = SpUtil.getInt(getActivity(), "xiang_time", 1800) / 60;
        totalMinutes = durationMinutes;
    }

    // Shortens the incense stick each time the remaining time passes another sixth of the duration.
    private void updateXiangHeight() {
        // Thresholds use integer arithmetic on the duration in seconds: for 30 minutes (1800 s)
        // they are 1500, 1200, 900, 600 and 300, so 1600 s left keeps the full 211 dp, 1000 s
        // gives 140 dp and 200 s gives 35 dp.
        if (durationMinutes * 60 / 6 * 5 < surplusSeconds) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Utils.dip2px(getContext(), 7.0F), Utils.dip2px(getContext(), 211.0F));
            params.height = Utils.dip2px(getContext(), 211.0F);
            params.gravity = Gravity.CENTER_HORIZONTAL;
            params.topMargin = Utils.dip2px(getContext(), -2.0F);
            xiangImg.setLayoutParams(params);
        } else if (durationMinutes * 60 / 3 * 2 < surplusSeconds && surplusSeconds < durationMinutes * 60 / 6 * 5) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Utils.dip2px(getContext(), 7.0F), Utils.dip2px(getContext(), 211.0F));
            params.height = Utils.dip2px(getContext(), 175.0F);
            params.gravity = Gravity.CENTER_HORIZONTAL;
            params.topMargin = Utils.dip2px(getContext(), -2.0F);
            xiangImg.setLayoutParams(params);
        } else if (durationMinutes * 60 / 2 < surplusSeconds && surplusSeconds < durationMinutes * 60 / 3 * 2) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Utils.dip2px(getContext(), 7.0F), Utils.dip2px(getContext(), 211.0F));
            params.height = Utils.dip2px(getContext(), 140.0F);
            params.gravity = Gravity.CENTER_HORIZONTAL;
            params.topMargin = Utils.dip2px(getContext(), -2.0F);
            xiangImg.setLayoutParams(params);
        } else if (durationMinutes * 60 / 3 < surplusSeconds && surplusSeconds < durationMinutes * 60 / 2) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Utils.dip2px(getContext(), 7.0F), Utils.dip2px(getContext(), 211.0F));
            params.height = Utils.dip2px(getContext(), 105.0F);
            params.gravity = Gravity.CENTER_HORIZONTAL;
            params.topMargin = Utils.dip2px(getContext(), -2.0F);
            xiangImg.setLayoutParams(params);
        } else if (durationMinutes * 60 / 6 < surplusSeconds && surplusSeconds < durationMinutes * 60 / 3) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Utils.dip2px(getContext(), 7.0F), Utils.dip2px(getContext(), 211.0F));
            params.height = Utils.dip2px(getContext(), 70.0F);
            params.gravity = Gravity.CENTER_HORIZONTAL;
            params.topMargin = Utils.dip2px(getContext(), -2.0F);
            xiangImg.setLayoutParams(params);
        } else if (surplusSeconds < durationMinutes * 60 / 6) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Utils.dip2px(getContext(), 7.0F), Utils.dip2px(getContext(), 211.0F));
            params.height = Utils.dip2px(getContext(), 35.0F);
            params.gravity = Gravity.CENTER_HORIZONTAL;
            params.topMargin = Utils.dip2px(getContext(), -2.0F);
            xiangImg.setLayoutParams(params);
        }
    }

    private void setXiangBackground() {
        // Type 0 and any value outside 1 to 4 keep the body_xiang and default_xiang_bottom pair
        // set below.
        int xiangTypeInt = SpUtil.getInt(getContext(), "xiang_type", 0);
        int xiangTypeDrawable = R.drawable.body_xiang;
        int xiangBottomDrawable = R.drawable.default_xiang_bottom;
        switch (xiangTypeInt) {
            case 1:
                xiangTypeDrawable = R.drawable.ordinary_xiang;
                xiangBottomDrawable = R.drawable.bottom_ordinary_xiang;
                break;
            case 2:
                xiangTypeDrawable = R.drawable.osmanthus_xiang;
                xiangBottomDrawable = R.drawable.bottom_osmanthus_xiang;
                break;
            case 3:
                xiangTypeDrawable = R.drawable.sandalwood_xiang;
                xiangBottomDrawable = R.drawable.bottom_sandalwood_xiang;
                break;
            case 4:
                xiangTypeDrawable = R.drawable.agilawood_xiang;
                xiangBottomDrawable = R.drawable.bottom_agilawood_xiang;
                break;
        }
        xiangImg.setBackgroundResource(xiangTypeDrawable);
        bottomXiangImg.setBackgroundResource(xiangBottomDrawable);
    }

    /**
     * Same type lookup as setXiangBackground but with the center_ drawables used while a countdown
     * runs; type 0 gets center_default_xiang with the default bottom, and any value outside 0 to 4
     * keeps body_xiang.
     */
    private void setCenterBackground() {
        int xiangTypeInt = SpUtil.getInt(getContext(), "xiang_type", 0);
        int xiangTypeDrawable = R.drawable.body_xiang;
        int xiangBottomDrawable = R.drawable.default_xiang_bottom;
        switch (xiangTypeInt) {
            case 0:
                xiangTypeDrawable = R.drawable.center_default_xiang;
                break;
            case 1:
                xiangTypeDrawable = R.drawable.center_ordinary_xiang;
                xiangBottomDrawable = R.drawable.bottom_ordinary_xiang;
                break;
            case 2:
                xiangTypeDrawable = R.drawable.center_osmanthus_xiang;
                xiangBottomDrawable = R.drawable.bottom_osmanthus_xiang;
                break;
            case 3:
                xiangTypeDrawable = R.drawable.center_sandalwood_xiang;
                xiangBottomDrawable = R.drawable.bottom_sandalwood_xiang;
                break;
            case 4:
                xiangTypeDrawable = R.drawable.center_agilawood_xiang;
                xiangBottomDrawable = R.drawable.bottom_agilawood_xiang;
                break;
        }
        xiangImg.setBackgroundResource(xiangTypeDrawable);
        bottomXiangImg.setBackgroundResource(xiangBottomDrawable);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_xiang, null);
        // Binding has to precede initData, which reads the bound views.
        ButterKnife.bind(this, view);
        // Registered here and unregistered in onDestroyView, so messages only reach the fragment
        // while it has views.
        EventBus.getDefault().register(this);
        initView();
        initData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the view fields are null, so the timer, its task and any queued tick
        // message are dropped here; a tick handled later would touch the nulled views.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (handler != null) {
            handler.removeMessages(1);
        }
    }

    @Subscribe
    public void onEventMainThread(EventBusMessage message) {
        switch (message.getType()) {
            // New duration in minutes; resets to the unlit state
            case 439:
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
                if (timerTask != null) {
                    timerTask.cancel();
                    timerTask = null;
                }
                // The content is unboxed to int, so it must be an Integer holding minutes; the
                // countdown length follows it while durationMinutes is reread from storage.
                this.totalMinutes = (int) message.getContent();
                topXiang.setVisibility(View.INVISIBLE);
                fireXiang.setVisibility(View.VISIBLE);
                fireTv.setVisibility(View.VISIBLE);
                gifImg.setVisibility(View.INVISIBLE);
                xiangCountdown.setVisibility(View.INVISIBLE);
                durationMinutes = SpUtil.getInt(getActivity(), "xiang_time", 1800) / 60;
                break;
            // Incense type changed
            case 438:
                setXiangBackground();
                break;
        }
    }

    private Timer timer;
    private TimerTask timerTask;
    private Handler handler;

    /**
     * Ticks once per second: the TimerTask runs on the Timer's own thread, so it only posts
     * message 1 to a Handler on the main looper, and all view and counter updates happen there.
     */
    private void startTimer(int seconds) {
        surplusSeconds = seconds;
        timer = new Timer();
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        // The text is set before the decrement, so the first tick shows the full
                        // value, e.g. 1800 seconds for a 30-minute countdown, and the tick that
                        // finds 0 shows zero before resetting.
                        xiangCountdown.setText(TimeUtil.formatSeconds(surplusSeconds));
                        // Each tick persists the new remaining value under "xiang_surplus_time"
                        // and resizes xiangImg; at zero the stored value is set to 0 and
                        // showFireState tears the timer down.
                        if (surplusSeconds > 0) {
                            --surplusSeconds;
                            SpUtil.putInt(getContext(), "xiang_surplus_time", surplusSeconds);
                            updateXiangHeight();
                        } else {
                            SpUtil.putInt(getContext(), "xiang_surplus_time", 0);
                            showFireState();
                        }
                        break;
                }
            }
        };

        timerTask = new TimerTask() {
            @Override
            public void run() {
                Message message = handler.obtainMessage(1);
                handler.sendMessage(message);
            }
        };
        // Delay 0 and period 1000 ms: the first tick is immediate, then one per second until
        // cancelled.
        timer.schedule(timerTask, 0, 1000);
    }

    /**
     * Returns to the unlit state: full 211 dp height with the non-center drawables, timer and task
     * cancelled, queued ticks removed so none runs after the reset, and totalMinutes reloaded so
     * the next start uses the stored duration.
     */
    private void showFireState() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Utils.dip2px(getContext(), 7.0F), Utils.dip2px(getContext(), 211.0F));
        params.height = Utils.dip2px(getContext(), 211.0F);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        xiangImg.setLayoutParams(params);
        setXiangBackground();

        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (handler != null) {
            handler.removeMessages(1);
        }
        xiangCountdown.setVisibility(View.INVISIBLE);
        topXiang.setVisibility(View.INVISIBLE);
        fireXiang.setVisibility(View.VISIBLE);
        fireTv.setVisibility(View.VISIBLE);
        gifImg.setVisibility(View.INVISIBLE);
        totalMinutes = SpUtil.getInt(getActivity(), "xiang_time", 1800) / 60;
    }

    @Override
    public void startXiang() {
        // Without login no timer starts; the user is sent to LoginActivity and shown the no_login
        // string instead.
        if (UserInfo.isLogin()) {
            startTimer(totalMinutes * 60);
            // Set right away, e.g. 30 minutes shows 1800 seconds, so the countdown appears before
            // the first posted tick.
            xiangCountdown.setText(TimeUtil.formatSeconds(totalMinutes * 60));
            xiangCountdown.setVisibility(View.VISIBLE);
            topXiang.setVisibility(View.VISIBLE);
            fireXiang.setVisibility(View.INVISIBLE);
            fireTv.setVisibility(View.INVISIBLE);
            gifImg.setVisibility(View.VISIBLE);
            // Swaps to the center_ drawable set for the running state; showFireState switches
            // back.
            setCenterBackground();
        } else {
            startActivity(new Intent(getContext(), LoginActivity.class));
            Toast.makeText(getContext(), getString(R.string.no_login), Toast.LENGTH_SHORT).show();
        }
    }

    private void initView() {
    }

    @OnClick({R.id.layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout:
                break;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hiding stops the countdown without resetting surplusSeconds or the stored remaining
        // value; becoming visible again does not resume it.
        if (!isVisibleToUser) {
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            if (timerTask != null) {
                timerTask.cancel();
                timerTask = null;
            }
            if (handler != null) {
                handler.removeMessages(1);
            }
        } else if (xiangImg != null) {
            dragViewUtil.bindDragView(fireXiang, this);
            xiangCountdown.setVisibility(View.INVISIBLE);
            topXiang.setVisibility(View.INVISIBLE);
            fireXiang.setVisibility(View.VISIBLE);
            fireTv.setVisibility(View.VISIBLE);
            gifImg.setVisibility(View.INVISIBLE);
            SpUtil.getInt(getActivity(), "xiang_surplus_time", 0);
            totalMinutes = SpUtil.getInt(getActivity(), "xiang_time", 1800) / 60;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Utils.dip2px(getContext(), 7.0F), Utils.dip2px(getContext(), 211.0F));
            params.height = Utils.dip2px(getContext(), 211.0F);
            params.gravity = Gravity.CENTER_HORIZONTAL;
            params.topMargin = Utils.dip2px(getContext(), -2.0F);
            xiangImg.setLayoutParams(params);
        }
    }
}
