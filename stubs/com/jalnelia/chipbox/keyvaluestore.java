// Stand-in for the B4X KeyValueStore class: settings kept in an SQLite file, each value with its
// type (boolean, number or text).
package com.jalnelia.chipbox;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * Keeps each value as text with a type tag in SQLite, so only booleans, numbers and strings come
 * back typed, unlike KeyValueStore, which serializes any value.
 */
public class keyvaluestore extends B4AClass.ImplB4AClass {
    private SQLiteDatabase db;

    public String _initialize(BA ba, String dir, String fileName) {
        this.ba = ba;
        db = SQLiteDatabase.openOrCreateDatabase(new java.io.File(dir, fileName), null);
        db.execSQL("CREATE TABLE IF NOT EXISTS main (key TEXT PRIMARY KEY, value TEXT, type TEXT)");
        return "";
    }

    public String _put(String key, Object value) {
        String type = value instanceof Boolean ? "b" : value instanceof Integer ? "i" : value instanceof Number ? "d" : "s";
        db.execSQL("INSERT OR REPLACE INTO main VALUES (?, ?, ?)", new Object[]{key, String.valueOf(value), type});
        return "";
    }

    public Object _getdefault(String key, Object defaultValue) {
        try (Cursor c = db.rawQuery("SELECT value, type FROM main WHERE key = ?", new String[]{key})) {
            if (!c.moveToFirst()) return defaultValue;
            String v = c.getString(0);
            switch (c.getString(1)) {
                case "b": return Boolean.parseBoolean(v);
                case "i": return Integer.parseInt(v);
                case "d": return Double.parseDouble(v);
                default: return v;
            }
        }
    }
}
