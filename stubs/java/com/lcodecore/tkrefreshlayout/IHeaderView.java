// Working replacement for TwinklingRefreshLayout's header contract (the library is not served).
// Own code, written from the callers: the app's RefreshLoadingView is handed to
// TwinklingRefreshLayout.setHeaderView and follows the pull through these calls.
package com.lcodecore.tkrefreshlayout;

import android.view.View;

public interface IHeaderView {
    /** The view shown above the content while it is pulled down. */
    View getView();

    /** The content is pulled down; fraction = pulled distance / headHeight (above 1 past the threshold). */
    void onPullingDown(float fraction, float maxHeadHeight, float headHeight);

    /** Released past the threshold: the refresh runs until finishRefreshing(). */
    void startAnim(float maxHeadHeight, float headHeight);

    /** Back to the idle state (released too early, or the refresh finished). */
    void reset();
}
