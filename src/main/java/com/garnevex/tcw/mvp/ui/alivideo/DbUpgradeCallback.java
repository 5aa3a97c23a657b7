/*
 * A callback that receives a SQLite database with its old and new schema version numbers.
 */
package com.garnevex.tcw.mvp.ui.alivideo;

import android.database.sqlite.SQLiteDatabase;

public interface DbUpgradeCallback {
    void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);
}
