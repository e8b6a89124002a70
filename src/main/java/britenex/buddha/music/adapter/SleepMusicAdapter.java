/*
 * Keeps the list given to refreshData by reference and binds each sound to an item_sleep_music
 * row. Each row shows the sound's title and a round cover loaded through ImageLoadingManage, with
 * music_sheet_bg shown while loading or on failure. A tap reports the position and the sound bound
 * to the row.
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
import britenex.buddha.entity.DtoSanskritSound;
import britenex.buddha.gongxiu.sendgift.view.GlideCircleTransform;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.manage.ImageLoadingManage;

/** The sleep sounds grid: cover and title; a tap reports the sound. */
public class SleepMusicAdapter extends RecyclerView.Adapter<SleepMusicAdapter.Holder> {
    private final Context context;
    private final ItemClickListener listener;
    /**
     * Starts empty, so getItemCount is 0 before the first refresh.
     */
    private List<DtoSanskritSound> sounds = new ArrayList<>();

    public SleepMusicAdapter(Context context, ItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void refreshData(List<DtoSanskritSound> sounds) {
        // The list is kept, not copied, so changes to the caller's list show up on the next bind.
        // The list passed in must not be null, since getItemCount reads its size.
        this.sounds = sounds;
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_sleep_music, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        final DtoSanskritSound sound = sounds.get(position);
        holder.title.setText(sound.getTitle());
        // Every bind starts a new load into the same view, so Glide replaces any earlier load left
        // on a reused cover. Because the error drawable is the placeholder, a null or failing logo
        // address also shows music_sheet_bg.
        ImageLoadingManage.loadImage(context, sound.getLogoUrl(), holder.cover, new GlideCircleTransform(context), R.drawable.music_sheet_bg);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is the one captured at bind time, not looked up again when the row
                // is tapped.
                listener.onItemClick(position, sound);
            }
        });
    }

    @Override
    public int getItemCount() {
        return sounds.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView cover;
        final TextView title;

        Holder(View view) {
            super(view);
            cover = view.findViewById(R.id.sound_cover);
            title = view.findViewById(R.id.sound_title);
        }
    }
}
