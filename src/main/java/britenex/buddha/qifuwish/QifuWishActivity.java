/*
 * Runs a wish-release screen. On start it applies a stored music setting, schedules repeating
 * fireworks and fetches up to 20 wishes in the background. It then floats them one at a time
 * through twenty fixed slots that rise, drift sideways, shrink and hide. The shared wishes list
 * ties this together: the fetch task fills it, the carousel walks it by wishIndex, and the slot,
 * dialog and heart handlers read and change its entries by position. Three parallel switches
 * (showWishAt, updateBlessIcon, onClickedView) map each index to its views and must agree.
 */
package britenex.buddha.qifuwish;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import britenex.buddha.R;
import britenex.buddha.activity.CommonHtmlActivity;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.constant.HttpConstant;
import britenex.buddha.entity.DtoWish;
import britenex.buddha.entity.DtoWishCountBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gongxiu.sendgift.view.GlideCircleTransform;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.utils.Common;
import britenex.buddha.utils.SpUtil;
import britenex.buddha.utils.Utils;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import pl.droidsonroids.gif.GifImageView;

/**
 * Every view field below is injected by ButterKnife.bind in onCreate and stays null until then.
 * Methods that touch views must therefore run after that call. The asynchronous task classes and
 * handlers all report back on the main thread, so the wishes list and the views are only changed
 * from there.
 */
public class QifuWishActivity extends BaseActivity {

    /**
     * Title bar views. initView hides the two image buttons, the second title and the divider. It
     * turns title_text1 into a white instructions link that opens a help page.
     */
    @Bind(R.id.title_back)
    ImageView titleBack;
    @Bind(R.id.title_name)
    TextView titleName;
    @Bind(R.id.title_text1)
    TextView titleText1;
    @Bind(R.id.title_img1)
    ImageView titleImg1;
    @Bind(R.id.title_img2)
    ImageView titleImg2;
    @Bind(R.id.title_name_1)
    TextView titleName1;
    @Bind(R.id.title_view)
    View titleView;
    @Bind(R.id.app_title_layout)
    RelativeLayout appTitleLayout;
    @Bind(R.id.top_layout)
    LinearLayout topLayout;
    @Bind(R.id.countdown)
    TextView countdown;
    @Bind(R.id.qifu_music_layout)
    RelativeLayout qifuMusicLayout;
    @Bind(R.id.qifu_wish_layout)
    RelativeLayout qifuWishLayout;
    @Bind(R.id.qifu_num)
    TextView qifuNum;
    @Bind(R.id.qifu_wish_img)
    ImageView qifuWishImg;
    @Bind(R.id.wish_btn)
    TextView wishBtn;
    @Bind(R.id.qifu_music_img)
    ImageView qifuMusicImg;
    /**
     * Twenty floating wish slots. The number in a field name is not the wish index it shows.
     * showWishAt maps index 0 to layout1, 1 to layout6, 2 to layout3, 4 to layout9, 13 to layout20
     * and so on. onClickedView uses the same mapping in reverse, so moving a slot to another index
     * means editing both switches.
     */
    @Bind(R.id.right_light_layout1)
    RelativeLayout rightLightLayout1;
    @Bind(R.id.right_light_layout6)
    RelativeLayout rightLightLayout6;
    @Bind(R.id.right_light_layout3)
    RelativeLayout rightLightLayout3;
    @Bind(R.id.right_light_layout4)
    RelativeLayout rightLightLayout4;
    @Bind(R.id.right_light_layout11)
    RelativeLayout rightLightLayout11;
    @Bind(R.id.right_light_layout2)
    RelativeLayout rightLightLayout2;
    @Bind(R.id.right_light_layout7)
    RelativeLayout rightLightLayout7;
    @Bind(R.id.right_light_layout8)
    RelativeLayout rightLightLayout8;
    @Bind(R.id.right_light_layout5)
    RelativeLayout rightLightLayout5;
    @Bind(R.id.right_light_layout10)
    RelativeLayout rightLightLayout10;
    @Bind(R.id.right_light_layout17)
    RelativeLayout rightLightLayout17;
    @Bind(R.id.right_light_layout12)
    RelativeLayout rightLightLayout12;
    @Bind(R.id.right_light_layout13)
    RelativeLayout rightLightLayout13;
    @Bind(R.id.right_light_layout20)
    RelativeLayout rightLightLayout20;
    @Bind(R.id.right_light_layout15)
    RelativeLayout rightLightLayout15;
    @Bind(R.id.right_light_layout16)
    RelativeLayout rightLightLayout16;
    @Bind(R.id.right_light_layout9)
    RelativeLayout rightLightLayout9;
    @Bind(R.id.right_light_layout18)
    RelativeLayout rightLightLayout18;
    @Bind(R.id.right_light_layout19)
    RelativeLayout rightLightLayout19;
    @Bind(R.id.right_light_layout14)
    RelativeLayout rightLightLayout14;
    /**
     * Avatar and text views inside the slots. The number matches the slot layout number, not the
     * wish index: imgBg6 and userName6 sit in rightLightLayout6, which shows wish index 1.
     */
    @Bind(R.id.img_bg1)
    ImageView imgBg1;
    @Bind(R.id.user_name1)
    TextView userName1;
    @Bind(R.id.img_bg10)
    ImageView imgBg10;
    @Bind(R.id.user_name10)
    TextView userName10;
    @Bind(R.id.img_bg11)
    ImageView imgBg11;
    @Bind(R.id.user_name11)
    TextView userName11;
    @Bind(R.id.img_bg12)
    ImageView imgBg12;
    @Bind(R.id.user_name12)
    TextView userName12;
    @Bind(R.id.img_bg13)
    ImageView imgBg13;
    @Bind(R.id.user_name13)
    TextView userName13;
    @Bind(R.id.img_bg14)
    ImageView imgBg14;
    @Bind(R.id.user_name14)
    TextView userName14;
    @Bind(R.id.img_bg15)
    ImageView imgBg15;
    @Bind(R.id.user_name15)
    TextView userName15;
    @Bind(R.id.img_bg16)
    ImageView imgBg16;
    @Bind(R.id.user_name16)
    TextView userName16;
    @Bind(R.id.img_bg17)
    ImageView imgBg17;
    @Bind(R.id.user_name17)
    TextView userName17;
    @Bind(R.id.img_bg18)
    ImageView imgBg18;
    @Bind(R.id.user_name18)
    TextView userName18;
    @Bind(R.id.img_bg19)
    ImageView imgBg19;
    @Bind(R.id.user_name19)
    TextView userName19;
    @Bind(R.id.img_bg2)
    ImageView imgBg2;
    @Bind(R.id.user_name2)
    TextView userName2;
    @Bind(R.id.img_bg20)
    ImageView imgBg20;
    @Bind(R.id.user_name20)
    TextView userName20;
    @Bind(R.id.img_bg3)
    ImageView imgBg3;
    @Bind(R.id.user_name3)
    TextView userName3;
    @Bind(R.id.img_bg4)
    ImageView imgBg4;
    @Bind(R.id.user_name4)
    TextView userName4;
    @Bind(R.id.img_bg5)
    ImageView imgBg5;
    @Bind(R.id.user_name5)
    TextView userName5;
    @Bind(R.id.img_bg6)
    ImageView imgBg6;
    @Bind(R.id.user_name6)
    TextView userName6;
    @Bind(R.id.img_bg7)
    ImageView imgBg7;
    @Bind(R.id.user_name7)
    TextView userName7;
    @Bind(R.id.img_bg8)
    ImageView imgBg8;
    @Bind(R.id.user_name8)
    TextView userName8;
    @Bind(R.id.img_bg9)
    ImageView imgBg9;
    @Bind(R.id.user_name9)
    TextView userName9;
    /**
     * Five fireworks GIF views. playFireworks shows a random subset of them for two seconds at a
     * time.
     */
    @Bind(R.id.fireworks1)
    GifImageView fireworks1;
    @Bind(R.id.fireworks2)
    GifImageView fireworks2;
    @Bind(R.id.fireworks3)
    GifImageView fireworks3;
    @Bind(R.id.fireworks4)
    GifImageView fireworks4;
    @Bind(R.id.fireworks5)
    GifImageView fireworks5;
    /**
     * Heart icons, one per slot, numbered like the slot layouts. updateBlessIcon sets each one
     * filled or empty from the isBless value of the wish at the mapped index, for example zan6 for
     * index 1 and zan20 for index 13.
     */
    @Bind(R.id.zan10)
    ImageView zan10;
    @Bind(R.id.zan11)
    ImageView zan11;
    @Bind(R.id.zan12)
    ImageView zan12;
    @Bind(R.id.zan13)
    ImageView zan13;
    @Bind(R.id.zan14)
    ImageView zan14;
    @Bind(R.id.zan15)
    ImageView zan15;
    @Bind(R.id.zan16)
    ImageView zan16;
    @Bind(R.id.zan17)
    ImageView zan17;
    @Bind(R.id.zan18)
    ImageView zan18;
    @Bind(R.id.zan19)
    ImageView zan19;
    @Bind(R.id.zan20)
    ImageView zan20;
    @Bind(R.id.zan1)
    ImageView zan1;
    @Bind(R.id.zan2)
    ImageView zan2;
    @Bind(R.id.zan3)
    ImageView zan3;
    @Bind(R.id.zan4)
    ImageView zan4;
    @Bind(R.id.zan5)
    ImageView zan5;
    @Bind(R.id.zan6)
    ImageView zan6;
    @Bind(R.id.zan7)
    ImageView zan7;
    @Bind(R.id.zan8)
    ImageView zan8;
    @Bind(R.id.zan9)
    ImageView zan9;
    /**
     * Full-screen heart shown briefly after a slot heart is tapped. Its background must be an
     * AnimationDrawable, because playBlessHeartAnimation casts it to one.
     */
    @Bind(R.id.wish_heart_img)
    ImageView wishHeartImg;
    /**
     * Spacer whose height initView sets to the status bar height.
     */
    @Bind(R.id.status_bar_fix)
    View mStartBarView;
    /**
     * Created once in initData from a raw resource and stopped and released in onDestroy. The
     * music click handler checks it for null before use.
     */
    private MediaPlayer musicPlayer;
    /**
     * Mirrors the stored wish_music preference. The music handler re-reads the preference on every
     * tap instead of relying on this copy.
     */
    private boolean musicOn;
    /**
     * Task handles are kept only so onDestroy can cancel them. Each new request overwrites the
     * previous handle, so only the latest task of each kind is cancelled.
     */
    private AsyncTask<Object, Void, Integer> postQiYuanTask;
    private AsyncTask<Integer, Void, DtoWishCountBean> listLastTask;
    /**
     * Wishes from the last successful fetch, in display order. List position is the wish index
     * used by the carousel, the slot switches and the heart switches. It is cleared and refilled
     * in place on each successful fetch.
     */
    private List<DtoWish> wishes = new ArrayList<>();
    // 1为公开，0为私有
    private int publicFlag = 1;
    // 当前显示是愿望
    private int wishIndex = 0;
    // 轮播展示
    private Handler carouselHandler = new Handler();
    private AsyncTask<Object, Void, Integer> postBlessTask;
    /**
     * Drives the repeating fireworks. It is created in initData and cleared in onDestroy.
     */
    private Handler refreshHandler;
    /**
     * Self-reposting carousel step running on carouselHandler. A new one is built after each
     * successful fetch; the previous one is removed first after a posted wish.
     */
    private Runnable carouselRunnable;

    /**
     * Order matters here. The status bar bit is changed first, then the layout is set so
     * ButterKnife can find the bound ids. initView styles those views before initData starts the
     * music, the timers and the first fetch that use them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // On Android 6.0 and later, only the light-status-bar bit is cleared, so the status
            // bar uses light icons to match the white title text. Every other system UI bit
            // already set is kept by the mask.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                View decorView = getWindow().getDecorView();
                int option = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                int vis = decorView.getSystemUiVisibility();
                option = vis & ~option;//将这一位清除
                decorView.setSystemUiVisibility(option);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        setContentView(R.layout.activity_qifu_wish, false);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    /**
     * Starts the live parts of the screen in order: music according to the stored preference, the
     * fireworks timer, and the first fetch of up to 20 wishes.
     */
    private void initData() {
        // Defaults to off, so on a first visit no music plays until the music button is tapped.
        musicOn = SpUtil.getBoolean(
                this, "wish_music", false);
        // The player is created even when music is off, so a later tap on the music row can start
        // it without creating it again.
        musicPlayer = MediaPlayer.create(this, R.raw.tongnian);
        if (musicOn) {
            musicPlayer.setLooping(true);
            musicPlayer.start();
            qifuMusicImg.setImageResource(R.drawable.qifu_wish_open_music_icon);
        } else {
            qifuMusicImg.setImageResource(R.drawable.qifu_wish_close_music_icon);
        }
        refreshHandler = new Handler();
        // The first fireworks burst comes after 5 s. The runnable then reposts itself every 10 s
        // (1000 * 10 ms), so bursts land at 5 s, 15 s, 25 s and so on until onDestroy clears
        // refreshHandler.
        refreshHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                playFireworks();
                refreshHandler.postDelayed(this, 1000 * 10);
            }
        }, 5000);
        // Requests 20 wishes. The count matches the twenty slots that showWishAt and
        // updateBlessIcon can address; indexes above 19 would have no slot.
        listLastTask = new ListLastQiYuan().executeOnExecutor(Executors.newCachedThreadPool(), 20);
    }

    /**
     * Turns the shared title bar into a transparent overlay: white back arrow, white title and a
     * white instructions text on the right, with the other title controls hidden.
     */
    private void initView() {
        titleImg1.setVisibility(View.GONE);
        titleImg2.setVisibility(View.GONE);
        titleName1.setVisibility(View.GONE);
        titleText1.setVisibility(View.VISIBLE);
        titleView.setVisibility(View.GONE);
        titleName.setText(getString(R.string.qifu_wish));
        titleText1.setText(getString(R.string.instructions));

        appTitleLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent1));
        titleText1.setTextSize(15);
        titleText1.setTextColor(Color.parseColor("#FFFFFF"));
        titleBack.setImageResource(R.drawable.return_white);
        titleName.setTextColor(Color.parseColor("#FFFFFF"));

        // The spacer takes the full width and exactly the status bar height, keeping the title bar
        // below the status bar.
        mStartBarView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, Common.getStatusBarHeight(this)));

    }


    /**
     * Posts a new wish in the background. Parameters by position: [0] is the wish text as a String
     * and [1] is the public flag as an Integer (1 public, 0 private). Passing other types makes
     * the casts throw, which lands in the catch and yields 0.
     */
    private class PostQiYuan extends AsyncTask<Object, Void, Integer> {

        @Override
        protected Integer doInBackground(Object... contentType) {
            try {
                // Returns the server's integer result. Any exception is handed to ExCatch and the
                // task reports 0, which onPostExecute treats as failure.
                return new DataHandle<Integer>(0).appCallPost(
                        AppCallPost.PostQiYuan((String) contentType[0], (Integer) contentType[1]),
                        new TypeToken<Integer>() {
                        }.getType()).getResult().intValue();
            } catch (Exception ex) {
                ExCatch.handle(ex);
            }
            return 0;
        }

        @Override
        protected void onPostExecute(Integer res) {
            super.onPostExecute(res);
            try {
                // Only a positive result counts as success. A 0 from the error path or any
                // negative value shows the failure toast instead.
                if (res > 0) {
                    Toast.makeText(QifuWishActivity.this, "祈愿成功", Toast.LENGTH_SHORT).show();
                    // Stops the running carousel before refetching, so the old runnable does not
                    // keep stepping next to the new one that the fetch will build.
                    if (carouselHandler != null) {
                        carouselHandler.removeCallbacksAndMessages(null);
                    }
                    // Refetches 20 wishes so the posted wish can appear. wishIndex is not reset,
                    // so the new carousel continues from the old position and wraps to 0 if that
                    // is past the end of the new list.
                    listLastTask = new ListLastQiYuan().executeOnExecutor(Executors.newCachedThreadPool(), 20);
                } else {
                    Toast.makeText(QifuWishActivity.this, "祈愿失败", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception ex) {
                ExCatch.handle(ex);
            }
        }
    }


    /**
     * Fetches wishes in the background; number[0] is the requested count. On any exception
     * doInBackground returns null, and onPostExecute then does nothing, leaving the current list,
     * count label and carousel as they were.
     */
    private class ListLastQiYuan extends AsyncTask<Integer, Void, DtoWishCountBean> {

        @Override
        protected DtoWishCountBean doInBackground(Integer... number) {
            try {
                return new DataHandle<DtoWishCountBean>(new DtoWishCountBean()).appCallPost(
                        AppCallPost.ListLastQiYuan(number[0]),
                        new TypeToken<DtoWishCountBean>() {
                        }.getType()).getResult();
            } catch (Exception ex) {
                ExCatch.handle(ex);
            }
            return null;
        }

        @Override
        @SuppressLint("SetTextI18n")
        protected void onPostExecute(DtoWishCountBean res) {
            super.onPostExecute(res);
            if (res != null) {
                try {
                    // Cleared and refilled in place rather than replaced, so the carousel runnable
                    // and click handlers, which read the field, always see the latest data.
                    wishes.clear();
                    // Shows the total count followed by a fixed suffix; a count of 128 reads as
                    // 128 followed by that suffix.
                    qifuNum.setText(res.getCount() + "人已放");
                    wishes.addAll(res.getData());
                    // Sets each slot heart from the fresh data. The loop stays within the list,
                    // and indexes above 19 match no case in updateBlessIcon and change nothing.
                    for (int i = 0; i < wishes.size(); i++) {
                        updateBlessIcon(i);
                    }
                    // With an empty list no carousel is built, so no slot floats until a later
                    // fetch returns data.
                    if (wishes.size() > 0) {
                        carouselRunnable = new Runnable() {
                            @Override
                            public void run() {
                                // Wraps to the start once past the end. This also covers a list
                                // that shrank between fetches while wishIndex kept its old value,
                                // for example index 15 after a refetch of 10 wishes restarts at 0.
                                if (wishIndex > wishes.size() - 1) {
                                    wishIndex = 0;
                                }
                                showWishAt(wishes.get(wishIndex), wishIndex);
                                // Spreads one round over about 12 s for one to three wishes
                                // (12000, 6000 or 4000 ms each) and uses 3000 ms per wish beyond
                                // that, so 20 wishes take 60 s per round. A float lasts 10 s, so
                                // with four or more wishes up to four slots drift at once.
                                if (wishes.size() == 1) {
                                    carouselHandler.postDelayed(this, 12000);
                                } else if (wishes.size() == 2) {
                                    carouselHandler.postDelayed(this, 6000);
                                } else if (wishes.size() == 3) {
                                    carouselHandler.postDelayed(this, 4000);
                                } else {
                                    carouselHandler.postDelayed(this, 3000);
                                }
                                // Incremented after the next step is scheduled, so that step shows
                                // the following index or wraps.
                                wishIndex++;
                            }
                        };
                        // Delay 0 shows the first wish on the next pass of the main thread's
                        // message loop, right after this callback returns.
                        carouselHandler.postDelayed(carouselRunnable,
                                0);
                    }
                } catch (Exception ex) {
                    ExCatch.handle(ex);
                }
            }
        }
    }

    // 漂浮效果动画
    private void animateWishFloat(DtoWish wish, RelativeLayout rightLightLayout,
                                  ImageView bg, TextView userNameText, int wishIndex) {
        // Puts the wish's avatar, cropped to a circle, into the slot, and puts the wish contents,
        // not the author name, into the slot's text view. The detail dialog is where the author
        // name appears.
        ImageLoadingManage.loadWithTransform(QifuWishActivity.this, wish.getFaceImageCode(),
                bg, new GlideCircleTransform(QifuWishActivity.this));
        userNameText.setText(wish.getContents());
        ObjectAnimator animator1;
        // 根据索引决定水平漂移方向
        if (wishIndex == 0 || wishIndex == 2 || wishIndex == 3 || wishIndex == 5
                || wishIndex == 8 || wishIndex == 11 || wishIndex == 12
                || wishIndex == 14 || wishIndex == 16 || wishIndex == 19) {
            // Indexes 0, 2, 3, 5, 8, 11, 12, 14, 16 and 19 drift 600 px to the right; the other
            // ten drift 600 px to the left. For example, index 1, shown in layout6, moves left.
            animator1 = ObjectAnimator.ofFloat(rightLightLayout,
                    "translationX", 0, 600);
        } else {
            animator1 = ObjectAnimator.ofFloat(rightLightLayout,
                    "translationX", 0, -600);
        }
        //y轴平移动画
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(rightLightLayout,
                "translationY", 0, -2000);
        //x轴缩放
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(rightLightLayout, "scaleX", 1f, 0.5f);
        //y轴缩放
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(rightLightLayout, "scaleY", 1f, 0.5f);
        // All four animators run together for 10 s at constant speed. The slot rises 2000 px while
        // drifting 600 px sideways and shrinking to half size. Each animator has an explicit start
        // value (offset 0, scale 1), so rerunning on the same slot first snaps it back to its rest
        // position.
        final AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animator1, animator2, animatorX, animatorY);
        animatorSet.setDuration(10000);
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.start();
        // When the float ends the slot is set to GONE, and showWishAt makes it visible again
        // before its next run. A GONE view takes no taps, so a slot's detail dialog is only
        // reachable while it floats.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                rightLightLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Maps a wish index to its slot, makes the slot visible and starts its float. Indexes outside
     * 0 to 19 match no case and show nothing. The same index also picks the drift direction inside
     * animateWishFloat.
     */
    private void showWishAt(DtoWish wish, int wishIndex) {
        switch (wishIndex) {
            case 0:
                rightLightLayout1.setVisibility(View.VISIBLE);
                animateWishFloat(wish, rightLightLayout1, imgBg1, userName1, 0);
                break;
            case 1:
                rightLightLayout6.setVisibility(View.VISIBLE);
                animateWishFloat(wish, rightLightLayout6, imgBg6, userName6, 1);
                break;
            case 2:
                rightLightLayout3.setVisibility(View.VISIBLE);
                animateWishFloat(wish, rightLightLayout3, imgBg3, userName3, 2);
                break;
            case 3:
                rightLightLayout4.setVisibility(View.VISIBLE);
                animateWishFloat(wish, rightLightLayout4, imgBg4, userName4, 3);
                break;
            case 4:
                rightLightLayout9.setVisibility(View.VISIBLE);
                animateWishFloat(wish, rightLightLayout9, imgBg9, userName9, 4);
                break;
            case 5:
                rightLightLayout2.setVisibility(View.VISIBLE);
                animateWishFloat(wish, rightLightLayout2, imgBg2, userName2, 5);
                break;
            case 6:
                rightLightLayout7.setVisibility(View.VISIBLE);
                animateWishFloat(wish, rightLightLayout7, imgBg7, userName7, 6);
                break;
            case 7:
                rightLightLayout8.setVisibility(View.VISIBLE);
                animateWishFloat(wish, rightLightLayout8, imgBg8, userName8, 7);
                break;
            case 8:
                rightLightLayout5.setVisibility(View.VISIBLE);
                animateWishFloat(wish, rightLightLayout5, imgBg5, userName5, 8);
                break;
            case 9:
                rightLightLayout10.setVisibility(View.VISIBLE);
                animateWishFloat(wish, rightLightLayout10, imgBg10, userName10, 9);
                break;
            case 10:
                rightLightLayout17.setVisibility(View.VISIBLE);
                animateWishFloat(wish, rightLightLayout17, imgBg17, userName17, 10);
                break;
            case 11:
                rightLightLayout12.setVisibility(View.VISIBLE);
                animateWishFloat(wish, rightLightLayout12, imgBg12, userName12, 11);
                break;
            case 12:
                rightLightLayout13.setVisibility(View.VISIBLE);
                animateWishFloat(wish, rightLightLayout13, imgBg13, userName13, 12);
                break;
            case 13:
                rightLightLayout20.setVisibility(View.VISIBLE);
                animateWishFloat(wish, rightLightLayout20, imgBg20, userName20, 13);
                break;
            case 14:
                rightLightLayout15.setVisibility(View.VISIBLE);
                animateWishFloat(wish, rightLightLayout15, imgBg15, userName15, 14);
                break;
            case 15:
                rightLightLayout16.setVisibility(View.VISIBLE);
                animateWishFloat(wish, rightLightLayout16, imgBg16, userName16, 15);
                break;
            case 16:
                rightLightLayout11.setVisibility(View.VISIBLE);
                animateWishFloat(wish, rightLightLayout11, imgBg11, userName11, 16);
                break;
            case 17:
                rightLightLayout18.setVisibility(View.VISIBLE);
                animateWishFloat(wish, rightLightLayout18, imgBg18, userName18, 17);
                break;
            case 18:
                rightLightLayout19.setVisibility(View.VISIBLE);
                animateWishFloat(wish, rightLightLayout19, imgBg19, userName19, 18);
                break;
            case 19:
                rightLightLayout14.setVisibility(View.VISIBLE);
                animateWishFloat(wish, rightLightLayout14, imgBg14, userName14, 19);
                break;
        }
    }

    /**
     * Shares state through fields: publicFlag is reset here, changed by the two choice rows and
     * read by submit when it launches PostQiYuan. The result then arrives in
     * PostQiYuan.onPostExecute.
     */
    private void showPostWishDialog() {
        // Every call builds a new dialog. Public is preselected.
        Dialog dialog = new Dialog(this, R.style.Dialog);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_qifu_wish, null);
        dialog.setContentView(dialogView);
        ImageView deleteImg = dialogView.findViewById(R.id.delete_img);
        EditText qifuContent = dialogView.findViewById(R.id.qifu_content);
        LinearLayout publicLayout = dialogView.findViewById(R.id.qifu_public_layout);
        ImageView publicImg = dialogView.findViewById(R.id.qifu_public_img);
        LinearLayout privateLayout = dialogView.findViewById(R.id.qifu_private_layout);
        ImageView privateImg = dialogView.findViewById(R.id.qifu_private_img);
        TextView submit = dialogView.findViewById(R.id.submit);
        publicImg.setSelected(true);
        publicFlag = 1;
        Window dialogWindow = dialog.getWindow();
        DisplayMetrics d = new DisplayMetrics();
        QifuWishActivity.this.getWindowManager()
                .getDefaultDisplay().getMetrics(d);
        // The dialog is widened to the full screen width; the factor 1 keeps all of it. If the
        // dialog has no window, it keeps the width from its style.
        int width = (int) (d.widthPixels * 1);
        if (dialogWindow != null) {
            WindowManager.LayoutParams layoutParams =
                    dialogWindow.getAttributes();
            layoutParams.width = width;
            dialogWindow.setAttributes(layoutParams);
        }
        // The two rows act as a radio pair. Tapping the row already selected does nothing. Tapping
        // the other row swaps both icons and sets publicFlag to 1 for public or 0 for private.
        publicLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!publicImg.isSelected()) {
                    publicImg.setSelected(true);
                    privateImg.setSelected(false);
                    publicFlag = 1;
                }
            }
        });
        privateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!privateImg.isSelected()) {
                    privateImg.setSelected(true);
                    publicImg.setSelected(false);
                    publicFlag = 0;
                }
            }
        });
        // Closing discards the typed text and the choice; the next open builds a fresh dialog with
        // public selected.
        deleteImg.setOnClickListener(view -> dialog.dismiss());
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is sent as typed, with no length or empty check here, together with the
                // publicFlag chosen at the moment of the tap.
                dialog.dismiss();
                postQiYuanTask = new PostQiYuan().executeOnExecutor(Executors.newCachedThreadPool(), qifuContent.getText().toString(), publicFlag);
            }
        });
        dialog.show();
    }

    /**
     * Shows one wish's avatar, author name, text and bless count. The wish is the same object held
     * in wishes, so bless changes made here are seen by the slot heart, by later dialogs and by
     * the heart tap handlers.
     */
    private void showWishDetailDialog(DtoWish wish, int wishIndex) {
        Dialog dialog = new Dialog(QifuWishActivity.this, R.style.Dialog);
        View dialogView = LayoutInflater
                .from(QifuWishActivity.this).inflate(R.layout.dialog_wish_content, null);
        dialog.setContentView(dialogView);
        ImageView faceImage = dialogView.findViewById(R.id.face_image);
        TextView userName = dialogView.findViewById(R.id.user_name);
        TextView wishContent = dialogView.findViewById(R.id.wish_content);
        ImageView wishHeart = dialogView.findViewById(R.id.wish_heart);
        TextView heartNum = dialogView.findViewById(R.id.heart_num);
        ImageView deleteImg = dialogView.findViewById(R.id.delete_img);
        Window dialogWindow = dialog.getWindow();
        DisplayMetrics d = new DisplayMetrics();
        QifuWishActivity.this.getWindowManager()
                .getDefaultDisplay().getMetrics(d);
        ImageLoadingManage.loadWithTransform(QifuWishActivity.this, wish.getFaceImageCode(),
                faceImage, new GlideCircleTransform(QifuWishActivity.this));
        userName.setText(wish.getName());
        wishContent.setText(wish.getContents());
        // An isBless value of 0 means not yet blessed. Any other value shows the filled heart.
        if (wish.getIsBless() == 0) {
            wishHeart.setImageResource(R.drawable.no_select_wish_heart_icon);
        } else {
            wishHeart.setImageResource(R.drawable.select_wish_heart_icon);
        }
        heartNum.setText(wish.getBlessNums() + "");
        // Full screen width, as in the post dialog.
        int width = (int) (d.widthPixels * 1);
        if (dialogWindow != null) {
            WindowManager.LayoutParams layoutParams =
                    dialogWindow.getAttributes();
            layoutParams.width = width;
            dialogWindow.setAttributes(layoutParams);
        }
        deleteImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Each tap sends a bless request. The icon, count and local state change only on the first
        // tap, while isBless is still 0. For example, a count of 4 becomes 5 and isBless becomes
        // 1.
        wishHeart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                postBlessTask = new PostWishBless().executeOnExecutor(Executors.newCachedThreadPool(),
                        wish.getId(), Utils.getBlessParam(), "");
                if (wish.getIsBless() == 0) {
                    wishHeart.setImageResource(R.drawable.select_wish_heart_icon);
                    heartNum.setText(wish.getBlessNums() + 1 + "");
                    wish.setBlessNums(wish.getBlessNums() + 1);
                    wish.setIsBless(1);
                    // Keeps the matching slot heart in step with the dialog, using the index the
                    // dialog was opened with.
                    updateBlessIcon(wishIndex);
                }
            }
        });
        dialog.show();
    }

    /**
     * Plays the heart frame animation for 500 ms, then stops it and hides the view. Each call
     * posts its own hide on a new Handler, so overlapping calls end when the earliest timer fires.
     */
    private void playBlessHeartAnimation(DtoWish wish) {
        wishHeartImg.setVisibility(View.VISIBLE);
        // Throws a ClassCastException unless the view's background in the layout is an
        // AnimationDrawable.
        AnimationDrawable animationDrawable = (AnimationDrawable) wishHeartImg.getBackground();
        animationDrawable.start();
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                animationDrawable.stop();
                wishHeartImg.setVisibility(View.GONE);
            }
        }, 500);
    }

    /**
     * Sends a bless for one wish. Parameters by position: [0] is the wish id as an Integer, [1] is
     * the String from Utils.getBlessParam() and [2] is a String, empty in every caller here. On an
     * exception the error goes to ExCatch and null is returned.
     */
    private class PostWishBless extends AsyncTask<Object, Void, Integer> {

        @Override
        protected Integer doInBackground(Object... contentType) {
            try {
                return new DataHandle<Integer>(0).appCallPost(
                        AppCallPost.commitWishBless((Integer) contentType[0],
                                (String) contentType[1], (String) contentType[2]),
                        new TypeToken<Integer>() {
                        }.getType()).getResult();
            } catch (Exception ex) {
                ExCatch.handle(ex);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Integer res) {
            super.onPostExecute(res);
            try {
                int state = res;
            } catch (Exception ex) {
                ExCatch.handle(ex);
            }
        }
    }

    /**
     * Sets the heart of the slot that shows the wish at this index to filled or empty. The index
     * must be below wishes.size(). Every caller here guarantees that, either by looping within the
     * list or by checking its size first. Index 1 updates zan6, matching layout6 in showWishAt.
     */
    private void updateBlessIcon(int wishIndex) {
        switch (wishIndex) {
            case 0:
                if (wishes.get(0).getIsBless() == 0) {
                    zan1.setImageResource(R.drawable.no_select_wish_heart_icon);
                } else {
                    zan1.setImageResource(R.drawable.select_wish_heart_icon);
                }
                break;
            case 1:
                if (wishes.get(1).getIsBless() == 0) {
                    zan6.setImageResource(R.drawable.no_select_wish_heart_icon);
                } else {
                    zan6.setImageResource(R.drawable.select_wish_heart_icon);
                }
                break;
            case 2:
                if (wishes.get(2).getIsBless() == 0) {
                    zan3.setImageResource(R.drawable.no_select_wish_heart_icon);
                } else {
                    zan3.setImageResource(R.drawable.select_wish_heart_icon);
                }
                break;
            case 3:
                if (wishes.get(3).getIsBless() == 0) {
                    zan4.setImageResource(R.drawable.no_select_wish_heart_icon);
                } else {
                    zan4.setImageResource(R.drawable.select_wish_heart_icon);
                }
                break;
            case 4:
                if (wishes.get(4).getIsBless() == 0) {
                    zan9.setImageResource(R.drawable.no_select_wish_heart_icon);
                } else {
                    zan9.setImageResource(R.drawable.select_wish_heart_icon);
                }
                break;
            case 5:
                if (wishes.get(5).getIsBless() == 0) {
                    zan2.setImageResource(R.drawable.no_select_wish_heart_icon);
                } else {
                    zan2.setImageResource(R.drawable.select_wish_heart_icon);
                }
                break;
            case 6:
                if (wishes.get(6).getIsBless() == 0) {
                    zan7.setImageResource(R.drawable.no_select_wish_heart_icon);
                } else {
                    zan7.setImageResource(R.drawable.select_wish_heart_icon);
                }
                break;
            case 7:
                if (wishes.get(7).getIsBless() == 0) {
                    zan8.setImageResource(R.drawable.no_select_wish_heart_icon);
                } else {
                    zan8.setImageResource(R.drawable.select_wish_heart_icon);
                }
                break;
            case 8:
                if (wishes.get(8).getIsBless() == 0) {
                    zan5.setImageResource(R.drawable.no_select_wish_heart_icon);
                } else {
                    zan5.setImageResource(R.drawable.select_wish_heart_icon);
                }
                break;
            case 9:
                if (wishes.get(9).getIsBless() == 0) {
                    zan10.setImageResource(R.drawable.no_select_wish_heart_icon);
                } else {
                    zan10.setImageResource(R.drawable.select_wish_heart_icon);
                }
                break;
            case 10:
                if (wishes.get(10).getIsBless() == 0) {
                    zan17.setImageResource(R.drawable.no_select_wish_heart_icon);
                } else {
                    zan17.setImageResource(R.drawable.select_wish_heart_icon);
                }
                break;
            case 11:
                if (wishes.get(11).getIsBless() == 0) {
                    zan12.setImageResource(R.drawable.no_select_wish_heart_icon);
                } else {
                    zan12.setImageResource(R.drawable.select_wish_heart_icon);
                }
                break;
            case 12:
                if (wishes.get(12).getIsBless() == 0) {
                    zan13.setImageResource(R.drawable.no_select_wish_heart_icon);
                } else {
                    zan13.setImageResource(R.drawable.select_wish_heart_icon);
                }
                break;
            case 13:
                if (wishes.get(13).getIsBless() == 0) {
                    zan20.setImageResource(R.drawable.no_select_wish_heart_icon);
                } else {
                    zan20.setImageResource(R.drawable.select_wish_heart_icon);
                }
                break;
            case 14:
                if (wishes.get(14).getIsBless() == 0) {
                    zan15.setImageResource(R.drawable.no_select_wish_heart_icon);
                } else {
                    zan15.setImageResource(R.drawable.select_wish_heart_icon);
                }
                break;
            case 15:
                if (wishes.get(15).getIsBless() == 0) {
                    zan16.setImageResource(R.drawable.no_select_wish_heart_icon);
                } else {
                    zan16.setImageResource(R.drawable.select_wish_heart_icon);
                }
                break;
            case 16:
                if (wishes.get(16).getIsBless() == 0) {
                    zan11.setImageResource(R.drawable.no_select_wish_heart_icon);
                } else {
                    zan11.setImageResource(R.drawable.select_wish_heart_icon);
                }
                break;
            case 17:
                if (wishes.get(17).getIsBless() == 0) {
                    zan18.setImageResource(R.drawable.no_select_wish_heart_icon);
                } else {
                    zan18.setImageResource(R.drawable.select_wish_heart_icon);
                }
                break;
            case 18:
                if (wishes.get(18).getIsBless() == 0) {
                    zan19.setImageResource(R.drawable.no_select_wish_heart_icon);
                } else {
                    zan19.setImageResource(R.drawable.select_wish_heart_icon);
                }
                break;
            case 19:
                if (wishes.get(19).getIsBless() == 0) {
                    zan14.setImageResource(R.drawable.no_select_wish_heart_icon);
                } else {
                    zan14.setImageResource(R.drawable.select_wish_heart_icon);
                }
                break;
        }
    }

    /**
     * Hides all five GIFs, then draws three random picks from 0 to 4 and shows the matching views.
     * Picks can repeat, so one, two or three GIFs appear; for example, picks 2, 2, 4 show
     * fireworks3 and fireworks5.
     */
    public void playFireworks() {
        fireworks1.setVisibility(View.GONE);
        fireworks2.setVisibility(View.GONE);
        fireworks3.setVisibility(View.GONE);
        fireworks4.setVisibility(View.GONE);
        fireworks5.setVisibility(View.GONE);
        int[] num = new int[3];
        for (int i = 0; i < 3; i++) {
            // Math.random() is at least 0 and below 1, so multiplying by 5 and truncating yields 0
            // to 4, one value per case below.
            num[i] = (int) (Math.random() * 5);
        }
        for (int i = 0; i < 3; i++) {
            switch (num[i]) {
                case 0 -> fireworks1.setVisibility(View.VISIBLE);
                case 1 -> fireworks2.setVisibility(View.VISIBLE);
                case 2 -> fireworks3.setVisibility(View.VISIBLE);
                case 3 -> fireworks4.setVisibility(View.VISIBLE);
                case 4 -> fireworks5.setVisibility(View.VISIBLE);
            }
        }
        // Hides every GIF after 2 s. With bursts every 10 s, fireworks are visible for about 2 of
        // every 10 seconds.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                fireworks1.setVisibility(View.GONE);
                fireworks2.setVisibility(View.GONE);
                fireworks3.setVisibility(View.GONE);
                fireworks4.setVisibility(View.GONE);
                fireworks5.setVisibility(View.GONE);
            }
        }, 2000);
    }

    /**
     * One handler covers all the bound clicks. Title back and title name close the screen, the
     * instructions text opens a help page and the music row toggles playback. Each slot and heart
     * id maps to a fixed wish index, the same mapping showWishAt and updateBlessIcon use.
     */
    @OnClick({
            R.id.title_back,
            R.id.title_name,
            R.id.qifu_wish_layout,
            R.id.title_text1,
            R.id.qifu_music_layout,
            R.id.wish_btn,
            R.id.right_light_layout1,
            R.id.right_light_layout2,
            R.id.right_light_layout3,
            R.id.right_light_layout4,
            R.id.right_light_layout5,
            R.id.right_light_layout6,
            R.id.right_light_layout7,
            R.id.right_light_layout8,
            R.id.right_light_layout9,
            R.id.right_light_layout10,
            R.id.right_light_layout11,
            R.id.right_light_layout12,
            R.id.right_light_layout13,
            R.id.right_light_layout14,
            R.id.right_light_layout15,
            R.id.right_light_layout16,
            R.id.right_light_layout17,
            R.id.right_light_layout18,
            R.id.right_light_layout19,
            R.id.right_light_layout20,
            R.id.zan1,
            R.id.zan2,
            R.id.zan3,
            R.id.zan4,
            R.id.zan5,
            R.id.zan6,
            R.id.zan7,
            R.id.zan8,
            R.id.zan9,
            R.id.zan10,
            R.id.zan11,
            R.id.zan12,
            R.id.zan13,
            R.id.zan14,
            R.id.zan15,
            R.id.zan16,
            R.id.zan17,
            R.id.zan18,
            R.id.zan19,
            R.id.zan20,
    })
    public void onClickedView(View view) {
        switch (view.getId()) {
            case R.id.title_back:
            case R.id.title_name:
                finish();
                break;
            case R.id.title_text1:
                // Opens the instructions page in the shared HTML screen, passing the address and
                // the page title as extras.
                startActivity(new Intent(QifuWishActivity.this, CommonHtmlActivity.class)
                        .putExtra("url", HttpConstant.qiyuanSmUrl).putExtra(
                                "title_name", getString(R.string.wish_shuoming)));
                break;
            case R.id.qifu_music_layout:
                // The null check covers the case where MediaPlayer.create failed and returned null
                // in initData.
                if (musicPlayer != null) {
                    // The default is false, as in initData. With no stored value, the first tap
                    // therefore starts the looping music.
                    musicOn = SpUtil.getBoolean(
                            this, "wish_music", false);
                    // With the preference on, a tap toggles between pause and play and stores the
                    // new state. Pausing keeps the position, so playing again resumes from there.
                    if (musicOn) {
                        if (musicPlayer.isPlaying()) {
                            musicPlayer.pause();
                            qifuMusicImg.setImageResource(R.drawable.qifu_wish_close_music_icon);
                            SpUtil.putBoolean(this,  "wish_music", false);
                        } else {
                            musicPlayer.start();
                            qifuMusicImg.setImageResource(R.drawable.qifu_wish_open_music_icon);
                            SpUtil.putBoolean(this,  "wish_music", true);
                        }
                    } else {
                        // With the preference off, the player is started in looping mode. Looping
                        // is set here because initData sets it only when music was already on.
                        musicPlayer.setLooping(true);
                        musicPlayer.start();
                        qifuMusicImg.setImageResource(R.drawable.qifu_wish_open_music_icon);
                        SpUtil.putBoolean(this,  "wish_music", true);
                    }
                }
                break;
            case R.id.qifu_wish_layout:
                startActivity(new Intent(QifuWishActivity.this, MyWishActivity.class));
                break;
            case R.id.wish_btn:
                showPostWishDialog();
                break;
            case R.id.right_light_layout1:
                // Each slot tap opens the detail only when the list is long enough for its mapped
                // index. For example, layout2 shows index 5, so it needs at least 6 wishes.
                if (wishes.size() > 0) showWishDetailDialog(wishes.get(0), 0);

                break;
            case R.id.right_light_layout2:
                if (wishes.size() > 5) showWishDetailDialog(wishes.get(5), 5);
                break;
            case R.id.right_light_layout3:
                if (wishes.size() > 2) showWishDetailDialog(wishes.get(2), 2);
                break;
            case R.id.right_light_layout4:
                if (wishes.size() > 3) showWishDetailDialog(wishes.get(3), 3);
                break;
            case R.id.right_light_layout5:
                if (wishes.size() > 8) showWishDetailDialog(wishes.get(8), 8);
                break;
            case R.id.right_light_layout6:
                if (wishes.size() > 1) showWishDetailDialog(wishes.get(1), 1);
                break;
            case R.id.right_light_layout7:
                if (wishes.size() > 6) showWishDetailDialog(wishes.get(6), 6);
                break;
            case R.id.right_light_layout8:
                if (wishes.size() > 7) showWishDetailDialog(wishes.get(7), 7);
                break;
            case R.id.right_light_layout9:
                if (wishes.size() > 4) showWishDetailDialog(wishes.get(4), 4);
                break;
            case R.id.right_light_layout10:
                if (wishes.size() > 9) showWishDetailDialog(wishes.get(9), 9);
                break;
            case R.id.right_light_layout11:
                if (wishes.size() > 16) showWishDetailDialog(wishes.get(16), 16);
                break;
            case R.id.right_light_layout12:
                if (wishes.size() > 11) showWishDetailDialog(wishes.get(11), 11);
                break;
            case R.id.right_light_layout13:
                if (wishes.size() > 12) showWishDetailDialog(wishes.get(12), 12);
                break;
            case R.id.right_light_layout14:
                if (wishes.size() > 19) showWishDetailDialog(wishes.get(19), 19);
                break;
            case R.id.right_light_layout15:
                if (wishes.size() > 14) showWishDetailDialog(wishes.get(14), 14);
                break;
            case R.id.right_light_layout16:
                if (wishes.size() > 15) showWishDetailDialog(wishes.get(15), 15);
                break;
            case R.id.right_light_layout17:
                if (wishes.size() > 10) showWishDetailDialog(wishes.get(10), 10);
                break;
            case R.id.right_light_layout18:
                if (wishes.size() > 17) showWishDetailDialog(wishes.get(17), 17);
                break;
            case R.id.right_light_layout19:
                if (wishes.size() > 18) showWishDetailDialog(wishes.get(18), 18);
                break;
            case R.id.right_light_layout20:
                if (wishes.size() > 13) showWishDetailDialog(wishes.get(13), 13);
                break;
            case R.id.zan1:
                // A heart tap acts only on a wish not yet blessed. It plays the heart animation,
                // marks the wish blessed, adds one to its count, refreshes the icon, then sends
                // the request, so the local change is made before the request finishes. The other
                // heart cases repeat this with their own mapped index.
                if (wishes.size() > 0) {
                    if (wishes.get(0).getIsBless() == 0) {
                        playBlessHeartAnimation(wishes.get(0));
                        wishes.get(0).setIsBless(1);
                        wishes.get(0).setBlessNums(wishes.get(0).getBlessNums() + 1);
                        updateBlessIcon(0);
                        // The id is read from the entry just updated, and the request runs on a
                        // new cached thread pool.
                        postBlessTask = new PostWishBless().executeOnExecutor(Executors.newCachedThreadPool(),
                                wishes.get(0).getId(), Utils.getBlessParam(), "");
                    }
                }
                break;
            case R.id.zan2:
                if (wishes.size() > 5) {
                    if (wishes.get(5).getIsBless() == 0) {
                        playBlessHeartAnimation(wishes.get(5));
                        wishes.get(5).setIsBless(1);
                        wishes.get(5).setBlessNums(wishes.get(5).getBlessNums() + 1);
                        updateBlessIcon(5);
                        postBlessTask = new PostWishBless().executeOnExecutor(Executors.newCachedThreadPool(),
                                wishes.get(5).getId(), Utils.getBlessParam(), "");
                    }
                }
                break;
            case R.id.zan3:
                if (wishes.size() > 2) {
                    if (wishes.get(2).getIsBless() == 0) {
                        playBlessHeartAnimation(wishes.get(2));
                        wishes.get(2).setIsBless(1);
                        wishes.get(2).setBlessNums(wishes.get(2).getBlessNums() + 1);
                        updateBlessIcon(2);
                        postBlessTask = new PostWishBless().executeOnExecutor(Executors.newCachedThreadPool(),
                                wishes.get(2).getId(), Utils.getBlessParam(), "");
                    }
                }
                break;
            case R.id.zan4:
                if (wishes.size() > 3) {
                    if (wishes.get(3).getIsBless() == 0) {
                        playBlessHeartAnimation(wishes.get(3));
                        wishes.get(3).setIsBless(1);
                        wishes.get(3).setBlessNums(wishes.get(3).getBlessNums() + 1);
                        updateBlessIcon(3);
                        postBlessTask = new PostWishBless().executeOnExecutor(Executors.newCachedThreadPool(),
                                wishes.get(3).getId(), Utils.getBlessParam(), "");
                    }
                }
                break;
            case R.id.zan5:
                if (wishes.size() > 8) {
                    if (wishes.get(8).getIsBless() == 0) {
                        playBlessHeartAnimation(wishes.get(8));
                        wishes.get(8).setIsBless(1);
                        wishes.get(8).setBlessNums(wishes.get(8).getBlessNums() + 1);
                        updateBlessIcon(8);
                        postBlessTask = new PostWishBless().executeOnExecutor(Executors.newCachedThreadPool(),
                                wishes.get(8).getId(), Utils.getBlessParam(), "");
                    }
                }
                break;
            case R.id.zan6:
                if (wishes.size() > 1) {
                    if (wishes.get(1).getIsBless() == 0) {
                        playBlessHeartAnimation(wishes.get(1));
                        wishes.get(1).setIsBless(1);
                        wishes.get(1).setBlessNums(wishes.get(1).getBlessNums() + 1);
                        updateBlessIcon(1);
                        postBlessTask = new PostWishBless().executeOnExecutor(Executors.newCachedThreadPool(),
                                wishes.get(1).getId(), Utils.getBlessParam(), "");
                    }
                }
                break;
            case R.id.zan7:
                if (wishes.size() > 6) {
                    if (wishes.get(6).getIsBless() == 0) {
                        playBlessHeartAnimation(wishes.get(6));
                        wishes.get(6).setIsBless(1);
                        wishes.get(6).setBlessNums(wishes.get(6).getBlessNums() + 1);
                        updateBlessIcon(6);
                        postBlessTask = new PostWishBless().executeOnExecutor(Executors.newCachedThreadPool(),
                                wishes.get(6).getId(), Utils.getBlessParam(), "");
                    }
                }
                break;
            case R.id.zan8:
                if (wishes.size() > 7) {
                    if (wishes.get(7).getIsBless() == 0) {
                        playBlessHeartAnimation(wishes.get(7));
                        wishes.get(7).setIsBless(1);
                        wishes.get(7).setBlessNums(wishes.get(7).getBlessNums() + 1);
                        updateBlessIcon(7);
                        postBlessTask = new PostWishBless().executeOnExecutor(Executors.newCachedThreadPool(),
                                wishes.get(7).getId(), Utils.getBlessParam(), "");
                    }
                }
                break;
            case R.id.zan9:
                if (wishes.size() > 4) {
                    if (wishes.get(4).getIsBless() == 0) {
                        playBlessHeartAnimation(wishes.get(4));
                        wishes.get(4).setIsBless(1);
                        wishes.get(4).setBlessNums(wishes.get(4).getBlessNums() + 1);
                        updateBlessIcon(4);
                        postBlessTask = new PostWishBless().executeOnExecutor(Executors.newCachedThreadPool(),
                                wishes.get(4).getId(), Utils.getBlessParam(), "");
                    }
                }
                break;
            case R.id.zan10:
                if (wishes.size() > 9) {
                    if (wishes.get(9).getIsBless() == 0) {
                        playBlessHeartAnimation(wishes.get(9));
                        wishes.get(9).setIsBless(1);
                        wishes.get(9).setBlessNums(wishes.get(9).getBlessNums() + 1);
                        updateBlessIcon(9);
                        postBlessTask = new PostWishBless().executeOnExecutor(Executors.newCachedThreadPool(),
                                wishes.get(9).getId(), Utils.getBlessParam(), "");
                    }
                }
                break;
            case R.id.zan11:
                if (wishes.size() > 16) {
                    if (wishes.get(16).getIsBless() == 0) {
                        playBlessHeartAnimation(wishes.get(16));
                        wishes.get(16).setIsBless(1);
                        wishes.get(16).setBlessNums(wishes.get(16).getBlessNums() + 1);
                        updateBlessIcon(16);
                        postBlessTask = new PostWishBless().executeOnExecutor(Executors.newCachedThreadPool(),
                                wishes.get(16).getId(), Utils.getBlessParam(), "");
                    }
                }
                break;
            case R.id.zan12:
                if (wishes.size() > 11) {
                    if (wishes.get(11).getIsBless() == 0) {
                        playBlessHeartAnimation(wishes.get(11));
                        wishes.get(11).setIsBless(1);
                        wishes.get(11).setBlessNums(wishes.get(11).getBlessNums() + 1);
                        updateBlessIcon(11);
                        postBlessTask = new PostWishBless().executeOnExecutor(Executors.newCachedThreadPool(),
                                wishes.get(11).getId(), Utils.getBlessParam(), "");
                    }
                }
                break;
            case R.id.zan13:
                if (wishes.size() > 12) {
                    if (wishes.get(12).getIsBless() == 0) {
                        playBlessHeartAnimation(wishes.get(12));
                        wishes.get(12).setIsBless(1);
                        wishes.get(12).setBlessNums(wishes.get(12).getBlessNums() + 1);
                        updateBlessIcon(12);
                        postBlessTask = new PostWishBless().executeOnExecutor(Executors.newCachedThreadPool(),
                                wishes.get(12).getId(), Utils.getBlessParam(), "");
                    }
                }
                break;
            case R.id.zan14:
                if (wishes.size() > 19) {
                    if (wishes.get(19).getIsBless() == 0) {
                        playBlessHeartAnimation(wishes.get(19));
                        wishes.get(19).setIsBless(1);
                        wishes.get(19).setBlessNums(wishes.get(19).getBlessNums() + 1);
                        updateBlessIcon(19);
                        postBlessTask = new PostWishBless().executeOnExecutor(Executors.newCachedThreadPool(),
                                wishes.get(19).getId(), Utils.getBlessParam(), "");
                    }
                }
                break;
            case R.id.zan15:
                if (wishes.size() > 14) {
                    if (wishes.get(14).getIsBless() == 0) {
                        playBlessHeartAnimation(wishes.get(14));
                        wishes.get(14).setIsBless(1);
                        wishes.get(14).setBlessNums(wishes.get(14).getBlessNums() + 1);
                        updateBlessIcon(14);
                        postBlessTask = new PostWishBless().executeOnExecutor(Executors.newCachedThreadPool(),
                                wishes.get(14).getId(), Utils.getBlessParam(), "");
                    }
                }
                break;
            case R.id.zan16:
                if (wishes.size() > 15) {
                    if (wishes.get(15).getIsBless() == 0) {
                        playBlessHeartAnimation(wishes.get(15));
                        wishes.get(15).setIsBless(1);
                        wishes.get(15).setBlessNums(wishes.get(15).getBlessNums() + 1);
                        updateBlessIcon(15);
                        postBlessTask = new PostWishBless().executeOnExecutor(Executors.newCachedThreadPool(),
                                wishes.get(15).getId(), Utils.getBlessParam(), "");
                    }
                }
                break;
            case R.id.zan17:
                if (wishes.size() > 10) {
                    if (wishes.get(10).getIsBless() == 0) {
                        playBlessHeartAnimation(wishes.get(10));
                        wishes.get(10).setIsBless(1);
                        wishes.get(10).setBlessNums(wishes.get(10).getBlessNums() + 1);
                        updateBlessIcon(10);
                        postBlessTask = new PostWishBless().executeOnExecutor(Executors.newCachedThreadPool(),
                                wishes.get(10).getId(), Utils.getBlessParam(), "");
                    }
                }
                break;
            case R.id.zan18:
                if (wishes.size() > 17) {
                    if (wishes.get(17).getIsBless() == 0) {
                        playBlessHeartAnimation(wishes.get(17));
                        wishes.get(17).setIsBless(1);
                        wishes.get(17).setBlessNums(wishes.get(17).getBlessNums() + 1);
                        updateBlessIcon(17);
                        postBlessTask = new PostWishBless().executeOnExecutor(Executors.newCachedThreadPool(),
                                wishes.get(17).getId(), Utils.getBlessParam(), "");
                    }
                }
                break;
            case R.id.zan19:
                if (wishes.size() > 18) {
                    if (wishes.get(18).getIsBless() == 0) {
                        playBlessHeartAnimation(wishes.get(18));
                        wishes.get(18).setIsBless(1);
                        wishes.get(18).setBlessNums(wishes.get(18).getBlessNums() + 1);
                        updateBlessIcon(18);
                        postBlessTask = new PostWishBless().executeOnExecutor(Executors.newCachedThreadPool(),
                                wishes.get(18).getId(), Utils.getBlessParam(), "");
                    }
                }
                break;
            case R.id.zan20:
                if (wishes.size() > 13) {
                    if (wishes.get(13).getIsBless() == 0) {
                        playBlessHeartAnimation(wishes.get(13));
                        wishes.get(13).setIsBless(1);
                        wishes.get(13).setBlessNums(wishes.get(13).getBlessNums() + 1);
                        updateBlessIcon(13);
                        postBlessTask = new PostWishBless().executeOnExecutor(Executors.newCachedThreadPool(),
                                wishes.get(13).getId(), Utils.getBlessParam(), "");
                    }
                }
                break;
        }
    }

    /**
     * Stops and releases the player and cancels the three stored tasks. With cancel(true) a
     * running request may be interrupted, and its onPostExecute is not called.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (musicPlayer != null) {
            musicPlayer.stop();
            musicPlayer.release();
        }
        if (postQiYuanTask != null) {
            postQiYuanTask.cancel(true);
            postQiYuanTask = null;
        }
        if (listLastTask != null) {
            listLastTask.cancel(true);
            listLastTask = null;
        }
        // Clearing both handlers stops the self-reposting carousel and fireworks runnables, which
        // would otherwise keep touching this screen's views after it closes.
        if (carouselHandler != null) {
            carouselHandler.removeCallbacksAndMessages(null);
        }
        if (refreshHandler != null) {
            refreshHandler.removeCallbacksAndMessages(null);
        }
        if (postBlessTask != null) {
            postBlessTask.cancel(true);
            postBlessTask = null;
        }
    }
}
