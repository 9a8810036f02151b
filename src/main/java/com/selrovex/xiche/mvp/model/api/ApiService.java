/*
 * Declares the HTTP endpoints the model classes call, as a Retrofit interface that each model
 * obtains through obtainRetrofitService. Each method names a relative path, such as
 * ecapi.order.create, and returns an RxJava Observable of the entity the reply is parsed into, so
 * no request goes out until that Observable is subscribed. Every method uses POST except
 * getVipList, which uses GET. Form-encoded methods send their arguments as @Field pairs, while
 * uploadAvatar and submitOrderReview send multipart bodies. Several paths are shared by two or
 * three methods, which differ only in the fields they send or in the reply type.
 */
package com.selrovex.xiche.mvp.model.api;

import com.selrovex.xiche.mvp.model.entity.AdvLauncherJson;
import com.selrovex.xiche.mvp.model.entity.AdvertMsgJson;
import com.selrovex.xiche.mvp.model.entity.BannerJson;
import com.selrovex.xiche.mvp.model.entity.BaseJson;
import com.selrovex.xiche.mvp.model.entity.CategoryJson;
import com.selrovex.xiche.mvp.model.entity.CommentJson;
import com.selrovex.xiche.mvp.model.entity.CouponCenterJson;
import com.selrovex.xiche.mvp.model.entity.CreateOrderJson;
import com.selrovex.xiche.mvp.model.entity.LikeListJson;
import com.selrovex.xiche.mvp.model.entity.MsgActJson;
import com.selrovex.xiche.mvp.model.entity.MsgCenterJson;
import com.selrovex.xiche.mvp.model.entity.MsgSysJson;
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

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

public interface ApiService {
  //广告首页
  @POST("ecapi.recommend.list")
  Observable<AdvLauncherJson> getAdvLauncher();

  /**
   * This method, getAdvLauncher, getUserProfile, getGiftIndex, getCouponCenter, getUserCoupons and
   * getMessageCenter take no arguments and have no form or multipart annotation, so each sends a
   * POST with an empty body. getCouponCenter and getUserCoupons share their paths with
   * getShopCoupons and getShopUserCoupons, which add one shop_id field, so switching between them
   * changes only whether that field is present. The reply type comes from the Observable's type
   * argument alone, which is why getSysMessages and getActMessages, otherwise identical, parse the
   * same path into different entities.
   */
  @POST("ecapi.phone.banner.list")
  Observable<BannerJson> getBanners();

  //发送验证码
  @FormUrlEncoded
  @POST("ecapi.auth.mobile.send")
  Observable<BaseJson> sendSmsCode(@Field("mobile") String mobile);

  //验证码校验
  @FormUrlEncoded
  @POST("ecapi.auth.mobile.verify")
  Observable<BaseJson> verifySmsCode(@Field("mobile") String mobile);

  //验证码登录
  @FormUrlEncoded
  @POST("ecapi.auth.mobile.signin")
  Observable<UserLoginJson> signInByMobile(@Field("mobile") String mobile,
      @Field("code") String code, @Field("device") String device);

  //密码登录
  @FormUrlEncoded
  @POST("ecapi.auth.signin")
  Observable<UserLoginJson> signInByPassword(@Field("username") String username,
      @Field("password") String password, @Field("device") String device);

  //新用户注册(用户账号注册。)
  @FormUrlEncoded
  @POST("ecapi.auth.mobile.signup")
  Observable<BaseJson> signUp(@Field("mobile") String mobile, @Field("password") String password,
      @Field("code") String code, @Field("device") String device);

  //忘记密码
  @FormUrlEncoded
  @POST("ecapi.auth.mobile.reset")
  Observable<BaseJson> resetPassword(@Field("mobile") String mobile, @Field("code") String code,
      @Field("password") String password);

  //扫码状态查询
  @FormUrlEncoded
  @POST("ecapi.scan.status")
  Observable<BaseJson> getScanStatus(@Field("userid") String userid);

  //修改用户数据
  @FormUrlEncoded
  @POST("ecapi.user.profile.update")
  Observable<BaseJson> updateProfile(@Field("nickname") String nickname, @Field("sex") String sex);

  //个人中心
  @POST("ecapi.user.profile.get")
  Observable<UserInfoJson> getUserProfile();

  //上传头像
  @Multipart
  @POST("ecapi.user.avatar.upload")
  Observable<BaseJson> uploadAvatar(@Part MultipartBody.Part file);

  //VIP列表
  @GET("vip.list")
  Observable<VIPJson> getVipList();

  //领取VIP
  @FormUrlEncoded
  @POST("vip.receive")
  Observable<AdvertMsgJson> receiveVip(@Field("user_id") String uid);

  //VIP付款
  @FormUrlEncoded @POST("ecapi.payment.pay.vip")
  Observable<VIPPaymentJson> payVip(@Field("grade") String grade,
      @Field("code") String code);

  //用户礼包
  @POST("ecapi.gift.index")
  Observable<UserLiBaoJson> getGiftIndex();

  //优惠券中心索取数据
  @POST("ecapi.bonus.index")
  Observable<CouponCenterJson> getCouponCenter();

  // 优惠券中心领取
  @FormUrlEncoded
  @POST("ecapi.bonus.add")
  Observable<BaseJson> addBonus(@Field("type_id") String type_id);

  //请求商家优惠券中心
  @FormUrlEncoded
  @POST("ecapi.bonus.index")
  Observable<CouponCenterJson> getShopCoupons(@Field("shop_id") String shopId);

  //用户优惠券
  @POST("ecapi.bonus.list")
  Observable<UserCouponJson> getUserCoupons();
  //商家用户优惠券
  @FormUrlEncoded
  @POST("ecapi.bonus.list")
  Observable<UserCouponJson> getShopUserCoupons(@Field("shop_id") String shopId);

  // 创建订单
  @FormUrlEncoded
  @POST("ecapi.order.create")
  Observable<CreateOrderJson> createOrder(@Field("goods_id") String goods_id,
      @Field("company_pay") String company_pay);
  /**
   * Posts to the same ecapi.order.create path as createOrder but sends goods_id alone, while
   * createOrder adds company_pay. payOrderByCode relates to payOrder the same way by dropping
   * company_pay. For example, createOrderByGoods("12") sends the body goods_id=12, and
   * createOrder("12", "1") sends goods_id=12&company_pay=1. Passing null as company_pay to
   * createOrder also drops that field, so the two then send the same body. The three
   * ecapi.shop.list methods follow the same pattern with different field sets: getShopInfo parses
   * into ShopInfoJson, and getShops and searchShops parse into ShopListJson.
   */
  @FormUrlEncoded
  @POST("ecapi.order.create")
  Observable<CreateOrderJson> createOrderByGoods(@Field("goods_id") String goods_id);

  //获取订单
  @FormUrlEncoded
  @POST("ecapi.order.get")
  Observable<OrderGetJson> getOrder(@Field("order") String order);

  // 处理付款
  @FormUrlEncoded
  @POST("ecapi.payment.pay")
  Observable<PaymentJson> payOrder(@Field("order") String order, @Field("code") String code,
      @Field("company_pay") String company_pay);
  // 处理付款
  @FormUrlEncoded
  @POST("ecapi.payment.pay")
  Observable<PaymentJson> payOrderByCode(@Field("order") String order, @Field("code") String code);

  //使用优惠券
  @FormUrlEncoded
  @POST("ecapi.order.bonus ")
  Observable<UseCouponJson> useCoupon(@Field("order_id") String order_id,
      @Field("bonus_id") String bonus_id);

  //删除订单
  @FormUrlEncoded @POST("ecapi.order.delete")
  Observable<BaseJson> deleteOrder(@Field("order") String order);

  //筛选订单参数
  @FormUrlEncoded @POST("ecapi.order.list")
  Observable<OrderListJson> getOrders(@Field("page") int page, @Field("per_page") int per_page,
      @Field("status") String status);

  //获取商店信息
  @FormUrlEncoded
  @POST("ecapi.shop.list")
  Observable<ShopInfoJson> getShopInfo(@Field("page") int page, @Field("per_page") int per_page,
      @Field("shop") String shop);

  // 获取分类
  @FormUrlEncoded
  @POST("ecapi.category.list")
  Observable<CategoryJson> getCategories(@Field("page") int page, @Field("per_page") int per_page);

  // 获取商品列表
  @FormUrlEncoded
  @POST("ecapi.product.list")
  Observable<ProductJson> getProducts(@Field("page") int page, @Field("per_page") int per_page,
      @Field("brand") String brand, @Field("category") String category,
      @Field("filter_attr") String filter_attr, @Field("shop") String shop,
      @Field("keyword") String keyword, @Field("sort_key") String sort_key,
      @Field("sort_value") String sort_value);

  // 获取商店列表
  @FormUrlEncoded
  @POST("ecapi.shop.list")
  Observable<ShopListJson> getShops(@Field("page") int page, @Field("per_page") int per_page,
      @Field("longitude") String longitude, @Field("latitude") String latitude,
      @Field("is_sort") String is_sort, @Field("sort") String sort, @Field("c_id") String c_id);

  //搜索商店
  @FormUrlEncoded
  @POST("ecapi.shop.list")
  Observable<ShopListJson> searchShops(@Field("page") int page, @Field("per_page") int per_page,
      @Field("longitude") String longitude, @Field("latitude") String latitude,
      @Field("is_sort") String is_sort, @Field("sort") String sort, @Field("shop") String shop,
      @Field("keyword") String keyword, @Field("c_id") String c_id);

  // like商店
  @FormUrlEncoded
  @POST("ecapi.shop.like")
  Observable<BaseJson> likeShop(@Field("shop") String shop);

  // unlike商店
  @FormUrlEncoded
  @POST("ecapi.shop.unlike")
  Observable<BaseJson> unlikeShop(@Field("shop") String shop);

  // 获取商品评论
  @FormUrlEncoded
  @POST("ecapi.review.product.list")
  Observable<CommentJson> getProductComments(@Field("page") int page,
      @Field("per_page") int per_page, @Field("product") String product,
      @Field("shop") String shop, @Field("grade") String grade);

  // 获取收藏商店列表
  @FormUrlEncoded
  @POST("ecapi.shop.liked.list")
  Observable<LikeListJson> getLikedShops(@Field("page") int page,
      @Field("per_page") int per_page);

  //消息中心
  @POST("ecapi.message.index")
  Observable<MsgCenterJson> getMessageCenter();

  //请求系统消息
  @FormUrlEncoded
  @POST("ecapi.message.list")
  Observable<MsgSysJson> getSysMessages(@Field("type") String type);

  //请求活动消息
  @FormUrlEncoded
  @POST("ecapi.message.list")
  Observable<MsgActJson> getActMessages(@Field("type") String type);

  //提交反馈
  @FormUrlEncoded
  @POST("ecapi.feedback.post")
  Observable<BaseJson> sendFeedback(@Field("title") String title, @Field("content") String content);

  //提交订单评价
  @Multipart
  @POST("ecapi.order.review")
  Observable<BaseJson> submitOrderReview(@PartMap() Map<String, RequestBody> params,
      @Part List<MultipartBody.Part> files);
}
