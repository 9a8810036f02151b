/*
 * Response body listing activity messages; each has a title, description, HTML content, url, image
 * and add time.
 */
package com.selrovex.xiche.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * @Description: 活动消息
 * @ClassName: MsgActJson
 */
public class MsgActJson extends BaseJson {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String title;
        private String description;
        private String content; // url 为空时显示的 HTML
        private String url;
        private String image;
        /**
         * add_time is a string, shown or parsed as the caller needs.
         */
        private String add_time;

        public String getAdd_time() {
            return add_time;
        }

        public String getContent() {
            return content;
        }

        public String getDescription() {
            return description;
        }

        public String getImage() {
            return image;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }
    }
}
