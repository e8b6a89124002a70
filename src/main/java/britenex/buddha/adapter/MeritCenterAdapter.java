/*
 * Shows merit ranking rows from fourth place onward. updateMerits drops the first three entries of
 * a full ranking, and onBindViewHolder labels each row with rank position + 4 to match that
 * offset. Each row shows the entry's sex icon, name, merit value and face image.
 */
package britenex.buddha.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import britenex.buddha.R;
import britenex.buddha.entity.MeritBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.utils.SexUtil;

import java.util.ArrayList;
import java.util.List;

public class MeritCenterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Looks up each row's views once at creation so binding does not repeat findViewById.
     */
    class ViewHold extends RecyclerView.ViewHolder {

        ImageView sexIcon;
        TextView nameText;
        ImageView faceImage;
        View gotoCenterView;
        TextView typeText;  //排几名
        TextView meritValueText;
        LinearLayout rootLayout;

        public ViewHold(View itemView) {
            super(itemView);

            faceImage = (ImageView) itemView.findViewById(R.id.roundImage);
            nameText = (TextView) itemView.findViewById(R.id.tv_item_merit_name);
            sexIcon = (ImageView) itemView.findViewById(R.id.iv_sex);
            meritValueText = (TextView) itemView.findViewById(R.id.tv_item_merit_value);
            typeText = (TextView) itemView.findViewById(R.id.iv_type);
            gotoCenterView = (View) itemView.findViewById(R.id.ll_goto_center);
            rootLayout = (LinearLayout) itemView.findViewById(R.id.layout);
        }
    }

    private Context context;
    private List<MeritBean> merits;

    public MeritCenterAdapter(Context context, List<MeritBean> list) {
        this.merits = list;
        this.context = context;
    }

    /**
     * Keeps only indices 3 and above and replaces the list reference. A list of 10 leaves 7 rows
     * ranked 4 to 10, and a list of 3 or fewer leaves it empty.
     */
    public void updateMerits(List<MeritBean> s) {
        List<MeritBean> m = new ArrayList<>();
        for (int i = 0; i < s.size(); i++) {
            if (i > 2) {
                MeritBean meritBeans = s.get(i);
                m.add(meritBeans);
            }
        }
        this.merits = m;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return merits == null ? 0 : merits.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        try {
            ViewHold viewHolder = (ViewHold) holder;
            final MeritBean meritResponseEntity = merits.get(position);
            viewHolder.sexIcon.setImageResource(SexUtil.getSexIcon(meritResponseEntity.getSex()));
            // Rank text is offset by the three entries removed in updateMerits, so position 0
            // shows "4".
            viewHolder.typeText.setText(position + 4 + "");
            viewHolder.nameText.setText("" + meritResponseEntity.getName());
            viewHolder.meritValueText.setText("" + meritResponseEntity.getMeritValue());
            ImageLoadingManage.loadFaceImage(meritResponseEntity.getFaceImageUrl(), viewHolder.faceImage);
            viewHolder.gotoCenterView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
        } catch (Exception ex) {
            // A failed bind is reported, and the row keeps whatever was set before the failure.
            ExCatch.handle(ex);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated without a parent, so the row's root layout params from XML are not applied.
        View mView = View.inflate(context, R.layout.item_merit_center, null);
        return new ViewHold(mView);
    }

}
