/*
 * A wooden-fish knocking screen: each knock, by a tap on layout or by a 2-second auto timer,
 * raises a session count and a daily count, updates both labels, floats a fading word and can play
 * a sound and vibrate. Knocks collect in the static singleCount while postedCount marks how many
 * were already uploaded, and the difference is sent as JSON by a background task on every 108th
 * knock, from a 3-minute repeating timer and when the fragment becomes hidden. Skin, sound,
 * vibration, knock mode and float word are read from SpUtil preferences, and EventBus messages
 * re-read them while the view exists. setUserVisibleHint drives both timers, starting them on show
 * and flushing, resetting and stopping them on hide.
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
import britenex.buddha.entity.DtoPropsBean;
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

import java.lang.reflect.Type;
import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 功德-木鱼
 */

public class MuYuFragment extends BaseFragment {

    // knocks in the current session, and how many of them were already uploaded
    public static int singleCount;
    /**
     * postedCount stays at or below singleCount, and their difference is the number of knocks
     * still to upload; both are static, so they outlive a recreated view.
     */
    public static int postedCount;

    @Bind(R.id.today_muyu_num)
    TextView todayMuyuNum;
    @Bind(R.id.single_muyu_num)
    TextView singleMuyuNum;
    @Bind(R.id.muyu_img)
    ImageView muyuImg;
    @Bind(R.id.layout)
    LinearLayout layout;
    @Bind(R.id.muyu_tv)
    TextView muyuTv;
    @Bind(R.id.word_animal_layout)
    RelativeLayout wordAnimalLayout;
    @Bind(R.id.control_music)
    ImageView controlMusic;

    private MediaPlayer mediaPlayer;
    /**
     * Keeps the latest upload task so onDestroyView can cancel it.
     */
    private AsyncTask<String, Void, DtoMeritResult> meritTask;
    private AsyncTask<Integer, Void, List<DtoPropsBean>> propsTask;
    private DtoWoodenFishBean woodenFishBean;
    /**
     * Both handlers act as on/off flags for their toggle methods: null means stopped, non-null
     * means a repeating runnable is queued.
     */
    private Handler autoKnockHandler;
    private Handler timedPostHandler;
    private Vibrator vibrator;

    private String woodenFishJson = "";
    /**
     * Starts from the server's daily total, set when GetChantBuddhaDataByDatePost finishes, and
     * then grows by one per local knock.
     */
    private int todayCount = 0;
    private String floatWord = "功德+1";
    /**
     * Mirrors the "control_music" preference: 0 means sound on, any other value means muted.
     */
    private int musicState = 0;



    private AsyncTask<Void, Void, DtoChantBuddhaDayData> chantDataTask;

    private void refreshMuyuImage() {
        // Values 0 to 4 of "muyu_type" pick a skin; any other value keeps the default_muyu
        // drawable set just below.
        int checkedId = SpUtil.getInt(getContext(), "muyu_type", 0);
        int resId = R.drawable.default_muyu;
        switch (checkedId) {
            case 0:
                resId = (R.drawable.default_muyu);
                break;
            case 1:
                resId = (R.drawable.muyu);
                break;
            case 2:
                resId = (R.drawable.ren_muyu);
                break;
            case 3:
                resId = (R.drawable.copper_muyu);
                break;
            case 4:
                resId = (R.drawable.gold_muyu);
                break;
            default:
                break;

        }

        muyuImg.setBackgroundResource(resId);
    }

    private void playMuyuSound() {
        // Values 0 to 4 of "muyu_sound" pick a sample, and any other value keeps muyu1.
        int checkedId = SpUtil.getInt(getContext(), "muyu_sound", 0);
        int resId = R.raw.muyu1;

        switch (checkedId) {
            case 0:
                resId = R.raw.muyu1;
                break;
            case 1:
                resId = R.raw.muyu2;
                break;
            case 2:
                resId = R.raw.muyu3;
                break;
            case 3:
                resId = R.raw.muyu4;
                break;
            case 4:
                resId = R.raw.muyu5;
                break;

        }
        // A player exists only while a sound is playing, so a knock that comes during playback
        // makes no new sound; the completion listener releases it and nulls the field so the next
        // knock creates a fresh one.
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer.create(getContext(), resId);
            mediaPlayer.setLooping(false);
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

    private void playVibration() {
        int vibrateMode = SpUtil.getInt(getContext(), "vibration_muyu", 0);
        // 0 - 无震动 1-有震动
        if (vibrateMode == 1) {
            ((Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE)).vibrate(new long[]{100, 400}, -1);
        }

    }

    private void handleKnock(int pressCount) {
        try {


            // The count passed in is the session count after the increment, so an upload happens
            // on knocks 108, 216 and so on; those knocks get the larger 1.3x pulse instead of the
            // normal press animation.
            if (pressCount % 108 == 0) {
                // Taps are blocked for the 500 ms pulse and restored in onAnimationEnd, so a
                // manual knock cannot overlap the upload step.
                layout.setClickable(false);
                ScaleAnimation animation = new ScaleAnimation(1, 1.3f, 1, 1.3f, muyuImg.getWidth() / 2, muyuImg.getHeight() / 2);
                animation.setDuration(500);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        layout.setClickable(true);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                muyuImg.startAnimation(animation);

                woodenFishBean = new DtoWoodenFishBean();
                woodenFishBean.setProvinceId(0);
                woodenFishBean.setCityName("");
                // The unposted knock count goes into the bean's propsId field; for example, with
                // singleCount 216 and postedCount 108, the bean carries 108.
                woodenFishBean.setPropsId(singleCount - postedCount);
                woodenFishBean.setCityId(0);
                woodenFishBean.setProvinceName("");
                woodenFishJson = new Gson().toJson(woodenFishBean);

                //上传数据
                meritTask = new PostChantBuddhaForWoodenFish().executeOnExecutor(Executors.newCachedThreadPool(), woodenFishJson);
                // Advancing postedCount right away, before the task finishes, keeps the timer and
                // the hide path from sending the same knocks again, even if this upload fails.
                postedCount = singleCount;
            } else {
                playPressAnimation();
            }

        } catch (Exception e) {
            ExCatch.handle(e);
        }


    }

    private void toggleTimedPost() {
        try {


            // The first call starts the repeating upload and the next call stops it, so callers
            // must know the current state before calling.
            if (timedPostHandler == null) {
                timedPostHandler = new Handler();
                timedPostHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        // Runs every 3 * 60 * 1000 = 180000 ms (3 minutes), and uploads only when
                        // there are new knocks.
                        if (singleCount - postedCount > 0) {
                            woodenFishBean = new DtoWoodenFishBean();
                            woodenFishBean.setProvinceId(0);
                            woodenFishBean.setCityName("");
                            woodenFishBean.setPropsId(singleCount - postedCount);
                            woodenFishBean.setCityId(0);
                            woodenFishBean.setProvinceName("");
                            woodenFishJson = new Gson().toJson(woodenFishBean);

                            //上传该数据
                            meritTask = new PostChantBuddhaForWoodenFish().executeOnExecutor(Executors.newCachedThreadPool(), woodenFishJson);
                            postedCount = singleCount;

                        }
                        // The runnable re-queues itself on the same handler, which keeps the cycle
                        // going until removeCallbacksAndMessages clears it.
                        timedPostHandler.postDelayed(this, 3 * 60 * 1000);
                    }
                }, 3 * 60 * 1000);
            } else {
                timedPostHandler.removeCallbacksAndMessages(null);
                timedPostHandler = null;
            }

        } catch (Exception e) {
            ExCatch.handle(e);
        }


    }


    private void initData() {

        try {
            // Shows the static session count at once, so a count kept from an earlier view appears
            // before any new knock.
            singleMuyuNum.setText(String.format(getString(R.string.single_muyu_num), singleCount));
            refreshMuyuImage();
            // knock_mode 0 is manual, so only then can the layout be tapped; in auto mode knocks
            // come from toggleAutoKnock instead.
            if (SpUtil.getInt(getContext(), "knock_mode", 0) == 0) {
                layout.setClickable(true);
            } else {
                layout.setClickable(false);
            }
            floatWord = SpUtil.getString(getContext(), "muyu_word", "功德+1");
            //今日木鱼数量
            chantDataTask = new GetChantBuddhaDataByDatePost().executeOnExecutor(Executors.newCachedThreadPool());

        } catch (Exception e) {
            ExCatch.handle(e);
        }


    }


    private void initView() {
        // The music icon is set 100 ms later on the main thread rather than at once; state 0 means
        // sound on and shows the open icon.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                musicState = SpUtil.getInt(getContext(), "control_music", 0);
                if (musicState == 0) {
                    controlMusic.setImageResource(R.drawable.open_music_muyu);
                } else {
                    controlMusic.setImageResource(R.drawable.close_music_muyu);
                }
            }
        }, 100);

    }

    private void toggleAutoKnock() {
        // Like toggleTimedPost, a call while the timer is running stops it instead of starting a
        // second one.
        if (autoKnockHandler == null) {
            autoKnockHandler = new Handler();
            autoKnockHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    singleCount++;
                    todayCount++;
                    // The null checks skip the label updates once ButterKnife.unbind has cleared
                    // the fields.
                    if (singleMuyuNum != null) {
                        singleMuyuNum.setText(String.format(getString(R.string.single_muyu_num), singleCount));
                    }

                    if (todayMuyuNum != null) {
                        todayMuyuNum.setText(String.format(getString(R.string.today_muyu_num), todayCount));
                    }


                    handleKnock(singleCount);
                    showFloatWord();
                    musicState = SpUtil.getInt(getContext(), "control_music", 0);
                    if (musicState == 0) {
                        playMuyuSound();
                    }
                    playVibration();


                    // Re-posting itself every 2000 ms makes a steady knock rhythm until the
                    // handler's callbacks are removed.
                    autoKnockHandler.postDelayed(this, 2000);
                }
            }, 2000);

        } else {
            autoKnockHandler.removeCallbacksAndMessages(null);
            autoKnockHandler = null;
        }

    }

    private void playPressAnimation() {
        if (muyuImg != null) {
            // The press is a quick 100 ms shrink to 90% around the image centre; with no
            // fill-after set, the image goes back to full size afterwards.
            ScaleAnimation animation = new ScaleAnimation(1, 0.9f, 1, 0.9f, muyuImg.getWidth() / 2, muyuImg.getHeight() / 2);
            animation.setDuration(100);
            muyuImg.startAnimation(animation);
        }

    }

    //浮光
    private void showFloatWord() {
        if (wordAnimalLayout != null) {
            // Each knock adds its own TextView, so quick knocks can show several words at once,
            // each removed when its own animation ends.
            final TextView textView = new TextView(getContext());
            if (!TextUtils.isEmpty(floatWord)) {
                textView.setText(floatWord);
            } else {
                textView.setText("功德+1");
            }
            textView.setTextSize(18);
            textView.setGravity(Gravity.CENTER_HORIZONTAL);
            textView.setTextColor(getResources().getColor(R.color.white));
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            textView.setLayoutParams(params);


            wordAnimalLayout.addView(textView);

            // Over 500 ms the word rises 100 pixels from the bottom of the layout and fades to
            // half opacity, at constant speed.
            ObjectAnimator moveY = ObjectAnimator.ofFloat(textView, "translationY", 0, -100);
            ObjectAnimator translucent = ObjectAnimator.ofFloat(textView, "alpha", 1, 0.5f);
            AnimatorSet set = new AnimatorSet();
            set.playTogether(moveY, translucent);
            set.setDuration(500);
            set.setInterpolator(new LinearInterpolator());
            set.start();
            set.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    wordAnimalLayout.removeView(textView);
                }
            });

        }

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null root means the view gets no layout params from a parent at this
        // point.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_muyu, null);
        ButterKnife.bind(this, view);
        // Paired with EventBus.getDefault().unregister(this) in onDestroyView. Events arrive in onEventMainThread.
        EventBus.getDefault().register(this);
        // initData needs the bound fields, so it must run after ButterKnife.bind.
        initData();
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind every bound field is null, and the handler and task cleanup below stops
        // queued runnables and running fetches from using them.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        if (autoKnockHandler != null) {
            autoKnockHandler.removeCallbacksAndMessages(null);
            autoKnockHandler = null;
        }

        if (timedPostHandler != null) {
            timedPostHandler.removeCallbacksAndMessages(null);
            timedPostHandler = null;
        }
        if (meritTask != null) {
            meritTask.cancel(true);
            meritTask = null;
        }

        if (chantDataTask != null) {
            chantDataTask.cancel(true);
            chantDataTask = null;
        }


    }

    @Subscribe
    public void onEventMainThread(EventBusMessage eventBus) {

        switch (eventBus.getType()) {
            case 433: // style changed
                refreshMuyuImage();
                break;

            case 80: // clear count
                // Both counters reset together, so the difference stays zero and nothing of the
                // cleared session is uploaded later.
                singleCount = 0;
                postedCount = 0;
                singleMuyuNum.setText(String.format(getString(R.string.single_muyu_num), singleCount));
                //今日木鱼数量
                chantDataTask = new GetChantBuddhaDataByDatePost().executeOnExecutor(Executors.newCachedThreadPool());
                break;

            case 435: // knock mode changed

                if (SpUtil.getInt(getContext(), "knock_mode", 0) == 0) {  //手动
                    layout.setClickable(true);
                    // Switching to manual stops any auto-knock timer directly rather than through
                    // the toggle.
                    if (autoKnockHandler != null) {
                        autoKnockHandler.removeCallbacksAndMessages(null);
                        autoKnockHandler = null;
                    }
                } else {  //自动
                    layout.setClickable(false);
                    if (UserInfo.isLogin()) {
                        // toggleAutoKnock starts the timer only when autoKnockHandler is null; if
                        // auto knocking is already running, this call stops it.
                        toggleAutoKnock();
                    } else {
                        // If the user is not logged in, auto mode is still set and taps stay
                        // blocked, but no timer runs; the login screen opens instead.
                        Intent intent = new Intent(getContext(), LoginActivity.class);
                        startActivity(intent);
                        Toast.makeText(getContext(), getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                    }


                }
                break;

            case 440: // sound changed
                musicState = SpUtil.getInt(getContext(), "control_music", 0);
                if (musicState == 0) {
                    // Plays one sample so the newly chosen sound is heard, unless sound is muted.
                    playMuyuSound();
                }

                break;

            case 446: // float word changed
                // Falls back to the same default word when the preference is unset.
                floatWord = SpUtil.getString(getContext(), "muyu_word", "功德+1");
                break;
            default:

                break;


        }

    }






    @OnClick({R.id.layout, R.id.control_music})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout:
                if (UserInfo.isLogin()) {
                    // Posting with zero delay runs the knock on a later pass of the main loop
                    // instead of inside the click callback.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            singleCount++;
                            todayCount++;
                            // Here handleKnock runs before the labels change, while the auto timer
                            // updates the labels first; either way both use the new counts.
                            handleKnock(singleCount);

                            singleMuyuNum.setText(String.format(getString(R.string.single_muyu_num), singleCount));
                            todayMuyuNum.setText(String.format(getString(R.string.today_muyu_num), todayCount));

                            showFloatWord();

                            musicState = SpUtil.getInt(getContext(), "control_music", 0);
                            if (musicState == 0) {
                                playMuyuSound();
                            }
                            playVibration();
                        }
                    }, 0);


                } else {
                    Intent intent = new Intent(getContext(), LoginActivity.class);
                    startActivity(intent);
                    Toast.makeText(getContext(), getString(R.string.no_login), Toast.LENGTH_SHORT).show();

                }
                break;

            case R.id.control_music:
                // Clicking flips the stored flag between 0 and 1 and shows the icon for the new
                // state: from 0 (on) it stores 1 and shows the closed icon.
                musicState = SpUtil.getInt(getContext(), "control_music", 0);
                if (musicState == 0) {
                    controlMusic.setImageResource(R.drawable.close_music_muyu);
                    SpUtil.putInt(getContext(), "control_music", 1);
                } else {
                    controlMusic.setImageResource(R.drawable.open_music_muyu);
                    SpUtil.putInt(getContext(), "control_music", 0);
                }
                break;

            default:
                break;

        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // On hide, any unposted knocks are sent, then both counters go to zero and both timers
        // stop, so the next show starts a fresh session.
        if (!isVisibleToUser) {
            if (singleCount - postedCount > 0) {
                woodenFishBean = new DtoWoodenFishBean();
                woodenFishBean.setProvinceId(0);
                woodenFishBean.setCityName("");
                woodenFishBean.setPropsId(singleCount - postedCount);
                woodenFishBean.setCityId(0);
                woodenFishBean.setProvinceName("");
                woodenFishJson = new Gson().toJson(woodenFishBean);

                //上传数据
                meritTask = new PostChantBuddhaForWoodenFish().executeOnExecutor(Executors.newCachedThreadPool(), woodenFishJson);
            }

            singleCount = 0;
            postedCount = 0;
            if (autoKnockHandler != null) {
                autoKnockHandler.removeCallbacksAndMessages(null);
                autoKnockHandler = null;
            }

            if (timedPostHandler != null) {
                timedPostHandler.removeCallbacksAndMessages(null);
                timedPostHandler = null;
            }


        } else {
            // In auto mode the knock timer starts only for a logged-in user; otherwise the login
            // screen opens.
            if (SpUtil.getInt(getContext(), "knock_mode", 0) != 0) {


                if (UserInfo.isLogin()) {
                    toggleAutoKnock();
                } else {
                    Intent intent = new Intent(getContext(), LoginActivity.class);
                    startActivity(intent);
                    Toast.makeText(getContext(), getString(R.string.no_login), Toast.LENGTH_SHORT).show();

                }

            }else{
                // In manual mode the session label is refreshed on a later main-loop pass to show
                // the count as it is now.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        singleMuyuNum.setText(String.format(getString(R.string.single_muyu_num), singleCount));
                    }
                });

            }


            // The hide branch nulls timedPostHandler, so after a hide this call starts the
            // 3-minute upload timer rather than stopping it.
            toggleTimedPost();
            initView();


        }
    }

    /**
     * Uploads one JSON-encoded DtoWoodenFishBean. Any exception goes to ExCatch.handle and the task
     * yields null. The result is not used.
     */
    private class PostChantBuddhaForWoodenFish extends AsyncTask<String, Void, DtoMeritResult> {

        @Override
        protected DtoMeritResult doInBackground(String... params) {
            try {
                DataHandle<DtoMeritResult> dataHandle = new DataHandle<>(new DtoMeritResult());
                // The single argument is the JSON built by the caller from a DtoWoodenFishBean.
                AppCallPost appCallPost = AppCallPost.PostChantBuddhaForWoodenFish(params[0]);
                Type type = new TypeToken<DtoMeritResult>() {
                }.getType();
                // The TypeToken keeps the generic type at runtime, so DataHandle can turn the
                // response into a DtoMeritResult.
                dataHandle = dataHandle.appCallPost(appCallPost, type);
                return dataHandle.getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(DtoMeritResult dtoMeritResult) {
            super.onPostExecute(dtoMeritResult);

        }
    }

    /**
     * Fetches today's knock total for the date returned by DateUtil.getCurrentDate().
     */
    private class GetChantBuddhaDataByDatePost extends AsyncTask<Void, Void, DtoChantBuddhaDayData> {

        @Override
        protected DtoChantBuddhaDayData doInBackground(Void... params) {
            try {
                DataHandle<DtoChantBuddhaDayData> dataHandle2 = new DataHandle<>(new DtoChantBuddhaDayData());
                // The request is keyed by the current date as formatted by DateUtil, so the total
                // is for that day only.
                AppCallPost appCallPost = AppCallPost.GetMuYuChantBuddhaDataByDate(DateUtil.getCurrentDate());
                Type type = new TypeToken<DtoChantBuddhaDayData>() {
                }.getType();
                dataHandle2 = dataHandle2.appCallPost(appCallPost, type);
                return dataHandle2.getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
            }

            return null;
        }

        @Override
        protected void onPostExecute(DtoChantBuddhaDayData dtoChantBuddhaDayData) {
            super.onPostExecute(dtoChantBuddhaDayData);
            // onPostExecute runs on the main thread; a null result, from failure or cancellation,
            // changes nothing.
            if (dtoChantBuddhaDayData != null) {
                try {
                    // The server total replaces todayCount, and any exception, such as one from a
                    // view field cleared by unbind, goes to ExCatch.handle.
                    todayMuyuNum.setText(String.format(getString(R.string.today_muyu_num), dtoChantBuddhaDayData.getCurDayTimes()));
                    todayCount = dtoChantBuddhaDayData.getCurDayTimes();
                } catch (Exception e) {
                    ExCatch.handle(e);
                }
            }
        }
    }


}
