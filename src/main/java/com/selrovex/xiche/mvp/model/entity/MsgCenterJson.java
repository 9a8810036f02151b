/*
 * Message centre response holding the newest activity message and the newest system message. Each
 * message has a title, an integer type and an add time string. The envelope fields come from
 * BaseJson.
 */
package com.selrovex.xiche.mvp.model.entity;

/**
 * @Description: 消息中心返回的最新数据
 * @ClassName: MsgCenterJson
 */

public class MsgCenterJson extends BaseJson {

    /**
     * Either message may be null when the server sends none of that kind; readers should check
     * each one separately.
     */
    private MsgBean act_msg;
    private MsgBean sys_msg;

    public MsgBean getAct_msg() {
        return act_msg;
    }

    public MsgBean getSys_msg() {
        return sys_msg;
    }

    public void setAct_msg(MsgBean act_msg) {
        this.act_msg = act_msg;
    }

    public void setSys_msg(MsgBean sys_msg) {
        this.sys_msg = sys_msg;
    }

    public static class MsgBean implements java.io.Serializable {

        private String add_time;
        /**
         * A raw integer from the server with no mapping here; callers interpret the values.
         */
        private int type;
        private String title;

        public String getAdd_time() {
            return add_time;
        }

        public int getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
