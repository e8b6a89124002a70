/*
 * Builds a shared in-memory SQLite database once, on first construction, from two parallel string
 * arrays, then answers name and id lookups against it. Every instance reads the same static
 * database, so one CityDao must be constructed before any query runs. Cities keep their array
 * index as id, and provinces get ids from 1001 up. Every lookup returns 0 when nothing matches.
 */
package britenex.buddha.master.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import britenex.buddha.MainApplication;
import britenex.buddha.R;

/**
 * The cities the server knows, by id (the index in the array city_names; 0 when unknown), each in
 * its province (array city_provinces, same order).
 */
public class CityDao {
    /**
     * Created once and shared by all instances. SQLiteDatabase.create(null) makes a memory-only
     * database, so the tables are rebuilt in every process.
     */
    private static SQLiteDatabase db;

    public CityDao() {
        // The class lock makes sure that two threads constructing at once fill the tables only
        // once.
        synchronized (CityDao.class) {
            if (db == null) {
                db = SQLiteDatabase.create(null);
                db.execSQL("CREATE TABLE city (id INTEGER PRIMARY KEY, name TEXT, province_id INTEGER)");
                db.execSQL("CREATE TABLE province (id INTEGER PRIMARY KEY, name TEXT UNIQUE)");
                String[] names = MainApplication.appContext.getResources().getStringArray(R.array.city_names);
                String[] provinces = MainApplication.appContext.getResources().getStringArray(R.array.city_provinces);
                // Index 0 is skipped, which keeps 0 free to mean unknown. For city i, a province
                // row with id 1000 + i is inserted unless that name already exists, so a province
                // takes the id of its first city. For example, if cities 1 and 2 share a province,
                // it gets 1001 and the second insert is ignored. The city row then takes that
                // province's id through the select.
                for (int i = 1; i < names.length; i++) {
                    db.execSQL("INSERT OR IGNORE INTO province (id, name) VALUES (?, ?)", new Object[]{1000 + i, provinces[i]});
                    db.execSQL("INSERT INTO city (id, name, province_id) SELECT ?, ?, id FROM province WHERE name = ?",
                            new Object[]{i, names[i], provinces[i]});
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
        // Every city name that is a prefix of the text matches, and the longest comes first. For
        // 北京市, the city 北京 matches because the text is LIKE '北京%'.
        return id("SELECT id FROM city WHERE ? LIKE name || '%' ORDER BY length(name) DESC", text);
    }

    public List<String> getAllProvinces() {
        // Ordered by id, which follows the order in which each province first appears in the
        // arrays.
        return names("SELECT name FROM province ORDER BY id", new String[0]);
    }

    /** The id of the province (from 1001) or else the city of that name. */
    public int getId(String name) {
        // Provinces are looked up first, so a name that is both a province and a city yields the
        // province id.
        int province = id("SELECT id FROM province WHERE name = ?", name);
        return province != 0 ? province : getCityId(name);
    }

    public List<String> getCities(int provinceId) {
        return names("SELECT name FROM city WHERE province_id = ? ORDER BY id", new String[]{String.valueOf(provinceId)});
    }

    private List<String> names(String sql, String[] args) {
        List<String> names = new ArrayList<>();
        try (Cursor c = db.rawQuery(sql, args)) {
            while (c.moveToNext()) {
                names.add(c.getString(0));
            }
        }
        return names;
    }

    /**
     * A null argument or no matching row gives 0. Only the first row's first column is read, which
     * is why findCityId's ordering decides which city wins.
     */
    private int id(String sql, String arg) {
        if (arg == null) {
            return 0;
        }
        try (Cursor c = db.rawQuery(sql, new String[]{arg})) {
            return c.moveToFirst() ? c.getInt(0) : 0;
        }
    }
}
