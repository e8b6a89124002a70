/*
 * Binds release notes to list rows and hides the giver's name on the mine list. When the last row
 * of a list whose length is a multiple of 15 is drawn, it asks for more. askedAt stops a redraw of
 * that row from asking twice, and setList lowers it when a shorter list arrives.
 */
package britenex.buddha.pool.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import britenex.buddha.R;
import britenex.buddha.entity.ReleaseNoteBean;
import britenex.buddha.utils.TimeUtil;

/**
 * Release notes as rows (type 0 mine: no name; 1 all: with the giver's name). Showing the last row of
 * a full page (15) asks the listener for more, once per length of the list.
 */
public class NotesAdapter extends BaseAdapter {
    private static final int PAGE_SIZE = 15;
    private final Context context;
    private final int type;
    private List<ReleaseNoteBean> list = new ArrayList<>();
    private OnLoadMoreListener loadMoreListener;
    private OnItemOnClickListener itemListener;
    /**
     * The list length at which onLoadMore last fired; 0 before any ask.
     */
    private int askedAt;

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public interface OnItemOnClickListener {
        void onItemClick(int position, ReleaseNoteBean releaseNoteBean);
    }

    public NotesAdapter(Context context, int type) {
        this.context = context;
        this.type = type;
    }

    public void setList(List<ReleaseNoteBean> list) {
        // Keeps the caller's list rather than a copy and does not notify; rows redraw only when
        // notifyDataSetChanged is called.
        this.list = list;
        // A shorter list means a reload: after 45 rows, a fresh 15 resets askedAt to 0, so that
        // page may ask again.
        if (list.size() < askedAt) {
            askedAt = 0;
        }
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setOnItemOnClickListener(OnItemOnClickListener listener) {
        itemListener = listener;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public ReleaseNoteBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View row, ViewGroup parent) {
        // Recycled rows are reused, so every field and the click listener are set again below and
        // no stale note shows.
        if (row == null) {
            row = LayoutInflater.from(context).inflate(R.layout.item_release_note, parent, false);
        }
        // Price is divided by 100 for the note_price text, so 250 shows as 2.5 in that format; 0
        // or less leaves the text blank.
        final ReleaseNoteBean note = list.get(position);
        TextView name = row.findViewById(R.id.note_name);
        name.setText(note.UserName);
        name.setVisibility(type == 0 ? View.GONE : View.VISIBLE);
        ((TextView) row.findViewById(R.id.note_contents)).setText(note.Contents);
        ((TextView) row.findViewById(R.id.note_price)).setText(note.Price > 0 ? context.getString(R.string.note_price, note.Price / 100f) : "");
        ((TextView) row.findViewById(R.id.note_time)).setText(TimeUtil.formatTime(note.CreateTime));
        // The listener captures this row's position and note, and each bind replaces it.
        row.setOnClickListener(v -> {
            if (itemListener != null) {
                itemListener.onItemClick(position, note);
            }
        });
        // With 30 rows, drawing row 29 asks once, because 30 is a multiple of 15 and above askedAt
        // 0. If 10 more arrive, the list has 40 rows and no longer asks.
        if (position == list.size() - 1 && list.size() % PAGE_SIZE == 0 && list.size() > askedAt && loadMoreListener != null) {
            askedAt = list.size();
            loadMoreListener.onLoadMore();
        }
        return row;
    }
}
