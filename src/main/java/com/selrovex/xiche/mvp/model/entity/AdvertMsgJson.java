/*
 * Response body holding the home-page popup ads; each entry carries a type, image, title, url and
 * button text.
 */
package com.selrovex.xiche.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * @Description: 首页弹窗广告
 * @ClassName: AdvertMsgJson
 */
public class AdvertMsgJson extends BaseJson {

    /**
     * Stays null unless filled; callers check it before use.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Serializable, so an entry can be passed between screens in an Intent extra.
     */
    public static class DataBean implements Serializable {
        private int type;
        private String image;
        private String word; // type 为 1 时的按钮文字
        private String title;
        private String url;

        public String getImage() {
            return image;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public String getWord() {
            return word;
        }
    }
}
