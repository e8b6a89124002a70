/*
 * Shows a daily sign-in screen: a seven-column strip of sign-in days, a button whose text reflects
 * whether today was signed, and a pager of news items fetched in pages of 20. onCreate binds the
 * views and calls initView, which starts the sign-in request through the presenter and the first
 * page fetch. The IUserSignV callback onSignResult stores the streak count and the last sign time
 * in SpUtil, then redraws the strip. Each fetched batch is appended to newsList and rebuilt into
 * fragments. Save and share clicks post EventBus messages carrying the current pager position.
 */
package britenex.buddha.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import britenex.buddha.R;
import britenex.buddha.activity.fragment.DayToSignPageAdapter;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.constant.HttpConstant;
import britenex.buddha.entity.DtoMeritResult;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.NewsBean;
import britenex.buddha.entity.SignBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.fragment.DayToSignFragment;
import britenex.buddha.fragment.interf.IUserSignV;
import britenex.buddha.fragment.presenter.UserSignPresenter;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.practice.adapter.SignAdapter;
import britenex.buddha.utils.DateUtil;
import britenex.buddha.utils.SpUtil;
import britenex.buddha.widget.dialog.TipDialog;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * 每日一签
 */
public class SignActivity extends BaseActivity implements IUserSignV {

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
    @Bind(R.id.sign_recycler_view)
    RecyclerView signRecyclerView;
    @Bind(R.id.sign_btn)
    TextView signBtn;
    @Bind(R.id.view_pager)
    ViewPager viewPager;
    @Bind(R.id.alrealy_sign)
    TextView alrealySign;
    private UserSignPresenter presenter;
    /**
     * Holds one fragment per newsList entry, each built with its index; refreshFragments rebuilds
     * it in full.
     */
    private List<DayToSignFragment> fragments = new ArrayList<>();
    private DayToSignPageAdapter pagerAdapter;
    /**
     * Streak count read from "Sign_day" in refreshSignDays; it picks the sign button text.
     */
    private int signDay;
    private SignAdapter signAdapter;
    private List<NewsBean> newsList = new ArrayList<>();
    /**
     * Holds only the most recently started fetch, which onDestroy cancels.
     */
    private AsyncTask<Integer, Void, List<NewsBean>> dataTask;
    /**
     * 1-based number of the last requested page; onPageSelected raises it before fetching and
     * onPostExecute lowers it again after an empty batch.
     */
    private int page = 1;
    /**
     * onPageSelected's threshold uses the literal 20, which equals this value.
     */
    private int pageSize = 20;
    private DayToSignFragment dayFragment = new DayToSignFragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_new);
        // Binding must follow setContentView because the binder looks the views up in the inflated
        // layout, and initView then uses the bound fields.
        ButterKnife.bind(this);
        initView();
    }

    /**
     * 刷新fragment列表数据
     */
    private void refreshFragments() {
        // The list is emptied and the adapter notified, then refilled from the whole newsList, so
        // each rebuild recreates every fragment rather than only the new batch.
        if (fragments != null) {
            fragments.clear();
            if (pagerAdapter != null) {
                pagerAdapter.notifyDataSetChanged();
            }
        }
        for (int i = 0; i < newsList.size(); i++) {
            fragments.add(DayToSignFragment.newInstance(newsList.get(i), i));
        }
        // The first successful batch finds no adapter yet, so initData creates it around the
        // filled list; later batches go through updateFragments.
        if (pagerAdapter != null) {
            pagerAdapter.updateFragments(fragments);
        } else {
            initData();
        }
    }

    private void initData() {
        pagerAdapter = new DayToSignPageAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Example: page 1 fills positions 0 to 19, so selecting 19 (1*20-1) moves to page
                // 2 and fetches it; the next threshold is 39. If a batch returns fewer than 20
                // items, that position is never reached and no further page is requested.
                if (position == page * 20 - 1) {
                    page++;
                    // A new cached thread pool is created for each fetch.
                    dataTask = new GetDayToSignData().executeOnExecutor(
                            Executors.newCachedThreadPool(), page, pageSize);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Keeps two pages on each side of the current one alive, so nearby fragments are not
        // recreated while swiping.
        viewPager.setOffscreenPageLimit(2);
    }

    private void initView() {
        presenter = new UserSignPresenter(this, this);
        // The sign-in is requested as soon as the screen opens; its outcome arrives in
        // onSignResult.
        presenter.signIn();
        titleImg1.setVisibility(View.GONE);
        titleImg2.setVisibility(View.GONE);
        titleName1.setVisibility(View.GONE);
        titleText1.setVisibility(View.VISIBLE);
        titleView.setVisibility(View.GONE);
        titleName.setText(getString(R.string.sign));
        titleText1.setText(getString(R.string.instructions));
        titleText1.setTextColor(Color.parseColor("#666666"));
        titleText1.setTextSize(14);
        signAdapter = new SignAdapter(this, new ItemClickListener() {
            @Override
            public void onItemClick(int i, Object o) {
            }
        });
        // Seven columns fit exactly the seven day beans that refreshSignDays builds, one week per
        // row.
        signRecyclerView.setLayoutManager(new GridLayoutManager(SignActivity.this, 7));
        signRecyclerView.setAdapter(signAdapter);
        dataTask = new GetDayToSignData().executeOnExecutor(Executors.newCachedThreadPool(), page, pageSize);
    }

    @Override
    public void onSignResult(DtoMeritResult dtoMeritResult, boolean result, String message) {
        try {
            // On success, opId serves as the streak day count: it is shown in the text, stored as
            // "Sign_day", and read back by refreshSignDays.
            if (result && dtoMeritResult != null) {
                alrealySign.setText(String.format(getString(R.string.alrealy_sign), dtoMeritResult.getOpId()));
                SpUtil.putLong(this, "sign_everyday_time_last", System.currentTimeMillis());
                SpUtil.putInt(this, "Sign_day", dtoMeritResult.getOpId());
                // The dialog text mentions the merit value only when it is above zero.
                Dialog noticeDialog = dtoMeritResult.getMeritValue() > 0 ? new TipDialog(this, "", String.format(getString(R.string.sign_everyday_success_tip), dtoMeritResult.getOpId(), dtoMeritResult.getMeritValue()), getString(R.string.confirm))
                        : new TipDialog(this, "", String.format(getString(R.string.sign_everyday_success_tip_no_merit), dtoMeritResult.getOpId()), getString(R.string.confirm));
                // Runs before the dialog is shown, so the strip already reflects the "Sign_day"
                // value stored just above.
                refreshSignDays();
                org.greenrobot.eventbus.EventBus.getDefault().post(new EventBusMessage(429));
                noticeDialog.show();
            } else {
                alrealySign.setVisibility(View.GONE);
                // The failure path also writes the current time under the key that
                // updateSignButton checks.
                SpUtil.putLong(this, "sign_everyday_time_last", System.currentTimeMillis());
                showToast(getString(R.string.sign_everyday_error));
            }
        } catch (Exception ex) {
           ExCatch.handle(ex);
        }
    }

    @OnClick({R.id.title_text1, R.id.title_back, R.id.title_name, R.id.save_pic, R.id.share_pic})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.title_back:
            // Both title views close the screen.
            case R.id.title_name:
                finish();
                break;
            case R.id.title_text1:
                intent = new Intent(this, CommonHtmlActivity.class)
                        .putExtra("title_name", getString(R.string.rules))
                        .putExtra("url", HttpConstant.qfxySignSmUrl);
                startActivity(intent);
                break;
            case R.id.save_pic:
                // Codes 427 and 428 carry the pager's current index so a subscriber can act on the
                // fragment being shown.
                org.greenrobot.eventbus.EventBus.getDefault().post(new EventBusMessage(427, viewPager.getCurrentItem()));
                break;
            case R.id.share_pic:
                org.greenrobot.eventbus.EventBus.getDefault().post(new EventBusMessage(428, viewPager.getCurrentItem()));
                break;
        }
    }

    /**
     * 更新签到按钮状态
     */
    public void updateSignButton() {
        // A key that was never written reads as 0, which isToday does not match, so the button
        // shows the plain sign text.
        if (DateUtil.isToday(SpUtil.getLong(this, "sign_everyday_time_last", 0L))) {
            // Streaks below 6 get the merit text; 6 and above get the vouchers text.
            if (signDay < 6) {
                signBtn.setText(getString(R.string.sign_merit));
            } else {
                signBtn.setText(getString(R.string.sing_merit_vouchers));
            }

        } else {
            signBtn.setText(getString(R.string.sign));
        }
    }

    /**
     * 刷新签到天数
     */
    public void refreshSignDays() {
        signDay = SpUtil.getInt(this, "Sign_day", 0);
        // Example: signDay 10 gives last 1 and ss 3, so days 8 to 14 show with the first 3 marked.
        // For 14, ss is 0, so last drops to 1 and ss becomes 7, marking all of 8 to 14. For 0,
        // days 1 to 7 show with none marked.
        int last = signDay / 7;
        int ss = signDay % 7;
        if (ss == 0 && signDay != 0) {
            last = last - 1;
            ss = 7;
        }
        List<SignBean> list = new ArrayList<>();
        int firstDay = last * 7;
        for (int i = 1; i < 8; i++) {
            SignBean bean = new SignBean();
            bean.setDay(firstDay + i);
            bean.setStatus(0);
            list.add(bean);
        }
        for (int i = 0; i < ss; i++) {
            list.get(i).setStatus(1);
        }
        signAdapter.refreshData(list);
        // Called after the strip is refreshed, so the button text uses the signDay just read.
        updateSignButton();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling with true interrupts a running doInBackground and keeps onPostExecute from
        // touching the destroyed activity.
        if (dataTask != null) {
            dataTask.cancel(true);
            dataTask = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    //获取news数据
    private class GetDayToSignData extends AsyncTask<Integer, Void, List<NewsBean>> {
        @Override
        protected List<NewsBean> doInBackground(Integer... p) {
            try {
                DataHandle<List<NewsBean>> dh =
                        new DataHandle<List<NewsBean>>(new ArrayList<NewsBean>());
                Type type = new TypeToken<List<NewsBean>>() {
                }.getType();
                // p[0] is the page and p[1] the page size; 702 selects the list type. An exception
                // is passed to ExCatch and null is returned, which onPostExecute treats as an
                // empty batch.
                return dh.appCallPost(AppCallPost.ListByType(702, p[0], p[1]), type).getResult();
            } catch (Exception ex) {
                ExCatch.handle(ex);
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<NewsBean> result) {
            super.onPostExecute(result);
            try {
                // This runs on the main thread. An empty or failed batch leaves the pager unchanged
                // and steps the page back, so the last item fetches that page again.
                if (result != null && result.size() > 0) {
                    newsList.addAll(result);
                    refreshFragments();
                } else if (page > 1) {
                    page--;
                }
            } catch (Exception ex) {
               ExCatch.handle(ex);
            }
        }
    }

}
