/*
 * Shows one map option as a list row, with its name and its logo image.
 */
package com.selrovex.xiche.mvp.ui.viewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.selrovex.xiche.R;
import com.selrovex.xiche.framework.base.adapter.BaseHolder;
import com.selrovex.xiche.mvp.model.entity.MapInfo;

public class SelectMapAdapterHolder extends BaseHolder<MapInfo> {
    @BindView(R.id.ivMapLogo)
    ImageView ivMapLogo;
    @BindView(R.id.tvMapName)
    TextView tvMapName;

    public SelectMapAdapterHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(MapInfo mapInfo, int position) {
        super.setData(mapInfo, position);

        tvMapName.setText(mapInfo.getName());
        // getImgResID must return a valid drawable resource id, since it is passed straight to
        // setImageResource.
        ivMapLogo.setImageResource(mapInfo.getImgResID());
    }
}
