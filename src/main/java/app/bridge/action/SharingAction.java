package app.bridge.action;

import app.core.SessionManager;
import app.screenshot.ImageSaver;

/**
 * Shares the open screenshot dialog's saved image again (a share tap while one is already saved).
 */
public final class SharingAction {
    private SharingAction() {
    }

    public static void perform() {
        ImageSaver imageSaver = (ImageSaver) SessionManager.instance.imageSaver;
        if (imageSaver != null) {
            imageSaver.save(imageSaver.imagePath);
        }
    }
}
