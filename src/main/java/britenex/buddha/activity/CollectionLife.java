/*
 * Shows one saved daily-push entry, chosen by the Id intent extra, with its title, HTML text,
 * picture and an optional audio track. The user can play that audio, open the picture full screen
 * or share the entry. GetPost fetches the entry in the background into dayPush, and
 * showLifeContent fills the views once it succeeds. Audio goes through one Player tied to the
 * SeekBar. playState, changed by the play button and the completion listener, decides whether a
 * tap plays, pauses or resumes.
 */
package britenex.buddha.activity;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.abstr.ShareManageAbstr;
import britenex.buddha.appCenter.AppCall;
import britenex.buddha.appCenter.LifeRecord;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.dynamics.constants.DynamicsConstant;
import britenex.buddha.entity.DayPush;
import britenex.buddha.entity.ShareToDynamicItem;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.manage.ShareManage;
import britenex.buddha.talk.ImagePagerActivity;
import britenex.buddha.utils.PlayerUtil;
import britenex.buddha.utils.TelephonyUtils;
import britenex.buddha.utils.TextViewUtil;
import britenex.buddha.widget.Player;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.concurrent.Executors;

public class CollectionLife extends BaseActivity {

    @Bind(R.id.title_back)
    ImageView titleBack;
    @Bind(R.id.title_name)
    TextView titleName;
    @Bind(R.id.title_img1)
    ImageView titleImg1;
    @Bind(R.id.title_img2)
    ImageView titleImg2;
    @Bind(R.id.title_text1)
    TextView titleText1;
    @Bind(R.id.layout_life)
    LinearLayout layoutLife;
    @Bind(R.id.life_title)
    TextView lifeTitle;
    @Bind(R.id.life_content)
    TextView lifeContent;
    @Bind(R.id.life_image)
    ImageView lifeImage;
    @Bind(R.id.life_music_state)
    ImageView lifeMusicState;
    @Bind(R.id.music_progress)
    SeekBar musicProgress;
    @Bind(R.id.music_frequency)
    ImageView musicFrequency;
    @Bind(R.id.ll_life_music)
    LinearLayout llLifeMusic;
    @Bind(R.id.text_music_name)
    TextView textMusicName;
    /**
     * Null until GetPost succeeds. The background thread assigns it before onPostExecute reads it
     * on the main thread.
     */
    private DayPush dayPush;
    /**
     * Read from the Id extra, 0 when absent, and sent unchanged to LifeRecord.GetPost.
     */
    private int lifeId;
    private AnimationDrawable musicAnimation;
    private Player player;
    private AsyncTask getPostTask;
    /**
     * Holds STATE_PLAYING, STATE_PAUSED or STATE_STOPPED. It starts as stopped, so the first tap
     * loads the audio URL.
     */
    private int playState;
    /**
     * Has no initializer and so is 0, which keeps the three states 0, 1 and 2 distinct.
     */
    private static int STATE_PLAYING;
    private static int STATE_PAUSED = 1; // 暂停状态标识
    private static int STATE_STOPPED = 2; // 停止状态标识

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection_life);
        ButterKnife.bind(this);
        // One try covers the whole setup, so an exception in any step skips the rest, including
        // loadData.
        try {
            initView();
            //音频模块
            player = new Player(musicProgress);
            PlayerUtil.setCurrent(player);
            playState = STATE_STOPPED;
            musicFrequency.setImageResource(R.drawable.music_paly_anim);
            // The drawable set on the previous line is read back as the animation that
            // startMusicUi and pauseMusicUi start and stop.
            musicAnimation = (AnimationDrawable) musicFrequency.getDrawable();
            musicProgress.setOnSeekBarChangeListener(new SeekBarChangeEvent());
            player.mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // After a track ends the state becomes paused, not stopped, so the next tap
                    // calls resume rather than loading the URL again.
                    playState = STATE_PAUSED;
                    pauseMusicUi();
                }
            });
            loadData();
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    private void loadData() {
        lifeId = getIntent().getIntExtra("Id", 0);
        // getPostTask is kept so onDestroy can cancel the fetch; GetPost does not read the empty
        // string argument.
        getPostTask = new GetPost().executeOnExecutor(Executors.newCachedThreadPool(), "");
        registerPhoneStopListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Views are unbound first; the player release and task cancel follow. A cancelled GetPost
        // no longer reaches onPostExecute, so it does not touch the cleared views.
        ButterKnife.unbind(this);
        if (player != null) {
            player.release();
            player = null;
        }
        if (getPostTask != null) {
            getPostTask.cancel(true);
            getPostTask = null;
        }

    }

    /**
     * Returns "10001" when the entry was parsed, "" when no response came back or Error was not
     * empty, and "10004" after an exception. Only "10001" leads to showLifeContent.
     */
    class GetPost extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... params) {
            try {
                AppCall entity = LifeRecord.GetPost(lifeId);
                if (entity != null) {
                    if ("".equals(entity.Error)) {
                        // entity.Result is serialized back to JSON and parsed as DayPush, turning
                        // the generic result object into the typed entry.
                        dayPush = new Gson().fromJson(new Gson().toJson(entity.Result), DayPush.class);
                        return "10001";
                    }
                }
                return "";
            } catch (Exception e) {
                ExCatch.handle(e);
                return "10004";
            }
        }

        @Override
        protected void onPostExecute(String resultId) {
            super.onPostExecute(resultId);
            try {
                if ("10001".equals(resultId)) {
                    showLifeContent();
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }

    private void pauseMusicUi() {
        try {
            // Switches the button to its play icon and freezes the frequency animation; the caller
            // deals with the player itself.
            lifeMusicState.setImageResource(R.drawable.btn_notification_player_next_normal01);
            musicAnimation.stop();
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    private void registerPhoneStopListener() {
        try {
            // When TelephonyUtils calls stop, the player is released while the field keeps its
            // reference.
            new TelephonyUtils(this).listenForCalls(new TelephonyUtils.StopListener() {
                @Override
                public void stop() {
                    if (player != null) {
                        player.release();
                    }
                }
            });
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    // 显示日推
    private void showLifeContent() {
        try {
            layoutLife.setVisibility(View.VISIBLE);
            ImageLoadingManage.loadImage(dayPush.getPicUrls(), lifeImage);
            if (!TextUtils.isEmpty(dayPush.getContents())) {
                // The contents pass through TextViewUtil.toHtmlLineBreaks before Html.fromHtml, so
                // the view shows them as formatted HTML.
                lifeContent.setText(Html.fromHtml(TextViewUtil.toHtmlLineBreaks(dayPush.getContents())));
            }
            if (!TextUtils.isEmpty(dayPush.getTitle())) {
                lifeTitle.setText(dayPush.getTitle());
            }
            // The music row stays as the layout set it unless an audio title is present; an empty
            // or null title skips both lines below.
            if ("".equals(dayPush.getAudioTitle()) || dayPush.getAudioTitle()==null){

            }else {
                textMusicName.setText(dayPush.getAudioTitle());
                llLifeMusic.setVisibility(View.VISIBLE);

            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    private void initView() {
        titleName.setText(getString(R.string.collection));
        titleText1.setVisibility(View.GONE);
        titleImg1.setVisibility(View.GONE);
        titleImg2.setVisibility(View.GONE);
    }

    /**
     * Keeps the last computed position between the progress callback and the touch release, so the
     * player seeks once per drag.
     */
    class SeekBarChangeEvent implements SeekBar.OnSeekBarChangeListener {
        int progress;

        //拖动滑动条进行的操作
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Maps the bar position onto milliseconds of the track. For example, with max 100,
            // progress 25 and a 240000 ms duration, this gives 25 * 240000 / 100 = 60000. It runs
            // on every change, whether or not fromUser is set.
            try {
                //播放进度改变时操作
                this.progress = (progress * player.mediaPlayer.getDuration() / seekBar.getMax());
            } catch (Exception e) {
                ExCatch.handle(e);
            }

        }

        //开始拖动滑动条操作
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        //	停止拖动滑动条进行的操作
        public void onStopTrackingTouch(SeekBar seekBar) {
            try {
                player.mediaPlayer.seekTo(progress);
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }

    @OnClick({R.id.title_back, R.id.life_music_state, R.id.life_image, R.id.tv_share})
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                //日推音频播放控制
                case R.id.life_music_state:
                    PlayerUtil.pauseOthers(player);
                    // Branches are checked in order. From stopped the audio URL is loaded, from
                    // playing the audio pauses, and from paused it resumes without reloading.
                    if (playState == STATE_STOPPED) {
                        // The state changes before loading starts. The UI shows playing at once,
                        // without waiting for player.play on the background thread.
                        playState = STATE_PLAYING;//停止中状态读取音频
                        // player.play runs on a plain thread so loading the URL does not block the
                        // main thread.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                player.play(dayPush.getAudioUrls());
                            }
                        }).start();
                        startMusicUi();
                    } else if (playState == STATE_PLAYING) {
                        //正在播放状态下暂停播放音频
                        playState = STATE_PAUSED;
                        player.pause();
                        pauseMusicUi();
                    } else if (playState == STATE_STOPPED) {
                        //停止中状态读取音频
                        playState = STATE_PLAYING;
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                player.play(dayPush.getAudioUrls());
                            }
                        }).start();
                        startMusicUi();
                    } else if (playState == STATE_PAUSED) {
                        //暂停状态下继续播放音频
                        playState = STATE_PLAYING;
                        player.resume();
                        startMusicUi();
                    }
                    break;
                case R.id.title_back:
                    finish();
                    break;
                case R.id.life_image:
                    // The pager gets a one-item list holding the single picture URL, opened at
                    // index 0.
                    ArrayList<String> urls = new ArrayList<>();
                    urls.add(dayPush.getPicUrls());
                    openImagePager(0, urls);
                    break;
                case R.id.tv_share:
                    ShareManage shareManager = new ShareManage();
                    // The share item is built from the current dayPush and passed with its id and
                    // title. The ShareManageAbstr given here overrides nothing.
                    ShareToDynamicItem item = DynamicsConstant.dayPushShareItem(this, dayPush);
                    shareManager.shareItem(this, item, dayPush.getId(), dayPush == null ? "" : dayPush.getTitle(), new ShareManageAbstr() {
                    });
                    break;
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * Passes the URL list and the start index as the image_urls and image_index extras.
     */
    protected void openImagePager(int position, ArrayList<String> datas) {
        Intent intent = new Intent(this, ImagePagerActivity.class);
        intent.putExtra("image_urls", datas);
        intent.putExtra("image_index", position);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to UMShareAPI so the share flow started from tv_share can
        // complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Starts the frequency animation and switches the button to its stop icon to show playing.
     */
    private void startMusicUi() {
        try {
            musicAnimation.start();
            lifeMusicState.setImageResource(R.drawable.btn_notification_player_stop_normal);
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }
}
