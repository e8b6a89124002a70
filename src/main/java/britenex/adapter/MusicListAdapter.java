/*
 * Lists MusicListBean tracks as item_music_list rows, each with a title, a rounded image loaded
 * from the bean's icon id, and a check icon on the selected track. A tap first reports the
 * position and bean to the ItemClickListener. selectItem then marks that track alone as selected
 * and redraws the list, so the listener sees the selection flags as they were before the tap.
 */
package britenex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import britenex.bean.MusicListBean;
import britenex.buddha.gongxiu.sendgift.view.GlideRoundTransform;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.manage.ImageLoadingManage;

import gdwh.jxmy.R;

import java.util.ArrayList;
import java.util.List;

public class MusicListAdapter extends RecyclerView.Adapter<MusicListAdapter.MyViewHolder> {
    private Context context;
    private List<MusicListBean> items = new ArrayList<>();
    private ItemClickListener listener;

    // constructor
    public MusicListAdapter(Context mContext, ItemClickListener listener) {
        context = mContext;
        this.listener = listener;
    }

    @NonNull
    @Override
    public MusicListAdapter.MyViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_music_list, parent, false);
        return new MusicListAdapter.MyViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull final MusicListAdapter.MyViewHolder holder, final int position) {
        final MusicListBean bean = items.get(position);
        // Only a select value of 1 shows the check icon; any other value hides it.
        if (bean.getSelect() == 1) {
            holder.selectIcon.setVisibility(View.VISIBLE);
        } else {
            holder.selectIcon.setVisibility(View.GONE);
        }

        holder.name.setText(bean.getTitle());
        ImageLoadingManage.loadWithTransform(context, bean.getIconId(), holder.background, new GlideRoundTransform(context, 8));

        // position and bean are fixed at bind time and are passed on unchanged when the row is
        // tapped.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleItemClick(position, bean, v);
            }
        });

    }

    /**
     * Walks every bean so the previous choice is cleared in the same pass. A position outside the
     * list clears all selections.
     */
    private void selectItem(int posting) {

        for (int i = 0; i < items.size(); i++) {
            if (i == posting) {
                items.get(i).setSelect(1);
            } else {
                items.get(i).setSelect(0);
            }
        }
        // Redraws all rows, since both the old and the new selected row change their icon.
        notifyDataSetChanged();
    }

    private void handleItemClick(int position, MusicListBean bean, View view) {
        listener.onItemClick(position, bean);
        selectItem(position);
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Copies the bean references into the adapter's own list. Later changes to the caller's list
     * do not alter the rows until refreshData is called again, but the beans themselves are
     * shared.
     */
    public void refreshData(List<MusicListBean> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView background, selectIcon;
        TextView name;
        RelativeLayout container;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            background = itemView.findViewById(R.id.music_bg);
            name = itemView.findViewById(R.id.music_name);
            selectIcon = itemView.findViewById(R.id.select_img);
            container = itemView.findViewById(R.id.layout);
        }
    }
}
