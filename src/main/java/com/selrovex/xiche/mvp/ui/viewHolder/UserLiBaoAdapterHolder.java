/*
 * Fills one gift row from UserLiBaoJson.ResBean: name, description and end-time text. It then uses
 * gift_type to pick which of the used mark, expired mark and use button show. Taps on the use
 * button go to a UserLiBaoClickListener, which must be set through setClickListener before setData
 * for the button to get a handler.
 */
package com.selrovex.xiche.mvp.ui.viewHolder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.selrovex.xiche.R;
import com.selrovex.xiche.framework.base.adapter.BaseHolder;
import com.selrovex.xiche.mvp.model.entity.UserLiBaoJson;

public class UserLiBaoAdapterHolder extends BaseHolder<UserLiBaoJson.ResBean> {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvDesc)
    TextView tvDesc;
    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.btnUse)
    Button btnUse;
    @BindView(R.id.ivYiShiYong)
    ImageView ivYiShiYong;
    @BindView(R.id.ivGuoQi)
    ImageView ivGuoQi;
    @BindView(R.id.ivType)
    ImageView ivType;
    public UserLiBaoClickListener clickListener;

    public UserLiBaoAdapterHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(UserLiBaoJson.ResBean data, final int position) {
        super.setData(data, position);

        String title = data.getGift_name();
        tvTitle.setText(title);

        String desc = data.getGift_desc();
        tvDesc.setText(desc);
        String endTime = data.getGift_end_time();
        // gift_end_time is shown as received, followed by the daoQi string.
        tvTime.setText(endTime + itemView.getContext().getString(R.string.daoQi));

        String giftType = data.getGift_type();
        // Only the three exact gift_type strings change visibility and image; any other value
        // changes none of them. Used and expired both show yhq_bg2; only the unused state shows
        // the button and yhq_bg1.
        if ("已使用".equals(giftType)) {
            ivYiShiYong.setVisibility(View.VISIBLE);
            ivGuoQi.setVisibility(View.GONE);
            btnUse.setVisibility(View.GONE);
            ivType.setImageResource(R.drawable.yhq_bg2);
        } else if ("未使用".equals(giftType)) {
            ivYiShiYong.setVisibility(View.GONE);
            ivGuoQi.setVisibility(View.GONE);
            btnUse.setVisibility(View.VISIBLE);
            ivType.setImageResource(R.drawable.yhq_bg1);
        } else if ("已过期".equals(giftType)) {
            ivYiShiYong.setVisibility(View.GONE);
            ivGuoQi.setVisibility(View.VISIBLE);
            btnUse.setVisibility(View.GONE);
            ivType.setImageResource(R.drawable.yhq_bg2);
        }

        if (clickListener != null) {
            // position is final so the anonymous listener can capture it and report the row it was
            // bound to.
            btnUse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    clickListener.onUseClick(v, position, data);
                }
            });
        }
    }

    public void setClickListener(UserLiBaoClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * Callback for the use button, given the tapped view, the adapter position and the bound gift.
     */
    public interface UserLiBaoClickListener {
        void onUseClick(View view, int position, UserLiBaoJson.ResBean data);
    }
}
