/*
 * Drives the frames screen under Robolectric with a 200x250 cut-out whose left half is red and
 * right half clear. It checks the copies in all twelve frame layouts, the frame and background
 * strips, gallery backgrounds, pinch and drag, round trips through the eraser, and saving and
 * sharing. Views are found by id name, so numbered ids can be built in loops. A round trip builds
 * the eraser from the intent that the frames screen started and hands the eraser's result back
 * with receiveResult.
 */
package com.norladex.echomirrormagic;

import static com.norladex.echomirrormagic.Images.idle;
import static com.norladex.echomirrormagic.Images.photo;
import static com.norladex.echomirrormagic.Images.shown;
import static com.norladex.echomirrormagic.Images.shows;
import static com.norladex.echomirrormagic.Images.trace;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * The cut-out is 200x250, red on its left half and clear on its right; the frames show it cut to
 * 160x175, with red up to column 90.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageLayoutFramesTest {
    /**
     * The number of image slots in each of frames 1 to 12; their ids are imagef, the frame number,
     * an underscore and the slot number.
     */
    private static final int[] SLOTS = {6, 6, 5, 5, 9, 3, 3, 9, 6, 6, 9, 9};
    private ImageLayoutFrames frames;
    private ShadowActivity shadow;

    @Before
    public void open() throws Exception {
        Intent intent = new Intent().putExtra("image_Uri", photo(200, 250, 100, Color.RED, Color.TRANSPARENT));
        frames = Robolectric.buildActivity(ImageLayoutFrames.class, intent).setup().get();
        shadow = shadowOf(frames);
    }

    private View view(String name) {
        return frames.findViewById(frames.getResources().getIdentifier(name, "id", frames.getPackageName()));
    }

    /** Whether every copy shows the cut-out at column x, and the mirrored slots at its mirror. */
    private void assertEveryCopyAt(int x, int y, int color) {
        for (int frame = 1; frame <= 12; frame++) {
            for (int slot = 1; slot <= SLOTS[frame - 1]; slot++) {
                // In frames 9 and 10, slots 4 onward are mirrored, so the column is counted from
                // the right edge: x 10 is read at width − 11.
                boolean mirrored = (frame == 9 || frame == 10) && slot > 3;
                Bitmap copy = shown(view("imagef" + frame + "_" + slot));
                // The copies are 160x175, so before any flip column 10 falls in the red part and
                // column 150 in the clear part.
                assertEquals(color, copy.getPixel(mirrored ? copy.getWidth() - 1 - x : x, y));
            }
        }
    }

    @Test
    public void opensWithTheCutOutInFrameOneAndNoStrip() {
        assertEveryCopyAt(10, 10, Color.RED);
        assertEquals(View.VISIBLE, view("First_Frame").getVisibility());
        for (String frame : new String[] {"Second", "Third", "Fourth", "Five", "Sixth", "Seven", "Eight",
                "Nine", "Ten", "Leven", "Twelve"}) {
            assertEquals(View.INVISIBLE, view(frame + "_Frame").getVisibility());
        }
        assertEquals(View.INVISIBLE, view("Frames_Scroll").getVisibility());
        assertEquals(View.INVISIBLE, view("backgrounds").getVisibility());
    }

    @Test
    public void mirrorTogglesTheFrameStripWhoseChooserShowsOneFrame() {
        // The mirror button shows the frame strip and swaps its icon; choosing frame 9 shows that
        // layout alone.
        view("mirror").performClick();
        assertEquals(View.VISIBLE, view("Frames_Scroll").getVisibility());
        assertTrue(shows(view("mirror"), R.drawable.mirror_color));
        view("frame9").performClick();
        assertEquals(View.VISIBLE, view("Nine_Frame").getVisibility());
        assertEquals(View.INVISIBLE, view("First_Frame").getVisibility());
        view("mirror").performClick();
        assertEquals(View.INVISIBLE, view("Frames_Scroll").getVisibility());
    }

    @Test
    public void backgroundButtonTogglesTheStripWhoseChooserSetsTheBackground() {
        assertTrue(shows(view("background"), R.drawable.background_1));
        // The background strip works like the frame strip, and choosing an entry sets the
        // background drawable.
        view("backgrond_button").performClick();
        assertEquals(View.VISIBLE, view("backgrounds").getVisibility());
        assertTrue(shows(view("backgrond_button"), R.drawable.background_i_2));
        view("backgrond7").performClick();
        assertTrue(shows(view("background"), R.drawable.background_7));
        view("backgrond_button").performClick();
        assertEquals(View.INVISIBLE, view("backgrounds").getVisibility());
    }

    @Test
    public void galleryPickSetsALandscapeBackgroundAndRefusesAPortraitOne() throws Exception {
        view("gallery").performClick();
        Intent pick = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        // A 300x400 portrait pick is refused with a toast and leaves the background unchanged.
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse(
                photo(300, 400, 150, Color.BLUE, Color.BLUE))));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Incompatable Image"));
        assertTrue(shows(view("background"), R.drawable.background_1));

        // A missing file gets a toast of its own.
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///missing.png")));
        assertEquals("Image could not be opened", ShadowToast.getTextOfLatestToast());

        // An 800x600 landscape pick is stretched to the full 320x470 screen.
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse(
                photo(800, 600, 400, Color.BLUE, Color.BLUE))));
        Bitmap background = shown(view("background"));
        assertEquals(320, background.getWidth());
        assertEquals(470, background.getHeight());
        assertEquals(Color.BLUE, background.getPixel(5, 5));
    }

    @Test
    public void flipMirrorsEveryCopy() {
        view("flip").performClick();
        // After flip, the left columns are clear and column 150 is red, in the mirrored slots too.
        assertEveryCopyAt(10, 10, Color.TRANSPARENT);
        assertEveryCopyAt(150, 10, Color.RED);
    }

    @Test
    public void pinchZoomsAndDragMovesTheFrameAndTheHintHidesWhenTapped() {
        MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[2];
        MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[2];
        for (int i = 0; i < 2; i++) {
            ids[i] = new MotionEvent.PointerProperties();
            ids[i].id = i;
            at[i] = new MotionEvent.PointerCoords();
            // Both fingers start on one column, 100 px apart. The second then moves down 60 px per
            // move and reaches 380, so the span grows from 100 to 180 and the layout scales up.
            at[i].x = 60;
            at[i].y = 100 + 100 * i;
        }
        frames.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
        // The second finger's down and up carry pointer index 1 packed into the action.
        int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        int[] actions = {MotionEvent.ACTION_POINTER_DOWN | second, MotionEvent.ACTION_MOVE,
                MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_POINTER_UP | second};
        for (int step = 0; step < actions.length; step++) {
            at[1].y = 200 + 60 * Math.min(step, 3);
            frames.dispatchTouchEvent(MotionEvent.obtain(0, 10 * step + 10, actions[step], 2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
        }
        View zoomPan = view("ZoomPan_Layout");
        assertTrue(zoomPan.getScaleX() > 1);

        // A one-finger drag from 60,100 to 90,140 moves the layout by exactly 30 and 40, whatever
        // the zoom.
        trace(frames.getWindow().getDecorView(), 60, 100, 90, 140);
        assertEquals(30, zoomPan.getTranslationX(), 0.01);
        assertEquals(40, zoomPan.getTranslationY(), 0.01);

        view("close_zoom_pan").performClick();
        assertEquals(View.INVISIBLE, view("close_zoom_pan").getVisibility());
    }

    /** Opens the eraser from the frames, as the eraser button does. */
    private ActivityImageEraser openEraser() {
        view("eraser").performClick();
        Intent erase = shadow.getNextStartedActivity();
        assertEquals(ActivityImageEraser.class.getName(), erase.getComponent().getClassName());
        return Robolectric.buildActivity(ActivityImageEraser.class, erase).setup().get();
    }

    /** Saves the eraser and hands its result to the frames. */
    private void saveErased(ActivityImageEraser eraser) {
        eraser.findViewById(R.id.save).performClick();
        idle(1000);
        // Hands back the eraser's code and intent as if the frames screen had started it for a
        // result.
        shadow.receiveResult(eraser.getIntent(), shadowOf(eraser).getResultCode(), shadowOf(eraser).getResultIntent());
    }

    private static ScaleImageView image(ActivityImageEraser eraser) {
        return (ScaleImageView) ((android.view.ViewGroup) eraser.findViewById(R.id.paintlayout)).getChildAt(0);
    }

    /** The cut-out fills the eraser's 320x350 paint area at scale 2. */
    @Test
    public void erasesAddUpOnTheFlippedImageAndEachEraserOpensInZoomMode() throws Exception {
        // The flip comes first, so the eraser has to work on the flipped image and keep it
        // flipped.
        view("flip").performClick();
        ActivityImageEraser eraser = openEraser();
        eraser.findViewById(R.id.zoom).performClick();
        // View row 100 is image row 100 / 2 = 50, the row that is checked afterwards.
        trace(image(eraser), 0, 100, 320, 100);
        saveErased(eraser);
        assertEveryCopyAt(150, 50, Color.TRANSPARENT);
        // Temp1 is empty once the frames screen has taken the erased file.
        assertEquals(0, new File(Environment.getExternalStorageDirectory(), "Temp1").list().length);

        eraser = openEraser();
        ScaleImageView image = image(eraser);
        assertEquals(Color.RED, image.getBitmap().getPixel(150, 10));
        assertEquals(0, Color.alpha(image.getBitmap().getPixel(150, 50)));
        // The second eraser opens in zoom mode, so this upward drag pans the image by 50 px, and
        // 120,112, under the drag, stays red.
        trace(image, 240, 250, 240, 200);
        assertTrue(image.isZoomed());
        assertEquals(Color.RED, image.getBitmap().getPixel(120, 112));
        eraser.findViewById(R.id.zoom).performClick();
        // After the pan, view row 200 maps to image row (200 + 50) / 2 = 125, the row that is
        // checked as cleared below.
        trace(image, 0, 200, 320, 200);
        saveErased(eraser);

        // Both strokes add up: rows 50 and 125 are cleared, rows 10 and 90 are still red, and the
        // flipped left side is clear.
        assertEveryCopyAt(150, 10, Color.RED);
        assertEveryCopyAt(20, 10, Color.TRANSPARENT);
        assertEveryCopyAt(150, 50, Color.TRANSPARENT);
        assertEveryCopyAt(150, 90, Color.RED);
        assertEveryCopyAt(150, 125, Color.TRANSPARENT);
    }

    @Test
    public void saveWritesTheJpegAndItsShareScreenSendsIt() {
        // Save writes a JPEG into the Glob folder, records its path in urlForShareImage, has the
        // media scanner index it and opens the share screen.
        view("save").performClick();
        idle(1000);
        File saved = new File(ImageLayoutFrames.urlForShareImage);
        assertEquals(new File(Environment.getExternalStorageDirectory(), Glob.Edit_Folder_name), saved.getParentFile());
        assertTrue(saved.getName().endsWith(".jpeg") && saved.length() > 0);
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(saved), scan.getData());

        Intent next = shadow.getNextStartedActivity();
        assertEquals(ShareImage.class.getName(), next.getComponent().getClassName());
        ShareImage share = Robolectric.buildActivity(ShareImage.class, next).setup().get();
        // The share screen decodes the saved file at its width of 320 px.
        assertEquals(320, shown(share.findViewById(R.id.share_image)).getWidth());
        share.findViewById(R.id.share).performClick();
        // The chooser carries the actual send intent in EXTRA_INTENT.
        Intent send = shadowOf(share).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        assertEquals(Uri.fromFile(saved), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
