/*
 * Binds one goods category to an expandable row: its title, a thumbnail, an arrow icon that
 * follows selection, and a nested list of the category's goods. The constructor gives the nested
 * list a vertical divider and turns off its nested scrolling. setData takes the selection flag
 * from the caller, shows the nested list only when the row is selected and the category has goods,
 * and reuses one ShopGoodsAdapter per holder. Pay-button taps and item taps in the nested list go
 * to listeners that the owning adapter sets on this holder.
 */
package com.selrovex.xiche.mvp.ui.viewHolder;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.selrovex.xiche.R;
import com.selrovex.xiche.framework.base.adapter.BaseHolder;
import com.selrovex.xiche.framework.base.adapter.DefaultAdapter;
import com.selrovex.xiche.mvp.model.entity.ShopInfoJson;
import com.selrovex.xiche.mvp.model.url.UrlHelper;
import com.selrovex.xiche.mvp.ui.adapter.ShopGoodsAdapter;
import com.selrovex.xiche.mvp.ui.adapter.ShopProductsAdapter.ShopProductsItemClickListener;
import com.selrovex.xiche.mvp.ui.widget.NestedRecyclerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class ShopProductsAdapterHolder extends BaseHolder<ShopInfoJson.ResultBean.GoodsBeanX> {
    @BindView(R.id.ivProduct)
    ImageView ivProduct;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivArrow)
    ImageView ivArrow;
    @BindView(R.id.recyclerView)
    NestedRecyclerView recyclerView;

    /**
     * Handed to the goods adapter on every bind, so a value set later reaches the nested rows only
     * at the next setData.
     */
    private ShopProductsContentAdapterHolder.OnButtonClickListener buttonClickListener = null;

    /**
     * Read when an item is tapped, so it can be set or changed after binding.
     */
    private ShopProductsItemClickListener clickListener = null;

    /**
     * Created on the first bind that has goods and refilled on later binds.
     */
    private ShopGoodsAdapter goodsAdapter = null;

    public ShopProductsAdapterHolder(View itemView) {
        super(itemView);

        // recyclerView is used right after super(itemView), so it must already be bound by then.
        DividerItemDecoration itemDecoration = new DividerItemDecoration(itemView.getContext(), DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(itemView.getContext(), R.drawable.custom_divider_def));
        recyclerView.addItemDecoration(itemDecoration);
        // 禁用滑动
        recyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    public void setData(ShopInfoJson.ResultBean.GoodsBeanX goodsBean, int position, boolean isSelected) {
        super.setData(goodsBean, position, isSelected);

        String thumb = goodsBean.getThumbs();
        tvTitle.setText(goodsBean.getCat());

        // The arrow drawable switches between its selected and normal states with isSelected.
        ivArrow.setImageResource(isSelected ? R.drawable.btn_cbb_sel: R.drawable.btn_cbb_nor);

        List<ShopInfoJson.ResultBean.GoodsBeanX.GoodsBean> servierList = goodsBean.getGoods();
        // With a null or empty goods list, the image and the nested list are hidden.
        if (servierList != null && servierList.size() > 0) {
            // An empty thumb hides the image; no placeholder or error image is set for this load.
            if (!TextUtils.isEmpty(thumb)) {
                ivProduct.setVisibility(View.VISIBLE);

                RequestManager requestManager = Glide.with(itemView.getContext());
                RequestOptions requestOptions = new RequestOptions();

                requestManager
                        .load(UrlHelper.toApiUrl(thumb))
                        .apply(requestOptions.priority(Priority.HIGH))
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(ivProduct);
            } else {
                ivProduct.setVisibility(View.GONE);
            }

            if (goodsAdapter == null) {
                goodsAdapter = new ShopGoodsAdapter(servierList);
                recyclerView.setAdapter(goodsAdapter);
            } else {
                goodsAdapter.setInfos(servierList);
                goodsAdapter.notifyDataSetChanged();
            }
            goodsAdapter.setOnButtonClickListener(buttonClickListener);
            // A new listener is installed on each bind; it passes the last callback argument,
            // position, and the tapped goods on to clickListener, and only if one is set when the
            // tap happens.
            goodsAdapter.setOnItemClickListener(new DefaultAdapter.OnRecyclerViewItemClickListener<ShopInfoJson.ResultBean.GoodsBeanX.GoodsBean>() {
                @Override
                public void onItemClick(View view, int pos, ShopInfoJson.ResultBean.GoodsBeanX.GoodsBean bean, int position) {
                    if (clickListener != null) {
                        clickListener.onItemClick(view, position, bean);
                    }
                }

                @Override
                public void onItemLongClick(View view, int pos, ShopInfoJson.ResultBean.GoodsBeanX.GoodsBean bean, int position) {

                }
            });

            // Example: a category with two goods bound with isSelected false keeps the adapter
            // filled but hides the list until the row is bound again as selected.
            recyclerView.setVisibility(isSelected ? View.VISIBLE : View.GONE);
        } else {
            ivProduct.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    public void setClickListener(ShopProductsItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setOnButtonClickListener(ShopProductsContentAdapterHolder.OnButtonClickListener buttonClickListener) {
        this.buttonClickListener = buttonClickListener;
    }
}
