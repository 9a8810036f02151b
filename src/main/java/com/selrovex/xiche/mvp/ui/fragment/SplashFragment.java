/*
 * Plays an animation on the splash image and, once it ends or the user taps the image, asks
 * SplashPresenter2 to checkFirstLaunch. animationFinished records whether that hand-off has
 * happened. onResume resets it and restarts the animation, and onPause cancels the animation and
 * detaches the listener only while it is unfinished. The fragment also handles RefreshOrderEvent
 * by showing a toast and calling requestFinish.
 */
package com.selrovex.xiche.mvp.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.selrovex.xiche.R;
import com.selrovex.xiche.app.event.RefreshOrderEvent;
import com.selrovex.xiche.framework.base.fragment.BaseFragment;
import com.selrovex.xiche.mvp.contract.UserLoginContract;
import com.selrovex.xiche.mvp.model.impl.LoginModel2;
import com.selrovex.xiche.mvp.presenter.SplashPresenter2;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SplashFragment extends BaseFragment implements UserLoginContract.View2 {
    @BindView(R.id.ivSplash)
    ImageView ivSplash;
    /**
     * Set only by goToMain and reset by onResume; onViewClicked and onPause read it to decide
     * whether an animation is still running and must be cancelled.
     */
    private boolean animationFinished = false;

    private Animation animation;

    public static SplashFragment newInstance() {
        return new SplashFragment();
    }

    private volatile Animation.AnimationListener animationListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            goToMain();
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };

    private void goToMain() {
        animationFinished = true;
        ((SplashPresenter2) presenter).checkFirstLaunch();
    }

    @Override
    public void initViews(View view, ViewGroup container, Bundle savedInstanceState) {
        ivSplash.setBackgroundResource(R.drawable.launcher);
        // Loaded once in initViews and reused by every onResume; setFillAfter keeps the final
        // frame on screen after the animation ends.
        animation = AnimationUtils.loadAnimation(activity, R.anim.alpha_in);
        animation.setFillAfter(true);
    }


    @OnClick(R.id.ivSplash)
    public void onViewClicked() {
        if (!animationFinished) {
            // The listener is detached before the animation is cleared, so clearing cannot call
            // onAnimationEnd and reach goToMain again on top of the direct call below.
            animation.setAnimationListener(null);
            ivSplash.clearAnimation();
        }
        goToMain();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_splash;
    }

    public Object newPresenter() {
        return createPresenter();
    }

    public SplashPresenter2 createPresenter() {
        LoginModel2 model = new LoginModel2(app.getAppComponent().repositoryManager());
        return new SplashPresenter2(model, this, rxErrorHandler, app.getAppComponent().appManager(), app);
    }

    @Override
    public void lazyLoad() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reset before each run so that a tap or pause during the new run still cancels it.
        animationFinished = false;
        ivSplash.startAnimation(animation);
        animation.setAnimationListener(animationListener);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!animationFinished) {
            ivSplash.clearAnimation();
            animation.setAnimationListener(null);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        animation = null;
        animationListener = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshOrderEvent(RefreshOrderEvent event) {
        // ThreadMode.MAIN makes EventBus deliver this on the main thread, where the Toast can be
        // shown before requestFinish is called.
        Toast.makeText(app, "事件总线测试-成功", Toast.LENGTH_SHORT).show();
        requestFinish();
    }
}
