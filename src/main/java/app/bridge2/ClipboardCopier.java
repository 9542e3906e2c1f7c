/*
 * Copies text to the system clipboard, choosing the clipboard API by the SDK version passed in.
 * The UE3JavaApp argument is not kept.
 */
package app.bridge2;

import android.content.ClipData;
import android.content.Context;
import android.text.ClipboardManager;

import com.kakaogames.ppd.UE3JavaApp;

public class ClipboardCopier implements Runnable {
    public final int sdkVersion;
    public final Context context;
    public final String text;

    public ClipboardCopier(UE3JavaApp app, int sdkVersion, Context context, String text) {
        this.sdkVersion = sdkVersion;
        this.context = context;
        this.text = text;
    }

    public void run() {
        // Below API 11 the older text-only ClipboardManager is used. From 11 on, the text is
        // wrapped in a ClipData labelled "Your OTP" and set as the primary clip.
        if (this.sdkVersion < 11) {
            ((ClipboardManager) this.context.getSystemService("clipboard"))
                    .setText(this.text);
        } else {
            ClipData clip = ClipData.newPlainText("Your OTP", this.text);
            ((android.content.ClipboardManager) this.context.getSystemService("clipboard"))
                    .setPrimaryClip(clip);
        }
    }
}
