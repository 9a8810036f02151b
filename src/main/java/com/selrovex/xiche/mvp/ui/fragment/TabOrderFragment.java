/*
 * Shows the user's orders in a pull-to-refresh list filtered by one of five status tabs, and
 * routes taps on an order to payment, the payment result screen, review or a delete confirmation.
 * The current filter lives in selectedStatus. Every reload passes it to presenter.loadOrders,
 * whether it comes from a tab tap, a refresh gesture, lazyLoad, the empty view, or a login,
 * WxPayEvent or order-created event. The presenter made in buildPresenter is paired with two
 * contract callbacks: setOrderAdapter installs the list adapter and its click routing, and
 * showUserInfo caches the user whose company id the payment screens need. Payment starts only
 * after that user data has arrived, so onResume and the event handlers request it again.
 */
package com.selrovex.xiche.mvp.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selrovex.xiche.R;
import com.selrovex.xiche.app.App;
import com.selrovex.xiche.app.event.LoginEvent;
import com.selrovex.xiche.app.event.OrderCreatedEvent;
import com.selrovex.xiche.app.event.WxPayEvent;
import com.selrovex.xiche.framework.base.ConfirmDialogBuilder;
import com.selrovex.xiche.framework.base.adapter.DefaultAdapter;
import com.selrovex.xiche.framework.base.fragment.BaseFragment;
import com.selrovex.xiche.mvp.contract.OrderListContract;
import com.selrovex.xiche.mvp.model.entity.OrderListJson;
import com.selrovex.xiche.mvp.model.entity.UserInfoJson;
import com.selrovex.xiche.mvp.model.impl.OrderListModel;
import com.selrovex.xiche.mvp.presenter.OrderPresenter2;
import com.selrovex.xiche.mvp.ui.activity.LoginDXActivity;
import com.selrovex.xiche.mvp.ui.activity.PayActivity;
import com.selrovex.xiche.mvp.ui.activity.PayResultActivity;
import com.selrovex.xiche.mvp.ui.activity.PingJiaActivity;
import com.selrovex.xiche.mvp.ui.adapter.OrderAdapter;
import com.selrovex.xiche.mvp.ui.viewHolder.OrderAdapterHolder;
import com.selrovex.xiche.mvp.ui.widget.EmptyRecyclerView;
import com.selrovex.xiche.mvp.ui.widget.RefreshLoadingView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * Implements the View2 side of the order list contract; presenter, activity, app and
 * rxErrorHandler used below come from BaseFragment.
 */
public class TabOrderFragment extends BaseFragment<OrderPresenter2> implements OrderListContract.View2 {

    @BindView(R.id.toolbarTitle)
    TextView           toolbarTitle;
    @BindView(R.id.ivEmptyImage)
    ImageView          ivEmptyImage;
    @BindView(R.id.tvEmptyTitle)
    TextView           tvEmptyTitle;
    @BindView(R.id.empty_view)
    View               empty_view;
    @BindView(R.id.recyclerView)
    EmptyRecyclerView  recyclerView;
    @BindView(R.id.twinklingRefreshLayout)
    TwinklingRefreshLayout twinklingRefreshLayout;
    /**
     * Holds the last non-null user delivered to showUserInfo and is null until the first delivery;
     * while it is null, every payment path shows a wait message and requests the user instead of
     * opening payment.
     */
    private UserInfoJson userInfo;
    @BindView(R.id.linAll)
    TextView           linAll;
    @BindView(R.id.tvAll)
    TextView           tvAll;
    @BindView(R.id.lineWaitPay)
    TextView           lineWaitPay;
    @BindView(R.id.tvWaitPay)
    TextView           tvWaitPay;
    @BindView(R.id.lineWaitHeXiao)
    TextView           lineWaitHeXiao;
    @BindView(R.id.tvWaitHeXiao)
    TextView           tvWaitHeXiao;
    @BindView(R.id.lineWaitFeedBack)
    TextView           lineWaitFeedBack;
    @BindView(R.id.tvWaitFeedBack)
    TextView           tvWaitFeedBack;
    @BindView(R.id.tvFinsh)
    TextView           tvFinsh;
    @BindView(R.id.lineFinsh)
    TextView           lineFinsh;
    @BindView(R.id.rlAll)
    RelativeLayout     rlAll;
    @BindView(R.id.rlWaitPay)
    RelativeLayout     rlWaitPay;
    @BindView(R.id.rlWaitHeXiao)
    RelativeLayout     rlWaitHeXiao;
    @BindView(R.id.rlWaitFeedBack)
    RelativeLayout     rlWaitFeedBack;
    @BindView(R.id.rlFinsh)
    RelativeLayout     rlFinsh;
    /**
     * 全部
     */
    public final String statusAll          = "-1";
    /**
     * 待付款
     */
    public final String statusWaitPay      = "0";
    /**
     * 待核销
     */
    public final String statusWaitHeXiao   = "1";
    /**
     * 待评价
     */
    public final String statusWaitFeedBack = "3";
    /**
     * 已完成
     */
    public final String statusFinish       = "4";

    /**
     * Status code sent with every loadOrders call. It starts as statusAll and only onViewClicked
     * changes it. The codes "-1", "0", "1", "3" and "4" line up with tab indices 0 to 4 in
     * selectTab.
     */
    private String selectedStatus = statusAll;

    /**
     * 选择tabe
     * @param tabIndex
     */
    private void selectTab(int tabIndex) {
        // For indices 0 to 4 exactly one label ends activated and only its underline view is
        // visible; any other index matches no case and leaves the tab bar as it was.
        switch (tabIndex){
            case 0://全部
                tvAll.setActivated(true);
                linAll.setVisibility(View.VISIBLE);
                tvWaitPay.setActivated(false);
                lineWaitPay.setVisibility(View.GONE);
                tvWaitHeXiao.setActivated(false);
                lineWaitHeXiao.setVisibility(View.GONE);
                tvWaitFeedBack.setActivated(false);
                lineWaitFeedBack.setVisibility(View.GONE);
                tvFinsh.setActivated(false);
                lineFinsh.setVisibility(View.GONE);
                break;
            case 1://待付款
                tvAll.setActivated(false);
                linAll.setVisibility(View.GONE);
                tvWaitPay.setActivated(true);
                lineWaitPay.setVisibility(View.VISIBLE);
                tvWaitHeXiao.setActivated(false);
                lineWaitHeXiao.setVisibility(View.GONE);
                tvWaitFeedBack.setActivated(false);
                lineWaitFeedBack.setVisibility(View.GONE);
                tvFinsh.setActivated(false);
                lineFinsh.setVisibility(View.GONE);
                break;
            case 2://待核销
                tvAll.setActivated(false);
                linAll.setVisibility(View.GONE);
                tvWaitPay.setActivated(false);
                lineWaitPay.setVisibility(View.GONE);
                tvWaitHeXiao.setActivated(true);
                lineWaitHeXiao.setVisibility(View.VISIBLE);
                tvWaitFeedBack.setActivated(false);
                lineWaitFeedBack.setVisibility(View.GONE);
                tvFinsh.setActivated(false);
                lineFinsh.setVisibility(View.GONE);
                break;
            case 3://待评价
                tvAll.setActivated(false);
                linAll.setVisibility(View.GONE);
                tvWaitPay.setActivated(false);
                lineWaitPay.setVisibility(View.GONE);
                tvWaitHeXiao.setActivated(false);
                lineWaitHeXiao.setVisibility(View.GONE);
                tvWaitFeedBack.setActivated(true);
                lineWaitFeedBack.setVisibility(View.VISIBLE);
                tvFinsh.setActivated(false);
                lineFinsh.setVisibility(View.GONE);
                break;
            case 4://已完成
                tvAll.setActivated(false);
                linAll.setVisibility(View.GONE);
                tvWaitPay.setActivated(false);
                lineWaitPay.setVisibility(View.GONE);
                tvWaitHeXiao.setActivated(false);
                lineWaitHeXiao.setVisibility(View.GONE);
                tvWaitFeedBack.setActivated(false);
                lineWaitFeedBack.setVisibility(View.GONE);
                tvFinsh.setActivated(true);
                lineFinsh.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragmenbt_tab_order;
    }

    /**
     * Creates the fragment with no arguments bundle; all of its state comes from field defaults
     * and later presenter callbacks.
     */
    public static TabOrderFragment newInstance() {
        TabOrderFragment fragment = new TabOrderFragment();
        return fragment;
    }

    /**
     * Installs a custom header and routes both refresh gestures to the presenter with whatever
     * status is selected when the gesture fires.
     */
    private void initRefreshLayout() {
        RefreshLoadingView headerView = new RefreshLoadingView(activity);
        headerView.setArrowResource(R.drawable.arrow);
        // ARGB colour with full alpha for the header text.
        headerView.setTextColor(0xff745D5C);
        twinklingRefreshLayout.setHeaderView(headerView);
        // The second loadOrders argument is false for load-more and true for refresh. The first is
        // false here, unlike the tab, empty-view and lazy loads, which pass true.
        twinklingRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                presenter.loadOrders(false, false,selectedStatus);
            }

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                presenter.loadOrders(false, true,selectedStatus);
            }
        });
    }

    @Override
    public OrderPresenter2 createPresenter() {
        // Delegates to buildPresenter so the model and presenter wiring lives in one method.
        return buildPresenter();
    }

    @Override
    public void showLoading() {
        // Answers a loading request by reloading the current status from the start, the same call
        // a pull-to-refresh makes.
        presenter.loadOrders(false, true,selectedStatus);
    }

    @Override
    public void initViews(View rootView, ViewGroup viewGroup, Bundle savedInstanceState) {
        // The listeners set here read presenter only when a gesture fires, so the presenter just
        // has to exist by the time the user pulls.
        initRefreshLayout();
        toolbarTitle.setText(R.string.orderRecoder);
        empty_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // checkLogin alone decides the outcome of a tap on the empty view: a logged-out
                // user goes to the login screen, and otherwise the current tab is loaded again
                // with both flags true.
                if (!((App) app).checkLogin(activity)) {
                    LoginDXActivity.start(activity);
                } else {
                    presenter.loadOrders(true, true,selectedStatus);
                }
            }
        });
    }

    @Override
    public void showUserInfo(UserInfoJson userInfoJson) {
        // A null delivery keeps the previously cached user instead of clearing it.
        if (userInfoJson != null) {
            this.userInfo = userInfoJson;
        }
    }

    @Override
    public void setOrderAdapter(OrderAdapter orderAdapter) {
        // Whole-row taps: a null order is ignored, and otherwise the order's status picks the
        // action.
        orderAdapter.setOnItemClickListener(new DefaultAdapter.OnRecyclerViewItemClickListener<OrderListJson.OrdersBean>() {
            @Override
            public void onItemClick(View view, int viewType, OrderListJson.OrdersBean data, int
                    position) {
                if (data != null) {
                    // Status 0 opens payment, 1 and 3 open the payment result screen, and 4 or any
                    // other value does nothing.
                    int status = data.getStatus();
                    switch (status) {
                        case 0://等待付款
                            List<OrderListJson.OrdersBean.GoodsBean> goods = data.getGoods();
                            // Shop id, shop name and product name come only from the first goods
                            // entry of the order.
                            OrderListJson.OrdersBean.GoodsBean goodsBean = goods.get(0);
                            int shop_id = goodsBean.getShop_id();//得到商户的Id
                            String shop_name = goodsBean.getShop_name();
                            String productName = goodsBean.getProduct().getName();
                            // String concatenation turns the original price into text, and total
                            // goes through String.valueOf, so a total of 25.0 reaches the payment
                            // screen as "25.0".
                            String originalPrice = "" + data.getOriginal_price();
                            double total = data.getTotal();
                            OrderListJson.OrdersBean.Rise_money_order rise_money_order = data.getRise_money_order();
                            // Without a cached user the tap only shows a wait message and requests
                            // the user; the user must tap again after showUserInfo has run.
                            if (userInfo == null) {
                                showMessage(getString(R.string.wait_load_user_info));
                                presenter.loadUserInfo();
                            } else {
                                UserInfoJson.UserBean user = userInfo.getUser();
                                // The company id is forwarded only on the rise-money path below.
                                String company_id = user.getCompany_id();
                                user.getCompany_pay_count();
                                // A present rise-money order selects startPayWithRise, carrying
                                // that order's id and amount; without one, startPayOrder gets just
                                // the order, shop and price data.
                                if (rise_money_order != null) {
                                    String order_amount_Str = rise_money_order.getOrder_amount();
                                    String id = rise_money_order.getOrder_id();
                                    float order_amount;
                                    // An empty or null amount string counts as 0. Otherwise
                                    // Float.parseFloat converts it, so "12.5" becomes 12.5f, and a
                                    // non-numeric string throws NumberFormatException.
                                    if (TextUtils.isEmpty(order_amount_Str)) {
                                        order_amount = 0f;
                                    } else {
                                        order_amount = Float.parseFloat(order_amount_Str);
                                    }
                                    // Both outcomes of this check launch startPayWithRise with the
                                    // same arguments, so a zero amount still uses the rise-money
                                    // payment.
                                    if (order_amount > 0) {
                                        PayActivity.startPayWithRise(activity, String.valueOf(data.getId()),
                                                "", shop_name, productName, originalPrice, String.valueOf(total), String.valueOf(shop_id),
                                                "99", company_id, order_amount, id);
                                    } else {
                                        PayActivity.startPayWithRise(activity, String.valueOf(data.getId()),
                                                "", shop_name, productName, originalPrice, String.valueOf(total), String.valueOf(shop_id),
                                                "99", company_id, order_amount, id);
                                    }
                                } else {
                                    PayActivity.startPayOrder(activity, String.valueOf(data.getId()), "", shop_name, productName, originalPrice,
                                            String.valueOf(total), String.valueOf(shop_id));
                                }
                            }
                            break;
                        case 1://待核销
                        case 3://待评价
                            // Orders awaiting verification or review both open the payment result
                            // screen keyed by the order's sn and id.
                            PayResultActivity.startPayResult(activity, data.getSn(), String.valueOf(data.getId()));
                            break;
                        case 4://已完成
                            break;
                    }
                }
            }

            @Override
            public void onItemLongClick(View view, int viewType, OrderListJson.OrdersBean data, int
                    position) {

            }
        });
        // Handles the per-row buttons: delete, comment, pay and read.
        orderAdapter.setOnButtonClickListener(new OrderAdapterHolder.OnButtonClickListener() {
            @Override
            public void onDeleteClick(View view, OrderListJson.OrdersBean ordersBean, int position) {
                // The delete request goes to the presenter with the order id only when OK is
                // pressed; the cancel listener does nothing.
                ConfirmDialogBuilder builder = new ConfirmDialogBuilder(activity);
                Dialog dialog = builder.setTitle(getString(R.string.tip))
                        .setMessage(getString(R.string.sureDeleteOrder))
                        .setCancelText(getString(R.string.cancel))
                        .setOkText(getString(R.string.ok))
                        .setOkListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                int id = ordersBean.getId();
                                presenter.deleteOrder(id);
                            }
                        })
                        .setCancelListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        })
                        .build();
                dialog.show();
            }

            @Override
            public void onCommentClick(View view, OrderListJson.OrdersBean ordersBean, int position) {
                // Each null or empty check drops the tap without feedback. A review needs the
                // order id plus the id of the first goods entry, both sent as strings.
                if (ordersBean != null) {
                    List<OrderListJson.OrdersBean.GoodsBean> goods = ordersBean.getGoods();
                    if (goods != null && goods.size() > 0) {
                        int id = ordersBean.getId();
                        OrderListJson.OrdersBean.GoodsBean goodsbean = goods.get(0);
                        if (goodsbean != null) {
                            int goodsId = goodsbean.getId();
                            PingJiaActivity.startPingJia(activity, String.valueOf(id), String.valueOf(goodsId));
                        }
                    }
                }
            }

            @Override
            public void onPayClick(View view, OrderListJson.OrdersBean ordersBean, int position) {
                //跳转支付
                List<OrderListJson.OrdersBean.GoodsBean> goods = ordersBean.getGoods();

                // Uses the same payment routing as a status-0 row tap, but runs whatever the
                // order's status is. It follows the same rules: the first goods entry supplies the
                // data, and a cached user is required.
                OrderListJson.OrdersBean.GoodsBean goodsBean = goods.get(0);
                int shop_id = goodsBean.getShop_id();//得到商户的Id
                String shop_name = goodsBean.getShop_name();
                String productName = goodsBean.getProduct().getName();
                double total = ordersBean.getTotal();
                String originalPrice = "" + ordersBean.getOriginal_price();
                OrderListJson.OrdersBean.Rise_money_order rise_money_order = ordersBean.getRise_money_order();
                if (userInfo == null) {
                    showMessage(getString(R.string.wait_load_user_info));
                    presenter.loadUserInfo();
                } else {
                    UserInfoJson.UserBean user = userInfo.getUser();
                    String company_id = user.getCompany_id();
                    user.getCompany_pay_count();
                    if (rise_money_order != null) {
                        String order_amount_Str = rise_money_order.getOrder_amount();
                        String id = rise_money_order.getOrder_id();
                        float order_amount;
                        // Empty or null gives 0f; any other text is parsed as a float, as in the
                        // row-tap path.
                        if (TextUtils.isEmpty(order_amount_Str)) {
                            order_amount = 0f;
                        } else {
                            order_amount = Float.parseFloat(order_amount_Str);
                        }
                        if (order_amount > 0) {
                            PayActivity.startPayWithRise(activity, String.valueOf(ordersBean.getId()),
                                    "", shop_name, productName, originalPrice, String.valueOf(total), String.valueOf(shop_id),
                                    "99", company_id, order_amount, id);
                        } else {
                            PayActivity.startPayWithRise(activity, String.valueOf(ordersBean.getId()),
                                    "", shop_name, productName, originalPrice, String.valueOf(total), String.valueOf(shop_id),
                                    "99", company_id, order_amount, id);
                        }
                    } else {
                        // Plain payment when the order has no rise-money order attached.
                        PayActivity.startPayOrder(activity, String.valueOf(ordersBean.getId()), "", shop_name, productName, originalPrice, String
                                .valueOf(total), String.valueOf(shop_id));
                    }
                }


            }

            @Override
            public void onReadClick(View view, OrderListJson.OrdersBean ordersBean, int position) {
                if (ordersBean != null) {
                    // Same status routing as onItemClick: 0 pays, 1 and 3 show the payment result,
                    // and 4 or other values do nothing.
                    int status = ordersBean.getStatus();
                    switch (status) {
                        case 0://等待付款
                            List<OrderListJson.OrdersBean.GoodsBean> goods = ordersBean.getGoods();
                            OrderListJson.OrdersBean.GoodsBean goodsBean = goods.get(0);
                            int shop_id = goodsBean.getShop_id();//得到商户的Id
                            String shop_name = goodsBean.getShop_name();
                            String productName = goodsBean.getProduct().getName();
                            double total = ordersBean.getTotal();
                            // Unlike the row tap and the pay button, this path reads the original
                            // price from the first goods entry rather than from the order.
                            String originalPrice = "" + goodsBean.getOriginal_price();
                            OrderListJson.OrdersBean.Rise_money_order rise_money_order = ordersBean.getRise_money_order();
                            // The same wait-and-request step as the other payment paths when no
                            // user is cached yet.
                            if (userInfo == null) {
                                showMessage(getString(R.string.wait_load_user_info));
                                presenter.loadUserInfo();
                            } else {
                                UserInfoJson.UserBean user = userInfo.getUser();
                                String company_id = user.getCompany_id();
                                user.getCompany_pay_count();
                                if (rise_money_order != null) {
                                    String order_amount_Str = rise_money_order.getOrder_amount();
                                    String id = rise_money_order.getOrder_id();
                                    float order_amount;
                                    if (TextUtils.isEmpty(order_amount_Str)) {
                                        order_amount = 0f;
                                    } else {
                                        order_amount = Float.parseFloat(order_amount_Str);
                                    }
                                    if (order_amount > 0) {
                                        PayActivity.startPayWithRise(activity, String.valueOf(ordersBean.getId()),
                                                "", shop_name, productName, originalPrice, String.valueOf(total), String.valueOf(shop_id),
                                                "99", company_id, order_amount, id);
                                    } else {
                                        PayActivity.startPayWithRise(activity, String.valueOf(ordersBean.getId()),
                                                "", shop_name, productName, originalPrice, String.valueOf(total), String.valueOf(shop_id),
                                                "99", company_id, order_amount, id);
                                    }
                                } else {
                                    PayActivity.startPayOrder(activity, String.valueOf(ordersBean.getId()), "", shop_name, productName, originalPrice,
                                            String.valueOf(total), String.valueOf(shop_id));
                                }
                            }
                            break;
                        case 1://待核销
                        case 3://待评价
                            // Passes the order's sn and its numeric id as a string, as the row tap
                            // does.
                            PayResultActivity.startPayResult(activity, ordersBean.getSn(), String.valueOf(ordersBean.getId()));
                            break;
                        case 4://已完成
                            break;
                    }
                }
            }
        });
        // The adapter is attached first, then empty_view is registered as the list's empty view;
        // empty_view's own click handler either retries or sends the user to login.
        recyclerView.setAdapter(orderAdapter);
        recyclerView.setEmptyView(empty_view);
    }

    @Override
    public void onAfterCreate() {
        super.onAfterCreate();
        // Stops the pull-to-refresh header when this lifecycle hook runs.
        twinklingRefreshLayout.finishRefreshing();
    }

    @Override
    public void onBeforeDestroy() {
        super.onBeforeDestroy();
        // Ends any load-more state when this hook runs.
        twinklingRefreshLayout.finishLoadmore();
    }

    @Override
    public void lazyLoad() {
        // Loads the current status with both flags true, the same call a tab tap makes.
        presenter.loadOrders(true, true,selectedStatus);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //释放RecyclerView资源
        DefaultAdapter.releaseAllHolder(recyclerView);
    }

    /**
     * ThreadMode.MAIN delivers this on the main thread, so the handler can call the presenter,
     * which updates the views, directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        // An event can arrive when no presenter exists, so the reload is skipped in that case;
        // otherwise the cached user and the current tab's orders are both refreshed.
        if (presenter != null) {
            presenter.loadUserInfo();
            presenter.loadOrders(false, true,selectedStatus);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxPayEvent(WxPayEvent event) {
        int code = event.getCode();
        // Only code 0 triggers a reload; any other code leaves the list and the cached user as
        // they are.
        if (code == 0 && presenter != null) {
            presenter.loadUserInfo();
            presenter.loadOrders(false, true,selectedStatus);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshOrderEvent(OrderCreatedEvent event) {
        // A newly created order reloads the user and the current tab with the same null guard as
        // the other events.
        if (presenter != null) {
            presenter.loadUserInfo();
            presenter.loadOrders(false, true,selectedStatus);
        }
    }

    public OrderPresenter2 buildPresenter() {
        // Builds the model on the app component's repository manager, and gives the presenter this
        // fragment as its view plus the error handler, app manager and app; app and rxErrorHandler
        // must already be set when createPresenter runs.
        OrderListModel model = new OrderListModel(app.getAppComponent().repositoryManager());
        return new OrderPresenter2(model, this, rxErrorHandler, app.getAppComponent().appManager(), app);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requests the user again on every resume, so payment taps after returning from another
        // screen use freshly loaded user data.
        presenter.loadUserInfo();
    }

    @OnClick({R.id.rlAll, R.id.rlWaitPay, R.id.rlWaitHeXiao, R.id.rlWaitFeedBack, R.id.rlFinsh})
    public void onViewClicked(View view) {
        // Each case updates the tab visuals and the status together. The reload after the switch
        // then uses the new status; a click from any other view id reloads the status that was
        // already selected.
        switch (view.getId()) {
            case R.id.rlAll:
                selectTab(0);
                selectedStatus = statusAll;
                break;
            case R.id.rlWaitPay:
                selectTab(1);
                selectedStatus = statusWaitPay;
                break;
            case R.id.rlWaitHeXiao:
                selectTab(2);
                selectedStatus = statusWaitHeXiao;
                break;
            case R.id.rlWaitFeedBack:
                selectTab(3);
                selectedStatus = statusWaitFeedBack;
                break;
            case R.id.rlFinsh:
                selectTab(4);
                selectedStatus = statusFinish;
                break;
        }
        // Runs after the switch so that the new selectedStatus is the one sent.
        presenter.loadOrders(true, true,selectedStatus);
    }
}
