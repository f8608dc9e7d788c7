/* Replacement for ActiveAndroid (not served by any registry here): the members the app calls, on Android's SQLite. Tables are named by @Table, columns by @Column, with the implicit Id key. */
package com.activeandroid.query;

import android.database.Cursor;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;

import java.util.ArrayList;
import java.util.List;

public final class From {

    private final Class<? extends Model> type;
    private final boolean delete;
    private String where;
    private String[] args = new String[0];

    From(Class<? extends Model> type, boolean delete) {
        this.type = type;
        this.delete = delete;
    }

    /** The clause takes its values as ? parameters. */
    public From where(String clause, Object... values) {
        where = clause;
        args = new String[values.length];
        for (int i = 0; i < values.length; i++) {
            args[i] = String.valueOf(values[i]);
        }
        return this;
    }

    public <T extends Model> List<T> execute() {
        return query(null);
    }

    public <T extends Model> T executeSingle() {
        List<T> rows = query("1");
        return rows.isEmpty() ? null : rows.get(0);
    }

    @SuppressWarnings("unchecked")
    private <T extends Model> List<T> query(String limit) {
        String table = ActiveAndroid.ensureTable(type);
        List<T> rows = new ArrayList<T>();
        // A delete here returns an empty list, where ActiveAndroid's execute returns null for a
        // Delete query.
        if (delete) {
            ActiveAndroid.getDatabase().delete(table, where, args);
            return rows;
        }
        // Rows always come back ordered by Id, whereas ActiveAndroid adds ORDER BY only when
        // orderBy is called.
        Cursor cursor = ActiveAndroid.getDatabase().query(table, null, where, args, null, null, "Id", limit);
        try {
            while (cursor.moveToNext()) {
                T row = (T) type.newInstance();
                row.loadFromCursor(cursor);
                rows.add(row);
            }
        } catch (InstantiationException e) {
            throw new IllegalStateException(e);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } finally {
            cursor.close();
        }
        return rows;
    }
}
