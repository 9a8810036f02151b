/*
 * Binds one service product to a row with its name, a labeled member price, the regular price, a
 * description with a fallback string, and a pay button. Pay taps are forwarded with the product
 * and its position.
 */
package com.selrovex.xiche.mvp.ui.viewHolder;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.selrovex.xiche.R;
import com.selrovex.xiche.mvp.model.entity.ProductJson;

public class ShopServiceAdapterHolder extends com.selrovex.xiche.framework.base.adapter.BaseHolder<ProductJson.ProductsBean> {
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
     * Consulted only during setData, so it must be set before binding for the pay button to
     * respond.
     */
    private OnButtonClickListener buttonClickListener = null;

    public interface OnButtonClickListener {
        void onButtonClick(View view, ProductJson.ProductsBean productsBean, int index);
    }

    public ShopServiceAdapterHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(ProductJson.ProductsBean productsBean, int position) {
        super.setData(productsBean, position);

        String name = productsBean.getName();
        String price = productsBean.getPrice();
        String currentPrice = productsBean.getCurrent_price();

        tvName.setText(name);
        // The current price is shown with a member-price label before the yuan sign, while the
        // regular price gets only the sign.
        tvVIPPrice.setText("会员价:￥"+currentPrice);
        tvOrderPrice.setText("￥"+price);

        String goodsDesc = productsBean.getGoods_desc();
        // A null or empty description falls back to the emptyServierDesc string resource.
        tvDesc.setText(TextUtils.isEmpty(goodsDesc) ? itemView.getContext().getString(R.string.emptyServierDesc) : goodsDesc);
        if (buttonClickListener != null) {
            // Each bind with a listener replaces the button's click handler, so taps report the
            // product and position of the current bind.
            btnPay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    buttonClickListener.onButtonClick(view, productsBean, position);
                }
            });
        }
    }

    public void setOnButtonClickListener(OnButtonClickListener buttonClickListener) {
        this.buttonClickListener = buttonClickListener;
    }
}
