/*
 * Keeps the untouched original and a mutable ARGB copy, and onDraw shows the copy through one
 * transform matrix. In zoom mode a touch changes only that matrix. In erase mode each point is
 * mapped back through the inverted matrix, so strokes are kept in image pixels whatever the zoom.
 * Undo and redo move strokes between two stacks and rebuild the copy from the original, so the
 * stroke list decides what the copy shows. onSizeChanged sets the fitted start transform that
 * resetZoom and isZoomed go back to.
 */
package com.norladex.echomirrormagic;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the image fitted to the view. While ActivityImageEraser.flag is true a pinch zooms and a
 * drag moves it; while it is false the finger erases a working copy with a round brush, stroke by
 * stroke, so that strokes can be undone and redone.
 */
public class ScaleImageView extends View {
    private final Bitmap original;
    private Bitmap erased;
    /**
     * Strokes that are drawn, oldest first; the last one is the stroke in progress.
     */
    private final List<Stroke> strokes = new ArrayList<>();
    /**
     * Strokes taken off by undo, newest last. A new stroke clears this list, so redo cannot lay
     * old work over new work.
     */
    private final List<Stroke> undone = new ArrayList<>();
    private final Paint eraserPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix matrix = new Matrix();
    private final Matrix startMatrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private float brushSize;
    private float lastX, lastY;

    public ScaleImageView(Context context, Bitmap bitmap) {
        super(context);
        original = bitmap;
        erased = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        eraserPaint.setColor(Color.TRANSPARENT);
        eraserPaint.setStyle(Paint.Style.STROKE);
        eraserPaint.setStrokeCap(Paint.Cap.ROUND);
        eraserPaint.setStrokeJoin(Paint.Join.ROUND);
        // CLEAR makes every covered pixel fully transparent whatever the paint's colour; the round
        // cap makes a down with no move still erase a dot.
        eraserPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        setBrushSize(30);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                invalidate();
                return true;
            }
        });
    }

    /** Takes the slider's 0 to 100; the brush is that many density units wide, plus five. */
    public void setBrushSize(int size) {
        // Example: slider value 30 at density 2 gives (30 + 5) × 2 = 70 screen pixels.
        brushSize = (size + 5) * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // CENTER keeps the aspect ratio and centres the image: a 200x200 photo in a 320x350 view
        // gets scale 1.6 with 15 px above it. Any resize drops the current zoom.
        startMatrix.setRectToRect(new RectF(0, 0, original.getWidth(), original.getHeight()),
                new RectF(0, 0, w, h), Matrix.ScaleToFit.CENTER);
        matrix.set(startMatrix);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawBitmap(erased, matrix, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (ActivityImageEraser.flag) {
            scaleDetector.onTouchEvent(event);
            // A one-finger drag pans by the change since the previous event. lastX and lastY are
            // updated on every event, including down, so a new drag does not jump.
            if (event.getActionMasked() == MotionEvent.ACTION_MOVE && event.getPointerCount() == 1
                    && !scaleDetector.isInProgress()) {
                matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                invalidate();
            }
            lastX = event.getX();
            lastY = event.getY();
            return true;
        }
        float[] point = {event.getX(), event.getY()};
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        inverse.mapPoints(point);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The brush keeps its size on screen, so it is narrower on the image when zoomed in.
                Stroke stroke = new Stroke(brushSize / matrix.mapRadius(1));
                stroke.path.moveTo(point[0], point[1]);
                strokes.add(stroke);
                undone.clear();
                // fall through: the first point erases too
            case MotionEvent.ACTION_MOVE:
                // A move with no stroke yet, as when a drag began in zoom mode, has nothing to
                // extend.
                if (strokes.isEmpty()) {
                    return true;
                }
                Stroke current = strokes.get(strokes.size() - 1);
                current.path.lineTo(point[0], point[1]);
                // The whole path so far is drawn again on each move; clearing pixels that are
                // already clear changes nothing.
                current.draw(new Canvas(erased));
                invalidate();
                break;
        }
        return true;
    }

    /** Draws the image again from the original with every stroke that is not undone. */
    private void redraw() {
        // Cleared pixels cannot be brought back on the copy, so undo starts over from the
        // original.
        erased = original.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(erased);
        for (Stroke stroke : strokes) {
            stroke.draw(canvas);
        }
        invalidate();
    }

    public void reDrawUndo() {
        if (!strokes.isEmpty()) {
            undone.add(strokes.remove(strokes.size() - 1));
            redraw();
        }
    }

    public void reDrawRedo() {
        if (!undone.isEmpty()) {
            strokes.add(undone.remove(undone.size() - 1));
            redraw();
        }
    }

    /** Whether the image is zoomed or moved from where it started. */
    public boolean isZoomed() {
        // Matrix equality is exact, so any pan or pinch counts as zoomed, even one moved back by
        // hand.
        return !matrix.equals(startMatrix);
    }

    /** Puts the image back to its starting scale and place. */
    public void resetZoom() {
        matrix.set(startMatrix);
        invalidate();
    }

    /** The erased copy at the image's own size. */
    public Bitmap getBitmap() {
        // Later strokes change the bitmap this returns, while undo and redo put a new bitmap in
        // its place.
        return erased;
    }

    /** One erasing stroke, in image coordinates, with the brush width it was made with. */
    private class Stroke {
        final Path path = new Path();
        final float width;

        Stroke(float width) {
            this.width = width;
        }

        void draw(Canvas canvas) {
            // The width is set for each stroke because all strokes share one Paint.
            eraserPaint.setStrokeWidth(width);
            canvas.drawPath(path, eraserPaint);
        }
    }
}
