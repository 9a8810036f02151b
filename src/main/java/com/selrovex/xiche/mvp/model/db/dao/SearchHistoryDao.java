/*
 * Reads and writes search-history rows in SearchHistTable. It uses the shared DbHelper for the
 * database and SearchHistoryMapper to turn entities into ContentValues and cursor rows back into
 * entities. Lists come back newest first by updateTime, one page at a time, either for rows with
 * no uid or for one given uid. Every query closes its cursor before returning.
 */
package com.selrovex.xiche.mvp.model.db.dao;

import android.app.Application;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.selrovex.xiche.mvp.model.db.BaseDaoModel;
import com.selrovex.xiche.mvp.model.db.mapper.SearchHistoryMapper;
import com.selrovex.xiche.mvp.model.entity.SearchHistoryJson;
import com.orhanobut.logger.Logger;

import java.util.List;

/**
 * ================================================
 *   搜索历史 dao 存储
 * ================================================
 *
 */
public class SearchHistoryDao extends BaseDaoModel<SearchHistoryJson> {
    public SearchHistoryDao(Application application) {
        super(application);
    }


    /**
     * Deletes the rows whose id is above zero and returns how many were removed. Ids that SQLite
     * assigns start at 1, so this covers every assigned row.
     */
    public long deleteAll() {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        String tn = "SearchHistTable";
        String where = "id>?";
        int delete = db.delete(tn, where, new String[]{"0"});
        Logger.d("deleteAll -->>" + delete);
        return delete;
    }

    /**
     * The mapped values carry no id, so SQLite assigns one. Returns the new row id; insertOrThrow
     * throws SQLException instead of returning -1 when the insert fails.
     */
    public long insert(SearchHistoryJson searchHistoryJson) {
        ContentValues contentValues = SearchHistoryMapper.toContentValues(searchHistoryJson);

        SQLiteDatabase db = dbHelper.getReadableDatabase();
        long add = db.insertOrThrow("SearchHistTable", null, contentValues);
        Logger.d("add -->>" + add);
        return add;
    }

    public SearchHistoryJson queryById(String key) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // 获取key所在表名
        String tn = "SearchHistTable";
        StringBuilder sb = new StringBuilder("SELECT * FROM ");
        sb.append(tn);
        sb.append(" WHERE ");
        // append returns the same builder, so id and sb are one object and where holds the full
        // SELECT statement, not only the condition.
        StringBuilder id = sb.append("key");
        String where = id.append("=?").toString();
        Cursor cursor = db.rawQuery(where, new String[]{String.valueOf(key)});
        SearchHistoryJson searchHistory = null;
        // Only the first row matching key is returned, or null when none match.
        if (cursor.moveToNext()) {
            searchHistory = SearchHistoryMapper.toSearchHistory(cursor);
        }
        Logger.d("querByID -->>" + searchHistory);

        cursor.close();
        return searchHistory;
    }

    public List<SearchHistoryJson> queryPage(int currentPage, int pageSize) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        String tn = "SearchHistTable";
        //  Sql 语句拼接
        //  SELECT   * FROM   SearchHistTable  WHERE   uid   IS NULL   ORDER BY   updateTime   DESC   Limit  0 , 50
        StringBuilder stringBuilder = new StringBuilder("SELECT *").append(" FROM ").append(tn);
        // Only rows with no uid are paged here; queryPageByUid pages one user's rows.
        stringBuilder.append(" WHERE ").append("uid").append(" IS NULL ");
        stringBuilder.append(" ORDER BY  ").append("updateTime").append(" DESC ");
        // Pages start at zero: page 2 with size 50 gives Limit 100 , 50, which skips the first 100
        // rows.
        stringBuilder.append(" Limit ").append(currentPage * pageSize).append(" , ").append(pageSize);

        Cursor cursor = db.rawQuery(stringBuilder.toString(), new String[]{});

        List<SearchHistoryJson> list = SearchHistoryMapper.toSearchHistoryList(cursor);
        cursor.close();
        Logger.d("queryAll -->>" + list.size() + "-->>" + list);
        return list;
    }

    public List<SearchHistoryJson> queryPageByUid(String uid, int currentPage, int pageSize) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        // 获取key所在表名
        String tn = "SearchHistTable";
        //  Sql 语句拼接
        //  SELECT   * FROM   SearchHistTable  WHERE   uid   =?  ORDER BY   updateTime   DESC   Limit  0 , 50
        StringBuilder stringBuilder = new StringBuilder("SELECT *").append(" FROM ").append(tn);
        // uid is bound as a parameter rather than spliced into the SQL text.
        stringBuilder.append(" WHERE ").append("uid").append("=?");
        stringBuilder.append(" ORDER BY  ").append("updateTime").append(" DESC ");
        stringBuilder.append(" Limit ").append(currentPage * pageSize).append(" , ").append(pageSize);

        Cursor cursor = db.rawQuery(stringBuilder.toString(), new String[]{uid});
        List<SearchHistoryJson> list = SearchHistoryMapper.toSearchHistoryList(cursor);
        cursor.close();
        Logger.d("queryPageByUid -->>" + list.size() + "-->>" + list);
        return list;

    }

    public int update(SearchHistoryJson searchHistoryJson) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        int id = searchHistoryJson.getId();
        // The values include the id, so the row keeps it. Returns the number of rows changed,
        // which is 0 when no row has that id.
        ContentValues values = SearchHistoryMapper.toContentValuesWithId(searchHistoryJson);

        //要修改的条件
        String whereClause = "id=?";
        //要修改的值
        String[] whereArgs = {id + ""};
        //修改
        int update = db.update("SearchHistTable", values, whereClause, whereArgs);
        Logger.d("update -->>" + update);
        return update;
    }


}
