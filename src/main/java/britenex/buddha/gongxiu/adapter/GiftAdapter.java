/*
 * Binds each gift to the item_share row layout, showing its name and price as one text and loading
 * its image through ImageLoadingManage. Taps go through the library's item click listener.
 */
package britenex.buddha.gongxiu.adapter;

import android.app.Activity;
import android.widget.ImageView;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

import britenex.buddha.R;
import britenex.buddha.entity.DtoGetGifts;
import britenex.buddha.manage.ImageLoadingManage;

/** The gifts of a group practice; a tap picks one. */
public class GiftAdapter extends SuperBaseAdapter<DtoGetGifts> {
    public interface onClickListener {
        void onGiftClick(DtoGetGifts gift, int position);
    }

    public GiftAdapter(Activity activity, List<DtoGetGifts> gifts) {
        super(activity, gifts);
    }

    public void setOnGiftClickListener(onClickListener listener) {
        // Wraps the library's item click callback and drops the view argument. Setting a new
        // listener replaces the old one, and passing null throws on the next tap.
        setOnItemClickListener((view, gift, position) -> listener.onGiftClick(gift, position));
    }

    @Override
    protected void convert(BaseViewHolder holder, DtoGetGifts gift, int position) {
        // Name and price are joined with one space; for example, name Lotus and price 10 show as
        // "Lotus 10".
        holder.setText(R.id.item_title, gift.getName() + " " + gift.getPrice());
        ImageLoadingManage.loadImage(mContext, gift.getImage(), (ImageView) holder.getView(R.id.item_image));
    }

    @Override
    protected int getItemViewLayoutId(int position, DtoGetGifts gift) {
        return R.layout.item_share;
    }
}
