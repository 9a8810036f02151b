/*
 * Response body holding the home-page carousel entries, each an image address and a coupon-link
 * flag.
 */
package com.selrovex.xiche.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * @Description: 首页轮播图
 * @ClassName: BannerJson
 */
public class BannerJson extends BaseJson {

    private List<BannersBean> banners;

    public List<BannersBean> getBanners() {
        return banners;
    }

    public static class BannersBean implements Serializable {
        private String url; // 图片地址
        /**
         * A string, so compare with "1" using equals, not as a number.
         */
        private String bonus_link; // "1": 打开领券中心

        public String getBonus_link() {
            return bonus_link;
        }

        public String getUrl() {
            return url;
        }
    }
}
