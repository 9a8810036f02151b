/*
 * Drives a registration form made of a phone number, a verification code, two password fields and
 * a terms checkbox. The get-code button asks the RegisterPresenter to check the phone, and only
 * when the presenter calls showSuccess does a 60-second countdown lock that button. The register
 * button sends all four trimmed fields to the presenter. Both buttons are gated by agreeToTerms,
 * which follows the checkbox, and countdown keeps the last tick so onStart can resume an
 * interrupted countdown.
 */
package com.selrovex.xiche.mvp.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selrovex.xiche.R;
import com.selrovex.xiche.framework.base.fragment.BaseFragment;
import com.selrovex.xiche.framework.util.RxHelper;
import com.selrovex.xiche.mvp.contract.FormContract;
import com.selrovex.xiche.mvp.model.impl.FeedbackModel;
import com.selrovex.xiche.mvp.presenter.RegisterPresenter;
import com.selrovex.xiche.mvp.ui.webview.WebViewActivityFix;
import com.orhanobut.logger.Logger;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

public class RegiestFragment extends BaseFragment implements FormContract.FormView {
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etVerfyCode)
    EditText etVerfyCode;
    @BindView(R.id.btnGetVerfyCode)
    Button btnGetVerfyCode;
    @BindView(R.id.etPWD)
    EditText etPWD;
    @BindView(R.id.etPWD2)
    EditText etPWD2;
    @BindView(R.id.btnRegiest)
    Button btnRegiest;
    @BindView(R.id.cbAcceptTiaoKuan)
    CheckBox cbAcceptTiaoKuan;
    @BindView(R.id.tvTiaoKuan)
    TextView tvTiaoKuan;

    /**
     * Starts true, so both buttons pass the terms gate until the checkbox first changes; after
     * that it mirrors the checkbox state.
     */
    private boolean agreeToTerms = true;

    public static RegiestFragment newInstance() {

        return new RegiestFragment();
    }

    /**
     * Passes the trimmed phone, possibly empty, to checkPhone; unlike the reset form, no local
     * empty check is made here.
     */
    private void requestVerifyCode() {
        String phone = etPhone.getText().toString().trim();
        ((RegisterPresenter) presenter).checkPhone(phone);
    }

    @Override
    public void showSuccess() {
        startCountdown(60);
    }

    @Override
    public void initViews(View view, ViewGroup container, Bundle savedInstanceState) {
        cbAcceptTiaoKuan.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                agreeToTerms = isChecked;
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_regiest;
    }

    @Override
    public Object createPresenter() {
        return buildPresenter();
    }

    @Override
    public void lazyLoad() {

    }

    @Override
    public void onStart() {
        super.onStart();
        // Resumes from the last stored tick: if the stream stopped after storing 42, this calls
        // startCountdown(42); if the last stored tick was 0 or none arrived, nothing restarts.
        if (countdown > 0) {
            startCountdown(countdown);
        }
    }

    /**
     * Last value emitted by the countdown stream, 0 before any countdown has ticked.
     */
    private int countdown;

    /**
     * Each tick shows the value followed by " 秒" and is saved in countdown; the emitted items must
     * be Integers for the cast in the subscriber to succeed.
     */
    private void startCountdown(int timer) {
        RxHelper.countdown(timer)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        Logger.d("开始倒计时");
                        // Disabling at subscription locks the button before the first tick
                        // arrives.
                        btnGetVerfyCode.setEnabled(false);
                    }
                })
                .doAfterTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                        Logger.d("倒计时结束");
                        // doAfterTerminate runs after completion or error but not on disposal, so
                        // if the stream is disposed rather than completed, the button keeps its
                        // number text and stays disabled until a restarted countdown ends.
                        btnGetVerfyCode.setText(getString(R.string.getVerfyCode));
                        btnGetVerfyCode.setEnabled(true);
                    }
                })
                //生命周期绑定
                .compose(RxHelper.bindLifecycle(this))
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(@NonNull Object o) throws Exception {
                        Logger.d("当前倒计倒计时-->>" + o);
                        countdown = (int) o;
                        btnGetVerfyCode.setText(""+o + " 秒");
                        btnGetVerfyCode.setEnabled(false);
                    }
                });
    }

    @OnClick({R.id.btnGetVerfyCode, R.id.btnRegiest, R.id.tvTiaoKuan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnGetVerfyCode:
                // Without agreement only a reminder is shown and no request is sent.
                if (!agreeToTerms) {
                    showMessage(getString(R.string.tongYiFuWuXieYi));
                } else {
                    requestVerifyCode();
                }
                break;
            case R.id.btnRegiest:
                if (!agreeToTerms) {
                    showMessage(getString(R.string.tongYiFuWuXieYi));
                } else {
                    // Passwords are trimmed like the other fields, so leading and trailing spaces
                    // are dropped before they reach the presenter; any further checks are left to
                    // register.
                    String phone = etPhone.getText().toString().trim();
                    String pwd = etPWD.getText().toString().trim();
                    String pwd2 = etPWD2.getText().toString().trim();
                    String code = etVerfyCode.getText().toString().trim();
                    ((RegisterPresenter) presenter).register(phone, pwd, pwd2, code);
                }
                break;
            case R.id.tvTiaoKuan:
                // Opens the terms page in the in-app web view under the given title.
                WebViewActivityFix.start(activity, "http://app.example/protocol/protocol.html", "服务条款");
                break;
        }
    }

    public RegisterPresenter buildPresenter() {
        // Registration runs through a FeedbackModel built over the app's repository manager, with
        // this fragment as the presenter's view.
        FeedbackModel model = new FeedbackModel(app.getAppComponent().repositoryManager());
        return new RegisterPresenter(model, this, rxErrorHandler, app.getAppComponent().appManager(), app);
    }
}
