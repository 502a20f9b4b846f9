/*
 * Helpers for the Robolectric screen tests. `photo` draws a two-colour bitmap, saves it as a PNG
 * in the app cache and returns its file URI, which `read` decodes back through the content
 * resolver. `touch` and `trace` send made-up touch events to a view. `idle` moves the paused main
 * looper forward so that posted work runs. `shown` and `shows` read back what an `ImageView`
 * displays.
 */
package com.norladex.echomirrormagic;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.time.Duration;

/** What the screen tests share: made input photos, touches, and reading what is shown. */
class Images {
    /** A photo whose left part, up to splitX, is leftColor and whose rest is rightColor. */
    static String photo(int width, int height, int splitX, int leftColor, int rightColor) throws Exception {
        // The whole bitmap is filled with rightColor first, then columns 0 up to splitX are
        // painted over; for example, width 10 and splitX 4 gives columns 0 to 3 in leftColor and 4
        // to 9 in rightColor.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(rightColor);
        Paint paint = new Paint();
        paint.setColor(leftColor);
        new Canvas(bitmap).drawRect(0, 0, splitX, height, paint);
        File file = File.createTempFile("photo", ".png", RuntimeEnvironment.getApplication().getCacheDir());
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so `read` gets back exactly the colours drawn; the quality of 100
            // has no effect for PNG.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file).toString();
    }

    static Bitmap read(String uri) throws Exception {
        try (InputStream in = RuntimeEnvironment.getApplication().getContentResolver().openInputStream(Uri.parse(uri))) {
            return android.graphics.BitmapFactory.decodeStream(in);
        }
    }

    static void touch(View view, int action, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    /** A finger down at the first point, through the others, and up at the last. */
    static void trace(View view, float... xy) {
        // At least one x,y pair is needed; a single pair gives a down and an up at the same point
        // with no moves between.
        touch(view, MotionEvent.ACTION_DOWN, xy[0], xy[1]);
        for (int i = 2; i < xy.length; i += 2) {
            touch(view, MotionEvent.ACTION_MOVE, xy[i], xy[i + 1]);
        }
        touch(view, MotionEvent.ACTION_UP, xy[xy.length - 2], xy[xy.length - 1]);
    }

    static void idle(long millis) {
        // Only tasks that fall due within millis of simulated time on the main looper are run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static Bitmap shown(View imageView) {
        // Throws ClassCastException if the view is not an `ImageView` or its drawable is not a
        // `BitmapDrawable`.
        return ((BitmapDrawable) ((ImageView) imageView).getDrawable()).getBitmap();
    }

    /**
     * Constant states are compared rather than the drawables themselves, because each
     * `getDrawable` call returns a new drawable object.
     */
    static boolean shows(View imageView, int drawable) {
        return ((ImageView) imageView).getDrawable().getConstantState()
                .equals(imageView.getResources().getDrawable(drawable, null).getConstantState());
    }
}
