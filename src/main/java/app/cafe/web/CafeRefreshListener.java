/*
 * Reloads the dialog's web view on a swipe-to-refresh gesture, switching the refresh indicator on
 * as the reload starts.
 */
package app.cafe.web;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class CafeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final CafeOptions dialog;

    public CafeRefreshListener(CafeOptions dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onRefresh() {
        dialog.refreshLayout.setRefreshing(true);
        dialog.webView.reload();
    }
}
