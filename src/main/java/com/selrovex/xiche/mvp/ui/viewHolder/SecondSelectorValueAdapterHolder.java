package com.selrovex.xiche.mvp.ui.viewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.selrovex.xiche.R;
import com.selrovex.xiche.framework.base.adapter.BaseHolder;
import com.selrovex.xiche.mvp.model.entity.CategoryJson;

/**
 * Entry in the second level of the selector, with a check mark when selected.
 */
public class SecondSelectorValueAdapterHolder extends BaseHolder<CategoryJson.CategoriesBean.CategoriesSEBean> {
    @BindView(R.id.ivChecked)
    ImageView ivChecked;
    @BindView(R.id.tvTitle)
    TextView tvTitle;


    public SecondSelectorValueAdapterHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(final CategoryJson.CategoriesBean.CategoriesSEBean data, final int position, boolean isSelected) {
        super.setData(data, position);

        String title = data.getName();

        tvTitle.setText(title);

        // Both branches set the check mark and text colour, so a recycled row shows only its own
        // state.
        if (isSelected) {
            ivChecked.setVisibility(View.VISIBLE);
            tvTitle.setTextColor(itemView.getContext().getResources().getColor(R.color.shape2));
        } else {
            ivChecked.setVisibility(View.GONE);
            tvTitle.setTextColor(itemView.getContext().getResources().getColor(R.color.textDefaultColor));
        }

        // A tap on the check mark reports the whole row view, the data and the position, with true
        // as the last argument. onItemSelectedChane comes from the base class and must be set
        // before any tap.
        ivChecked.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemSelectedChane.onItemSelectedChane(itemView, data, position, true);
            }
        });
    }
}
