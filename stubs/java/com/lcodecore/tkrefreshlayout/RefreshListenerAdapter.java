// Working replacement for TwinklingRefreshLayout's listener (the library is not served).
// Own code, written from the callers: they override one or both callbacks.
package com.lcodecore.tkrefreshlayout;

public abstract class RefreshListenerAdapter {
    /** The content was pulled down past the header's height and released. */
    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
    }

    /** The content was pulled up past the bottom threshold at the end of the list and released. */
    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
    }
}
