/*
 * Provides the phone-and-password login screen. The checkbox is mirrored into acceptTerms, which
 * gates the login button. Login passes the trimmed phone and password to LoginPresenter2. A
 * RegisterSuccessEvent logs in straight away with the credentials it carries. Other links switch
 * to SMS login (finishing this screen), open the terms page or open registration.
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
import com.selrovex.xiche.app.event.RegisterSuccessEvent;
import com.selrovex.xiche.framework.base.fragment.BaseFragment;
import com.selrovex.xiche.mvp.contract.LoginContract;
import com.selrovex.xiche.mvp.model.impl.PasswordLoginModel;
import com.selrovex.xiche.mvp.presenter.LoginPresenter2;
import com.selrovex.xiche.mvp.ui.activity.LoginDXActivity;
import com.selrovex.xiche.mvp.ui.activity.RegiestActivity;
import com.selrovex.xiche.mvp.ui.webview.WebViewActivityFix;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginFragment extends BaseFragment implements LoginContract.LoginView {


    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etPWD)
    EditText etPWD;
    @BindView(R.id.btnLogin)
    Button btnLogin;
    @BindView(R.id.tvDuanXinDengLv)
    TextView tvDuanXinDengLv;
    @BindView(R.id.tvTiaoKuan)
    TextView tvTiaoKuan;
    @BindView(R.id.tvRegiest)
    TextView tvRegiest;
    @BindView(R.id.cbAcceptTiaoKuan)
    CheckBox cbAcceptTiaoKuan;
    /**
     * Starts true and changes only when the checkbox is toggled; the only check of it is in the
     * login-button case.
     */
    private boolean acceptTerms = true;

    public static LoginFragment newInstance() {
        LoginFragment fragment = new LoginFragment();
        return fragment;
    }

    @Override
    public void initViews(View view, ViewGroup container, Bundle savedInstanceState) {
        cbAcceptTiaoKuan.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                acceptTerms = isChecked;
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login;
    }

    @Override
    public Object createPresenter() {
        return newPresenter();
    }


    /**
     * The cast holds because createPresenter always returns a LoginPresenter2 from newPresenter.
     */
    @Override
    public void lazyLoad() {
        ((LoginPresenter2) presenter).logout();
    }

    /**
     * Runs on the main thread and logs in with the phone and password from the event. This path
     * skips the terms check the button performs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRegiestedEvent(RegisterSuccessEvent event) {
        String name = event.getPhone();
        String pwd = event.getPassword();
        ((LoginPresenter2) presenter).login(name, pwd);
    }

    @OnClick({R.id.btnLogin, R.id.tvDuanXinDengLv, R.id.tvTiaoKuan, R.id.tvRegiest})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnLogin:
                // Blocks login and shows the agreement message while the terms box is unchecked.
                if (!acceptTerms) {
                    showMessage(getString(R.string.tongYiFuWuXieYi));
                    break;
                }
                String phone = etPhone.getText().toString().trim();
                // The password is trimmed too, so leading or trailing spaces are dropped; for
                // example, " ab " is sent as "ab".
                String pwd = etPWD.getText().toString().trim();
                ((LoginPresenter2) presenter).login(phone, pwd);
                break;
            // Switches to SMS login and finishes this screen, mirroring the password link on the
            // SMS screen.
            case R.id.tvDuanXinDengLv:
                LoginDXActivity.start(activity);
                requestFinish();
                break;
            case R.id.tvTiaoKuan:
                WebViewActivityFix.start(activity, "http://app.example/protocol/protocol.html", "服务条款");
                break;
            case R.id.tvRegiest:
                RegiestActivity.startRegiest(activity);
                break;
        }
    }

    /**
     * Uses PasswordLoginModel, not the SMS screen's LoginModel, but wires in the same repository
     * manager, error handler, app manager and app.
     */
    public LoginPresenter2 newPresenter() {
        PasswordLoginModel model = new PasswordLoginModel(app.getAppComponent().repositoryManager());
        return new LoginPresenter2(model, this,
                rxErrorHandler, app.getAppComponent().appManager(), app);
    }
}
