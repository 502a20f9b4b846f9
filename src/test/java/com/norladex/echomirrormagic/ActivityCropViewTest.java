/*
 * Drives the crop screen under Robolectric. Each test builds the screen with a generated photo
 * Uri, traces outlines on its FreeCropView and presses its buttons. It then checks the fitted
 * bitmap, the cut result, the toasts and the next activity. The statics
 * ActivityCropView.OriginalImages and FreeCropView.points are read right after the step that set
 * them, because each new screen replaces them.
 */
package com.norladex.echomirrormagic;

import static com.norladex.echomirrormagic.Images.idle;
import static com.norladex.echomirrormagic.Images.photo;
import static com.norladex.echomirrormagic.Images.trace;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The screen is 320x470 at density 1, so the photo is fitted into 319x410. */
@RunWith(RobolectricTestRunner.class)
public class ActivityCropViewTest {
    private ActivityCropView open(int width, int height) throws Exception {
        // The photo's left half is red and its right half blue, so rotation and the kept region
        // show as colours.
        Intent intent = new Intent().putExtra("image_Uri", photo(width, height, width / 2, Color.RED, Color.BLUE));
        return Robolectric.buildActivity(ActivityCropView.class, intent).setup().get();
    }

    private Bitmap done(ActivityCropView crop) {
        crop.findViewById(R.id.done).performClick();
        return Images.shown(crop.findViewById(R.id.our_image));
    }

    @Test
    public void photoIsFittedToTheScreen() throws Exception {
        open(1000, 800);
        Bitmap large = ActivityCropView.OriginalImages;
        // A 1000x800 photo is shrunk to within 10% of the 319 width and keeps its 0.8 aspect
        // ratio.
        assertTrue(large.getWidth() <= 319 && large.getWidth() > 0.9 * 319);
        assertEquals(0.8, large.getHeight() / (double) large.getWidth(), 0.01);

        ActivityCropView crop = open(100, 80);
        Bitmap small = ActivityCropView.OriginalImages;
        // A small photo is enlarged toward the same box rather than kept at its size, and Crop_it
        // is sized to match the bitmap.
        assertTrue(small.getWidth() >= 299 && small.getWidth() < 299 * 1.1);
        assertEquals(small.getWidth(), crop.Crop_it.getLayoutParams().width);
        assertEquals(small.getHeight(), crop.Crop_it.getLayoutParams().height);
    }

    @Test
    public void closedOutlineKeepsTheInsideAndIsSavedForTheFrames() throws Exception {
        ActivityCropView crop = open(400, 300);
        // A square from 40,40 to 180,180, lifted at 45,45, about 7 px from the start, so the
        // outline closes and the inside is kept.
        trace(crop.freeCropView, 40, 40, 180, 40, 180, 180, 40, 180, 45, 45);
        Bitmap cut = done(crop);
        // 110,110 lies inside the square and stays opaque; 285,215 lies outside it and is cleared.
        assertTrue(Color.alpha(cut.getPixel(110, 110)) > 200);
        assertEquals(0, Color.alpha(cut.getPixel(285, 215)));

        idle(1000);
        Intent frames = shadowOf(crop).getNextStartedActivity();
        assertEquals(ImageLayoutFrames.class.getName(), frames.getComponent().getClassName());
        File saved = new File(Uri.parse(frames.getStringExtra("image_Uri")).getPath());
        // The cut is written to Temp under external storage and passed on as a file Uri.
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Temp"), saved.getParentFile());
        assertTrue(saved.length() > 0);
    }

    @Test
    public void cutThatStorageRefusesStaysOnTheScreen() throws Exception {
        ActivityCropView crop = open(400, 300);
        // A plain file named Temp stands where the folder should be, so writing the cut fails.
        new File(Environment.getExternalStorageDirectory(), "Temp").createNewFile();
        trace(crop.freeCropView, 40, 40, 180, 40, 180, 180, 40, 180, 45, 45);
        done(crop);
        idle(1000);
        assertEquals("Image is not saved", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(crop).getNextStartedActivity());
        assertFalse(crop.isFinishing());
    }

    @Test
    public void unreadablePhotoClosesTheScreenWithAMessage() {
        Intent intent = new Intent().putExtra("image_Uri", "file:///missing.png");
        ActivityCropView crop = Robolectric.buildActivity(ActivityCropView.class, intent).setup().get();
        assertEquals("Image could not be opened", ShadowToast.getTextOfLatestToast());
        assertTrue(crop.isFinishing());
    }

    @Test
    public void openOutlineKeepsTheOutsideWithNoWedgeFromTheCorner() throws Exception {
        ActivityCropView crop = open(400, 300);
        // An open U from 200,20 around to 200,200; the lift is 180 px from the start, so the
        // outline stays open and the outside is kept.
        trace(crop.freeCropView, 200, 20, 280, 20, 280, 200, 200, 200);
        Bitmap cut = done(crop);
        // The inside of the U is mostly cleared, while 120,80, left of the start, stays opaque, so
        // nothing is cut toward the view's corner.
        assertTrue(Color.alpha(cut.getPixel(240, 110)) < 100);
        assertTrue(Color.alpha(cut.getPixel(120, 80)) > 240);
    }

    @Test
    public void doneWithoutOutlineOnlyAsksForOne() throws Exception {
        ActivityCropView crop = open(400, 300);
        crop.findViewById(R.id.done).performClick();
        idle(1000);
        assertEquals("plase Crop it", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(crop).getNextStartedActivity());
    }

    @Test
    public void rotateTurnsAQuarterPerPress() throws Exception {
        ActivityCropView crop = open(400, 300);
        View rotate = crop.findViewById(R.id.rotate);
        rotate.performClick();
        Bitmap turned = ActivityCropView.OriginalImages;
        // One press turns the photo a quarter: red moves from the left to the top, and Crop_it
        // follows the new width.
        assertEquals(218, turned.getWidth());
        assertEquals(Color.RED, turned.getPixel(100, 10));
        assertEquals(Color.BLUE, turned.getPixel(100, 280));
        assertEquals(turned.getWidth(), crop.Crop_it.getLayoutParams().width);

        // Four presses in all bring the photo back to landscape, red on the left and blue on the
        // right.
        rotate.performClick();
        rotate.performClick();
        rotate.performClick();
        Bitmap back = ActivityCropView.OriginalImages;
        assertEquals(291, back.getWidth());
        assertEquals(Color.RED, back.getPixel(10, 100));
        assertEquals(Color.BLUE, back.getPixel(280, 100));
    }

    @Test
    public void resetStartsAnEmptyOutline() throws Exception {
        ActivityCropView crop = open(400, 300);
        trace(crop.freeCropView, 40, 40, 180, 40, 180, 180);
        crop.findViewById(R.id.reset).performClick();
        // Reset empties the shared list, so done goes back to asking for an outline.
        assertEquals(0, FreeCropView.points.size());
        crop.findViewById(R.id.done).performClick();
        assertEquals("plase Crop it", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void closeHidesTheHint() throws Exception {
        ActivityCropView crop = open(400, 300);
        crop.findViewById(R.id.CloseView).performClick();
        // The ids differ only in case: CloseView is pressed and closeView is hidden.
        assertEquals(View.INVISIBLE, crop.findViewById(R.id.closeView).getVisibility());
    }
}
