/*
 * Holds a handle to the shared LocalDb database, whose menu_status table keys each status by
 * type_id.
 */
package britenex.buddha.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/** The module switches (DtoMenuStatusBean) kept on the device. */
public class DtoMenuStatusDao {
    private final SQLiteDatabase db;

    public DtoMenuStatusDao(Context context) {
        db = LocalDb.open(context);
    }
}
