/*
 * Binds one goods item inside a category's nested list: its name, the original and current price
 * with a ￥ sign, a description with a fallback string, and a pay button. Pay taps go to an
 * OnButtonClickListener along with the bound goods and its position.
 */
package com.selrovex.xiche.mvp.ui.viewHolder;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.selrovex.xiche.R;
import com.selrovex.xiche.mvp.model.entity.ShopInfoJson;

public class ShopProductsContentAdapterHolder extends com.selrovex.xiche.framework.base.adapter.BaseHolder<ShopInfoJson.ResultBean.GoodsBeanX.GoodsBean> {
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvDesc)
    TextView tvDesc;
    @BindView(R.id.tvOrderPrice)
    TextView tvOrderPrice;
    @BindView(R.id.tvVIPPrice)
    TextView tvVIPPrice;
    @BindView(R.id.btnPay)
    Button btnPay;
    @BindView(R.id.tvAppendService)
    TextView tvAppendService;

    /**
     * Checked during setData; a holder bound while it is null gets no click listener on its pay
     * button.
     */
    private OnButtonClickListener buttonClickListener = null;

    public interface OnButtonClickListener {
        void onButtonClick(View view, ShopInfoJson.ResultBean.GoodsBeanX.GoodsBean goodsBean, int index);
    }

    public ShopProductsContentAdapterHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(ShopInfoJson.ResultBean.GoodsBeanX.GoodsBean goodsBean, int position) {
        super.setData(goodsBean, position);

        String name = goodsBean.getName();
        String price = goodsBean.getPrice();
        String currentPrice = goodsBean.getCurrent_price();

        tvName.setText(name);
        // The current price goes into the VIP price view and the plain price into the order price
        // view, each prefixed with the yuan sign.
        tvVIPPrice.setText("￥"+currentPrice);
        tvOrderPrice.setText("￥"+price);

        String goodsDesc = goodsBean.getGoods_desc();
        // A null or empty description shows the emptyServierDesc string resource instead.
        tvDesc.setText(TextUtils.isEmpty(goodsDesc) ? itemView.getContext().getString(R.string.emptyServierDesc) : goodsDesc);
        if (buttonClickListener != null) {
            // The handler captures this bind's goods and position, and each bind with a listener
            // set replaces it on the button.
            btnPay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    buttonClickListener.onButtonClick(view, goodsBean, position);
                }
            });
        }
    }

    public void setOnButtonClickListener(OnButtonClickListener buttonClickListener) {
        this.buttonClickListener = buttonClickListener;
    }
}
