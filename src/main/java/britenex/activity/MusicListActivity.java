/*
 * Shows a list screen whose rows come from three parallel arrays of icons, titles and music ids,
 * with the row saved under the chanyin_select preference marked as selected. onCreate inflates the
 * layout, binds the views, hides the unused title bar widgets and then builds the list. Tapping a
 * row writes its position back to that preference and posts an event on the default EventBus.
 * Tapping the back icon or the title closes the screen.
 */
package britenex.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import britenex.adapter.MusicListAdapter;
import britenex.bean.MusicListBean;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.utils.SpUtil;
import britenex.utils.GeneralUtil;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import gdwh.jxmy.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MusicListActivity extends BaseActivity {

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
    private MusicListAdapter adapter;
    /**
     * The three arrays are read in step by index, so titles and musicIds need at least as many
     * entries as iconIds or the loop in initData throws.
     */
    private int[] iconIds = GeneralUtil.iconIds;
    private String[] titles = GeneralUtil.titles;
    private int[] musicIds = GeneralUtil.musicIds;

    private List<MusicListBean> musicList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_list);
        // Binding must follow setContentView and come before initView and initData, which read the
        // bound fields and would otherwise hit null.
        ButterKnife.bind(this);
        initView();
        initData();
    }


    private void initData() {
        // The stored index defaults to 0, so on a first run the first row is marked; a stored
        // value outside the array range leaves no row marked.
        int select = SpUtil.getInt(this, "chanyin_select", 0);
        musicList = new ArrayList<>();
        for (int i = 0; i < iconIds.length; i++) {
            MusicListBean musicListBean = new MusicListBean();
            musicListBean.setIconId(iconIds[i]);
            musicListBean.setTitle(titles[i]);
            // At most one bean gets 1: with select 2, the third row is 1 and all the others are 0.
            if (select == i) {
                musicListBean.setSelect(1);
            } else {
                musicListBean.setSelect(0);
            }
            musicListBean.setMusicId(musicIds[i]);
            musicList.add(musicListBean);
        }
        adapter = new MusicListAdapter(this,new ItemClickListener() {
            @Override
            public void onItemClick(int position, Object obj) {
                // The tapped position replaces the stored index, which the next initData call
                // reads back when the screen is built again.
                SpUtil.putInt(MusicListActivity.this, "chanyin_select", position);
                // notify that the chant music selection changed
                EventBus.getDefault().post(new EventBusMessage(442));
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // The list is fully built before it is handed to the adapter.
        adapter.refreshData(musicList);

    }

    private void initView() {
        // These title bar widgets are hidden for this screen, and the title text is then set from
        // a string resource.
        titleImg1.setVisibility(View.GONE);
        titleImg2.setVisibility(View.GONE);
        titleName1.setVisibility(View.GONE);
        titleText1.setVisibility(View.GONE);
        titleView.setVisibility(View.GONE);
        titleName.setText(getString(R.string.chan_music));
    }

    @OnClick({R.id.title_back, R.id.title_name})
    public void onViewClicked(View view) {
        // Both bound ids fall into the same branch, so either one finishes the activity; any other
        // id does nothing.
        switch (view.getId()) {
            case R.id.title_back:
            case R.id.title_name:
                finish();
                break;
        }
    }
}
