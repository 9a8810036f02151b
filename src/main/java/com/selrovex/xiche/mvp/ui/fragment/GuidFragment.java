/*
 * Shows a three-page image guide in a ViewPager and leaves it through a shared skip handler. The
 * handler is reached either by tapping tvSkip or by dragging left more than 80 pixels while the
 * last page is showing. It opens AdvActivity only while the FIRST_LAUNCH preference is empty or
 * "true", then stores "false" and finishes the screen, so the advert opens at most on the first
 * exit. There is no presenter.
 */
package com.selrovex.xiche.mvp.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.selrovex.xiche.R;
import com.selrovex.xiche.framework.base.fragment.BaseFragment;
import com.selrovex.xiche.framework.mvp.Presenter;
import com.selrovex.xiche.framework.util.PreferenceUtils;
import com.selrovex.xiche.mvp.ui.activity.AdvActivity;
import com.selrovex.xiche.mvp.ui.adapter.ImagePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class GuidFragment extends BaseFragment {

    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tvSkip)
    TextView tvSkip;
    @BindView(R.id.emptyView)
    View emptyView;

    /**
     * Raw X of the last ACTION_DOWN, shared with the move branch to measure how far the finger has
     * travelled.
     */
    private float touchDownX;

    private List<Integer> pageImages = new ArrayList<>();

    public static GuidFragment newInstance() {
        return new GuidFragment();
    }

    /**
     * Ignores its View argument, which lets the swipe path call it with null.
     */
    private View.OnClickListener skipClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String first_launch = PreferenceUtils.getString(activity, "FIRST_LAUNCH");
            // The comparison ignores case, so "TRUE" also counts as a first launch.
            if (TextUtils.isEmpty(first_launch) || "true".equalsIgnoreCase(first_launch)) {
                AdvActivity.start(activity);
            }
            // Written whether or not the advert opened, so later exits skip it.
            PreferenceUtils.putPreference(activity, "FIRST_LAUNCH", "false");
            requestFinish();
        }
    };

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initViews(View rootView, ViewGroup container, Bundle savedInstanceState) {
        // The page count is taken from this list, so the last-page check follows from these three
        // entries (last index 2).
        pageImages.add(R.drawable.index_1);
        pageImages.add(R.drawable.index_2);
        pageImages.add(R.drawable.index_3);
        tvSkip.setOnClickListener(skipClickListener);
        viewPager.setOnTouchListener(new View.OnTouchListener() {

            float currentX;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        touchDownX = event.getRawX();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        currentX = event.getRawX();
                        // Swiping left on the last page acts like tapping skip
                        if ((touchDownX - currentX) > 80) {
                            if (viewPager.getCurrentItem() == (pageImages.size() - 1)) {
                                skipClickListener.onClick(null);
                            }
                        }
                        break;

                    default:
                        break;
                }
                // Returning false leaves the event unconsumed, so the ViewPager still pages
                // normally.
                return false;
            }
        });
        viewPager.setAdapter(new ImagePagerAdapter(activity, pageImages));
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_guid;
    }

    @Override
    public Presenter createPresenter() {
        // Returns null because the guide loads nothing and needs no presenter.
        return null;
    }

    @Override
    public void lazyLoad() {

    }
}
