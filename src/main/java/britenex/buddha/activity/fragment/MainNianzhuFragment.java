/*
 * Drives a bead-counting screen. Each counted tap, manual or every 2 seconds in auto mode, bumps a
 * session count and today's count, then plays a sound, floats a word and may vibrate. Counts reach
 * the server in batches through PostChantBuddhaForWoodenFish: at each multiple of 108 in
 * postMerit, every 3 minutes from the handler1 timer, and when the fragment is hidden.
 * lastPostedCount marks how much of singleNianzhuCount has been sent, so each batch carries only
 * the difference. Settings come from SpUtil keys, reread on EventBus messages. A looping
 * background track is played, paused and switched through musicPlayer, with its index stored under
 * chanyin_select.
 */
package britenex.buddha.activity.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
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
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.activity.MusicListMuYuActivity;
import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.entity.DtoChantBuddhaDayData;
import britenex.buddha.entity.DtoMeritResult;
import britenex.buddha.entity.DtoWoodenFishBean;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.utils.DateUtil;
import britenex.buddha.utils.SpUtil;
import britenex.buddha.widget.RoundImage;
import britenex.utils.GeneralUtil;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The two timers (handler1, handler2) and the two AsyncTask fields are created on demand. A null
 * handler field means that timer is off, and toggleAutoCount and toggleAutoPost rely on that to
 * decide between starting and stopping.
 */
public class MainNianzhuFragment extends BaseFragment {

    @Bind(R.id.today_nianzhu_num)
    TextView todayNianzhuNum;
    @Bind(R.id.single_nianzhu_num)
    TextView singleNianzhuNum;
    @Bind(R.id.nianzhu_tv)
    TextView nianzhuTv;
    @Bind(R.id.nianzhu_img)
    ImageView nianzhuImg;
    @Bind(R.id.layout)
    LinearLayout layout;
    @Bind(R.id.word_animal_layout)
    RelativeLayout wordAnimalLayout;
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
    @Bind(R.id.control_music)
    ImageView controlMusic;

    //单次点击数量
    public int singleNianzhuCount = 0;

    //上一次发送时点击次数
    public int lastPostedCount = 0;

    //念珠动画
    private AnimationDrawable muyuAnimation;

    // 请求接口线程
    private AsyncTask<String, Void, DtoMeritResult> postMeritTask;

    /**
     * Holds the last JSON body built for a merit post. Each sender overwrites it just before
     * starting its task.
     */
    private String postJson = "";
    private DtoWoodenFishBean woodenFishBean;
    /**
     * Today's total as shown on screen. GetChantBuddhaDataByDatePost seeds it from the server, and
     * each count then bumps it locally.
     */
    private int todayCount = 0;
    // 当天念诵数据
    private AsyncTask<Void, Void, DtoChantBuddhaDayData> chantDayTask;

    /**
     * Text floated over the beads on each count. It is reloaded from the nianzhu_word key on event
     * 447.
     */
    private String muyu_word = "功德+1";
    /**
     * The looping background track. Null means nothing is loaded, which toggleMusic takes as the
     * cue to create and start one from the saved index.
     */
    private MediaPlayer musicPlayer;
    /**
     * The one-shot bead sound. While it is non-null a new sound is skipped, so counts that come
     * faster than the clip plays are silent.
     */
    private MediaPlayer sfxPlayer;
    /**
     * The three arrays are indexed together by the chanyin_select position. switchNextMusic moves
     * that position through 0 to 5, so each array is read at indices up to 5.
     */
    private int[] musicResIds = GeneralUtil.musicIds;
    private int[] pictureResIds = GeneralUtil.iconIds;
    private String[] songNames = GeneralUtil.titles;

    /**
     * 0 means bead sounds on and 1 means off, mirrored in the control_music key. Every sound
     * decision rereads the key rather than trusting this field.
     */
    private int controlMusicState = 0;

    /**
     * 停止并释放音频播放器
     */
    private void releaseMusicPlayer() {
        // Releasing and nulling go together so that toggleMusic's null check never lets it reuse a
        // released player.
        if (musicPlayer != null) {
            musicPlayer.release();
            musicPlayer = null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's XML layout parameters are not resolved
        // against container here.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_nianzhu_nianfo, null);
        ButterKnife.bind(this, view);
        // Registration lasts until onDestroyView. Handlers touch bound views, so ButterKnife.bind
        // has to run before any event can arrive.
        EventBus.getDefault().register(this);
        initView();
        initData();
        return view;
    }

    private void initView() {
    }

    private void initData() {
        // Example: with 30 saved, five new taps make the next batch 35 - 30 = 5.
        singleNianzhuCount = lastPostedCount = SpUtil.getInt(getContext(), "single_nianzhu_num", 0);// already posted when the view closed

        singleNianzhuNum.setText(String.format(getString(R.string.single_muyu_num), singleNianzhuCount));
        // 初始化念珠样式
        initMuYuAStyle();
        //判断手动模式还是自动模式
        int is_toggle = SpUtil.getInt(getContext(), "toggle_mode", 0);
        if (is_toggle == 0) {
            //手动模式
            layout.setClickable(true);
        } else {
            //自动模式下禁止点击
            layout.setClickable(false);
            //自动模式
            toggleAutoCount();
        }

        muyu_word = SpUtil.getString(getContext(), "nianzhu_word", "功德+1");
        // toggleAutoPost flips state, so this call starts the 3-minute flush timer only because
        // handler1 is still null at this point.
        toggleAutoPost();// the host replaces, never calls setUserVisibleHint(true)

        int music_position = SpUtil.getInt(getContext(), "chanyin_select", 0);
        // Only the cover and title are set here; no track starts until play is pressed.
        musicCover.setImageResource(pictureResIds[music_position]);
        songName.setText(songNames[music_position]);

        songName.setTextColor(Color.parseColor("#FFFFFF"));

        controlMusicState = SpUtil.getInt(getContext(), "control_music", 0);
        // Uses the same 0/1 meaning as the key: 0 shows the open-sound icon, and any other value
        // shows the closed one.
        if (controlMusicState == 0) {
            controlMusic.setImageResource(R.drawable.open_music_muyu);
        } else {
            controlMusic.setImageResource(R.drawable.close_music_muyu);
        }

        // 请求一次当天念诵数据
        chantDayTask = new GetChantBuddhaDataByDatePost().executeOnExecutor(
                Executors.newCachedThreadPool());

    }

    /**
     * 根据念珠类型刷新念珠图片
     */
    private void initMuYuAStyle() {
        // This guard lets the method run from events or animations after unbind, when nianzhuImg
        // is null.
        if (nianzhuImg != null) {
            int muyu_type = SpUtil.getInt(getContext(), "nianzhu_type", 0);
            // nianzhu_type values 0 to 4 each pick a bead drawable, and any other value falls back
            // to the type-0 one. resumeWoodenFishAnimation casts the result to AnimationDrawable,
            // so each of these drawables must be a frame animation.
            int style = muyu_type == 0 ? R.drawable.nianzhu_animal :
                    muyu_type == 1 ? R.drawable.rosewood_nianzhu_animal :
                            muyu_type == 2 ? R.drawable.sandalwood_nianzhu_animal :
                                    muyu_type == 3 ? R.drawable.agilawood_nianzhu_animal :
                                            muyu_type == 4 ? R.drawable.puti_niazhu_animal : R.drawable.nianzhu_animal;
            nianzhuImg.setImageResource(style);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls every view field before the later setUserVisibleHint(false). Its hide
        // branch only posts counts and clears timers, so it touches no views.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        // cancel(true) may interrupt the worker thread. A cancelled task runs onCancelled instead
        // of onPostExecute, so the day-data reply cannot write into unbound views.
        if (postMeritTask != null) {
            postMeritTask.cancel(true);
            postMeritTask = null;
        }
        if (chantDayTask != null) {
            chantDayTask.cancel(true);
            chantDayTask = null;
        }
        // Same release as releaseMusicPlayer. sfxPlayer is freed only by its own completion
        // listener.
        if (musicPlayer != null) {
            musicPlayer.release();
            musicPlayer = null;
        }
        setUserVisibleHint(false);// replaced or closed: flush the unsent counts and stop the timers as on hide
    }

    @Subscribe
    public void onEventMainThread(EventBusMessage msg) {
        // The message type is a plain number agreed with the senders. A type that no case matches
        // has no effect.
        switch (msg.getType()) {
            // Both counters go to zero together, so the next batch measures from zero. Today's
            // total is then fetched again from the server.
            case 80: {
                // 清空单次计数
                singleNianzhuCount = 0;
                lastPostedCount = 0;
                singleNianzhuNum.setText(String.format(getString(R.string.single_muyu_num), singleNianzhuCount));
                // 再请求一次当天念诵数据
                chantDayTask = new GetChantBuddhaDataByDatePost().executeOnExecutor(
                        Executors.newCachedThreadPool());
                break;
            }
            case 434: {
                // 刷新念珠样式
                initMuYuAStyle();
                break;
            }
            // Manual mode stops the auto timer directly rather than through toggleAutoCount, whose
            // start branch would run if handler2 were already null.
            case 437: {
                // 切换手动/自动模式
                if (SpUtil.getInt(getContext(), "toggle_mode", 0) == 0) {
                    layout.setClickable(true);
                    if (handler2 != null) {
                        handler2.removeCallbacksAndMessages(null);
                        handler2 = null;
                    }
                } else {
                    layout.setClickable(false);
                    if (UserInfo.isLogin()) {
                        // toggleAutoCount flips state, so if the 2-second loop is already running
                        // this call stops it.
                        toggleAutoCount();
                    } else {
                        Intent intent = new Intent(getContext(), LoginActivity.class);
                        startActivity(intent);
                        Toast.makeText(getContext(), getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            }
            case 441: {
                // 声音开启时播放念珠声音
                controlMusicState = SpUtil.getInt(getContext(), "control_music", 0);
                if (controlMusicState == 0) {
                    // Plays a single bead sound, and only when the stored flag says sound is on.
                    playNianzhuSound();
                }
                break;
            }
            case 447: {
                // 刷新漂浮文字
                muyu_word = SpUtil.getString(getContext(), "nianzhu_word", "功德+1");
                break;
            }
            case 448: {
                // 切换播放的音频: the list already stored chanyin_select; start it in place of the old track
                releaseMusicPlayer();
                toggleMusic();
                break;
            }
        }
    }

    @OnClick({R.id.layout, R.id.play_or_stop, R.id.next_music, R.id.control_music, R.id.delete_dialog, R.id.music_dialog_layout})
    public void onViewClicked(View view) {
        // One handler serves all six bound views, choosing the action by view id.
        int id = view.getId();
        if (id == R.id.layout) {
            if (UserInfo.isLogin()) {
                // Zero delay still defers the count to a later turn of the main loop, after the
                // click dispatch returns.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        // The counter is incremented before postMerit so the 108 check sees the
                        // new value: the 108th tap gives 108 % 108 == 0 and triggers a batch.
                        singleNianzhuCount++;
                        todayCount++;
                        postMerit(singleNianzhuCount);
                        singleNianzhuNum.setText(String.format(getString(R.string.single_muyu_num), singleNianzhuCount));
                        todayNianzhuNum.setText(String.format(getString(R.string.today_muyu_num), todayCount));
                        showFloatingWord();
                        controlMusicState = SpUtil.getInt(getContext(), "control_music", 0);
                        if (controlMusicState == 0) {
                            playNianzhuSound();
                        }
                        // When vibration_nianzhu is 1, the pattern waits 100 ms and then buzzes
                        // for 400 ms. A repeat index of -1 plays it once.
                        if (SpUtil.getInt(getContext(), "vibration_nianzhu", 0) == 1) {
                            Vibrator vibrator = (Vibrator)getActivity().getSystemService(Context.VIBRATOR_SERVICE);
                            long[] pattern = {100, 400};
                            vibrator.vibrate(pattern, -1);
                        }
                    }

                }, 0);
            } else {
                Intent intent = new Intent(getContext(), LoginActivity.class);
                startActivity(intent);
                Toast.makeText(getContext(), getString(R.string.no_login), Toast.LENGTH_SHORT).show();
            }
        } else if (id == R.id.play_or_stop || id == R.id.music_dialog_layout) {
            toggleMusic();
        } else if (id == R.id.next_music) {
            switchNextMusic();
        } else if (id == R.id.delete_dialog) {
            // Opens the track list screen.
            Intent musicIntent = new Intent(getContext(), MusicListMuYuActivity.class);
            startActivity(musicIntent);
        } else if (id == R.id.control_music) {
            // Reads the stored flag, then flips both the icon and the key. A stored 0 becomes 1
            // (sound off), and 1 or any other value becomes 0 (sound on).
            controlMusicState = SpUtil.getInt(getContext(), "control_music", 0);
            if (controlMusicState == 0) {
                controlMusic.setImageResource(R.drawable.close_music_muyu);
                SpUtil.putInt(getContext(), "control_music", 1);
            } else {
                controlMusic.setImageResource(R.drawable.open_music_muyu);
                SpUtil.putInt(getContext(), "control_music", 0);
            }
        }
    }

    /**
     * 切换到下一首音频
     */
    private void switchNextMusic() {
        try {

            // Cycles through 0, 1, ..., 5 and back to 0. For example, position 2 becomes 3, and
            // position 5 becomes 0.
            int music_position = SpUtil.getInt(getContext(), "chanyin_select", 0);
            if (music_position < 5) {
                music_position += 1;
            } else {
                music_position = 0;
            }
            // The old player is released before a new one is created, so only one track plays.
            // Unlike toggleMusic, the next track always starts playing.
            if (musicPlayer != null) {
                musicPlayer.release();
                musicPlayer = null;
            }
            musicCover.setImageResource(pictureResIds[music_position]);
            songName.setText(songNames[music_position]);
            playOrStop.setImageResource(R.drawable.index_music_play);
            musicPlayer = MediaPlayer.create(getContext(), musicResIds[music_position]);
            musicPlayer.setLooping(true);
            musicPlayer.start();
            // The position is saved last, so if creating or starting the player throws, the stored
            // position stays on the old track.
            SpUtil.putInt(getContext(), "chanyin_select", music_position);
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * 播放念珠声音并且在播放结束后释放音频资源
     */
    private void playNianzhuSound() {
        try {
            // nianzhu_sound values 0 to 4 pick nianzhu1 to nianzhu5, and any other value falls
            // back to muyu1.
            int muyu_sound = SpUtil.getInt(getContext(), "nianzhu_sound", 0);
            int sound = muyu_sound == 0 ? R.raw.nianzhu1 :
                    muyu_sound == 1 ? R.raw.nianzhu2 :
                            muyu_sound == 2 ? R.raw.nianzhu3 :
                                    muyu_sound == 3 ? R.raw.nianzhu4 :
                                            muyu_sound == 4 ? R.raw.nianzhu5 : R.raw.muyu1;
            // A sound still playing blocks a new one. getContext is null once the fragment is
            // detached, and that case plays nothing.
            if (sfxPlayer == null && getContext() != null) {
                sfxPlayer = MediaPlayer.create(getContext(), sound);
                sfxPlayer.setLooping(false);

                sfxPlayer.start();
                // The listener is set after start. Only completion clears sfxPlayer, so the clip
                // must finish before the next sound can play.
                sfxPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        sfxPlayer.release();
                        sfxPlayer = null;
                    }
                });
            }

        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * 播放或停止音频
     */
    private void toggleMusic() {
        try {
            int musicPosition = SpUtil.getInt(getContext(), "chanyin_select", 0);
            songName.setText(songNames[musicPosition]);
            musicCover.setImageResource(pictureResIds[musicPosition]);
            // An existing player is paused or resumed in place and keeps its position. Only a null
            // player is recreated from the saved index, starting from the beginning of the track.
            if (musicPlayer != null) {
                if (musicPlayer.isPlaying()) {
                    musicPlayer.pause();
                    // stop_muyu is shown while paused and index_music_play while playing.
                    playOrStop.setImageResource(R.drawable.stop_muyu);
                } else {
                    musicPlayer.start();
                    playOrStop.setImageResource(R.drawable.index_music_play);
                }
            } else {
                musicPlayer = MediaPlayer.create(getContext(), musicResIds[musicPosition]);
                musicPlayer.setLooping(true);
                musicPlayer.start();
                playOrStop.setImageResource(R.drawable.index_music_play);
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * 每满108次播放放大动画并发送统计，否则播放念珠动画
     *
     * @param currClickCount 当前单次点击数量
     */
    private void postMerit(int currClickCount) {
        try {
            // Each multiple of 108 triggers a batch. For example, after a timed flush sets
            // lastPostedCount to 100, the 108th count posts 8. Counts in between only restart the
            // bead animation.
            if (currClickCount % 108 == 0) {
                // Taps are blocked for the 500 ms scale-up. At the end, clickability returns only
                // in manual mode, so auto mode stays untappable.
                layout.setClickable(false);
                // Scales from 1.0 to 1.3 around the image centre, in pixels measured at this
                // moment.
                Animation animation = new ScaleAnimation(1.0f, 1.3f, 1.0f, 1.3f, nianzhuImg.getWidth() / 2, nianzhuImg.getHeight() / 2);
                animation.setDuration(500);
                animation.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        layout.setClickable(SpUtil.getInt(getContext(), "toggle_mode", 0) == 0);
                    }
                });
                nianzhuImg.startAnimation(animation);

                woodenFishBean = new DtoWoodenFishBean();
                woodenFishBean.setProvinceId(0);
                woodenFishBean.setCityName("");
                // The unsent difference travels in the propsId field of the body.
                woodenFishBean.setPropsId(currClickCount - lastPostedCount);
                woodenFishBean.setCityId(0);
                woodenFishBean.setProvinceName("");

                postJson = new Gson().toJson(woodenFishBean);
                postMeritTask = new PostChantBuddhaForWoodenFish().executeOnExecutor(
                        Executors.newCachedThreadPool(), postJson);
                // The count is marked as sent once the task is started, whatever the request later
                // returns.
                lastPostedCount = currClickCount;

            } else {
                resumeWoodenFishAnimation();
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * 念珠统计
     */
    private class PostChantBuddhaForWoodenFish extends AsyncTask<String, Void, DtoMeritResult> {
        @Override
        protected DtoMeritResult doInBackground(String... params) {
            try {
                DataHandle<DtoMeritResult> dataClass = new DataHandle<>(new DtoMeritResult());
                Type type = new TypeToken<DtoMeritResult>() {
                }.getType();
                DtoMeritResult dtoResult = (DtoMeritResult)dataClass
                        .appCallPost(AppCallPost.PostChantBuddhaForNianzhu(params[0]), type).getResult();
                return dtoResult;
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(DtoMeritResult dtoResult) {
            super.onPostExecute(dtoResult);
        }

    }

    /**
     * 更新当天念诵数据
     */
    private class GetChantBuddhaDataByDatePost extends AsyncTask<Void, Void, DtoChantBuddhaDayData> {

        @Override
        protected DtoChantBuddhaDayData doInBackground(Void... params) {
            try {
                DataHandle<DtoChantBuddhaDayData> dataClass = new DataHandle<>(new DtoChantBuddhaDayData());
                Type type = new TypeToken<DtoChantBuddhaDayData>() {
                }.getType();
                DtoChantBuddhaDayData dtoResult = (DtoChantBuddhaDayData)dataClass
                        .appCallPost(AppCallPost.GetChantBuddhaDataByDate(DateUtil.getCurrentDate()), type).getResult();
                return dtoResult;
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(DtoChantBuddhaDayData dtoResult) {
            super.onPostExecute(dtoResult);
            try {
                // A null result, from a failed request, leaves the shown count unchanged. A reply
                // replaces todayCount outright, so taps counted locally before it arrives are
                // overwritten by the server value.
                if (dtoResult != null) {
                    todayNianzhuNum.setText(String.format(getString(R.string.today_muyu_num), dtoResult.getCurDayTimes()));
                    todayCount = dtoResult.getCurDayTimes();
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }

    private Handler handler2;

    /**
     * 开启或关闭自动计数，每2秒自动计数一次
     */
    private void toggleAutoCount() {
        // A null handler means off, so this call starts the 2-second loop. Otherwise it stops the
        // loop, which means calling it twice in auto mode turns counting off.
        if (handler2 == null) {
            handler2 = new Handler();
            handler2.postDelayed(new Runnable() {
                                     @Override
                                     public void run() {
                                         // The null checks cover labels that were unbound while
                                         // the loop was still posted.
                                         singleNianzhuCount++;
                                         todayCount++;
                                         if (singleNianzhuNum != null) {
                                             singleNianzhuNum.setText(String.format(getString(R.string.single_muyu_num),
                                                             singleNianzhuCount));
                                         }
                                         if (todayNianzhuNum != null) {
                                             todayNianzhuNum.setText(
                                                             String.format(getString(R.string.today_muyu_num), todayCount));
                                         }
                                         // postMerit runs after the increment, so the 108th auto
                                         // count also posts and plays the scale animation.
                                         postMerit(singleNianzhuCount);
                                         showFloatingWord();
                                         controlMusicState = SpUtil.getInt(getContext(), "control_music", 0);
                                         if (controlMusicState == 0) {
                                             playNianzhuSound();
                                         }

                                         if (SpUtil.getInt(getContext(), "vibration_nianzhu", 0) == 1) {
                                             Vibrator vibrator
                                                             = (Vibrator)getActivity().getSystemService(Context.VIBRATOR_SERVICE);
                                             long[] pattern = {100, 400};
                                             vibrator.vibrate(pattern, -1);
                                         }
                                         // Re-arms the loop for the next count in 2 seconds. It
                                         // keeps going until removeCallbacksAndMessages clears it.
                                         handler2.postDelayed(this, 2000);
                                     }
                                 }
                    , 2000);
        } else {
            handler2.removeCallbacksAndMessages(null);
            handler2 = null;
        }
    }

    private Handler handler1;

    /**
     * 开启或关闭定时发送统计
     */
    private void toggleAutoPost() {
        try {

            // Follows the same toggle pattern as toggleAutoCount: it starts when handler1 is null
            // and stops otherwise.
            if (handler1 == null) {
                handler1 = new Handler();
                handler1.postDelayed(new Runnable() {
                                         @Override
                                         public void run() {
                                             //有未发送的次数时才发送
                                             if (singleNianzhuCount - lastPostedCount > 0) {
                                                 // For example, 150 counted with 108 already sent
                                                 // posts 42 and moves lastPostedCount to 150.
                                                 woodenFishBean = new DtoWoodenFishBean();
                                                 woodenFishBean.setProvinceId(0);
                                                 woodenFishBean.setCityName("");
                                                 woodenFishBean.setPropsId(singleNianzhuCount - lastPostedCount);
                                                 woodenFishBean.setCityId(0);
                                                 woodenFishBean.setProvinceName("");

                                                 postJson = new Gson().toJson(woodenFishBean);
                                                 postMeritTask = new PostChantBuddhaForWoodenFish().executeOnExecutor(
                                                                 Executors.newCachedThreadPool(), postJson);
                                                 lastPostedCount = singleNianzhuCount;
                                             }
                                             // 每隔3min发送一次统计数据
                                             handler1.postDelayed(this, 180 * 1000);

                                         }
                                     }
                        , 180 * 1000);
            } else {
                handler1.removeCallbacksAndMessages(null);
                handler1 = null;
            }

        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * 不可见时发送未发送的统计并停止定时器，可见时按模式恢复计数并开启定时发送
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Called with false on hide and also from onDestroyView. True restarts counting according
        // to the stored mode.
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            //有未发送的次数时才发送
            if (singleNianzhuCount - lastPostedCount > 0) {
                // Posts the unsent difference. For example, 230 counted with 216 sent posts 14.
                woodenFishBean = new DtoWoodenFishBean();
                woodenFishBean.setProvinceId(0);
                woodenFishBean.setCityName("");
                woodenFishBean.setPropsId(singleNianzhuCount - lastPostedCount);
                woodenFishBean.setCityId(0);
                woodenFishBean.setProvinceName("");

                postJson = new Gson().toJson(woodenFishBean);
                postMeritTask = new PostChantBuddhaForWoodenFish().executeOnExecutor(
                        Executors.newCachedThreadPool(), postJson);
            }
            //重置计数
            singleNianzhuCount = 0;
            // Both counters restart at zero after the flush, so the session count starts over when
            // the fragment is shown again.
            lastPostedCount = 0;
            // 清除定时器
            if (handler2 != null) {
                handler2.removeCallbacksAndMessages(null);
                handler2 = null;
            }
            // Stopping both timers leaves no counting or posting pending while the fragment is
            // hidden.
            if (handler1 != null) {
                handler1.removeCallbacksAndMessages(null);
                handler1 = null;
            }
        } else {
            //判断模式
            int is_toggle = SpUtil.getInt(getContext(), "toggle_mode", 0);
            // Manual mode only refreshes the session label, on the next turn of the main loop.
            if (is_toggle == 0) {
                //手动模式
                Handler handler = new Handler();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        //刷新当前次数显示
                        singleNianzhuNum.setText(String.format(getString(R.string.single_muyu_num), singleNianzhuCount));
                    }
                });
            } else {
                //自动模式
                if (UserInfo.isLogin()) {
                    // Starts auto counting because the last hide cleared handler2. If handler2
                    // were still set, this call would stop it instead.
                    toggleAutoCount();
                } else {
                    Intent intent = new Intent(getContext(), LoginActivity.class);
                    startActivity(intent);
                    Toast.makeText(getContext(), getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                }
            }
            // 每3分钟发送一次统计
            toggleAutoPost();
        }
    }

    /**
     * 重新播放念珠图片动画
     */
    private void resumeWoodenFishAnimation() {
        // Reapplies the bead drawable from the stored type, then starts its frame animation. The
        // cast assumes the drawable is an AnimationDrawable.
        initMuYuAStyle();
        if (nianzhuImg != null) {
            muyuAnimation = (AnimationDrawable)nianzhuImg.getDrawable();
        }
        muyuAnimation.start();
    }

    /**
     * 点击后念珠图片中间上下漂浮文字动画
     */
    private void showFloatingWord() {
        // Skipped once views are unbound.
        if (wordAnimalLayout != null) {
            final TextView word = new TextView(getContext());
            // An empty stored word falls back to the default text.
            if (!TextUtils.isEmpty(muyu_word)) {
                word.setText(muyu_word);
            } else {
                word.setText("功德+1");
            }
            word.setTextSize(18);
            word.setGravity(Gravity.CENTER_HORIZONTAL);
            word.setTextColor(getResources().getColor(R.color.white));
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // Places the word at the bottom centre of the container, where its rise begins.
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            word.setLayoutParams(layoutParams);
            wordAnimalLayout.addView(word);

            // The word rises 100 px and fades to half opacity over 500 ms, after which the
            // listener removes it. Each count therefore adds one short-lived TextView.
            ObjectAnimator translationY = ObjectAnimator.ofFloat(word, "translationY", 0, -100f);
            ObjectAnimator alpha = ObjectAnimator.ofFloat(word, "alpha", 1f, 0.5f);

            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(translationY, alpha);
            animatorSet.setDuration(500);
            animatorSet.setInterpolator(new LinearInterpolator());
            animatorSet.start();
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // Checked again because the view may be unbound before the 500 ms animation
                    // ends.
                    if (wordAnimalLayout != null) {
                        wordAnimalLayout.removeView(word);
                    }
                }
            });
        }
    }
}
