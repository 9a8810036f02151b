/*
 * Fills one message-center row. Type 0 gets the system message title and xx_xttz icon, and any
 * other type gets the activity message title and xx_yhhd icon. The message's own title and add
 * time go into the content and time views. Both branches set the title and the icon, so a recycled
 * row does not keep the previous type's look.
 */
package com.selrovex.xiche.mvp.ui.viewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.selrovex.xiche.R;
import com.selrovex.xiche.framework.base.adapter.BaseHolder;
import com.selrovex.xiche.mvp.model.entity.MsgCenterJson;

public class MsgCenterAdapterHolder extends BaseHolder<MsgCenterJson.MsgBean> {
 @BindView(R.id.ivMsgType)
 ImageView ivMsgType;
 @BindView(R.id.tvTitle)
 TextView tvTitle;
 @BindView(R.id.tvContent)
 TextView tvContent;
 @BindView(R.id.tvTime)
 TextView tvTime;



        public MsgCenterAdapterHolder(View itemView) {
            super(itemView);
        }


        @Override
        public void setData(MsgCenterJson.MsgBean data, int position) {
            super.setData(data, position);
           if(data.getType() == 0){
               tvTitle.setText(itemView.getContext().getString(R.string.sysMsg));
               ivMsgType.setImageResource(R.drawable.xx_xttz);
           }else{
               tvTitle.setText(itemView.getContext().getString(R.string.actMsg));
               ivMsgType.setImageResource(R.drawable.xx_yhhd);
           }
            // The content view shows the message's title because tvTitle already holds the
            // category label.
            tvContent.setText(data.getTitle());
            tvTime.setText(data.getAdd_time());
        }
    }
