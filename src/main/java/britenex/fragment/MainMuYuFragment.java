/*
 * Runs a wooden-fish tapping screen. Each knock, by tap or by a 2-second auto timer, raises a
 * session count and a daily count and plays a short knock sound, a shrink animation, a rising word
 * and an optional vibration. A looping background track picked from saved preferences can be
 * played, paused or advanced. Knocks are reported to the server in batches: the difference between
 * singleMuyuCount and lastPostedCount is posted on every 108th knock, by a 3-minute timer, and
 * when the fragment is hidden or its view destroyed. Settings screens signal changes through
 * EventBus messages identified by numeric types.
 */
package britenex.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.activity.MainSettingActivity;
import britenex.activity.MusicListMuYuActivity;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.entity.DtoChantBuddhaDayData;
import britenex.buddha.entity.DtoMeritResult;
import britenex.buddha.entity.DtoPropsBean;
import britenex.buddha.entity.DtoWoodenFishBean;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.utils.ActivityUtil;
import britenex.buddha.utils.Common;
import britenex.buddha.utils.DateUtil;
import britenex.buddha.utils.SpUtil;
import britenex.buddha.widget.RoundImage;
import britenex.utils.GeneralUtil;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import gdwh.jxmy.R;

import java.lang.reflect.Type;
import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MainMuYuFragment extends BaseFragment {


    /**
     * Filled by the generated binder during onCreateView and reset to null by ButterKnife.unbind
     * in onDestroyView. That is why the auto-knock Runnable checks the count labels for null.
     */
    @Bind(R.id.today_muyu_num)
    TextView todayMuyuNum;
    @Bind(R.id.single_muyu_num)
    TextView singleMuyuNum;
    @Bind(R.id.muyu_tv)
    TextView muyuTv;
    @Bind(R.id.word_animal_layout)
    RelativeLayout wordAnimalLayout;
    @Bind(R.id.muyu_img)
    ImageView muyuImg;
    @Bind(R.id.layout)
    LinearLayout layout;
    @Bind(R.id.status_bar_fix)
    View statusBarFix;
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
     * Knocks in the current session, reset to 0 by event 80 and when hidden. singleMuyuCount minus
     * lastPostedCount is the batch not yet reported.
     */
    public int singleMuyuCount = 0;

    private String woodenFishJson = "";
    /**
     * Starts at 0 and is overwritten with the server's curDayTimes when
     * GetChantBuddhaDataByDatePost finishes, then counted up locally per knock. Knocks made before
     * that result arrives are replaced by the server value.
     */
    private int todayMuyuCount = 0;
    private Vibrator vibrator;
    /**
     * Word shown floating above the fish; reloaded from the muyu_word preference in initData and
     * on event 446.
     */
    private String muyuWord = "功德+1";
    /**
     * Parallel arrays indexed by the chanyin_select preference: one index chooses track, cover and
     * title together. playNextMusic wraps from 5 to 0, so each array needs at least six entries.
     */
    private int[] audioIds = GeneralUtil.musicIds;
    private int[] coverIds = GeneralUtil.iconIds;
    private String[] songNames = GeneralUtil.titles;

    /**
     * A null musicPlayer means no track is loaded. A non-null soundPlayer means a knock sound is
     * still playing, and the next knock stays silent until its completion listener releases it.
     */
    private MediaPlayer musicPlayer,soundPlayer;
    /**
     * For both handlers, null means the matching repeating timer is off. The toggle methods and
     * onHiddenChanged rely on that to start or stop them.
     */
    private Handler autoKnockHandler,postHandler;
    private AsyncTask<Integer, Void, List<DtoPropsBean>> propsTask;
    private AsyncTask<String, Void, DtoMeritResult> meritTask;
    private AsyncTask<Void, Void, DtoChantBuddhaDayData> chantDataTask;
    private DtoWoodenFishBean woodenFishBean;
    /**
     * Value singleMuyuCount had at the last dispatched post; both are reset together by event 80
     * and on hide.
     */
    public int lastPostedCount = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_main_muyu, null);
        // Views must be bound before initView and initData touch them. The EventBus registration
        // here is undone in onDestroyView.
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        initView();
        initData();
        return view;
    }

    //播放/暂停音乐
    private void playOrToggleMusic(){
        // The selected index is read on every call so the cover and title always match the saved
        // choice. With a loaded player this only pauses or resumes it; otherwise it creates the
        // player for the saved track and starts it looping. The icon shows stop_muyu while paused
        // and index_music_play while playing.
        try {
            int select_position = SpUtil.getInt(getContext(), "chanyin_select", 0);
            songName.setText(songNames[select_position]);
            musicCover.setImageResource(coverIds[select_position]);
            if(musicPlayer != null){
                if(musicPlayer.isPlaying()){
                    musicPlayer.pause();
                    playOrStop.setImageResource(R.drawable.stop_muyu);
                }else {
                    musicPlayer.start();
                    playOrStop.setImageResource(R.drawable.index_music_play);
                }
            }else{
                musicPlayer = MediaPlayer.create(getContext(), audioIds[select_position]);
                musicPlayer.setLooping(true);
                musicPlayer.start();
                playOrStop.setImageResource(R.drawable.index_music_play);
            }
        }catch (Exception e){
            // A saved index outside the arrays throws at the title lookup before any player is
            // touched. MediaPlayer.create returns null when it fails, which would throw at
            // setLooping and also end up here.
            ExCatch.handle(e);
        }

    }

    //更新木鱼图片
    private void updateMuyuImage(){
        // Maps the muyu_type preference 0 to 4 onto the fish drawables; any other value keeps the
        // default_muyu set before the switch. The drawable is applied as the background, not the
        // image source.
        int select = SpUtil.getInt(getContext(), "muyu_type", 0);
        int mInt = R.drawable.default_muyu;//默认木鱼
        switch (select){
            case 0:
                mInt = R.drawable.default_muyu;
                break;
            case 1:
                mInt = R.drawable.muyu;
                break;
            case 2:
                mInt = R.drawable.ren_muyu;
                break;
            case 3:
                mInt = R.drawable.copper_muyu;
                break;
            case 4:
                mInt = R.drawable.gold_muyu;
                break;
        }
        muyuImg.setBackgroundResource(mInt);
    }

    //播放木鱼音效
    private void playKnockSound(){
        // muyu_sound 0 to 4 picks muyu1 to muyu5; other values fall back to muyu1.
        int select = SpUtil.getInt(getContext(), "muyu_sound", 0);
        int sound_id = R.raw.muyu1;
        switch (select){
            case 0:
                sound_id = R.raw.muyu1;
                break;
            case 1:
                sound_id = R.raw.muyu2;
                break;
            case 2:
                sound_id = R.raw.muyu3;
                break;
            case 3:
                sound_id = R.raw.muyu4;
                break;
            case 4:
                sound_id = R.raw.muyu5;
                break;
        }
        // Only one knock sound plays at a time: while soundPlayer is non-null a new knock skips
        // the sound. The completion listener releases the player and clears the field so the next
        // knock can create a fresh one.
        if(soundPlayer == null) {
            soundPlayer = MediaPlayer.create(getContext(), sound_id);
            soundPlayer.setLooping(false);
            soundPlayer.start();
            //播放完成监听
            soundPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer)
                {
                    soundPlayer.release();
                    soundPlayer = null;
                }
            });

        }
    }

    //点击下一曲音频
    private void playNextMusic(){
        // Example: a saved index of 2 becomes 3, and 5 wraps to 0. The old player is released
        // before the new one is created, so two tracks never play at once. The new index is saved
        // so play/pause, event 448 and initData pick it up.
        try {
            int select_position = SpUtil.getInt(getContext(), "chanyin_select", 0);
            if(select_position < 5){
                select_position++;
            }else {
                select_position = 0;
            }
            if(musicPlayer != null){
                musicPlayer.release();
                musicPlayer = null;
            }
            musicCover.setImageResource(coverIds[select_position]);
            songName.setText(songNames[select_position]);

            playOrStop.setImageResource(R.drawable.index_music_play);
            musicPlayer = MediaPlayer.create(getContext(), audioIds[select_position]);
            musicPlayer.setLooping(true);
            musicPlayer.start();
            SpUtil.putInt(getContext(),"chanyin_select",select_position);//修改当前播放的音频位置
        }catch (Exception e){
            ExCatch.handle(e);
        }

    }

    //震动
    private void vibrateIfEnabled(){
        // Vibrates only when vibration_muyu is 1. The service is fetched through getActivity, so
        // this needs the fragment to be attached.
        if (SpUtil.getInt(getContext(), "vibration_muyu", 0) == 1)
        {
            Vibrator vibrator=(Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
            //先等待100毫秒，再震动400毫秒
            long [] pattern={100,400};
            //-1 表示不重复
            vibrator.vibrate(pattern,-1);
        }
    }

    //上传功德
    private void postMeritIfNeeded(int i) {
        try {
            // i is the session count just after it was incremented, so a batch goes out at knock
            // 108, 216, 324 and so on. The payload carries the unsent difference in propsId, not
            // 108: if the 3-minute timer already sent 100 knocks, knock 108 sends 8. Province and
            // city are sent as 0 and empty.
            if (i % 108 == 0) {
                woodenFishBean = new DtoWoodenFishBean();
                woodenFishBean.setProvinceId(0);
                woodenFishBean.setCityName("");
                woodenFishBean.setPropsId(singleMuyuCount - lastPostedCount);
                woodenFishBean.setCityId(0);
                woodenFishBean.setProvinceName("");
                woodenFishJson = new Gson().toJson(woodenFishBean);
                // Each post runs on a newly created cached thread pool. lastPostedCount moves up
                // as soon as the post is dispatched, so knocks in a failed request are not
                // included in a later batch.
                meritTask = new PostChantBuddhaForWoodenFish().executeOnExecutor(Executors.newCachedThreadPool(), woodenFishJson);

                lastPostedCount = singleMuyuCount;
            }
        }catch (Exception e){
            ExCatch.handle(e);
        }

    }

    //计时上传(3分钟没上传功德，3分钟后上传数据)
    private void toggleTimedPost(){

        try {
            // Works as a toggle. With no handler it arms a Runnable that fires after 180000 ms and
            // reschedules itself; with a handler it cancels everything queued on it. initData
            // calls it once to switch it on, and onHiddenChanged turns it off by clearing the
            // handler directly.
            if (postHandler == null) {
                // Created here from onCreateView, so the handler uses the main looper. The
                // Runnable therefore reads and writes the counts on the same thread as the knock
                // paths.
                postHandler = new Handler();
                postHandler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        // Posts only when there are unsent knocks, and re-arms itself every 3
                        // minutes.
                        if (singleMuyuCount-lastPostedCount > 0) {
                            woodenFishBean = new DtoWoodenFishBean();
                            woodenFishBean.setProvinceId(0);
                            woodenFishBean.setCityName("");
                            woodenFishBean.setPropsId(singleMuyuCount - lastPostedCount);
                            woodenFishBean.setCityId(0);
                            woodenFishBean.setProvinceName("");
                            woodenFishJson = new Gson().toJson(woodenFishBean);
                            meritTask = new PostChantBuddhaForWoodenFish().executeOnExecutor(Executors.newCachedThreadPool(), woodenFishJson);
                            lastPostedCount = singleMuyuCount;
                        }
                        // Reschedules through the handler field; onHiddenChanged removes its
                        // callbacks and clears it, which ends the cycle.
                        postHandler.postDelayed(this, 180000);//3分钟没上传功德，3分钟后上传数据
                    }
                }, 180000);
            } else {
                postHandler.removeCallbacksAndMessages(null);
                postHandler = null;
            }
        }catch (Exception e){
            ExCatch.handle(e);
        }


    }

    //初始化数据
    private void initData() {
        try {
            updateMuyuImage();
            toggleTimedPost();
            muyuWord = SpUtil.getString(getContext(),"muyu_word","功德+1");
            // The host replaces fragments and never calls onHiddenChanged(false): show the chant bar and 本次 here.
            int select_position = SpUtil.getInt(getContext(), "chanyin_select", 0);
            musicCover.setImageResource(coverIds[select_position]);
            songName.setText(songNames[select_position]);
            // Shows the current session count before any knock happens.
            singleMuyuNum.setText(String.format(getString(R.string.single_muyu_num), singleMuyuCount));
            // When the saved mode is auto, the 435 handler is invoked directly. It starts the auto
            // timer or sends the user to login.
            if (SpUtil.getInt(getContext(), "knock_mode", 0) == 1) onEventMainThread(new EventBusMessage(435));
            // Loads today's total from the server; the result replaces todayMuyuCount when it
            // arrives.
            chantDataTask = new GetChantBuddhaDataByDatePost().executeOnExecutor(Executors.newCachedThreadPool(), new Void[0]);
        }catch (Exception e){
            ExCatch.handle(e);
        }

    }

    private void initView() {
        // Of the shared title bar, only titleName1 and titleImg2 stay in use here: the heading and
        // the settings button handled in onViewClicked.
        titleImg1.setVisibility(View.GONE);
        titleName.setVisibility(View.GONE);
        titleBack.setVisibility(View.GONE);
        titleText1.setVisibility(View.GONE);
        titleView.setVisibility(View.GONE);
        titleName1.setVisibility(View.VISIBLE);
        appTitleLayout.setBackgroundColor(getResources().getColor(R.color.transparent));//透明
        titleName1.setText(getString(R.string.muyu1));
        titleImg2.setImageResource(R.drawable.setting_muyu);
        // Gives the spacer the status bar height so the content starts below it. The LinearLayout
        // params assume the spacer's parent is a LinearLayout.
        statusBarFix.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Common.getStatusBarHeight(getActivity())));
    }

    //开启或者禁用自动点击木鱼
    private void toggleAutoKnock() {
        // A toggle like toggleTimedPost. With no handler it starts a loop that knocks every 2000
        // ms, the first knock 2 seconds after the call; with a handler it cancels the loop.
        // Calling it while the loop runs therefore stops auto-knocking.
        if (autoKnockHandler == null) {
            autoKnockHandler = new Handler();
            autoKnockHandler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    // Each tick mirrors a tap: count both totals, refresh the labels, maybe post a
                    // batch, then play the feedback. The labels are null-checked here, unlike in
                    // the tap path.
                    singleMuyuCount++;
                    todayMuyuCount++;
                    if (singleMuyuNum != null)
                        singleMuyuNum.setText(String.format(getString(R.string.single_muyu_num), singleMuyuCount));
                    if (todayMuyuNum != null)
                        todayMuyuNum.setText(String.format(getString(R.string.today_muyu_num), todayMuyuCount));
                    postMeritIfNeeded(singleMuyuCount);
                    //木鱼动画
                    playKnockAnimation();
                    //飘动的字
                    showFloatingWord();
                    //播放音效
                    playKnockSound();
                    //震动
                    vibrateIfEnabled();

                    // Rescheduled at the end of each run, so the next tick comes 2000 ms after
                    // this tick's work finishes.
                    autoKnockHandler.postDelayed(this, 2000);
                }
            }, 2000);
        } else {
            autoKnockHandler.removeCallbacksAndMessages(null);
            autoKnockHandler = null;
        }
    }

    //敲木鱼动画
    private void playKnockAnimation() {
        if (muyuImg != null) {
            // Shrinks the fish to 90% around its centre for 100 ms. Without fillAfter the view
            // springs back to full size when the animation ends. The pivot uses the current
            // measured size, so it is 0,0 before the view is laid out.
            ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.9f, 1.0f, 0.9f, muyuImg.getWidth() / 2, muyuImg.getHeight() / 2);
            scaleAnimation.setDuration(100);
            muyuImg.startAnimation(scaleAnimation);
        }
    }

    //飘动的字(功德+1)
    private void showFloatingWord() {
        if (wordAnimalLayout != null) {
            // A new TextView is added for every knock and removed when its animation ends, so
            // overlapping knocks show several words at once. An empty muyuWord falls back to the
            // default text.
            final TextView textView = new TextView(getContext());
            if(!TextUtils.isEmpty(muyuWord)){
                textView.setText(muyuWord);
            }else {
                textView.setText("功德+1");
            }
            textView.setTextSize(18);
            textView.setGravity(Gravity.CENTER_HORIZONTAL);
            textView.setTextColor(getResources().getColor(R.color.color_33));
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            textView.setLayoutParams(layoutParams);
            wordAnimalLayout.addView(textView);
            // Rises 100 pixels and fades to half opacity over 500 ms at constant speed.
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(textView, "translationY", 0f, -100f);
            ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(textView, "alpha", 1f, 0.5f);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(objectAnimator, objectAnimator1);
            animatorSet.setDuration(500);
            animatorSet.setInterpolator(new LinearInterpolator());
            animatorSet.start();
            // start only schedules the animation frames, so a listener added right after it still
            // receives the end callback that removes the word.
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    wordAnimalLayout.removeView(textView);
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        // Runs before unbind because onHiddenChanged writes to singleMuyuNum and playOrStop, which
        // are null once unbound.
        onHiddenChanged(true);// replaced or closed: flush the unsent knocks and stop as on hide
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        // Cancels the tracked tasks. The flush posted by onHiddenChanged above is not stored in
        // meritTask and is left to finish.
        if(meritTask != null){
            meritTask.cancel(true);
            meritTask = null;
        }
        if(chantDataTask != null){
            chantDataTask.cancel(true);
            chantDataTask = null;
        }
    }

    @Subscribe
    public void onEventMainThread(EventBusMessage message) {
        switch (message.getType())
        {
            case 433://更改木鱼
                updateMuyuImage();
                break;

            case 80://重置单次计数并刷新今日数据
                // The session count and lastPostedCount reset, and today's total is reloaded from
                // the server.
                lastPostedCount = 0;
                singleMuyuCount = 0;
                singleMuyuNum.setText(String.format(getString(R.string.single_muyu_num), singleMuyuCount));

                // Starts a new fetch and replaces chantDataTask without cancelling any earlier
                // one.
                chantDataTask = new GetChantBuddhaDataByDatePost().executeOnExecutor(Executors.newCachedThreadPool(), new Void[0]);
                break;

            // Plays the newly chosen sound once as a preview, unless a knock sound is still
            // playing.
            case 440://更新木鱼敲击音效
                playKnockSound();
                break;

            case 435://更改模式
                // Manual mode makes the fish tappable and stops any running auto loop. Auto mode
                // disables taps and, for a logged-in user, calls toggleAutoKnock, which starts the
                // loop if it is off and stops it if it is on.
                int mode = SpUtil.getInt(getContext(), "knock_mode", 0);
                if (mode == 0) {//手动
                    layout.setClickable(true);
                    //手动自动修改时，需要禁用自动模式
                    if(autoKnockHandler != null){
                        autoKnockHandler.removeCallbacksAndMessages(null);
                        autoKnockHandler = null;
                    }
                } else {//自动
                    layout.setClickable(false);
                    if(UserInfo.isLogin()){
                        toggleAutoKnock();
                    }else {
                        startActivity(new Intent(getContext(), LoginActivity.class));
                        Toast.makeText(getContext(), getString(R.string.no_login),Toast.LENGTH_SHORT).show();
                    }

                }
                break;
            case 446://更新木鱼功德字
                muyuWord = SpUtil.getString(getContext(),"muyu_word","功德+1");
                break;
            case 448://切换播放的音频
                // Unlike playNextMusic, this does not store the index. It plays whatever index is
                // already saved, always from a freshly created player.
                int select_position = SpUtil.getInt(getContext(), "chanyin_select", 0);
                if(musicPlayer != null){
                    musicPlayer.release();
                    musicPlayer = null;
                }
                musicCover.setImageResource(coverIds[select_position]);
                songName.setText(songNames[select_position]);

                playOrStop.setImageResource(R.drawable.index_music_play);
                musicPlayer = MediaPlayer.create(getContext(), audioIds[select_position]);
                musicPlayer.setLooping(true);
                musicPlayer.start();
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Hiding flushes the unsent knocks, resets the session, stops both timers and releases
        // both players. Showing again refreshes the track info and re-applies the knock mode.
        // onDestroyView reuses the hidden branch.
        super.onHiddenChanged(hidden);
        if (hidden) {
            try {
                // Example: with 250 knocks and 216 already reported, 34 are posted and then both
                // counters return to 0. The local names here shadow the fields of the same name.
                if (singleMuyuCount-lastPostedCount > 0) {
                    DtoWoodenFishBean woodenFishBean = new DtoWoodenFishBean();
                    woodenFishBean.setProvinceId(0);
                    woodenFishBean.setCityName("");
                    woodenFishBean.setPropsId(singleMuyuCount - lastPostedCount);
                    woodenFishBean.setCityId(0);
                    woodenFishBean.setProvinceName("");
                    String woodenFishJson = new Gson().toJson(woodenFishBean);
                    new PostChantBuddhaForWoodenFish().executeOnExecutor(Executors.newCachedThreadPool(), woodenFishJson);
                    lastPostedCount = singleMuyuCount;
                }
                singleMuyuCount = 0;
                lastPostedCount = 0;
                if(autoKnockHandler != null){
                    autoKnockHandler.removeCallbacksAndMessages(null);
                    autoKnockHandler = null;
                }
                if(postHandler != null){
                    postHandler.removeCallbacksAndMessages(null);
                    postHandler = null;
                }
                singleMuyuNum.setText(String.format(getString(R.string.single_muyu_num), singleMuyuCount));

                playOrStop.setImageResource(R.drawable.stop_muyu);
                if(musicPlayer != null){
                    musicPlayer.release();
                    musicPlayer = null;
                }
                if(soundPlayer != null){
                    soundPlayer.release();
                    soundPlayer = null;
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }

        } else {
            // Reads the saved track so cover and title match, but does not start playback. The
            // player released on hide stays null until play, next or event 448 creates one.
            int select_position = SpUtil.getInt(getContext(), "chanyin_select", 0);

            musicCover.setImageResource(coverIds[select_position]);
            songName.setText(songNames[select_position]);
            //设置木鱼模式
            int mode = SpUtil.getInt(getContext(), "knock_mode", 0);
            // Same mode handling as event 435, without stopping an auto loop, since the hidden
            // branch already cleared it.
            if (mode == 0) {//手动
                layout.setClickable(true);
            } else {//自动
                layout.setClickable(false);
                if(UserInfo.isLogin()){
                    toggleAutoKnock();
                }else {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    Toast.makeText(getContext(), getString(R.string.no_login),Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @OnClick({R.id.music_dialog_layout, R.id.title_img2, R.id.delete_dialog, R.id.play_or_stop, R.id.next_music, R.id.layout})
    public void onViewClicked(View view) {
        // Dispatches every click bound by the generated binder; the music bar and its play button
        // share one action.
        switch (view.getId()) {
            case R.id.music_dialog_layout:
            case R.id.play_or_stop:
                playOrToggleMusic();
                break;
            case R.id.title_img2://进入设置页面
                // Settings opens only for a logged-in user; otherwise a toast is shown and the
                // login screen started.
                if(UserInfo.isLogin()){
                    startActivity(new Intent(getContext(), MainSettingActivity.class));
                }else {
                    Toast.makeText(getContext(), getString(R.string.no_login),Toast.LENGTH_SHORT).show();
                    ActivityUtil.startActivity(getContext(), LoginActivity.class);
                }
                break;
            case R.id.delete_dialog://进入音乐列表页面
                startActivity(new Intent(getContext(), MusicListMuYuActivity.class));
                break;
            case R.id.next_music:
                playNextMusic();
                break;
            // Taps need a logged-in user. The knock itself is posted with zero delay, so it runs
            // on a later pass of the main looper after this click handler returns.
            case R.id.layout://点击木鱼
                if(!UserInfo.isLogin()){
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    Toast.makeText(getContext(), getString(R.string.no_login),Toast.LENGTH_SHORT).show();
                    return;
                }
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        singleMuyuCount++;//单次敲击数量
                        todayMuyuCount++;
                        // The batch check runs before the labels update and uses the count just
                        // incremented.
                        postMeritIfNeeded(singleMuyuCount);
                        singleMuyuNum.setText(String.format(getString(R.string.single_muyu_num), singleMuyuCount));
                        todayMuyuNum.setText(String.format(getString(R.string.today_muyu_num), todayMuyuCount));
                        //木鱼动画
                        playKnockAnimation();
                        //飘动的字
                        showFloatingWord();
                        //播放音效
                        playKnockSound();
                        //震动
                        vibrateIfEnabled();
                    }
                }, 0);
                break;
        }
    }

    /**
     * Fetches today's record for DateUtil.getCurrentDate(). Any failure is passed to ExCatch and
     * null is returned, so onPostExecute leaves the count alone.
     */
    private class GetChantBuddhaDataByDatePost extends AsyncTask<Void, Void, DtoChantBuddhaDayData> {

        @Override
        protected DtoChantBuddhaDayData doInBackground(Void... params) {
            try {
                DataHandle<DtoChantBuddhaDayData> dataHandle = new DataHandle<DtoChantBuddhaDayData>(
                        new DtoChantBuddhaDayData());
                Type type = new TypeToken<DtoChantBuddhaDayData>() {
                }.getType();
                return (DtoChantBuddhaDayData) dataHandle.appCallPost(
                        AppCallPost.GetMuYuChantBuddhaDataByDate(DateUtil.getCurrentDate()), type).getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(DtoChantBuddhaDayData result) {
            super.onPostExecute(result);
            if (result!= null) {
                try {
                    // Overwrites todayMuyuCount with the server value, dropping any knocks counted
                    // locally while the request was running.
                    todayMuyuNum.setText(String.format(getString(R.string.today_muyu_num), result.getCurDayTimes()));
                    todayMuyuCount = result.getCurDayTimes();
                } catch (Exception e) {
                    ExCatch.handle(e);
                }
            }

        }
    }

    /**
     * Sends one serialized DtoWoodenFishBean, passed as the first parameter. The result is not
     * used, and a failure is only handed to ExCatch, so the knocks in that request are not sent
     * again.
     */
    private class PostChantBuddhaForWoodenFish extends AsyncTask<String, Void, DtoMeritResult> {
        @Override
        protected DtoMeritResult doInBackground(String... paramStrings) {

            try {
                DataHandle<DtoMeritResult> dataHandle = new DataHandle<>(new DtoMeritResult());
                Type type = new TypeToken<DtoMeritResult>() {
                }.getType();
                return (DtoMeritResult) dataHandle.appCallPost(
                        AppCallPost.PostChantBuddhaForWoodenFish(paramStrings[0]), type).getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(DtoMeritResult paramMeritResult) {
            super.onPostExecute(paramMeritResult);
        }
    }

}
