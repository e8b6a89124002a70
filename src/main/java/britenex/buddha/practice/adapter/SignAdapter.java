/*
 * Binds a list of SignBean days to item_sign rows, each showing the formatted day number and, for
 * status 1, the selected state and the done background. refreshData swaps in the caller's list and
 * redraws every row. A click on a row goes to the ItemClickListener with that row's position and
 * its bean.
 */
package britenex.buddha.practice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import britenex.buddha.R;
import britenex.buddha.entity.SignBean;
import britenex.buddha.interf.ItemClickListener;

/** The sign-in week: each day's number, marked when signed. */
public class SignAdapter extends RecyclerView.Adapter<SignAdapter.Holder> {
    private final Context context;
    private final ItemClickListener listener;
    private List<SignBean> days = new ArrayList<>();

    public SignAdapter(Context context, ItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void refreshData(List<SignBean> days) {
        // The given list is kept as the same reference, not copied, so later changes to it appear
        // only after another notify.
        this.days = days;
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_sign, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        final SignBean day = days.get(position);
        holder.day.setText(context.getString(R.string.sign_day_format, day.getDay()));
        // Any status other than 1 counts as not signed, both for the selected state and for the
        // background.
        holder.day.setSelected(day.getStatus() == 1);
        holder.day.setBackgroundResource(day.getStatus() == 1 ? R.drawable.sign_day_done : R.drawable.sign_day_todo);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position and day are captured at bind time; a rebind after refreshData attaches
                // a fresh listener with the new values.
                listener.onItemClick(position, day);
            }
        });
    }

    @Override
    public int getItemCount() {
        return days.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView day;

        Holder(View view) {
            super(view);
            day = view.findViewById(R.id.sign_day);
        }
    }
}
