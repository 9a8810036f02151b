package com.selrovex.xiche.mvp.model.entity;

/**
 * @Description: 极光推送的附加字段
 * @ClassName: PushJExtraJson
 */
public class PushJExtraJson {

    private int type;

    public int getType() {
        return type;
    }
}
