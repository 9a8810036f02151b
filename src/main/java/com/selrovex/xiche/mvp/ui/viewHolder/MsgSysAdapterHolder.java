/*
 * Shows one system message by copying its add time and description into the two text views as they
 * come, with no formatting or empty check.
 */
package com.selrovex.xiche.mvp.ui.viewHolder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.selrovex.xiche.R;
import com.selrovex.xiche.framework.base.adapter.BaseHolder;
import com.selrovex.xiche.mvp.model.entity.MsgSysJson;

public class MsgSysAdapterHolder extends BaseHolder<MsgSysJson.DataBean> {
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvContent)
    TextView tvContent;

    public MsgSysAdapterHolder(View itemView) {
        super(itemView);
    }


    @Override
    public void setData(MsgSysJson.DataBean data, int position) {
        super.setData(data, position);

        tvTime.setText(data.getAdd_time());
        tvContent.setText(data.getDescription());
    }
}
