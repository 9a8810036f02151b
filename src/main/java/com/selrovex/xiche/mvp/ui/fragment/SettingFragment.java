/*
 * Runs the settings screen, routing every row's click through one handler by view id. Depending on
 * the row, it opens another screen, clears the cache directory's contents, shows the app name with
 * its version, or asks the presenter to log out. The installed version name is read from the
 * package manager both for the version label at setup and for the about message.
 */
package com.selrovex.xiche.mvp.ui.fragment;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selrovex.xiche.R;
import com.selrovex.xiche.framework.base.fragment.BaseFragment;
import com.selrovex.xiche.mvp.contract.CountContract;
import com.selrovex.xiche.mvp.model.impl.LogoutModel;
import com.selrovex.xiche.mvp.presenter.LogoutPresenter;
import com.selrovex.xiche.mvp.ui.activity.ResetPWDActivity;
import com.selrovex.xiche.mvp.ui.webview.WebViewActivityFix;

import java.io.File;

/**
 * Settings: change the password, clear the cache, about, the version, the service terms and
 * logout. About and the version row show the app's name and version (no update service is known).
 */
public class SettingFragment extends BaseFragment<LogoutPresenter> implements CountContract.CountView {

    @BindView(R.id.llUpdatePwd)
    LinearLayout llUpdatePwd;
    @BindView(R.id.llClearCache)
    LinearLayout llClearCache;
    @BindView(R.id.llAbout)
    LinearLayout llAbout;
    @BindView(R.id.btnExitLogin)
    Button btnExitLogin;
    @BindView(R.id.tvVersion)
    TextView tvVersion;
    @BindView(R.id.llCheckVersion)
    LinearLayout llCheckVersion;
    @BindView(R.id.llFuWuXieYi)
    LinearLayout llFuWuXieYi;

    public static SettingFragment newInstance() {
        return new SettingFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting;
    }

    @Override
    public void initViews(View rootView, ViewGroup container, Bundle savedInstanceState) {
        tvVersion.setText(getVersionName());
    }

    @Override
    public LogoutPresenter createPresenter() {
        // Built from the app component, so the presenter shares the app-wide repository and error
        // handling.
        LogoutModel model = new LogoutModel(app.getAppComponent().repositoryManager());
        return new LogoutPresenter(model, this, rxErrorHandler, app.getAppComponent().appManager(), app);
    }

    @Override
    public void lazyLoad() {

    }

    @OnClick({R.id.llUpdatePwd, R.id.llClearCache, R.id.llAbout, R.id.btnExitLogin, R.id.llCheckVersion, R.id.llFuWuXieYi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llUpdatePwd:
                ResetPWDActivity.startResetPwd(activity);
                break;
            case R.id.llClearCache:
                // Empties the cache directory taken from the app component but keeps the directory
                // itself.
                deleteContents(app.getAppComponent().cacheFile());
                showMessage("缓存已清除");
                break;
            case R.id.llAbout:
            // Both rows fall through to the same message: the name, a space, then the version. If
            // the version lookup failed, the message ends in the space.
            case R.id.llCheckVersion:
                showMessage(getString(R.string.app_name) + " " + getVersionName());
                break;
            case R.id.llFuWuXieYi:
                WebViewActivityFix.start(activity, "http://app.example/protocol/protocol.html", "服务条款");
                break;
            case R.id.btnExitLogin:
                presenter.logout();
                break;
        }
    }

    private String getVersionName() {
        try {
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Returns an empty string rather than null, so setText and the concatenation above
            // never receive null.
            return "";
        }
    }

    private static void deleteContents(File dir) {
        // listFiles returns null for a plain file or an unreadable directory, which ends the
        // recursion at files and also guards against a null dir.
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Children are emptied before delete because File.delete fails on a non-empty
            // directory; for a plain file the recursive call returns at once.
            deleteContents(file);
            file.delete();
        }
    }
}
