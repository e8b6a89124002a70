/*
 * Reads the jump table as one JumpBean per row, built from its id and type_id and ordered by id.
 */
package britenex.buddha.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import britenex.buddha.entity.JumpBean;

/** Where the splash figures lead, kept on the device in figure order. */
public class JumpDao {
    private final SQLiteDatabase db;

    public JumpDao(Context context) {
        db = LocalDb.open(context);
    }

    public List<JumpBean> queryAll() {
        List<JumpBean> list = new ArrayList<>();
        // Ordering by id keeps each list index in step with the figure order. An empty table gives
        // an empty list, and try-with-resources closes the cursor.
        try (Cursor c = db.rawQuery("SELECT id, type_id FROM jump ORDER BY id", null)) {
            while (c.moveToNext()) {
                list.add(new JumpBean(c.getInt(0), c.getInt(1)));
            }
        }
        return list;
    }
}
