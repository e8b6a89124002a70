/*
 * A RecyclerView adapter over TempleActive items that binds title, a "begin - end" time string and
 * a picture into item_meditation_apply rows. refreshData replaces the whole list and redraws every
 * row. Taps go to the OnItemClickListen given at construction: the row calls onDetailClick and the
 * feedback view calls onFeedbackClick, both with type 0 and the bound item.
 */
package britenex.buddha.lifo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import britenex.buddha.R;
import britenex.buddha.entity.TempleActive;
import britenex.buddha.interf.OnItemClickListen;
import britenex.buddha.manage.ImageLoadingManage;

/** The meditation events: picture, title and dates; the row opens its detail, "feedback" its feedback. */
public class MeditationApplyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final OnItemClickListen listener;
    private List<TempleActive> items = new ArrayList<>();

    public MeditationApplyAdapter(Context context, OnItemClickListen listener) {
        this.context = context;
        this.listener = listener;
    }

    public void refreshData(List<TempleActive> items) {
        // Keeps the caller's list reference, so later changes to that list show only after another
        // notify; a null list would fail in getItemCount.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // An anonymous subclass is used because RecyclerView.ViewHolder is abstract; child views
        // are looked up by id on every bind.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_meditation_apply, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final TempleActive item = items.get(position);
        ((TextView) holder.itemView.findViewById(R.id.item_title)).setText(item.getTitle());
        ((TextView) holder.itemView.findViewById(R.id.item_time)).setText(item.getBeginTime() + " - " + item.getEndTime());
        ImageLoadingManage.loadImage(context, item.getPicUrl(), (ImageView) holder.itemView.findViewById(R.id.item_image));
        // Listeners are set again on each bind and capture the item rather than the position, so a
        // recycled row always reports the item it currently shows.
        holder.itemView.setOnClickListener(v -> listener.onDetailClick(0, item));
        holder.itemView.findViewById(R.id.item_feedback).setOnClickListener(v -> listener.onFeedbackClick(0, item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
