/*
 * Runs a one-key login request off the main thread and reports to an ILoginSYV. doInBackground
 * posts the token, timestamp and flag through DataHandle. onPostExecute, on the main thread,
 * passes the parsed UserInfo, a success flag and the error text to the view, unless the activity
 * is finishing.
 */
package britenex.buddha.login.presenter;

import android.app.Activity;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;

import java.util.concurrent.Executors;

import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.login.interf.ILoginSYV;

/** One-key login: trades the carrier's token for the user on the app's server. */
public class LoginSYPresenter {
    private final Activity activity;
    private final ILoginSYV view;

    public LoginSYPresenter(Activity activity, ILoginSYV view) {
        this.activity = activity;
        this.view = view;
    }

    public void oneKeyLogin(String token, String timestamp, String flag) {
        new AsyncTask<Void, Void, DataHandle<UserInfo>>() {
            @Override
            protected DataHandle<UserInfo> doInBackground(Void... voids) {
                return new DataHandle<UserInfo>(null).appCallPost(AppCallPost.OneKeyLogin(token, timestamp, flag),
                        new TypeToken<UserInfo>() {
                        }.getType());
            }

            @Override
            protected void onPostExecute(DataHandle<UserInfo> handle) {
                // Skips the callback for a finishing activity so that the view is not updated
                // after its screen closes.
                if (!activity.isFinishing()) {
                    UserInfo user = handle.getResult();
                    // Success needs both a parsed user and empty error text; a user with an error
                    // message, or no user at all, counts as failure.
                    view.onLoginResult(user, user != null && TextUtils.isEmpty(handle.getErrorToast()), handle.getErrorToast());
                }
            }
        }.executeOnExecutor(Executors.newCachedThreadPool());
    }
}
