/*
 * Keeps tributes offered on the device in the commit_tribute table until the server confirms them.
 * add stores one tribute, and deleteByTributeId drops every row for a tribute id.
 */
package britenex.buddha.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import britenex.buddha.entity.CommitTributeBean;

/** Tributes offered on the device that the server has not confirmed yet. */
public class CommitTributeBeanDao {
    private final SQLiteDatabase db;

    public CommitTributeBeanDao(Context context) {
        db = LocalDb.open(context);
        // LocalDb.onCreate does not create this table, so each construction creates it if it is
        // absent. IF NOT EXISTS makes a repeated construction do nothing.
        db.execSQL("CREATE TABLE IF NOT EXISTS commit_tribute (id INTEGER PRIMARY KEY AUTOINCREMENT, tribute_id INTEGER,"
                + " start_time TEXT, end_time TEXT, is_commit INTEGER)");
    }

    public void add(CommitTributeBean b) {
        ContentValues v = new ContentValues();
        v.put("tribute_id", b.getTributeId());
        v.put("start_time", b.getStartTime());
        v.put("end_time", b.getEndTime());
        // SQLite has no boolean type, so the flag is stored as 1 or 0.
        v.put("is_commit", b.isCommitDataToServer() ? 1 : 0);
        db.insert("commit_tribute", null, v);
    }

    public void deleteByTributeId(int tributeId) {
        // Removes every row with this tribute id, so rows added more than once for the same
        // tribute all go together. An id with no match deletes nothing.
        db.delete("commit_tribute", "tribute_id = ?", new String[]{String.valueOf(tributeId)});
    }
}
