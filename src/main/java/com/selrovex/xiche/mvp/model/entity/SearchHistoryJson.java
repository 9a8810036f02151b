/*
 * One search-history record: a keyword searched by a user, optionally tied to a shop, with an id
 * and a last-update time. It has both getters and setters, so code can build and change records
 * itself.
 */
package com.selrovex.xiche.mvp.model.entity;

/**
 * @Description: 搜索历史
 * @ClassName: SearchHistoryJson
 */
public class SearchHistoryJson {

    private int id;
    private String uid;
    private String shop_id;
    private String key;
    /**
     * A millisecond value compares directly with System.currentTimeMillis(), and sorting on it
     * orders entries by recency.
     */
    private long updateTime; // 毫秒

    public int getId() {
        return id;
    }

    public String getKey() {
        return key;
    }

    public String getShop_id() {
        return shop_id;
    }

    public String getUid() {
        return uid;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
