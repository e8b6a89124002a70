/*
 * A RecyclerView adapter over DtoSitUserBean items that reuses the item_searchpeople row to show
 * each user's name and face. refreshData swaps in a new list and redraws every row. A row tap
 * reports the holder's current adapter position and the bound user to the ItemClickListener.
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
import britenex.buddha.entity.DtoSitUserBean;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.manage.ImageLoadingManage;

/** The users sitting now: face and name. */
public class MeditationNumberAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final ItemClickListener listener;
    private List<DtoSitUserBean> items = new ArrayList<>();

    public MeditationNumberAdapter(Context context, ItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void refreshData(List<DtoSitUserBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Shares its row layout with the group member lists, so item_search_text and
        // item_search_img must stay in that layout.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_searchpeople, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DtoSitUserBean item = items.get(position);
        ((TextView) holder.itemView.findViewById(R.id.item_search_text)).setText(item.getName());
        ImageLoadingManage.loadFaceImage(item.getFaceImageCode(), holder.itemView.findViewById(R.id.item_search_img));
        // getAdapterPosition is read at tap time, so it reflects moves since binding; it is
        // RecyclerView.NO_POSITION (-1) while the row is being removed.
        holder.itemView.setOnClickListener(v -> listener.onItemClick(holder.getAdapterPosition(), item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
