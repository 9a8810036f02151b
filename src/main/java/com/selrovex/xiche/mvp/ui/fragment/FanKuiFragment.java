/*
 * Collects a feedback title and body from two text fields and sends both, trimmed, to a
 * FeedbackPresenter built on a UseCouponModel. The screen has no setup and no lazy load; nothing
 * happens until the submit view is tapped.
 */
package com.selrovex.xiche.mvp.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.selrovex.xiche.R;
import com.selrovex.xiche.framework.base.fragment.BaseFragment;
import com.selrovex.xiche.mvp.contract.FeedbackContract;
import com.selrovex.xiche.mvp.model.impl.UseCouponModel;
import com.selrovex.xiche.mvp.presenter.FeedbackPresenter;

public class FanKuiFragment extends BaseFragment<FeedbackPresenter> implements FeedbackContract.FeedbackView {


    @BindView(R.id.etTitle)
    EditText etTitle;
    @BindView(R.id.etContent)
    EditText etContent;

    public static FanKuiFragment newInstance() {
        return new FanKuiFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fankui;
    }

    @Override
    public void initViews(View rootView, ViewGroup container, Bundle savedInstanceState) {

    }

    @Override
    public FeedbackPresenter createPresenter() {
        UseCouponModel model = new UseCouponModel(app.getAppComponent().repositoryManager());
        FeedbackPresenter fankuiPresenter = new FeedbackPresenter(model, this, rxErrorHandler, app.getAppComponent().appManager(), app);
        return fankuiPresenter;
    }

    @Override
    public void lazyLoad() {

    }


    @OnClick({R.id.tvSummit})
    public void onViewClicked() {
        // Leading and trailing spaces are trimmed from both texts, so "  hi " is sent as "hi". Any
        // check for empty input is left to the presenter.
        presenter.submitFeedback(etTitle.getText().toString().trim(), etContent.getText().toString().trim());
    }
}
