/*
 * Runs on the UI thread to give the user the advertising id, here called the white key. An empty
 * id shows a failure toast; otherwise the id is copied to the clipboard, a confirmation toast is
 * shown, and the link data is cleared from the intent.
 */
package app.core;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import app.elneria.SdkUtil;

public final class WhiteKeyCopier implements Runnable {

    public final String key;
    public final Activity activity;
    public final Intent intent;

    public WhiteKeyCopier( String whiteKey, Activity activity, Intent intent ) {
        this.key = whiteKey;
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void run() {
        // On failure the intent keeps its link data, so the next start or resume handles the link
        // and tries again.
        if ( TextUtils.isEmpty( key ) ) {
            Toast.makeText( this.activity, "White Key를 가져오는데 실패했습니다. '설정 > 구글 > 광고' 해제 여부를 확인해주세요.", Toast.LENGTH_SHORT ).show();
        } else {
            SdkUtil.copyToClipboard( this.activity, key, key );
            Toast.makeText( this.activity, "White Key가 클립보드에 복사되었습니다.", Toast.LENGTH_SHORT ).show();
            // intent 에서 해당 정보 날려줌 (onResume 에서 계속 뜸).
            intent.setData( null );
            // Setting the changed intent back on the activity makes later getIntent calls return
            // it without the link data.
            activity.setIntent( intent );
        }
    }
}
