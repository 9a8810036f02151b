/*
 * Product list response. It adds a list of product records to the fields inherited from
 * BannerJson. Each ProductsBean carries catalogue data (id, sku, name, brand, category), pricing,
 * stock, rating and store fields. It is Serializable, so a single product can travel inside an
 * Android Intent or Bundle. Values are kept exactly as the server sends them, with no conversion
 * or validation.
 */
package com.selrovex.xiche.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * @Description: 商品返回数据
 * @ClassName: ProductJson
 */
public class ProductJson extends BannerJson {

    /**
     * May be null when the response has no products key; an empty list and null are different
     * cases for callers.
     */
    private List<ProductsBean> products;

    public List<ProductsBean> getProducts() {
        return products;
    }

    public void setProducts(List<ProductsBean> products) {
        this.products = products;
    }

    public static class ProductsBean implements Serializable {
        private int category;
        private String goods_desc;
        private String sku;
        private String name;
        private int id;
        /**
         * Held as plain ints in whatever unit the server uses; nothing here converts them to
         * dates.
         */
        private int updated_at;
        /**
         * Integer flag, not a boolean; the meaning of each value is left to callers.
         */
        private int is_shipping;
        private int created_at;
        private int brand;
        /**
         * Both prices are strings, so any comparison or arithmetic needs parsing first; a
         * malformed value only fails at that point.
         */
        private String price;
        private String original_img;
        private String current_price;
        private int score;
        /**
         * The only money value held as a float; it is subject to binary rounding, unlike the
         * string prices.
         */
        private float rise_money;
        /**
         * A string as sent, not a number, so formatting such as a percent sign depends on the
         * server.
         */
        private String review_rate;   //好评率
        private int comment_count;   //来评人数
        private int is_liked;    //是否关注.

        private int s_id; //所属门店
        private String s_name;
        /**
         * Defaults to 0 when absent, which reads the same as out of stock.
         */
        private int good_stock;  //库存
        private String share_url;  // 分享的H5地址

        public int getBrand() {
            return brand;
        }

        public int getCategory() {
            return category;
        }

        public int getComment_count() {
            return comment_count;
        }

        public int getCreated_at() {
            return created_at;
        }

        public String getCurrent_price() {
            return current_price;
        }

        public int getGood_stock() {
            return good_stock;
        }

        public String getGoods_desc() {
            return goods_desc;
        }

        public int getId() {
            return id;
        }

        public int getIs_liked() {
            // Returns the raw integer; callers decide which value means followed.
            return is_liked;
        }

        public int getIs_shipping() {
            return is_shipping;
        }

        public String getName() {
            return name;
        }

        public String getOriginal_img() {
            return original_img;
        }

        public String getPrice() {
            return price;
        }

        public String getReview_rate() {
            return review_rate;
        }

        public float getRise_money() {
            return rise_money;
        }

        public int getS_id() {
            // Pairs with getS_name; the two are set independently, so they can disagree.
            return s_id;
        }

        public String getS_name() {
            return s_name;
        }

        public int getScore() {
            return score;
        }

        public String getShare_url() {
            return share_url;
        }

        public String getSku() {
            return sku;
        }

        public int getUpdated_at() {
            return updated_at;
        }

        public void setBrand(int brand) {
            this.brand = brand;
        }

        public void setCategory(int category) {
            this.category = category;
        }

        public void setComment_count(int comment_count) {
            this.comment_count = comment_count;
        }

        public void setCreated_at(int created_at) {
            this.created_at = created_at;
        }

        public void setCurrent_price(String current_price) {
            this.current_price = current_price;
        }

        public void setGood_stock(int good_stock) {
            this.good_stock = good_stock;
        }

        public void setGoods_desc(String goods_desc) {
            this.goods_desc = goods_desc;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIs_liked(int is_liked) {
            this.is_liked = is_liked;
        }

        public void setIs_shipping(int is_shipping) {
            this.is_shipping = is_shipping;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOriginal_img(String original_img) {
            this.original_img = original_img;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setReview_rate(String review_rate) {
            this.review_rate = review_rate;
        }

        /**
         * Setting this does not adjust price or current_price; the fields are independent.
         */
        public void setRise_money(float rise_money) {
            this.rise_money = rise_money;
        }

        public void setS_id(int s_id) {
            this.s_id = s_id;
        }

        public void setS_name(String s_name) {
            this.s_name = s_name;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }

        public void setSku(String sku) {
            this.sku = sku;
        }

        public void setUpdated_at(int updated_at) {
            this.updated_at = updated_at;
        }
    }
}
