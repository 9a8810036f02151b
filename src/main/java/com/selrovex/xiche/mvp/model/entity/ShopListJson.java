/*
 * Holds a shop list response: result is a list of Serializable shop beans, each with an id, name,
 * address, hours, rating, sales count, coordinates and photos. A listed shop carries no service
 * menu, unlike the result of ShopInfoJson.
 */
package com.selrovex.xiche.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * @Description: 门店列表
 * @ClassName: ShopListJson
 */
public class ShopListJson extends BaseJson {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {
        private int id;
        private String username;
        private String address;
        private String shop_time;
        /**
         * The rating is a String, so parse it with care, because nothing here checks its contents.
         */
        private String rank;
        /**
         * An int here, while ShopInfoJson's detail bean holds the same key as a String.
         */
        private int buy_number;
        private double latitude;
        private double longitude;
        private List<String> img_list;

        public String getAddress() {
            return address;
        }

        public int getBuy_number() {
            return buy_number;
        }

        public int getId() {
            return id;
        }

        public List<String> getImg_list() {
            return img_list;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public String getRank() {
            return rank;
        }

        public String getShop_time() {
            return shop_time;
        }

        public String getUsername() {
            return username;
        }
    }
}
