/*
 * Response body of order creation: the created order plus a rise_money_order_id that also appears
 * inside the order.
 */
package com.selrovex.xiche.mvp.model.entity;

import java.io.Serializable;

/**
 * @Description: 创建订单
 * @ClassName: CreateOrderJson
 */
public class CreateOrderJson extends BaseJson {

    private OrderBean order;
    /**
     * OrderBean has its own field of this name and a setter, so a caller can copy this top-level
     * value into it.
     */
    private String rise_money_order_id;

    public OrderBean getOrder() {
        return order;
    }

    public String getRise_money_order_id() {
        return rise_money_order_id;
    }

    public static class OrderBean implements Serializable {
        private int id;
        private String sn;
        private String rise_money_order_id;

        public int getId() {
            return id;
        }

        public String getRise_money_order_id() {
            return rise_money_order_id;
        }

        public String getSn() {
            return sn;
        }

        public void setRise_money_order_id(String rise_money_order_id) {
            this.rise_money_order_id = rise_money_order_id;
        }
    }
}
