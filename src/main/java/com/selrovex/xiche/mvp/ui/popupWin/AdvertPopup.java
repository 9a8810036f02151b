/*
 * Shows an ad popup at the bottom centre of a given view, built from an AdvertMsgJson.DataBean.
 * Callers run initPopup, then show; when the content inflates, the views are bound and bindData
 * fills in the image and, for type 1, the button label. Tapping the button opens the data's url in
 * WebViewActivityFix and closes the popup, and the close icon only dismisses it.
 */
package com.selrovex.xiche.mvp.ui.popupWin;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selrovex.xiche.R;
import com.selrovex.xiche.app.App;
import com.selrovex.xiche.framework.popup.PopupWindowBuilder;
import com.selrovex.xiche.framework.util.ViewClickTracker;
import com.selrovex.xiche.mvp.model.entity.AdvertMsgJson;
import com.selrovex.xiche.mvp.model.url.UrlHelper;
import com.selrovex.xiche.mvp.ui.webview.WebViewActivityFix;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * @描述: 广告弹窗
 */
public class AdvertPopup {

    @BindView(R.id.btnOk)
    Button btnOk;
    private View anchorView;
    /**
     * Source of the image, button text, title and url; read on inflate and on click.
     */
    private AdvertMsgJson.DataBean data;
    @BindView(R.id.ivClose)
    ImageView ivClose;
    @BindView(R.id.imageView)
    ImageView imageView;
    private PopupWindowBuilder popupWindow;

    public AdvertPopup(View anchorView, AdvertMsgJson.DataBean data) {
        this.anchorView = anchorView;
        this.data = data;
    }

    private void bindData() {
        // An empty or null image skips loading and leaves imageView as the layout set it.
        String image = data.getImage();
        if (!TextUtils.isEmpty(image)) {
            RequestOptions options=new RequestOptions();
            // The image path goes through UrlHelper.toHttpUrl before Glide loads it into imageView
            // with the anchor's context and default request options.
            Glide.with(anchorView.getContext())
                    .load(UrlHelper.toHttpUrl(image))
                    .apply(options)
                    .into(imageView);
        }
        // Only type 1 replaces the button text with word; any other type keeps the layout's label.
        if (data.getType() == 1) btnOk.setText(data.getWord());
    }

    public void initPopup() {
        PopupWindowBuilder.Builder builder = PopupWindowBuilder.builder();
        builder.setAnchorView(anchorView);
        builder.setFocusable(true);
        builder.setOutsideTouchable(true);
        builder.setBackgroundDimEnabled(false);
        builder.setClippingEnabled(false);
        builder.setContentView(View.inflate(App.context, R.layout.popup_win_advert, null));
        anchorView.setFocusable(true);
        builder.setInflateCallback(new PopupWindowBuilder.InflateCallback() {
            @Override
            public void onInflated(View contentView) {
                // Binding must come first because bindData reads imageView and btnOk.
                ViewClickTracker.bind(AdvertPopup.this, contentView);
                bindData();
            }
        });
        // popupWindow stays null until this line, so show and dismiss need initPopup to have run.
        popupWindow = builder.build();
    }

    public void show() {
        // Placed at the bottom centre of the anchor's window with no offset.
        popupWindow.showAtLocation(anchorView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    @OnClick({R.id.btnOk, R.id.ivClose})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnOk:
                String title = data.getTitle();
                String url = data.getUrl();
                // The popup is dismissed only after the web page has been started.
                WebViewActivityFix.start(anchorView.getContext(), url, title);
                dismiss();
                break;
            //关闭
            case R.id.ivClose:
                dismiss();
                break;
        }
    }
}
