/*
 * Base activity that, in onCreate, caches the application and itself, hands the launch intent to
 * handleIntent, then inflates the layout from getLayoutId through initContent, which also builds
 * the toolbar, and binds views with ButterKnife. Subclasses customise it through hook methods
 * whose sentinel return values (-1, -2, 0) mean not set. replaceFragment puts every fragment on
 * the support back stack and records it as currentFragment, and the back-navigation methods treat
 * a single remaining entry as the last screen, finishing the activity instead of popping it.
 * onDestroy unbinds views and clears the cached references.
 */
package com.selrovex.xiche.framework.base.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.selrovex.xiche.framework.R;
import com.selrovex.xiche.framework.base.app.BaseApp;
import com.selrovex.xiche.framework.base.fragment.BackPressHelper;
import com.selrovex.xiche.framework.mvp.BasePresenter;
import com.selrovex.xiche.framework.mvp.IView;
import com.selrovex.xiche.framework.util.StatusBarHelper;
import com.selrovex.xiche.framework.util.ViewClickTracker;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * Activity 封装
 */

public abstract class BaseActivity<E extends BasePresenter> extends RxAppCompatActivity implements Toolbar.OnMenuItemClickListener, IView {

    /**
     * First child of android.R.id.content, set by initContent; still null if getLayoutId returned
     * 0.
     */
    protected View contentView;

    protected AppBarLayout appBarLayout;

    protected Toolbar toolbar;

    protected TextView toolbarTitle;

    protected final String className = getClass().getSimpleName();

    private Unbinder unbinder;

    /**
     * Set in onCreate, cleared in onDestroy; AppActivity and BaseFragment reach the app component
     * through it.
     */
    public BaseApp app;

    public BaseActivity activity;

    protected Fragment currentFragment;

    /**
     * Returning 0 skips inflation, the toolbar and view binding.
     */
    @LayoutRes
    protected abstract int getLayoutId(Bundle savedInstanceState);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = (BaseApp) getApplication();
        activity = this;
        if (getIntent() != null) {
            // Runs before inflation, so no views exist yet.
            handleIntent(getIntent());
        }
        // An exception from layout setup or binding is printed and swallowed, and onCreate goes on
        // to the background step.
        try {
            int layoutResId = getLayoutId(savedInstanceState);
            if (layoutResId != 0) {
                initContent(layoutResId, getTitleRes(), getMenuRes(), getNavigationMode());
                unbinder = ButterKnife.bind(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // -2 means no background; 0 clears it.
        if (getBackgroundRes() != -2) {
            contentView.setBackgroundResource(getBackgroundRes());
        }
    }



    protected void handleIntent(Intent intent) {

    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        // ViewClickTracker gets the first chance to build each inflated view; a null result falls
        // back to normal inflation.
        View view = ViewClickTracker.createView(name, context, attrs);
        if (view != null) {
            return view;
        }
        return super.onCreateView(name, context, attrs);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.unbinder != null && this.unbinder != Unbinder.EMPTY) {
            this.unbinder.unbind();
        }
        unbinder = null;
        currentFragment = null;
        activity = null;
        app = null;
    }

    protected void setupToolbar(AppBarLayout appBar, Toolbar toolbar) {
        toolbar.setBackgroundResource(R.drawable.toolbar_shape);

    }

    protected int getMenuRes() {
        return -1;
    }

    protected void inflateMenu(int menu) {
        if (this.toolbar != null) {
            // Clearing first makes a second call replace the items instead of adding to them; 0 or
            // below leaves the menu empty.
            this.toolbar.getMenu().clear();
            if (menu > 0) {
                this.toolbar.inflateMenu(menu);
                this.toolbar.setOnMenuItemClickListener(this);
            }

        }
    }

    protected void setTitleRes(int redId) {
        if (redId > 0 && this.toolbarTitle != null) {
            this.toolbarTitle.setText(redId);
        }
    }

    /**
     * Unchecked cast: a mismatched view type fails with ClassCastException where the result is
     * assigned.
     */
    protected  <T extends View> T findView(int id) {
        View v = super.findViewById(id);
        T t = (T) v;
        return t;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return false;
    }

    protected boolean isAnimated() {
        return true;
    }


    protected int getContainerId() {
        return -1;
    }

    protected int getTitleRes() {
        return -1;
    }

    public int getBackgroundRes() {
        return -2;   // 默认 -2 ,等于 -1, 0 及大于 0 的情况才设置
    }

    /**
     * 0 shows the back arrow, 2 skips toolbar setup entirely, any other value sets up the toolbar
     * without a navigation icon.
     */
    protected int getNavigationMode() {
        return 0;
    }

    protected Fragment getCurrentFragment() {
        return this.currentFragment;
    }

    /**
     * Closes this screen with its whole fragment back stack.
     */
    public abstract void finishToRoot();

    protected void popAllAndFinish() {
        FragmentManager fm = getSupportFragmentManager();
        // popBackStackImmediate runs synchronously, so the count drops each pass; the queued
        // popBackStack would not update it inside this loop. Example: three entries pop twice,
        // then the activity finishes.
        while (fm.getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStackImmediate();
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        if (!isFinishing()) {
            // A visible fragment implementing BackHandler gets the first chance to consume the
            // press.
            if (!BackPressHelper.isBackHandled(this)) {
                super.onBackPressed();
            }
        }
    }

    // 返回键：回退栈只剩一层时直接结束 Activity，否则先回退
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Non-back keys go to super; a back press a fragment handled is consumed; otherwise one
        // entry finishes and any other count goes to goBack, which pops above one and finishes at
        // zero. Example: three entries become two.
        if (KeyEvent.KEYCODE_BACK != keyCode || !BackPressHelper.isBackHandled(this)) {
            if (KeyEvent.KEYCODE_BACK == keyCode) {
                FragmentManager fm = getSupportFragmentManager();
                if (fm.getBackStackEntryCount() == 1) {
                    finish();
                    return true;
                }
                goBack();
                return true;
            }
            return super.onKeyDown(keyCode, event);
        } else {
            return true;
        }
    }


    protected void initToolbar(int titleRes, int menuRes, int navigationMode) {
        if (navigationMode != 2) {
            appBarLayout = findView(R.id.appBarLayout);
            toolbar = findView(R.id.toolbar);
            setupToolbar(appBarLayout, toolbar);
            // Blanks the built-in title so only the separate toolbarTitle view shows text.
            toolbar.setTitle("");
            toolbarTitle = findView(R.id.toolbarTitle);
            if (navigationMode == 0) {
                toolbar.setNavigationIcon(R.drawable.sk_header_back_arrow);
            }
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onNavigationClick();
                }
            });

            setTitleRes(titleRes);
            inflateMenu(menuRes);

            StatusBarHelper.with(this).setDrawable(getResources().getDrawable(R.drawable.toolbar_shape)).apply();
        }
    }

    protected void onNavigationClick() {
        goBack();
    }

    public void goBack() {
        // The bottom entry is never popped alone, since that would undo the first replace and
        // leave an empty container in an open activity.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        // Plain setContentView gets no title, no menu and mode 0, so the layout still needs the
        // toolbar ids.
        initContent(layoutResID, -1, -1, 0);
    }

    public void initContent(int layoutRedId, int titleRes, int menuRes, int navigationMode) {
        super.setContentView(layoutRedId);
        ViewGroup viewGroup = findViewById(android.R.id.content);
        contentView = viewGroup.getChildAt(0);
        initToolbar(titleRes, menuRes, navigationMode);
    }

    public void replaceFragment(int containerRedId, Fragment fragment, boolean isAnimated) {
        if (fragment != null) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            if (isAnimated) {
                ft.setCustomAnimations(R.anim.slide_right_in, R.anim.slide_left_out, R.anim.slide_left_in, R.anim.slide_right_out);

            }
            // The simple class name is both tag and back stack name; commitAllowingStateLoss
            // avoids an exception after state is saved, at the cost of this transaction possibly
            // being lost on restore.
            ft.replace(containerRedId, fragment, fragment.getClass().getSimpleName());
            ft.addToBackStack(fragment.getClass().getSimpleName());
            ft.commitAllowingStateLoss();
            currentFragment = fragment;
        }

    }
}
