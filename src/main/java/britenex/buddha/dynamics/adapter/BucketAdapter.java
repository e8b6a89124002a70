/*
 * Binds the album list to a RecyclerView with one row per MediaBucketItem. Each bind filters the
 * album's items by the current media type, shows the name and the filtered count, and sets a click
 * handler that reports the first filtered item. setMediaType only affects rows bound afterwards;
 * rows already on screen keep their old count until they are rebound.
 */
package britenex.buddha.dynamics.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import britenex.buddha.R;
import britenex.buddha.dynamics.media.model.MediaBucketItem;
import britenex.buddha.dynamics.media.model.MediasItem;

/** The albums to pick from: each row shows the album's name and how many items of the media type (0: all) it holds. */
public class BucketAdapter extends RecyclerView.Adapter<BucketAdapter.Holder> {
    private final Context context;
    private final List<MediaBucketItem> buckets;
    /**
     * 0 means no filtering. Any other value must equal an item's getMediaType for the item to
     * count.
     */
    private int mediaType;
    /**
     * Optional; while it is null, clicks are dropped.
     */
    private MyItemClickListener listener;

    public interface MyItemClickListener {
        void onItemClick(View view, int position, MediasItem mediaItem);
    }

    public BucketAdapter(Context context, int mediaType, List<MediaBucketItem> buckets) {
        this.context = context;
        this.mediaType = mediaType;
        this.buckets = buckets;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public void setOnItemClickListener(MyItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Keeps the album's order. For example, items of types 1, 1, 1, 3 and 3 give 5 items for
     * mediaType 0 and 3 items for mediaType 1.
     */
    private List<MediasItem> shown(MediaBucketItem bucket) {
        List<MediasItem> out = new ArrayList<>();
        for (MediasItem item : bucket.items) {
            if (mediaType == 0 || item.getMediaType() == mediaType) {
                out.add(item);
            }
        }
        return out;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_media_bucket, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        // The filtered list is built once per bind and captured by the click handler, so a click
        // reports what the row showed.
        final List<MediasItem> items = shown(buckets.get(position));
        holder.name.setText(buckets.get(position).name);
        holder.count.setText(String.valueOf(items.size()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is read at click time because the row may have moved since it
                    // was bound. An album with nothing of the type reports a null item.
                    listener.onItemClick(v, holder.getAdapterPosition(), items.isEmpty() ? null : items.get(0));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return buckets.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView count;

        Holder(View view) {
            super(view);
            name = view.findViewById(R.id.bucket_name);
            count = view.findViewById(R.id.bucket_count);
        }
    }
}
