/*
 * Caches merit rows in SharedPreferences as one Gson JSON array per type, under the key "type_"
 * plus the type. Every method is synchronized on the DAO, so the read, append and write inside
 * insertAll cannot interleave with another call on the same instance.
 */
package britenex.buddha.db;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import britenex.buddha.entity.MeritBean;

/** The cached first page of each merit ranking type, kept on the device. */
public class MeritBeanDao {
    private final SharedPreferences store;
    private final Gson gson = new Gson();

    public MeritBeanDao(Context context) {
        store = context.getSharedPreferences("merit_cache", Context.MODE_PRIVATE);
    }

    /**
     * A missing key falls back to "[]" and becomes an empty list. The null check covers a stored
     * value that parses to null. Each call returns a fresh list, so changing it leaves the cache
     * untouched.
     */
    public synchronized List<MeritBean> queryByType(int type) {
        List<MeritBean> rows = gson.fromJson(store.getString("type_" + type, "[]"),
                new TypeToken<List<MeritBean>>() {
                }.getType());
        return rows == null ? new ArrayList<MeritBean>() : rows;
    }

    public synchronized void deleteByType(int type) {
        store.edit().remove("type_" + type).commit();
    }

    /** Adds the rows to the cache of their type (all rows share the type). */
    public synchronized void insertAll(List<MeritBean> rows) {
        if (rows.isEmpty()) {
            return;
        }
        // Only the first row decides the type. For example, rows of type 2 are appended to the
        // list under "type_2", and the whole list is written back. commit writes synchronously
        // before returning.
        int type = rows.get(0).getType();
        List<MeritBean> all = queryByType(type);
        all.addAll(rows);
        store.edit().putString("type_" + type, gson.toJson(all)).commit();
    }
}
