/*
 * Lists the appliance variants of one kind, chosen by style at construction. Each row shows a
 * selection background, a price or a paid icon, and an icon whose size and drawable depend on the
 * style and the item's type id. refreshData replaces the item list and selectItem moves the
 * highlight. Both rebind every row, and row taps are forwarded to the ItemClickListener with the
 * position and item.
 */
package britenex.buddha.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import britenex.buddha.R;
import britenex.buddha.entity.MuYuTypeBean;
import britenex.buddha.gongxiu.sendgift.view.GlideRoundTransform;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class MyApplianceAdapter extends RecyclerView.Adapter<MyApplianceAdapter.MyViewHolder> {

    private ItemClickListener listener;
    /**
     * The adapter owns this list, and refreshData copies entries into it rather than keeping the
     * caller's list.
     */
    private List<MuYuTypeBean> items = new ArrayList();
    private Context context;
//  0是木鱼 1是禅心（念珠）2是香
    private int style = 0;


    /**
     * Style 0 and 1 select their own branches in onBindViewHolder, and any other value falls
     * through to the incense branch.
     */
    public MyApplianceAdapter(Context context, ItemClickListener listener, int style) {

        this.context = context;
        this.listener = listener;
        this.style = style;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView muyuImage;
        RelativeLayout itemLayout;
        TextView typeName;
        TextView priceText;
        ImageView payIcon;


        public MyViewHolder(View view) {
            super(view);

            muyuImage = view.findViewById(R.id.muyu_img);
            itemLayout = view.findViewById(R.id.layout);
            typeName = view.findViewById(R.id.type_name);
            priceText = view.findViewById(R.id.price);
            payIcon = view.findViewById(R.id.is_pay);
        }


    }

    /**
     * Hands the row position and its bean to the listener supplied at construction.
     */
    private void dispatchItemClick(int position, MuYuTypeBean muYuTypeBean, View view) {
        listener.onItemClick(position, muYuTypeBean);
    }


    /**
     * 设置选中某一项
     *
     * @param position 需要选中的位置
     */
    public void selectItem(int position) {
        // Marks exactly the given index as selected and clears the flag on every other item. The
        // selected item's status is also set to 1, so it then shows the paid icon instead of a
        // price. For example, selecting 2 of 4 items leaves item 2 with isSelect 1 and status 1,
        // while the others keep their status and get isSelect 0. An index outside the list clears
        // every selection.
        int size = items.size();
        for (int i = 0; i < size; i++) {
            //如果和需要选中的位置相等则改变状态并通知更改
            if (i == position) {
                items.get(i).setIsSelect(1);
                items.get(i).setStatus(1);
            } else {
                //如果和点击位置不相等则设置为未选中
                items.get(i).setIsSelect(0);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final MuYuTypeBean muYuTypeBean = items.get(position);
        //设置背景，这里是为了区分是否选中的效果
        if (muYuTypeBean.getIsSelect() == 0) {
            // An isSelect of 0 gets the dark background, and any other value gets the light one.
            holder.itemLayout.setBackgroundResource(R.drawable.shape_323334);
        } else {
            holder.itemLayout.setBackgroundResource(R.drawable.shape_e1e2e3);
        }
        holder.typeName.setText(muYuTypeBean.getTypeName());

        // Free items show neither a price nor a paid icon.
        if (muYuTypeBean.getPrice() == 0) {
            holder.priceText.setVisibility(View.GONE);
            holder.payIcon.setVisibility(View.GONE);
        } else {
            // A status of 1 hides the price and shows the paid icon. Any other status shows the
            // price divided by 100 followed by a suffix string.
            if (muYuTypeBean.getStatus() == 1) {
                holder.priceText.setVisibility(View.GONE);
                holder.payIcon.setVisibility(View.VISIBLE);
            } else {
                holder.payIcon.setVisibility(View.GONE);
                holder.priceText.setVisibility(View.VISIBLE);
                holder.priceText.setText(muYuTypeBean.getPrice() / 100 + context.getString(R.string.quan));
            }
        }
        //木鱼0
        if (style == 0) {
            // New centred layout params are built on every bind, sized 46 by 44 dp for this style.
            RelativeLayout.LayoutParams para = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            para.width = Utils.dip2px(context, 46f);
            para.height = Utils.dip2px(context, 44f);
            para.addRule(RelativeLayout.CENTER_IN_PARENT);
            holder.muyuImage.setLayoutParams(para);
            // Type ids outside 0 to 4 keep the initial drawable, the same one as id 0. The same
            // rule holds in the other two branches.
            int iconResId = R.drawable.default_muyu_small;
            switch (muYuTypeBean.getTypeId()) {
                case 0:
                    iconResId = R.drawable.default_muyu_small;
                    break;
                case 1:
                    iconResId = R.drawable.muyu_small;
                    break;
                case 2:
                    iconResId = R.drawable.ren_muyu_small;
                    break;
                case 3:
                    iconResId = R.drawable.copper_muyu_small;
                    break;
                case 4:
                    iconResId = R.drawable.gold_muyu_small;
                    break;
            }
            // Loaded through ImageLoadingManage with a rounding transform, as in the other two
            // branches.
            ImageLoadingManage.loadWithTransform(context, iconResId, holder.muyuImage, new GlideRoundTransform(context));
            //念珠
        } else if(style == 1){
            RelativeLayout.LayoutParams para = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            // Bead icons are square, at 54 by 54 dp.
            para.width = Utils.dip2px(context, 54f);
            para.height = Utils.dip2px(context, 54f);
            para.addRule(RelativeLayout.CENTER_IN_PARENT);
            holder.muyuImage.setLayoutParams(para);
            int iconResId = R.drawable.nianzhu_small;
            switch (muYuTypeBean.getTypeId()) {
                case 0:
                    iconResId = R.drawable.nianzhu_small;
                    break;
                case 1:
                    iconResId = R.drawable.rosewood_nianzhu_small;
                    break;
                case 2:
                    iconResId = R.drawable.sandalwood_nianzhu_small;
                    break;
                case 3:
                    iconResId = R.drawable.agilawood_nianzhu_small;
                    break;
                case 4:
                    iconResId = R.drawable.puti_niazhu_small;
                    break;
            }
            ImageLoadingManage.loadWithTransform(context, iconResId, holder.muyuImage, new GlideRoundTransform(context));

        }else {
            RelativeLayout.LayoutParams para = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Incense icons are tall and narrow, at 18 by 54 dp.
            para.width = Utils.dip2px(context, 18f);
            para.height = Utils.dip2px(context, 54f);
            para.addRule(RelativeLayout.CENTER_IN_PARENT);
            holder.muyuImage.setLayoutParams(para);
            int iconResId = R.drawable.merit_xiang_small;
            switch (muYuTypeBean.getTypeId()) {
                case 0:
                    iconResId = R.drawable.merit_xiang_small;
                    break;
                case 1:
                    iconResId = R.drawable.ordinary_xiang_small;
                    break;
                case 2:
                    iconResId = R.drawable.osmanthus_xiang_small;
                    break;
                case 3:
                    iconResId = R.drawable.sandalwood_xiang_small;
                    break;
                case 4:
                    iconResId = R.drawable.agilawood_xiang_small;
                    break;
            }
            ImageLoadingManage.loadWithTransform(context, iconResId, holder.muyuImage, new GlideRoundTransform(context));
        }


        // The lambda captures the position and item at bind time.
        holder.itemLayout.setOnClickListener(view -> dispatchItemClick(position, muYuTypeBean, view));

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching lets the item's XML layout params come
        // from the RecyclerView.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_muyu_type, parent, false);
        return new MyViewHolder(itemView);
    }

    /**
     * Clears and then copies, so the list passed in must not be null.
     */
    public void refreshData(List<MuYuTypeBean> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }


}
