/*
 * Fetches one page of nearby temples on a background thread and delivers the outcome to the view
 * on the main thread through AsyncTask. An error, an empty list and a filled list each reach a
 * different view callback. Only a filled list replaces the kept list that getTemples returns.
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
import britenex.buddha.master.interf.ITempleListV;

/** Loads the server's temples nearest a point, nearest first, and keeps the last list. */
public class TempleListPresenter {
    private final ITempleListV view;
    private List<TempleBean> temples = new ArrayList<>();

    public TempleListPresenter(Activity activity, ITempleListV view) {
        this.view = view;
    }

    /** Lists the temples nearest (lon, lat). */
    public void listNearTemples(final double lon, final double lat) {
        // Each call makes a new cached pool, so several requests run in parallel rather than on
        // AsyncTask's serial default.
        new AsyncTask<Void, Void, DataHandle<List<TempleBean>>>() {
            @Override
            protected DataHandle<List<TempleBean>> doInBackground(Void... voids) {
                // Asks for page 1 with 20 temples; the DataHandle is seeded with an empty list.
                return new DataHandle<List<TempleBean>>(new ArrayList<>()).appCallPost(AppCallPost.ListNearTemple(lon, lat, 1, 20),
                        new TypeToken<List<TempleBean>>() {
                        }.getType());
            }

            @Override
            protected void onPostExecute(DataHandle<List<TempleBean>> handle) {
                // Any non-empty error text counts as a network failure. It is checked first, so an
                // error never reaches the empty or loaded callbacks.
                if (!"".equals(handle.getError())) {
                    view.onNetworkError();
                } else if (handle.getResult().isEmpty()) {
                    view.onTempleListEmpty();
                } else {
                    // The kept list is replaced only on success, so after an error or an empty
                    // answer getTemples still returns the previous list.
                    temples = handle.getResult();
                    // isFirst is always true here because only page 1 is ever requested.
                    view.onTempleListLoaded(temples, true);
                }
            }
        }.executeOnExecutor(Executors.newCachedThreadPool());
    }

    /** The last list loaded. */
    public List<TempleBean> getTemples() {
        return temples;
    }
}
