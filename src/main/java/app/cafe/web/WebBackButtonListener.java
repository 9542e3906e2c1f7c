/*
 * Back button with the same chain as the top bar: helper first, then web history. At the end it
 * only makes itself INVISIBLE, keeping its space, and shows no logo.
 */
package app.cafe.web;

import android.view.View;

public class WebBackButtonListener implements View.OnClickListener {

    public final CafeOptions dialog;

    public WebBackButtonListener(CafeOptions dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (this.dialog.helper.canHandleBack()) {
            this.dialog.helper.handleBack();
        }
        else if (this.dialog.webView.canGoBack()) {
            this.dialog.webView.goBack();
        } else {
            this.dialog.topBarBack.setVisibility(View.INVISIBLE);
        }
    }
}
