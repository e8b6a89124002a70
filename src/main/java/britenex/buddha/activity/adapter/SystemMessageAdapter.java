package britenex.buddha.activity.adapter;

import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import britenex.buddha.R;
import britenex.buddha.activity.SystemMessageActivity;
import britenex.buddha.entity.DtoSysMessage;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.utils.RelativeDateFormat;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Binds system messages to item_system_notice rows; the list is owned by the adapter and replaced
 * only through refreshData.
 */
public class SystemMessageAdapter extends RecyclerView.Adapter<SystemMessageAdapter.MyViewHolder> {

    private SystemMessageActivity activity;
    private ItemClickListener itemClickListener;
    // 消息集合
    private List<DtoSysMessage> messages = new ArrayList<>();

    public SystemMessageAdapter(SystemMessageActivity activity,
                                ItemClickListener itemClickListener) {
        this.activity = activity;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        try {
            // 当前消息
            DtoSysMessage curMeaage = messages.get(position);

            String time = RelativeDateFormat.format(activity,curMeaage.getCreateTime());
            if(!time.contains(activity.getString(R.string.gx_before))){
                time = time + activity.getString(R.string.gx_before);
            }

            if (!TextUtils.isEmpty(curMeaage.getTitle())) {
                holder.titleView.setText(curMeaage.getTitle());
            }

            if (!TextUtils.isEmpty(curMeaage.getCreateTime())) {
                holder.timeView.setText(RelativeDateFormat.format(activity,curMeaage.getCreateTime()));
            }

            if (!TextUtils.isEmpty(curMeaage.getContents())) {
                Spanned contentDetail = Html.fromHtml(curMeaage.getContents());
                holder.contentView.setText(contentDetail);
            }
            // 若背景图片不为空，则显示背景
            if (!TextUtils.isEmpty(curMeaage.getPicUrl())) {
                // Both branches set visibility, so a recycled row never keeps the image state of
                // an earlier message.
                ImageLoadingManage.loadImage(activity, curMeaage.getPicUrl(),holder.bgView,
                        R.drawable.sheet_default_bar_bg);
                holder.bgView.setVisibility(View.VISIBLE);
            } else {
                holder.bgView.setVisibility(View.GONE);
            }
            //判断消息是否已读
            if(curMeaage.getIsRead() == 1){
                holder.unreadTag.setVisibility(View.GONE);
            }else {
                holder.unreadTag.setVisibility(View.VISIBLE);
            }
            // The lambda captures the position and message at bind time, so the listener receives
            // them as they were when the row was last bound.
            holder.detailLayout.setOnClickListener(v -> onMessageClick(position,curMeaage,v));
            // 群组邀请：接受
            holder.acceptView.setVisibility(curMeaage.getGroupId() > 0 ? View.VISIBLE : View.GONE);
            holder.acceptView.setOnClickListener(v -> EventBus.getDefault().post(new EventBusMessage(331, Arrays.asList(curMeaage.getGroupId(), curMeaage.getId(), position))));
            // 判断是否跳转详情
            if(curMeaage.getMsgSubTypeId() == 90){
                holder.detailLayout.setVisibility(View.GONE);
            }else if(curMeaage.getMsgSubTypeId() == 91){
                holder.detailLayout.setVisibility(View.GONE);
            }else{
                // 若typeId为0，或typeId为1且链接为空，则不显示跳转
                if(curMeaage.getTypeId() == 0||(curMeaage.getTypeId() == 1 &&
                        TextUtils.isEmpty(curMeaage.getToUrl()))) {
                    holder.detailLayout.setVisibility(View.GONE);
                }else{
                    holder.detailLayout.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            // A failure here leaves the row partly bound with earlier values and is not rethrown.
            ExCatch.handle(e);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot stays false because RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(activity).inflate(R.layout.item_system_notice, parent,false);
        MyViewHolder myViewHolder = new MyViewHolder(itemView);
        return myViewHolder;
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    /**
     * 消息条目点击
     *
     * @param curMeaage 当前消息
     * @param view      当前消息的view
     */
    private void onMessageClick(int position, DtoSysMessage curMeaage, View view) {
        itemClickListener.onItemClick(position,curMeaage);
    }


    /**
     * 刷新数据
     *
     * @param dtoSysMessage 全部消息
     */
    public void refreshData(List<DtoSysMessage> dtoSysMessage) {

        // The entries are copied into the adapter's own list, so later changes to the caller's
        // list do not show until the next refresh. A null argument fails after the clear, leaving
        // the list empty.
        messages.clear();
        messages.addAll(dtoSysMessage);
        notifyDataSetChanged();
    }


    public  class MyViewHolder extends RecyclerView.ViewHolder {

        TextView timeView;
        TextView titleView;
        TextView contentView;
        ImageView bgView;
        LinearLayout detailLayout;
        View unreadTag;
        LinearLayout linearLayout;
        TextView acceptView;

        public MyViewHolder(View itemView) {
            super(itemView);
            timeView = itemView.findViewById(R.id.item_notice_time);
            titleView = itemView.findViewById(R.id.item_notice_title);
            bgView = itemView.findViewById(R.id.item_notice_bg);
            contentView = itemView.findViewById(R.id.item_notice_content);
            detailLayout = itemView.findViewById(R.id.item_notice_detail_layout);
            unreadTag = itemView.findViewById(R.id.item_notice_unread_tag);
            linearLayout = itemView.findViewById(R.id.linear_layout);
            acceptView = itemView.findViewById(R.id.item_notice_accept);
        }
    }
}
