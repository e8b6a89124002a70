/*
 * Lists the tributes of one slot type and reports taps through MOtemClickListener. setTributeType
 * records the type, clears the list and loads the server's list in a background task. The result
 * is shown only if the type has not changed meanwhile, so a late answer for an older type is
 * dropped. setTargetViews separately stores the slot ImageViews a chosen tribute should fill, and
 * it sets the type without loading. The list is never null, because setData swaps null for an
 * empty list.
 */
package britenex.buddha.fotang.adapter;

import android.content.Context;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executors;

import britenex.buddha.R;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.appCenter.MyPrayPost;
import britenex.buddha.entity.TributeBean;
import britenex.buddha.utils.Utils;

/**
 * The altar's tribute picker: the server's tributes of the chosen slot type, loaded on setTributeType.
 * It keeps the slot views a chosen tribute goes to.
 */
public class FoTangTributeAdapter extends RecyclerView.Adapter<FoTangTributeAdapter.Holder> {
    public interface MOtemClickListener {
        void onItemClick(TributeBean tribute);
    }

    private final Context context;
    private List<TributeBean> list = new ArrayList<>();
    /**
     * Each setTargetViews call stores a fresh copy of the passed views, so later changes to the
     * caller's array don't reach this list.
     */
    private List<ImageView> targetViews = new ArrayList<>();
    /**
     * The type most recently requested. onPostExecute compares against it to discard stale
     * results.
     */
    private int tributeType;
    private MOtemClickListener listener;

    public FoTangTributeAdapter(Context context, List<TributeBean> list) {
        this.context = context;
        setData(list);
    }

    public void setData(List<TributeBean> data) {
        // null becomes an empty list, so getItemCount and onBindViewHolder never meet null. A
        // non-null list is kept by reference, not copied, so the caller's later changes show after
        // the next notify.
        list = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(MOtemClickListener listener) {
        this.listener = listener;
    }

    public int getTributeType() {
        return tributeType;
    }

    /** Shows the tributes of this slot type, as the server lists them. */
    public void setTributeType(final int type) {
        tributeType = type;
        // Clearing first hides the old type's tributes while the new list loads.
        setData(null);
        // Each call starts its own task on a new cached thread pool, so several loads can run at
        // once. The check in onPostExecute keeps only the one for the current type.
        new AsyncTask<Void, Void, DataHandle<List<TributeBean>>>() {
            @Override
            protected DataHandle<List<TributeBean>> doInBackground(Void... v) {
                // Sends the request built by MyPrayPost.ListTribute for this type and parses the
                // answer into a List of TributeBean through the TypeToken.
                return new DataHandle<List<TributeBean>>(new ArrayList<>()).appCallPost(MyPrayPost.ListTribute(type),
                        new TypeToken<List<TributeBean>>() {
                        }.getType());
            }

            @Override
            protected void onPostExecute(DataHandle<List<TributeBean>> h) {
                // For example, call setTributeType(1) and then setTributeType(3). If the type-1
                // answer arrives last, tributeType is already 3, so that answer is dropped.
                if (tributeType == type) {
                    setData(h.getResult());
                }
            }
        }.executeOnExecutor(Executors.newCachedThreadPool());
    }

    public void setTargetViews(int type, ImageView... views) {
        // Sets the type without clearing or loading, so the shown list may still belong to another
        // type until setTributeType runs.
        tributeType = type;
        targetViews = new ArrayList<>(Arrays.asList(views));
    }

    public List<ImageView> getTargetViews() {
        return targetViews;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_fotang_tribute, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final TributeBean tribute = list.get(position);
        Utils.setTributeImage(tribute.getId(), holder.image);
        holder.name.setText(tribute.getName());
        // Price is in cents and integer-divided, so 250 shows as 2. A price of 0 or less shows the
        // free text instead.
        holder.price.setText(tribute.getPrice() > 0 ? context.getString(R.string.fotang_tribute_price, tribute.getPrice() / 100)
                : context.getString(R.string.fotang_tribute_free));
        // The listener is read at click time, so a listener set after binding still receives taps,
        // and a null listener makes taps do nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(tribute);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Caches the three views of item_fotang_tribute, so binding doesn't search the layout again.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name;
        final TextView price;

        Holder(View view) {
            super(view);
            image = view.findViewById(R.id.tribute_image);
            name = view.findViewById(R.id.tribute_name);
            price = view.findViewById(R.id.tribute_price);
        }
    }
}
