/*
 * Loads a shop's details, its paged product list, its first page of comments and the current
 * user's info, and sends like or unlike requests for the shop. Every method wraps its work in
 * processFunOnMain, builds an Observable from the model and a Consumer that checks
 * isRequestSuccess, and hands either the parsed result or a "code,desc" message to the view. Where
 * a showLoding flag is taken, true picks the loading-dialog helper and false the refresh helper.
 * Product paging keeps its position in pageIndex and hasMore, and getShopList also changes that
 * state by resetting pageIndex to 1.
 */
package com.selrovex.xiche.mvp.presenter;

import android.app.Application;
import android.text.TextUtils;

import com.selrovex.xiche.R;
import com.selrovex.xiche.app.App;
import com.selrovex.xiche.framework.integration.AppManager;
import com.selrovex.xiche.framework.mvp.BasePresenter;
import com.selrovex.xiche.mvp.contract.ShopContract;
import com.selrovex.xiche.mvp.model.entity.BaseJson;
import com.selrovex.xiche.mvp.model.entity.CommentJson;
import com.selrovex.xiche.mvp.model.entity.ProductJson;
import com.selrovex.xiche.mvp.model.entity.ShopInfoJson;
import com.selrovex.xiche.mvp.model.entity.UserInfoJson;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class ShopPresenter extends BasePresenter<ShopContract.Model, ShopContract.View> {

	private int preEndIndex;//上一页最后一条数据索引
	/**
	 * Products are fetched 50 per page; only getProducts reads this.
	 */
	private int pageSize = 50;//每页数据量
	/**
	 * Next product page to request, starting at 1; set back to 1 by getShopList and by a
	 * pull-to-refresh, and raised by one after each successful product response.
	 */
	private int pageIndex = 1;//页索引
	/**
	 * Copied from the server's paged "more" value after each successful product response; it
	 * starts at 1 so the first load-more call may run, and a value of 0 blocks further non-refresh
	 * loads.
	 */
	private int hasMore = 1;

	public ShopPresenter(ShopContract.Model model, ShopContract.View rootView, RxErrorHandler handler, AppManager
			appManager, Application application) {
		super(model, rootView, handler, appManager, application);
	}

	/**
	 * 获取商铺基本信息
	 */
	public void getShopList(boolean showLoding, String shop_id) {
		processFunOnMain(new Consumer<Integer>() {
			@Override
			public void accept(@NonNull Integer integer) throws Exception {
				// Resetting here makes the next getProducts call ask for page 1 again even without
				// a pull-to-refresh, while hasMore keeps its last value.
				pageIndex = 1;
				Observable<ShopInfoJson> observable = mModel.getShopInfo(shop_id);
				Consumer<Object> consumer = new Consumer<Object>() {
					@Override
					public void accept(@NonNull Object o) throws Exception {
						ShopInfoJson baseJson = (ShopInfoJson) o;
						if (baseJson.isRequestSuccess()) {
							if (baseJson != null) {
								mRootView.setShopInfo(baseJson);
							}
						} else {
							int error_code = baseJson.getError_code();
							String error_desc = baseJson.getError_desc();
							// The failure message joins the server's code and text with a comma,
							// so code 5 with text "bad" is shown as "5,bad".
							mRootView.showMessage(error_code + "," + error_desc);
						}
					}
				};
				if (showLoding) {
					processNetFunWithLodingOnMain(observable, consumer);
				} else {
					processNetFunWithRefreshOnMain(observable, consumer);
				}
			}
		});
	}

	/**
	 * 获取商品信息
	 */
	public void getProducts(boolean showLoding, boolean pullToRefresh, String shopID) {
		// With no further pages and a plain load-more, no request is sent and only the load-more
		// indicator is hidden; a pull-to-refresh always gets past this check.
		if (hasMore == 0 && !pullToRefresh) {
			mRootView.hideLoadmore();
		} else {
			// TextUtils.isEmpty is true for both null and "", so either shows the emptyShopID
			// string and skips the request.
			if (TextUtils.isEmpty(shopID)) {
				mRootView.showMessage(mApplication.getString(R.string.emptyShopID));
			} else {
				processFunOnMain(new Consumer<Integer>() {
					@Override
					public void accept(@NonNull Integer integer) throws Exception {
						if (pullToRefresh) {
							pageIndex = 1;
						}
						// Only page, size and shop ID are filled in; the other filters are sent as
						// empty strings.
						Observable<ProductJson> observable = mModel.getProducts(pageIndex, pageSize, "",
								"", "", shopID, "", "", "");
						Consumer<Object> consumer = new Consumer<Object>() {
							@Override
							public void accept(@NonNull Object o) throws Exception {
								ProductJson baseJson = (ProductJson) o;
								if (baseJson.isRequestSuccess()) {
									// Example: the first call asks for page 1; a success with more
									// = 1 leaves hasMore at 1 and moves pageIndex to 2, while more
									// = 0 makes the next non-refresh call stop at the guard above.
									// A failed response changes neither field, so a retry asks for
									// the same page again.
									hasMore = baseJson.getPaged().getMore();
									pageIndex += 1;

									List<ProductJson.ProductsBean> products = baseJson.getProducts();
									Logger.w("店铺服务:" + products.size() + " _ 是否有下一页：" + hasMore + "  __ 下一页：" + pageIndex);
									// Only this response's products are passed on; this presenter
									// keeps no list of earlier pages.
									mRootView.setProducts(products);
								} else {
									int error_code = baseJson.getError_code();
									String error_desc = baseJson.getError_desc();
									mRootView.showMessage(error_code + "," + error_desc);
								}

							}
						};
						if (showLoding) {
							processNetFunWithLodingOnMain(observable, consumer);
						} else {
							processNetFunWithRefreshOnMain(observable, consumer);
						}
					}
				});
			}
		}
	}

	/**
	 * 点赞
	 */
	public void shopLike(String shop_id) {
		if (TextUtils.isEmpty(shop_id)) {
			mRootView.showMessage(mApplication.getString(R.string.emptyShopID));
		} else {
			processFunOnMain(new Consumer<Integer>() {
				@Override
				public void accept(@NonNull Integer integer) throws Exception {
					// If checkLogin returns false, no request is made.
					if (((App) mApplication).checkLogin(mRootView)) {
						Observable<BaseJson> observable = mModel.shopLike(shop_id);
						Consumer<Object> consumer = new Consumer<Object>() {
							@Override
							public void accept(@NonNull Object o) throws Exception {
								BaseJson baseJson = (BaseJson) o;
								if (baseJson.isRequestSuccess()) {
									mRootView.shopLikeSuccess();
								} else {
									int error_code = baseJson.getError_code();
									String error_desc = baseJson.getError_desc();
									mRootView.showMessage(error_code + "," + error_desc);
								}
							}
						};
						// Likes always go through the loading-dialog helper, with no refresh
						// variant.
						processNetFunWithLodingOnMain(observable, consumer);
					}
				}
			});
		}
	}

	/**
	 * 取消点赞
	 */
	public void shopUnLike(String shop_id) {
		if (TextUtils.isEmpty(shop_id)) {
			mRootView.showMessage(mApplication.getString(R.string.emptyShopID));
		} else {
			processFunOnMain(new Consumer<Integer>() {
				@Override
				public void accept(@NonNull Integer integer) throws Exception {
					// Mirrors shopLike: no request unless checkLogin passes, and success only
					// calls shopUnLikeSuccess.
					if (((App) mApplication).checkLogin(mRootView)) {
						Observable<BaseJson> observable = mModel.shopUnLike(shop_id);
						Consumer<Object> consumer = new Consumer<Object>() {
							@Override
							public void accept(@NonNull Object o) throws Exception {
								BaseJson baseJson = (BaseJson) o;
								if (baseJson.isRequestSuccess()) {
									mRootView.shopUnLikeSuccess();
								} else {
									int error_code = baseJson.getError_code();
									String error_desc = baseJson.getError_desc();
									mRootView.showMessage(error_code + "," + error_desc);
								}
							}
						};
						processNetFunWithLodingOnMain(observable, consumer);
					}
				}
			});
		}
	}

	/**
	 * 获取评论信息
	 */
	public void getCommentList(boolean showLoding, String shop_id) {
		processFunOnMain(new Consumer<Integer>() {
			@Override
			public void accept(@NonNull Integer integer) throws Exception {
				// Comments are fixed to page 1 with 10 items and leave pageIndex and hasMore
				// untouched.
				Observable<CommentJson> observable = mModel.getCommentList(1, 10, "", shop_id, "");
				Consumer<Object> consumer = new Consumer<Object>() {
					@Override
					public void accept(@NonNull Object o) throws Exception {
						CommentJson baseJson = (CommentJson) o;
						if (baseJson.isRequestSuccess()) {
							mRootView.setCommentList(baseJson.getReviews());
						} else {
							int error_code = baseJson.getError_code();
							String error_desc = baseJson.getError_desc();
							mRootView.showMessage(error_code + "," + error_desc);
						}
					}
				};
				if (showLoding) {
					processNetFunWithLodingOnMain(observable, consumer);
				} else {
					processNetFunWithRefreshOnMain(observable, consumer);
				}
			}
		});
	}

	/**
	 * 获取用户信息
	 */
	public void getUserInfo() {
		processFunOnMain(new Consumer<Integer>() {
			@Override
			public void accept(@NonNull Integer integer) throws Exception {
				// Fetched only for a logged-in user, and through processNetFunOnMain rather than
				// the loading or refresh helpers.
				if (((App) mApplication).checkLogin(mRootView)) {
					Observable<UserInfoJson> observable = mModel.getUserInfo();
					Consumer<Object> consumer = new Consumer<Object>() {
						@Override
						public void accept(@NonNull Object o) throws Exception {
							UserInfoJson baseJson = (UserInfoJson) o;
							if (baseJson.isRequestSuccess()) {
								mRootView.setUserInfo(baseJson);
							} else {
								int error_code = baseJson.getError_code();
								String error_desc = baseJson.getError_desc();
								mRootView.showMessage(error_code + "," + error_desc);
							}
						}
					};
					processNetFunOnMain(observable, consumer);
				}
			}
		});
	}
}
