/*
 * Holds one shop's detail response under result: name, address, hours, phone, rating, sales,
 * favourite flag, coordinates, photos and the service menu. The menu is two levels deep:
 * result.goods lists categories (GoodsBeanX), and each category's goods lists the items
 * (GoodsBean) with their prices. Each nested bean is Serializable, so a whole shop or a single
 * item can be passed between screens as an extra.
 */
package com.selrovex.xiche.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * @Description: 门店详情
 * @ClassName: ShopInfoJson
 */
public class ShopInfoJson extends BaseJson {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {
        private String username;
        private String address;
        private String shop_time;
        private String office_phone;
        /**
         * Kept as a String, so check for an empty value before parsing it as a number.
         */
        private String rank; // 评分, 可为空串
        /**
         * A String here, whereas ShopListJson.ResultBean holds buy_number as an int.
         */
        private String buy_number;
        private int is_like; // 1: 已收藏
        /**
         * Coordinates are doubles, with latitude and longitude kept in separate fields.
         */
        private double latitude;
        private double longitude;
        private List<String> img_list;
        private List<GoodsBeanX> goods;

        public String getAddress() {
            return address;
        }

        public String getBuy_number() {
            return buy_number;
        }

        public List<GoodsBeanX> getGoods() {
            return goods;
        }

        public List<String> getImg_list() {
            return img_list;
        }

        public int getIs_like() {
            return is_like;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public String getOffice_phone() {
            return office_phone;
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

        public static class GoodsBeanX implements Serializable {
            private String cat; // 服务分类名
            private String thumbs;
            /**
             * Items within this category; reach one as
             * getResult().getGoods().get(i).getGoods().get(j).
             */
            private List<GoodsBean> goods;

            public String getCat() {
                return cat;
            }

            public List<GoodsBean> getGoods() {
                return goods;
            }

            public String getThumbs() {
                return thumbs;
            }

            public static class GoodsBean implements Serializable {
                private int id;
                private String name;
                /**
                 * Both prices are Strings, so price and current_price must be parsed before they
                 * are compared or added.
                 */
                private String price;
                private String current_price; // VIP 价
                private String goods_desc;
                private int category;
                /**
                 * A float, unlike the String prices, so it can be added to a parsed price without
                 * further conversion.
                 */
                private float rise_money; // 企业支付时的补款

                public int getCategory() {
                    return category;
                }

                public String getCurrent_price() {
                    return current_price;
                }

                public String getGoods_desc() {
                    return goods_desc;
                }

                public int getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public String getPrice() {
                    return price;
                }

                public float getRise_money() {
                    return rise_money;
                }
            }
        }
    }
}
