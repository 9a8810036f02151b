/*
 * Stores a logged-in user's session in SQLite and rebuilds it. toContentValues flattens a
 * UserLoginJson, its token plus the fields of its nested UserBean, into one row. mapToOne,
 * mapToList and MAPPER turn cursor rows back into a UserLoginJson with a newly built UserBean. The
 * user's own id is the row key, so UNIQUE ... ON CONFLICT REPLACE makes saving the same user again
 * replace their earlier row. MAPPER wraps mapToOne as an RxJava Function so query results can be
 * mapped inside a stream.
 */
package com.selrovex.xiche.mvp.model.db.table;

import android.content.ContentValues;
import android.database.Cursor;

import com.selrovex.xiche.app.utils.CursorUtils;
import com.selrovex.xiche.mvp.model.entity.UserLoginJson;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class UserLoginDataTable {

  /**
   * Gives the same result as mapToOne for the cursor's current row and does not move the cursor.
   */
  public static Function<Cursor, UserLoginJson> MAPPER =
      new Function<Cursor, UserLoginJson>() {
        @Override
        public UserLoginJson apply(Cursor cursor) {
          return mapToOne(cursor);
        }
      };

  public static final String TABLE_NAME = "UserLoginDataTable";

  /**
   * The constant is named for uid, but the column it names is "id". It holds the id taken from
   * UserBean.
   */
  public static final String COLUME_uid = "id";

  public static final String COLUME_token = "token";

  public static final String COLUME_birthday = "birthday";

  public static final String COLUME_is_auth = "is_auth";

  public static final String COLUME_is_shop = "is_shop";

  public static final String COLUME_mobile = "mobile";

  public static final String COLUME_money = "money";

  public static final String COLUME_nickname = "nickname";

  public static final String COLUME_reg_time = "reg_time";

  public static final String COLUME_sex = "sex";

  public static final String COLUME_username = "username";

  /**
   * is_auth, is_shop, reg_time and sex are INT columns, and money is TEXT. Replacing on an id
   * conflict keeps at most one row per user id.
   */
  public static final String CREATE =
      "CREATE TABLE "
          + TABLE_NAME
          + " ("
          + COLUME_uid
          + " INTEGER PRIMARY KEY AUTOINCREMENT,"
          + COLUME_token
          + " TEXT ,"
          + COLUME_birthday
          + " TEXT ,"
          + COLUME_is_auth
          + " INT ,"
          + COLUME_is_shop
          + " INT ,"
          + COLUME_mobile
          + " TEXT ,"
          + COLUME_money
          + " TEXT ,"
          + COLUME_nickname
          + " TEXT ,"
          + COLUME_reg_time
          + " INT ,"
          + COLUME_sex
          + " INT ,"
          + COLUME_username
          + " TEXT "
          + ",UNIQUE ("
          + COLUME_uid
          + ")  ON CONFLICT REPLACE )"
          + "; ";

  /**
   * data.getUser() must be non-null, or user.getId() throws NullPointerException. The token comes
   * from the outer object and every other column from UserBean.
   */
  public static ContentValues toContentValues(UserLoginJson data) {
    ContentValues values = new ContentValues();

    String userss = data.getToken();
    UserLoginJson.UserBean user = data.getUser();

    // Because the user's id is put explicitly, AUTOINCREMENT does not choose the key for these
    // rows; the id from UserBean is the key.
    values.put(COLUME_uid, user.getId());
    values.put(COLUME_token, userss);
    values.put(COLUME_birthday, user.getBirthday());
    values.put(COLUME_is_auth, user.getIs_auth());
    values.put(COLUME_is_shop, user.getIs_shop());
    values.put(COLUME_mobile, user.getMobile());
    values.put(COLUME_money, user.getMoney());
    values.put(COLUME_nickname, user.getNickname());
    values.put(COLUME_reg_time, user.getReg_time());
    values.put(COLUME_sex, user.getSex());
    values.put(COLUME_username, user.getUsername());

    return values;
  }

  public static List<UserLoginJson> mapToList(Cursor cursor) {
    List<UserLoginJson> userLoginDataList = new ArrayList<>();
    // Iteration starts from the cursor's current position. An empty cursor gives an empty list,
    // and the cursor is not closed here.
    while (cursor.moveToNext()) {
      UserLoginJson one = mapToOne(cursor);
      userLoginDataList.add(one);
    }
    return userLoginDataList;
  }

  public static UserLoginJson mapToOne(Cursor cursor) {
    // The id is read as a long and cast to int at setId, so only values within int range come back
    // unchanged. For example, 2147483648 would become -2147483648.
    long uid = CursorUtils.getLong(cursor, COLUME_uid);
    String token = CursorUtils.getString(cursor, COLUME_token);
    String birthday = CursorUtils.getString(cursor, COLUME_birthday);
    // is_auth is stored in an INT column but read back through CursorUtils.getBoolean, matching
    // the boolean passed to UserBean.setIs_auth.
    boolean is_auth = CursorUtils.getBoolean(cursor, COLUME_is_auth);
    int is_shop = CursorUtils.getInt(cursor, COLUME_is_shop);
    String mobile = CursorUtils.getString(cursor, COLUME_mobile);
    String money = CursorUtils.getString(cursor, COLUME_money);
    String nickname = CursorUtils.getString(cursor, COLUME_nickname);
    int reg_time = CursorUtils.getInt(cursor, COLUME_reg_time);
    int sex = CursorUtils.getInt(cursor, COLUME_sex);
    String username = CursorUtils.getString(cursor, COLUME_username);

    UserLoginJson.UserBean userBean = new UserLoginJson.UserBean();
    userBean.setId((int) uid);
    userBean.setBirthday(birthday);
    userBean.setIs_auth(is_auth);
    userBean.setIs_shop(is_shop);
    userBean.setMobile(mobile);
    userBean.setMoney(money);
    userBean.setNickname(nickname);
    userBean.setReg_time(reg_time);
    userBean.setSex(sex);
    userBean.setUsername(username);

    // The token belongs to the outer UserLoginJson, not to UserBean, mirroring how toContentValues
    // split the two when writing.
    UserLoginJson userLoginData = new UserLoginJson();
    userLoginData.setToken(token);
    userLoginData.setUser(userBean);

    return userLoginData;
  }
}
