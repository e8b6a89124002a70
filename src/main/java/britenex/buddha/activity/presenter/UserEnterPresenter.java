/*
 * Posts the entry log off the main thread: uploadEnterLog hands the JSON to AddUserEnterLog inside
 * an AsyncTask and ignores the answer.
 */
package britenex.buddha.activity.presenter;

import android.content.Context;
import android.os.AsyncTask;

import java.util.concurrent.Executors;

import britenex.buddha.appCenter.AppCallPost;

/** Sends the log of an entry into the app (a UserEnterLogBean as JSON) to the server. */
public class UserEnterPresenter {

    /**
     * The context is not kept.
     */
    public UserEnterPresenter(Context context) {
    }

    public void uploadEnterLog(String json) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... v) {
                AppCallPost.AddUserEnterLog(json);
                return null;
            }
        }.executeOnExecutor(Executors.newCachedThreadPool());
    }
}
