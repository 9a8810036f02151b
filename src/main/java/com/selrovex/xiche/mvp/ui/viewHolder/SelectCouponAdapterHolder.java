/*
 * Draws one coupon in a coupon picker. It shows the amount and minimum spend, a platform or shop
 * style chosen by the type's shop_id, the end date, and either a selection mark or an expired
 * mark. A used coupon hides both marks, whatever its date.
 */
package com.selrovex.xiche.mvp.ui.viewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.selrovex.xiche.R;
import com.selrovex.xiche.app.utils.DateUtils;
import com.selrovex.xiche.framework.base.adapter.BaseHolder;
import com.selrovex.xiche.mvp.model.entity.UserCouponJson;

import java.util.Date;

public class SelectCouponAdapterHolder extends BaseHolder<UserCouponJson.DataBean> {
    @BindView(R.id.ivGuoQi)
    ImageView ivGuoQi;
    @BindView(R.id.ivSelect)
    ImageView ivSelect;
    @BindView(R.id.ivType)
    ImageView ivType;
    @BindView(R.id.tvMoney)
    TextView tvMoney;
    @BindView(R.id.tvMsg)
    TextView tvMsg;
    @BindView(R.id.tvShopName)
    TextView tvShopName;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvType)
    TextView tvType;

    public SelectCouponAdapterHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(final UserCouponJson.DataBean dataBean, int position, boolean isSelected) {
        // isSelected is passed on only to the selection icon below. The base class gets the
        // two-argument form.
        super.setData(dataBean, position);

        UserCouponJson.DataBean.TypeBean typeBean = dataBean.getType();

        // A coupon without a type leaves every view as it was.
        if (typeBean != null) {

            String money = typeBean.getValue();//红包金额
            String condition = typeBean.getCondition();//满封顶


            // value and condition are joined unchanged, so value "10" and condition "100" give
            // "￥10" and "满100元可用".
            tvMoney.setText("￥" + money);
            tvMsg.setText("满" + condition + "元可用");
            ivSelect.setSelected(isSelected);
            ivSelect.setImageResource(isSelected ? R.drawable.yuanquan : R.drawable.yhq_qd_nor);

            //是否是平台券,0代表平台券，其他是店铺券
            tvShopName.setText(dataBean.getShop_name());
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


            //到期时间
            int endTime = dataBean.getEnd_time();
            // The end time is turned into text with DATE_PATTERN and then parsed back. The expiry
            // test therefore works only at the precision that pattern keeps.
            if (endTime > 0) {
                String sTime = DateUtils.formatTimestamp(String.valueOf(endTime), DateUtils.DATE_PATTERN);
                tvTime.setText(sTime + itemView.getContext().getString(R.string.daoQi));


                //判断是否过期
                Date date = DateUtils.parseDate(sTime, DateUtils.DATE_PATTERN);
                Date curDate = new Date();

                // A coupon stays selectable only if its parsed end date is after now. Otherwise
                // the expired mark and the grey background are shown.
                if (date.after(curDate)) {
                    ivSelect.setVisibility(View.VISIBLE);
                    ivGuoQi.setVisibility(View.GONE);
                } else {
                    ivSelect.setVisibility(View.GONE);
                    ivGuoQi.setVisibility(View.VISIBLE);
                    ivType.setImageResource(R.drawable.yhq_bg2);
                }
            }

            //已使用优惠券
            if (dataBean.getUse_time() > 0) {
                ivSelect.setVisibility(View.GONE);
                ivGuoQi.setVisibility(View.GONE);
                ivType.setImageResource(R.drawable.yhq_bg2);
            }


        }
    }
}
