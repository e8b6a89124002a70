/*
 * Runs the sign-in request on a background thread through AsyncTask and hands the parsed result
 * back to the view from onPostExecute on the main thread. Each signIn call starts its own task, so
 * two calls send two requests.
 */
package britenex.buddha.fragment.presenter;

import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.reflect.TypeToken;

import java.util.concurrent.Executors;

import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.entity.DtoMeritResult;
import britenex.buddha.fragment.interf.IUserSignV;

/** Signs the user in for the day on the server and tells the view the days in a row and the merit. */
public class UserSignPresenter {
    private final IUserSignV view;

    public UserSignPresenter(Context context, IUserSignV view) {
        this.view = view;
    }

    public void signIn() {
        new AsyncTask<Void, Void, DataHandle<DtoMeritResult>>() {
            @Override
            protected DataHandle<DtoMeritResult> doInBackground(Void... voids) {
                // The TypeToken captures DtoMeritResult as the type the reply is parsed into. The
                // null passed to DataHandle is its starting value.
                return new DataHandle<DtoMeritResult>(null).appCallPost(AppCallPost.UserSign(),
                        new TypeToken<DtoMeritResult>() {
                        }.getType());
            }

            @Override
            protected void onPostExecute(DataHandle<DtoMeritResult> handle) {
                // result is true only when getError() equals the empty string. Because the literal
                // comes first, a null error yields false instead of throwing.
                view.onSignResult(handle.getResult(), "".equals(handle.getError()), handle.getErrorToast());
            }
        }.executeOnExecutor(Executors.newCachedThreadPool());
    }
}
