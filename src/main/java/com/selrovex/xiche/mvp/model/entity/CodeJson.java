/*
 * Holds the type and sn written into an order's QR code, set once by its constructor; with no
 * getters, the fields can be reached only through reflection.
 */
package com.selrovex.xiche.mvp.model.entity;

/**
 * @Description: 订单核销二维码内容
 * @ClassName: CodeJson
 */
public class CodeJson {

    private String type;
    private String sn;

    public CodeJson(String type, String sn) {
        this.type = type;
        this.sn = sn;
    }
}
