package app.bridge2;

import android.view.ViewGroup;

import com.kakaogames.ppd.UE3JavaApp;

public class ClearViewsRunnable implements Runnable {
    public final UE3JavaApp app;

    public ClearViewsRunnable(UE3JavaApp uE3JavaApp) {
        this.app = uE3JavaApp;
    }

    @Override
    public void run() {
        if (UE3JavaApp.getSplashImage(this.app) != null) {
            try {
                ViewGroup viewGroup = (ViewGroup) UE3JavaApp.getSplashImage(this.app).getParent();
                if (viewGroup != null) {
                    viewGroup.removeView(UE3JavaApp.getSplashImage(this.app));
                }
            } catch (NullPointerException e) {
            }
            UE3JavaApp.setSplashImage(this.app, null);
            this.app.splashVisible = false;
        }
        if (UE3JavaApp.getLoadingBar(this.app) != null) {
            try {
                ViewGroup viewGroup2 = (ViewGroup) UE3JavaApp.getLoadingBar(this.app).getParent();
                if (viewGroup2 != null) {
                    viewGroup2.removeView(UE3JavaApp.getLoadingBar(this.app));
                }
            } catch (NullPointerException e2) {
            }
            UE3JavaApp.setLoadingBar(this.app, null);
        }
        if (UE3JavaApp.getSingleLayout(this.app) != null) {
            try {
                if (UE3JavaApp.getSingleLayout(this.app) != null) {
                    ((ViewGroup) UE3JavaApp.getSingleLayout(this.app).getParent()).removeView(UE3JavaApp.getSingleLayout(this.app));
                }
            } catch (NullPointerException e3) {
            }
            UE3JavaApp.setLoadingLayout(this.app, null);
        }
        if (UE3JavaApp.getStatusText(this.app) != null) {
            try {
                ViewGroup viewGroup3 = (ViewGroup) UE3JavaApp.getStatusText(this.app).getParent();
                if (viewGroup3 != null) {
                    viewGroup3.removeView(UE3JavaApp.getStatusText(this.app));
                }
            } catch (NullPointerException e4) {
            }
            UE3JavaApp.setStatusText(this.app, null);
        }
        if (this.app.resourceDownloader != null) {
            UE3JavaApp.setDownloadActive(this.app, false);
            this.app.resourceDownloader = null;
        }
    }
}
