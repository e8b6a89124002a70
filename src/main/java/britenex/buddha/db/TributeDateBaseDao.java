/*
 * Keeps one tribute for each (type_id, jisi_key) pair in the tribute_date table, which it creates
 * on construction because LocalDb does not. add overwrites the pair's row, find reads it back as a
 * TributeDate, and delete clears it.
 */
package britenex.buddha.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import britenex.buddha.entity.TributeDate;

/** The tributes standing in the altar's slots, one per slot type and recipient key. */
public class TributeDateBaseDao {
    private final SQLiteDatabase db;

    public TributeDateBaseDao(Context context) {
        db = LocalDb.open(context);
        // The composite primary key is what makes replacement work: a second insert for the same
        // pair conflicts with the first.
        db.execSQL("CREATE TABLE IF NOT EXISTS tribute_date (type_id INTEGER, jisi_key TEXT, tribute_id INTEGER, name TEXT,"
                + " image TEXT, time TEXT, duration INTEGER, PRIMARY KEY (type_id, jisi_key))");
    }

    /** Puts the tribute in its slot, in place of any earlier one. */
    public void add(TributeDate t) {
        ContentValues v = new ContentValues();
        v.put("type_id", t.getTributeTypeId());
        v.put("jisi_key", t.getKey());
        v.put("tribute_id", t.getTributeId());
        v.put("name", t.getName());
        v.put("image", t.getImage());
        v.put("time", t.getTime());
        v.put("duration", t.getDuration());
        // CONFLICT_REPLACE removes the pair's existing row and then inserts the new one, so the
        // slot only ever holds the latest tribute.
        db.insertWithOnConflict("tribute_date", null, v, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Returns null when the slot is empty. The type id and key come from the arguments rather than
     * the row.
     */
    public TributeDate find(int tributeTypeId, String key) {
        try (Cursor c = db.rawQuery("SELECT name, image, tribute_id, time, duration FROM tribute_date WHERE type_id = ? AND jisi_key = ?",
                new String[]{String.valueOf(tributeTypeId), key})) {
            if (!c.moveToFirst()) {
                return null;
            }
            TributeDate t = new TributeDate(c.getString(0), c.getString(1), c.getInt(2), c.getString(3), tributeTypeId, key);
            // The constructor takes no duration, so it is set afterwards from column 4.
            t.setDuration(c.getInt(4));
            return t;
        }
    }

    public void delete(int tributeTypeId, String key) {
        db.delete("tribute_date", "type_id = ? AND jisi_key = ?", new String[]{String.valueOf(tributeTypeId), key});
    }
}
