/*
 * Builds a PopupWindow from a Builder whose values are all applied once, in the private
 * constructor; only the dim flag is kept for later. Width follows fullWidth, height always wraps
 * content. The constructor wires the dismiss listener and an anchor attach-state listener, and
 * only then hands the content view to the inflate callback. The dim is applied after each
 * showAsDropDown or showAtLocation call by changing the layout params of the popup's root window.
 */
package com.selrovex.xiche.framework.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * PopupWindow set up by a Builder: the content view, its size (full width or wrapped), focus,
 * outside touch, clipping, animation and the dim behind it. The InflateCallback gets the content
 * view when the popup is built, the DismissCallback is told when it closes, and the popup closes
 * itself when its anchor view leaves the window.
 */
public class PopupWindowBuilder extends PopupWindow {
    /**
     * Kept because dimBehind runs on every show, long after the builder's other values were
     * applied.
     */
    private final boolean backgroundDimEnabled;

    private PopupWindowBuilder(Builder builder) {
        // focusable is passed to the super constructor, so it already holds before the first show.
        super(builder.contentView,
                builder.fullWidth ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, builder.focusable);
        backgroundDimEnabled = builder.backgroundDimEnabled;
        setOutsideTouchable(builder.outsideTouchable);
        setClippingEnabled(builder.clippingEnabled);
        // A background lets a touch outside the popup close it.
        setBackgroundDrawable(new ColorDrawable(0));
        // Zero means no style was set, so the platform's default animation stays.
        if (builder.animationStyle != 0) {
            setAnimationStyle(builder.animationStyle);
        }
        if (builder.dismissCallback != null) {
            // Copied to a final local so the anonymous listener can use it without holding the
            // builder.
            final DismissCallback callback = builder.dismissCallback;
            setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss() {
                    callback.onDismiss();
                }
            });
        }
        if (builder.anchorView != null) {
            // Dismissing on detach keeps the popup from outliving the view it hangs from;
            // attaching again does nothing.
            builder.anchorView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    dismiss();
                }
            });
        }
        if (builder.inflateCallback != null) {
            // Runs last, after every setting above, so the callback sees the finished content view
            // before any show.
            builder.inflateCallback.onInflated(builder.contentView);
        }
    }

    /**
     * Starts with clipping, full width and dim on, focus and outside touch off, and no animation
     * style.
     */
    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        super.showAsDropDown(anchor, xoff, yoff);
        // The dim must come after super, because dimBehind needs the popup showing and its content
        // inside a window.
        dimBehind();
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        dimBehind();
    }

    private void dimBehind() {
        // If the show did not take, isShowing is false and nothing is dimmed.
        if (!backgroundDimEnabled || !isShowing()) {
            return;
        }
        // getRootView climbs to the top view of the popup's window; only when that view carries
        // window layout params can the dim be set, otherwise nothing changes.
        View root = getContentView().getRootView();
        if (root.getLayoutParams() instanceof WindowManager.LayoutParams) {
            WindowManager.LayoutParams lp = (WindowManager.LayoutParams) root.getLayoutParams();
            lp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            // dimAmount runs from 0 (no dim) to 1 (fully dark), so 0.5 is half way.
            lp.dimAmount = 0.5f;
            WindowManager wm = (WindowManager) root.getContext().getSystemService(Context.WINDOW_SERVICE);
            // Changed params take effect only once updateViewLayout hands them back to the window
            // manager.
            wm.updateViewLayout(root, lp);
        }
    }

    public interface InflateCallback {
        void onInflated(View contentView);
    }

    public interface DismissCallback {
        void onDismiss();
    }

    /**
     * Each setter returns the builder for chaining; every build call makes a new popup from the
     * current values and adds another listener to the anchor.
     */
    public static class Builder {
        private View contentView;
        private View anchorView;
        private boolean focusable;
        private boolean outsideTouchable;
        private boolean clippingEnabled = true;
        private boolean fullWidth = true;
        private boolean backgroundDimEnabled = true;
        private int animationStyle;
        private InflateCallback inflateCallback;
        private DismissCallback dismissCallback;

        public Builder setContentView(View contentView) {
            this.contentView = contentView;
            return this;
        }

        public Builder setAnchorView(View anchorView) {
            this.anchorView = anchorView;
            return this;
        }

        public Builder setFocusable(boolean focusable) {
            this.focusable = focusable;
            return this;
        }

        public Builder setOutsideTouchable(boolean outsideTouchable) {
            this.outsideTouchable = outsideTouchable;
            return this;
        }

        public Builder setClippingEnabled(boolean clippingEnabled) {
            this.clippingEnabled = clippingEnabled;
            return this;
        }

        public Builder setFullWidth(boolean fullWidth) {
            this.fullWidth = fullWidth;
            return this;
        }

        public Builder setBackgroundDimEnabled(boolean backgroundDimEnabled) {
            this.backgroundDimEnabled = backgroundDimEnabled;
            return this;
        }

        public Builder setAnimationStyle(int animationStyle) {
            this.animationStyle = animationStyle;
            return this;
        }

        public Builder setInflateCallback(InflateCallback inflateCallback) {
            this.inflateCallback = inflateCallback;
            return this;
        }

        public Builder setDismissCallback(DismissCallback dismissCallback) {
            this.dismissCallback = dismissCallback;
            return this;
        }

        public PopupWindowBuilder build() {
            return new PopupWindowBuilder(this);
        }
    }
}
