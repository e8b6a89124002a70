/*
 * Shows a list of MuYuTypeBean items, one item_muyu_type row each, where the viewType given to the
 * constructor picks the image size and the typeId-to-drawable table for every row. Callers fill
 * the adapter through refreshData, which copies the beans into the adapter's own list and redraws.
 * onBindViewHolder sets the background from isSelect, and sets the price text or paid icon from
 * price and status. A tap reports the bound position and bean to the ItemClickListener. selectItem
 * marks one bean as selected and paid, then redraws every row so the other beans lose their
 * highlight.
 */
package britenex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import britenex.buddha.entity.MuYuTypeBean;
import britenex.buddha.gongxiu.sendgift.view.GlideRoundTransform;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.utils.Utils;

import gdwh.jxmy.R;

import java.util.ArrayList;
import java.util.List;

public class MuYuTypeAdapter extends RecyclerView.Adapter<MuYuTypeAdapter.MyViewHolder> {

    private Context context;
    /**
     * Holds the caller's bean objects rather than copies, so flags written by selectItem are also
     * seen by anyone else holding the same beans.
     */
    private List<MuYuTypeBean> items = new ArrayList<>();
    private ItemClickListener listener;
    /**
     * Fixed at construction. 0 and 1 each have their own branch in onBindViewHolder, and every
     * other value falls through to the last branch.
     */
    private int viewType = 0;// 木鱼type0   年祝type1    香type2

    public MuYuTypeAdapter(Context context, ItemClickListener listener, int type) {
        this.context = context;
        this.listener = listener;
        this.viewType = type;
    }


    @NonNull
    @Override
    public MuYuTypeAdapter.MyViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        // Every row uses the same layout. The viewType parameter here is RecyclerView's
        // per-position type, not the field, and it is not consulted.
        View view = LayoutInflater.from(context).inflate(R.layout.item_muyu_type, parent, false);
        return new MuYuTypeAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MuYuTypeAdapter.MyViewHolder holder, final int position) {
        final MuYuTypeBean bean = items.get(position);
        // An isSelect of 0 gets the shape_323334 background, and any other value gets
        // shape_e1e2e3.
        if (bean.getIsSelect() == 0) {
            holder.container.setBackgroundResource(R.drawable.shape_323334);
        } else {
            holder.container.setBackgroundResource(R.drawable.shape_e1e2e3);
        }
        holder.typeName.setText(bean.getTypeName());
        // A zero price hides both the price text and the paid icon, so such items show neither.
        if (bean.getPrice() == 0) {
            holder.price.setVisibility(View.GONE);
            holder.payIcon.setVisibility(View.GONE);
        } else {
            if (bean.getStatus() == 1) {
                //已购买，无需显示价格
                holder.price.setVisibility(View.GONE);
                holder.payIcon.setVisibility(View.VISIBLE);
            } else {
                //未购买
                holder.payIcon.setVisibility(View.GONE);
                holder.price.setVisibility(View.VISIBLE);
                // The price is divided by 100 and the R.string.quan text is appended to the
                // result.
                holder.price.setText(bean.getPrice() / 100 + context.getString(R.string.quan));
            }
        }


        // Each branch sets a fixed image size in dp through Utils.dip2px and centres the image,
        // then maps typeId 1 to 4 to a drawable. Any other typeId gets that branch's default
        // drawable.
        if (viewType == 0) {
            //木鱼
            RelativeLayout.LayoutParams Params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            Params.width = Utils.dip2px(context, 46);
            Params.height = Utils.dip2px(context, 44);
            Params.addRule(RelativeLayout.CENTER_IN_PARENT);// 此处是相对布局的位置规则，你可以自己设置
            holder.muyuImage.setLayoutParams(Params);
            int imageResId;
            switch (bean.getTypeId()) {
                case 1://普通木鱼
                    imageResId = R.drawable.muyu_small;
                    break;
                case 2:
                    imageResId = R.drawable.ren_muyu_small;
                    break;
                case 3://铜木鱼
                    imageResId = R.drawable.copper_muyu_small;
                    break;
                case 4://金器木鱼
                    imageResId = R.drawable.gold_muyu_small;
                    break;
                default:
                    imageResId = R.drawable.default_muyu_small;
                    break;
            }
            ImageLoadingManage.loadWithTransform(context, imageResId, holder.muyuImage, new GlideRoundTransform(context));
        } else if (viewType == 1) {
            //年祝
            RelativeLayout.LayoutParams Params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            Params.width = Utils.dip2px(context, 54);
            Params.height = Utils.dip2px(context, 54);
            Params.addRule(RelativeLayout.CENTER_IN_PARENT);// 此处是相对布局的位置规则，你可以自己设置
            holder.muyuImage.setLayoutParams(Params);
            int imageResId;
            switch (bean.getTypeId()) {
                case 1://红木：
                    imageResId = R.drawable.rosewood_nianzhu_small;
                    break;
                case 2://紫檀：
                    imageResId = R.drawable.sandalwood_nianzhu_small;
                    break;
                case 3://奇楠：
                    imageResId = R.drawable.agilawood_nianzhu_small;
                    break;
                case 4://菩提木
                    imageResId = R.drawable.puti_niazhu_small;
                    break;
                default:
                    imageResId = R.drawable.nianzhu_small;
                    break;
            }
            ImageLoadingManage.loadWithTransform(context, imageResId, holder.muyuImage, new GlideRoundTransform(context));
        } else {
            //香
            RelativeLayout.LayoutParams Params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            Params.width = Utils.dip2px(context, 18);
            Params.height = Utils.dip2px(context, 54);
            Params.addRule(RelativeLayout.CENTER_IN_PARENT);// 此处是相对布局的位置规则，你可以自己设置
            holder.muyuImage.setLayoutParams(Params);

            int imageResId;
            switch (bean.getTypeId()) {
                case 1:
                    imageResId = R.drawable.ordinary_xiang_small;
                    break;
                case 2:
                    imageResId = R.drawable.osmanthus_xiang_small;
                    break;
                case 3:
                    imageResId = R.drawable.sandalwood_xiang_small;
                    break;
                case 4://奇楠
                    imageResId = R.drawable.agilawood_xiang_small;
                    break;
                default:
                    imageResId = R.drawable.merit_xiang_small;
                    break;
            }
            ImageLoadingManage.loadWithTransform(context, imageResId, holder.muyuImage, new GlideRoundTransform(context));
        }

        // position and bean are captured at bind time, so the callback reports the values from
        // this holder's last bind.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleItemClick(position, bean, v);
            }
        });
    }


    /**
     * Only forwards to the listener and does not call selectItem. The highlight therefore changes
     * only through selectItem or through new data from refreshData.
     */
    private void handleItemClick(int position, MuYuTypeBean bean, View view) {
        listener.onItemClick(position, bean);
    }

    /**
     * Setting status to 1 on the chosen bean makes onBindViewHolder treat it as bought, so a
     * priced item switches from its price text to the paid icon. Other beans keep their status. A
     * posting outside the list clears isSelect on all beans.
     */
    public void selectItem(int posting) {
        for (int i = 0; i < items.size(); i++) {
            if (i == posting) {
                items.get(i).setIsSelect(1);
                items.get(i).setStatus(1);
            } else {
                items.get(i).setIsSelect(0);
            }
        }
        // A full refresh is used because both the newly chosen row and the previously chosen row
        // change.
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Clears before adding so old and new beans never mix. An empty list leaves no rows.
     */
    public void refreshData(List<MuYuTypeBean> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView muyuImage, payIcon;
        RelativeLayout container;
        TextView typeName, price;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            muyuImage = itemView.findViewById(R.id.muyu_img);
            container = itemView.findViewById(R.id.layout);
            typeName = itemView.findViewById(R.id.type_name);
            price = itemView.findViewById(R.id.price);
            payIcon = itemView.findViewById(R.id.is_pay);
        }
    }

}
