/*
 * SQLiteOpenHelper whose create and upgrade hooks are empty, so opening a database through it
 * creates no tables and changes no schema when the version rises.
 */
package ads;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class DatabaseHelper extends SQLiteOpenHelper {
    @Override
    public final void onCreate(SQLiteDatabase db) {
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Name, factory and version go straight to SQLiteOpenHelper, which compares the version with
     * the stored one to decide whether onUpgrade runs.
     */
    public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }
}
