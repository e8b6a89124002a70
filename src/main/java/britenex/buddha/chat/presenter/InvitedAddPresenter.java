/*
 * Sends one reply to a group invite in an AsyncTask, then reports it to the view on the main
 * thread, passing groupId back as text.
 */
package britenex.buddha.chat.presenter;

import android.app.Activity;
import android.os.AsyncTask;

import java.util.concurrent.Executors;

import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.chat.interf.IInvitedAddV;

/** Sends the user's answer to a group invite notice (state 1 accepts) and tells the view. */
public class InvitedAddPresenter {
    private final IInvitedAddV view;

    public InvitedAddPresenter(Activity activity, IInvitedAddV view) {
        this.view = view;
    }

    public void replyInvite(final int groupId, final int messageId, final int state, final String reason) {
        new AsyncTask<Void, Void, DataHandle<Boolean>>() {
            @Override
            protected DataHandle<Boolean> doInBackground(Void... voids) {
                // The handle starts at FALSE, and the view is given this Boolean result rather
                // than whether an error was recorded.
                return new DataHandle<>(Boolean.FALSE).appCallPost(AppCallPost.ReplyInvite(groupId, messageId, state, reason), Boolean.class);
            }

            @Override
            protected void onPostExecute(DataHandle<Boolean> handle) {
                // times is always the empty string here.
                view.onInvitedResult(handle.getResult(), String.valueOf(groupId), "");
            }
        }.executeOnExecutor(Executors.newCachedThreadPool());
    }
}
