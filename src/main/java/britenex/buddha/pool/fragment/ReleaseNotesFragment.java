/*
 * Shows a paged list of release notes, either the user's own (type 0, fetched with ListMy) or all
 * notes (type 1, fetched with ListAll). newInstance stores the type in the fragment arguments and
 * onCreate reads it back. onCreateView binds the views, then onViewCreated runs initData before
 * initEvent, since the listeners need the adapter that initData creates. Each NotesRequest fetches
 * one page of 15 on a background thread and appends it to notes, then switches between the list
 * and the empty layout. Pull-to-refresh starts again from page 1, load-more asks for the next
 * page, and onDestroyView cancels any request still running.
 */
package britenex.buddha.pool.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.db.ReleaseNoteDao;
import britenex.buddha.entity.ReleaseFeedbackBean;
import britenex.buddha.entity.ReleaseNoteBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.pool.adapter.NotesAdapter;
import britenex.buddha.temple.ActiveFeedBack;
import britenex.buddha.utils.Common;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Build through newInstance, which stores type in the arguments so a fragment the framework
 * recreates by itself restores it in onCreate.
 */
@SuppressLint("ValidFragment")
public class ReleaseNotesFragment extends BaseFragment{

    /**
     * Filled by the generated ViewBinder during onCreateView and set back to null by
     * ButterKnife.unbind in onDestroyView.
     */
    @Bind(R.id.notes_swiperefreshlayout)
    SwipeRefreshLayout mNotesSwiperefreshlayout;
    @Bind(R.id.notes_listview)
    ListView mNotesListview;
    @Bind(R.id.no_data_layout)
    RelativeLayout noDataLayout;

    private ReleaseNoteDao noteDao;
    /**
     * notes holds every page fetched since the last refresh and is the list given to the adapter;
     * cachedNotes is filled only from the DAO by NotesDb.
     */
    private List<ReleaseNoteBean> notes,cachedNotes;
    private NotesAdapter adapter;

    /**
     * pageIndex is 1-based: refresh resets it to 1 and each load-more adds 1, so after two
     * load-mores the request asks for page 3 with 15 items per page.
     */
    private int pageSize =15,pageIndex = 1;
    /**
     * Chooses both the server call in NotesRequest and whether item clicks are wired in initEvent.
     */
    private int type;//0 我的  1 全部

    /**
     * requestTask keeps the latest network request so that refresh and onDestroyView can cancel
     * it.
     */
    private AsyncTask requestTask,dbTask;

    /**
     * Must run after the views are bound, because it sets the adapter on mNotesListview, and it
     * starts the first page request at once.
     */
    private void initData() {
        noteDao =new ReleaseNoteDao(getContext());
        notes =new ArrayList<>();
        cachedNotes =new ArrayList<>();
        adapter =new NotesAdapter(getContext(),type);
        mNotesListview.setAdapter(adapter);
        // Each request is started on a newly created cached thread pool rather than on AsyncTask's
        // default serial executor.
        requestTask =new NotesRequest().executeOnExecutor(Executors.newCachedThreadPool());//指定线程池

    }

    private void initEvent() {
        mNotesSwiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // When offline, the spinner is stopped at once and the list that is already
                // showing is left as it is.
                if (Common.isNetworkAvailable(getContext())) {
                    pageIndex =1;
                    if (requestTask != null) {
                        // Cancelling with true stops the old task's onPostExecute from running, so
                        // a late page cannot be appended to the list after it is cleared below.
                        requestTask.cancel(true);
                    }
                    notes.clear();
                    requestTask =new NotesRequest().executeOnExecutor(Executors.newCachedThreadPool());
                } else {
                    mNotesSwiperefreshlayout.setRefreshing(false);
                }
            }
        });
        adapter.setOnLoadMoreListener(new NotesAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (Common.isNetworkAvailable(getContext())) {
                    // The next page is requested one second after the adapter asks, and pageIndex
                    // goes up only when that request actually starts.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            pageIndex++;
                            requestTask = new NotesRequest().executeOnExecutor(Executors.newCachedThreadPool());
                        }
                    }, 1000);
                }
            }
        });
        // Only the user's own notes (type 0) respond to clicks.
        if(type == 0){
            adapter.setOnItemOnClickListener(new NotesAdapter.OnItemOnClickListener() {
                @Override
                public void onItemClick(int position, ReleaseNoteBean releaseNoteBean) {
                    // Notes with a Price of zero or less do nothing when tapped.
                    if(releaseNoteBean.Price >0) {
                        Intent intent = new Intent(getActivity(), ActiveFeedBack.class);
                        List<String> listFeedback = new ArrayList<>();
                        // One JSONObject is reused for every item, but its three keys are
                        // overwritten and it is serialised on each pass, so each list entry holds
                        // that one item's values.
                        JSONObject feedbackObject = new JSONObject();
                        try {
                            if (releaseNoteBean.getFeedBackList() != null) {
                                for (int i = 0; i < releaseNoteBean.getFeedBackList().size(); i++) {
                                    feedbackObject.put("Contents", ((ReleaseFeedbackBean) releaseNoteBean.getFeedBackList().get(i)).getContents());
                                    feedbackObject.put("PicUrl", ((ReleaseFeedbackBean) releaseNoteBean.getFeedBackList().get(i)).getPicUrl());
                                    feedbackObject.put("InfoTypeId", ((ReleaseFeedbackBean) releaseNoteBean.getFeedBackList().get(i)).getInfoTypeId());
                                    listFeedback.add(feedbackObject.toString());
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // List.toString joins the JSON strings as "[{...}, {...}]", which reads as
                        // a JSON array; with no feedback items the extra is "[]".
                        intent.putExtra("ListFeedback", listFeedback.toString());
                        intent.putExtra("title", getString(R.string.apphome_pool1));
                        startActivity(intent);
                    }
                }
            });
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // If the arguments have no type key, the value already in the field is kept as the
            // default.
            type = getArguments().getInt("type", type);
        }
    }
    /**
     * Setting both the field and the arguments means a fragment the framework recreates still gets
     * its type back in onCreate.
     */
    public static ReleaseNotesFragment newInstance(int type) {
        ReleaseNotesFragment fragment = new ReleaseNotesFragment();
        fragment.type =type;
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v =ViewGroup.inflate(getContext(), R.layout.fragment_releasenotes,null);
        // Fills the three @Bind fields through ReleaseNotesFragment$$ViewBinder.
        ButterKnife.bind(this,v);
        return v;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Cancelling here keeps a pending request from updating views that unbind has just
        // cleared.
        if(requestTask !=null) {
            requestTask.cancel(true);
            requestTask = null;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
        initEvent();
    }

    /**
     * 获取缓存
     */
    private class NotesDb extends AsyncTask<Void,Void,List<ReleaseNoteBean>>{
        @Override
        protected List<ReleaseNoteBean> doInBackground(Void... voids) {
            try {
                return noteDao.getNotes(type);
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<ReleaseNoteBean> releaseNoteBeans) {
            super.onPostExecute(releaseNoteBeans);
            try {
                // A null or empty result leaves the earlier cachedNotes and the adapter as they
                // were.
                if (releaseNoteBeans != null && releaseNoteBeans.size() > 0) {
                    cachedNotes.clear();
                    cachedNotes.addAll(releaseNoteBeans);
                    adapter.setList(cachedNotes);
                    adapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }

    /**
     * 获取网络
     */
    private class NotesRequest extends AsyncTask<Void,Void,List<ReleaseNoteBean>>{
        @Override
        protected List<ReleaseNoteBean> doInBackground(Void... voids) {
            try {
                // A type other than 0 or 1 matches no case and returns null, which onPostExecute
                // treats like a failed request.
                switch (type){
                    case 0://我的
                        // The TypeToken gives DataHandle the full List<ReleaseNoteBean> type to
                        // parse into, and the empty list is the value DataHandle is created with.
                        return new DataHandle<List<ReleaseNoteBean>>(new ArrayList<>())
                                .appCallPost(AppCallPost.ListMy(pageIndex, pageSize), new TypeToken<List<ReleaseNoteBean>>() {}.getType()).getResult();
                    case 1://全部
                        return new DataHandle<List<ReleaseNoteBean>>(new ArrayList<>())
                                .appCallPost(AppCallPost.ListAll(pageIndex, pageSize), new TypeToken<List<ReleaseNoteBean>>() {}.getType()).getResult();
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<ReleaseNoteBean> releaseNoteBeans) {
            super.onPostExecute(releaseNoteBeans);
            try {
                // Pages are appended: if page 1 returns 15 notes and page 2 returns 15, notes
                // holds 30. A null page adds nothing, but the spinner and the empty state below
                // are still updated.
                if (releaseNoteBeans != null) {
                    notes.addAll(releaseNoteBeans);
                    adapter.setList(notes);
                    adapter.notifyDataSetChanged();
                }
                if (mNotesSwiperefreshlayout !=null) {
                    mNotesSwiperefreshlayout.setRefreshing(false);
                }
                // Visibility depends on the total in notes, not on this page, so a load-more that
                // returns an empty page still keeps the list on screen.
                if (notes.size() >0) {
                    mNotesSwiperefreshlayout.setVisibility(View.VISIBLE);
                    noDataLayout.setVisibility(View.GONE);
                } else {
                    mNotesSwiperefreshlayout.setVisibility(View.GONE);
                    noDataLayout.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }
}
