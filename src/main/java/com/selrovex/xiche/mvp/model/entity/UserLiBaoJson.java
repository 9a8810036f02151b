/*
 * Holds the user's gift packs as a res list, each with an id, name, description, end time and
 * status.
 */
package com.selrovex.xiche.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * @Description: 用户礼包
 * @ClassName: UserLiBaoJson
 */
public class UserLiBaoJson extends BaseJson {

    private List<ResBean> res;

    public List<ResBean> getRes() {
        return res;
    }

    public static class ResBean implements Serializable {
        private int id;
        private String gift_name;
        private String gift_desc;
        /**
         * The end time is a String, not a number, so it is shown or parsed as text.
         */
        private String gift_end_time;
        /**
         * The status is text, so any test on it must match the exact strings received.
         */
        private String gift_type; // 未使用, 已使用, 已过期

        public String getGift_desc() {
            return gift_desc;
        }

        public String getGift_end_time() {
            return gift_end_time;
        }

        public String getGift_name() {
            return gift_name;
        }

        public String getGift_type() {
            return gift_type;
        }

        public int getId() {
            return id;
        }
    }
}
