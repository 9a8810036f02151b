package com.selrovex.xiche.mvp.model.api.service;

import com.selrovex.xiche.mvp.model.entity.BannerJson;
import com.selrovex.xiche.mvp.model.entity.BaseJson;
import com.selrovex.xiche.mvp.model.entity.CategoryJson;
import com.selrovex.xiche.mvp.model.entity.CommentJson;
import com.selrovex.xiche.mvp.model.entity.CouponCenterJson;
import com.selrovex.xiche.mvp.model.entity.CreateOrderJson;
import com.selrovex.xiche.mvp.model.entity.LiBaoCodeJson;
import com.selrovex.xiche.mvp.model.entity.LikeListJson;
import com.selrovex.xiche.mvp.model.entity.OrderGetJson;
import com.selrovex.xiche.mvp.model.entity.OrderListJson;
import com.selrovex.xiche.mvp.model.entity.PaymentJson;
import com.selrovex.xiche.mvp.model.entity.ProductJson;
import com.selrovex.xiche.mvp.model.entity.ShopInfoJson;
import com.selrovex.xiche.mvp.model.entity.ShopListJson;
import com.selrovex.xiche.mvp.model.entity.UseCouponJson;
import com.selrovex.xiche.mvp.model.entity.UserCouponJson;
import com.selrovex.xiche.mvp.model.entity.UserInfoJson;
import com.selrovex.xiche.mvp.model.entity.UserLiBaoJson;
import com.selrovex.xiche.mvp.model.entity.UserLoginJson;
import com.selrovex.xiche.mvp.model.entity.VIPJson;
import com.selrovex.xiche.mvp.model.entity.VIPPaymentJson;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

public interface CommService {

    /**
     * 手机是否可用
     * ecapi.auth.mobile.verify
     *
     * @return
     */
    @FormUrlEncoded
    @POST("ecapi.auth.mobile.verify")
    Observable<BaseJson> checkMobileVerify(@Field("mobile") String mobile);

    /**
     * 获取手机验证码
     * ecapi.auth.mobile.send
     *
     * @return
     */
    @FormUrlEncoded
    @POST("ecapi.auth.mobile.send")
    Observable<BaseJson> sendVerifyCode(@Field("mobile") String mobile);

    /**
     * 短信验证码登录 ecapi.auth.mobile.signin
     *
     * @return
     */
    @FormUrlEncoded
    @POST("ecapi.auth.mobile.signin")
    Observable<UserLoginJson> signinDX(@Field("mobile") String mobile, @Field("code") String code, @Field("device") String device);

    /**
     * 手机注册 ecapi.auth.mobile.signup
     *
     * @return
     */
    @FormUrlEncoded
    @POST("ecapi.auth.mobile.signup")
    Observable<BaseJson> signup(@Field("mobile") String mobile, @Field("password") String password, @Field("code") String code, @Field("device") String device);

    /**
     * 密码重置
     * ecapi.auth.mobile.reset
     *
     * @param mobile
     * @param code
     * @param password
     * @return
     */
    @FormUrlEncoded
    @POST("ecapi.auth.mobile.reset")
    Observable<BaseJson> resetPWD(@Field("mobile") String mobile, @Field("code") String code, @Field("password") String password);

    /**
     * 密码登录 ecapi.auth.signin
     *
     * @param username
     * @param password
     * @return
     */
    @FormUrlEncoded
    @POST("ecapi.auth.signin")
    Observable<UserLoginJson> signin(@Field("username") String username, @Field("password") String password, @Field("device") String device);

    /**
     * 获取广告
     * ecapi.phone.banner.list
     *
     * @return
     */
    @POST("ecapi.phone.banner.list")
    Observable<BannerJson> getBannerList();

    /**
     * 优选分类
     * ecapi.category.list
     *
     * @return
     */
    @FormUrlEncoded
    @POST("ecapi.category.list")
    Observable<CategoryJson> getCategory(@Field("page") int page, @Field("per_page") int per_page);

    /**
     * ecapi.shop.list 商铺列表
     *
     * @param page
     * @param per_page
     * @param longitude
     * @param latitude
     * @param is_sort
     * @param distance
     * @param c_id
     * @return
     */
    @FormUrlEncoded
    @POST("ecapi.shop.list")
    Observable<ShopListJson> getShopList(@Field("page") int page, @Field("per_page") int per_page,
                                         @Field("longitude") String longitude, @Field("latitude") String latitude,
                                         @Field("is_sort") String is_sort, @Field("sort") String distance,
                                         @Field("c_id") String c_id);


    /**
     * ecapi.shop.list 商铺列表 + 商铺名字筛选
     *
     * @param page
     * @param per_page
     * @param longitude
     * @param latitude
     * @param is_sort
     * @param distance
     * @param shop_id
     * @param keyword
     * @param c_id
     * @return
     */
    @FormUrlEncoded
    @POST("ecapi.shop.list")
    Observable<ShopListJson> getShopList(@Field("page") int page, @Field("per_page") int per_page,
                                         @Field("longitude") String longitude, @Field("latitude") String latitude,
                                         @Field("is_sort") String is_sort, @Field("sort") String distance,
                                         @Field("shop") String shop_id, @Field("keyword") String keyword,
                                         @Field("c_id") String c_id);


    /**
     * 获取收藏列表
     * ecapi.shop.liked.list
     *
     * @param page
     * @param per_page
     * @return
     */
    @FormUrlEncoded
    @POST("ecapi.shop.liked.list")
    Observable<LikeListJson> getLikeList(@Field("page") int page, @Field("per_page") int per_page);

    /**
     * 用户获取自己的所有信息  ecapi.user.profile.get
     *
     * @return
     */
    @POST("ecapi.user.profile.get")
    Observable<UserInfoJson> getUserInfo();

    /**
     * ecapi.shop.like 收藏店铺
     *
     * @param shop_id
     * @return
     */
    @FormUrlEncoded
    @POST("ecapi.shop.like")
    Observable<BaseJson> shopLike(@Field("shop") String shop_id);

    /**
     * ecapi.shop.unlike 取消收藏店铺
     *
     * @param shop_id
     * @return
     */
    @FormUrlEncoded
    @POST("ecapi.shop.unlike")
    Observable<BaseJson> shopUnLike(@Field("shop") String shop_id);

    /**
     * 商品列表搜索   ecapi.product.list
     *
     * @param page
     * @param per_page
     * @param brand
     * @param category
     * @param filter_attr
     * @param shop
     * @param keyword
     * @param sort_key
     * @param sort_value
     * @return
     */
    @FormUrlEncoded
    @POST("ecapi.product.list")
    Observable<ProductJson> getProducts(@Field("page") int page, @Field("per_page") int per_page,
                                        @Field("brand") String brand, @Field("category") String category,
                                        @Field("filter_attr") String filter_attr, @Field("shop") String shop,
                                        @Field("keyword") String keyword, @Field("sort_key") String sort_key,
                                        @Field("sort_value") String sort_value);


    /**
     * ecapi.shop.list 获取店铺详情
     *
     * @param page
     * @param per_page
     * @param shop
     * @return
     */
    @FormUrlEncoded
    @POST("ecapi.shop.list")
    Observable<ShopInfoJson> getShopInfo(@Field("page") int page, @Field("per_page") int per_page,
                                         @Field("shop") String shop);

    /**
     * ecapi.review.product.list 获取评论
     *
     * @param page
     * @param per_page
     * @param product  商品ID
     * @param shop     店铺ID
     * @param grade    评论等级
     * @return
     */
    @FormUrlEncoded
    @POST("ecapi.review.product.list")
    Observable<CommentJson> getCommentList(@Field("page") int page, @Field("per_page") int per_page,
                                           @Field("product") String product, @Field("shop") String shop,
                                           @Field("grade") String grade);


    /**
     * ecapi.user.avatar.upload 更换头像(img文件流)
     *
     * @return
     */
    @Multipart
    @POST("ecapi.user.avatar.upload")
    Observable<BaseJson> updateAvatar_img(@Part MultipartBody.Part data);

    /**
     * 更换资料  ecapi.user.profile.update
     *
     * @param nickname
     * @param sex
     * @return
     */
    @FormUrlEncoded
    @POST("ecapi.user.profile.update")
    Observable<BaseJson> updatUserInfo(@Field("nickname") String nickname, @Field("sex") String sex);

    /**
     * 意见反馈  ecapi.feedback.post
     *
     * @return
     */
    @FormUrlEncoded
    @POST("ecapi.feedback.post")
    Observable<BaseJson> fanKui(@Field("title") String title, @Field("content") String content);


    /**
     * 根据id获取订单信息
     *
     * @param order_id
     * @return
     */
    @FormUrlEncoded
    @POST("ecapi.order.get")
    Observable<OrderGetJson> getOrder(@Field("order") String order_id);

    /**
     * 订单核实
     *
     * @param url
     * @param jsonOrderJson
     * @return
     */
    @POST("index.php")
    Observable<BaseJson> checkOrder(@Query("url") String url, @Body BaseJson jsonOrderJson);

    /**
     * Unlike the ecapi paths, this posts to index.php, and the url query parameter selects the
     * handler. The token travels as a form field, and msg_id is sent under the key id.
     */
    @FormUrlEncoded
    @POST("index.php")
    Observable<BaseJson> readMessage(@Query("url") String url, @Field("token") String token, @Field("id") String msg_id);

    /**
     * 获取订单列表
     *
     * @param page
     * @param per_page
     * @param status
     * @return
     */
    @FormUrlEncoded
    @POST("ecapi.order.list")
    Observable<OrderListJson> getOrderList(@Field("page") int page, @Field("per_page") int per_page,
                                           @Field("status") String status);

    /**
     * 获取所有订单列表
     *
     * @param page
     * @param per_page
     * @return
     */
    @FormUrlEncoded
    @POST("ecapi.order.list")
    Observable<OrderListJson> getOrderList(@Field("page") int page, @Field("per_page") int per_page);

    /**
     * 获取优惠券列表
     *
     * @return
     */
    @POST("ecapi.bonus.list")
    Observable<UserCouponJson> bonus();

    /**
     * 扫描二维码  判断二维码
     *
     * @param code_url
     * @return
     */
    @FormUrlEncoded
    @POST("ecapi.scan.status")
    Observable<BaseJson> giftCodeScan(@Field("userid") String code_url);

    /**
     * 获取我的礼包列表
     *
     * @return
     */
    @POST("ecapi.gift.index")
    Observable<UserLiBaoJson> userGifts();

    /**
     * 消费者使用礼包
     *
     * @return
     */
    @FormUrlEncoded
    @POST("ecapi.gift.erweima")
    Observable<LiBaoCodeJson> useGiftCode(@Field("giftid") String giftid);

    /**
     * 获取优惠券中心的列表
     *
     * @return
     */
    @POST("ecapi.bonus.index")
    Observable<CouponCenterJson> getCouponCenterList();

    /**
     * 获取店铺优惠券中心列表
     *
     * @param shop_id
     * @return
     */
    @FormUrlEncoded
    @POST("ecapi.bonus.index")
    Observable<CouponCenterJson> getCouponCenterList(@Field("shop_id") String shop_id);

    /**
     * 获取订单的支付信息
     *
     * @param order
     * @param code
     * @return
     */
    @FormUrlEncoded
    @POST("ecapi.payment.pay")
    Observable<PaymentJson> preparedPay(@Field("order") String order, @Field("code") String code);

    /**
     * 使用优惠卷
     *
     * @param order_id
     * @param bonus_id
     * @return
     */
    @FormUrlEncoded
    @POST("ecapi.order.bonus ")
    Observable<UseCouponJson> usesCoupon(@Field("order_id") String order_id, @Field("bonus_id") String bonus_id);

    /**
     * 领取优惠券
     *
     * @param type_id
     * @return
     */
    @FormUrlEncoded
    @POST("ecapi.bonus.add")
    Observable<BaseJson> addCoupon(@Field("type_id") String type_id);

    /**
     * 创建订单
     *
     * @param order
     * @return
     */
    @FormUrlEncoded
    @POST("ecapi.order.create")
    Observable<CreateOrderJson> createOrder(@Field("goods_id") String order);


    /**
     * 发表评论  ecapi.order.review
     *
     * @return
     */
    @Multipart
    @POST("ecapi.order.review")
    Observable<BaseJson> orderComment(@PartMap Map<String, RequestBody> param,
                                      @Part List<MultipartBody.Part> files);


    /**
     * 获取vip列表
     *
     * @return
     */
    @GET("vip.list")
    Observable<VIPJson> vipList();


    /**
     * 获取vip订单的支付信息
     *
     * @param vip_id
     * @param code
     * @return
     */
    @FormUrlEncoded
    @POST("ecapi.payment.pay.vip")
    Observable<VIPPaymentJson> preparedVIPPay(@Field("grade") String vip_id, @Field("code") String code);


}
