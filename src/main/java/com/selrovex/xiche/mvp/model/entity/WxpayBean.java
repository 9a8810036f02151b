/*
 * Holds the signed parameters for PaymentJson's wxpay channel, all as Strings, including the
 * timestamp.
 */
package com.selrovex.xiche.mvp.model.entity;

import java.io.Serializable;

/**
 * @Description: 微信支付参数
 * @ClassName: WxpayBean
 */
public class WxpayBean implements Serializable {

    private String appid;
    private String mch_id;
    private String prepay_id;
    /**
     * A field cannot be named package because that is a Java keyword; this field carries that
     * value.
     */
    private String packages; // PayReq.packageValue
    private String nonce_str;
    private String timestamp;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getMch_id() {
        return mch_id;
    }

    public String getNonce_str() {
        return nonce_str;
    }

    public String getPackages() {
        return packages;
    }

    public String getPrepay_id() {
        return prepay_id;
    }

    public String getSign() {
        return sign;
    }

    public String getTimestamp() {
        return timestamp;
    }
}
