/*
 * Draws `MainActivity`'s whole decor view into a bitmap the size of the laid-out window and saves
 * it as a PNG; it asserts nothing.
 */
package com.norladex.echomirrormagic;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.FileOutputStream;

/**
 * Starts the app from its launcher and writes its screen to target/screen.png, for a person to
 * look at: mvn -B test -Dtest=Screenshot
 */
@RunWith(RobolectricTestRunner.class)
public class Screenshot {
    @Test
    public void writeScreen() throws Exception {
        View screen = Robolectric.setupActivity(MainActivity.class).getWindow().getDecorView();
        // `setupActivity` has already run layout, so the decor view has a size; at zero width or
        // height, `createBitmap` would throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
