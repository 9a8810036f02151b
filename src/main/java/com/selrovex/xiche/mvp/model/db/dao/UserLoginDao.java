/*
 * Stores the logged-in user's record in UserLoginDataTable, using the shared DbHelper and
 * UserLoginMapper to convert between UserLoginJson and table rows. Rows are keyed by the user's
 * own id, which insert, update and queryById all use. Further helpers count, list and clear the
 * table, and each query closes its cursor before returning.
 */
package com.selrovex.xiche.mvp.model.db.dao;

import android.app.Application;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.selrovex.xiche.app.utils.CursorUtils;
import com.selrovex.xiche.mvp.model.db.BaseDaoModel;
import com.selrovex.xiche.mvp.model.db.mapper.UserLoginMapper;
import com.selrovex.xiche.mvp.model.entity.UserLoginJson;
import com.orhanobut.logger.Logger;

import java.util.List;

/**
 * ================================================
 *   用户信息存储
 * ================================================
 *
 */
public class UserLoginDao extends BaseDaoModel<UserLoginJson> {

    public UserLoginDao(Application application) {
        super(application);
    }

    public long queryCount() {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        String tn = "UserLoginDataTable";
        // The count column is aliased so it can be read by name below.
        StringBuilder sb = new StringBuilder("SELECT COUNT(*) AS count");
        sb.append(" FROM ").append(tn);
        Cursor cursor = db.rawQuery(sb.toString(), new String[]{});
        long count = 0;
        // COUNT(*) returns one row even for an empty table, giving 0 there.
        if (cursor.moveToNext()) {
            count = CursorUtils.getLong(cursor,"count");
        }
        Logger.d("queryCount -->>" + count);
        cursor.close();
        return count;
    }

    /**
     * 数据插入数据库
     */
    public long insert(UserLoginJson userLoginJson) {
        // The values include the user's id, so the row takes that id instead of one SQLite picks.
        // Returns the new row id; insertOrThrow throws SQLException on failure.
        ContentValues contentValues = UserLoginMapper.toContentValues(userLoginJson);
        SQLiteDatabase readableDatabase = dbHelper.getReadableDatabase();
        long add = readableDatabase.insertOrThrow("UserLoginDataTable", null, contentValues);
        Logger.d("add -->>" + add);
        return add;
    }




    public UserLoginJson queryById(int id) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // 获取key所在表名
        String table = "UserLoginDataTable";
        StringBuilder sb = new StringBuilder("SELECT * FROM ");
        sb.append(table);
        sb.append(" WHERE ");
        StringBuilder id2 = sb.append("id");
        // append returns sb itself, so id2 and sb are one builder and where is the whole SELECT
        // statement.
        String where = id2.append("=?").toString();
        Cursor cursor = db.rawQuery(where, new String[]{String.valueOf(id)});
        UserLoginJson searchHistory = null;
        // Returns the first matching row, or null if none match.
        if (cursor.moveToNext()) {
            searchHistory = UserLoginMapper.toUserLogin(cursor);
        }
        Logger.d("querByID -->>" + searchHistory);

        cursor.close();
        return searchHistory;
    }



    /**
     * 修改
     */
    public int update(UserLoginJson searchHistoryJson) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
            // The row to change is found by the nested user's id, so getUser must not be null.
            int id = searchHistoryJson.getUser().getId();

        ContentValues values = UserLoginMapper.toContentValues(searchHistoryJson);

        //要修改的条件
        String whereClause = "id=?";
        //要修改的值
        String[] whereArgs = {id + ""};
        //修改
        int update = db.update("UserLoginDataTable", values, whereClause, whereArgs);
        Logger.d("update -->>" + update);
        return update;
    }

    /**
     * 删除user表全部数据
     */
    public long deleteAll()
    {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        String table = "UserLoginDataTable";
        // 条件
        String where = "id>?";
        // 参数
        String[] whereArgs = {"0"};
        int delete = db.delete(table, where, whereArgs);
        Logger.d("deleteAll -->>" + delete);
        return delete;
    }


    /**
     * 返回所有用户数据
     * @return list
     */
    public List<UserLoginJson> queryAll() {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // 获取表名
        String tn = "UserLoginDataTable";
        //  Sql 语句拼接
        StringBuilder sb = new StringBuilder("SELECT *");
        sb.append(" FROM ").append(tn);
        Cursor cursor = db.rawQuery(sb.toString(), new String[]{});

        // The mapper walks the cursor from before the first row, so every row in the table comes
        // back, or an empty list for an empty table.
        List<UserLoginJson> userLoginJsons = UserLoginMapper.toUserLoginList(cursor);
        cursor.close();
        return userLoginJsons;
    }

}
