/*
 * Fetches the first page of recommended sheets on a background task, keeps them as the presenter's
 * list and hands them to the view on the main thread, between showLoading and hideLoading.
 */
package britenex.buddha.music.presenter;

import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.entity.SoundSheetModel;
import britenex.buddha.music.interf.IMusicSheetV;

/** Loads the recommended music sheets from the server for its view. */
public class MusicSheetRecomPresenter {
    private final IMusicSheetV view;
    private final List<SoundSheetModel> list = new ArrayList<>();

    public MusicSheetRecomPresenter(Context context, IMusicSheetV view) {
        this.view = view;
    }

    /** Reloads the first count recommended sheets. */
    public void refresh(final int count) {
        view.showLoading();
        new AsyncTask<Void, Void, List<SoundSheetModel>>() {
            @Override
            protected List<SoundSheetModel> doInBackground(Void... voids) {
                // Asks for page 1 with count rows; Gson's TypeToken gives the result its type, a
                // list of SoundSheetModel.
                return new DataHandle<List<SoundSheetModel>>(new ArrayList<>())
                        .appCallPost(AppCallPost.SoundSheetListRecom(1, count), new TypeToken<List<SoundSheetModel>>() {
                        }.getType()).getResult();
            }

            @Override
            protected void onPostExecute(List<SoundSheetModel> sheets) {
                // Replaces rather than appends, because every refresh starts over from page 1.
                list.clear();
                list.addAll(sheets);
                view.hideLoading();
                // A full page means more may follow: count 10 with 10 returned gives true, and 7
                // returned gives false.
                view.onSheetsLoaded(sheets, sheets.size() >= count);
            }
        }.executeOnExecutor(Executors.newCachedThreadPool());
    }

    public List<SoundSheetModel> getList() {
        return list;
    }
}
