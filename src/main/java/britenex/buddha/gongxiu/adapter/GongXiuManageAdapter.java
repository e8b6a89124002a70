/*
 * Lists group users through SuperBaseAdapter and turns taps on two placeholder rows into
 * EndListener calls. Rows whose managerType is 3 or 2 are drawn as add or remove buttons with
 * fixed text and icon, and every other row shows the user's name and face. A tap reaches the
 * listener only after setEndListener has been called and only when userClassId is 1.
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

/**
 * A group's admins, then the placeholders: managerType 3 adds an admin, 2 removes one. Only the
 * group's owner (user class 1) may use them.
 */
public class GongXiuManageAdapter extends SuperBaseAdapter<DtoGroupUser> {
    public interface EndListener {
        void onAdd();

        void onDelete();
    }

    /**
     * Fixed at construction; because the click handler compares it with 1, a list built for any
     * other class never reports add or delete.
     */
    private final int userClassId;
    private EndListener endListener;

    public GongXiuManageAdapter(Context context, List<DtoGroupUser> data, int userClassId, int groupId) {
        super(context, data);
        this.userClassId = userClassId;
        setOnItemClickListener((view, user, position) -> {
            // Reads endListener when the tap happens, not at construction, so a listener set after
            // the adapter is built still receives taps.
            if (endListener == null || this.userClassId != 1) {
                return;
            }
            // Any other managerType, such as a plain member row, falls through both branches, and
            // the tap is ignored.
            if (user.getManagerType() == 3) {
                endListener.onAdd();
            } else if (user.getManagerType() == 2) {
                endListener.onDelete();
            }
        });
    }

    public void setEndListener(EndListener listener) {
        endListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder holder, DtoGroupUser user, int position) {
        ImageView face = holder.getView(R.id.item_search_img);
        // Uses the same managerType checks as the click handler, so a row's label always matches
        // what a tap on it reports.
        if (user.getManagerType() == 3) {
            holder.setText(R.id.item_search_text, mContext.getString(R.string.add_admin));
            face.setImageResource(R.drawable.gx_manager_add);
        } else if (user.getManagerType() == 2) {
            holder.setText(R.id.item_search_text, mContext.getString(R.string.delete_admin));
            face.setImageResource(R.drawable.gx_manager_delete);
        } else {
            holder.setText(R.id.item_search_text, user.getName());
            ImageLoadingManage.loadFaceImage(user.getFaceImageCode(), face);
        }
    }

    @Override
    protected int getItemViewLayoutId(int position, DtoGroupUser user) {
        return R.layout.item_searchpeople;
    }
}
