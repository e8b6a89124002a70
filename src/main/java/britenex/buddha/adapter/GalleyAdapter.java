/*
 * Feeds a Gallery of date cells: setData replaces the list, and getView fills each cell with the
 * day's date text, marks it selected when its state is 1, and sizes it to a fixed width and a
 * height scaled by density.
 */
package britenex.buddha.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import britenex.buddha.R;
import britenex.buddha.entity.ZenDate;

/** The days of the sitting strip, each a cell of the given width. */
public class GalleyAdapter extends BaseAdapter {
    private final Context context;
    private final float density;
    private final int width;
    private List<ZenDate> dates = new ArrayList<>();

    public GalleyAdapter(Context context, float density, int width) {
        this.context = context;
        this.density = density;
        this.width = width;
    }

    public void setData(List<ZenDate> dates) {
        this.dates = dates;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dates.size();
    }

    @Override
    public Object getItem(int position) {
        return dates.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused as it is; only a missing one is inflated.
        View view = convertView != null ? convertView : View.inflate(context, R.layout.item_zen_date, null);
        // The params are set again on every bind; with density 2.0 a cell is 90 pixels high and
        // width pixels wide.
        view.setLayoutParams(new Gallery.LayoutParams(width, (int) (45 * density)));
        TextView text = view.findViewById(R.id.item_zen_text);
        text.setText(dates.get(position).getDate());
        text.setSelected(dates.get(position).getState() == 1);
        return view;
    }
}
