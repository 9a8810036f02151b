/*
 * Converts between UserLoginJson and UserLoginDataTable rows. Writing flattens the token and the
 * nested user's fields into one set of ContentValues. Reading rebuilds a UserBean from a cursor
 * row and wraps it with the token in a new UserLoginJson. The same single-row reader serves both
 * the list walker and an RxJava Function.
 */
package com.selrovex.xiche.mvp.model.db.mapper;

import android.content.ContentValues;
import android.database.Cursor;

import com.selrovex.xiche.app.utils.CursorUtils;
import com.selrovex.xiche.mvp.model.entity.UserLoginJson;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

/**
 * ================================================
 *    用户信息 数据库映射
 * ================================================
 *
 */
public class UserLoginMapper {

    public static ContentValues toContentValues(UserLoginJson userLoginJson) {
        ContentValues contentValues = new ContentValues();
        // 获取token
        String token = userLoginJson.getToken();
        // getUser must not be null, since its fields are read right away.
        UserLoginJson.UserBean user = userLoginJson.getUser();
        // 依次存入
        contentValues.put("id", user.getId());
        contentValues.put("token", token);
        contentValues.put("birthday", user.getBirthday());
        contentValues.put("is_auth", user.getIs_auth());
        contentValues.put("is_shop", user.getIs_shop());
        contentValues.put("mobile", user.getMobile());
        contentValues.put("money", user.getMoney());
        contentValues.put("nickname", user.getNickname());
        contentValues.put("reg_time", user.getReg_time());
        contentValues.put("sex", user.getSex());
        contentValues.put("username", user.getUsername());
        return contentValues;
    }

    /**
     * 将全表遍历,获取到所有user数据
     */
    public static  List<UserLoginJson> toUserLoginList(Cursor cursor){
        List<UserLoginJson> list = new ArrayList<>();
        // Walks from the cursor's current position to its end and leaves the cursor open for the
        // caller to close.
        while (cursor.moveToNext()) {
            UserLoginJson userLoginJson = toUserLogin(cursor);
            list.add(userLoginJson);
        }
        return list;
    }


    /**
     * Lets toUserLogin be passed wherever an RxJava Function from Cursor to UserLoginJson is
     * expected.
     */
    public static  Function<Cursor, UserLoginJson> cursorToUser = new Function<Cursor, UserLoginJson>() {
        @Override
        public UserLoginJson apply(Cursor cursor) throws Exception {
            return toUserLogin(cursor);
        }
    };

    /**
     * 根据cursor 获取数据
     */
    public static UserLoginJson toUserLogin(Cursor cursor){
        // Reads the row the cursor is on now, so the caller must have moved it onto a row first.
        long id =  CursorUtils.getLong(cursor, "id");
        String token =  CursorUtils.getString(cursor, "token");
        String birthday = CursorUtils.getString(cursor, "birthday");
        // is_auth is read through getBoolean, while is_shop, stored the same way, is read as an
        // int.
        boolean isAuth = CursorUtils.getBoolean(cursor, "is_auth");
        int isShop =    CursorUtils.getInt(cursor, "is_shop");
        String mobile = CursorUtils.getString(cursor, "mobile");
        String money =  CursorUtils.getString(cursor, "money");
        String nickname =  CursorUtils.getString(cursor, "nickname");
        int regTime =   CursorUtils.getInt(cursor, "reg_time");
        int sex =          CursorUtils.getInt(cursor, "sex");
        String username = CursorUtils.getString(cursor, "username");
        UserLoginJson.UserBean user = new UserLoginJson.UserBean();
        // id is read as a long and narrowed to int for setId.
        user.setId((int) id);
        user.setBirthday(birthday);
        user.setIs_auth(isAuth);
        user.setIs_shop(isShop);
        user.setMobile(mobile);
        user.setMoney(money);
        user.setNickname(nickname);
        user.setReg_time(regTime);
        user.setSex(sex);
        user.setUsername(username);
        UserLoginJson userLoginJson = new UserLoginJson();
        userLoginJson.setToken(token);
        userLoginJson.setUser(user);
        return userLoginJson;
    }
}
