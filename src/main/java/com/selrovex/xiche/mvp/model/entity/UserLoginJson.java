/*
 * Login response holding a session token and the user's profile. UserDBService stores the whole
 * object, keyed by the profile's id, and treats the first stored row as the current user. UserBean
 * mixes boolean flags (is_auth, is_completed) with an integer one (is_shop) and keeps money as a
 * string.
 */
package com.selrovex.xiche.mvp.model.entity;

import java.io.Serializable;

/**
 * @ClassName: UserLoginJson
 * @Description: 用户登陆信息
 */

public class UserLoginJson extends BaseJson {

    private String token;
    /**
     * Must not be null when the object is saved, because UserDBService reads getUser().getId() as
     * the key.
     */
    private UserBean user;

    public String getToken() {
        return token;
    }

    public UserBean getUser() {
        return user;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }


    @Override
    public String toString() {
        // Does not call the inherited toString, so envelope fields such as error_code are left out
        // of the output.
        return "UserLoginJson{" +
                "token='" + token + '\'' +
                ", user=" + user +
                '}';
    }

    /**
     * Serializable so the profile can be passed along with its parent object.
     */
    public static class UserBean implements Serializable {
        private String birthday;
        private String nickname;
        private String username;
        private int sex;
        private String mobile;
        /**
         * A string as sent by the server; any sum or comparison needs parsing.
         */
        private String money;
        /**
         * Real booleans here, unlike is_shop, which is an integer flag.
         */
        private boolean is_auth;
        /**
         * Primary key for the local login table; saving with the same id updates that row instead
         * of adding a second one.
         */
        private int id;
        /**
         * An int timestamp in the server's unit; it is not converted to a date here.
         */
        private int reg_time;
        private boolean is_completed;
        /**
         * Integer flag rather than boolean; which values mean a shop account is left to callers.
         */
        private int is_shop;

        public String getBirthday() {
            return birthday;
        }

        public int getId() {
            return id;
        }

        public boolean getIs_auth() {
            return is_auth;
        }

        public boolean getIs_completed() {
            return is_completed;
        }

        public int getIs_shop() {
            return is_shop;
        }

        public String getMobile() {
            return mobile;
        }

        public String getMoney() {
            return money;
        }

        public String getNickname() {
            return nickname;
        }

        public int getReg_time() {
            return reg_time;
        }

        public int getSex() {
            return sex;
        }

        public String getUsername() {
            return username;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIs_auth(boolean is_auth) {
            this.is_auth = is_auth;
        }

        public void setIs_completed(boolean is_completed) {
            this.is_completed = is_completed;
        }

        public void setIs_shop(int is_shop) {
            this.is_shop = is_shop;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        /**
         * Writes the value unchecked; an int holds values up to 2147483647.
         */
        public void setReg_time(int reg_time) {
            this.reg_time = reg_time;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        @Override
        public String toString() {
            return "UserBean{" +
                    "birthday='" + birthday + '\'' +
                    ", id=" + id +
                    ", is_auth=" + is_auth +
                    ", is_completed=" + is_completed +
                    ", is_shop=" + is_shop +
                    ", mobile='" + mobile + '\'' +
                    ", money='" + money + '\'' +
                    ", nickname='" + nickname + '\'' +
                    ", reg_time=" + reg_time +
                    ", sex=" + sex +
                    ", username='" + username + '\'' +
                    '}';
        }
    }


}
