package com.lorrotec.taleoficeandfire20;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.DisplayMetrics;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * Stand-in for the device's screen, for Robolectric runs only (registered in
 * src/test/resources/robolectric.properties). Robolectric's own SurfaceView holder has no surface,
 * so PlayerView's game thread would die at its first draw. This holder lends a valid Surface and
 * a Canvas over a Bitmap the size of the display, and keeps the last frame posted.
 */
@Implements(SurfaceView.class)
public class ShadowScreen extends ShadowSurfaceView {

    private final Screen screen = new Screen();

    @Implementation
    protected SurfaceHolder getHolder() {
        return screen;
    }

    /** The frame last posted; it is drawn over again by the next one. */
    public Bitmap lastFrame() {
        return screen.bitmap;
    }

    public int framesPosted() {
        return screen.framesPosted;
    }

    static class Screen extends FakeSurfaceHolder {
        private final Surface surface = new Surface() {
            @Override
            public boolean isValid() {
                return true;
            }
        };
        private Bitmap bitmap;
        private volatile int framesPosted;

        @Override
        public Surface getSurface() {
            return surface;
        }

        @Override
        public Canvas lockCanvas() {
            if (bitmap == null) {
                DisplayMetrics display = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics();
                bitmap = Bitmap.createBitmap(display.widthPixels, display.heightPixels, Bitmap.Config.ARGB_8888);
            }
            return new Canvas(bitmap);
        }

        @Override
        public void unlockCanvasAndPost(Canvas canvas) {
            framesPosted++;
        }
    }
}
