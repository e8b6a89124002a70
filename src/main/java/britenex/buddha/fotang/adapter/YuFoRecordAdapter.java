/*
 * Lists bath-buddha log entries in a RecyclerView, one row per entry showing its formatted
 * creation time, a face image and a user name. refreshData replaces the whole held list and asks
 * the RecyclerView to rebind. onCreateViewHolder inflates item_yu_fo_record, and the holder looks
 * up its three views once, so onBindViewHolder only sets values on them.
 */
package britenex.buddha.fotang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.entity.DtoBathBuddhaLog;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class YuFoRecordAdapter extends RecyclerView.Adapter<YuFoRecordAdapter.MyViewHolder> {

    /**
     * Owned by the adapter: refreshData copies the caller's entries into it, so later changes to
     * the caller's list are not shown until refreshData runs again.
     */
    private List<DtoBathBuddhaLog> logs = new ArrayList<>();
    private Context context;

    public YuFoRecordAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        DtoBathBuddhaLog dtoBathBuddhaLog = logs.get(position);

        holder.createTimeView.setText(TimeUtil.formatTime(dtoBathBuddhaLog.getCreateTime()));  // 礼拜佛陀的时间
        // The loader gets only the view and no data from the entry, so nothing from this log row
        // reaches it.
        ImageLoadingManage.loadFaceImage(holder.faceImage);
        // The name comes from MainApplication.userInfo, not from the log entry, so currentUser
        // must be non-null whenever rows bind.
        holder.userName.setText(MainApplication.userInfo.getName());


    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=LayoutInflater.from(context).inflate(R.layout.item_yu_fo_record,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return logs.size();
    }

    public void refreshData(List<DtoBathBuddhaLog> dtoBathBuddhaLogs) {
        // Clearing first makes the new list replace the old one rather than append to it; an empty
        // input leaves zero rows.
        logs.clear();
        logs.addAll(dtoBathBuddhaLogs);
        // Every row is rebound, because any entry may have changed.
        notifyDataSetChanged();

    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView createTimeView;     // 鞠躬佛陀的时间
        ImageView faceImage;         // 用户头像
        TextView userName;          // 用户名字

        public MyViewHolder(View itemView) {
            super(itemView);
            createTimeView = (TextView) itemView.findViewById(R.id.create_time);
            faceImage = (ImageView) itemView.findViewById(R.id.face_image);
            userName = (TextView) itemView.findViewById(R.id.user_name);

        }
    }


}
