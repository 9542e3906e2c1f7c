package app.promotion.popup;

import app.promotion.StartingPromotionFragment;

public class StartingPopupCallback implements StartingPromotionFragment.Callback {

    public final StartingPopupRunnable owner;

    public StartingPopupCallback(StartingPopupRunnable startingPopupRunnable) {
        this.owner = startingPopupRunnable;
    }

    /**
     * A link acted on in the popup; the first one set is the task's result.
     */
    public void onUrl(String url) {
        owner.callback.setContent(url);
    }

    /**
     * Closing the popup releases the waiting task with an empty link.
     */
    public void onClose() {
        owner.callback.setContent("");
        owner.callback.unlock();
    }
}
