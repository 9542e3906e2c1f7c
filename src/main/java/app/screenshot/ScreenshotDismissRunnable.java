package app.screenshot;

/**
 * Reopens the screenshot dialog after a cancelled share, with the flags the old one was built with.
 */
public class ScreenshotDismissRunnable implements Runnable {
    public final ScreenshotDialogFragment fragment;
    public final boolean cancelled;
    public final boolean finished;

    public ScreenshotDismissRunnable(ScreenshotDialogFragment fragment, boolean cancelled, boolean finished) {
        this.fragment = fragment;
        this.cancelled = cancelled;
        this.finished = finished;
    }

    @Override
    public void run() {
        new ScreenShotDialogShower(fragment, cancelled, finished).run();
    }
}
