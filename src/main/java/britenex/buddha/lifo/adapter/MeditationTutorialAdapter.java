/*
 * A RecyclerView adapter over MeditationTutorialBean items, shown in item_share rows as a title
 * and a picture. refreshData replaces the whole list and redraws it. A tap reports the current
 * adapter position and the bound item to the ItemClickListener.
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
import britenex.buddha.entity.MeditationTutorialBean;
import britenex.buddha.interf.ItemClickListener;

/** The sitting tutorials: picture and title. */
public class MeditationTutorialAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final ItemClickListener listener;
    private List<MeditationTutorialBean> items = new ArrayList<>();

    public MeditationTutorialAdapter(Context context, ItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void refreshData(List<MeditationTutorialBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_share, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MeditationTutorialBean item = items.get(position);
        ((TextView) holder.itemView.findViewById(R.id.item_title)).setText(item.getTitleName());
        ((ImageView) holder.itemView.findViewById(R.id.item_image)).setImageResource(item.getImgUrl());
        // The position comes from getAdapterPosition at tap time while the item is the one bound,
        // so the two agree unless the list changed without a rebind.
        holder.itemView.setOnClickListener(v -> listener.onItemClick(holder.getAdapterPosition(), item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
