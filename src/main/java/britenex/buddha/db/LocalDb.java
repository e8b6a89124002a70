/*
 * Opens the single SQLite file buddha.db at schema version 1 and creates its tables the first time
 * the file is made. Every DAO reaches it through open, which keeps one helper per process and
 * returns that helper's writable database.
 */
package britenex.buddha.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The app's database on the device: the altar's buddhas and the cards not yet posted. */
class LocalDb extends SQLiteOpenHelper {
    /**
     * Created lazily by open and then kept for the life of the process.
     */
    private static LocalDb instance;

    private LocalDb(Context context) {
        // Keeps the application context instead of the caller's, so this static helper never holds
        // on to a screen.
        super(context.getApplicationContext(), "buddha.db", null, 1);
    }

    /**
     * It is synchronized so that simultaneous first calls build only one helper. Later calls
     * return the database the helper has already opened.
     */
    static synchronized SQLiteDatabase open(Context context) {
        if (instance == null) {
            instance = new LocalDb(context);
        }
        return instance.getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when buddha.db does not yet exist. The commit_tribute and tribute_date tables
        // are not made here; their DAO constructors create them.
        db.execSQL("CREATE TABLE buddha (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, name2 TEXT, content TEXT,"
                + " buddha_id INTEGER, create_time TEXT, xiang_id INTEGER, xiang_time TEXT, hua_id INTEGER,"
                + " hua_time TEXT, guo_id INTEGER, guo_time TEXT)");
        db.execSQL("CREATE TABLE lifo_card (id INTEGER PRIMARY KEY AUTOINCREMENT, buddha_id INTEGER, to_name TEXT,"
                + " contents TEXT, city_name TEXT, is_public INTEGER, type_id INTEGER)");
        db.execSQL("CREATE TABLE jump (id INTEGER PRIMARY KEY, type_id INTEGER)");
        db.execSQL("CREATE TABLE menu_status (type_id INTEGER PRIMARY KEY, status INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
