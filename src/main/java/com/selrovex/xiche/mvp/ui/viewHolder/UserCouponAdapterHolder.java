/*
 * Fills one user coupon row from UserCouponJson.DataBean: amount, minimum-spend text, coupon kind,
 * shop name, end date, and whether the use button or the expired mark shows. State is decided in
 * order: the end time is checked against the current time first, then a non-zero use time
 * overrides it. A UserCouponClickListener, set through setClickListener before setData, receives
 * taps on the use button with the row position and the bound data.
 */
package com.selrovex.xiche.mvp.ui.viewHolder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.selrovex.xiche.R;
import com.selrovex.xiche.app.utils.DateUtils;
import com.selrovex.xiche.framework.base.adapter.BaseHolder;
import com.selrovex.xiche.mvp.model.entity.UserCouponJson;

import java.util.Date;

public class UserCouponAdapterHolder extends BaseHolder<UserCouponJson.DataBean> {

    @BindView(R.id.ivType)
    ImageView ivType;
    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.tvMoney)
    TextView tvMoney;
    @BindView(R.id.tvMsg)
    TextView tvMsg;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvShopName)
    TextView tvShopName;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.btnUse)
    Button btnUse;
    @BindView(R.id.ivGuoQi)
    ImageView ivGuoQi;
    /**
     * Read at bind time, so a listener set after setData has no effect until the row is bound
     * again.
     */
    public UserCouponClickListener clickListener;

    public UserCouponAdapterHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(UserCouponJson.DataBean data, final int position) {
        super.setData(data, position);

        UserCouponJson.DataBean.TypeBean typeBean = data.getType();
        // Without a type bean the row is left untouched, since every view write sits inside this
        // block.
        if (typeBean != null) {
            //面值
            String value = typeBean.getValue();
            //使用条件
            String condition = typeBean.getCondition();
            // Value and condition are shown as received: value "10" and condition "100" give "￥10"
            // and "满100元可用".
            tvMoney.setText("￥" + value);
            tvMsg.setText("满" + condition + "元可用");
            //平台
            if (typeBean.getShop_id() == 0) {
                tvTitle.setText(itemView.getContext().getString(R.string.pingTaiTitle));
                tvType.setText(itemView.getContext().getString(R.string.pingTai));
                tvType.setBackgroundResource(R.drawable.fillet_fill_shape_1);
                ivType.setImageResource(R.drawable.yhq_bg1);
            } else {
                tvTitle.setText(itemView.getContext().getString(R.string.dianPuTitle));
                tvType.setText(itemView.getContext().getString(R.string.dianPu));
                tvType.setBackgroundResource(R.drawable.fillet_fill_shape_3);
                ivType.setImageResource(R.drawable.yhq_bg);
            }
            //店铺名
            tvShopName.setText(data.getShop_name());
            //结束时间
            int end_time = data.getEnd_time();
            // end_time is a timestamp. Zero or below skips both the date text and the expiry
            // check.
            if (end_time > 0) {
                String timeStr = DateUtils.formatTimestamp(String.valueOf(end_time), DateUtils.DATE_PATTERN);
                tvTime.setText(timeStr + itemView.getContext().getString(R.string.daoQi));

                // The Date is rebuilt from the formatted text, so the comparison sees only what
                // DATE_PATTERN keeps. An end at or before now counts as expired and switches the
                // image to yhq_bg2.
                Date endTime = DateUtils.parseDate(timeStr, DateUtils.DATE_PATTERN);
                Date now = new Date();
                //判断优惠券是否过期
                if (endTime.after(now)) {
                    btnUse.setVisibility(View.VISIBLE);
                    ivGuoQi.setVisibility(View.GONE);
                } else {
                    btnUse.setVisibility(View.GONE);
                    ivGuoQi.setVisibility(View.VISIBLE);
                    ivType.setImageResource(R.drawable.yhq_bg2);
                }
            }

            // Runs after the expiry check, so a used coupon hides both the button and the expired
            // mark whatever its end date.
            if (data.getUse_time() > 0) {
                btnUse.setVisibility(View.GONE);
                ivGuoQi.setVisibility(View.GONE);
                ivType.setImageResource(R.drawable.yhq_bg2);
            }

            if (clickListener != null) {
                // position is final so the anonymous listener can capture it.
                btnUse.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickListener.onUseClick(v, position, data);
                    }
                });
            }
        }
    }

    public void setClickListener(UserCouponClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * Callback for the use button, given the tapped view, the adapter position and the bound
     * coupon.
     */
    public interface UserCouponClickListener {
        void onUseClick(View view, int position, UserCouponJson.DataBean data);
    }
}
