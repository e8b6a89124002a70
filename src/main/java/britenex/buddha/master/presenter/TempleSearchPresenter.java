/*
 * Runs one keyword search on a background thread and hands the first page of results to the view
 * on the main thread. Unlike the nearby list, nothing is kept between searches, and the view has
 * no error callback.
 */
package britenex.buddha.master.presenter;

import android.app.Activity;
import android.os.AsyncTask;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.entity.TempleBean;
import britenex.buddha.master.interf.ITempleSearchListV;

/** Finds the server's temples whose name holds a keyword. */
public class TempleSearchPresenter {
    private final ITempleSearchListV view;

    public TempleSearchPresenter(Activity activity, ITempleSearchListV view) {
        this.view = view;
    }

    /** Searches for key. */
    public void searchTemples(final String key) {
        new AsyncTask<Void, Void, List<TempleBean>>() {
            @Override
            protected List<TempleBean> doInBackground(Void... voids) {
                // Asks for page 1 with up to 20 results; only the result list is passed on to the
                // main thread, not the error text.
                return new DataHandle<List<TempleBean>>(new ArrayList<>()).appCallPost(AppCallPost.SearchTemple(key, 1, 20),
                        new TypeToken<List<TempleBean>>() {
                        }.getType()).getResult();
            }

            @Override
            protected void onPostExecute(List<TempleBean> temples) {
                // An empty list goes to onSearchEmpty; otherwise isFirst is true, because only
                // page 1 is requested.
                if (temples.isEmpty()) {
                    view.onSearchEmpty();
                } else {
                    view.onTempleSearchLoaded(temples, true);
                }
            }
        }.executeOnExecutor(Executors.newCachedThreadPool());
    }
}
