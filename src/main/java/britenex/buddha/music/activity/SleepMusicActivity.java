/*
 * Shows sleep music from the server in a four-column grid. It loads one page at a time on a
 * background AsyncTask and appends each page to soundList. Tapping an item checks MusicAppraise,
 * hands the whole loaded list and the tapped position to the shared MusicPlayerManage, and opens
 * MusicPlayerActivity. A bottom bar mirrors the player's current sound and play state;
 * updatePlayerBar refreshes it on every resume, and the next button refreshes it directly.
 * pageIndex is shared between the load-more listener and the task's result handler, which lowers
 * it again after a failed page.
 */
package britenex.buddha.music.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.DtoSanskritSound;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gongxiu.sendgift.view.GlideCircleTransform;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.music.adapter.SleepMusicAdapter;
import britenex.buddha.music.appraise.MusicAppraise;
import britenex.buddha.music.manage.MusicPlayerManage;
import britenex.buddha.utils.SpUtil;
import britenex.buddha.widget.RoundImage;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class SleepMusicActivity extends BaseActivity {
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
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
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
     * pageIndex is the page last requested, lowered again when that request fails. The first load asks for page 1 of 30, and each
     * load-more raises it first, so the second request asks for page 2.
     */
    private int pageIndex = 1, pageSize = 30;
    /**
     * This grows with every successful page and is never cleared here. The same list goes to the
     * adapter and to the player, so player positions match grid positions.
     */
    private List<DtoSanskritSound> soundList = new ArrayList<>();
    private SleepMusicAdapter adapter;
    /**
     * Only the most recently started load is kept here.
     */
    private AsyncTask listTask;
    /**
     * Set from the player in updatePlayerBar; it is null when the player reports no current sound.
     */
    private DtoSanskritSound currentSound;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sleep_music);
        // Binding must come before initView and initData, which use the bound views.
        ButterKnife.bind(this);
        initView();
        initData();
    }


    private void initData() {

        adapter=new SleepMusicAdapter(this, new ItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {

                DtoSanskritSound item = (DtoSanskritSound) data;
                // canPlay may reject the item, and then nothing is played and no screen opens.
                if (!MusicAppraise.getInstance().canPlay(SleepMusicActivity.this,item)) {
                    return;
                }
                // The player gets the whole loaded list together with the tapped position, not
                // just the single item.
                MusicPlayerManage.getInstance(SleepMusicActivity.this).playList(soundList,position);
                Intent intent=new Intent(SleepMusicActivity.this,MusicPlayerActivity.class);
                intent.putExtra("sanskrit_sound", item);
                startActivity( intent);
            }
        });
        // Four items per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this,4));
        recyclerView.setAdapter(adapter);
        // Pull-to-refresh is off; only load-more at the bottom fetches data.
        smartRefresh.setEnableRefresh(false);
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageIndex++;
                // The three values arrive in doInBackground as params[0], params[1] and params[2]:
                // the constant 5, the page and the page size. Each call creates a new cached
                // thread pool to run on.
                listTask = new ListAllByType().executeOnExecutor(Executors.newCachedThreadPool(),5,pageIndex,pageSize);
                // Closes the load-more indicator after 100 ms without waiting for the request; the
                // results appear later in onPostExecute.
                smartRefresh.finishLoadMore(100);

            }
        });
        // The first load asks for page 1, with the same arguments as a load-more.
        listTask = new ListAllByType().executeOnExecutor(Executors.newCachedThreadPool(),5,pageIndex,pageSize);

    }

    private void initView() {
        // The title bar keeps only the back button and the sleep_music title.
        titleImg1.setVisibility(View.GONE);
        titleImg2.setVisibility(View.GONE);
        titleName1.setVisibility(View.GONE);
        titleText1.setVisibility(View.GONE);
        titleView.setVisibility(View.GONE);
        titleName.setText(getString(R.string.sleep_music));
    }

    @OnClick({R.id.title_back, R.id.title_name, R.id.music_dialog_layout, R.id.play_or_stop, R.id.next_music, R.id.delete_dialog})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.title_back:
            case R.id.title_name:
                finish();
                break;
            case R.id.music_dialog_layout://播放
            case R.id.play_or_stop:

                // Toggles the shared player, then sets the icon with the same mapping
                // updatePlayerBar uses: index_music_play while playing and index_music_stop while
                // paused.
                if (MusicPlayerManage.getInstance(SleepMusicActivity.this).isPlaying()) {
                    //播放中，点击停止
                    MusicPlayerManage.getInstance(SleepMusicActivity.this).pause( );
                    playOrStop.setImageResource(R.drawable.index_music_stop);
                } else {
                    //停止，点击播放
                    MusicPlayerManage.getInstance(SleepMusicActivity.this).play();
                    playOrStop.setImageResource(R.drawable.index_music_play);

                }

                break;
            case R.id.next_music://下一首
                try {
                    MusicPlayerManage.getInstance(this).next();
                    // The bar is updated from whatever the player reports after next(); if it
                    // reports no sound, the bar keeps its old content. Unlike updatePlayerBar, an
                    // empty singer shows not_know here instead of an empty string.
                    DtoSanskritSound sound = MusicPlayerManage.getInstance(this).getCurrentSound();
                    if (sound == null) return;
                    songName.setText(sound.getTitle());
                    singerName.setText(TextUtils.isEmpty(sound.getSinger()) ? getString(R.string.not_know) : sound.getSinger());
                    ImageLoadingManage.loadImage(this, sound.getLogoUrl(), musicCover, new GlideCircleTransform(this), R.drawable.music_sheet_bg);
                    playOrStop.setImageResource(R.drawable.index_music_play);
                } catch (Exception e) {
                    ExCatch.handle(e);
                }
                break;
            case R.id.delete_dialog://隐藏iv
                musicDialogLayout.setVisibility(View.GONE);
                // Pausing and storing false under index_music keeps the bar hidden in
                // updatePlayerBar on later resumes while that flag stays false.
                MusicPlayerManage.getInstance(this).pause( );
                SpUtil.putBoolean(SleepMusicActivity.this, "index_music", false);

                break;
        }
    }
    /**
     * Takes three Integers and passes them in order to AppCallPost.SoundListAllByType. It returns
     * the list parsed from the reply through a Gson TypeToken, or null when any step throws.
     */
    private class ListAllByType extends AsyncTask<Integer, Void, List<DtoSanskritSound>> {

        @Override
        protected List<DtoSanskritSound> doInBackground(Integer... params) {
            try {
                DataHandle<List<DtoSanskritSound>> order = new DataHandle<>(new ArrayList<DtoSanskritSound>());
                AppCallPost post = AppCallPost.SoundListAllByType(params[0],params[1], params[2]);
                Type type = new TypeToken<List<DtoSanskritSound>>() {
                }.getType();
                return order.appCallPost(post, type).getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<DtoSanskritSound> s) {
            super.onPostExecute(s);
            // a failed request yields null
            if (s != null) {
                // Pages are appended in the order they arrive.
                soundList.addAll(s);
            } else {
                // Undoes the increment from onLoadMore, so the next load-more asks for the same
                // page again. If page 3 fails, pageIndex goes back to 2 and the next attempt
                // requests 3; after a failed first load it drops to 0, so the first load-more
                // requests page 1.
                pageIndex--;
            }
            // An empty list is not pushed to the adapter, so a first page that fails or comes back
            // empty leaves the grid as it was.
            if (soundList.size() > 0) {
                adapter.refreshData(soundList);
            }

        }

    }

    /**
     * Refreshes on every resume, because playback may have changed in MusicPlayerActivity while
     * this screen was hidden.
     */
    @Override
    protected void onResume() {
        super.onResume();
        updatePlayerBar();
    }

    private void updatePlayerBar() {
        currentSound = MusicPlayerManage.getInstance(this).getCurrentSound();


        // The bar is shown only when the player has a current sound and the index_music flag is
        // true; otherwise it stays hidden.
        if (currentSound != null) {
            songName.setText(currentSound.getTitle());
            singerName.setText(TextUtils.isEmpty(currentSound.getSinger()) ? "" : currentSound.getSinger());
            if (SpUtil.getBoolean(this, "index_music")) {
                musicDialogLayout.setVisibility(View.VISIBLE);
            } else {
                musicDialogLayout.setVisibility(View.GONE);
            }
            musicDialogLayout.setClickable(true);
            ImageLoadingManage.loadImage(this, currentSound.getLogoUrl(), musicCover, new GlideCircleTransform(this), R.drawable.music_sheet_bg);
            if (MusicPlayerManage.getInstance(this).isPlaying()) {
                playOrStop.setImageResource(R.drawable.index_music_play);
            } else {
                playOrStop.setImageResource(R.drawable.index_music_stop);
            }
        } else {
            musicDialogLayout.setVisibility(View.GONE);
        }
    }
}
