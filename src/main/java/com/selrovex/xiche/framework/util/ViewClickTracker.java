package com.selrovex.xiche.framework.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import butterknife.ButterKnife;

/**
 * Binds the views and click handlers of a target (its ButterKnife binding) to an inflated view.
 */
public class ViewClickTracker {

    /**
     * No view of its own is created: null lets the inflater create each view as usual.
     */
    public static View createView(String name, Context context, AttributeSet attrs) {
        return null;
    }

    public static void bind(Object target, View view) {
        ButterKnife.bind(target, view);
    }
}
