/*
 * Pairs a display name with an image resource id for one map choice; only the constructor sets the
 * fields.
 */
package com.selrovex.xiche.mvp.model.entity;

/**
 * @Description: 导航地图选项
 * @ClassName: MapInfo
 */
public class MapInfo {

    private String name;
    private int imgResID;

    public MapInfo(String name, int imgResID) {
        this.name = name;
        this.imgResID = imgResID;
    }

    public int getImgResID() {
        return imgResID;
    }

    public String getName() {
        return name;
    }
}
