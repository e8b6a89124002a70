/*
 * Builds the list of built-in buddhas in memory without touching the database. Each call reads the
 * string arrays afresh.
 */
package britenex.buddha.db;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import britenex.buddha.R;
import britenex.buddha.entity.GDBuddhaBean;
import britenex.buddha.fotang.constants.FoTangConstants;

/** The buddhas shipped with the app: names and introductions from the resources, ids and pictures from FoTangConstants. */
public class GDBuddhaDao {
    private final Context context;

    public GDBuddhaDao(Context context) {
        this.context = context;
    }

    public List<GDBuddhaBean> queryAll() {
        String[] names = context.getResources().getStringArray(R.array.xiuxing_fo_name);
        String[] contents = context.getResources().getStringArray(R.array.buddha_contents);
        List<GDBuddhaBean> all = new ArrayList<>();
        // Index 0 is skipped, so entry i takes names[i], contents[i], BUDDHA_IDS[i] and the first
        // picture name in foxiangResNames[i]. Both string arrays must therefore be at least as
        // long as BUDDHA_IDS. The name fills the first two arguments, i goes in sixth, and the
        // rest are empty strings and zeros. For example, five ids give four buddhas, for indices 1
        // to 4.
        for (int i = 1; i < FoTangConstants.BUDDHA_IDS.length; i++) {
            all.add(new GDBuddhaBean(names[i], names[i], contents[i], FoTangConstants.BUDDHA_IDS[i],
                    FoTangConstants.foxiangResNames[i][0], i, "", 0, "", 0, ""));
        }
        return all;
    }
}
