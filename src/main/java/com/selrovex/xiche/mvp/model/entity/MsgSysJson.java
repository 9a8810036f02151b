/*
 * Response body listing system messages; the same fields as activity messages, but with no image.
 */
package com.selrovex.xiche.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * @Description: 系统消息
 * @ClassName: MsgSysJson
 */
public class MsgSysJson extends BaseJson {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String title;
        private String description;
        /**
         * content and url are kept apart, so a caller picks which to show.
         */
        private String content;
        private String url;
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

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }
    }
}
