/*
 * Shows a paged ranking of MeritBean rows, picked by type: 1 is the full list, 2 is a user's
 * follow list, and any other value is the weekly list. The top three rows go on a podium, and for
 * type 1 a logged-in user also sees their own rank. onViewCreated sets up the DAO, the adapter and
 * the list, then initData starts GetDateFromDb, which shows any cached rows for the type and then
 * always starts GetMerit. GetMerit fetches the current page, and parseMerits turns the reply into
 * rows and re-caches page 1. onPostExecute then fills the podium and the adapter. Pull-to-refresh
 * resets page to 1, and load-more continues from page. The fields merits, page, dbMerits,
 * maxPageLoaded and lastPageReached are written on background threads and read on the main thread.
 */
package britenex.buddha.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.adapter.MeritCenterAdapter;
import britenex.buddha.appCenter.AppCall;
import britenex.buddha.appCenter.TempleHttp;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.db.MeritBeanDao;
import britenex.buddha.entity.MeritBean;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.recyclerviewmanger.RefreshRecyclerView;
import britenex.buddha.recyclerviewmanger.listener.OnBothRefreshListener;
import britenex.buddha.recyclerviewmanger.manager.RecyclerMode;
import britenex.buddha.recyclerviewmanger.manager.RecyclerViewManager;
import britenex.buddha.utils.Utils;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MeritFragment extends BaseFragment {

    @Bind( R.id.face_image )
    ImageView faceImage;
    @Bind( R.id.face_image1 )
    ImageView faceImage1;
    @Bind( R.id.face_image2 )
    ImageView faceImage2;
    private RefreshRecyclerView recyclerView;
    private View centerBgView;
    private int type;//1 功德榜 2关注榜  3周榜
    @Bind( R.id.user_name )
    TextView userName;
    @Bind( R.id.merit_tv )
    TextView meritTv;
    @Bind( R.id.user_name1 )
    TextView userName1;
    @Bind( R.id.merit_tv1 )
    TextView meritTv1;
    @Bind( R.id.user_name2 )
    TextView userName2;
    @Bind( R.id.merit_tv2 )
    TextView meritTv2;
    private String userId;
    @Bind( R.id.medal )
    ImageView medal;
    @Bind( R.id.medal1 )
    ImageView medal1;
    @Bind( R.id.medal2 )
    ImageView medal2;
    /**
     * Holds the most recent GetMerit so onDestroyView can cancel it.
     */
    private AsyncTask<String, String, String> meritTask;
    private List<MeritBean> merits = new ArrayList<>();
    private MeritCenterAdapter adapter;
    /**
     * Number of rows asked for in each request, for all three types.
     */
    private static final int PAGE_SIZE = 15;
    /**
     * For type 1, load-more stops once page reaches 5. Pages 1 through 4 are the only ones
     * fetched, so 4 × 15 = 60 rows at most, the same 60 that initData uses as the last rank it
     * shows.
     */
    private static final int MAX_PAGE_LIMIT = 5;
    /**
     * The 1-based page the next GetMerit will request. It moves forward only after a load that
     * returned rows or that parseMerits served from the pool.
     */
    private int page = 1;
    private MeritBeanDao meritBeanDao;
    /**
     * Cached rows for this type, set by GetDateFromDb. It stays null if the query threw an
     * exception.
     */
    private List<MeritBean> dbMerits;
    private AsyncTask<String, String, String> dbTask;
    /**
     * Highest value page has reached. GetMerit jumps back to it when a pooled page-1 reply arrives
     * after the held list has already moved away from the cache.
     */
    private int maxPageLoaded;
    /**
     * Recomputed by every GetMerit from PageCount, and checked by onLoadMore before it starts
     * another request.
     */
    private boolean lastPageReached;
    @Bind( R.id.merit_bottom_user_tip )
    TextView    mMeritTipTv;
    @Bind( R.id.merit_bottom_user_value )
    TextView    mMeritValueTv;
    @Bind( R.id.merit_bottom_layout )
    RelativeLayout mMeritBottomLayout;

    /**
     * num becomes type (read in onCreate). userId is kept in the arguments as well as a plain field,
     * and only type 2 requests use it.
     */
    public static MeritFragment newInstance(int num, String userId) {
        MeritFragment fragment = new MeritFragment();
        Bundle        args     = new Bundle();
        args.putInt("num", num);
        args.putString("userId", userId);
        fragment.setArguments(args);
        fragment.userId = userId;
        return fragment;
    }

    /**
     * onRefresh does not clear merits. GetMerit clears the list only when page 1 actually brings
     * back rows, so a failed refresh keeps the old list on screen.
     */
    private OnBothRefreshListener refreshListener = new OnBothRefreshListener() {
        @Override
        public void onRefresh() { //加载首页
            page = 1;
            meritTask = new GetMerit().execute("");
        }

        @Override
        public void onLoadMore() {//加载更多
            // Worked example: after four successful type-1 loads page is 5, so this branch ends
            // the spinner and shows a toast instead of requesting page 5.
            if (type == 1) {
                if (page >= MAX_PAGE_LIMIT) {
                    recyclerView.completeRefresh();
                    Toast.makeText(getContext(), getString(R.string.gong_de_bang), Toast.LENGTH_SHORT).show();
                    return;
                }
            }

            if (lastPageReached) {
                Toast.makeText(getContext(), getString(R.string.jiazai_wancheng), Toast.LENGTH_SHORT)
                    .show();
                recyclerView.completeRefresh();
                return;
            }

            meritTask = new GetMerit().execute("");
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the fragment falls back to the full list, type 1.
        type = getArguments() != null ? getArguments().getInt("num") : 1;
        if (getArguments() != null) {
            // Uses the field as the default, so a userId set by newInstance survives when the
            // argument is missing.
            userId = getArguments().getString("userId", userId);
        }
    }

    /**
     * Cached rows replace the held rows and are shown before any network data arrives.
     */
    private void fillFromDb() {
        merits.clear();
        // Resetting page to 1 makes the following GetMerit ask for the first page again and
        // compare its result with the cache.
        page = 1;
        merits.addAll(dbMerits);
        adapter.updateMerits(merits);
    }

    /**
     * Runs the DAO query off the main thread. onPostExecute then decides what to show first.
     */
    private class GetDateFromDb extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... strings) {
            try {
                dbMerits = meritBeanDao.queryByType(type);
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            try {
                // Both branches start GetMerit. With cached rows, the loading indicator and the
                // empty background are cleared first, so the cache stays visible while the network
                // request runs.
                if (dbMerits != null && dbMerits.size() > 0) {
                    fillFromDb();
                    dismissLoading();
                    if (null != centerBgView) {
                        centerBgView.setVisibility(View.INVISIBLE);
                    }
                    meritTask = new GetMerit().execute("");
                } else {
                    meritTask = new GetMerit().execute("");
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }

    private void initData() {
        // The bottom bar is shown only on the type-1 list for a logged-in user, and it is hidden
        // otherwise.
        if (UserInfo.isLogin() && type == 1) {
            int meritOrder = MainApplication.userInfo.getMeritOrder();
            // Ranks outside 1 to 60 show the not-ranked text. For example, 0 or 61 gives that
            // text, while 7 is formatted into the rank string.
            if (meritOrder > 60 || meritOrder <= 0) {
                mMeritTipTv.setText(getString(R.string.user_merit_not_rank));
            } else {
                mMeritTipTv.setText(String.format(getString(R.string.user_merit_rank), meritOrder));
            }
            mMeritValueTv.setText(Utils.formatMeritValue(getContext(), MainApplication.userInfo.getMerit()));
            mMeritBottomLayout.setVisibility(View.VISIBLE);
        } else {
            mMeritBottomLayout.setVisibility(View.GONE);
        }

        // Runs on a new cached thread pool rather than AsyncTask's default serial executor, so
        // this task does not queue behind other AsyncTasks.
        dbTask = new GetDateFromDb().executeOnExecutor(Executors.newCachedThreadPool());
    }

    // Returns null when the call succeeded without a result but was served from the pool
    public List<MeritBean> parseMerits(AppCall json, int type, int pageNo) {
        // Returns an empty list when json is null, when Error is not the empty string, or when
        // Result is null and UsePool is false. A JSONException partway through keeps the rows
        // parsed before the failing one.
        List<MeritBean> datas = new ArrayList<>();

        if (json != null) {
            try {
                if ("".equals(json.Error)) {
                    if (json.Result != null) {
                        try {
                            // Result is turned back into JSON text with Gson so that org.json can
                            // read its Rows array.
                            JSONObject result = new JSONObject(new Gson().toJson(json.Result));

                            JSONArray jsonArray = result.getJSONArray("Rows");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                MeritBean  meritBean = new MeritBean();
                                JSONObject obj       = jsonArray.getJSONObject(i);
                                meritBean.setMeritValue(obj.getInt("MeritValue"));
                                meritBean.setSex(obj.getInt("Sex"));
                                meritBean.setName(obj.getString("Name"));
                                meritBean.setFaceImageUrl(obj.getString("FaceImageCode"));
                                meritBean.setType(type);
                                meritBean.setCode(obj.getString("Code"));
                                // Every row keeps the response sign. GetMerit later reads it back
                                // from the first cached row.
                                meritBean.setRequestSign(json.ResponseSign);

                                datas.add(meritBean);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (pageNo == 1 && datas.size() > 0) { //第一页才更新
                            // The cache for this type is deleted and then re-inserted only when
                            // page 1 has rows, so an empty first page leaves the old cache in
                            // place.
                            meritBeanDao.deleteByType(type);
                            meritBeanDao.insertAll(datas);
                        }

                    } else if (json.UsePool) {
                        return null;
                    }
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
        return datas;
    }

    private class GetMerit extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... strings) {
            try {
                // Before a first-page request, the global request sign is set from the first
                // cached row, when a cache exists.
                if (page == 1) {
                    if (null != dbMerits && dbMerits.size() > 0) {
                        MainApplication.requestSign = dbMerits.get(0).getRequestSign();
                    }
                }

                AppCall          appCall    = null;
                List<MeritBean>  meritBeans = null;
                int              totalPage  = 0;

                // Only type 2 passes userId. Every type other than 1 and 2 uses the weekly
                // endpoint.
                if (type == 1) {
                    appCall = TempleHttp.getMeritListAll(page, PAGE_SIZE);
                } else if (type == 2) {
                    appCall = TempleHttp.getListUserFollow(userId, page, PAGE_SIZE);
                } else { // 周榜
                    appCall = TempleHttp.ListWeekTop(page, PAGE_SIZE);
                }

                meritBeans = parseMerits(appCall, type, page);
                if (meritBeans == null) { // no new rows: continue paging after the cached data
                    // A pooled reply for page 1 moves paging on. If the held list no longer
                    // matches the cache in size, page jumps to maxPageLoaded; otherwise it becomes
                    // 2. A pooled reply for any later page leaves page as it is.
                    if (page == 1) {
                        if (merits.size() != dbMerits.size()) {
                            page = maxPageLoaded;
                        } else {
                            page += 1;
                        }
                    }
                } else if (meritBeans.size() > 0) {
                    if (page == 1) {
                        merits.clear();
                    }
                    merits.addAll(meritBeans);
                    page += 1;
                }
                maxPageLoaded = page > maxPageLoaded ? page : maxPageLoaded;
                // Worked example: with PageCount 3, loading page 3 moves page to 4, and 4 > 3 sets
                // the flag. A PageCount of 0 never sets it.
                lastPageReached = false;
                if (appCall != null && "".equals(appCall.Error)) {
                    if (appCall.Result != null) {
                        try {
                            JSONObject result = new JSONObject(new Gson().toJson(appCall.Result));
                            totalPage = result.getInt("PageCount");
                            if (totalPage != 0 && page > totalPage) {
                                lastPageReached = true;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            // Always reports success, so onPostExecute runs even after a caught exception and
            // still ends the refresh spinner.
            return "success";
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            try {
                dismissLoading();
                if (null != centerBgView) {
                    if (null != merits && merits.size() > 0) {
                        centerBgView.setVisibility(View.INVISIBLE);
                    }
                }
                // Top three: second place left, first in the middle, third right
                if (merits.size() >= 3) {
                    // With fewer than three rows, the podium keeps whatever text and images it
                    // showed before.
                    meritTv.setText(merits.get(1).getMeritValue() + "");
                    meritTv1.setText(merits.get(0).getMeritValue() + "");
                    meritTv2.setText(merits.get(2).getMeritValue() + "");

                    userName.setText(merits.get(1).getName());
                    userName1.setText(merits.get(0).getName());
                    userName2.setText(merits.get(2).getName());

                    ImageLoadingManage.loadFaceImage(merits.get(1).getFaceImageUrl(), faceImage);
                    ImageLoadingManage.loadFaceImage(merits.get(0).getFaceImageUrl(), faceImage1);
                    ImageLoadingManage.loadFaceImage(merits.get(2).getFaceImageUrl(), faceImage2);
                    medal.setImageResource(R.drawable.silver_medal);
                    medal1.setImageResource(R.drawable.gold_medal);
                    medal2.setImageResource(R.drawable.bronze_medal);
                }

                // The adapter receives the same merits list object on every load.
                adapter.updateMerits(merits);

                // Ends the indicator for both refresh and load-more, because both paths run
                // through this task.
                recyclerView.completeRefresh();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }


    @Nullable @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(getContext(), R.layout.fragment_merit, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        try {
            // Unbinding nulls the podium and bottom-bar fields, and cancelling the tasks keeps
            // their onPostExecute from running against those fields.
            ButterKnife.unbind(this);
            if (null != dbTask) {
                dbTask.cancel(true);
                dbTask = null;
            }
            if (null != meritTask) {
                meritTask.cancel(true);
                meritTask = null;
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
        ButterKnife.unbind(this);
    }

    private void doNothing() {
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.recycler_view);
        centerBgView = view.findViewById(R.id.merit_center_bg);
        meritBeanDao = new MeritBeanDao(getContext());

        // The adapter starts with no data and receives rows only through updateMerits.
        adapter = new MeritCenterAdapter(getContext(), null);

        // BOTH mode is paired with the OnBothRefreshListener set next, which handles both
        // pull-to-refresh and load-more.
        RecyclerViewManager.with(adapter, new LinearLayoutManager(getContext()))
            .setMode(RecyclerMode.BOTH)
            .into(recyclerView, getContext());

        recyclerView.setOnBothRefreshListener(refreshListener);
        initData();
    }
}
