/*
 * Shows one product in the search results: its name, its current price, and a pay button that
 * reports the tapped product to an OnButtonClickListener. The listener must be set before setData,
 * because the button handler is attached only during binding.
 */
package com.selrovex.xiche.mvp.ui.viewHolder;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.selrovex.xiche.R;
import com.selrovex.xiche.framework.base.adapter.BaseHolder;
import com.selrovex.xiche.mvp.model.entity.ProductJson;

public class SearchServiceAdapterHolder extends BaseHolder<ProductJson.ProductsBean> {
    @BindView(R.id.btnPay)
    Button btnPay;
    @BindView(R.id.tvAppendService)
    TextView tvAppendService;
    @BindView(R.id.tvDesc)
    TextView tvDesc;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvOrderPrice)
    TextView tvOrderPrice;
    @BindView(R.id.tvVIPPrice)
    TextView tvVIPPrice;

    /**
     * 事件侦听器
     */
    private OnButtonClickListener listener = null;

    public SearchServiceAdapterHolder(View itemView) {
        super(itemView);
    }

    /**
     * Only tvName, tvOrderPrice and the pay button are set here; tvDesc, tvAppendService and
     * tvVIPPrice keep whatever the layout gives them.
     */
    @Override
    public void setData(final ProductJson.ProductsBean productsBean, final int position) {
        super.setData(productsBean, position);

        String name = productsBean.getName();//项目名
        String price = productsBean.getCurrent_price();//现价

        tvName.setText(name);
        // current_price is shown as the raw string, with no currency sign added.
        tvOrderPrice.setText(price);

        // The handler captures this call's product and position, so the callback always reports
        // the row's current item.
        if (listener != null) {
            btnPay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onPayClick(view, productsBean, position);
                }
            });
        }


    }

    /**
     * 设置监听器
     */
    public void setOnButtonClickListener(OnButtonClickListener listener) {
        this.listener = listener;
    }


    public interface OnButtonClickListener {
        void onPayClick(View view, ProductJson.ProductsBean data, int position);
    }

}
