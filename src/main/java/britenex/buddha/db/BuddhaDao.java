/*
 * Reads and writes the buddha table of the shared LocalDb database, turning each row into a Buddha
 * and back again. queryAll returns every row in insertion order, and insert adds one row built
 * from a Buddha's getters.
 */
package britenex.buddha.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import britenex.buddha.entity.Buddha;

/** The buddhas on the user's altar, kept on the device. */
public class BuddhaDao {
    /**
     * Comes from LocalDb.open, so it is the same database the other DAOs use.
     */
    private final SQLiteDatabase db;

    public BuddhaDao(Context context) {
        db = LocalDb.open(context);
    }

    public List<Buddha> queryAll() {
        List<Buddha> list = new ArrayList<>();
        // The loop reads by index 0 to 10, so the column order here must match the order of the
        // Buddha constructor's parameters. The row's own id is neither selected nor passed on.
        // Ordering by the autoincrement id gives insertion order.
        try (Cursor c = db.rawQuery("SELECT name, name2, content, buddha_id, create_time, xiang_id, xiang_time,"
                + " hua_id, hua_time, guo_id, guo_time FROM buddha ORDER BY id", null)) {
            while (c.moveToNext()) {
                list.add(new Buddha(c.getString(0), c.getString(1), c.getString(2), c.getInt(3), c.getString(4),
                        c.getInt(5), c.getString(6), c.getInt(7), c.getString(8), c.getInt(9), c.getString(10)));
            }
        }
        return list;
    }

    public void insert(Buddha b) {
        ContentValues v = new ContentValues();
        v.put("name", b.getName());
        v.put("name2", b.getName2());
        v.put("content", b.getContent());
        v.put("buddha_id", b.getBuddhaId());
        v.put("create_time", b.getCreateTime());
        v.put("xiang_id", b.getXiangTributeId());
        v.put("xiang_time", b.getXiangInitTime());
        v.put("hua_id", b.getHuaTributeId());
        v.put("hua_time", b.getHuaInitTime());
        v.put("guo_id", b.getGuoTributeId());
        v.put("guo_time", b.getGuoInitTime());
        // The id column is left out, so SQLite assigns the next autoincrement value.
        db.insert("buddha", null, v);
    }
}
