/* Replacement for ActiveAndroid (not served by any registry here): the members the app calls, on Android's SQLite. Tables are named by @Table, columns by @Column, with the implicit Id key. */
package com.activeandroid.query;

import com.activeandroid.Model;

public final class Select {

    public From from(Class<? extends Model> type) {
        return new From(type, false);
    }
}
