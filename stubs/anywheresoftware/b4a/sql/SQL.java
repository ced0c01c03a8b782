// Stand-in for the B4A SQL library over Android's SQLite.
package anywheresoftware.b4a.sql;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

import java.util.ArrayList;

public class SQL extends AbsObjectWrapper<SQLiteDatabase> {
    private final ArrayList<Object[]> batch = new ArrayList<>();

    public static class ResultSetWrapper extends AbsObjectWrapper<Cursor> {
    }

    public void Initialize(String dir, String fileName, boolean createIfNecessary) {
        setObject(SQLiteDatabase.openDatabase(new java.io.File(dir, fileName).getPath(), null,
                createIfNecessary ? SQLiteDatabase.OPEN_READWRITE | SQLiteDatabase.CREATE_IF_NECESSARY : SQLiteDatabase.OPEN_READWRITE));
    }

    public void ExecNonQuery(String statement) {
        getObject().execSQL(statement);
    }

    public void ExecNonQuery2(String statement, List args) {
        getObject().execSQL(statement, args.getObject().toArray());
    }

    /** The first column of the first row, or null when there is no row. */
    public String ExecQuerySingleResult2(String query, List args) {
        String[] a = new String[args.getSize()];
        for (int i = 0; i < a.length; i++) a[i] = String.valueOf(args.Get(i));
        try (Cursor c = getObject().rawQuery(query, a)) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    public void AddNonQueryToBatch(String statement, List args) {
        batch.add(new Object[]{statement, args == null ? new Object[0] : args.getObject().toArray()});
    }

    /** Runs the batch in one transaction; raises <event>_nonquerycomplete(success) later, sent by the returned object. */
    public Object ExecNonQueryBatch(BA ba, String eventName) {
        Object sender = new Object();
        ArrayList<Object[]> statements = new ArrayList<>(batch);
        batch.clear();
        boolean success = true;
        SQLiteDatabase db = getObject();
        // This stub runs the whole batch on the calling thread and posts only the event, unlike
        // B4A, which runs the batch on a background thread.
        db.beginTransaction();
        try {
            for (Object[] s : statements) db.execSQL((String) s[0], (Object[]) s[1]);
            db.setTransactionSuccessful();
        } catch (RuntimeException e) {
            ba.setLastException(e);
            success = false;
        } finally {
            db.endTransaction();
        }
        boolean result = success;
        BA.handler.post(() -> ba.raiseEvent(sender, eventName.toLowerCase(BA.cul) + "_nonquerycomplete", result));
        return sender;
    }
}
