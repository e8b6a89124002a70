package britenex.buddha.master.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import britenex.buddha.MainApplication;
import britenex.buddha.R;

/** The cities the server knows, by id (the index in the array city_names); 0 when unknown. */
public class CityDao {
    private static SQLiteDatabase db;

    public CityDao() {
        synchronized (CityDao.class) {
            if (db == null) {
                db = SQLiteDatabase.create(null);
                db.execSQL("CREATE TABLE city (id INTEGER PRIMARY KEY, name TEXT)");
                String[] names = MainApplication.appContext.getResources().getStringArray(R.array.city_names);
                for (int i = 1; i < names.length; i++) {
                    db.execSQL("INSERT INTO city (id, name) VALUES (?, ?)", new Object[]{i, names[i]});
                }
            }
        }
    }

    /** The id of the city of that exact name. */
    public int getCityId(String city) {
        return id("SELECT id FROM city WHERE name = ?", city);
    }

    /** The id of the city the text begins with (北京市 gives 北京). */
    public int findCityId(String text) {
        return id("SELECT id FROM city WHERE ? LIKE name || '%' ORDER BY length(name) DESC", text);
    }

    private int id(String sql, String arg) {
        if (arg == null) {
            return 0;
        }
        try (Cursor c = db.rawQuery(sql, new String[]{arg})) {
            return c.moveToFirst() ? c.getInt(0) : 0;
        }
    }
}
