/*
 * A fragment whose content view opens WebViewActivityFix with a fixed address and title when
 * tapped. The static loadUrl factory stores a URL and a title in the fragment's arguments, but the
 * tap handler in initViews uses its own constants instead of those values.
 */
package com.selrovex.xiche.mvp.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.selrovex.xiche.R;
import com.selrovex.xiche.framework.base.activity.BaseActivity;
import com.selrovex.xiche.framework.base.fragment.BaseFragment;
import com.selrovex.xiche.framework.mvp.BasePresenter;
import com.selrovex.xiche.framework.mvp.EmptyPresenter;
import com.selrovex.xiche.mvp.ui.webview.WebViewActivityFix;

public class WebViewTestFragment extends BaseFragment<EmptyPresenter> {


    @Override
    public EmptyPresenter createPresenter() {
        return null;
    }

    /**
     * Creates a new fragment and puts mUrl and mTitle into its arguments bundle under keys of the
     * same names. The fragment comes back unattached, so the caller still has to add it through a
     * fragment transaction.
     */
    public static WebViewTestFragment loadUrl(BaseActivity<BasePresenter> mActivity, String mUrl, String mTitle) {
        WebViewTestFragment webViewTestFragment = new WebViewTestFragment();
        Bundle bundle = new Bundle();
        bundle.putString("mUrl", mUrl);
        bundle.putString("mTitle", mTitle);
        webViewTestFragment.setArguments(bundle);
        return webViewTestFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_web_test;
    }

    @Override
    public void initViews(View mContentView, ViewGroup container, Bundle savedInstanceState) {
        // The listener is set on the whole content view, so a tap anywhere in the layout starts
        // the web activity.
        mContentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WebViewActivityFix.start(activity, "https://www.hao123.com/", "测试");
            }
        });
    }



    @Override
    public void lazyLoad() {

    }

    public void setData(Object data) {

    }
}
