/*
 * Holds uid and giftid for the gift QR code; set through setters and with no getters, so only
 * reflection reads them.
 */
package com.selrovex.xiche.mvp.model.entity;

/**
 * @Description: 礼包二维码内容
 * @ClassName: GiftJson
 */
public class GiftJson {

    private String uid;
    private String giftid;

    public void setGiftid(String giftid) {
        this.giftid = giftid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
