/*
 * Swipe-to-refresh handler for CafeWebDialog that turns on the refresh indicator and reloads the
 * web view's current page.
 */
package app.cafe.web;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class WebRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final CafeWebDialog dialog;

    public WebRefreshListener(CafeWebDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onRefresh() {
        dialog.refreshLayout.setRefreshing(true);
        dialog.webView.reload();
    }
}
