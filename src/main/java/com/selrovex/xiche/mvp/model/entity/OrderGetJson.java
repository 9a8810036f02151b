/*
 * Response body holding one order's sn and status.
 */
package com.selrovex.xiche.mvp.model.entity;

import java.io.Serializable;

/**
 * @Description: 订单详情
 * @ClassName: OrderGetJson
 */
public class OrderGetJson extends BaseJson {

    private OrderBean order;

    public OrderBean getOrder() {
        return order;
    }

    public static class OrderBean implements Serializable {
        private String sn;
        /**
         * An int code, compared by number.
         */
        private int status;

        public String getSn() {
            return sn;
        }

        public int getStatus() {
            return status;
        }
    }
}
