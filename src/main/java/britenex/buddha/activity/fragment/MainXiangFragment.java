/*
 * Shows an incense stick that the user lights and then burns down over a countdown, while a
 * looping background track plays. The fragment registers itself with DragViewUtil as the
 * IXiangInterf callback. startXiang starts a Timer whose task posts message 1 every second to a
 * main-thread Handler. That handler decrements surplusTime, stores it, shrinks the stick image in
 * steps and resets the scene at zero. Stick style, burn length, remaining seconds and the selected
 * track are kept in SpUtil preferences (xiang_type, xiang_time, xiang_surplus_time,
 * chanyin_select). EventBus messages restyle the stick, change the burn length or restart audio,
 * and onDestroyView stops the timer, queued messages and player.
 */
package britenex.buddha.activity.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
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

import britenex.activity.MusicListMuYuActivity;
import britenex.buddha.R;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.interf.IXiangInterf;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.utils.DragViewUtil;
import britenex.buddha.utils.SpUtil;
import britenex.buddha.utils.TimeUtil;
import britenex.buddha.utils.Utils;
import britenex.buddha.view.DragView;
import britenex.buddha.widget.RoundImage;
import britenex.utils.GeneralUtil;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pl.droidsonroids.gif.GifImageView;

/**
 * The idle state shows fireXiang and fireTv. The burning state shows topXiang, gifImg and the
 * countdown text instead, and startXiang, resetXiangState and the visibility handlers switch
 * between these two sets.
 */
public class MainXiangFragment extends BaseFragment implements IXiangInterf{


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
    @Bind(R.id.music_cover)
    RoundImage musicCover;
    @Bind(R.id.song_name)
    TextView songName;
    @Bind(R.id.singer_name)
    TextView singerName;
    @Bind(R.id.linear_layout)
    LinearLayout linearLayout;
    @Bind(R.id.play_or_stop)
    ImageView playOrStop;
    @Bind(R.id.next_music)
    ImageView nextMusic;
    @Bind(R.id.delete_dialog)
    ImageView deleteDialog;
    @Bind(R.id.music_dialog_layout)
    RelativeLayout musicDialogLayout;


    /**
     * This handler is created fresh by each startCountdown call. It stays null until the first
     * burn, which is why every cleanup path checks it before removing message 1.
     */
    private Handler handler;
    private Timer timer;
    /**
     * Remaining burn time in seconds, not minutes. It is the value the handler shows and
     * decrements once per tick.
     */
    private int surplusTime=0;  //记录倒计时
    private DragViewUtil dragViewUtil;
    /**
     * Burn length in minutes used by the next startXiang. A stored xiang_time of 1800 seconds
     * gives 30.
     */
    private int defaultMinutes=0;  //预设好当前的默认时间
    private TimerTask timerTask;
    /**
     * Minutes the stick heights are scaled against in updateXiangHeight. It is set at creation and
     * by the length-change event, but resetXiangState leaves it alone.
     */
    private int totalMinutes=0;  //记录总时间
    /**
     * These three arrays are read with the same chanyin_select index, so a track, its cover and
     * its title must sit at the same position in each.
     */
    private int[] musicIds= GeneralUtil.musicIds;
    private int[] coverIds=GeneralUtil.iconIds;
    private String[] songNames=GeneralUtil.titles;
    /**
     * Created lazily on first play. It is released and set to null whenever the track changes or
     * the view is destroyed, so a null value means no track is loaded.
     */
    private MediaPlayer mediaPlayer;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with no parent, so no container layout params apply to its root.
        View view= LayoutInflater.from(getContext()).inflate(R.layout.fragment_main_xiang,null);
        ButterKnife.bind(this,view);
        // Registration happens here and unregistration in onDestroyView, so events are only
        // handled while the views bound just above exist.
        EventBus.getDefault().register(this);
        initView();
        initData();
        return view;
    }

    /*
     * 功能：默认香状态
     */
    private void resetXiangState() {
        // Restores the full 211dp stick at 7dp wide. Unlike the burning layouts, it uses no
        // negative top margin.
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(Utils.dip2px(getContext(), 7),
                Utils.dip2px(getContext(), 211));
        linearParams.height = Utils.dip2px(getContext(), 211);
        linearParams.gravity = Gravity.CENTER_HORIZONTAL;
        xiangImg.setLayoutParams(linearParams);
        updateXiangImage();
        // The timer, task and queued tick messages are all stopped so that no late tick can run
        // after the reset.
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
        // The stored burn length is read again here so that the next light uses the saved value,
        // even after an event set a different one.
        int preMinutes= SpUtil.getInt(getActivity(), "xiang_time", 1800) / 60;
        defaultMinutes=preMinutes;
    }

    private void initView() {

    }

    private void initData() {
        dragViewUtil=new DragViewUtil();
        // Hands the drag view and this fragment, as the IXiangInterf callback, to the drag helper.
        dragViewUtil.bindDragView(fireXiang, this);
        updateXiangImage();
        // Both values start from the stored length, defaulting to 1800 seconds, which is 30
        // minutes.
        defaultMinutes = totalMinutes = SpUtil.getInt(getActivity(), "xiang_time", 1800) / 60;
        // Shows the stored track's cover and title without starting playback; audio only begins on
        // a tap.
        int music=SpUtil.getInt(getContext(),"chanyin_select",0);
        musicCover.setImageResource(coverIds[music]);
        songName.setText(songNames[music]);
        songName.setTextColor(Color.parseColor("#FFFFFF"));
    }

    /**
     * Cleanup mirrors onCreateView: views unbound, EventBus unregistered, ticks stopped and the
     * player released so no audio keeps playing after the view is gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if(timerTask!=null){
            timerTask.cancel();
            timerTask=null;
        }
       if(handler!=null){
           handler.removeMessages(1);
       }
       if(mediaPlayer!=null){
           mediaPlayer.release();
           mediaPlayer=null;
       }
    }

    @Subscribe
    public void onEventMainThread(EventBusMessage message) {
        // Any message type not listed here is ignored.
        switch (message.getType()) {

            case 438:
                // Restyles the idle stick from the stored xiang_type.
                updateXiangImage();
                break;
            // Cancels a running burn and returns to the idle state. The new default length comes
            // from the message, while totalMinutes is re-read from storage.
            case 439:
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
                if (timerTask != null) {
                    timerTask.cancel();
                    timerTask = null;
                }
                // The content must be an Integer number of minutes; any other content type throws
                // ClassCastException.
                int defaultTime = (Integer) message.getContent();
                defaultMinutes = defaultTime;
                topXiang.setVisibility(View.INVISIBLE);
                fireXiang.setVisibility(View.VISIBLE);
                fireTv.setVisibility(View.VISIBLE);
                gifImg.setVisibility(View.INVISIBLE);
                xiangCountdown.setVisibility(View.INVISIBLE);
                totalMinutes = SpUtil.getInt(getActivity(), "xiang_time", 1800) / 60;
                break;
            case 448://切换播放的音频: the list already stored chanyin_select; start it in place of the old track
                // Releasing first means playMusicOrStop takes its create branch and starts the
                // newly selected track.
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
                playMusicOrStop();
                break;
        }
    }

    /**
     * Each click is routed by view id. A tap on the root layout is consumed without any action.
     */
    @OnClick({R.id.layout, R.id.music_dialog_layout, R.id.play_or_stop, R.id.next_music,R.id.delete_dialog})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout:
                break;
            // Tapping the music bar and tapping the play button both toggle playback.
            case R.id.music_dialog_layout:
            case R.id.play_or_stop:
                playMusicOrStop();
                break;
            case R.id.next_music:
                playNextMusic();
                break;
            // Opens the track list screen, whose selection comes back through the event that
            // restarts audio.
            case R.id.delete_dialog:
                Intent intent = new Intent(getContext(), MusicListMuYuActivity.class);
                startActivity(intent);
                break;

        }
    }

    /*
     * 功能：播放或者暂停
     */
    private void playMusicOrStop() {
        try {
            // The title and cover are refreshed from the stored index before toggling, so they
            // match whatever the list screen last chose.
            int music = SpUtil.getInt(getContext(), "chanyin_select", 0);
            songName.setText(songNames[music]);
            musicCover.setImageResource(coverIds[music]);
            if (mediaPlayer != null) {
                // Pausing keeps the player and its position; the next tap resumes from the same
                // point.
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    playOrStop.setImageResource(R.drawable.stop_muyu);
                } else {
                    mediaPlayer.start();
                    playOrStop.setImageResource(R.drawable.index_music_play);
                }
            } else {
                // The first tap creates a looping player for the selected track. Any failure, such
                // as an index outside the arrays, is passed to ExCatch instead of crashing.
                mediaPlayer = MediaPlayer.create(getContext(), musicIds[music]);
                mediaPlayer.setLooping(true);
                mediaPlayer.start();
                playOrStop.setImageResource(R.drawable.index_music_play);
            }
        }catch (Exception e){
            ExCatch.handle(e);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hiding the page stops ticks without resetting surplusTime or the stick image.
        if (!isVisibleToUser) {
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            if(timerTask!=null){
                timerTask.cancel();
                timerTask=null;
            }
            if(handler!=null){
                handler.removeMessages(1);
            }
        }else if (dragViewUtil != null && fireXiang != null) {
            dragViewUtil.bindDragView(fireXiang, this);
            xiangCountdown.setVisibility(View.INVISIBLE);
            topXiang.setVisibility(View.INVISIBLE);
            fireXiang.setVisibility(View.VISIBLE);
            fireTv.setVisibility(View.VISIBLE);
            gifImg.setVisibility(View.INVISIBLE);
            SpUtil.getInt(getActivity(), "xiang_surplus_time", 0);
            int preMinutes= SpUtil.getInt(getActivity(), "xiang_time", 1800) / 60;
            defaultMinutes =preMinutes;
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(Utils.dip2px(getContext(), 7),
                    Utils.dip2px(getContext(), 211));
            linearParams.height = Utils.dip2px(getContext(), 211);
            linearParams.gravity = Gravity.CENTER_HORIZONTAL;
            // The -2dp top margin matches the burning layouts in updateXiangHeight, whereas
            // resetXiangState sets no margin.
            linearParams.topMargin=Utils.dip2px(getContext(),-2);
            xiangImg.setLayoutParams(linearParams);
        }
    }

    /*
     * 功能：更新香的高度
     */
    private void updateXiangHeight() {
        // Thresholds are seconds at 5/6, 2/3, 1/2, 1/3 and 1/6 of the total. The division runs
        // before the multiply, so with totalMinutes 30 they are 1500, 1200, 900, 600 and 300.
        int xiangLong6=totalMinutes*60/6*5;
        int xiangLong5=totalMinutes*60/3*2;
        int xiangLong4=totalMinutes*60/2;
        int xiangLong3=totalMinutes*60/3;
        int xiangLong2=totalMinutes*60/6;
        // Each step shortens the stick by 35dp from 211. With a 30-minute total, 1300 seconds left
        // gives 175dp and 200 seconds gives 35dp. A value exactly equal to a threshold matches no
        // branch, so the previous height stays.
        if(xiangLong6<surplusTime){
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(Utils.dip2px(getContext(), 7),
                    Utils.dip2px(getContext(), 211));
            linearParams.height = Utils.dip2px(getContext(), 211);
            linearParams.gravity = Gravity.CENTER_HORIZONTAL;
            linearParams.topMargin=Utils.dip2px(getContext(),-2);
            xiangImg.setLayoutParams(linearParams);
        }else if(xiangLong5<surplusTime&&surplusTime<xiangLong6){
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(Utils.dip2px(getContext(), 7),
                    Utils.dip2px(getContext(), 211));
            linearParams.height = Utils.dip2px(getContext(), 175);
            linearParams.gravity = Gravity.CENTER_HORIZONTAL;
            linearParams.topMargin=Utils.dip2px(getContext(),-2);
            xiangImg.setLayoutParams(linearParams);
        }else if(xiangLong4<surplusTime&&surplusTime<xiangLong5){
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(Utils.dip2px(getContext(), 7),
                    Utils.dip2px(getContext(), 211));
            linearParams.height = Utils.dip2px(getContext(), 140);
            linearParams.gravity = Gravity.CENTER_HORIZONTAL;
            linearParams.topMargin=Utils.dip2px(getContext(),-2);
            xiangImg.setLayoutParams(linearParams);
        }else if(xiangLong3<surplusTime&&surplusTime<xiangLong4){
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(Utils.dip2px(getContext(), 7),
                    Utils.dip2px(getContext(), 211));
            linearParams.height = Utils.dip2px(getContext(), 105);
            linearParams.gravity = Gravity.CENTER_HORIZONTAL;
            linearParams.topMargin=Utils.dip2px(getContext(),-2);
            xiangImg.setLayoutParams(linearParams);
        }else if(xiangLong2<surplusTime&&surplusTime<xiangLong3){
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(Utils.dip2px(getContext(), 7),
                    Utils.dip2px(getContext(), 211));
            linearParams.height = Utils.dip2px(getContext(), 70);
            linearParams.gravity = Gravity.CENTER_HORIZONTAL;
            linearParams.topMargin=Utils.dip2px(getContext(),-2);
            xiangImg.setLayoutParams(linearParams);
        }else if(surplusTime<xiangLong2){
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(Utils.dip2px(getContext(), 7),
                    Utils.dip2px(getContext(), 211));
            linearParams.height = Utils.dip2px(getContext(), 35);
            linearParams.gravity = Gravity.CENTER_HORIZONTAL;
            linearParams.topMargin=Utils.dip2px(getContext(),-2);
            xiangImg.setLayoutParams(linearParams);
        }

    }

    /*
     * 功能：更新香的样式
     */
    private void updateXiangImage() {
        // Picks the idle stick and base drawables from the stored style, 0 to 4.
        int xiang = SpUtil.getInt(getContext(), "xiang_type", 0);
        int topXiangType = R.drawable.body_xiang;
        int bottomXiangType = R.drawable.default_xiang_bottom;
        // A value outside 0 to 4 falls through and keeps the style-0 defaults set above.
        switch (xiang) {
            case 0:
                topXiangType = R.drawable.body_xiang;
                bottomXiangType = R.drawable.default_xiang_bottom;
                break;
            case 1:
                topXiangType = R.drawable.ordinary_xiang;
                bottomXiangType = R.drawable.bottom_ordinary_xiang;
                break;
            case 2:
                topXiangType = R.drawable.osmanthus_xiang;
                bottomXiangType = R.drawable.bottom_osmanthus_xiang;
                break;

            case 3:
                topXiangType = R.drawable.sandalwood_xiang;
                bottomXiangType = R.drawable.bottom_sandalwood_xiang;
                break;
            case 4:
                topXiangType = R.drawable.agilawood_xiang;
                bottomXiangType = R.drawable.bottom_agilawood_xiang;
                break;
        }
        xiangImg.setBackgroundResource(topXiangType);
        bottomXiangImg.setBackgroundResource(bottomXiangType);
    }

    /*
     * 功能：更换正在燃烧的加的香的类型
     */
    private void updateCenterXiangImage() {
        // Same mapping as updateXiangImage, but with the lit center drawables shown while burning.
        int xiang = SpUtil.getInt(getContext(), "xiang_type", 0);
        int topXiangType = R.drawable.body_xiang;
        int bottomXiangType = R.drawable.default_xiang_bottom;
        switch (xiang) {
            case 0:
                topXiangType = R.drawable.center_default_xiang;
                bottomXiangType = R.drawable.default_xiang_bottom;
                break;
            case 1:
                topXiangType = R.drawable.center_ordinary_xiang;
                bottomXiangType = R.drawable.bottom_ordinary_xiang;
                break;
            case 2:
                topXiangType = R.drawable.center_osmanthus_xiang;
                bottomXiangType = R.drawable.bottom_osmanthus_xiang;
                break;

            case 3:
                topXiangType = R.drawable.center_sandalwood_xiang;
                bottomXiangType = R.drawable.bottom_sandalwood_xiang;
                break;
            case 4:
                topXiangType = R.drawable.center_agilawood_xiang;
                bottomXiangType = R.drawable.bottom_agilawood_xiang;
                break;
        }
        xiangImg.setBackgroundResource(topXiangType);
        bottomXiangImg.setBackgroundResource(bottomXiangType);
    }

    /*
     * 功能：播放下一首音乐
     */
    private void playNextMusic() {
        try {
            // Advances through indices 0 to 5 and wraps back to 0 after 5.
            int music = SpUtil.getInt(getContext(), "chanyin_select", 0);
            if (music < 5) {
                music = music + 1;
            } else {
                music = 0;
            }
            // The old player is released before a new one is created, so two tracks never overlap.
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
            musicCover.setImageResource(coverIds[music]);
            songName.setText(songNames[music]);
            playOrStop.setImageResource(R.drawable.index_music_play);
            mediaPlayer = MediaPlayer.create(getContext(), musicIds[music]);
            mediaPlayer.setLooping(true);
            mediaPlayer.start();
            // The new index is stored only after playback has started, so a failure above leaves
            // the previous selection saved.
            SpUtil.putInt(getContext(), "chanyin_select", music);
        }catch (Exception e){
            ExCatch.handle(e);
        }
    }

    /*
     * 功能：开始倒计时
     */
    private void startCountdown(int defaultTime) {
        // Seconds, not minutes: startXiang passes defaultMinutes * 60.
        surplusTime = defaultTime;
        timer = new Timer();
        // Timer tasks run on a background thread, so all view updates are posted to this
        // main-looper handler instead.
        handler= new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    // The current value is shown before it is decremented. The first tick, at
                    // delay 0, shows the full time, and the tick that finds zero shows 00 and then
                    // resets.
                    xiangCountdown.setText(TimeUtil.formatSeconds(surplusTime));
                    if (surplusTime > 0) {
                        surplusTime = surplusTime - 1;
                        // The remaining time is stored on every tick.
                        SpUtil.putInt(getContext(), "xiang_surplus_time", surplusTime);
                        updateXiangHeight();
                    } else {
                        SpUtil.putInt(getContext(), "xiang_surplus_time", 0);
                        resetXiangState();

                    }
                }
            }
        };
        timerTask=new TimerTask() {
            @Override
            public void run() {
                Message message = handler.obtainMessage(1);
                handler.sendMessage(message);
            }
        };
        // The first tick fires immediately and then once per second.
        timer.schedule(timerTask, 0, 1000);

    }

    /*
     * 功能：开启倒计时
     */
    @Override
    public void startXiang() {
         // Burning requires a logged-in user; otherwise the login screen opens with a toast and
         // the stick stays idle.
         if(UserInfo.isLogin()) {
             // The countdown starts before the views switch, and the text set just below covers
             // the gap before the first tick reaches the screen.
             startCountdown(defaultMinutes * 60);
             xiangCountdown.setText(TimeUtil.formatSeconds(defaultMinutes * 60));
             xiangCountdown.setVisibility(View.VISIBLE);
             topXiang.setVisibility(View.VISIBLE);
             fireXiang.setVisibility(View.INVISIBLE);
             fireTv.setVisibility(View.INVISIBLE);
             gifImg.setVisibility(View.VISIBLE);
             updateCenterXiangImage();
         }else {
             Intent intent = new Intent(getContext(), LoginActivity.class);
             startActivity(intent);
             Toast.makeText(getContext(), getString(R.string.no_login), Toast.LENGTH_SHORT).show();
         }
    }
}
