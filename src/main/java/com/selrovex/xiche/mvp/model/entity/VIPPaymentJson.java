/*
 * Payment response holding the order value plus one field per payment channel: a structured object
 * under wxpay and a plain string under alipay. The envelope status comes from BaseJson.
 */
package com.selrovex.xiche.mvp.model.entity;

public class VIPPaymentJson extends BaseJson{

    private WxpayBean wxpay;
    /**
     * A single string, unlike wxpay, which is an object; any parsing of it happens elsewhere.
     */
    private String alipay;
    private String order;

    public String getAlipay() {
        return alipay;
    }

    public String getOrder() {
        return order;
    }

    public WxpayBean getWxpay() {
        return wxpay;
    }

    public void setAlipay(String alipay) {
        this.alipay = alipay;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public void setWxpay(WxpayBean wxpay) {
        this.wxpay = wxpay;
    }

}
