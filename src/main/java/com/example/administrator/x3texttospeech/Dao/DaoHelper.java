/*
 * The SQLite database behind GuidePageRx and UserRx. BaseActivity hands it the application context
 * once, so the Rx classes need no Context.
 */
package com.example.administrator.x3texttospeech.Dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DaoHelper extends SQLiteOpenHelper {
    private static DaoHelper helper;

    private DaoHelper(Context context) {
        super(context, "x3texttospeech.db", null, 1);
    }

    public static synchronized void init(Context context) {
        if (helper == null) {
            helper = new DaoHelper(context);
        }
    }

    public static SQLiteDatabase db() {
        return helper.getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE guide_page (_id INTEGER PRIMARY KEY AUTOINCREMENT, data TEXT)");
        db.execSQL("CREATE TABLE user (_id INTEGER PRIMARY KEY AUTOINCREMENT, userid TEXT, password TEXT, data TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
