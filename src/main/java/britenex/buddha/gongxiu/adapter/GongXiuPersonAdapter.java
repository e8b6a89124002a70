/*
 * Binds each group user to the shared item_searchpeople row, showing the name and loading the face
 * through ImageLoadingManage; no click handling is set here.
 */
package britenex.buddha.gongxiu.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

import britenex.buddha.R;
import britenex.buddha.entity.DtoGroupUser;
import britenex.buddha.manage.ImageLoadingManage;

/** A group's members: face and name. */
public class GongXiuPersonAdapter extends SuperBaseAdapter<DtoGroupUser> {
    public GongXiuPersonAdapter(Context context, List<DtoGroupUser> data, int groupId) {
        super(context, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, DtoGroupUser user, int position) {
        holder.setText(R.id.item_search_text, user.getName());
        // The face is fetched from the user's image code by ImageLoadingManage, not from a URL
        // held by the row.
        ImageLoadingManage.loadFaceImage(user.getFaceImageCode(), (ImageView) holder.getView(R.id.item_search_img));
    }

    @Override
    protected int getItemViewLayoutId(int position, DtoGroupUser user) {
        // Every row uses one layout, so position and item are not consulted.
        return R.layout.item_searchpeople;
    }
}
