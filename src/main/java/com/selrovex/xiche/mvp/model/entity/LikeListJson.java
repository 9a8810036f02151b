/*
 * Response body listing favourited shops with address, image, rank, order count and coordinates.
 */
package com.selrovex.xiche.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * @Description: 收藏的门店
 * @ClassName: LikeListJson
 */
public class LikeListJson extends BaseJson {

    private List<ProductsBean> products;

    public List<ProductsBean> getProducts() {
        return products;
    }

    public static class ProductsBean implements Serializable {
        private int shop_id;
        private String shop_name;
        private String img;
        private String address;
        /**
         * rank is a string; parse it before using it as a number.
         */
        private String rank;
        private int number; // 下单数
        /**
         * Both coordinates stay 0.0 when the keys are absent.
         */
        private double latitude;
        private double longitude;

        public String getAddress() {
            return address;
        }

        public String getImg() {
            return img;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public int getNumber() {
            return number;
        }

        public String getRank() {
            return rank;
        }

        public int getShop_id() {
            return shop_id;
        }

        public String getShop_name() {
            return shop_name;
        }
    }
}
