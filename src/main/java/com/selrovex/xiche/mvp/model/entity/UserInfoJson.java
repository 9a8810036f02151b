/*
 * Holds the signed-in user's profile under user: identity and contact fields, balance, VIP status
 * and period, company-payment details and a bonus count. UserBean is Serializable, so the profile
 * can be passed between screens as an extra.
 */
package com.selrovex.xiche.mvp.model.entity;

import java.io.Serializable;

/**
 * @Description: 用户信息
 * @ClassName: UserInfoJson
 */
public class UserInfoJson extends BaseJson {

    private UserBean user;

    public UserBean getUser() {
        return user;
    }

    public static class UserBean implements Serializable {
        private String username;
        private String nickname;
        private String mobile;
        private String avatar;
        private int sex; // 1 男, 2 女
        /**
         * The balance is kept as a String, so parse it before doing any arithmetic.
         */
        private String money;
        private int is_vip;
        /**
         * The VIP period's start and end are longs; no unit is stated here, so check it against
         * the received values before comparing them with the clock.
         */
        private long vip_start_time;
        private long vip_end_time;
        /**
         * Test with "0".equals(company_id), not ==, because this is a String.
         */
        private String company_id; // "0": 无企业
        /**
         * A String count, so parse it before testing whether any uses remain.
         */
        private String company_pay_count; // 企业支付剩余次数
        private int car_category; // 企业支付的车型分类
        private String manager_phone;
        private int bonus_num;

        public String getAvatar() {
            return avatar;
        }

        public int getBonus_num() {
            return bonus_num;
        }

        public int getCar_category() {
            return car_category;
        }

        public String getCompany_id() {
            return company_id;
        }

        public String getCompany_pay_count() {
            return company_pay_count;
        }

        public int getIs_vip() {
            return is_vip;
        }

        public String getManager_phone() {
            return manager_phone;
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

        public int getSex() {
            return sex;
        }

        public String getUsername() {
            return username;
        }

        public long getVip_end_time() {
            return vip_end_time;
        }

        public long getVip_start_time() {
            return vip_start_time;
        }
    }
}
