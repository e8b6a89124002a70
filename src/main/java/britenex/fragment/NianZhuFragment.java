/*
 * Drives a bead-counting screen. Each tap on the layout, or each 2-second tick in auto mode,
 * raises a session count and a daily count, refreshes both labels, plays a frame animation or
 * sound, vibrates if enabled and floats a short word upward. Every 108th count plays a scale
 * animation and posts the counts not yet sent to the server; a 180-second timer and hiding the
 * fragment post any remainder too. The difference between the two static counters is the amount
 * still unsent. EventBus messages re-read the SpUtil settings or reset the counts.
 */
package britenex.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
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

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import gdwh.jxmy.R;

import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class NianZhuFragment extends BaseFragment {
    /**
     * Counts taken in the current session. It is static, so every instance shares it and it
     * survives view recreation until a reset or until the fragment is hidden.
     */
    public static int singleMuyuCount = 0;
    /**
     * The part of singleMuyuCount already sent. singleMuyuCount minus this is the batch each post
     * sends; for example, 250 taken and 216 sent gives 34.
     */
    public static int postedMuyuCount = 0;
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
    @Bind(R.id.control_music)
    ImageView controlMusic;
    /**
     * Non-null while a sound is playing.
     */
    private MediaPlayer mediaPlayer;//播放器
    private AnimationDrawable frameAnimation;
    private String woodenFishJson = "";
    private DtoWoodenFishBean woodenFishBean; // 定时同步数据对象
    private Handler autoTapHandler;  // 自动点击的Handler
    private Handler syncHandler;    // 定时同步数据的Handler
    /**
     * Holds the latest post task so onDestroyView can cancel it; each new post overwrites the
     * reference.
     */
    private AsyncTask<String, Void, DtoMeritResult> postTask;    // 保存异步任务
    private AsyncTask<Void, Void, DtoChantBuddhaDayData> dayDataTask;  // 保存异步任务
    /**
     * Seeded from the server by GetChantBuddhaDataByDatePost and raised locally on each tap.
     */
    private int todayCount = 0; // 当天木鱼总数
    private String floatingWord = "功德+1"; // 统一化飘字
    private int musicState = 0; // 统一化音乐状态 0：开启，1：关闭

    // 更新木鱼图片
    private void updateNianzhuImage() {
        if (nianzhuImg != null) {
            // 获取保存的木鱼样式索引
            int styleIndex = SpUtil.getInt(getContext(), "nianzhu_type", 0);
            int imageId = R.drawable.nianzhu_animal; // 默认木鱼

            switch (styleIndex) {
                case 1:
                    imageId = R.drawable.rosewood_nianzhu_animal;
                    break;
                case 2:
                    imageId = R.drawable.sandalwood_nianzhu_animal;
                    break;
                case 3:
                    imageId = R.drawable.agilawood_nianzhu_animal;
                    break;
                case 4:
                    imageId = R.drawable.puti_niazhu_animal;
                    break;
            }
            nianzhuImg.setImageResource(imageId);
        }
    }

    private void playSound() {
        // 获取当前选择的音效索引
        int soundIndex = SpUtil.getInt(getContext(), "nianzhu_sound", 0);
        int soundResId = R.raw.muyu1; // 其他索引使用的音效

        // Indexes 0–4 pick nianzhu1 to nianzhu5; any other stored index falls back to muyu1.
        switch (soundIndex) {
            case 0:
                soundResId = R.raw.nianzhu1;
                break;
            case 1:
                soundResId = R.raw.nianzhu2;
                break;
            case 2:
                soundResId = R.raw.nianzhu3;
                break;
            case 3:
                soundResId = R.raw.nianzhu4;
                break;
            case 4:
                soundResId = R.raw.nianzhu5;
                break;
        }

        // 播放选定的音效
        if (mediaPlayer == null) {
            // A new player is built only when none exists, so a tap while the previous sound is
            // still playing stays silent. The completion listener releases the player and clears
            // the field so the next tap can play.
            mediaPlayer = MediaPlayer.create(getContext(), soundResId);
            mediaPlayer.setLooping(false); // 不循环播放
            mediaPlayer.start();
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            });
        }
    }

    private void vibrateIfEnabled() {
        // Vibrates only when vibration_nianzhu is 1. The pattern waits 100 ms and then vibrates
        // 400 ms, and -1 means it does not repeat.
        if (SpUtil.getInt(getContext(), "vibration_nianzhu", 0) == 1) {
            Vibrator vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(new long[]{100, 400}, -1);
        }
    }

    /**
     * 处理计数并播放动画
     *
     * @param count 当前单次次数
     */
    private void handleCount(int count) {
        try {
            // Every multiple of 108 takes the milestone branch instead of the frame animation:
            // count 108 or 216 scales the image and posts, while count 109 plays frames.
            if (count % 108 == 0) {
                // Manual taps are blocked until the scale animation ends.
                layout.setClickable(false); // 动画执行，不允许点击
                // 播放动画的代码，开启缩放动画
                ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.2f, 1.0f, 1.2f,
                        nianzhuImg.getWidth() / 2, nianzhuImg.getHeight() / 2);
                scaleAnimation.setDuration(500); // 动画持续时间为500毫秒

                // 设置动画监听器
                scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        layout.setClickable(true); // 动画结束，可以继续点击
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });

                nianzhuImg.startAnimation(scaleAnimation);

                // 请求服务器，PostChantBuddhaForWoodenFish
                woodenFishBean = new DtoWoodenFishBean();
                woodenFishBean.setProvinceId(0);
                woodenFishBean.setCityName("");
                // The props id carries the unsent count; with 108 counted and 0 sent, it is 108.
                woodenFishBean.setPropsId(singleMuyuCount - postedMuyuCount);
                woodenFishBean.setCityId(0);
                woodenFishBean.setProvinceName("");
                woodenFishJson = new Gson().toJson(woodenFishBean);
                // The JSON goes to the background task. postedMuyuCount is then moved up so the
                // sync timer or the hide path does not send the same counts again.
                postTask = new PostChantBuddhaForWoodenFish().executeOnExecutor(
                        Executors.newCachedThreadPool(), woodenFishJson);
                //更新次数
                postedMuyuCount = singleMuyuCount;
            } else {
                //其余每次点击播放一次帧动画
                playFrameAnimation();
            }
        } catch (Exception e) {
            // Any exception here, including a failed cast in playFrameAnimation, goes to ExCatch
            // instead of reaching the caller.
            ExCatch.handle(e);
        }
    }

    /**
     * 开启或关闭定时同步任务
     */
    private void toggleSyncTimer() {
        try {
            if (syncHandler == null) { //没有开启定时任务
                syncHandler = new Handler();
                // Passes run 180 seconds (180 * 1000 ms) apart, the first one included.
                syncHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The runnable posts only when there are unsent counts, and re-posts
                        // itself every pass.
                        if ((singleMuyuCount - postedMuyuCount) > 0) {
                            woodenFishBean = new DtoWoodenFishBean();
                            woodenFishBean.setProvinceId(0);
                            woodenFishBean.setCityName("");
                            woodenFishBean.setPropsId((singleMuyuCount - postedMuyuCount));
                            woodenFishBean.setCityId(0);
                            woodenFishBean.setProvinceName("");
                            woodenFishJson = new Gson().toJson(woodenFishBean);
                            postTask = new PostChantBuddhaForWoodenFish().executeOnExecutor(
                                    Executors.newCachedThreadPool(), woodenFishJson);
                            postedMuyuCount = singleMuyuCount;
                        }
                        syncHandler.postDelayed(this, 180 * 1000);
                    }
                }, 180 * 1000);
            } else {
                // A call while the timer runs stops it. Removing all callbacks with a null token
                // cancels the pending pass.
                syncHandler.removeCallbacksAndMessages(null);
                syncHandler = null;
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    private void initData() {
        // Shows the static session count, which survives view recreation, before the server's
        // daily total arrives.
        singleNianzhuNum.setText(String.format(getString(R.string.single_muyu_num), singleMuyuCount));
        updateNianzhuImage(); //设置木鱼样式

        // A toggle_mode of 0 allows manual taps. Any other value blocks them and leaves counting
        // to the auto timer, which setUserVisibleHint or event 437 starts.
        int toogleMode = SpUtil.getInt(getContext(), "toggle_mode", 0);
        if (toogleMode == 0) { //只能手动
            layout.setClickable(true);
        } else {
            layout.setClickable(false);
        }
        //初始化飘字
        floatingWord = SpUtil.getString(getContext(), "nianzhu_word", "功德+1");
        // 请求接口，GetChantBuddhaDataByDate
        dayDataTask = new GetChantBuddhaDataByDatePost().executeOnExecutor(Executors.newCachedThreadPool());
    }

    private void initView() {
        // 延迟100毫秒后设置音乐图标
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                musicState = SpUtil.getInt(getContext(), "control_music", 0); //每次使用music的时候更新 0：开启，1：关闭
                if (musicState == 0) {
                    controlMusic.setImageResource(R.drawable.open_music_muyu);
                } else {
                    controlMusic.setImageResource(R.drawable.close_music_muyu);
                }
            }
        }, 100);
    }

    /**
     * 切换自动化模式
     */
    private void toggleAutoTap() {
        // The handler doubles as the on/off flag: null means auto mode is off, and a call while it
        // runs stops it.
        if (autoTapHandler == null) { //开启定时任务
            autoTapHandler = new Handler();
            // Each tick, 2000 ms apart, does what a manual tap does: it raises both counts,
            // refreshes the labels, runs handleCount, floats a word, and may play a sound and
            // vibrate.
            autoTapHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    singleMuyuCount++; // 单次次数增加
                    todayCount++; // 当天次数增加
                    // The label fields may be null once unbind has cleared them, so they are
                    // checked before use.
                    if (singleNianzhuNum != null) {
                        singleNianzhuNum.setText(String.format(getString(R.string.single_muyu_num), singleMuyuCount));
                    }
                    if (todayNianzhuNum != null) {
                        todayNianzhuNum.setText(String.format(getString(R.string.today_muyu_num), todayCount));
                    }
                    handleCount(singleMuyuCount);
                    showFloatingWord(); // 飘字

                    musicState = SpUtil.getInt(getContext(), "control_music", 0); //每次使用music的时候更新 0：开启，1：关闭
                    if (musicState == 0) {
                        playSound();
                    }
                    vibrateIfEnabled();
                    autoTapHandler.postDelayed(this, 2000);
                }
            }, 2000);
        } else {
            autoTapHandler.removeCallbacksAndMessages(null);
            autoTapHandler = null;
        }
    }

    private void playFrameAnimation() {
        // Re-applies the stored style first, so the drawable being cast is the current style's.
        // Each style drawable must be an AnimationDrawable for the cast to succeed.
        updateNianzhuImage();
        frameAnimation = (AnimationDrawable) nianzhuImg.getDrawable();
        frameAnimation.start();
    }

    /**
     * 显示飘字动画
     */
    private void showFloatingWord() {
        if (wordAnimalLayout != null) {
            // 创建一个TextView来显示消息
            TextView wordText = new TextView(getContext());
            // Falls back to the default word when the stored word is null or empty.
            if(!TextUtils.isEmpty(floatingWord)) {
                wordText.setText(floatingWord);
            }else {
                wordText.setText("功德+1");
            }
            wordText.setTextSize(18);
            wordText.setGravity(Gravity.CENTER_HORIZONTAL);
            wordText.setTextColor(getResources().getColor(R.color.white));

            // 设置TextView的布局参数，使其位于中间底部
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The word starts at the bottom center of wordAnimalLayout.
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            wordText.setLayoutParams(params);
            wordAnimalLayout.addView(wordText);


            // 创建一个从底部向上的动画
            ObjectAnimator moveAnimator = ObjectAnimator.ofFloat(wordText, "translationY", 0, -100);
            // 创建一个淡出动画
            ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(wordText, "alpha", 1.0f, 0.5f);
            // 将两个动画组合在一起
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(moveAnimator, alphaAnimator);
            animatorSet.setDuration(500); //设置时长
            animatorSet.setInterpolator(new LinearInterpolator()); //线性插值器
            animatorSet.start();

            // 在动画结束后移除TextView
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    wordAnimalLayout.removeView(wordText);
                }
            });
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The view is inflated with no parent, then bound, registered for events and filled by
        // initData, in that order, because initData uses the bound views.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_nianzhu, null);
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        initData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Teardown clears the bound views, drops the event subscription, stops both timers and
        // cancels both tasks. The static counts are left unchanged.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        if (autoTapHandler != null) {
            autoTapHandler.removeCallbacksAndMessages(null);
            autoTapHandler = null;
        }
        if (syncHandler != null) {
            syncHandler.removeCallbacksAndMessages(null);
            syncHandler = null;
        }
        //释放异步
        if (postTask != null) {
            postTask.cancel(true);
            postTask = null;
        }
        if (dayDataTask != null) {
            dayDataTask.cancel(true);
            dayDataTask = null;
        }
    }

    @Subscribe
    public void onEventMainThread(EventBusMessage message) {
        // Event types handled here: 434 re-applies the image style, 80 zeroes both counters and
        // reloads the daily total, 437 switches tap mode, 441 plays a sound if music is on, and
        // 447 reloads the floating word.
        switch (message.getType()) {
            case 434: // 更新木鱼状态
                updateNianzhuImage();
                break;
            case 80: // 次数清零
                singleMuyuCount = 0;
                postedMuyuCount = 0;
                singleNianzhuNum.setText(String.format(getString(R.string.single_muyu_num), singleMuyuCount));
                // 请求接口，GetChantBuddhaDataByDate
                dayDataTask = new GetChantBuddhaDataByDatePost().executeOnExecutor(Executors.newCachedThreadPool());
                break;
            // Manual mode stops the auto timer. Auto mode calls toggleAutoTap only for a logged-in
            // user and otherwise opens the login screen; because that call toggles, a repeat auto
            // message while ticking stops it.
            case 437:
                // 切换点击模式
                int toggleMode = SpUtil.getInt(getContext(), "toggle_mode", 0);
                if (toggleMode == 0) { //手点
                    layout.setClickable(true);
                    if (autoTapHandler != null) {
                        autoTapHandler.removeCallbacksAndMessages(null);
                        autoTapHandler = null;
                    }
                } else { //自动
                    layout.setClickable(false);
                    if (UserInfo.isLogin()) {
                        toggleAutoTap();
                    } else {
                        startActivity(new Intent(getContext(), LoginActivity.class));
                        Toast.makeText(getContext(), getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case 441:
                musicState = SpUtil.getInt(getContext(), "control_music", 0); //每次使用music的时候更新 0：开启，1：关闭
                if (musicState == 0) {
                    playSound();
                }
                break;
            case 447:
                //改变飘字
                floatingWord = SpUtil.getString(getContext(), "nianzhu_word", "功德+1");
                break;
            default:
                break;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) { // 不可见时的代码逻辑
            // Sends the unsent counts as a last post before both counters reset; for example, 130
            // counted and 108 sent posts 22.
            if ((singleMuyuCount - postedMuyuCount) > 0) {
                woodenFishBean = new DtoWoodenFishBean();
                woodenFishBean.setProvinceId(0);
                woodenFishBean.setCityName("");
                woodenFishBean.setPropsId((singleMuyuCount - postedMuyuCount));
                woodenFishBean.setCityId(0);
                woodenFishBean.setProvinceName("");
                woodenFishJson = new Gson().toJson(woodenFishBean);
                postTask = new PostChantBuddhaForWoodenFish().executeOnExecutor(
                        Executors.newCachedThreadPool(), woodenFishJson);
            }
            // Reset after the flush, so the next visible period starts a fresh session.
            singleMuyuCount = 0;
            postedMuyuCount = 0;
            if (autoTapHandler != null) {
                autoTapHandler.removeCallbacksAndMessages(null);
                autoTapHandler = null;
            }
            if (syncHandler != null) {
                syncHandler.removeCallbacksAndMessages(null);
                syncHandler = null;
            }
        } else { // 可见时的代码逻辑
            int toogleMode = SpUtil.getInt(getContext(), "toggle_mode", 0);
            if (toogleMode == 0) { //只能手动
                // Posting defers the label update to a later pass of the main loop, and
                // singleNianzhuNum must still be bound when it runs.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        singleNianzhuNum.setText(String.format(getString(R.string.single_muyu_num), singleMuyuCount));
                    }
                });
            } else { // 自动
                if (UserInfo.isLogin()) {
                    toggleAutoTap(); // 开启自动点击
                } else {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    Toast.makeText(getContext(), getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                }
            }
            // The hide branch nulls syncHandler, so when hide and show alternate, each show starts
            // a fresh timer.
            toggleSyncTimer();
            initView();  //设置音乐图标
        }
    }

    @OnClick({R.id.control_music, R.id.layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout:
                // 判断是否登录
                if (UserInfo.isLogin()) {
                    // The zero-delay post runs the count on a later pass of the main loop. It
                    // raises both counts and runs handleCount before updating the labels, then
                    // floats the word, plays a sound and vibrates.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            singleMuyuCount += 1; //单次修行次数增加
                            todayCount += 1; //当日修行次数增加
                            handleCount(singleMuyuCount);
                            singleNianzhuNum.setText(String.format(getString(R.string.single_muyu_num), singleMuyuCount));
                            todayNianzhuNum.setText(String.format(getString(R.string.today_muyu_num), todayCount));
                            showFloatingWord(); //飘字

                            musicState = SpUtil.getInt(getContext(), "control_music", 0); //0：开启，1：关闭
                            if (musicState == 0) {
                                playSound();
                            }
                            vibrateIfEnabled();
                        }
                    }, 0);
                } else {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    Toast.makeText(getContext(), getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.control_music:
                // Flips control_music between 0 and 1 and shows the icon for the new state. Sound
                // callers read the key each time, so the change applies from the next tap.
                musicState = SpUtil.getInt(getContext(), "control_music", 0); //每次使用music的时候更新 0：开启，1：关闭
                if (musicState == 0) {
                    controlMusic.setImageResource(R.drawable.close_music_muyu);
                    SpUtil.putInt(getContext(), "control_music", 1);
                } else {
                    controlMusic.setImageResource(R.drawable.open_music_muyu);
                    SpUtil.putInt(getContext(), "control_music", 0);
                }
                break;
        }
    }

    /**
     * Fetches the daily record for DateUtil.getCurrentDate(). doInBackground returns null on any
     * exception, and onPostExecute then leaves the label and todayCount unchanged.
     */
    private class GetChantBuddhaDataByDatePost extends AsyncTask<Void, Void, DtoChantBuddhaDayData> {
        @Override
        protected DtoChantBuddhaDayData doInBackground(Void... params) {
            try {
                return (DtoChantBuddhaDayData) new DataHandle(new DtoChantBuddhaDayData()).appCallPost(
                        AppCallPost.GetChantBuddhaDataByDate(DateUtil.getCurrentDate()),
                        new TypeToken<DtoChantBuddhaDayData>() {
                        }.getType()).getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(DtoChantBuddhaDayData dayData) {
            super.onPostExecute(dayData);
            if (dayData != null) {
                try {
                    // The server's curDayTimes replaces todayCount, including any local taps made
                    // before the reply arrived.
                    todayNianzhuNum.setText(String.format(getString(R.string.today_muyu_num), dayData.getCurDayTimes()));
                    todayCount = dayData.getCurDayTimes();
                } catch (Exception e) {
                    ExCatch.handle(e);
                }
            }
        }
    }


    /**
     * Sends the JSON batch in strings[0]. Failures go to ExCatch and yield null, and onPostExecute
     * does nothing with the result.
     */
    private class PostChantBuddhaForWoodenFish extends AsyncTask<String, Void, DtoMeritResult> {
        @Override
        protected DtoMeritResult doInBackground(String... strings) {
            try {
                return (DtoMeritResult) new DataHandle(new DtoMeritResult()).appCallPost(
                        AppCallPost.PostChantBuddhaForNianzhu(strings[0]),
                        new TypeToken<DtoMeritResult>() {
                        }.getType()).getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(DtoMeritResult result) {
            super.onPostExecute(result);

        }
    }
}
