/*
 * Builds the meditation center screen, a fragment that shows a ten-day strip of sitting history,
 * period statistics, a banner carousel, meditation activities, current members and fixed tutorial
 * videos. onCreateView binds views, builds local day entries and adapters, and starts the network
 * tasks for activities, banner and members; onResume starts the tasks for the day history and for
 * the week, month and all-time summaries. Each AsyncTask fetches on a fresh cached thread pool and
 * writes its result into fragment fields or adapters on the main thread in onPostExecute. The
 * period tabs in click only read the summary fields that those tasks last stored, and onDestroy
 * cancels all tracked tasks after ButterKnife has cleared the views.
 */
package britenex.buddha.lifo;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.activity.CommonHtmlActivity;
import britenex.buddha.activity.Meditation;
import britenex.buddha.adapter.GalleyAdapter;
import britenex.buddha.adapter.ImageAdapter;
import britenex.buddha.adapter.commonadapter.CommonAdapter;
import britenex.buddha.adapter.commonadapter.ViewHolder;
import britenex.buddha.appCenter.AppCall;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.appCenter.SitInMeditation;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.constant.HttpConstant;
import britenex.buddha.entity.DtoSitInfoBean;
import britenex.buddha.entity.DtoSitUserBean;
import britenex.buddha.entity.FeedBackBean;
import britenex.buddha.entity.MeditationTutorialBean;
import britenex.buddha.entity.StudyBannerBean;
import britenex.buddha.entity.TempleActive;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.entity.ZenDate;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.interf.OnItemClickListen;
import britenex.buddha.lifo.adapter.MeditationApplyAdapter;
import britenex.buddha.lifo.adapter.MeditationNumberAdapter;
import britenex.buddha.lifo.adapter.MeditationTutorialAdapter;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.temple.ActiveFeedBack;
import britenex.buddha.utils.Common;
import britenex.buddha.utils.DateUtil;
import britenex.buddha.utils.PreferencesUtils;
import britenex.buddha.utils.SpUtil;
import britenex.buddha.utils.Utils;
import britenex.buddha.view.carouselfigure.view.CarouselFigureView;
import britenex.buddha.widget.CircleFlowIndicator;
import britenex.buddha.widget.ViewFlow;
import britenex.buddha.xuefo.adapter.ScrollPagerAdapter;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Although named as an activity, this class extends BaseFragment, so its lifecycle is driven by
 * onCreateView, onResume and onDestroy, and it reaches the host through getContext and
 * getActivity.
 */
public class ZenCenterActivity extends BaseFragment {
    private static final String TAG = "ZenCenterActivity";

    /**
     * Spacer at the top of the layout; initData sets its height to the status bar height so the
     * content starts below the status bar.
     */
    @Bind(R.id.status_bar_fix)
    View mStartBarView;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Horizontal date strip fed by dateAdapter; recyclerView just above is the separate vertical
     * list of meditation activities.
     */
    @Bind(R.id.zen_recycler)
    RecyclerView recycle;
    //今日 周 月 累计按钮
    @Bind(R.id.cur_today)
    TextView mCurToday;
    @Bind(R.id.cur_week)
    TextView mCurWeek;
    @Bind(R.id.cur_month)
    TextView mCurMonth;
    @Bind(R.id.cur_total)
    TextView mCurTotal;
    @Bind(R.id.meditation_member)
    TextView meditationMember;

    //周 月 累计数据
    @Bind(R.id.total_days)
    TextView totalDays;
    @Bind(R.id.total_time)
    TextView totalTime;
    @Bind(R.id.average_time)
    TextView averageTime;
    @Bind(R.id.average_time_1)
    TextView averageTime1;
    @Bind(R.id.longest_single)
    TextView longestSingle;

    /**
     * Adapter for the recycle strip, built over the same zenDates list that the gallery shows, so
     * state changes made by one are visible to the other.
     */
    private CommonAdapter<ZenDate> dateAdapter;
    @Bind(R.id.zen_gallery_date)
    Gallery gallery;
    /**
     * Adapter for the gallery of day labels; it receives zenDates again after every history fetch
     * so new counts and minutes show up.
     */
    GalleyAdapter galleyAdapter;
    @Bind(R.id.carousel_figure_view)
    CarouselFigureView mCarouselFigureView;

    @Bind(R.id.title_name_1)
    TextView titleName1;
    @Bind(R.id.countdown)
    TextView countdown;
    @Bind(R.id.app_title_layout)
    RelativeLayout appTitleLayout;
    //查看全部
    @Bind(R.id.load_more)
    TextView loadMore;
    @Bind(R.id.load_more_img)
    ImageView loadMoreImg;
    //查看全部
    @Bind(R.id.load_more_data)
    TextView loadMoreData;
    @Bind(R.id.load_more_data_img)
    ImageView loadMoreDataImg;

    @Bind(R.id.viewFlow)
    ViewFlow viewFlow;
    @Bind(R.id.viewFlowIndic)
    CircleFlowIndicator inDic;
    @Bind(R.id.text_today)
    TextView textToday;
    @Bind(R.id.temple_top_cloud)
    FrameLayout templeTopCloud;

    /**
     * Sets up the auto-rotating header images from three fixed drawables, with the indicator
     * showing which image is current.
     */
    private void initViewFlow() {
        viewFlow.setAdapter(new ImageAdapter(getContext(),
                new int[]{R.drawable.seat_single, R.drawable.chan, R.drawable.cope_card}));
        viewFlow.setFlowIndicator(inDic);
        // 自动轮转周期
        viewFlow.setTimeSpan(4500);
        // A large start position lets the flow be scrolled both ways from the start; ImageAdapter
        // is expected to map positions beyond three back onto the three images.
        viewFlow.setSelection(1000); // 设置初始位置
        // Auto-rotation starts last, after the adapter, indicator, span and position are all set.
        viewFlow.startAutoFlowTimer();
    }

    // 冥想
    private void initZenDates() {
        // Clearing first keeps the list at exactly ten entries, so position 6 stays the today
        // entry that showZenDate, the tabs and the gallery selection depend on.
        zenDates.clear();
        for (int i = 0; i <= 9; i++) {
            ZenDate zenDate = new ZenDate();
            // The day offset is 6 - i, so entries 0 to 5 get offsets 6 down to 1, entry 6 gets
            // offset 0 and entries 7 to 9 get -1 to -3; createTime from the same offset is the key
            // MeditationTask later matches server rows against.
            zenDate.setDate(DateUtil.getDayLabel(6 - i));
            zenDate.setCreateTime(DateUtil.getDayDate(6 - i));
            zenDate.setState(0);
            zenDates.add(zenDate);
        }
    }

    /**
     * Screen density in pixels per dp, 1 until onCreateView reads the real value; setSquareSize
     * and the size calculations multiply dp values by it.
     */
    float density = 1;
    /**
     * Set to true while MeditationTask runs and back to false in its onPostExecute, so onResume
     * does not start a second round of history and summary fetches over a running one.
     */
    private boolean isLoading = false;
    //选择时间
    @Bind(R.id.zen_select_time)
    TextView zenSelectTime;
    //次数
    @Bind(R.id.zen_count)
    TextView zenCount;
    //长度
    @Bind(R.id.zen_total_times)
    TextView zenTotalTimes;
    //冥想文字
    @Bind(R.id.zen_date_text)
    TextView zenDateText;
    /**
     * Shared day list, index 0 to 9 and index 6 for today; the gallery, the date strip and
     * MeditationTask all read or write these same ZenDate objects.
     */
    private List<ZenDate> zenDates = new ArrayList<>();

    /**
     * Marks the entry at position as selected (state 1), clears all the others to 0, and fills the
     * day texts and the statistics block from that entry. A position outside 0 to 9 only clears
     * every state and leaves the texts as they were.
     */
    @SuppressLint("SetTextI18n")
    private void showZenDate(int position) {
        try {
            for (int i = 0; i < zenDates.size(); i++) {
                if (i == position) {
                    zenDates.get(i).setState(1);
                    zenSelectTime.setText(getString(R.string.meditation_data));
                    // Count and minutes are put into the format strings zuochan_cishu and
                    // zuochan_shijian, so those resources must hold exactly one integer
                    // placeholder each.
                    zenCount.setText(String.format(getString(R.string.zuochan_cishu), zenDates.get(i).getTimes()));
                    zenTotalTimes.setText(String.format(getString(R.string.zuochan_shijian), zenDates.get(i).getTotalMinutes()));
                    // A day with no sittings shows the fixed zuochan_no message instead of a
                    // minutes text.
                    if (zenDates.get(i).getTimes() == 0) {
                        zenDateText.setText(getString(R.string.zuochan_no));
                    } else {
                        zenDateText.setText(String.format(getString(R.string.zuochan_chang), zenDates.get(i).getTotalMinutes()));
                    }
                    //周 月 累计数据
                    totalDays.setText("1");
                    totalTime.setText(zenDates.get(i).getTimes() + "");
                    averageTime1.setText(zenDates.get(i).getTotalMinutes() + "分钟");
                    if(zenDates.get(i).getTimes()>0){
                        // Average per sitting uses integer division of minutes by sittings, for
                        // example 25 minutes over 2 sittings shows 12分钟; the times > 0 check keeps
                        // a day with no sittings from dividing by zero.
                        averageTime.setText(zenDates.get(i).getTotalMinutes()/zenDates.get(i).getTimes() + "分钟");
                    }else{
                        averageTime.setText("0分钟");
                    }
                    longestSingle.setText(zenDates.get(i).getTotalMinutes() + "分钟");
                    // Only position 6 is labelled as today, matching the zero day offset that
                    // initZenDates gives that entry.
                    if (position == 6) {
                        textToday.setText(getString(R.string.dynamic_user_home_today));
                    } else {
                        textToday.setText("");
                    }
                } else {
                    zenDates.get(i).setState(0);
                }
            }

        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * Builds the screen in a fixed order: views must be bound before initView and initData touch
     * them, density must be read before any size is computed, and zenDates must be filled before
     * the gallery and strip adapters receive it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_zen, null);
        // Binding happens here against the inflated root, through the generated binder; after this
        // every @Bind field is set or binding has already thrown.
        ButterKnife.bind(this, view);
        // initData must run before any tab click, because it creates the default week, month and
        // total beans that click reads.
        initView();
        initData();
        density  = getResources().getDisplayMetrics().density;
        // Each day cell is one seventh of the screen width minus 4dp, so seven cells fit across;
        // on a 1080 px wide screen at density 3 that is 154 - 12 = 142 px.
        int width = (Utils.getScreenWidth(getContext()) / 7)  - (int) (4 * density);
        ViewGroup.LayoutParams layoutParams = viewFlow.getLayoutParams();
        layoutParams.width = Utils.getScreenWidth(getContext());
        // The header flow is stretched to full screen width and a fixed height of 149dp converted
        // to pixels.
        layoutParams.height = (int) (density * 149);
        viewFlow.setLayoutParams(layoutParams);
        initViewFlow();
        initZenDates();
        galleyAdapter = new GalleyAdapter(getContext(), density,width);
        gallery.setAdapter(galleyAdapter);
        galleyAdapter.setData(zenDates);
        // Starts the gallery on position 6, the today entry, and shows its data at once instead of
        // waiting for the selection callback.
        gallery.setSelection(6);
        showZenDate(6);
        // The member count starts at 0 in the meditation_number format; ListCurSit replaces it
        // with the server's RowCount when members arrive.
        meditationMember.setText(String.format(getString(R.string.meditation_number), 0));
        // Selecting a day in the gallery refreshes the selection states and the statistics block
        // through showZenDate.
        gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View view, final int position, long id) {
                try {
                    showZenDate(position);

                } catch (Exception e) {
                    ExCatch.handle(e);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        // Item view for the date strip; width is captured from onCreateView, so every cell shares
        // the width computed there.
        dateAdapter = new CommonAdapter<ZenDate>(getContext(), R.layout.item_zen_date, zenDates) {
            @Override
            public void convert(final ViewHolder holder, ZenDate zenDate, final int position) {
                try {
                    // Each cell gets the one-seventh width and a height of 45dp, centered in the
                    // strip.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams( width, (int) (45 * density));
                    layoutParams.gravity = Gravity.CENTER;
                    holder.getConvertView().setLayoutParams(layoutParams);
                    TextView textView = (TextView) holder.getView(R.id.item_zen_text);
                    textView.setText(zenDates.get(position).getDate());
                    // The selected day is drawn larger, 20sp text in a 45dp square, while the
                    // others use 15sp in a 36dp square, so the selected cell fills the full cell
                    // height.
                    if (zenDates.get(position).getState() == 1) {
                        textView.setSelected(true);
                        textView.setTextSize(0, getResources().getDimensionPixelSize(R.dimen.dimen_20_sp));
                        setSquareSize(textView, 45);
                    } else {
                        textView.setSelected(false);
                        textView.setTextSize(0, getResources().getDimensionPixelSize(R.dimen.dimen_15_sp));
                        setSquareSize(textView, 36);
                    }
                    // Tapping a cell selects it and redraws the strip only; unlike the gallery, it
                    // does not call showZenDate, so the statistics texts stay on the previously
                    // shown day.
                    holder.setOnClickListener(R.id.item_zen_text, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            for (int i = 0; i < zenDates.size(); i++) {
                                if (i != position) {
                                    zenDates.get(i).setState(0);
                                } else {
                                    zenDates.get(i).setState(1);
                                }
                            }
                            // notifyDataSetChanged rebinds every cell, which reapplies sizes and
                            // selection from the updated states.
                            notifyDataSetChanged();
                        }
                    });
                } catch (Exception e) {
                    ExCatch.handle(e);
                }
            }
        };
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycle.setLayoutManager(layoutManager);
        recycle.setAdapter(dateAdapter);
        // Scrolls the strip toward its end so the most recent entries are in view after it is
        // first laid out.
        recycle.smoothScrollToPosition(zenDates.size());

        //申请的冥想
        applyAdapter = new MeditationApplyAdapter(getContext(), new OnItemClickListen() {
            @Override
            public void onFeedbackClick(int type, Object object) {
                //图文
                TempleActive active = (TempleActive) object;
                Intent intent = new Intent(getContext(), ActiveFeedBack.class);
                List<String> list = new ArrayList<>();
                // One JSONObject is reused for all entries; because toString is taken right after
                // the three puts, each added string holds only that entry's values.
                JSONObject jsonObject = new JSONObject();
                try {
                    if (active.getListFeedback() != null) {
                        for (int i = 0; i < active.getListFeedback().size(); i++) {
                            jsonObject.put("Contents", ((FeedBackBean) active.getListFeedback().get(i)).getContents());
                            jsonObject.put("PicUrl", ((FeedBackBean) active.getListFeedback().get(i)).getPicUrl());
                            jsonObject.put("InfoTypeId", ((FeedBackBean) active.getListFeedback().get(i)).getInfoTypeId());
                            list.add(jsonObject.toString());
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // list.toString joins the JSON strings as "[a, b]", so the receiving screen gets a
                // text shaped like a JSON array; with no feedback the extra is "[]".
                intent.putExtra("ListFeedback", list.toString());
                intent.putExtra("title", active.getTitle());
                startActivity(intent);
            }

            @Override
            public void onActionClick(int type, Object object) {
            }

            @Override
            public void onDetailClick(int type, Object object) {
                TempleActive active = (TempleActive) object;
                // The whole TempleActive object is passed in the "data" extra for the detail
                // screen to read.
                startActivity(new Intent(getContext(), MeditationDetailActivity.class).putExtra("data", active));
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(applyAdapter);
        // First page of activities: the three integers become params[0], params[1] and params[2]
        // of ListActive, here 200, pageIndex 1 and pageSize 15.
        listActiveTask = new ListActive().executeOnExecutor(Executors.newCachedThreadPool(), 200, pageIndex, pageSize);
        //refreshLayout
        smartRefresh.setEnableRefresh(false);
        smartRefresh.setEnableOverScrollDrag(false);
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // pageIndex is raised before the request, so the second pull asks for page 2; it
                // stays raised even if that page comes back empty.
                pageIndex++;
                listActiveTask = new ListActive()
                        .executeOnExecutor(Executors.newCachedThreadPool(), 200, pageIndex, pageSize);
                // The footer is closed after a fixed 1000 ms delay rather than when ListActive
                // finishes, so it does not wait for or report the fetch result.
                smartRefresh.finishLoadMore(1000);
            }
        });
        // The banner list is fetched once per view creation; GetBannerPost fills the carousel only
        // when the list is not empty.
        bannerTask = new GetBannerPost().executeOnExecutor(Executors.newCachedThreadPool());
        //冥想成员
        numberAdapter = new MeditationNumberAdapter(getContext(), new ItemClickListener() {
            @Override
            public void onItemClick(int position, Object object) {
            }
        });
        // Members are laid out in five columns, and the first ListCurSit request asks for page 1
        // with a size of 5.
        meditationNumberRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 5));
        meditationNumberRecyclerView.setAdapter(numberAdapter);
        //禅修教学
        tutorialAdapter = new MeditationTutorialAdapter(getContext(), new ItemClickListener() {
            @Override
            public void onItemClick(int position, Object object) {
            }
        });
        // Tutorials are laid out in three columns; their entries come from loadTutorials, not from
        // the network.
        mMeditationTutorialRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mMeditationTutorialRecyclerView.setAdapter(tutorialAdapter);

        loadTutorials();
        // Asks for the first page of current members with a page size of 5, handled by ListCurSit.
        curSitTask = new ListCurSit().executeOnExecutor(Executors.newCachedThreadPool(), 1, 5);
        return view;
    }

    //禅修教学
    @Bind(R.id.meditation_tutorial_recycler_view)
    RecyclerView mMeditationTutorialRecyclerView;

    private MeditationApplyAdapter applyAdapter;
    private List<TempleActive> activeList;
    /**
     * Next page of the activity list, starting at 1 and raised by each load more pull.
     */
    private int pageIndex = 1;
    private int pageSize = 15;
    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    /**
     * Last started ListActive; each pull replaces this reference, so onDestroy can cancel only the
     * most recent page request.
     */
    private AsyncTask listActiveTask;
    private MeditationNumberAdapter numberAdapter;

    /**
     * Drop-down menu built by showMorePopup; kept as a field so its item clicks can dismiss it and
     * onDestroy can dismiss it too.
     */
    private PopupWindow morePopup;//更多二级菜单

    private MeditationTutorialAdapter tutorialAdapter;

    /**
     * Single handler for every clickable id listed here; the generated binder attaches a debounced
     * listener to each and calls this method with the tapped view.
     */
    @OnClick({R.id.title_back, R.id.zen_start_zen, R.id.title_img2, R.id.title_text1, R.id.load_more_img, R.id.load_more, R.id.title_name, R.id.load_more_data_img,
            R.id.load_more_data, R.id.cur_today, R.id.cur_week, R.id.cur_month, R.id.cur_total})
    public void click(View v) {
        switch (v.getId()) {
            // The title name and back arrow both call finish, but initView hides the back arrow,
            // so in practice the title name is what triggers it.
            case R.id.title_name:
            case R.id.title_back: //返回
                finish();
                break;
            case R.id.load_more: //更多
            case R.id.load_more_img:
                startActivity(new Intent(getContext(), MeditationNumberActivity.class));
                break;
            case R.id.load_more_data:
            case R.id.load_more_data_img:
                startActivity(new Intent(getContext(), MeditationDataActivity.class));
                break;
            case R.id.title_img2:
            case R.id.title_text1://解答疑问
                startActivity(new Intent(getContext(), CommonHtmlActivity.class)
                        .putExtra("url", HttpConstant.qfxyZuochanSmUrl)
                        .putExtra("title_name", getString(R.string.meditation_question)));
                break;
            case R.id.zen_start_zen:
                // The skip_pranayama preference is read on every tap, so a change made elsewhere
                // applies to the next session without recreating the screen.
                skipPranayama = SpUtil.getBoolean(getContext(), "skip_pranayama", false);
                if (UserInfo.isLogin()) {
                    if (skipPranayama) {
                        // With the breathing step skipped, the session screen is opened for a
                        // result with request code 32; otherwise the breathing screen is opened
                        // first.
                        startActivityForResult(new Intent(getContext(), Meditation.class), 32);
                    } else {
                        startActivity(new Intent(getContext(), MeditationPranayamaActivity.class));
                    }
                    // The start of the sitting is reported to the server in both branches, after
                    // the next screen is launched; SitStart's result is not used.
                    sitStartTask = new SitStart().executeOnExecutor(Executors.newCachedThreadPool());
                } else {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    Toast.makeText(getContext(), getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                }
                break;
            // Each period tab highlights itself with shape_measure and white text, resets the
            // other three to the grey style, and refills the five statistics texts.
            case R.id.cur_today:
                mCurToday.setBackgroundResource(R.drawable.shape_measure);
                mCurWeek.setBackgroundResource(R.drawable.shape_f3f3f3_3);
                mCurMonth.setBackgroundResource(R.drawable.shape_f3f3f3_3);
                mCurTotal.setBackgroundResource(R.drawable.shape_f3f3f3_3);
                mCurToday.setTextColor(Color.parseColor("#FFFFFF"));
                mCurWeek.setTextColor(Color.parseColor("#777777"));
                mCurMonth.setTextColor(Color.parseColor("#777777"));
                mCurTotal.setTextColor(Color.parseColor("#777777"));
                totalDays.setText("1");
                // The today tab reads zenDates entry 6 directly, the same entry showZenDate treats
                // as today, and so relies on the list always holding ten entries.
                totalTime.setText(zenDates.get(6).getTimes() + "");
                averageTime1.setText(zenDates.get(6).getTotalMinutes() + "分钟");
                if(zenDates.get(6).getTimes()>0){
                    averageTime.setText(zenDates.get(6).getTotalMinutes()/zenDates.get(6).getTimes() + "分钟");
                }else{
                    averageTime.setText("0分钟");
                }
                longestSingle.setText(zenDates.get(6).getTotalMinutes() + "分钟");
                break;
            // Week, month and total show the bean that the matching task last stored, or the empty
            // default from initData if no fetch has completed yet; the tabs never fetch again
            // themselves.
            case R.id.cur_week:
                mCurToday.setBackgroundResource(R.drawable.shape_f3f3f3_3);
                mCurWeek.setBackgroundResource(R.drawable.shape_measure);
                mCurMonth.setBackgroundResource(R.drawable.shape_f3f3f3_3);
                mCurTotal.setBackgroundResource(R.drawable.shape_f3f3f3_3);
                mCurToday.setTextColor(Color.parseColor("#777777"));
                mCurWeek.setTextColor(Color.parseColor("#FFFFFF"));
                mCurMonth.setTextColor(Color.parseColor("#777777"));
                mCurTotal.setTextColor(Color.parseColor("#777777"));
                totalDays.setText(weekInfo.getTotalDays() + "");
                totalTime.setText(weekInfo.getTotalTimes() + "");
                averageTime1.setText(weekInfo.getAvgDuration() + "分钟");
                if(weekInfo.getTotalDays()>0){
                    // Here the average is total duration divided by days with sittings, using
                    // integer division, for example 90 over 4 days shows 22分钟, while averageTime1
                    // shows the server's avgDuration value as sent.
                    averageTime.setText(weekInfo.getTotalDuration()/weekInfo.getTotalDays() + "分钟");
                }else{
                    averageTime.setText("0分钟");
                }
                longestSingle.setText(weekInfo.getMaxDuration() + "分钟");
                break;
            case R.id.cur_month:
                mCurToday.setBackgroundResource(R.drawable.shape_f3f3f3_3);
                mCurWeek.setBackgroundResource(R.drawable.shape_f3f3f3_3);
                mCurMonth.setBackgroundResource(R.drawable.shape_measure);
                mCurTotal.setBackgroundResource(R.drawable.shape_f3f3f3_3);
                mCurToday.setTextColor(Color.parseColor("#777777"));
                mCurWeek.setTextColor(Color.parseColor("#777777"));
                mCurMonth.setTextColor(Color.parseColor("#FFFFFF"));
                mCurTotal.setTextColor(Color.parseColor("#777777"));
                totalDays.setText(monthInfo.getTotalDays() + "");
                totalTime.setText(monthInfo.getTotalTimes() + "");
                averageTime1.setText(monthInfo.getAvgDuration() + "分钟");
                if(monthInfo.getTotalDays()>0){
                    averageTime.setText(monthInfo.getTotalDuration()/monthInfo.getTotalDays() + "分钟");
                }else{
                    averageTime.setText("0分钟");
                }
                longestSingle.setText(monthInfo.getMaxDuration() + "分钟");
                break;
            case R.id.cur_total:
                mCurToday.setBackgroundResource(R.drawable.shape_f3f3f3_3);
                mCurWeek.setBackgroundResource(R.drawable.shape_f3f3f3_3);
                mCurMonth.setBackgroundResource(R.drawable.shape_f3f3f3_3);
                mCurTotal.setBackgroundResource(R.drawable.shape_measure);
                mCurToday.setTextColor(Color.parseColor("#777777"));
                mCurWeek.setTextColor(Color.parseColor("#777777"));
                mCurMonth.setTextColor(Color.parseColor("#777777"));
                mCurTotal.setTextColor(Color.parseColor("#FFFFFF"));
                totalDays.setText(allInfo.getTotalDays() + "");
                totalTime.setText(allInfo.getTotalTimes() + "");
                averageTime1.setText(allInfo.getAvgDuration() + "分钟");
                if(allInfo.getTotalDays()>0){
                    averageTime.setText(allInfo.getTotalDuration()/allInfo.getTotalDays() + "分钟");
                }else{
                    averageTime.setText("0分钟");
                }
                longestSingle.setText(allInfo.getMaxDuration() + "分钟");
                break;
            default:
                break;
        }
    }

    /**
     * Builds and shows the more menu anchored to the top cloud frame; every item opens a screen
     * and then dismisses the popup.
     */
    private void showMorePopup() {
        try {
            View view = View.inflate(getContext(), R.layout.chan_more_pop, null);
            // The popup is 160dp wide, wraps its content height, and is focusable so it takes
            // input while shown.
            morePopup = new PopupWindow(view, Utils.dip2px(getContext(), 160), ViewGroup.LayoutParams.WRAP_CONTENT, true);
            morePopup.setOutsideTouchable(true);
            morePopup.setFocusable(true);
            // An empty BitmapDrawable background is set together with outside touchable so that a
            // touch outside the popup dismisses it.
            morePopup.setBackgroundDrawable(new BitmapDrawable());
            LinearLayout myMeditationLayout = (LinearLayout) view.findViewById(R.id.my_meditation_layout);//我的禅修
            // The my meditation row is hidden, so its click listener below cannot fire while it
            // stays GONE.
            myMeditationLayout.setVisibility(View.GONE);
            LinearLayout meditationInstructions = (LinearLayout) view.findViewById(R.id.meditation_instructions_layout);//禅修说明
            LinearLayout meditationQuestion = (LinearLayout) view.findViewById(R.id.meditation_question_layout);//禅修问答
            LinearLayout meditationQuiz = (LinearLayout) view.findViewById(R.id.meditation_quiz_layout);//禅修问卷
            myMeditationLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getContext(), MeditationRecordActivity.class));
                    morePopup.dismiss();
                }
            });
            meditationInstructions.setOnClickListener(new View.OnClickListener() {//禅坐说明
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getContext(), CommonHtmlActivity.class)
                            .putExtra("url", HttpConstant.chanxiuSmUrl)
                            .putExtra("title_name", getString(R.string.meditation_instructions))
                    );
                    morePopup.dismiss();
                }
            });
            meditationQuestion.setOnClickListener(new View.OnClickListener() {//禅修问答
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getContext(), CommonHtmlActivity.class)
                            .putExtra("url", HttpConstant.qfxyZuochanSmUrl)
                            .putExtra("title_name", getString(R.string.meditation_question))
                    );
                    morePopup.dismiss();
                }
            });
            meditationQuiz.setOnClickListener(new View.OnClickListener() {//禅修问卷
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getContext(), MeditationSuggestActivity.class));
                    morePopup.dismiss();
                }
            });
            // The x offset of the anchor's width and the y offset of minus its height place the
            // popup's top left at the anchor's top right corner instead of below it.
            morePopup.showAsDropDown(templeTopCloud, templeTopCloud.getWidth(), -templeTopCloud.getHeight() + Utils.dip2px(getContext(), 0));
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * Resizes a view to a square of size dp converted with density, for example 45 at density 3
     * becomes 135 px per side; the view must already have layout params.
     */
    private void setSquareSize(View view, int size) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = (int) (size * density);
        layoutParams.height = (int) (size * density);
        view.setLayoutParams(layoutParams);
    }

    /**
     * Fetches the latest day history and merges it into zenDates, then refreshes the gallery, the
     * strip and the today view. It returns "success" after a merge, "10003" when the call reports
     * UsePool, and "" on error, on a null call or on an exception.
     */
    class MeditationTask extends AsyncTask<String, String, String> {
        String errorMessage = "";

        @Override
        protected String doInBackground(String... params) {
            // Set on the worker thread at the start of the fetch; onResume checks it on the main
            // thread before starting another round.
            isLoading = true;
            try {
                MainApplication.responseSign = PreferencesUtils.getString(getContext(), "ZenFragment");
                // The stored sign is read and then replaced with an empty string, so the call
                // below is made with an empty responseSign.
                MainApplication.responseSign = "";
                AppCall call = SitInMeditation.sitInMeditationList(1, 10);
                if (call != null) {
                    //有错误
                    if (!"".equals(call.Error)) {
                        errorMessage = call.Error;
                    } else {
                        if (call.UsePool) {
                            return "10003";
                        } else {
                            Gson gson = new Gson();

                            // The Result object is serialized back to JSON so its Rows array can
                            // be read with org.json, one row string at a time.
                            String json = gson.toJson(call.Result);
                            JSONObject object = new JSONObject(json);
                            JSONArray array = object.getJSONArray("Rows");
                            // The new ResponseSign is saved under the ZenFragment key before the
                            // rows are merged.
                            PreferencesUtils.putString(getContext(), "ZenFragment", call.ResponseSign);
                            for (int i = 0; i < array.length(); i++) {
                                ZenDate zenDate = new Gson().fromJson(array.getString(i), ZenDate.class);
                                // A row updates the first local day whose createTime is contained
                                // in the row's createTime, and then stops; rows that match no
                                // local day are ignored, and days without a row keep their earlier
                                // values.
                                for (ZenDate date : zenDates) {
                                    if (zenDate.getCreateTime().contains(date.getCreateTime())) {
                                        date.setTimes(zenDate.getTimes());
                                        date.setTotalDuration(zenDate.getTotalDuration());
                                        date.setTotalMinutes(zenDate.getTotalMinutes());
                                        break;
                                    }

                                }
                            }
                            return "success";
                        }
                    }
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return "";
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            try {
                // isLoading is cleared first, so the next onResume can fetch again even if a later
                // step here throws.
                isLoading = false;
                final List<ZenDate> zenDateList = new ArrayList<>();
                zenDateList.addAll(zenDates);
                // The gallery and today view are refreshed for every result, including errors, and
                // the selection is moved back to position 6 even if the user had picked another
                // day.
                galleyAdapter.setData(zenDates);
                gallery.setSelection(6);
                showZenDate(6);
                // Only a non-empty result pushes a copy of zenDates into the strip adapter and
                // scrolls it to the end.
                if (!"".equals(result)) {
                    dateAdapter.updateData(zenDateList);
                    if (recycle != null && zenDates != null) {
                        recycle.smoothScrollToPosition(zenDates.size());
                    }
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }

    /**
     * Unbinding clears the view fields before the tasks are cancelled; cancel(true) keeps
     * onPostExecute from running, which is what stops a late result from writing to those cleared
     * fields.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        if (meditationTask != null) {
            meditationTask.cancel(true);
            meditationTask = null;
        }
        if (listActiveTask != null) {
            listActiveTask.cancel(true);
            listActiveTask = null;
        }
        if (morePopup != null) {
            morePopup.dismiss();
            morePopup = null;
        }
        if (bannerTask != null) {
            bannerTask.cancel(true);
            bannerTask = null;
        }
        if (curSitTask != null) {
            curSitTask.cancel(true);
            curSitTask = null;
        }
        if (sitStartTask != null) {
            sitStartTask.cancel(true);
            sitStartTask = null;
        }
        if (weekTask != null) {
            weekTask.cancel(true);
            weekTask = null;
        }
        if (monthTask != null) {
            monthTask.cancel(true);
            monthTask = null;
        }
        if (allTask != null) {
            allTask.cancel(true);
            allTask = null;
        }
    }

    /**
     * Last MeditationTask started by onResume; onDestroy cancels it.
     */
    AsyncTask<String, String, String> meditationTask;
    /**
     * Whether the breathing step is skipped, refreshed from the skip_pranayama preference on every
     * start tap.
     */
    private boolean skipPranayama = false;//是否跳过调息

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Every resume refetches the day history and the three period summaries, unless a history
     * fetch is still in progress.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!isLoading) {
            // The history fetch and the three summary fetches run in parallel, each on its own new
            // cached thread pool.
            meditationTask = new MeditationTask().executeOnExecutor(Executors.newCachedThreadPool(), "");
            weekTask = new GetSitInfoCurWeek().executeOnExecutor(Executors.newCachedThreadPool());
            monthTask = new GetSitInfoCurMonth().executeOnExecutor(Executors.newCachedThreadPool());
            allTask = new GetSitInfoAll().executeOnExecutor(Executors.newCachedThreadPool());
        }
    }

    /**
     * Sets the title bar to this screen's layout: the text title and the "解答" text button are
     * shown, while the back arrow, both title images and the title divider are hidden.
     */
    private void initView() {
        titleName1.setText(getString(R.string.xuefo_jingzuo));
        mTitleImg1.setVisibility(View.GONE);
        mTitleImg2.setVisibility(View.GONE);
        titleName1.setVisibility(View.VISIBLE);
        mTitleBack.setVisibility(View.GONE);
        mTitleText1.setVisibility(View.VISIBLE);
        mTitleText1.setTextColor(Color.parseColor("#777777"));
        mTitleText1.setTextSize(15f);
        mTitleText1.setText("解答");
        mTitleView.setVisibility(View.GONE);
        // activeList is created here, before the first ListActive can finish, because its
        // onPostExecute appends to this list.
        activeList = new ArrayList<>();
        mCarouselFigureView.setViewPagerSpeed(200);//轮播图的时间设置
        mFrameLayout.setVisibility(View.GONE);
        // The today tab starts highlighted, matching the today data that showZenDate(6) fills in
        // during onCreateView.
        mCurToday.setBackgroundResource(R.drawable.shape_measure);
        mCurToday.setTextColor(Color.parseColor("#FFFFFF"));
        mCurWeek.setBackgroundResource(R.drawable.shape_f3f3f3_3);
        mCurMonth.setBackgroundResource(R.drawable.shape_f3f3f3_3);
        mCurTotal.setBackgroundResource(R.drawable.shape_f3f3f3_3);
    }

    @Bind(R.id.title_back)
    ImageView mTitleBack;
    @Bind(R.id.title_name)
    TextView mTitleName;
    @Bind(R.id.title_img1)
    ImageView mTitleImg1;
    @Bind(R.id.title_img2)
    ImageView mTitleImg2;
    @Bind(R.id.title_text1)
    TextView mTitleText1;
    @Bind(R.id.title_view)
    View mTitleView;
    @Bind(R.id.frameLayout)
    FrameLayout mFrameLayout;
    @Bind(R.id.zen_start_zen)
    TextView mZenStartZen;

    /**
     * Sizes the status bar spacer and creates empty summary beans so the tabs can be tapped before
     * any summary fetch completes.
     */
    private void initData() {
        // The width of -1 is MATCH_PARENT, and the height is the status bar height in pixels.
        mStartBarView.setLayoutParams(
                new LinearLayout.LayoutParams(-1, Common.getStatusBarHeight(getActivity()))
        );
        this.weekInfo = new DtoSitInfoBean();
        this.monthInfo = new DtoSitInfoBean();
        this.allInfo = new DtoSitInfoBean();
    }

    /**
     * Summary beans for the week, month and all-time tabs, replaced only by a non-null fetch
     * result.
     */
    private DtoSitInfoBean weekInfo;
    private DtoSitInfoBean monthInfo;
    private DtoSitInfoBean allInfo;
    private AsyncTask<Void, Void, DtoSitInfoBean> weekTask;
    private AsyncTask<Void, Void, DtoSitInfoBean> monthTask;
    private AsyncTask<Void, Void, DtoSitInfoBean> allTask;

    /**
     * Fetches this week's sitting summary into weekInfo. GetSitInfoCurMonth and GetSitInfoAll
     * below follow the same steps for monthInfo and allInfo.
     */
    private class GetSitInfoCurWeek extends AsyncTask<Void, Void, DtoSitInfoBean> {

        @Override
        protected DtoSitInfoBean doInBackground(Void... params) {
            try {
                DataHandle<DtoSitInfoBean> dataHandle = new DataHandle<>(new DtoSitInfoBean());
                dataHandle.appCallPost(AppCallPost.GetSitInfoCurWeek(), new TypeToken<DtoSitInfoBean>() {
                }.getType());
                // getResult gives the parsed DtoSitInfoBean, or the empty bean passed to
                // DataHandle if the call produced nothing; an exception returns null instead.
                return dataHandle.getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(DtoSitInfoBean m) {
            super.onPostExecute(m);
            // A null result from a failed fetch keeps the previous bean. The new value is only
            // stored; it appears on screen when the week tab is tapped next.
            if (m != null) {
                try {
                    weekInfo = m;
                } catch (Exception e) {
                    ExCatch.handle(e);
                }
            }
        }
    }

    private class GetSitInfoCurMonth extends AsyncTask<Void, Void, DtoSitInfoBean> {

        @Override
        protected DtoSitInfoBean doInBackground(Void... params) {
            try {
                DataHandle<DtoSitInfoBean> dataHandle = new DataHandle<>(new DtoSitInfoBean());
                dataHandle.appCallPost(AppCallPost.GetSitInfoCurMonth(), new TypeToken<DtoSitInfoBean>() {
                }.getType());
                return dataHandle.getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(DtoSitInfoBean m) {
            super.onPostExecute(m);
            if (m != null) {
                try {
                    monthInfo = m;
                } catch (Exception e) {
                    ExCatch.handle(e);
                }
            }
        }
    }

    private class GetSitInfoAll extends AsyncTask<Void, Void, DtoSitInfoBean> {

        @Override
        protected DtoSitInfoBean doInBackground(Void... params) {
            try {
                DataHandle<DtoSitInfoBean> dataHandle = new DataHandle<>(new DtoSitInfoBean());
                dataHandle.appCallPost(AppCallPost.GetSitInfoAll(), new TypeToken<DtoSitInfoBean>() {
                }.getType());
                return dataHandle.getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(DtoSitInfoBean m) {
            super.onPostExecute(m);
            if (m != null) {
                try {
                    allInfo = m;
                } catch (Exception e) {
                    ExCatch.handle(e);
                }
            }
        }
    }

    /**
     * Loads the banner list of type 4 and hands it to the carousel with its size; the return
     * values of getAppcallJson and getError are not used.
     */
    private class GetBannerPost extends AsyncTask<Integer, Void, List<StudyBannerBean>> {
        @Override
        protected List<StudyBannerBean> doInBackground(Integer... integer) {
            try {
                DataHandle<List<StudyBannerBean>> dataHandle = new DataHandle<>(new ArrayList<StudyBannerBean>());
                dataHandle.appCallPost(AppCallPost.ListByType(4), new TypeToken<List<StudyBannerBean>>() {
                }.getType());
                dataHandle.getAppcallJson();
                dataHandle.getError();
                return dataHandle.getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(List<StudyBannerBean> results) {
            super.onPostExecute(results);
            if (results != null) {
                try {
                    // An empty list leaves the carousel as it was, with no adapter set.
                    if (results.size() != 0) {
                        ScrollPagerAdapter adapter = new ScrollPagerAdapter(getContext(), results);
                        mCarouselFigureView.setCarouselFigureView(adapter, results.size());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Fetches one page of activities and appends it to activeList, so pages accumulate in the
     * order their requests finish.
     */
    private class ListActive extends AsyncTask<Integer, Void, List<TempleActive>> {
        @Override
        protected List<TempleActive> doInBackground(Integer... params) {
            try {
                DataHandle<List<TempleActive>> dataHandle = new DataHandle<>(new ArrayList<TempleActive>());
                dataHandle.appCallPost(AppCallPost.GetAllTempleActiveList(params[0], params[1], params[2]), new TypeToken<List<TempleActive>>() {
                }.getType());
                List<TempleActive> results = dataHandle.getResult();
                // Logs the page at error level; a null result list would throw here and be
                // returned as null through the catch.
                Log.e(TAG, results.toString());
                return results;
            } catch (Exception e) {
                ExCatch.handle(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(List<TempleActive> results) {
            super.onPostExecute(results);
            // Null or empty pages change nothing; otherwise the whole grown list is passed to the
            // adapter again.
            if (results != null && results.size() > 0) {
                activeList.addAll(results);
                applyAdapter.refreshData(activeList);
            }
        }
    }

    private AsyncTask<Integer, Void, List<StudyBannerBean>> bannerTask;

    //成员
    private AsyncTask<Integer, Void, List<DtoSitUserBean>> curSitTask;

    /**
     * Fetches one page of current members and records the total member count from the raw JSON.
     */
    private class ListCurSit extends AsyncTask<Integer, Void, List<DtoSitUserBean>> {

        /**
         * Total members from the response's RowCount, which can be larger than the page size of 5
         * shown in the grid.
         */
        int pageCount = 0;

        @Override
        protected List<DtoSitUserBean> doInBackground(Integer... params) {
            try {
                DataHandle<List<DtoSitUserBean>> dataHandle = new DataHandle<>(new ArrayList<DtoSitUserBean>());
                dataHandle.appCallPost(AppCallPost.ListCurSit(params[0], params[1]), new TypeToken<List<DtoSitUserBean>>() {
                }.getType());
                List<DtoSitUserBean> m = dataHandle.getResult();
                String json = dataHandle.getAppcallJson();
                JSONObject object = new JSONObject(json);
                // RowCount is read from the raw response JSON because the typed result holds only
                // the member list.
                pageCount = object.getInt("RowCount");
                return m;
            } catch (Exception e) {
                ExCatch.handle(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(List<DtoSitUserBean> results) {
            super.onPostExecute(results);
            try {
                // With members, the grid and the count header are shown with the total from
                // RowCount; with an empty list both are hidden. A null result from a failed fetch
                // ends in the catch and leaves them as they were.
                if (results.size() > 0) {
                    numberAdapter.refreshData(results);
                    meditationMember.setText(String.format(getString(R.string.meditation_number), pageCount));
                    meditationNumberLayout.setVisibility(View.VISIBLE);
                    meditationNumberRecyclerView.setVisibility(View.VISIBLE);
                } else {
                    meditationNumberLayout.setVisibility(View.GONE);
                    meditationNumberRecyclerView.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }

    @Bind(R.id.meditation_number_layout)
    LinearLayout meditationNumberLayout;
    //冥想成员
    @Bind(R.id.meditation_number_recycler_view)
    RecyclerView meditationNumberRecyclerView;

    //立即开始进行禅坐
    private AsyncTask<Void, Void, Boolean> sitStartTask;
    /**
     * Tells the server a sitting has started; the Boolean result is computed but has no
     * onPostExecute, so nothing on screen depends on it.
     */
    private class SitStart extends AsyncTask<Void, Void, Boolean> {

        @Override
        protected Boolean doInBackground(Void... params) {
            try {
                DataHandle<Boolean> dataHandle = new DataHandle<>(false);
                dataHandle.appCallPost(AppCallPost.SitStart(), new TypeToken<Boolean>() {
                }.getType());
                // Unboxes the result into a primitive; an exception anywhere in the call returns
                // null instead.
                boolean m = dataHandle.getResult();
                return m;
            } catch (Exception e) {
                ExCatch.handle(e);
                return null;
            }
        }

    }

    /**
     * Builds the eight tutorial entries locally, each with a title, a bundled thumbnail drawable
     * and a video address, in the order they appear in the three-column grid.
     */
    private void loadTutorials() {
        List<MeditationTutorialBean> results = new ArrayList<>();
        MeditationTutorialBean tutorialBean = new MeditationTutorialBean();
        tutorialBean.setTitleName("毗卢七支坐");
        tutorialBean.setImgUrl(R.drawable.sit1);
        tutorialBean.setVideoUrl("https://mediacdn.example/Media/sit/001.mp4");
        results.add(tutorialBean);
        MeditationTutorialBean tutorialBean1 = new MeditationTutorialBean();
        tutorialBean1.setTitleName("轻松单盘静坐不难");
        tutorialBean1.setImgUrl(R.drawable.sit2);
        tutorialBean1.setVideoUrl("https://mediacdn.example/Media/sit/002.mp4");
        results.add(tutorialBean1);
        MeditationTutorialBean tutorialBean2 = new MeditationTutorialBean();
        tutorialBean2.setTitleName("入门开胯束角式蝴蝶式");
        tutorialBean2.setImgUrl(R.drawable.sit3);
        tutorialBean2.setVideoUrl("https://mediacdn.example/Media/sit/003.mp4");
        results.add(tutorialBean2);
        MeditationTutorialBean tutorialBean3 = new MeditationTutorialBean();
        tutorialBean3.setTitleName("入门开胯解锁双盘");
        tutorialBean3.setImgUrl(R.drawable.sit4);
        tutorialBean3.setVideoUrl("https://mediacdn.example/Media/sit/004.mp4");
        results.add(tutorialBean3);
        MeditationTutorialBean tutorialBean4 = new MeditationTutorialBean();
        tutorialBean4.setTitleName("散盘演示");
        tutorialBean4.setImgUrl(R.drawable.sit5);
        tutorialBean4.setVideoUrl("https://mediacdn.example/Media/sit/005.mp4");
        results.add(tutorialBean4);
        MeditationTutorialBean tutorialBean5 = new MeditationTutorialBean();
        tutorialBean5.setTitleName("跨鹤式演示");
        tutorialBean5.setImgUrl(R.drawable.sit6);
        tutorialBean5.setVideoUrl("https://mediacdn.example/Media/sit/006.mp4");
        results.add(tutorialBean5);
        MeditationTutorialBean tutorialBean6 = new MeditationTutorialBean();
        tutorialBean6.setTitleName("静坐新手要诀");
        tutorialBean6.setImgUrl(R.drawable.sit7);
        tutorialBean6.setVideoUrl("https://mediacdn.example/Media/sit/007.mp4");
        results.add(tutorialBean6);
        MeditationTutorialBean tutorialBean7 = new MeditationTutorialBean();
        tutorialBean7.setTitleName("安全双盘两步自检");
        tutorialBean7.setImgUrl(R.drawable.sit8);
        tutorialBean7.setVideoUrl("https://mediacdn.example/Media/sit/008.mp4");
        results.add(tutorialBean7);
        // The adapter gets the full fixed list once, from onCreateView, and this list is not
        // fetched or changed afterwards.
        tutorialAdapter.refreshData(results);
    }
}
