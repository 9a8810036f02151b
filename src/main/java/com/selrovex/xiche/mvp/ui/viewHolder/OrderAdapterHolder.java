/*
 * Fills one order row: the first product's shop and service name, the order total, finish date,
 * coupon threshold, an extra-charge note for pay type 3, and a status label with the action
 * buttons that fit that status. setData hides all four buttons and clears the state text before
 * the status switch. The switch then turns on only what the status needs, so a recycled row never
 * keeps an earlier order's buttons. Button taps go to the OnButtonClickListener given to
 * setOnButtonClickListener. Click handlers are attached inside setData only if a listener is
 * already set, so the listener must be set before rows are bound.
 */
package com.selrovex.xiche.mvp.ui.viewHolder;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.selrovex.xiche.R;
import com.selrovex.xiche.app.utils.DateUtils;
import com.selrovex.xiche.framework.base.adapter.BaseHolder;
import com.selrovex.xiche.mvp.model.entity.OrderListJson;

import java.util.List;

public class OrderAdapterHolder extends BaseHolder<OrderListJson.OrdersBean> {
    @BindView(R.id.btnDelete)
    Button btnDelete;
    @BindView(R.id.btnGoPay)
    Button btnGoPay;
    @BindView(R.id.btnGoRead)
    Button btnGoRead;
    @BindView(R.id.btnPingJia)
    Button btnPingJia;
    @BindView(R.id.ivCompany)
    ImageView ivCompany;
    @BindView(R.id.ivPhoto)
    ImageView ivPhoto;
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.tvChaE)
    TextView tvChaE;
    @BindView(R.id.tvCouponPrice)
    TextView tvCouponPrice;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvSeller)
    TextView tvSeller;
    @BindView(R.id.tvServiceName)
    TextView tvServiceName;
    @BindView(R.id.tvServiceTime)
    TextView tvServiceTime;
    @BindView(R.id.tvState)
    TextView tvState;

    /**
     * 事件侦听器
     */
    private OnButtonClickListener listener = null;

    public OrderAdapterHolder(View itemView) {
        super(itemView);
    }

    /**
     * Everything is built from one OrdersBean. The price, coupon and charge fields come from the
     * order itself, while the names and the review flag come only from goods.get(0).
     */
    @Override
    public void setData(final OrderListJson.OrdersBean ordersBean, final int position) {
        super.setData(ordersBean, position);

        // The non-empty goods check guards the later goods.get(0). An order with null or empty
        // goods takes the else branch, which blanks the whole row.
        if (ordersBean != null && ordersBean.getGoods() != null && ordersBean.getGoods().size() > 0) {
            List<OrderListJson.OrdersBean.GoodsBean> goods = ordersBean.getGoods();
            String finish_at = ordersBean.getFinish_at();

            double total = ordersBean.getTotal();

            int pay_type = ordersBean.getPay_type();

            // Only pay type 3 shows the company icon and can show the extra-charge line. Every
            // other pay type hides both views, so nothing is left over from a recycled row.
            if (pay_type == 3) {
                ivCompany.setVisibility(View.VISIBLE);//需要显示图标
                OrderListJson.OrdersBean.Rise_money_order rise_money_order = ordersBean.getRise_money_order();


                if (rise_money_order != null) {
                    // The extra charge shows only when order_amount parses to a float above zero.
                    // "0" or "" hides tvChaE, and a non-empty string that isn't a number makes
                    // parseFloat throw NumberFormatException.
                    String order_amount = rise_money_order.getOrder_amount();//差额

                    //差额大于0，才显示
                    if (!TextUtils.isEmpty(rise_money_order.getOrder_amount()) && Float.parseFloat(rise_money_order.getOrder_amount()) > 0) {
                        // The amount string goes into the R.string.ziFei format exactly as
                        // received, so "12.5" appears as "12.5".
                        String chaE = String.format(itemView.getContext().getString(R.string.ziFei), String.valueOf(order_amount));
                        tvChaE.setText(chaE);
                        tvChaE.setVisibility(View.VISIBLE);
                    } else {
                        tvChaE.setVisibility(View.GONE);
                    }
                } else {
                    tvChaE.setVisibility(View.GONE);
                }
            } else {
                ivCompany.setVisibility(View.GONE);
                tvChaE.setVisibility(View.GONE);
            }

            OrderListJson.CouponBean coupon = ordersBean.getCoupon();
            // A coupon is shown only when its type exists and its condition is above zero. The
            // float is joined to the label text, so a condition of 50 ends in "50.0".
            if (coupon != null && coupon.getType() != null && coupon.getType().getCondition() > 0) {
                float couponPrice = coupon.getType().getCondition();

                tvCouponPrice.setVisibility(View.VISIBLE);
                tvCouponPrice.setText(itemView.getContext().getString(R.string.couponPrice) + couponPrice);
            } else {
                tvCouponPrice.setVisibility(View.GONE);
            }

            String serviceName = "";
            String sellerName = "";

            //一个订单只显示一个产品
            OrderListJson.OrdersBean.GoodsBean goodsBean = goods.get(0);
            sellerName = goodsBean.getShop_name();
            serviceName = goodsBean.getProduct().getName();

            tvServiceName.setText(serviceName);
            tvSeller.setText(sellerName);
            // total is a double joined straight into the text, so an order total of 30 appears
            // after "￥" as "30.0".
            tvPrice.setText(itemView.getContext().getString(R.string.orderPrice) + "￥" + total);
            // finish_at is a numeric timestamp string. An empty value or "0" leaves the time
            // blank, and a non-numeric value makes parseLong throw NumberFormatException.
            if (!TextUtils.isEmpty(finish_at) && Long.parseLong(finish_at) > 0) {
                tvServiceTime.setText(DateUtils.formatTimestamp(finish_at, DateUtils.DATE_PATTERN));
            } else {
                tvServiceTime.setText("");
            }

            //是否已经评价，true 已评价，false未评价
            boolean is_reviewed = goodsBean.isIs_reviewed();

            int status = ordersBean.getStatus();
            // Statuses 0 and 6 both mean awaiting payment. Status 3 changes the row only while the
            // first product is unreviewed. Any other status shows an empty state text and no
            // buttons.
            tvState.setText("");
            // These resets run for every bind because holders are reused. Without them, a status-3
            // order that is already reviewed, or an unknown status, would keep the previous row's
            // label and buttons.
            btnGoPay.setVisibility(View.GONE);
            btnDelete.setVisibility(View.GONE);
            btnPingJia.setVisibility(View.GONE);
            btnGoRead.setVisibility(View.GONE);
            switch (status) {
                case 0:
                case 6:
                    tvState.setText("待付款");
                    btnGoPay.setVisibility(View.VISIBLE);//支付按钮
                    btnDelete.setVisibility(View.VISIBLE);//删除按钮
                    btnPingJia.setVisibility(View.GONE);//评价按钮
                    btnGoRead.setVisibility(View.GONE);//核销按钮
                    break;
                case 1:
                    tvState.setText("待核销");
                    btnGoPay.setVisibility(View.GONE);//支付按钮
                    btnDelete.setVisibility(View.GONE);//删除按钮
                    btnPingJia.setVisibility(View.GONE);//评价按钮
                    btnGoRead.setVisibility(View.VISIBLE);//核销按钮
                    break;
                case 3:
                    if (!is_reviewed) {//未评价
                        tvState.setText("待评价");
                        btnGoPay.setVisibility(View.GONE);//支付按钮
                        btnDelete.setVisibility(View.GONE);//删除按钮
                        btnPingJia.setVisibility(View.VISIBLE);//评价按钮
                        btnGoRead.setVisibility(View.GONE);//核销按钮
                    }
                    break;
                case 4:
                    tvState.setText("已完成");
                    btnGoPay.setVisibility(View.GONE);//支付按钮
                    btnDelete.setVisibility(View.GONE);//删除按钮
                    btnPingJia.setVisibility(View.GONE);//评价按钮
                    btnGoRead.setVisibility(View.GONE);//核销按钮
                    break;
            }

            // Each handler captures the ordersBean and position from this call, so a tap reports
            // the order currently shown in the row. If no listener is set yet, the buttons keep
            // any handlers from an earlier bind.
            if (listener != null) {
                btnGoRead.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.onReadClick(view, ordersBean, position);
                    }
                });

                btnDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.onDeleteClick(view, ordersBean, position);
                    }
                });

                btnPingJia.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.onCommentClick(view, ordersBean, position);
                    }
                });

                btnGoPay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.onPayClick(view, ordersBean, position);
                    }
                });
            }

        } else {
            // With no goods, every text view is blanked and the icons, extra charge, coupon line
            // and all buttons are hidden.
            tvSeller.setText("");
            tvCouponPrice.setVisibility(View.GONE);
            tvChaE.setVisibility(View.GONE);
            ivCompany.setVisibility(View.GONE);
            tvServiceTime.setText("");
            tvServiceName.setText("");
            tvPrice.setText("");
            tvState.setText("");

            btnGoPay.setVisibility(View.GONE);//支付按钮
            btnDelete.setVisibility(View.GONE);//删除按钮
            btnPingJia.setVisibility(View.GONE);//评价按钮
            btnGoRead.setVisibility(View.GONE);//核销按钮
        }
    }

    /**
     * 设置监听器
     */
    public void setOnButtonClickListener(OnButtonClickListener listener) {
        // Takes effect from the next setData call, since handlers are only attached there.
        this.listener = listener;
    }


    /**
     * Each callback gets the tapped button, the bound order and the position that was passed to
     * setData.
     */
    public interface OnButtonClickListener {
        void onDeleteClick(View view, OrderListJson.OrdersBean data, int position);

        void onCommentClick(View view, OrderListJson.OrdersBean data, int position);

        void onPayClick(View view, OrderListJson.OrdersBean data, int position);

        void onReadClick(View view, OrderListJson.OrdersBean data, int position);
    }

}
