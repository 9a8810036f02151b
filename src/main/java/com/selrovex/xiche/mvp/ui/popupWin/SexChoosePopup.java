/*
 * Bottom-anchored popup with male, female and cancel buttons. show() builds it and showAtBottom()
 * displays it at the bottom centre of the anchor's window. Button taps are routed by view id to
 * SexChooseListener. None of the taps closes the popup, so callers close it with dismiss().
 */
package com.selrovex.xiche.mvp.ui.popupWin;

import android.view.Gravity;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.selrovex.xiche.R;
import com.selrovex.xiche.app.App;
import com.selrovex.xiche.framework.popup.PopupWindowBuilder;
import com.selrovex.xiche.framework.util.ViewClickTracker;

public class SexChoosePopup {
    @BindView(R.id.btnNan)
    Button btnNan;
    @BindView(R.id.btnNv)
    Button btnNv;
    @BindView(R.id.btnCancel)
    Button btnCancel;

    private PopupWindowBuilder popupWindow;
    private View anchorView;
    private SexChooseListener listener;

    public SexChoosePopup(View anchorView) {
        this.anchorView = anchorView;
    }

    /**
     * Unlike the selector popups, this one is not full width and uses a dialog animation style; it
     * is built but not shown here.
     */
    public void show() {
        PopupWindowBuilder.Builder builder = PopupWindowBuilder.builder();
        builder.setAnchorView(anchorView);
        builder.setFocusable(true);
        builder.setOutsideTouchable(true);
        builder.setClippingEnabled(false);
        builder.setFullWidth(false);
        builder.setAnimationStyle(R.style.dialog_anim_style);
        builder.setContentView(View.inflate(App.context, R.layout.popup_win_sex_choose, null));
        anchorView.setFocusable(true);
        builder.setInflateCallback(new PopupWindowBuilder.InflateCallback() {
            @Override
            public void onInflated(View view) {
                ViewClickTracker.bind(SexChoosePopup.this,view);
            }
        });
        popupWindow = builder.build();
    }

    public void setListener(SexChooseListener listener) {
        this.listener = listener;
    }

    /**
     * Requires show() first, since popupWindow is only assigned there.
     */
    public void showAtBottom() {
        popupWindow.showAtLocation(anchorView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    /**
     * Maps each of the three button ids to one listener method. With no listener set, taps do
     * nothing.
     */
    @OnClick({R.id.btnNan, R.id.btnNv, R.id.btnCancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnNan: {
                if (listener != null) {
                    listener.onMaleSelected();
                }
                break;
            }
            case R.id.btnNv: {
                if (listener != null) {
                    listener.onFemaleSelected();
                }
                break;
            }
            case R.id.btnCancel:
                if (listener != null) {
                    listener.onCancelled();
                }
                break;
        }
    }

    public interface SexChooseListener {
        public void onMaleSelected();

        public void onFemaleSelected();

        public void onCancelled();
    }
}
