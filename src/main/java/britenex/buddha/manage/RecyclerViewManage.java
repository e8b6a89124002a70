package britenex.buddha.manage;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

/** Sets up the app's lists: their layout and adapter. */
public class RecyclerViewManage {
    private final Context context;

    public RecyclerViewManage(Context context) {
        this.context = context;
    }

    /** One column is a vertical list, more a grid of that many columns. */
    public RecyclerView.LayoutManager getLayoutManager(int columns) {
        return columns <= 1 ? new LinearLayoutManager(context) : new GridLayoutManager(context, columns);
    }

    public void setUp(SuperRecyclerView view, RecyclerView.Adapter adapter, RecyclerView.LayoutManager layoutManager) {
        view.setLayoutManager(layoutManager);
        view.setAdapter(adapter);
    }
}
