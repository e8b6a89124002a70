/*
 * Wraps a row view so that convert can look up its children by id and attach click listeners to
 * them.
 */
package britenex.buddha.adapter.commonadapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A list row: finds its views and wires their taps. */
public class ViewHolder extends RecyclerView.ViewHolder {
    public ViewHolder(View itemView) {
        super(itemView);
    }

    public View getConvertView() {
        return itemView;
    }

    public View getView(int id) {
        // Searches the row on every call; nothing is cached.
        return itemView.findViewById(id);
    }

    public void setOnClickListener(int id, View.OnClickListener listener) {
        getView(id).setOnClickListener(listener);
    }
}
