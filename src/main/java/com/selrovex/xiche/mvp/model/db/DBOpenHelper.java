/*
 * Opens the XieChe.db SQLite database at schema version 1000 and creates the login-data and
 * search-history tables on first open. A synchronized static accessor returns one shared helper.
 * onUpgrade steps from the old version to the new one and runs each step's ALTER TABLE statements
 * in order.
 */
package com.selrovex.xiche.mvp.model.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBOpenHelper extends SQLiteOpenHelper {

    private static DBOpenHelper dbOpenHelper;

    private final static String DB_NAME = "XieChe.db";
    private final static int CURRENT_VERSION = 1000;

    public DBOpenHelper(Context context) {
        super(context, DB_NAME, null, CURRENT_VERSION);
    }

    /**
     * Synchronized so that concurrent first calls share one instance; the Context from the first
     * call is kept and later arguments are ignored.
     */
    public static synchronized DBOpenHelper getDBOpenHelper(Context context) {
        if (dbOpenHelper != null)
            return dbOpenHelper;
        dbOpenHelper = new DBOpenHelper(context);
        return dbOpenHelper;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // UNIQUE (id) ON CONFLICT REPLACE makes an insert with an existing id replace that row.
        db.execSQL("CREATE TABLE UserLoginDataTable (id INTEGER PRIMARY KEY AUTOINCREMENT,token TEXT ," +
                "birthday TEXT ,is_auth INT ,is_shop INT ,mobile TEXT ,money TEXT ,nickname TEXT ," +
                "reg_time INT ,sex INT ,username TEXT ,UNIQUE (id)  ON CONFLICT REPLACE ); ");
        db.execSQL("CREATE TABLE SearchHistTable (id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "uid TEXT,shop_id TEXT,key TEXT,updateTime LONG,UNIQUE (id)  ON CONFLICT REPLACE ); ");
        initData(db);
        onUpgrade(db, CURRENT_VERSION, CURRENT_VERSION);    // 更新数据库

    }

    /**
     * 初始化默认数据
     *
     * @param db
     */
    private void initData(SQLiteDatabase db) {

    }


    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Each pass runs the step that leaves the current version; for example, going from 1000 to
        // 1002 runs the 1001 step and then the 1002 step, while equal versions run nothing.
        for (int version = oldVersion; version < newVersion; ++version) {
            switch (version) {
                case CURRENT_VERSION:
                    upgradeToVersion1001(db);
                    break;
                case CURRENT_VERSION + 1:
                    upgradeToVersion1002(db);
                    break;
            }
        }
    }


    private void upgradeToVersion1001(SQLiteDatabase db) {
        String cmd = "ALTER TABLE " + "favorite" + " ADD COLUMN deleted VARCHAR";
        db.execSQL(cmd);
    }

    private void upgradeToVersion1002(SQLiteDatabase db) {
        String cmd1 = "ALTER TABLE " + "favorite" + " ADD COLUMN message VARCHAR";
        String cmd2 = "ALTER TABLE " + "favorite" + " ADD COLUMN type VARCHAR";
        db.execSQL(cmd1);
        db.execSQL(cmd2);
    }

}
