/*
 * Response body listing orders. Each order has prices, status, payment type, an optional coupon,
 * an optional supplementary payment order and its goods, each good with shop, price, review flag
 * and product name.
 */
package com.selrovex.xiche.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * @Description: 订单列表
 * @ClassName: OrderListJson
 */
public class OrderListJson extends BaseJson {

    private List<OrdersBean> orders;

    public List<OrdersBean> getOrders() {
        return orders;
    }

    public static class OrdersBean implements Serializable {
        private int id;
        private String sn;
        private int status; // 0 待支付, 1 待核销, 3 待评价, 4 已完成
        /**
         * total is a double while original_price is a string, so convert before comparing them.
         */
        private double total;
        private String original_price;
        /**
         * A string of seconds: parse to long and multiply by 1000, e.g. "1500000000" becomes
         * 1500000000000 ms.
         */
        private String finish_at; // 核销时间, 秒
        private int pay_type; // 3: 企业支付
        private CouponBean coupon;
        /**
         * Check for null before reading the order id or amount.
         */
        private Rise_money_order rise_money_order; // 企业支付的补款单, 可为空
        private List<GoodsBean> goods;

        public CouponBean getCoupon() {
            return coupon;
        }

        public String getFinish_at() {
            return finish_at;
        }

        public List<GoodsBean> getGoods() {
            return goods;
        }

        public int getId() {
            return id;
        }

        public String getOriginal_price() {
            return original_price;
        }

        public int getPay_type() {
            return pay_type;
        }

        public Rise_money_order getRise_money_order() {
            return rise_money_order;
        }

        public String getSn() {
            return sn;
        }

        public int getStatus() {
            return status;
        }

        public double getTotal() {
            return total;
        }

        public static class GoodsBean implements Serializable {
            private int id;
            private int shop_id;
            private String shop_name;
            private String original_price;
            /**
             * The getter is named isIs_reviewed, following the bean pattern of prefixing a boolean
             * with "is".
             */
            private boolean is_reviewed;
            private ProductBean product;

            public int getId() {
                return id;
            }

            public String getOriginal_price() {
                return original_price;
            }

            public ProductBean getProduct() {
                return product;
            }

            public int getShop_id() {
                return shop_id;
            }

            public String getShop_name() {
                return shop_name;
            }

            public boolean isIs_reviewed() {
                return is_reviewed;
            }

            public static class ProductBean implements Serializable {
                private String name;

                public String getName() {
                    return name;
                }
            }
        }

        public static class Rise_money_order implements Serializable {
            private String order_id; // 补款单 id
            /**
             * A string amount; parse it before arithmetic.
             */
            private String order_amount;

            public String getOrder_amount() {
                return order_amount;
            }

            public String getOrder_id() {
                return order_id;
            }
        }
    }

    /**
     * Declared on the outer class, so its type is OrderListJson.CouponBean, not nested under
     * OrdersBean.
     */
    public static class CouponBean implements Serializable {
        private TypeBean type;

        public TypeBean getType() {
            return type;
        }

        public static class TypeBean implements Serializable {
            /**
             * A float threshold, unlike the string condition in the coupon center list.
             */
            private float condition;

            public float getCondition() {
                return condition;
            }
        }
    }
}
