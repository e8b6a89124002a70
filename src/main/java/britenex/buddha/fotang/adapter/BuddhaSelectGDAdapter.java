/*
 * Binds each GDBuddhaBean to item_buddha_select, showing its picture and short name.
 */
package britenex.buddha.fotang.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

import britenex.buddha.R;
import britenex.buddha.entity.GDBuddhaBean;

/** The buddhas to pick from: picture (by its resource name, else the default) and name. */
public class BuddhaSelectGDAdapter extends SuperBaseAdapter<GDBuddhaBean> {

    public BuddhaSelectGDAdapter(Context context, List<GDBuddhaBean> buddhas) {
        super(context, buddhas);
    }

    @Override
    protected void convert(BaseViewHolder holder, GDBuddhaBean buddha, int position) {
        // getIdentifier returns 0 when no drawable has that name, for example a misspelled
        // picName. In that case the default picture is set, so the view never stays empty or shows
        // the previous row's image.
        int pic = mContext.getResources().getIdentifier(buddha.getPicName(), "drawable", mContext.getPackageName());
        ((ImageView) holder.getView(R.id.buddha_image)).setImageResource(pic != 0 ? pic : R.drawable.xiuxing_foxiang_default_gd);
        ((TextView) holder.getView(R.id.buddha_name)).setText(buddha.getMinName());
    }

    @Override
    protected int getItemViewLayoutId(int position, GDBuddhaBean buddha) {
        // Every position returns the same layout, so rows are never told apart by view type.
        return R.layout.item_buddha_select;
    }
}
