/*
 * Loads the cached release notes for one list from SpUtil, where they are stored as a JSON array
 * under "release_notes_" plus the type, and parses them with Gson.
 */
package britenex.buddha.db;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import britenex.buddha.entity.ReleaseNoteBean;
import britenex.buddha.utils.SpUtil;

/** The cached release notes of each list (0 mine, 1 all). */
public class ReleaseNoteDao {
    private final Context context;

    public ReleaseNoteDao(Context context) {
        this.context = context;
    }

    public List<ReleaseNoteBean> getNotes(int type) {
        String json = SpUtil.getString(context, "release_notes_" + type, "");
        // When nothing is stored, the "" default comes back and an empty list is returned without
        // parsing.
        if (json.isEmpty()) {
            return new ArrayList<>();
        }
        return new Gson().fromJson(json, new TypeToken<List<ReleaseNoteBean>>() {
        }.getType());
    }
}
