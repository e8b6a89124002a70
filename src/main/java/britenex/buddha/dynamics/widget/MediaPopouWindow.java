/*
 * Popup that lists media buckets through BucketAdapter in a RecyclerView. Tapping a bucket passes
 * its position to the registered callback and then dismisses the popup. Tapping the empty area
 * only dismisses. The constructor sizes the popup from the screen height and the two decoration
 * heights. The list takes 80% of that height. A media type set with setMediaType reaches the
 * adapter only on the next update().
 */
package britenex.buddha.dynamics.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import britenex.buddha.R;
import britenex.buddha.dynamics.adapter.BucketAdapter;
import britenex.buddha.dynamics.media.model.MediaBucketItem;
import britenex.buddha.dynamics.media.model.MediasItem;
import britenex.buddha.utils.Utils;

import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

/**
 * 媒体的pop
 */
public class MediaPopouWindow extends PopupWindow {
    /**
     * popWindow view
     */
    private View popupView;
    private View emptyView;
    private MediaPopCallbck callback;
    private Context context;
    /**
     * Holds the popup's own copy of the caller's list, filled by addAll in the constructor. Later
     * additions to or removals from the caller's list do not reach the adapter.
     */
    private List<MediaBucketItem> bucketItems = new ArrayList<>();
    private int mediaType = 0;
    RecyclerView recyclerView;
    private BucketAdapter adapter;
    public MediaPopouWindow(Context context, int topBarTopDecoration, int bottomBarTopDecoration,
                            int mediaType, List<MediaBucketItem> bucketItems) {
        this.bucketItems.addAll(bucketItems);
        this.context = context;
        this.mediaType = mediaType;
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Screen height minus both decorations. For example, 1920 - 100 - 150 gives 1670, and the
        // list then gets (int) (1670 * 0.8) = 1336.
        int height = Utils.getScreenSize(context).y - bottomBarTopDecoration - topBarTopDecoration;
        this.setHeight(height);
        popupView = View.inflate(context, R.layout.pop_media_piker, null);
        setContentView(popupView);
        ButterKnife.bind(popupView);
        // initViews assigns recyclerView, so it must run before the layout-parameter lines below
        // read it.
        initViews();
        ViewGroup.LayoutParams linearParams =  recyclerView.getLayoutParams(); //取控件当前的布局参数
        linearParams.height = (int) (height*0.8);// 控件的高设为弹窗高度的80%
        recyclerView.setLayoutParams(linearParams); //使设置好的布局参数应用到控件recyclerView

        // Fully transparent background. The popup is focusable and not outside-touchable, so taps
        // outside it are not treated as dismissals.
        this.setBackgroundDrawable(new ColorDrawable(0x00000000));
        this.setOutsideTouchable(false);
        this.setFocusable(true);
    }

    private void initViews() {
        emptyView = popupView.findViewById(R.id.pop_media_empty);
        recyclerView = popupView.findViewById(R.id.pop_media_recycle);
        adapter = new BucketAdapter(context, mediaType, bucketItems);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter.notifyDataSetChanged();
        adapter.setOnItemClickListener(new BucketAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position, MediasItem mediaItem) {
                // The selected position is reported only when a callback has been set. The popup
                // is dismissed in either case.
                if (callback != null) {
                    callback.onMediaSelected(position);
                }
                dismiss();
            }
        });
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });


    }


    public MediaPopCallbck getCallback() {
        return callback;
    }

    public int getMediaType() {
        return mediaType;
    }

    public void setCallback(MediaPopCallbck callback) {
        this.callback = callback;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    @Override
    public void update() {
        super.update();
        this.adapter.setMediaType(mediaType);
        adapter.notifyDataSetChanged();
    }


    public interface MediaPopCallbck {
        public void onMediaSelected(int position);
    }
}
