/*
 * Command handler that posts a BinaryUpdateDialogRunnable to the app's main handler and ignores
 * the JSON. It returns the handler's successResult at once, before the posted runnable runs.
 */
package app.bridge2;

import org.json.JSONObject;

public class DeferredStringReader implements CommandRouter.CommandHandler {
    public final BinaryCommandHandler handler;

    public DeferredStringReader(BinaryCommandHandler handler) {
        this.handler = handler;
    }

    @Override
    public String handle(JSONObject json) {
        handler.app.mainHandler.post(new BinaryUpdateDialogRunnable(this.handler));
        return this.handler.successResult;
    }
}
