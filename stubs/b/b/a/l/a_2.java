// Stand-in for appcompat's AlertDialog.Builder (minified name): builds the framework's AlertDialog.
package b.b.a.l;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class a_2 {
    /** The dialog's parameters, set by the callers before b(). */
    public final Params a = new Params();

    private final Context context;

    public a_2(Context context) {
        this.context = context;
    }

    /** setPositiveButton */
    public a_2 a(int textId, DialogInterface.OnClickListener listener) {
        a.positiveText = context.getText(textId);
        a.positiveListener = listener;
        return this;
    }

    /** show */
    public AlertDialog b() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setMessage(a.h).setCancelable(a.r);
        if (a.positiveText != null) {
            builder.setPositiveButton(a.positiveText, a.positiveListener);
        }
        return builder.show();
    }

    public static class Params {
        /** message */
        public CharSequence h;
        /** cancelable */
        public boolean r = true;
        public CharSequence positiveText;
        public DialogInterface.OnClickListener positiveListener;
    }
}
