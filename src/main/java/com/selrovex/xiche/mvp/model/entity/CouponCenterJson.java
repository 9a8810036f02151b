/*
 * Response body listing the claimable coupons, each with value, condition, owning shop, claim and
 * use state, and expiry.
 */
package com.selrovex.xiche.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * @Description: 领券中心
 * @ClassName: CouponCenterJson
 */
public class CouponCenterJson extends BaseJson {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int id; // 优惠券类型 id
        /**
         * value and condition are strings; parse them before any arithmetic.
         */
        private String value;
        private String condition; // 满多少可用
        private int shop_id; // 0: 平台券
        private String shop_name;
        /**
         * is_have is an int but is_use a string, so one is compared with 1 and the other with "1".
         */
        private int is_have; // 1: 已领取
        private String is_use; // "1": 已使用
        /**
         * Multiply by 1000L for milliseconds before formatting.
         */
        private int expires; // 过期时间, 秒

        public String getCondition() {
            return condition;
        }

        public int getExpires() {
            return expires;
        }

        public int getId() {
            return id;
        }

        public int getIs_have() {
            return is_have;
        }

        public String getIs_use() {
            return is_use;
        }

        public int getShop_id() {
            return shop_id;
        }

        public String getShop_name() {
            return shop_name;
        }

        public String getValue() {
            return value;
        }
    }
}
