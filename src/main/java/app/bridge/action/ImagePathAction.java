/*
 * Bridge action that passes the imagePath param to the ImageSaver held by app.core.SessionManager,
 * then replies success.
 */
package app.bridge.action;

import android.app.Activity;

import app.bridge.Result;
import app.bridge.action.Bridge.ActionHandler;
import app.bridge.action.Bridge.BridgeRequest;
import app.core.SessionManager;
import app.screenshot.ImageSaver;

public final class ImagePathAction implements ActionHandler {

    @Override
    public Result<?> handle(Activity context, BridgeRequest message) {
        String imagePath = (String)
                (message.params != null ? message.params.get("imagePath") : null);
        
        // A missing param or params map passes null on to save.
        ImageSaver imageSaver = (ImageSaver) SessionManager.instance.imageSaver;
        
        // With no saver set, the path is dropped, yet the reply is still success.
        if (imageSaver != null) {
            imageSaver.save(imagePath);
        }

        return Result.ok();
    }
}
