/*
 * Drives a password-reset form with phone, verification code and two password fields. The get-code
 * button rejects an empty phone, otherwise asks the ResetPasswordPresenter for a code and at once
 * starts a 60-second countdown that disables the button. The commit button sends the trimmed
 * phone, both passwords and the code to the presenter. As on the registration screen, each
 * countdown tick is stored in countdown so onStart can resume it.
 */
package com.selrovex.xiche.mvp.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.selrovex.xiche.R;
import com.selrovex.xiche.framework.base.fragment.BaseFragment;
import com.selrovex.xiche.framework.util.RxHelper;
import com.selrovex.xiche.mvp.contract.InfoContract;
import com.selrovex.xiche.mvp.model.impl.AccountModel;
import com.selrovex.xiche.mvp.presenter.ResetPasswordPresenter;
import com.orhanobut.logger.Logger;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

public class ResetPWDFragment extends BaseFragment implements InfoContract.InfoView {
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
    @BindView(R.id.btnCommit)
    Button btnCommit;

    public static ResetPWDFragment newInstance() {

        return new ResetPWDFragment();
    }

    @Override
    public void initViews(View view, ViewGroup container, Bundle savedInstanceState) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_reset_pwd;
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
        if (countdown > 0) {
            startCountdown(countdown);
        }
    }

    /**
     * Last tick value, 0 until a countdown emits; onStart restarts from it when positive, e.g. 17
     * stored when the stream stopped leads to startCountdown(17).
     */
    private int countdown;

    /**
     * The button is disabled at subscription and on each tick, which shows the value with " 秒";
     * after completion or error it gets its label back and is enabled again.
     */
    private void startCountdown(int timer) {
        RxHelper.countdown(timer)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        Logger.d("开始倒计时");
                        btnGetVerfyCode.setEnabled(false);
                    }
                })
                .doAfterTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                        Logger.d("倒计时结束");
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

    @OnClick({R.id.btnGetVerfyCode, R.id.btnCommit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnGetVerfyCode:
                String phone = etPhone.getText().toString().trim();
                // The check runs on the trimmed string, so a phone of only spaces also gets the
                // input prompt.
                if (TextUtils.isEmpty(phone)) {
                    showMessage(getString(R.string.inputPhone));
                } else {
                    ((ResetPasswordPresenter) presenter).requestVerifyCode(phone);

                    // The countdown starts right after the request call, without waiting for a
                    // result, so the button locks even if the request later fails.
                    startCountdown(60);
                }

                break;
            case R.id.btnCommit:
                // phone was declared in the previous case; all cases of a switch share one scope,
                // so it is only reassigned here. Commit makes no empty-field checks of its own.
                phone = etPhone.getText().toString().trim();
                String pwd = etPWD.getText().toString().trim();
                String pwd2 = etPWD2.getText().toString().trim();
                String code = etVerfyCode.getText().toString().trim();
                ((ResetPasswordPresenter) presenter).resetPassword(phone, pwd, pwd2, code);
                break;
        }
    }

    public ResetPasswordPresenter buildPresenter() {
        // An AccountModel over the app's repository manager backs the reset presenter, with this
        // fragment as its view.
        AccountModel model = new AccountModel(app.getAppComponent().repositoryManager());
        return new ResetPasswordPresenter(model, this, rxErrorHandler, app.getAppComponent().appManager(), app);
    }
}
