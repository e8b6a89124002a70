/*
 * Shows a copied list of daily tasks as rows and reports a row tap to the ItemClickListener with
 * the row's current position and its task. refreshData replaces the whole list and redraws every
 * row.
 */
package britenex.buddha.peifu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import britenex.buddha.R;
import britenex.buddha.entity.DtoPeifuDayTaskBean;
import britenex.buddha.interf.ItemClickListener;

/** The daily tasks: name, the manure each earns and whether it is done today; a tap hands the task on. */
public class FertilizationTaskAdapter extends RecyclerView.Adapter<FertilizationTaskAdapter.Holder> {
    private final Context context;
    private final ItemClickListener listener;
    private final List<DtoPeifuDayTaskBean> tasks = new ArrayList<>();

    public FertilizationTaskAdapter(Context context, ItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Copies the entries, so later changes to the caller's list show only after the next
     * refreshData.
     */
    public void refreshData(List<DtoPeifuDayTaskBean> list) {
        tasks.clear();
        tasks.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_fertilization_task, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        DtoPeifuDayTaskBean task = tasks.get(position);
        holder.name.setText(task.getName());
        // A manure count of 5 reads +5g.
        holder.manure.setText("+" + task.getManureNums() + "g");
        // Only isFinish 1 reads as done; any other value shows the to-do text.
        holder.state.setText(task.getIsFinish() == 1 ? R.string.peifu_task_done : R.string.peifu_task_todo);
        // The position is read at tap time because rows can move after binding; it is
        // RecyclerView.NO_POSITION if the row was removed meanwhile.
        holder.itemView.setOnClickListener(v -> listener.onItemClick(holder.getAdapterPosition(), task));
    }

    @Override
    public int getItemCount() {
        return tasks.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView manure;
        final TextView state;

        /**
         * Finds the three text views once per inflated row, so binding does no lookups.
         */
        Holder(View view) {
            super(view);
            name = view.findViewById(R.id.task_name);
            manure = view.findViewById(R.id.task_manure);
            state = view.findViewById(R.id.task_state);
        }
    }
}
