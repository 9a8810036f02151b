/*
 * Shows one title string in a selector list. The checked entry gets a white background and the
 * shape2 text colour; every other entry gets the asd1 background and the default text colour.
 */
package com.selrovex.xiche.mvp.ui.viewHolder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.selrovex.xiche.R;
import com.selrovex.xiche.framework.base.adapter.BaseHolder;

public class SortSelectorTitleAdapterHolder extends BaseHolder<String> {

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    public SortSelectorTitleAdapterHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(String title, int position, boolean checked) {
        super.setData(title, position, checked);

        tvTitle.setText(title);

        // Both branches set both the colour and the background, so a recycled row never keeps the
        // other state's look.
        if (checked) {
            tvTitle.setTextColor(itemView.getContext().getResources().getColor(R.color.shape2));
            itemView.setBackgroundResource(R.color.white);
        } else {
            tvTitle.setTextColor(itemView.getContext().getResources().getColor(R.color.textDefaultColor));
            itemView.setBackgroundResource(R.color.asd1);
        }
    }
}
