/*
 * Opens the app's SQLite database through SQLiteOpenHelper and hands out one shared helper through
 * getInstance. A fresh database gets its two tables in onCreate. onUpgrade walks each version step
 * from the old number to the new one and applies that step's schema change, so the steps run in
 * order and add up.
 */
package com.selrovex.xiche.mvp.model.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * ================================================
 *   Sqlite 数据库创建, 以后通过 onUpgrade 进行升级版本维护
 * ================================================
 *
 */
public class DbHelper extends SQLiteOpenHelper {

    private static final String db = "XieChe.db";
    private static final int version = 1000;

    private static DbHelper instance = null;
    public DbHelper(Context context) {
        super(context, db, null, version);
    }

    /**
     * Builds the single helper lazily under a class lock; the context from the first call is kept
     * and later contexts are ignored.
     */
    public static synchronized DbHelper getInstance(Context context) {
        if (instance != null) {
            return instance;
        }
        instance = new DbHelper(context);
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // 用户信息
        db.execSQL("CREATE TABLE UserLoginDataTable (id INTEGER PRIMARY KEY AUTOINCREMENT,token TEXT ,birthday TEXT ,is_auth INT ,is_shop INT ,mobile TEXT ,money TEXT ,nickname TEXT ,reg_time INT ,sex INT ,username TEXT ,UNIQUE (id)  ON CONFLICT REPLACE ); ");
        // 搜索历史
        db.execSQL("CREATE TABLE SearchHistTable (id INTEGER PRIMARY KEY AUTOINCREMENT,uid TEXT,shop_id TEXT,key TEXT,updateTime LONG,UNIQUE (id)  ON CONFLICT REPLACE ); ");
        createBaseTables(db);

        // Old and new versions are equal here, so the upgrade loop runs zero times.
        onUpgrade( db, version, version );
    }

    private void createBaseTables(SQLiteDatabase db) {
    }

    /**
     * 添加deleted删除标志字段
     */
    private void addDeletedColumn(SQLiteDatabase db) {
        db.execSQL("ALTER TABLE " + "favorite" + " ADD COLUMN deleted VARCHAR");
    }

    /**
     * 将message 和 type 列添加进去
     */
    private void addMessageAndTypeColumns(SQLiteDatabase db) {
        String message = "ALTER TABLE " + "favorite" + " ADD COLUMN message VARCHAR";
        String type = "ALTER TABLE " + "favorite" + " ADD COLUMN type VARCHAR";

        db.execSQL(message);
        db.execSQL( type );
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // 根据版本号进行表升级
        for (int i = oldVersion; i < newVersion; i++) {
            switch ( i ) {
                // 添加删除标志列
                case 1000:
                    addDeletedColumn(db);
                    break;

                // version  1001
                case 1001:
                    addMessageAndTypeColumns( db );
                    break;
            }
        }
    }
}
