/*
 * Keeps one SQLite table, Constact, holding user rows keyed by an integer id. onCreate drops and
 * rebuilds it, and onUpgrade reuses onCreate, so any version change discards every stored row.
 */
package com.belbefen.jxt.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {

    public DatabaseHelper(Context context, String name,
			SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
	}


	@Override
    public void onCreate(SQLiteDatabase db) {
		// The drop lets onUpgrade reuse this method; on a fresh database it has nothing to remove.
		db.execSQL("DROP TABLE IF EXISTS Constact");
        db.execSQL("CREATE TABLE Constact"
                + " (avatarId TEXT,avatarUrl TEXT,createdAt TEXT,"
                +"id INTEGER PRIMARY KEY,login TEXT,name TEXT,"
                +"password TEXT,sex TEXT,status TEXT,utype TEXT,"
                +"sortIndex INTEGER )");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onCreate(db);
    }

}
