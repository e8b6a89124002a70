/*
 * Shows offerings in a RecyclerView: refreshData copies the given items into the adapter's own
 * list, each row binds the item's drawable resource and dish name, and a tap on the row passes the
 * row's position and item to the listener.
 */
package britenex.buddha.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import britenex.buddha.R;
import britenex.buddha.entity.RewardTypeBean;
import britenex.buddha.interf.ItemClickListener;

/** The offerings grid: each offering's picture and name; a tap reports its position. */
public class RewardTypeAdapter extends RecyclerView.Adapter<RewardTypeAdapter.Holder> {
    private final Context context;
    private final ItemClickListener listener;
    /**
     * Owned by the adapter: the list is never replaced, only cleared and refilled, so a caller's
     * list is never shared with it.
     */
    private final List<RewardTypeBean> items = new ArrayList<>();

    public RewardTypeAdapter(Context context, ItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void refreshData(List<RewardTypeBean> data) {
        // Clearing first makes each call replace the rows rather than add to them.
        items.clear();
        items.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_reward_type, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        final RewardTypeBean item = items.get(position);
        // getDrawable must return a drawable resource id, since it goes straight to
        // setImageResource.
        holder.image.setImageResource(item.getDrawable());
        holder.name.setText(item.getDishName());
        // A new listener is set on each bind, replacing the one a recycled row carried.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(position, item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name;

        Holder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.reward_img);
            name = itemView.findViewById(R.id.reward_name);
        }
    }
}
