/*
 * Shows TempleActive entries in item_order_new rows and switches each one to a live countdown once
 * its end time is within three days. The first refreshData starts a java.util.Timer whose MyTask
 * runs every second on the timer thread. The task recomputes each item's remaining time, stores it
 * in the item, and posts a what-1 message for each counting item to a main-thread Handler. The
 * Handler calls notifyItemChanged for that index, which rebinds the row so onBindViewHolder shows
 * either the countdown or the start-end range. refreshData and the task both lock items, and
 * stopTimer ends the ticks.
 */
package britenex.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import britenex.buddha.entity.TempleActive;
import britenex.buddha.gongxiu.sendgift.view.GlideRoundTransform;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.utils.TimeUtil;
import britenex.buddha.utils.Utils;

import gdwh.jxmy.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class OrderNewAdapter extends RecyclerView.Adapter<OrderNewAdapter.MyViewHolder> {

    private Context context;
    private List<TempleActive> items = new ArrayList<>();
    private ItemClickListener listener;
    /**
     * Bound to the main Looper, so row updates posted from the Timer thread run on the UI thread.
     */
    private Handler handler;
    /**
     * Holds the last remaining time in ms computed by the task, written just before it is stored
     * in the item.
     */
    private long countDown = 0;
    private Timer timer;
    private MyTask task;
    private int counter = 0; //  计数器

    //构造器
    public OrderNewAdapter(Context mContext, ItemClickListener listener) {
        context = mContext;
        this.listener = listener;
        // A what-1 message carries the row index in arg1. The payload string is handed on, but
        // only the two-argument onBindViewHolder is overridden, so RecyclerView rebinds the whole
        // row.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message message) {
                switch (message.what) {
                    case 1:
                        OrderNewAdapter.this.notifyItemChanged(message.arg1, "update-time");
                        break;
                }
            }
        };

        task = new MyTask();

    }

    @NonNull
    @Override
    public OrderNewAdapter.MyViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_order_new, parent, false);
        return new OrderNewAdapter.MyViewHolder(view);
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final OrderNewAdapter.MyViewHolder holder, final int position) {
        final TempleActive item = items.get(position);

        holder.title.setText(Utils.nullToEmpty(item.getTitle()));
        // The sign-up count is placed directly in front of the R.string.participation text.
        holder.signUpNum.setText(item.getSignUpNums() + context.getString(R.string.participation));
        String startTime = TimeUtil.formatTime(item.getBeginTime());
        String endTime = TimeUtil.formatTime(item.getEndTime());

        if(item.getStart()){
            holder.time.setVisibility(View.GONE);
            holder.countdownText.setVisibility(View.VISIBLE);
            // Whole days are taken from the milliseconds, and the remainder goes to TimeUtil.formatHms in
            // seconds. For example, 90,061,000 ms gives day 1 and 3,661 seconds.
            int day = (int) (item.getCountDown() / (1000 * 60 * 60 * 24));
            holder.countdownText.setText(String.format(context.getString(R.string.order_countdown),day,TimeUtil.formatHms(item.getCountDown()%(1000 * 60 * 60 * 24)/1000)));
        }else {
            holder.time.setVisibility(View.VISIBLE);
            holder.countdownText.setVisibility(View.GONE);
        }
        // The range text is set in both cases, so it is already filled when the row switches back
        // to the time view.
        holder.time.setText(startTime + "-" + endTime);
        holder.orderButton.setText(item.getButtonTxt());
        // A null or empty URL skips the image load.
        if (item.getPicUrl() != null && !item.getPicUrl().equals("")) {
            ImageLoadingManage.loadWithTransform(context, item.getPicUrl(), holder.image, new GlideRoundTransform(context, 4));
        }
        holder.linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleItemClick(position, v);
            }
        });

    }

    private void handleItemClick(int position, View view) {
        // Reads the bean from items at click time, using the position captured when the row was
        // bound.
        listener.onItemClick(position, items.get(position));
    }


    @Override
    public int getItemCount() {
        return items.size();
    }


    // ViewHolder
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        LinearLayout linear;
        TextView title, time, signUpNum, orderButton, countdownText;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image_view);
            title = itemView.findViewById(R.id.active_title);
            time = itemView.findViewById(R.id.active_time);
            signUpNum = itemView.findViewById(R.id.sign_up_num);
            linear = itemView.findViewById(R.id.linear);
            orderButton = itemView.findViewById(R.id.order_tv);
            countdownText = itemView.findViewById(R.id.countdown_time);
        }
    }

    // refresh data
    public void refreshData(List<TempleActive> list) {
        // Takes the same lock as MyTask.run, so the task never walks the list while it is being
        // cleared and refilled; items is never reassigned, so both sides lock the same object.
        synchronized (items) {
            items.clear();
            items.addAll(list);
        }
        notifyDataSetChanged();
        // Only the first call, or the first call after stopTimer, starts a timer; later calls
        // reuse the running one.
        if (timer == null) {
            timer = new Timer();
            // A fresh MyTask is needed because a TimerTask cannot be scheduled twice.
            task = new MyTask();
            // Runs at once, then repeats every 1000 ms.
            timer.schedule(task, 0, 1 * 1000);
        }
    }

    class MyTask extends TimerTask {

        public MyTask() {
        }


        @Override
        public void run() {
            synchronized (items) {

            if (items.isEmpty()) {
                return;
            }
            int size = items.size();
            long systemTime = System.currentTimeMillis();
            for (int i = 0; i < size; i++) {
                // Remaining time is endTime minus now, in ms. An end time already past gives a
                // negative value, which still falls inside the window below.
                long endTime = TimeUtil.parseMillis(items.get(i).getEndTime());
                long cha = endTime - systemTime;
                // The window is three days, 259,200,000 ms. For example, 2 days left (172,800,000
                // ms) starts the countdown, while 4 days left sets start to false.
                if (cha <= 1000 * 60 * 60 * 24 * 3) {
                    Message message = handler.obtainMessage(1);
                    message.arg1 = i;
                    countDown = cha;
                    items.get(i).setStart(true);
                    items.get(i).setCountDown(countDown);
                    handler.sendMessage(message);
                } else {
                    // Items outside the window post no message, so their rows redraw only on a
                    // full refresh.
                    items.get(i).setStart(false);
                }
            }
            }
        }

    }

    public void stopTimer() {
        if (timer != null) {
            // A cancelled Timer cannot be reused, so it is dropped and the next refreshData builds
            // a new one.
            timer.cancel();//终止此计时器并放弃所有已安排的任务。通过从计时器的任务队列中移除所有任务来完成。
            timer = null;
        }
        // Removes queued row updates so none arrive after stopping.
        handler.removeMessages(1);
    }
}
