/*
 * Runs the launch advertisement screen. On lazy load it asks SplashPresenter for launch ads, and
 * showAdvLauncher shows the first ad with Glide while a countdown from 5 updates the skip label.
 * When the countdown ends or the skip label is tapped, it opens MainActivity and asks its host to
 * finish; a tap on the image may open the ad's URL in a web view instead. jumped and countdown
 * carry state across pause and resume, so the screen either continues the countdown or moves on
 * after the user comes back from the web page.
 */
package com.selrovex.xiche.mvp.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selrovex.xiche.R;
import com.selrovex.xiche.framework.base.fragment.BaseFragment;
import com.selrovex.xiche.framework.util.RxHelper;
import com.selrovex.xiche.mvp.contract.AdvLauncherContract;
import com.selrovex.xiche.mvp.model.entity.AdvLauncherJson;
import com.selrovex.xiche.mvp.model.impl.AdvLauncherModel;
import com.selrovex.xiche.mvp.presenter.SplashPresenter;
import com.selrovex.xiche.mvp.ui.activity.MainActivity;
import com.selrovex.xiche.mvp.ui.webview.WebViewActivityFix;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.orhanobut.logger.Logger;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.List;

public class AdvFragment extends BaseFragment<SplashPresenter> implements AdvLauncherContract.AdvLauncherView {
    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.tvSkip)
    TextView tvSkip;
    /**
     * The ad being shown; it stays null when no ad arrived, and then a tap on the image goes
     * straight to MainActivity.
     */
    private AdvLauncherJson.ListBean adInfo;
    /**
     * Set when the ad's web page was opened; onResume then moves on to MainActivity instead of
     * resuming the countdown.
     */
    private boolean jumped;
    /**
     * Last value the countdown emitted, kept so onResume can restart from the same point; it stays
     * 0 when no ad was shown.
     */
    private int countdown;

    private void startCountdown(int count) {
        RxHelper.countdown(count).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(@NonNull Disposable disposable) throws Exception {
                Logger.d("开始倒计时");
            }
        }).doAfterTerminate(new Action() {
            @Override
            public void run() throws Exception {
                Logger.d("倒计时结束");
                MainActivity.start(activity);
                requestFinish();
            }
        }).compose(RxHelper.bindLifecycle(AdvFragment.this)).subscribe(new Consumer<Object>() {
            @Override
            public void accept(@NonNull Object integer) throws Exception {
                Logger.d("当前倒计倒计时-->>" + integer);
                // The cast requires the countdown to emit Integer values; storing the value lets
                // onResume pick up from here.
                countdown = (int) integer;
                // For an emitted 3 the label reads "3" followed by the skip string.
                tvSkip.setText(integer + getString(R.string.skip));
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_adv;
    }

    public static AdvFragment newInstance() {
        return new AdvFragment();
    }

    @Override
    public void initViews(View rootView, ViewGroup container, Bundle savedInstanceState) {

    }

    private void handleAdClick() {
        if (adInfo == null) {
            MainActivity.start(activity);
            requestFinish();
        } else {

            // Only is_jump equal to 1 opens the web page; any other value acts like a tap with no
            // ad.
            int is_jump = adInfo.getIs_jump();
            adInfo.getApp_type();

            if (is_jump == 1) {
                jumped = true;
                String url = adInfo.getUrl();
                WebViewActivityFix.start(activity, url, "");
            } else {

                MainActivity.start(activity);
                requestFinish();

            }
        }

    }

    @Override
    public void showAdvLauncher(List<AdvLauncherJson.ListBean> adverLauncherlist) {
        // A null or empty list leaves countdown at 0, so no timer starts and the screen waits for
        // a tap.
        if (adverLauncherlist != null && !adverLauncherlist.isEmpty()) {
            countdown = 5;
            startCountdown(countdown);
            //这个意味着只显示一张广告
            adInfo = adverLauncherlist.get(0);

            String image_url = adInfo.getImage();

            // FIT_XY stretches the ad image to fill the view, ignoring its aspect ratio.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);

            RequestOptions options = new RequestOptions();
            Glide.with(activity)
                    .load(image_url)
                    .apply(options)
                    .into(imageView);
        }
    }

    @Override
    public SplashPresenter createPresenter() {
        AdvLauncherModel advLauncherModel = new AdvLauncherModel(app.getAppComponent().repositoryManager());
        return new SplashPresenter(advLauncherModel, this, rxErrorHandler, app.getAppComponent().appManager(), app);
    }

    @Override
    public void lazyLoad() {
        presenter.loadLaunchAd();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Example: if the label last showed 3 before a pause, countdown is 3 and a new countdown
        // starts from 3. Once the ad page has been opened, jumped is true, so no countdown starts
        // and the screen hands over to MainActivity.
        if (countdown > 0 && !jumped) {
            startCountdown(countdown);
        }

        if (jumped) {
            MainActivity.start(activity);
            requestFinish();
        }
    }

    /**
     * Both ids reach this method through the ButterKnife binding. The skip label always moves on,
     * while the image defers to handleAdClick.
     */
    @OnClick({R.id.imageView, R.id.tvSkip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imageView:
                handleAdClick();
                break;
            case R.id.tvSkip:
                MainActivity.start(activity);
                requestFinish();
                break;
            default:
                break;
        }
    }
}
