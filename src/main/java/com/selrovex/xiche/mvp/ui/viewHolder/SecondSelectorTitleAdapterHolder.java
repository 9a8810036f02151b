/*
 * Binds one first-level category title in a two-level selector. The selected row gets the shape2
 * text colour on a white background; the others get the default text colour on the asd1
 * background.
 */
package com.selrovex.xiche.mvp.ui.viewHolder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.selrovex.xiche.R;
import com.selrovex.xiche.framework.base.adapter.BaseHolder;
import com.selrovex.xiche.mvp.model.entity.CategoryJson;

public class SecondSelectorTitleAdapterHolder extends BaseHolder<CategoryJson.CategoriesBean> {
    @BindView(R.id.tvTitle)
    TextView tvTitle;


    public SecondSelectorTitleAdapterHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(CategoryJson.CategoriesBean categoriesBean, int position, boolean isSelected) {
        super.setData(categoriesBean, position, isSelected);

        String title = categoriesBean.getName();

        tvTitle.setText(title);

        // Both branches set the colour and the background, so a reused row never keeps the other
        // state's look.
        if (isSelected) {
            tvTitle.setTextColor(itemView.getContext().getResources().getColor(R.color.shape2));
            itemView.setBackgroundResource(R.color.white);
        } else {
            tvTitle.setTextColor(itemView.getContext().getResources().getColor(R.color.textDefaultColor));
            itemView.setBackgroundResource(R.color.asd1);
        }
    }


}
