/*
 * Reads and deletes rows of the lifo_card table in the shared LocalDb database. queryByBuddhaId
 * lists the cards for one buddha, and delete removes one card by its row id.
 */
package britenex.buddha.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import britenex.buddha.entity.LiFoCard;

/** Prayer cards kept on the device until they are posted. */
public class LiFoCardDao {
    private final SQLiteDatabase db;

    public LiFoCardDao(Context context) {
        db = LocalDb.open(context);
    }

    public List<LiFoCard> queryByBuddhaId(int buddhaId) {
        List<LiFoCard> list = new ArrayList<>();
        // The buddha id is bound as a string, and SQLite compares it with the INTEGER column
        // through that column's affinity. Indices 0 to 6 follow the order of the LiFoCard
        // constructor's parameters, with the id read as a long. When no rows match, the list is
        // empty.
        try (Cursor c = db.rawQuery("SELECT id, buddha_id, to_name, contents, city_name, is_public, type_id"
                + " FROM lifo_card WHERE buddha_id = ? ORDER BY id", new String[]{String.valueOf(buddhaId)})) {
            while (c.moveToNext()) {
                list.add(new LiFoCard(c.getLong(0), c.getInt(1), c.getString(2), c.getString(3), c.getString(4),
                        c.getInt(5), c.getInt(6)));
            }
        }
        return list;
    }

    public void delete(LiFoCard card) {
        // Matches only on the card's row id, so a card whose id matches no row deletes nothing.
        db.delete("lifo_card", "id = ?", new String[]{String.valueOf(card.id)});
    }
}
