/*
 * Lists MuYuTypeBean sound choices as item_sound rows numbered from 1, highlighting the bean whose
 * isSoundSelect is set. A tap first reports the position and bean to the ItemClickListener and
 * then calls selectItem. selectItem sets isSoundSelect on that bean alone and redraws every row,
 * and refreshData replaces the list.
 */
package britenex.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import britenex.buddha.entity.MuYuTypeBean;
import britenex.buddha.interf.ItemClickListener;

import gdwh.jxmy.R;

import java.util.ArrayList;
import java.util.List;

public class SoundAdapter extends RecyclerView.Adapter<SoundAdapter.MyViewHolder> {

    private Context context;
    private List<MuYuTypeBean> items = new ArrayList<>();
    private ItemClickListener listener;

    public SoundAdapter(Context context, ItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }


    @NonNull
    @Override
    public SoundAdapter.MyViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_sound, parent, false);
        return new SoundAdapter.MyViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final SoundAdapter.MyViewHolder holder, final int position) {
        final MuYuTypeBean bean = items.get(position);
        // An isSoundSelect of 0 pairs shape_323334 with white text; any other value pairs
        // shape_e1e2e3 with color_33 text.
        if (bean.getIsSoundSelect() == 0) {
            holder.container.setBackgroundResource(R.drawable.shape_323334);
            holder.soundText.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            holder.container.setBackgroundResource(R.drawable.shape_e1e2e3);
            holder.soundText.setTextColor(context.getResources().getColor(R.color.color_33));
        }
        // Shows soundType plus one, so a soundType of 0 appears as "1".
        holder.soundText.setText((bean.getSoundType() + 1) + "");

        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleItemClick(position, bean, v);
            }
        });

    }


    private void handleItemClick(int position, MuYuTypeBean bean, View view) {
        // The listener runs before selectItem, so it sees the isSoundSelect flags from before the
        // tap.
        listener.onItemClick(position, bean);
        selectItem(position);
    }

    /**
     * Also callable from outside the adapter. A posting outside the list clears every highlight.
     */
    public void selectItem(int posting) {
        for (int i = 0; i < items.size(); i++) {
            if (i == posting) {
                items.get(i).setIsSoundSelect(1);
            } else {
                items.get(i).setIsSoundSelect(0);
            }
        }
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Copies the caller's bean references into the adapter's list, keeping the same objects, so
     * isSoundSelect changes show on them.
     */
    public void refreshData(List<MuYuTypeBean> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView soundText;
        RelativeLayout container;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            soundText = itemView.findViewById(R.id.sound_tv);
            container = itemView.findViewById(R.id.layout);
        }
    }

}
