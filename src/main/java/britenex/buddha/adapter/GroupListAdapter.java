/*
 * Binds group summaries into list rows, showing each group's name, type label, description, member
 * count and an optional section title. When showJoinState is on, each row also shows a join
 * button. Tapping it on a group the user has not joined starts FollowMeditationPost, which sends
 * the join request off the main thread. On success it marks the matching item in mData as joined,
 * rebinds the list and posts an EventBus message. Section header rows may also show a create-group
 * button: after a merit check it opens a dialog, and submitting the dialog starts CreateGroup.
 */
package britenex.buddha.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.entity.DtoGroupSimpleInfo;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.exception.ExCatch;

import com.google.gson.reflect.TypeToken;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

public class GroupListAdapter extends SuperBaseAdapter<DtoGroupSimpleInfo> {

    /**
     * Holds the most recently started join task; each join tap overwrites it.
     */
    private AsyncTask<Integer, Void, Boolean> followTask;

    private Context context;

    /**
     * Starts false in the constructor and is read by convert for every row bound.
     */
    private boolean showJoinState; //用来判断是否显示加入状态

    /**
     * Holds the most recently started create-group task; each valid submit overwrites it.
     */
    private AsyncTask createGroupTask;

    /**
     * The context is used for strings, colours, toasts and the dialog. showCreateGroupDialog casts
     * it to Activity, so the create-group path needs an Activity context.
     */
    public GroupListAdapter(Context context, List<DtoGroupSimpleInfo> mData) {
        super(context, mData);
        showJoinState = false;
        this.context = context;
    }

    /**
     * notifyDataSetChanged makes rows already on screen rebind, so they show or hide the join
     * button at once.
     */
    public void setShowJoinState(boolean isShow) {
        showJoinState = isShow;
        notifyDataSetChanged();
    }

    @Override
    protected int getItemViewLayoutId(int position, DtoGroupSimpleInfo item) {
        // Every row uses the same layout whatever its position or item.
        return R.layout.adapter_grouplist;
    }

    /**
     * Every view's state is set on both sides of each branch, so a recycled holder never keeps a
     * previous row's visibility, text or listener.
     */
    @Override
    protected void convert(BaseViewHolder holder, final DtoGroupSimpleInfo item, final int itemPosition) {

        // A null or empty name becomes an empty string rather than being passed straight to
        // setText.
        holder.setText(R.id.item_group_name, TextUtils.isEmpty(item.getGroupName()) ? "" : item.getGroupName());
        // Type ids 2000, 1002 and 1001 each get their own label, and any other id, including 0,
        // gets the common label. Every branch uses the same background, so only the text differs.
        if (item.getGroupTypeId() == 2000) {
            //功修
            holder.setText(R.id.item_group_type, context.getString(R.string.group_type_gongxiu));
            holder.setBackgroundRes(R.id.item_group_type, R.drawable.group_type_bg_common);
        } else if (item.getGroupTypeId() == 1002) {
            //居士
            holder.setText(R.id.item_group_type, context.getString(R.string.group_type_jushi));
            holder.setBackgroundRes(R.id.item_group_type, R.drawable.group_type_bg_common);
        } else if (item.getGroupTypeId() == 1001) {
            //法师
            holder.setText(R.id.item_group_type, context.getString(R.string.group_type_master));
            holder.setBackgroundRes(R.id.item_group_type, R.drawable.group_type_bg_common);
        } else {
            holder.setText(R.id.item_group_type, context.getString(R.string.group_type_common));
            holder.setBackgroundRes(R.id.item_group_type, R.drawable.group_type_bg_common);
        }
        holder.setText(R.id.item_group_des, TextUtils.isEmpty(item.getDescriptions()) ? "" : item.getDescriptions());

        // The count is concatenated with a suffix string, so 35 members displays as "35" followed
        // by that string.
        holder.setText(R.id.item_group_numbers, item.getUserNum() + context.getString(R.string.dynamics_push_dian_peopel));

        if (showJoinState) {
            holder.setVisible(R.id.item_group_state, true);

            // Only an isGroupUser value of 1 gets the joined style with grey text. Any other value
            // shows the active join button with white text.
            if (item.getIsGroupUser() == 1) {
                holder.setBackgroundRes(R.id.item_group_state, R.drawable.shape_focous_enabled);
                holder.setText(R.id.item_group_state, context.getString(R.string.group_join_arealdy));
                holder.setTextColor(R.id.item_group_state, ContextCompat.getColor(context, R.color.color_9B));
            } else {
                holder.setBackgroundRes(R.id.item_group_state, R.drawable.shape_focous_normal);
                holder.setText(R.id.item_group_state, context.getString(R.string.group_join));
                holder.setTextColor(R.id.item_group_state, ContextCompat.getColor(context, R.color.white));
            }

        } else {
            holder.setVisible(R.id.item_group_state, false);
        }

        // A non-empty itemTitle turns the row into a section header and shows the header views. An
        // empty or null title hides all three.
        if (!TextUtils.isEmpty(item.getItemTitle())) {
            holder.setVisible(R.id.item_group_linear, true);
            holder.setVisible(R.id.item_group_type_title, true);
            holder.setText(R.id.item_group_type_title, item.getItemTitle());
            // The create-group button appears only when the title exactly equals this literal.
            holder.setVisible(R.id.item_group_creat_group, item.getItemTitle().equals("我创建的群组"));
        }else{
            holder.setVisible(R.id.item_group_linear, false);
            holder.setVisible(R.id.item_group_type_title, false);
            holder.setVisible(R.id.item_group_creat_group,false);
        }

        // The listener is replaced on every bind and captures this row's item, so a recycled view
        // always acts on the group it currently shows.
        holder.getView(R.id.item_group_state).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An already-joined group sends no request, although its button stays clickable.
                if (item.getIsGroupUser() == 1) {
                    return;
                }
                // The group id becomes params[0] in doInBackground, and the result returns through
                // onPostExecute on the main thread.
                followTask = new FollowMeditationPost().executeOnExecutor(Executors.newCachedThreadPool(), item.getGroupId());
            }
        });

        holder.getView(R.id.item_group_creat_group).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A merit of 200 or less only shows a toast. For example, 200 blocks creation and
                // 201 opens the dialog.
                if (MainApplication.userInfo.getMerit()<=200){
                    Toast.makeText(context,"功德值小于200，不能创建群",Toast.LENGTH_SHORT).show();
                }else {
                    showCreateGroupDialog();
                }
            }
        });

    }

    /**
     * Sends one join request for a single group id and turns the outcome into a list update and a
     * toast.
     */
    private class FollowMeditationPost extends AsyncTask<Integer, Void, Boolean> {

        private Integer groupId;

        private String errorToast;

        @Override
        protected Boolean doInBackground(Integer... params) {
            try {
                // The id is kept in a field so that onPostExecute can find the matching row.
                groupId = params[0];
                AppCallPost post = AppCallPost.UserAddGroup(params[0]);
                // The response is parsed as a Boolean through a TypeToken, and the error text is
                // captured alongside it for the failure toast.
                DataHandle dataHand = new DataHandle<>(false).appCallPost(post, new TypeToken<Boolean>() {
                }.getType());
                Boolean result = (Boolean) dataHand.getResult();
                errorToast = dataHand.getErrorToast();
                return result;
            } catch (Exception ex) {
                // Any exception is reported and treated as a failed join, so onPostExecute takes a
                // failure branch.
                ExCatch.handle(ex);
                return Boolean.FALSE;
            }
        }

        @Override
        protected void onPostExecute(Boolean isDo) {
            super.onPostExecute(isDo);
            try {
                if (isDo) {

                    // Only the first item with the same id is marked and refreshed. The break
                    // stops the scan there.
                    for (int i = 0; i < mData.size(); i++) {
                        if (groupId == mData.get(i).getGroupId()) {
                            mData.get(i).setIsGroupUser(1);
                            notifyDataSetChanged();
                            break;
                        }
                    }

                    // Other subscribers are told about the join, with the group id as payload.
                    EventBus.getDefault().post(new EventBusMessage(282,groupId));
                    Toast.makeText(context, context.getString(R.string.group_join_success), Toast.LENGTH_SHORT).show();
                } else if (!TextUtils.isEmpty(errorToast)) {
                    Toast.makeText(context, errorToast, Toast.LENGTH_SHORT).show();
                } else
                    Toast.makeText(context, context.getString(R.string.group_join_error), Toast.LENGTH_SHORT).show();
            } catch (Exception ex) {
                // Failures while updating the UI are reported instead of being thrown back to the
                // framework.
                ExCatch.handle(ex);
            }

        }
    }

    /**
     * Builds a two-field dialog on demand; submitting it starts CreateGroup.
     */
    private void showCreateGroupDialog(){
        Dialog dialog=new Dialog(context,R.style.Dialog);
        View view= LayoutInflater.from(context).inflate(R.layout.dialog_create_group,null);
        dialog.setContentView(view);
        Window window = null;
        TextView cancel=(TextView)view.findViewById(R.id.cancel);
        TextView submit=(TextView)view.findViewById(R.id.submit);
        EditText group_name=(EditText)view.findViewById(R.id.group_name_edit);
        EditText group_signture=(EditText)view.findViewById(R.id.group_signature_edit);
        window = dialog.getWindow();
        // The dialog width is 80% of the screen width, truncated to int. For example, 1080 px
        // gives 864 px.
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity)context).getWindowManager().getDefaultDisplay()
                .getMetrics(dm);
        // Tapping outside the dialog dismisses it without creating anything.
        dialog.setCanceledOnTouchOutside(true);
        int width =(int)(dm.widthPixels *0.8);
        // If the dialog has no window, its default width is kept.
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = width;
            window.setAttributes(lp);
        }
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both fields must be non-empty. Only equality with "" is tested, so
                // whitespace-only text passes.
                if (!group_name.getText().toString().equals("")&&
                        !group_signture.getText().toString().equals("")){

                    // The name goes first and the description second, matching strings[0] and
                    // strings[1] in CreateGroup.
                    createGroupTask = new CreateGroup().executeOnExecutor(Executors.newCachedThreadPool(),
                            group_name.getText().toString(),group_signture.getText().toString());
                    // The dialog closes immediately and does not wait for the request's result.
                    dialog.cancel();
                }else {
                    Toast.makeText(context,"请填写相关内容",Toast.LENGTH_SHORT).show();
                }
            }
        });
        dialog.show();
    }

    /**
     * Sends the create-group request in the background and afterwards triggers a delayed list
     * refresh.
     */
    private class CreateGroup extends AsyncTask<String,Void,String>{
        private String groupName,description;
        @Override
        protected String doInBackground(String... strings) {
            groupName=strings[0];
            description=strings[1];
            AppCallPost post=AppCallPost.CreatGroup(groupName,description);
            // Returns the raw result JSON. onPostExecute does not read it.
            return new DataHandle<>("").appCallPost(post,new TypeToken<String>(){}.getType()).getResultJson();
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // This Handler is created in onPostExecute on the main thread, so the refresh runs
            // there 2000 ms later. It rebinds the current mData without adding the new group.
            Handler handler=new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    notifyDataSetChanged();
                }
            },2000);

        }
    }



}
