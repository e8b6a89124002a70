/*
 * Backs a RecyclerView of chant records: refreshData swaps in the whole list, and each bound row
 * shows the record's createTime as its date and its chantTimes through the chant_times_format
 * string.
 */
package britenex.buddha.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import britenex.buddha.R;
import britenex.buddha.entity.DtoChantBuddhaBean;

/** The per-day chant counts: one row a day with its date and count. */
public class DataStatisticsAdapter extends RecyclerView.Adapter<DataStatisticsAdapter.Holder> {
    private final Context context;
    private List<DtoChantBuddhaBean> rows = new ArrayList<>();

    public DataStatisticsAdapter(Context context) {
        this.context = context;
    }

    public void refreshData(List<DtoChantBuddhaBean> rows) {
        // The given list is kept as it is, not copied, so later changes the caller makes show on
        // the next bind; it must not be null, since getItemCount reads its size.
        this.rows = rows;
        // Redraws every row, as no finer change is known.
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_data_statistics, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        DtoChantBuddhaBean row = rows.get(position);
        holder.date.setText(row.getCreateTime());
        // chantTimes fills the format's argument, so the wording comes from the string resource,
        // not from this code.
        holder.count.setText(context.getString(R.string.chant_times_format, row.getChantTimes()));
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    /**
     * Holds the two text views, found once per inflated row, so binding only sets their text.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final TextView date;
        final TextView count;

        Holder(View view) {
            super(view);
            date = view.findViewById(R.id.data_date);
            count = view.findViewById(R.id.data_count);
        }
    }
}
