/*
 * Common envelope of every server response. It carries an error code and description, a debug id
 * and scan status, optional paging data and two counters. Subclasses add their payload fields.
 * isRequestSuccess reads only error_code. The nested RequestPageBean holds page and per_page
 * values for a request, while PagedBean describes the page that a response returned.
 */
package com.selrovex.xiche.mvp.model.entity;

import java.io.Serializable;

public class BaseJson implements Serializable {
    private String debug_id;
    private String scan_status;
    /**
     * Zero means success. Being an int, it also stays 0 when a deserializer finds no such key, so
     * a response without the field counts as successful.
     */
    private int error_code;
    private String error_desc;
    /**
     * Null when the response has no paging block; callers must check before calling hasMore.
     */
    private PagedBean paged;
    private int gift_count;
    private int bonus_count;

    /**
     * 当前错误码是否为成功的请求
     *  0：成功
     */
    public boolean isRequestSuccess() {
        // For example, error_code 0 gives true, and 1001 or -1 both give false. error_desc is not
        // consulted.
        return error_code == 0 ;
    }

    public int getBonus_count() {
        return bonus_count;
    }

    public String getDebug_id() {
        return debug_id;
    }

    public int getError_code() {
        return error_code;
    }

    public String getError_desc() {
        return error_desc;
    }

    public int getGift_count() {
        return gift_count;
    }

    public PagedBean getPaged() {
        return paged;
    }

    public String getScan_status() {
        return scan_status;
    }

    public void setBonus_count(int bonus_count) {
        this.bonus_count = bonus_count;
    }

    public void setDebug_id(String debug_id) {
        this.debug_id = debug_id;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    public void setError_desc(String error_desc) {
        this.error_desc = error_desc;
    }

    public void setGift_count(int gift_count) {
        this.gift_count = gift_count;
    }

    public void setPaged(PagedBean paged) {
        this.paged = paged;
    }

    public void setScan_status(String scan_status) {
        this.scan_status = scan_status;
    }

    @Override
    public String toString() {
        // Every field is included, so logging a subclass through this method shows the envelope
        // only, not the payload.
        return "BaseJson{" +
                "debug_id='" + debug_id + '\'' +
                ", scan_status=" + scan_status +
                ", error_code=" + error_code +
                ", error_desc='" + error_desc + '\'' +
                ", paged=" + paged +
                ", gift_count=" + gift_count +
                ", bonus_count=" + bonus_count +
                '}';
    }

    /**
     * 自定义请求分页数据
     */
    public static class RequestPageBean implements Serializable{
        /**
         * Both default to 0 until set, so a request built without setters asks for page 0 with 0
         * items per page.
         */
        private int page;
        private int per_page;

        public int getPage() {
            return page;
        }

        public int getPer_page() {
            return per_page;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public void setPer_page(int per_page) {
            this.per_page = per_page;
        }

        @Override
        public String toString() {
            return "RequestPageBean{" +
                    "page=" + page +
                    ", per_page=" + per_page +
                    '}';
        }
    }

    public static class PagedBean  implements Serializable {
        /**
         * An integer flag rather than a boolean. Only the exact value 1 means more pages remain.
         */
        private int more;
        private int page;
        private int size;
        private int total;

        public int getMore() {
            return more;
        }

        public int getPage() {
            return page;
        }

        public int getSize() {
            return size;
        }

        public int getTotal() {
            return total;
        }

        public void setMore(int more) {
            this.more = more;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public boolean hasMore() {
            // For example, more = 1 gives true, while 0, 2 or -1 give false, whatever page and
            // total say.
            return more == 1;
        }

        @Override
        public String toString() {
            return "PagedBean{" +
                    "more=" + more +
                    ", page=" + page +
                    ", size=" + size +
                    ", total=" + total +
                    '}';
        }
    }
}
