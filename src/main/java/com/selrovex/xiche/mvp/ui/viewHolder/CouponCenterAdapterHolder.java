/*
 * Fills one coupon row with the amount and minimum-spend text, a platform or shop style chosen by
 * whether shop_id is 0, and a set of state badges and buttons. The state is first chosen from
 * is_have and is_use. When expires is positive, it is chosen again together with whether the
 * expiry date has passed, and an expired coupon shows only the expired badge. Taps on the get and
 * use buttons go to a CouponClickListener along with the row position and data. That listener must
 * be set before setData for the buttons to be wired.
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
import com.selrovex.xiche.mvp.model.entity.CouponCenterJson;

import java.util.Date;

public class CouponCenterAdapterHolder extends BaseHolder<CouponCenterJson.DataBean> {
    @BindView(R.id.tvMoney)
    TextView tvMoney;
    @BindView(R.id.tvMsg)
    TextView tvMsg;
    @BindView(R.id.tvShopName)
    TextView tvShopName;
    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.ivType)
    ImageView ivType;
    @BindView(R.id.btnGet)
    Button btnGet;
    @BindView(R.id.btnUse)
    Button btnUse;
    @BindView(R.id.yiGuoQi)
    ImageView yiGuoQi;
    @BindView(R.id.ivLingWan)
    ImageView ivLingWan;
    @BindView(R.id.ivYiLing)
    ImageView ivYiLing;
    @BindView(R.id.ivYiShiYong)
    ImageView ivYiShiYong;

    public CouponCenterAdapterHolder(View itemView) {
        super(itemView);
    }

    /**
     * Receives taps on the use and get buttons, with the tapped view, the row position and the
     * coupon bound at that time.
     */
    public interface CouponClickListener{

        void onUse(View view, int pos, CouponCenterJson.DataBean data);
        void onGet(View view, int pos, CouponCenterJson.DataBean data);
    }

    /**
     * Also set through setListener. It is read only while binding.
     */
    public CouponClickListener listener;

    @Override
    public void setData(CouponCenterJson.DataBean data, int position) {
        super.setData(data, position);

        String value = data.getValue();
        String condition = data.getCondition();
        // For example, value "10" and condition "100" show as ￥10 and a message that the coupon is
        // usable from a spend of 100.
        tvMoney.setText("￥" + value);
        tvMsg.setText("满" + condition + "元可用");
        tvShopName.setText(data.getShop_name());
        // shop_id 0 picks the platform strings, fillet_fill_shape_1 and yhq_bg1; any other id
        // picks the shop ones. The state logic below may replace ivType's image.
        if (data.getShop_id() == 0) {
            tvType.setText(itemView.getContext().getString(R.string.pingTai));
            tvTitle.setText(itemView.getContext().getString(R.string.pingTaiTitle));
            tvType.setBackgroundResource(R.drawable.fillet_fill_shape_1);
            ivType.setImageResource(R.drawable.yhq_bg1);
        } else {
            tvType.setText(itemView.getContext().getString(R.string.dianPu));
            tvTitle.setText(itemView.getContext().getString(R.string.dianPuTitle));
            tvType.setBackgroundResource(R.drawable.fillet_fill_shape_3);
            ivType.setImageResource(R.drawable.yhq_bg);
        }
        int isHave = data.getIs_have();
        String isUse = data.getIs_use();
        // When is_have is 1 and is_use is exactly "1", only the used badge shows, on yhq_bg2. When
        // is_have is 1 and is_use is anything else, the owned badge and use button show, with the
        // type background restored. Any other is_have shows only the get button.
        if(isHave == 1){
            if(!TextUtils.isEmpty(isUse) && "1".equals(isUse)){
                ivYiLing.setVisibility(View.GONE);
                btnGet.setVisibility(View.GONE);
                btnUse.setVisibility(View.GONE);
                ivYiShiYong.setVisibility(View.VISIBLE);
                ivType.setImageResource(R.drawable.yhq_bg2);

            }
            else{
                ivYiLing.setVisibility(View.VISIBLE);
                btnGet.setVisibility(View.GONE);
                btnUse.setVisibility(View.VISIBLE);
                ivYiShiYong.setVisibility(View.GONE);
                ivType.setImageResource(data.getShop_id() == 0 ? R.drawable.yhq_bg1 : R.drawable.yhq_bg);
            }
        }else{
            ivYiLing.setVisibility(View.GONE);
            btnGet.setVisibility(View.VISIBLE);
            btnUse.setVisibility(View.GONE);
            ivYiShiYong.setVisibility(View.GONE);
        }
        // The expired badge is hidden by default and shown only by the expiry branch below, so a
        // recycled row starts without it.
        yiGuoQi.setVisibility(View.GONE);
        int expires = data.getExpires();
        // With expires 0 or negative, tvTime is not set on this bind.
        if (expires > 0) {
            final String date = DateUtils.formatTimestamp(String.valueOf(expires), DateUtils.DATE_PATTERN);
            tvTime.setText(date + itemView.getContext().getString(R.string.daoQi));
            // The date is reparsed from the formatted string before comparing with now, so any
            // precision DATE_PATTERN drops is lost.
            Date dataVal = DateUtils.parseDate(date, DateUtils.DATE_PATTERN);
            // A future expiry repeats the earlier state choice and also hides yiGuoQi. Otherwise,
            // whatever is_have is, every button and the owned and used badges hide, the expired
            // badge shows and the background becomes yhq_bg2.
            if (dataVal.after(new Date())) {//不到期
                if(isHave == 1){
                    if(!TextUtils.isEmpty(isUse) && "1".equals(isUse)){
                        yiGuoQi.setVisibility(View.GONE);
                        ivYiLing.setVisibility(View.GONE);
                        btnGet.setVisibility(View.GONE);
                        btnUse.setVisibility(View.GONE);
                        ivYiShiYong.setVisibility(View.VISIBLE);
                        ivType.setImageResource(R.drawable.yhq_bg2);

                    }
                    else{
                        yiGuoQi.setVisibility(View.GONE);
                        ivYiLing.setVisibility(View.VISIBLE);
                        btnGet.setVisibility(View.GONE);
                        btnUse.setVisibility(View.VISIBLE);
                        ivYiShiYong.setVisibility(View.GONE);
                        ivType.setImageResource(data.getShop_id() == 0 ? R.drawable.yhq_bg1 : R.drawable.yhq_bg);
                    }
                }else{
                    yiGuoQi.setVisibility(View.GONE);
                    ivYiLing.setVisibility(View.GONE);
                    btnGet.setVisibility(View.VISIBLE);
                    btnUse.setVisibility(View.GONE);
                    ivYiShiYong.setVisibility(View.GONE);
                    ivType.setImageResource(data.getShop_id() == 0 ? R.drawable.yhq_bg1 : R.drawable.yhq_bg);
                }
            } else {
                btnGet.setVisibility(View.GONE);
                ivYiLing.setVisibility(View.GONE);
                yiGuoQi.setVisibility(View.VISIBLE);
                btnUse.setVisibility(View.GONE);
                ivYiShiYong.setVisibility(View.GONE);
                ivType.setImageResource(R.drawable.yhq_bg2);
            }
        }


        // Each bind sets fresh handlers so that taps report this bind's position and data rather
        // than an earlier row's.
        if(listener!=null){
            btnUse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onUse(view, position, data);
                }
            });
            btnGet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onGet(view, position, data);
                }
            });
        }
    }

    /**
     * Must be called before setData for this row's buttons to be wired.
     */
    public void setListener(CouponClickListener listener) {
        this.listener = listener;
    }
}
