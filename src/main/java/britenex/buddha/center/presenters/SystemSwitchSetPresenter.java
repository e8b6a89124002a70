/*
 * Reads this install's channel, falling back to fy100000, then fetches that channel's switch set
 * off the main thread. It hands success, the parsed bean and the error toast to the view.
 */
package britenex.buddha.center.presenters;

import android.content.Context;
import android.os.AsyncTask;

import java.util.concurrent.Executors;

import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.center.interf.ISystemSwitchSetV;
import britenex.buddha.entity.SystemSwitchSetBean;
import britenex.buddha.utils.ChannelUtil;

/** Reads the server's switch set for this app's channel; the answer goes to the ISystemSwitchSetV. */
public class SystemSwitchSetPresenter {
    private final Context context;
    private final ISystemSwitchSetV view;

    public SystemSwitchSetPresenter(Context context, ISystemSwitchSetV view) {
        this.context = context;
        this.view = view;
    }

    public void loadSwitchSet() {
        // The channel is read on the calling thread before the task starts, so the background step
        // only uses the captured string.
        String channel = ChannelUtil.getChannel(context, "fy100000");
        new AsyncTask<Void, Void, DataHandle<SystemSwitchSetBean>>() {
            @Override
            protected DataHandle<SystemSwitchSetBean> doInBackground(Void... v) {
                return new DataHandle<>(new SystemSwitchSetBean()).appCallPost(AppCallPost.getUserSwitchSetV2(channel), SystemSwitchSetBean.class);
            }

            @Override
            protected void onPostExecute(DataHandle<SystemSwitchSetBean> h) {
                // Success means an empty error string. The argument order differs from
                // CapitalPayPresenter's callbacks: data comes before the message.
                view.showSwitchSet(h.getError().isEmpty(), h.getResult(), h.getErrorToast());
            }
        }.executeOnExecutor(Executors.newCachedThreadPool());
    }
}
