/*
 * Keeps its own copy of the sheets, replaced as a whole by refreshData. Each row is an inflated
 * item_music_sheet view showing the sheet's title and a cover loaded through ImageLoadingManage. A
 * tap hands the listener the holder's current position and the sheet bound to that row.
 */
package britenex.buddha.music.adapter;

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
import britenex.buddha.entity.SoundSheetModel;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.manage.ImageLoadingManage;

/** Music sheets as cover and title; a tap hands the sheet to the listener. */
public class MusicSheetNewAdapter extends RecyclerView.Adapter<MusicSheetNewAdapter.Holder> {
    private final Context context;
    private final ItemClickListener listener;
    private final List<SoundSheetModel> sheets = new ArrayList<>();

    public MusicSheetNewAdapter(Context context, ItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void refreshData(List<SoundSheetModel> list) {
        // The list is copied into the adapter's own list, so later changes to the caller's list
        // are not seen until the next refresh. An empty list clears the view.
        sheets.clear();
        sheets.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_music_sheet, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        final SoundSheetModel sheet = sheets.get(position);
        holder.title.setText(sheet.getTitle());
        // The old cover is cleared first because holders are reused; otherwise a sheet with no
        // logo would keep the picture of the sheet that used this row before.
        holder.cover.setImageDrawable(null);
        if (sheet.getLogoUrl() != null && !sheet.getLogoUrl().isEmpty()) {
            // A null or empty logo address skips the load and leaves the cover blank.
            ImageLoadingManage.loadImage(context, sheet.getLogoUrl(), holder.cover);
        }
        // getAdapterPosition is read at tap time, so the position reflects the list as it is then.
        // It can be NO_POSITION (-1) while the row is being removed.
        holder.itemView.setOnClickListener(v -> listener.onItemClick(holder.getAdapterPosition(), sheet));
    }

    @Override
    public int getItemCount() {
        return sheets.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView cover;
        final TextView title;

        Holder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.sheet_cover);
            title = itemView.findViewById(R.id.sheet_title);
        }
    }
}
