/*
 * Holds the two membership levels on offer, vip and svip, each with a name, price and description
 * text.
 */
package com.selrovex.xiche.mvp.model.entity;

import java.io.Serializable;

/**
 * @Description: VIP等级
 * @ClassName: VIPJson
 */
public class VIPJson extends BaseJson {

    private VipBean vip;
    private SvipBean svip;

    public SvipBean getSvip() {
        return svip;
    }

    public VipBean getVip() {
        return vip;
    }

    public static class VipBean implements Serializable {
        private String name;
        private String price;
        private String content;

        public String getContent() {
            return content;
        }

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }
    }

    /**
     * It has the same three fields as VipBean but is a separate type with no shared parent. Code
     * that shows either level therefore needs an overload or must copy the fields out. Price is a
     * String in both.
     */
    public static class SvipBean implements Serializable {
        private String name;
        private String price;
        private String content;

        public String getContent() {
            return content;
        }

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }
    }
}
