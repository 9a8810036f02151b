/*
 * Response carrying one code string, null if the key is absent.
 */
package com.selrovex.xiche.mvp.model.entity;

/**
 * @Description: 礼包兑换码
 * @ClassName: LiBaoCodeJson
 */
public class LiBaoCodeJson extends BaseJson {

    private String code;

    public String getCode() {
        return code;
    }
}
