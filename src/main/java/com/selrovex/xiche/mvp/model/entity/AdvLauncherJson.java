/*
 * Response body holding the launch-screen ad entries; all fields are read-only once filled.
 */
package com.selrovex.xiche.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * @Description: 启动广告列表
 * @ClassName: AdvLauncherJson
 */
public class AdvLauncherJson extends BaseJson {

    /**
     * Stays null unless filled; nothing here defaults it to an empty list.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Serializable, so an entry can travel in a Bundle or Intent extra.
     */
    public static class ListBean implements Serializable {
        private String image; // 绝对地址
        private String url;
        private int is_jump; // 1: 点击打开 url
        private int app_type;

        public int getApp_type() {
            return app_type;
        }

        public String getImage() {
            return image;
        }

        public int getIs_jump() {
            return is_jump;
        }

        public String getUrl() {
            return url;
        }
    }
}
