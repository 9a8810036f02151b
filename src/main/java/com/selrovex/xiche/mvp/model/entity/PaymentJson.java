/*
 * Holds a payment response: the order being paid, with its goods lines, plus what each payment
 * channel needs, a single string in alipay or the structured wxpay bean. The order and its goods,
 * down to the product name, are Serializable, so an order can be passed between screens as an
 * Intent or Bundle extra.
 */
package com.selrovex.xiche.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * @Description: 支付信息
 * @ClassName: PaymentJson
 */
public class PaymentJson extends BaseJson {

    private OrderBean order;
    private String alipay; // 支付宝 orderInfo
    private WxpayBean wxpay;

    public String getAlipay() {
        return alipay;
    }

    public OrderBean getOrder() {
        return order;
    }

    public WxpayBean getWxpay() {
        return wxpay;
    }

    public static class OrderBean implements Serializable {
        private String sn;
        private String order_sn;
        /**
         * The total is a float, while each line's product_price is a String, so checking a sum of
         * lines against the total needs parsing first.
         */
        private float total;
        private List<GoodsBean> goods;

        public List<GoodsBean> getGoods() {
            return goods;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public String getSn() {
            return sn;
        }

        public float getTotal() {
            return total;
        }

        public static class GoodsBean implements Serializable {
            private ProductBean product;
            private String shop_name;
            private String product_price;

            public ProductBean getProduct() {
                return product;
            }

            public String getProduct_price() {
                return product_price;
            }

            public String getShop_name() {
                return shop_name;
            }

            public static class ProductBean implements Serializable {
                private String name;

                public String getName() {
                    return name;
                }
            }
        }
    }
}
