/*
 * Lists groups in a RecyclerView. The adapter is created over an empty list first, and then a
 * background task asks the server for the groups. onPostExecute appends the reply to that same
 * list and refreshes the adapter. The list is shared by reference between the activity and the
 * adapter, so items are only ever added to it, never replaced.
 */
package britenex.buddha.gongxiu.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import britenex.buddha.R;
import britenex.buddha.adapter.GroupListAdapter;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.DtoGroupSimpleInfo;

/** The groups: the user's own first, then the others, each with its join state. */
public class GxListActivity extends BaseActivity {
    /**
     * Final and handed to the adapter, so the adapter shows whatever is added here once
     * notifyDataSetChanged runs.
     */
    private final List<DtoGroupSimpleInfo> groups = new ArrayList<>();
    private GroupListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gx_list);
        ((TextView) findViewById(R.id.title_name)).setText(R.string.group_list_title);
        findViewById(R.id.title_back).setOnClickListener(v -> finish());
        RecyclerView list = findViewById(R.id.group_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new GroupListAdapter(this, groups);
        adapter.setShowJoinState(true);
        list.setAdapter(adapter);
        new AsyncTask<Void, Void, DataHandle<List<DtoGroupSimpleInfo>>>() {
            @Override
            protected DataHandle<List<DtoGroupSimpleInfo>> doInBackground(Void... voids) {
                // The empty list is DataHandle's starting value. addAll below throws on a null
                // result, so a list rather than null is passed.
                return new DataHandle<List<DtoGroupSimpleInfo>>(new ArrayList<>()).appCallPost(AppCallPost.ListGroup(1, 50),
                        new TypeToken<List<DtoGroupSimpleInfo>>() {
                        }.getType());
            }

            @Override
            protected void onPostExecute(DataHandle<List<DtoGroupSimpleInfo>> handle) {
                // An error shows a toast but does not stop the update; whatever result the handle
                // holds is still appended.
                if (!"".equals(handle.getError())) {
                    showToast(handle.getErrorToast());
                }
                // Appending rather than replacing means the list only grows. The task runs once
                // per onCreate, so a recreated activity starts again from an empty list.
                groups.addAll(handle.getResult());
                adapter.notifyDataSetChanged();
            }
        }.executeOnExecutor(Executors.newCachedThreadPool());
    }
}
