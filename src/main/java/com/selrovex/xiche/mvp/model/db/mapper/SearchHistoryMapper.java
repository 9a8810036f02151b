/*
 * Converts between SearchHistoryJson and SearchHistTable rows: entities become ContentValues for
 * insert and update, and cursor rows come back as entities read by column name.
 */
package com.selrovex.xiche.mvp.model.db.mapper;

import android.content.ContentValues;
import android.database.Cursor;

import com.selrovex.xiche.app.utils.CursorUtils;
import com.selrovex.xiche.mvp.model.entity.SearchHistoryJson;

import java.util.ArrayList;
import java.util.List;

/**
 * ================================================
 *    搜索历史 数据库映射
 * ================================================
 *
 */
public class SearchHistoryMapper {

    /**
     * Adds the id on top of toContentValues, for updates that target an existing row.
     */
    public static ContentValues toContentValuesWithId(SearchHistoryJson searchHistoryJson) {
        ContentValues contentValues = toContentValues(searchHistoryJson);
        contentValues.put("id", searchHistoryJson.getId());
        return contentValues;
    }


    public static  List<SearchHistoryJson> toSearchHistoryList(Cursor cursor){
        List<SearchHistoryJson> list = new ArrayList<>();
        // Reads from the cursor's current position to the end; a fresh cursor starts before the
        // first row, so every row is read. The cursor is left open for the caller to close.
        while (cursor.moveToNext()) {
            SearchHistoryJson searchHistory = toSearchHistory(cursor);
            list.add(searchHistory);
        }
        return list;
    }

    public static ContentValues toContentValues(SearchHistoryJson searchHistoryJson) {
        // id is left out, so inserts let SQLite assign it.
        ContentValues contentValues = new ContentValues();
        contentValues.put("uid", searchHistoryJson.getUid());
        contentValues.put("shop_id", searchHistoryJson.getShop_id());
        contentValues.put("key", searchHistoryJson.getKey());
        contentValues.put("updateTime", searchHistoryJson.getUpdateTime());
        return contentValues;
    }


    /**
     * Reads the row the cursor is on now, so the caller must have moved it onto a row.
     */
    public static SearchHistoryJson toSearchHistory(Cursor cursor){
        int id = CursorUtils.getInt(cursor, "id");
        String uid = CursorUtils.getString(cursor, "uid");
        String key = CursorUtils.getString(cursor, "key");
        String shop_id = CursorUtils.getString(cursor, "shop_id");
        long updateTime = CursorUtils.getLong(cursor, "updateTime");
        SearchHistoryJson searchHistory = new SearchHistoryJson();
        searchHistory.setId(id);
        searchHistory.setUid(uid);
        searchHistory.setShop_id(shop_id);
        searchHistory.setKey(key);
        searchHistory.setUpdateTime(updateTime);
        return searchHistory;
    }
}
