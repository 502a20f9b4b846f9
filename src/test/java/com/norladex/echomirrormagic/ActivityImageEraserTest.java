/*
 * Drives ActivityImageEraser under Robolectric with a plain green 200x200 photo and finds its
 * ScaleImageView as the first child of the paint layout. Tests pick the mode with the buttons,
 * where the zoom id selects erasing and the draw id selects zooming. They trace strokes in view
 * pixels and read either the live bitmap or the file named in the saved result.
 * ActivityImageEraser.flag is static, so each test that touches the image first sets the mode it
 * needs.
 */
package com.norladex.echomirrormagic;

import static com.norladex.echomirrormagic.Images.idle;
import static com.norladex.echomirrormagic.Images.photo;
import static com.norladex.echomirrormagic.Images.shows;
import static com.norladex.echomirrormagic.Images.trace;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.SeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/**
 * The 200x200 photo is fitted into the 320x350 paint area at scale 1.6, 15 below its top, so
 * the view's row 175 is the photo's row 100.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityImageEraserTest {
    private ActivityImageEraser eraser;
    private ScaleImageView image;

    @Before
    public void open() throws Exception {
        Intent intent = new Intent().putExtra("image_Uri", photo(200, 200, 200, Color.GREEN, Color.GREEN));
        eraser = Robolectric.buildActivity(ActivityImageEraser.class, intent).setup().get();
        image = (ScaleImageView) ((android.view.ViewGroup) eraser.findViewById(R.id.paintlayout)).getChildAt(0);
    }

    private void strokeAcross() {
        eraser.findViewById(R.id.zoom).performClick();
        // View row 175 maps to photo row (175 − 15) / 1.6 = 100, and x 20 to 300 maps to 12.5 to
        // 187.5, so the stroke crosses the photo's middle.
        trace(image, 20, 175, 300, 175);
    }

    private Bitmap save() throws Exception {
        eraser.findViewById(R.id.save).performClick();
        idle(1000);
        // Save finishes with result code 2 and the Uri of a file in Temp1 under erase_image.
        assertEquals(2, shadowOf(eraser).getResultCode());
        String saved = shadowOf(eraser).getResultIntent().getStringExtra("erase_image");
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Temp1"),
                new File(Uri.parse(saved).getPath()).getParentFile());
        assertTrue(eraser.isFinishing());
        return Images.read(saved);
    }

    @Test
    public void strokeErasesUnderTheFingerAndSaveReturnsTheImage() throws Exception {
        assertEquals(Color.GREEN, image.getBitmap().getPixel(100, 100));
        strokeAcross();
        Bitmap saved = save();
        assertEquals(200, saved.getWidth());
        // At density 1 the default brush is 35 screen px, about 22 photo px (35 / 1.6), so row 100
        // is cleared while row 80, 20 rows away, is not.
        assertEquals(0, Color.alpha(saved.getPixel(100, 100)));
        assertEquals(Color.GREEN, saved.getPixel(100, 80));
        assertEquals(Color.GREEN, saved.getPixel(100, 20));
    }

    @Test
    public void modeButtonsSetTheModeAndSwapBothIcons() {
        View draw = eraser.findViewById(R.id.draw);
        View zoom = eraser.findViewById(R.id.zoom);
        // On opening, the icons are the same as after pressing draw, the zoom-mode pair.
        assertTrue(shows(draw, R.drawable.zoom_2) && shows(zoom, R.drawable.eraser));
        zoom.performClick();
        assertFalse(ActivityImageEraser.flag);
        assertTrue(shows(draw, R.drawable.zoom) && shows(zoom, R.drawable.eraser_2));
        draw.performClick();
        assertTrue(ActivityImageEraser.flag);
        assertTrue(shows(draw, R.drawable.zoom_2) && shows(zoom, R.drawable.eraser));
    }

    @Test
    public void zoomModeMovesTheImageAndErasesNothing() throws Exception {
        // Draw selects zoom mode, so the same drag pans the image instead of erasing.
        eraser.findViewById(R.id.draw).performClick();
        trace(image, 20, 175, 300, 175);
        assertTrue(image.isZoomed());
        Bitmap saved = save();
        // Saving puts the zoom back to where it started.
        assertFalse(image.isZoomed());
        assertEquals(Color.GREEN, saved.getPixel(100, 100));
    }

    @Test
    public void undoBringsTheStrokeBackRedoErasesItAgainUntilANewStroke() {
        strokeAcross();
        eraser.findViewById(R.id.undo).performClick();
        assertEquals(Color.GREEN, image.getBitmap().getPixel(100, 100));
        eraser.findViewById(R.id.redo).performClick();
        assertEquals(0, Color.alpha(image.getBitmap().getPixel(100, 100)));

        eraser.findViewById(R.id.undo).performClick();
        // A new stroke clears the undo history, so the redo that follows has nothing to reapply
        // and row 100 stays green.
        trace(image, 20, 60, 300, 60);
        eraser.findViewById(R.id.redo).performClick();
        assertEquals(Color.GREEN, image.getBitmap().getPixel(100, 100));
    }

    @Test
    public void brushButtonTogglesTheSliderThatSizesTheStroke() {
        View brush = eraser.findViewById(R.id.brush);
        SeekBar seek = eraser.findViewById(R.id.seek);
        brush.performClick();
        assertEquals(View.VISIBLE, seek.getVisibility());
        // The slider opens at 30, the value the view's default brush is built from.
        assertEquals(30, seek.getProgress());
        assertTrue(shows(brush, R.drawable.brush_1));
        seek.setProgress(100);
        brush.performClick();
        assertEquals(View.INVISIBLE, seek.getVisibility());
        assertTrue(shows(brush, R.drawable.brush));

        strokeAcross();
        // At 100 the brush is 105 screen px, about 66 photo px, so row 80 is cleared as well.
        assertEquals(0, Color.alpha(image.getBitmap().getPixel(100, 80)));
    }

    @Test
    public void backFinishesWithoutAResult() {
        eraser.findViewById(R.id.back).performClick();
        assertTrue(eraser.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(eraser).getResultCode());
        // Back cancels and returns no data.
        assertNull(shadowOf(eraser).getResultIntent());
    }

    @Test
    public void unreadableImageFinishesWithoutAResult() {
        Intent intent = new Intent().putExtra("image_Uri", "file:///missing.png");
        ActivityImageEraser other = Robolectric.buildActivity(ActivityImageEraser.class, intent).setup().get();
        assertTrue(other.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(other).getResultCode());
    }
}
