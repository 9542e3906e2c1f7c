package com.kakao.gameshop.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Relays the data URI it was started with to KakaoPaymentActivity.
 */
public class ResultOfBankaActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent getIntent = getIntent();
        if(getIntent.getData() == null) {
            // With no data, the whole task goes to the background and this activity is not
            // finished.
            moveTaskToBack(true);
        } else {
            Intent webViewActivity = new Intent(this, KakaoPaymentActivity.class);
            // hand the result data to the payment activity, bringing a running one to the front
            webViewActivity.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            webViewActivity.setData(getIntent.getData());
            this.startActivity(webViewActivity);
            // Finishing here keeps this relay out of the back stack.
            finish();
        }
    }
}
