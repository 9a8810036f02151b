/*
 * Shows a bottom-centred popup with two choice rows and a cancel button, anchored to a given view.
 * initPopup builds the window and binds the views once the content inflates; show and dismiss then
 * use that window. The two rows forward to an optional KeFuClickListener and leave the popup open,
 * while cancel dismisses it. keFuText is only stored and returned for callers.
 */
package com.selrovex.xiche.mvp.ui.popupWin;

import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selrovex.xiche.R;
import com.selrovex.xiche.app.App;
import com.selrovex.xiche.framework.popup.PopupWindowBuilder;
import com.selrovex.xiche.framework.util.ViewClickTracker;

/**
 * @描述: 客服弹窗
 */
public class KeFuPopup {
    @BindView(R.id.llKeFu)
    LinearLayout llKeFu;
    @BindView(R.id.llYeWu)
    LinearLayout llYeWu;
    @BindView(R.id.btnCancel)
    Button btnCancel;
    @BindView(R.id.tvTime)
    TextView tvTime;
    private View anchorView;
    private PopupWindowBuilder popupWindow;
    /**
     * May stay null; taps on the two rows are then ignored.
     */
    private KeFuClickListener listener;
    /**
     * Held only for getKeFuText; nothing in the popup reads it.
     */
    private String keFuText;


    public KeFuPopup(View anchorView) {
        this.anchorView = anchorView;
    }


    /**
     * Must run before show or dismiss, which use the popupWindow built here.
     */
    public void initPopup() {
        PopupWindowBuilder.Builder builder = PopupWindowBuilder.builder();
        builder.setAnchorView(anchorView);
        builder.setFocusable(true);
        builder.setOutsideTouchable(true);
        builder.setBackgroundDimEnabled(false);
        builder.setClippingEnabled(false);
        // dialog_anim_style drives the show and hide animation.
        builder.setAnimationStyle(R.style.dialog_anim_style);
        builder.setContentView(View.inflate(App.context, R.layout.popup_win_ke_fu, null));
        anchorView.setFocusable(true);
        builder.setInflateCallback(new PopupWindowBuilder.InflateCallback() {
            @Override
            public void onInflated(View contentView) {
                // The bound fields and the click handler take effect only once the content has
                // been inflated.
                ViewClickTracker.bind(KeFuPopup.this, contentView);
            }
        });
        popupWindow = builder.build();
    }

    public void setListener(KeFuClickListener listener) {
        this.listener = listener;
    }

    public void setKeFuText(String keFuText) {
        this.keFuText = keFuText;
    }

    public void show() {
        popupWindow.showAtLocation(anchorView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    public String getKeFuText() {
        return keFuText;
    }

    @OnClick({R.id.llKeFu, R.id.llYeWu, R.id.btnCancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llKeFu:
                // The popup stays open; closing it is left to the listener or the cancel button.
                if (listener != null) listener.onServiceClick();
                break;
            case R.id.llYeWu:
                if (listener != null) listener.onBusinessClick();
                break;
            case R.id.btnCancel:
                // Cancel is the only choice that closes the popup here.
                dismiss();
                break;
        }
    }

    /**
     * onServiceClick answers the llKeFu row and onBusinessClick the llYeWu row.
     */
    public interface KeFuClickListener {
        void onServiceClick();

        void onBusinessClick();
    }
}
