/*
 * Shows a bottom-centred payment popup for an amount, with two mutually exclusive pay checkboxes
 * and a pay button. After initPopup has built the window and its content is bound, setMoney stores
 * the amount and prints it; tapping pay hands that amount and the chosen type string to an
 * optional PayChoiceListener. The popup does not close itself on pay.
 */
package com.selrovex.xiche.mvp.ui.popupWin;

import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selrovex.xiche.R;
import com.selrovex.xiche.app.App;
import com.selrovex.xiche.framework.popup.PopupWindowBuilder;
import com.selrovex.xiche.framework.util.ViewClickTracker;

/**
 * @描述: 充值支付窗口
 */
public class RisePayPopup {

    private PopupWindowBuilder popupWindow;
    @BindView(R.id.tvRiseMonry)
    TextView tvRiseMonry;
    @BindView(R.id.cbWxPay)
    CheckBox cbWxPay;
    @BindView(R.id.cbAlPay)
    CheckBox cbAlPay;
    @BindView(R.id.btnPay)
    Button btnPay;
    private PayChoiceListener listener;
    /**
     * Stays 0.0 until setMoney is called, and that value is what the listener then receives.
     */
    private float money;
    private View anchorView;
    /**
     * These two strings are the only values onPayConfirm receives as payType.
     */
    private String alipayType="alipay.app";  //支付宝支付
    private String wxpayType="wxpay.app";    //微信支付


    public RisePayPopup(View anchorView) {
        this.anchorView = anchorView;
    }

    /**
     * Called with the stored amount and either alipayType or wxpayType.
     */
    public interface PayChoiceListener{
        void onPayConfirm(float money,String payType);
    }
    public void initPopup() {
        PopupWindowBuilder.Builder builder = PopupWindowBuilder.builder();
        builder.setAnchorView(anchorView);
        builder.setFocusable(true);
        builder.setOutsideTouchable(true);
        builder.setBackgroundDimEnabled(false);
        builder.setClippingEnabled(false);
        builder.setAnimationStyle(R.style.dialog_anim_style);
        builder.setContentView(View.inflate(App.context, R.layout.popup_win_rise_pay, null));
        anchorView.setFocusable(true);
        builder.setInflateCallback(new PopupWindowBuilder.InflateCallback() {
            @Override
            public void onInflated(View contentView) {
                ViewClickTracker.bind(RisePayPopup.this, contentView);
            }
        });
        popupWindow = builder.build();
    }
    public void setMoney(float money){
        this.money=money;
        // tvRiseMonry exists only after the content is bound, so initPopup and inflation must come
        // first; 12.5f shows as ￥12.5 and 50f as ￥50.0.
        tvRiseMonry.setText("￥"+money);
    }

    public void setListener(PayChoiceListener listener){
        this.listener=listener;
    }

    public void show() {
        popupWindow.showAtLocation(anchorView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }


    @OnClick({R.id.cbWxPay, R.id.cbAlPay, R.id.btnPay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cbWxPay:
                // Each tap checks the tapped box and unchecks the other, so after any tap exactly
                // one is checked.
                cbWxPay.setChecked(true);
                cbAlPay.setChecked(false);
                break;
            case R.id.cbAlPay:
                cbWxPay.setChecked(false);
                cbAlPay.setChecked(true);
                break;
            case R.id.btnPay:
               submitPay();
                break;
        }
    }

    private void submitPay() {
        // Any state other than cbWxPay checked yields alipayType, including neither box checked.
        String payType = cbWxPay.isChecked() ? wxpayType : alipayType ;
        // Without a listener the tap does nothing.
        if(listener!=null) listener.onPayConfirm(money,payType);
    }
}
