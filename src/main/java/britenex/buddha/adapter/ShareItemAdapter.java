/*
 * Binds share targets through SuperBaseAdapter: convert puts each item's title and image resource
 * into the views of item_share, which getItemViewLayoutId returns for every position.
 */
package britenex.buddha.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

import britenex.buddha.R;
import britenex.buddha.entity.ShareItem;

/** The items of a share sheet: icon and title. */
public class ShareItemAdapter extends SuperBaseAdapter<ShareItem> {
    public ShareItemAdapter(Context context, List<ShareItem> data) {
        super(context, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ShareItem item, int position) {
        // These view ids must exist in item_share, the one layout every row uses.
        holder.setText(R.id.item_title, item.getTitle());
        ((ImageView) holder.getView(R.id.item_image)).setImageResource(item.getImgRes());
    }

    @Override
    protected int getItemViewLayoutId(int position, ShareItem item) {
        // Every row uses the same layout, whatever its position or item.
        return R.layout.item_share;
    }
}
