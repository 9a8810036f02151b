/*
 * Drives the home tab: fetches banners and service categories and pages through a shop list that
 * it accumulates itself. Banner and category results go straight to the view, while shop pages are
 * appended to mShopList and shown through a ShopAdapter created on the first successful page and
 * then reused. Paging state in pageIndex, pageSize and hasMore is read and changed only by
 * getShopList, and a pull-to-refresh restarts from page 1 and replaces the list. Failures reach
 * the view as a "code,desc" message.
 */
package com.selrovex.xiche.mvp.presenter;

import android.app.Application;

import com.selrovex.xiche.app.App;
import com.selrovex.xiche.framework.integration.AppManager;
import com.selrovex.xiche.framework.mvp.BasePresenter;
import com.selrovex.xiche.mvp.contract.TabMainContract;
import com.selrovex.xiche.mvp.model.entity.BannerJson;
import com.selrovex.xiche.mvp.model.entity.CategoryJson;
import com.selrovex.xiche.mvp.model.entity.ShopListJson;
import com.selrovex.xiche.mvp.ui.adapter.ShopAdapter;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class TabMainPresenter extends BasePresenter<TabMainContract.Model, TabMainContract.View> {

	private int preEndIndex;//上一页最后一条数据索引
	/**
	 * Shops are requested 10 per page.
	 */
	private int pageSize = 10;//每页数据量
	private int pageIndex = 1;//页索引
	private int hasMore = 1;
	/**
	 * Compared with the sortType argument of getShopList: "1" selects the request that carries the
	 * caller's coordinates, and any other value uses the form without location.
	 */
	public String shopSortType_distance = "1";//门店排序方式，1距离2评价
	public String shopSortType_comment = "2";//门店排序方式，1距离2评价

	private ShopAdapter mShopAdapter;
	/**
	 * Holds every shop loaded since the last refresh; the adapter is given this same list object.
	 */
	private List<ShopListJson.ResultBean> mShopList = new ArrayList<>();

	public TabMainPresenter(TabMainContract.Model model, TabMainContract.View rootView, RxErrorHandler handler,
	                        AppManager appManager, Application application) {
		super(model, rootView, handler, appManager, application);
	}

	public void getBanner() {
		processFunOnMain(new Consumer<Integer>() {
			@Override
			public void accept(@NonNull Integer integer) throws Exception {
				Observable<BannerJson> observable = mModel.getBanner();
				Consumer<Object> consumer = new Consumer<Object>() {
					@Override
					public void accept(@NonNull Object o) throws Exception {
						BannerJson baseJson = (BannerJson) o;
						if (baseJson.isRequestSuccess()) {
							mRootView.setBannerData(baseJson.getBanners());
						} else {
							int error_code = baseJson.getError_code();
							String error_desc = baseJson.getError_desc();
							mRootView.showMessage(error_code + "," + error_desc);
						}
					}
				};
				processNetFunOnMain(observable, consumer);
			}
		});
	}

	/**
	 * 获取服务类型列表
	 */
	public void getCategory(boolean showLoding, boolean pullToRefresh) {
		processFunOnMain(new Consumer<Integer>() {
			@Override
			public void accept(@NonNull Integer integer) throws Exception {
				// These locals shadow the paging fields, so categories always come as page 1 of up
				// to 50 and shop paging is left unchanged.
				int pageIndex = 1;
				int pageSize = 50;
				Observable<CategoryJson> observable = mModel.getCategory(pageIndex, pageSize);
				Consumer<Object> consumer = new Consumer<Object>() {
					@Override
					public void accept(@NonNull Object o) throws Exception {
						CategoryJson baseJson = (CategoryJson) o;
						if (baseJson.isRequestSuccess()) {
							List<CategoryJson.CategoriesBean> tempCategories = baseJson.getCategories();
							Logger.w("首页分类:" + tempCategories);
							mRootView.setCategoryList(tempCategories);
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
	 * @param sortType 1距离2评价
	 */
	public void getShopList(boolean showLoding, boolean pullToRefresh, String lat, String lng, String
			sortType, String c_id) {
		// As in the other paged lists, load-more sends nothing once the server has reported no
		// further pages; a pull-to-refresh always proceeds.
		if (hasMore == 0 && !pullToRefresh) {
			mRootView.hideLoadmore();
		} else {
			processFunOnMain(new Consumer<Integer>() {
				@Override
				public void accept(@NonNull Integer integer) throws Exception {
					if (pullToRefresh) {
						pageIndex = 1;
					}
					Observable<ShopListJson> observable;
					String sort = "desc";
					// sortType must be non-null, since equals is called on it.
					if (sortType.equals(shopSortType_distance)) {
						// Distance sorting passes longitude before latitude, plus the category ID;
						// the sort direction is always "desc".
						observable = mModel.getShopList(pageIndex, pageSize, lng, lat, sortType, sort, c_id);
					} else {
						// Any other sort type sends empty strings in place of the location and the
						// extra filters.
						observable = mModel.getShopList(pageIndex, pageSize, "", "", sortType, sort, "", "", c_id);
					}
					Consumer<Object> consumer = new Consumer<Object>() {
						@Override
						public void accept(@NonNull Object o) throws Exception {
							ShopListJson baseJson = (ShopListJson) o;
							if (baseJson.isRequestSuccess()) {
								// A response without paged info is treated as the last page.
								if (baseJson.getPaged() != null) {
									hasMore = baseJson.getPaged().getMore();
								} else {
									hasMore = 0;
								}
								pageIndex += 1;
								List<ShopListJson.ResultBean> tempShopList = baseJson.getResult();
								Logger.w("店铺列表:" + tempShopList.size() + " _ 是否有下一页：" + hasMore + "  __ 下一页：" + pageIndex);

								if (pullToRefresh) {
									mShopList.clear();
								}
								// preEndIndex is where the new page starts: after a refresh of 10
								// shops and one load-more of 10 it is 10, the list holds 20 and
								// pageIndex is 3.
								preEndIndex = mShopList.size();
								mShopList.addAll(tempShopList);

								// The adapter is built and handed to the view only once; later
								// pages reuse it through setInfos and a full notifyDataSetChanged.
								if (mShopAdapter == null) {
									mShopAdapter = new ShopAdapter((App) mApplication, mShopList);
									mRootView.setShopAdapter(mShopAdapter);
								}
								mShopAdapter.setInfos(mShopList);
								if (pullToRefresh) {
									mShopAdapter.notifyDataSetChanged();
								} else {
									mShopAdapter.notifyDataSetChanged();
								}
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
