/*
 * Holds the order after a coupon is applied; OrderBean only inherits the members of
 * CreateOrderJson.OrderBean.
 */
package com.selrovex.xiche.mvp.model.entity;

/**
 * @Description: 订单使用优惠券
 * @ClassName: UseCouponJson
 */
public class UseCouponJson extends BaseJson {

    private OrderBean order;

    public OrderBean getOrder() {
        return order;
    }

    public static class OrderBean extends CreateOrderJson.OrderBean {
    }
}
