/*
 * Pages through the logged-in user's orders for a given order state, collecting them in mOrderList
 * and showing them through an OrderAdapter built on the first successful page. pageIndex and
 * hasMore carry the paging position between calls, and a pull-to-refresh restarts at page 1 and
 * replaces the list. onDestroy drops both the list and the adapter.
 */
package com.selrovex.xiche.mvp.presenter;

import android.app.Application;

import com.selrovex.xiche.app.App;
import com.selrovex.xiche.framework.integration.AppManager;
import com.selrovex.xiche.framework.mvp.BasePresenter;
import com.selrovex.xiche.mvp.contract.TabOrderListContract;
import com.selrovex.xiche.mvp.model.entity.OrderListJson;
import com.selrovex.xiche.mvp.ui.adapter.OrderAdapter;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * 订单列表
 */

public class TabOrderListPresenter extends BasePresenter<TabOrderListContract.Model, TabOrderListContract.View> {

	/**
	 * Created lazily from mOrderList and passed to the view only once.
	 */
	private OrderAdapter mOrderListAdapterV;
	private int preEndIndex;//上一页最后一条数据索引
	private int pageSize = 10;//每页数据量
	private int pageIndex = 1;//页索引
	private int hasMore = 1;
	/**
	 * Orders loaded since the last refresh; the adapter shares this same list.
	 */
	private List<OrderListJson.OrdersBean> mOrderList = new ArrayList<>();

	public TabOrderListPresenter(TabOrderListContract.Model model, TabOrderListContract.View rootView, RxErrorHandler handler,
	                             AppManager appManager, Application application) {
		super(model, rootView, handler, appManager, application);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Clearing before nulling also empties the list the adapter was given.
		mOrderList.clear();
		mOrderListAdapterV = null;
		mOrderList = null;
	}

	/**
	 * 获取订单列表
	 */
	public void getOrderList(boolean showLoding, boolean pullToRefresh, String orderState) {
		// Load-more stops without a request once hasMore is 0; a pull-to-refresh always proceeds.
		if (hasMore == 0 && !pullToRefresh) {
			mRootView.hideLoadmore();
		} else {
			processFunOnMain(new Consumer<Integer>() {
				@Override
				public void accept(@NonNull Integer integer) throws Exception {
					// Nothing happens unless checkLogin passes, not even the page reset.
					if (((App) mApplication).checkLogin(mRootView)) {
						if (pullToRefresh) {
							pageIndex = 1;
						}
						Observable<OrderListJson> observable = mModel.getOrderList(pageIndex, pageSize, orderState);
						Consumer<Object> consumer = new Consumer<Object>() {
							@Override
							public void accept(@NonNull Object o) throws Exception {
								OrderListJson baseJson = (OrderListJson) o;
								Logger.w("订单列表：" + baseJson);
								if (baseJson.isRequestSuccess()) {
									// After a success the next request asks for pageIndex + 1; a
									// failure leaves both the page and hasMore as they were, so a
									// retry asks for the same page.
									hasMore = baseJson.getPaged().getMore();
									pageIndex += 1;
									if (pullToRefresh) {
										mOrderList.clear();
									}
									// preEndIndex is the list size before this page is added, e.g.
									// 10 after one earlier page of 10.
									preEndIndex = mOrderList.size();
									List<OrderListJson.OrdersBean> temprderList = baseJson.getOrders();
									mOrderList.addAll(temprderList);


									if (mOrderListAdapterV == null) {
										mOrderListAdapterV = new OrderAdapter(mOrderList);
										mRootView.setOrderListAdapter(mOrderListAdapterV);
									}
									mOrderListAdapterV.setInfos(mOrderList);
									if (pullToRefresh) {
										mOrderListAdapterV.notifyDataSetChanged();
									} else {
										mOrderListAdapterV.notifyDataSetChanged();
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
				}
			});
		}
	}

}
