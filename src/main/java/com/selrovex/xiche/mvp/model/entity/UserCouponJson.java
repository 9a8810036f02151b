/*
 * Holds the user's coupons as a list of data entries. Each entry has an id, a shop name, an
 * expiry, a use time and a type bean that gives the coupon's value, condition and shop id.
 */
package com.selrovex.xiche.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * @Description: 用户优惠券
 * @ClassName: UserCouponJson
 */
public class UserCouponJson extends BaseJson {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int id;
        private String shop_name;
        /**
         * Seconds in an int, so convert to milliseconds as end_time * 1000L. Plain int
         * multiplication overflows for any value above 2147483.
         */
        private int end_time; // 秒
        private int use_time; // 大于 0: 已使用
        private TypeBean type;

        public int getEnd_time() {
            return end_time;
        }

        public int getId() {
            return id;
        }

        public String getShop_name() {
            return shop_name;
        }

        public TypeBean getType() {
            return type;
        }

        public int getUse_time() {
            return use_time;
        }

        public static class TypeBean implements Serializable {
            private String value;
            private String condition;
            /**
             * An int here, while SearchHistoryJson keeps its shop_id as a String.
             */
            private int shop_id;

            public String getCondition() {
                return condition;
            }

            public int getShop_id() {
                return shop_id;
            }

            public String getValue() {
                return value;
            }
        }
    }
}
