/*
 * Provides the phone-number and SMS-code login screen. The checkbox state is copied into
 * acceptTerms, which gates both requesting a code and logging in. Requesting a code disables the
 * code button, runs a 60-second countdown on its label and asks LoginPresenter to send the code.
 * Each countdown tick is stored so onResume can restart the countdown from the last value seen.
 * Login sends the trimmed phone and code to the same presenter. Other links open registration, the
 * terms page, or password login, which also finishes this screen.
 */
package com.selrovex.xiche.mvp.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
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
import com.selrovex.xiche.mvp.contract.SmsLoginContract;
import com.selrovex.xiche.mvp.model.impl.LoginModel;
import com.selrovex.xiche.mvp.presenter.LoginPresenter;
import com.selrovex.xiche.mvp.ui.activity.LoginActivity;
import com.selrovex.xiche.mvp.ui.activity.RegiestActivity;
import com.selrovex.xiche.mvp.ui.webview.WebViewActivityFix;
import com.orhanobut.logger.Logger;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

public class LoginDXFragment extends BaseFragment implements SmsLoginContract.SmsLoginView {


    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etVerfyCode)
    EditText etVerfyCode;
    @BindView(R.id.btnGetVerfyCode)
    Button btnGetVerfyCode;
    @BindView(R.id.btnLogin)
    Button btnLogin;
    @BindView(R.id.tvRegiest)
    TextView tvRegiest;
    @BindView(R.id.tvTiaoKuan)
    TextView tvTiaoKuan;
    @BindView(R.id.tvMiMaDenglv)
    TextView tvMiMaDenglv;
    @BindView(R.id.cbAcceptTiaoKuan)
    CheckBox cbAcceptTiaoKuan;
    /**
     * Starts true, so both actions work until the checkbox is first unchecked; the listener only
     * updates it when the checked state changes.
     */
    private boolean acceptTerms = true;  // 同意条款
    /**
     * Only the countdown subscriber writes this, so it keeps the last tick it received; while it
     * is zero, onResume does not restart anything.
     */
    private int countdownSeconds;

    public static LoginDXFragment newInstance() {
        LoginDXFragment fragment = new LoginDXFragment();
        return fragment;
    }

    @Override
    public void initViews(View view, ViewGroup container, Bundle savedInstanceState) {
        // Keeps acceptTerms in step with the checkbox; onViewClicked reads the field instead of
        // the checkbox itself.
        cbAcceptTiaoKuan.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                acceptTerms = isChecked;
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login_dx;
    }

    @Override
    public Object createPresenter() {
        return newPresenter();
    }


    /**
     * The cast holds because createPresenter returns newPresenter, which always builds a
     * LoginPresenter.
     */
    @Override
    public void lazyLoad() {
        ((LoginPresenter) presenter).logout();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Restarts the countdown from the stored value rather than from 60; for example, if the
        // last tick stored was 42, resuming calls startCountdown(42).
        if (countdownSeconds > 0) {
            startCountdown(countdownSeconds);
        }
    }

    @OnClick({R.id.btnGetVerfyCode, R.id.btnLogin, R.id.tvRegiest, R.id.tvTiaoKuan, R.id.tvMiMaDenglv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnGetVerfyCode:
                // The terms check runs before the phone check, so with the box unchecked only the
                // agreement message is shown.
                if (!acceptTerms) {
                    showMessage(getString(R.string.tongYiFuWuXieYi));
                    break;
                }
                String phone = etPhone.getText().toString().trim();
                // The value is trimmed first, so input of only spaces counts as empty: it shows
                // the prompt and starts no countdown.
                if (TextUtils.isEmpty(phone)) {
                    showMessage(getString(R.string.inputPhone));
                    break;
                }
                // The countdown starts before the request and does not wait for its result, so the
                // button stays locked for the full period even if sending fails.
                startCountdown(60);
                ((LoginPresenter) presenter).requestVerifyCode(phone);
                break;
            case R.id.btnLogin:
                if (!acceptTerms) {
                    showMessage(getString(R.string.tongYiFuWuXieYi));
                    break;
                }
                // Unlike the code request, there is no empty check here; empty phone or code
                // strings go straight to the presenter.
                String phone1 = etPhone.getText().toString().trim();
                String verfyCode = etVerfyCode.getText().toString().trim();
                ((LoginPresenter) presenter).login(phone1, verfyCode);
                break;
            case R.id.tvRegiest:
                RegiestActivity.startRegiest(activity);
                break;
            case R.id.tvTiaoKuan:
                WebViewActivityFix.start(activity, "http://app.example/protocol/protocol.html", "服务条款");
                break;
            // Opens the password login screen and closes this one, so the two login screens do not
            // stack.
            case R.id.tvMiMaDenglv:   //密码登陆
                LoginActivity.start(activity);
                requestFinish();
                break;
        }
    }

    /**
     * Builds the model from the app component's repository manager and passes this fragment as the
     * view, plus the error handler, app manager and app.
     */
    public LoginPresenter newPresenter() {
        LoginModel model = new LoginModel(app.getAppComponent().repositoryManager());
        return new LoginPresenter(model, this,
                rxErrorHandler, app.getAppComponent().appManager(),app);
    }


    // 开始倒计时
    private void startCountdown(int seconds) {
        // doOnSubscribe locks the button as soon as the countdown starts. Each emitted value
        // becomes the label "N 秒" and is saved in countdownSeconds. After completion or error the
        // original label returns and the button is enabled again. bindLifecycle ties the
        // subscription to this fragment's lifecycle.
        RxHelper.countdown(seconds)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        Logger.d("开始倒计时");
                        // Disabling at subscribe time blocks a second tap in the gap before the
                        // first tick arrives.
                        btnGetVerfyCode.setEnabled(false);
                    }
                }).doAfterTerminate(new Action() { //最后一个发射完成是再执行的方法
            @Override
            public void run() throws Exception {
                Logger.d("倒计时结束");
                // Puts back the normal label that the ticks overwrote.
                btnGetVerfyCode.setText(getString(R.string.getVerfyCode));
                btnGetVerfyCode.setEnabled(true);
            }
        }).compose(RxHelper.<Integer>bindLifecycle(this))
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(@NonNull Object integer) throws Exception {
                        Logger.d("当前倒计倒计时-->>" + integer);
                        // The cast requires every emitted value to be an Integer; any other type
                        // would throw a ClassCastException here.
                        countdownSeconds = (int) integer;
                        btnGetVerfyCode.setText(integer + " 秒");
                        // Disabling again on each tick keeps the button locked even if something
                        // else enabled it during the countdown.
                        btnGetVerfyCode.setEnabled(false);
                    }
                });
    }
}
