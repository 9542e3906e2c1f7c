/*
 * When run, builds a prompt on the surface owner with the OpenGL_Failed string as its text and an
 * OK button whose OkClickListener finishes the app, then calls b().
 */
package app.bridge2;

import b.b.a.l.a_2;

import com.kakaogames.ppd.R;

public class ShowOpenGlErrorRunnable implements Runnable {
    public final SurfaceCallback surfaceCallback;

    public ShowOpenGlErrorRunnable(SurfaceCallback surfaceCallback) {
        this.surfaceCallback = surfaceCallback;
    }

    @Override
    public void run() {
        a_2 b = new a_2(surfaceCallback.surfaceOwner);
        String string = surfaceCallback.app.getString(R.string.OpenGL_Failed);
        b.a.h = string;
        b.a(R.string.OK, new OkClickListener(this));
        b.a.r = false;
        b.b();
    }
}
