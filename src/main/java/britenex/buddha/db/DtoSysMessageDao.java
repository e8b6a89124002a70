/*
 * Holds a handle to the shared LocalDb database, opened through LocalDb.open, and runs no queries
 * of its own.
 */
package britenex.buddha.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/** The notices' store on the device (the notices screen only opens it). */
public class DtoSysMessageDao {
    private final SQLiteDatabase db;

    public DtoSysMessageDao(Context context) {
        db = LocalDb.open(context);
    }
}
