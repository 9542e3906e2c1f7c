/*
 * Tears down the loading-screen views held by a UE3JavaApp. The splash image, loading bar, single
 * layout and status text are each detached from their parent and their references cleared, and an
 * active resource downloader is switched off and dropped. Each block runs only when its reference
 * is non-null, so running it again after a clear does nothing. Removing views must happen on the
 * Android UI thread, so this runnable has to be posted there.
 */
package app.bridge2;

import android.view.ViewGroup;

import com.kakaogames.ppd.UE3JavaApp;

public class ClearViewsRunnable implements Runnable {
    public final UE3JavaApp app;

    public ClearViewsRunnable(UE3JavaApp app) {
        this.app = app;
    }

    @Override
    public void run() {
        if (UE3JavaApp.getSplashImage(this.app) != null) {
            // getParent returns null for a view that was never attached. The null check and the
            // caught NullPointerException both let the reference be cleared anyway.
            try {
                ViewGroup splashParent = (ViewGroup) UE3JavaApp.getSplashImage(this.app).getParent();
                if (splashParent != null) {
                    splashParent.removeView(UE3JavaApp.getSplashImage(this.app));
                }
            } catch (NullPointerException e) {
            }
            UE3JavaApp.setSplashImage(this.app, null);
            // splashVisible is reset together with the image, so the flag is false once no splash
            // image is held.
            this.app.splashVisible = false;
        }
        if (UE3JavaApp.getLoadingBar(this.app) != null) {
            try {
                ViewGroup loadingBarParent = (ViewGroup) UE3JavaApp.getLoadingBar(this.app).getParent();
                if (loadingBarParent != null) {
                    loadingBarParent.removeView(UE3JavaApp.getLoadingBar(this.app));
                }
            } catch (NullPointerException e) {
            }
            UE3JavaApp.setLoadingBar(this.app, null);
        }
        if (UE3JavaApp.getSingleLayout(this.app) != null) {
            try {
                if (UE3JavaApp.getSingleLayout(this.app) != null) {
                    ((ViewGroup) UE3JavaApp.getSingleLayout(this.app).getParent()).removeView(UE3JavaApp.getSingleLayout(this.app));
                }
            } catch (NullPointerException e) {
            }
            UE3JavaApp.setLoadingLayout(this.app, null);
        }
        if (UE3JavaApp.getStatusText(this.app) != null) {
            try {
                ViewGroup statusTextParent = (ViewGroup) UE3JavaApp.getStatusText(this.app).getParent();
                if (statusTextParent != null) {
                    statusTextParent.removeView(UE3JavaApp.getStatusText(this.app));
                }
            } catch (NullPointerException e) {
            }
            UE3JavaApp.setStatusText(this.app, null);
        }
        if (this.app.resourceDownloader != null) {
            // This block is skipped when no downloader exists, and in that case the download flag
            // is left as it is.
            UE3JavaApp.setDownloadActive(this.app, false);
            this.app.resourceDownloader = null;
        }
    }
}
