/*
 * Implements GameResourceInstaller.ProgressListener and holds a start and end time in
 * milliseconds, a count and an interval for an installer, all in final fields set once by the
 * constructor.
 */
package app.bridge2;

public class PopupTimerParams implements GameResourceInstaller.ProgressListener {
    public final GameResourceInstaller popup;
    public final long startMillis;
    public final long endMillis;
    public final int count;
    public final int interval;

    public PopupTimerParams(final GameResourceInstaller popup, final long startMillis, final long endMillis, final int count, final int interval) {
        this.popup = popup;
        this.startMillis = startMillis;
        this.endMillis = endMillis;
        this.count = count;
        this.interval = interval;
    }
}
