/*
 * Handler that shows each message's obj as a toast in the centre of the screen. obj must be a
 * String, or the cast throws.
 */
package app.bridge2;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.kakaogames.ppd.UE3JavaApp;

public class ToastHandler extends Handler {
    public final UE3JavaApp app;

    public ToastHandler(UE3JavaApp app) {
        this.app = app;
    }

    public void handleMessage(Message message) {
        String str = (String) message.obj;
        // Duration 0 is Toast.LENGTH_SHORT, and gravity 17 below is Gravity.CENTER.
        Toast toast = Toast.makeText(this.app, str, 0);
        toast.setGravity(17, 0, 0);
        toast.show();
    }
}
