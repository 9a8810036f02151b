/*
 * Maps search-history rows between SQLite and SearchHistoryJson objects. CREATE holds the table's
 * DDL. The two toContentValues methods build write values from an entity, and mapToList/mapToOne
 * read query cursors back into entities. toContentValuesCreate leaves out id so SQLite's
 * AUTOINCREMENT assigns it, while toContentValues adds the entity's id. The shared column-name
 * constants keep the DDL, the writers and the readers in step.
 */
package com.selrovex.xiche.mvp.model.db.table;

import android.content.ContentValues;
import android.database.Cursor;

import com.selrovex.xiche.app.utils.CursorUtils;
import com.selrovex.xiche.mvp.model.entity.SearchHistoryJson;

import java.util.ArrayList;
import java.util.List;

public class SearchHistTable {

  public static final String TABLE_NAME = "SearchHistTable";
  public static final String COLUME_id = "id";
  public static final String COLUME_uid = "uid";
  public static final String COLUME_shop_id = "shop_id";
  public static final String COLUME_key = "key";
  public static final String COLUME_updateTime = "updateTime";
  /**
   * id is already the primary key. The extra UNIQUE(id) ON CONFLICT REPLACE makes an insert that
   * reuses an id replace the old row instead of failing. updateTime is declared LONG, which SQLite
   * gives numeric affinity.
   */
  public static final String CREATE =
      "CREATE TABLE "
          + TABLE_NAME
          + " ("
          + COLUME_id
          + " INTEGER PRIMARY KEY AUTOINCREMENT,"
          + COLUME_uid
          + " TEXT,"
          + COLUME_shop_id
          + " TEXT,"
          + COLUME_key
          + " TEXT,"
          + COLUME_updateTime
          + " LONG"
          + ",UNIQUE ("
          + COLUME_id
          + ")  ON CONFLICT REPLACE )"
          + "; ";

  public static ContentValues toContentValues(SearchHistoryJson scanResultData) {
    ContentValues values = toContentValuesCreate(scanResultData);
    // The entity's id is added on top of the create values, so with the REPLACE conflict rule an
    // insert using these values overwrites the row having that id.
    values.put(COLUME_id, scanResultData.getId());

    return values;
  }

  public static ContentValues toContentValuesCreate(SearchHistoryJson scanResultData) {
    // id is deliberately absent here, so an insert built from these values gets a fresh key from
    // AUTOINCREMENT.
    ContentValues values = new ContentValues();

    values.put(COLUME_uid, scanResultData.getUid());
    values.put(COLUME_shop_id, scanResultData.getShop_id());
    values.put(COLUME_key, scanResultData.getKey());
    values.put(COLUME_updateTime, scanResultData.getUpdateTime());

    return values;
  }

  public static List<SearchHistoryJson> mapToList(Cursor cursor) {
    List<SearchHistoryJson> scanResultList = new ArrayList<>();
    // moveToNext advances from the cursor's current position, so a fresh cursor yields every row
    // and an empty result yields an empty list. The cursor is left past the last row and is not
    // closed here.
    while (cursor.moveToNext()) {
      SearchHistoryJson one = mapToOne(cursor);
      scanResultList.add(one);
    }
    return scanResultList;
  }

  public static SearchHistoryJson mapToOne(Cursor cursor) {
    // Each value is read by column name through CursorUtils for the row the cursor currently
    // points at, so the caller must have moved the cursor onto a row first.
    int id = CursorUtils.getInt(cursor, COLUME_id);
    String uid = CursorUtils.getString(cursor, COLUME_uid);
    String key = CursorUtils.getString(cursor, COLUME_key);
    String shop_id = CursorUtils.getString(cursor, COLUME_shop_id);
    long updateTime = CursorUtils.getLong(cursor, COLUME_updateTime);

    SearchHistoryJson scanResultData = new SearchHistoryJson();
    scanResultData.setId(id);
    scanResultData.setUid(uid);
    scanResultData.setShop_id(shop_id);
    scanResultData.setKey(key);
    scanResultData.setUpdateTime(updateTime);

    return scanResultData;
  }
}
