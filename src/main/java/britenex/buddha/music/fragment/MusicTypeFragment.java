/*
 * Builds its page in code as a ListView backed by a string ArrayAdapter. In the same onCreateView,
 * it starts a background fetch of the sounds for the type stored in its arguments. When the fetch
 * returns, each sound becomes one "title - singer" line appended to the adapter. newInstance is
 * how the type gets into the arguments, which onCreateView depends on.
 */
package britenex.buddha.music.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.entity.DtoSanskritSound;

/** One music type's page: the sounds of that type from the server, title and singer. */
public class MusicTypeFragment extends BaseFragment {
    private ArrayAdapter<String> adapter;

    public static MusicTypeFragment newInstance(int type) {
        MusicTypeFragment fragment = new MusicTypeFragment();
        Bundle args = new Bundle();
        // The type is kept in the arguments rather than a field so it survives the system
        // recreating the fragment.
        args.putInt("music_type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = new ListView(getContext());
        // The adapter starts empty and is made fresh on every onCreateView, so a rebuilt view
        // starts over and fetches the list again.
        adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, new ArrayList<>());
        list.setAdapter(adapter);
        // Only newInstance sets these arguments, so a fragment made any other way has none to read
        // here.
        final int type = getArguments().getInt("music_type");
        new AsyncTask<Void, Void, List<DtoSanskritSound>>() {
            @Override
            protected List<DtoSanskritSound> doInBackground(Void... voids) {
                // Asks for page 1 with up to 30 sounds of this type.
                return new DataHandle<List<DtoSanskritSound>>(new ArrayList<>())
                        .appCallPost(AppCallPost.SoundListAllByType(type, 1, 30), new TypeToken<List<DtoSanskritSound>>() {
                        }.getType()).getResult();
            }

            @Override
            protected void onPostExecute(List<DtoSanskritSound> sounds) {
                for (DtoSanskritSound sound : sounds) {
                    // Lines are added in the order the server returned them, and each add
                    // refreshes the ListView as it goes.
                    adapter.add(sound.getTitle() + " - " + sound.getSinger());
                }
            }
        }.executeOnExecutor(Executors.newCachedThreadPool());
        return list;
    }
}
