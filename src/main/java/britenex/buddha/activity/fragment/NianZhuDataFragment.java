/*
 * Shows the current day's chant statistics: a paged list of log entries and a running total.
 * onCreateView binds the views and only then calls initData, which relies on them. initData
 * launches a task for page 1 of the log and a separate task for the day's total, and each
 * load-more gesture bumps the shared page counter and launches another log task. Log results pile
 * up in chantLogs, which is handed to the adapter in full each time, and onDestroyView unbinds the
 * views and cancels the tasks still referenced.
 */
package britenex.buddha.activity.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import britenex.buddha.R;
import britenex.buddha.activity.adapter.DataStatisticsAdapter;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.entity.DtoChantBuddhaBean;
import britenex.buddha.entity.DtoChantBuddhaDayData;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.utils.DateUtil;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * Description: 念诵数据统计页
 */
public class NianZhuDataFragment extends BaseFragment
{
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @Bind(R.id.total_count)
    TextView totalCount;

    /**
     * Refers only to the latest log request started, which is what onDestroyView cancels.
     */
    private AsyncTask<Integer, Void, List<DtoChantBuddhaBean>> logTask;
    private AsyncTask<Void, Void, DtoChantBuddhaDayData> dayDataTask;
    /**
     * Collects every page received; each result is appended, so refreshData always gets everything
     * loaded so far.
     */
    private List<DtoChantBuddhaBean> chantLogs;
    /**
     * One-based page index for the log request; incremented before each load-more and decremented
     * when a request yields null.
     */
    private int page = 1;
    /**
     * Page size passed as the second parameter of every log task.
     */
    private int pageSize = 15;
    /**
     * Created in initData and only fed through refreshData once chantLogs is non-empty.
     */
    private DataStatisticsAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflated with no parent, so layout_ attributes on the root element of
        // fragment_nianzhu_data are not applied.
        View view = inflater.inflate(R.layout.fragment_nianzhu_data, null);
        // Must precede initData, which uses recyclerView and smartRefresh straight away.
        ButterKnife.bind(this, view);

        initView();
        initData();

        return view;

    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Cancelling with interruption stops onPostExecute from touching views that have just been
        // unbound.
        if (logTask != null)
        {
            logTask.cancel(true);
            logTask = null;
        }
        if (dayDataTask != null)
        {
            dayDataTask.cancel(true);
            dayDataTask = null;
        }
    }


    private void initView()
    {

    }


    private void initData()
    {
        chantLogs = new ArrayList<>();
        // Starts over at page 1 because chantLogs is a fresh empty list.
        page = 1;
        adapter = new DataStatisticsAdapter(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // Requests page 1 with 15 entries; the list arrives in onPostExecute on the main thread.
        logTask = new ListChantBuddhaLogForDay().executeOnExecutor(
                Executors.newCachedThreadPool(), page, pageSize);
        // Only load-more is enabled; pull-down refresh is off.
        smartRefresh.setEnableRefresh(false);
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener()
        {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout)
            {
                // Example: on the second load-more, page goes from 2 to 3 and page 3 of size 15 is
                // requested.
                page++;
                // Closes the load-more indicator after 500 ms, independent of the request's
                // progress.
                smartRefresh.finishLoadMore(500);
                logTask = new ListChantBuddhaLogForDay().executeOnExecutor(
                        Executors.newCachedThreadPool(), page, pageSize);
            }
        });
        // Runs alongside the first log request; the two tasks finish in either order.
        dayDataTask = new GetChantBuddhaDataByDatePost().executeOnExecutor(
                Executors.newCachedThreadPool());

    }

    // 根据日期获取念诵数据
    private class GetChantBuddhaDataByDatePost extends
            AsyncTask<Void, Void, DtoChantBuddhaDayData>
    {
        /**
         * Any failure is passed to ExCatch.handle and returns null, which onPostExecute skips.
         */
        @Override
        protected DtoChantBuddhaDayData doInBackground(Void... params)
        {
            try
            {
                DataHandle<DtoChantBuddhaDayData> dataHandle = new DataHandle<>(
                        new DtoChantBuddhaDayData());
                Type type = new TypeToken<DtoChantBuddhaDayData>()
                {
                }.getType();
                // The request uses DateUtil.getCurrentDate(), so the total shown is for that date.
                return (DtoChantBuddhaDayData) dataHandle.appCallPost(
                        AppCallPost
                                .GetChantBuddhaDataByDate(DateUtil.getCurrentDate()),
                        type).getResult();
            } catch (Exception ex)
            {
                ExCatch.handle(ex);
            }
            return null;
        }

        @Override
        protected void onPostExecute(DtoChantBuddhaDayData dtoChantBuddhaDayData)
        {
            super.onPostExecute(dtoChantBuddhaDayData);
            try
            {
                if (dtoChantBuddhaDayData != null)
                {
                    // Example: a TotalTimes of 36 displays as 36次.
                    totalCount.setText(dtoChantBuddhaDayData.TotalTimes + "次");
                }
            } catch (Exception ex)
            {
                ExCatch.handle(ex);
            }

        }
    }

    //根据日期查询用户念佛记录
    private class ListChantBuddhaLogForDay extends
            AsyncTask<Integer, Void, List<DtoChantBuddhaBean>>
    {
        @Override
        @SuppressWarnings("unchecked")
        protected List<DtoChantBuddhaBean> doInBackground(Integer... params)
        {
            try
            {
                DataHandle<List<DtoChantBuddhaBean>> dataHandle = new DataHandle<>(
                        new ArrayList<DtoChantBuddhaBean>());
                // The anonymous TypeToken subclass preserves the generic List element type for
                // parsing the response.
                Type type = new TypeToken<List<DtoChantBuddhaBean>>()
                {
                }.getType();
                // params[0] is the page and params[1] the page size, matching the order passed to
                // executeOnExecutor.
                return (List<DtoChantBuddhaBean>) dataHandle.appCallPost(
                        AppCallPost.ListChantBuddhaLogForDay(
                                params[0], params[1]), type).getResult();
            } catch (Exception ex)
            {
                ExCatch.handle(ex);
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<DtoChantBuddhaBean> dtoChantBuddhaBeen)
        {
            super.onPostExecute(dtoChantBuddhaBeen);
            try
            {
                // addAll on a null result throws, which routes control to the catch block below;
                // an empty page adds nothing.
                chantLogs.addAll(dtoChantBuddhaBeen);
                // Skips the refresh while nothing has arrived, leaving the adapter in its initial
                // state.
                if (chantLogs.size() > 0)
                {
                    adapter.refreshData(chantLogs);
                }
            } catch (Exception ex)
            {
                ExCatch.handle(ex);
                // Only a null result rolls the page back; a failure after real data was appended
                // keeps the advanced page.
                if (dtoChantBuddhaBeen == null)
                {
                    // Step back so the next load-more asks for the page that failed.
                    page--;
                }
            }
        }
    }
}
