/*
 * Handles the top-bar back button with the helper's back handling first, then web history. When
 * neither applies, it swaps the back button for the cafe logo and leaves the dialog open.
 */
package app.cafe.web;

import android.view.View;

public class TopBarBackListener implements View.OnClickListener {

    public final CafeWebDialog dialog;

    public TopBarBackListener(CafeWebDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.helper.canHandleBack()) {
            dialog.helper.handleBack();
        }
        else if (dialog.webView.canGoBack()) {
            dialog.webView.goBack();
        } else {
            dialog.topBarBack.setVisibility(View.GONE);
            dialog.cafeLogo.setVisibility(View.VISIBLE);
        }
    }
}
