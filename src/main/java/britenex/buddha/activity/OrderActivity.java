/*
 * Lists the temple activities the user signed up for. onCreate sets up the title bar and a
 * RecyclerView, then fetches the list through AppCallPost.ListMyTempleActive on a background
 * thread and gives it to the adapter on the main thread. Tapping a row opens its detail screen
 * with the item as the extra "data". onDestroy stops the adapter's timer so it does not outlive
 * the screen.
 */
package britenex.buddha.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import britenex.adapter.OrderNewAdapter;
import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.TempleActive;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.lifo.MeditationDetailActivity;

/** My sign-ups: the temple activities the user signed up for, with a countdown near their end. */
public class OrderActivity extends BaseActivity {
    /**
     * Assigned before the fetch starts, so onPostExecute always finds it set.
     */
    private OrderNewAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        ((TextView) findViewById(R.id.title_name)).setText(R.string.order_title);
        findViewById(R.id.title_back).setOnClickListener(v -> finish());
        RecyclerView list = findViewById(R.id.order_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new OrderNewAdapter(this, new ItemClickListener() {
            @Override
            public void onItemClick(int position, Object item) {
                // Casts the clicked item to TempleActive, relying on the adapter passing its own
                // row objects.
                startActivity(new Intent(OrderActivity.this, MeditationDetailActivity.class).putExtra("data", (TempleActive) item));
            }
        });
        list.setAdapter(adapter);
        new AsyncTask<Void, Void, DataHandle<List<TempleActive>>>() {
            @Override
            protected DataHandle<List<TempleActive>> doInBackground(Void... voids) {
                // DataHandle starts from an empty list. The TypeToken carries the full generic
                // list type, which Gson needs and a plain class literal would lose through
                // erasure.
                return new DataHandle<List<TempleActive>>(new ArrayList<>()).appCallPost(AppCallPost.ListMyTempleActive(1, 50),
                        new TypeToken<List<TempleActive>>() {
                        }.getType());
            }

            @Override
            protected void onPostExecute(DataHandle<List<TempleActive>> handle) {
                // The task can finish after the screen is gone; returning here keeps it from
                // touching a destroyed activity's views.
                if (isDestroyed()) {
                    return;
                }
                // Any error other than the empty string shows a toast, but the result is still
                // passed to the adapter afterwards.
                if (!"".equals(handle.getError())) {
                    showToast(handle.getErrorToast());
                }
                adapter.refreshData(handle.getResult());
            }
        }.executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    protected void onDestroy() {
        // Stopped before super.onDestroy so the adapter's countdown does not keep updating rows of
        // a screen that is being torn down.
        adapter.stopTimer();
        super.onDestroy();
    }
}
