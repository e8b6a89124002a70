/*
 * Shows a sleep-music screen with two parts: a three-column grid of recommended music sheets fed
 * by MusicSheetRecomPresenter, and a swipeable pager of MusicTypeFragment pages with a
 * MagicIndicator tab strip above it. onCreateView inflates the layout, binds the views, then runs
 * initView and initData. initView sets up the title bar and the grid and starts the presenter's
 * load. initData builds the tabs and the pager. The presenter reports back through onSheetsLoaded,
 * which pushes the presenter's list into the grid adapter. Tapping a grid item opens the sheet
 * detail screen, and tapping the "more" view opens the full sheet list.
 */
package britenex.buddha.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import britenex.buddha.R;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.entity.SoundSheetModel;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.music.activity.MusicSheetActivity;
import britenex.buddha.music.activity.SheetDetailActivity;
import britenex.buddha.music.adapter.MusicHomeNewPagerAdapter;
import britenex.buddha.music.adapter.MusicSheetNewAdapter;
import britenex.buddha.music.fragment.MusicTypeFragment;
import britenex.buddha.music.interf.IMusicSheetV;
import britenex.buddha.music.presenter.MusicSheetRecomPresenter;
import britenex.buddha.utils.Common;
import britenex.buddha.view.MyViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class MusicFragment extends BaseFragment implements IMusicSheetV {
    /**
     * Tapping this view opens MusicSheetActivity through onViewClicked.
     */
    @Bind(R.id.lord_more)
    TextView  lordMore;
    @Bind(R.id.right_into_img)
    ImageView    rightIntoImg;
    @Bind(R.id.sleepiness_music_recycler_view)
    RecyclerView mSleepinessMusicRecyclerView;
    @Bind(R.id.app_bar_layout)
    AppBarLayout appBarLayout;

    @Bind(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @Bind(R.id.view_pager)
    MyViewPager    viewPager;

    //标题栏
    @Bind(R.id.title_back)
    ImageView    titleBack;
    @Bind(R.id.title_name)
    TextView     titleName;
    @Bind(R.id.top_layout)
    LinearLayout topLayout;
    @Bind(R.id.title_name_1)
    TextView     titleName1;
    @Bind(R.id.countdown)
    TextView     countdown;
    @Bind(R.id.title_img1)
    ImageView    titleImg1;
    @Bind(R.id.title_img2)
    ImageView    titleImg2;
    @Bind(R.id.title_text1)
    TextView     titleText1;
    /**
     * Hidden in initView, along with the other title-bar parts that this screen does not use.
     */
    @Bind(R.id.title_view)
    View         titleView;
    @Bind(R.id.app_title_layout)
    RelativeLayout appTitleLayout;
    /**
     * initView sets its height to the status bar height.
     */
    @Bind(R.id.status_bar_fix)
    View statusBarFix;

    /**
     * The tab strip takes its count from titles, and the pager adapter gets both lists. Both lists
     * are rebuilt each time initData runs.
     */
    private List<String> titles;
    private List<Fragment> fragments;
    private MusicHomeNewPagerAdapter pagerAdapter;
    private MusicSheetNewAdapter    sheetAdapter;
    private MusicSheetRecomPresenter presenter;



    private void initData() {
        titles = new ArrayList<>();
        fragments = new ArrayList<>();
        // The tab labels come from the music_type string array, in array order.
        String[] musicType = getResources().getStringArray(R.array.music_type);
        for (int i = 0; i < musicType.length; i++) {
            titles.add(musicType[i]);
        }

        // The type numbers are added out of numeric order, so page position and type differ:
        // position 0 shows type 1, position 1 shows type 4, and position 4 shows type 2.
        fragments.add(MusicTypeFragment.newInstance(1));
        fragments.add(MusicTypeFragment.newInstance(4));
        fragments.add(MusicTypeFragment.newInstance(5));
        fragments.add(MusicTypeFragment.newInstance(6));
        fragments.add(MusicTypeFragment.newInstance(2));
        fragments.add(MusicTypeFragment.newInstance(3));
        fragments.add(MusicTypeFragment.newInstance(7));
        fragments.add(MusicTypeFragment.newInstance(8));
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        // Adjust mode off lets each tab keep its own width, so the strip can scroll instead of
        // splitting the width evenly.
        commonNavigator.setAdjustMode(false);

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Returns 0 while titles is null, so the navigator builds no tabs instead of
                // failing.
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the underline at the fixed line width, 19dp here, rather than
                // the width of the tab or its text.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setColors(Color.parseColor("#FE6808"));
                // dp2px converts the dp sizes to pixels for the screen density.
                linePagerIndicator.setLineHeight(DensityUtil.dp2px(5));
                linePagerIndicator.setLineWidth(DensityUtil.dp2px(19));
                linePagerIndicator.setRoundRadius(DensityUtil.dp2px(3));
                return linePagerIndicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                CommonPagerTitleView pagerTitleView = new CommonPagerTitleView(context);
                pagerTitleView.setContentView(R.layout.item_magic_indicator_layout);
                // Held as final so the selection callbacks below can recolour this tab's label.
                final TextView title = (TextView) pagerTitleView.findViewById(R.id.intitle);
                title.setText(titles.get(position));
                // onEnter and onLeave do nothing, so the colour switches at once on selection
                // rather than blending during a swipe.
                pagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

                    }

                    @Override
                    public void onSelected(int index, int totalCount) {
                        title.setTextColor(Color.parseColor("#333333"));
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        title.setTextColor(Color.parseColor("#B1B2B3"));
                    }
                });
                pagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // position is captured per tab, so tapping tab 3 moves the pager to page
                        // 3.
                        viewPager.setCurrentItem(position);
                    }
                });
                return pagerTitleView;
            }

        });
        magicIndicator.setNavigator(commonNavigator);
        // Keeps the indicator following the pager's scrolling and page selection.
        ViewPagerHelper.bind(magicIndicator, viewPager);
        // The child fragment manager is used because the pages are nested inside this fragment.
        pagerAdapter = new MusicHomeNewPagerAdapter(getChildFragmentManager(), titles, fragments);
        viewPager.setAdapter(pagerAdapter);
        // Keeps up to two pages on each side of the current page alive, so moving between nearby
        // tabs does not rebuild them.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setCurrentItem(0);
    }

    private void initView() {
        // Of the title-bar parts, only titleName1 stays visible, and it shows the sleepiness-music
        // title.
        titleBack.setVisibility(View.GONE);
        titleImg1.setVisibility(View.GONE);
        titleImg2.setVisibility(View.GONE);
        titleName.setVisibility(View.GONE);
        titleText1.setVisibility(View.GONE);
        titleView.setVisibility(View.GONE);
        titleName1.setVisibility(View.VISIBLE);
        titleName1.setText(getString(R.string.sleepiness_music));

        statusBarFix.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Common.getStatusBarHeight(getContext())));
        // The presenter gets this fragment as its view, so its results arrive in onSheetsLoaded.
        presenter = new MusicSheetRecomPresenter(getContext(), this);
        sheetAdapter = new MusicSheetNewAdapter(getContext(), new ItemClickListener() {
            @Override
            public void onItemClick(int position, Object object) {
                // The cast expects the adapter to pass a SoundSheetModel as the clicked object.
                SoundSheetModel soundSheetModel = (SoundSheetModel) object;
                startActivity(new Intent(getContext(), SheetDetailActivity.class)
                        .putExtra("music_sheet_model", soundSheetModel));
            }
        });
        // Three columns, so six sheets fill two rows.
        mSleepinessMusicRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mSleepinessMusicRecyclerView.setAdapter(sheetAdapter);
        // Runs only after sheetAdapter is assigned, because onSheetsLoaded uses sheetAdapter.
        presenter.refresh(6);
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onSheetsLoaded(List<SoundSheetModel> musicsSheet, boolean has) {
        // An empty result leaves the grid's current items in place. When there are items, the
        // adapter is refilled from presenter.getList() rather than from the musicsSheet argument,
        // and the has flag is ignored.
        if (musicsSheet.size() > 0) {
            sheetAdapter.refreshData(presenter.getList());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with a null parent, so the layout's root layout_* attributes are not applied,
        // and the inflater passed in is not used.
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.fragment_music, null);
        // Must run before initView and initData, since both use the bound fields.
        ButterKnife.bind(this, inflate);
        initView();
        initData();
        return inflate;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the superclass teardown and nulls the bound fields, so they must not be used
        // after this point.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.lord_more})
    public void onViewClicked(View view) {
        // Only lord_more is registered, so any other id falls through doing nothing.
        switch (view.getId()) {
            case R.id.lord_more:
                startActivity(new Intent(getContext(), MusicSheetActivity.class));
                break;
        }
    }
}
