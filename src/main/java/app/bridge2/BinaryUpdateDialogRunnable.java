package app.bridge2;

import com.kakaogames.ppd.R;

/** Shows the forced-update dialog; its only button opens the store page and ends the app. */
public class BinaryUpdateDialogRunnable implements Runnable {
    public final BinaryCommandHandler handler;

    public BinaryUpdateDialogRunnable(BinaryCommandHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        b.b.a.l.a_2 alert = new b.b.a.l.a_2(handler.app);
        alert.a.h = handler.app.getString(R.string.UpdateRequired);
        alert.a(R.string.OK, new RetryOnClickListener(this));
        alert.a.r = false;
        alert.b();
    }
}
