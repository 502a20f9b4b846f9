/*
 * Collects a free-hand outline over a photo that onDraw paints unscaled at the view's origin, and
 * shows it as a red line. Each touch adds a view-pixel point to the static list and extends one
 * Path, so the drawn line and the list hold the same points in the same order. Each lift decides
 * again whether the outline counts as closed, by its distance from the first point. Building a
 * view resets both statics, so the crop screen must read points and isClosed before it builds the
 * next one.
 */
package com.norladex.echomirrormagic;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the photo at its top-left and lets a finger trace the outline to cut out. The outline is
 * static, so the crop screen reads it after the view is gone; each new view starts an empty one.
 */
public class FreeCropView extends View {
    /**
     * Read by the crop screen; view pixels equal bitmap pixels here because the bitmap is drawn at
     * 0,0 with no scaling.
     */
    public static List<Point> points = new ArrayList<>();
    /** Whether the finger was lifted near the first point, which closes the outline. */
    private static boolean closed;

    private final Bitmap bitmap;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path line = new Path();
    /**
     * The closing radius in pixels: 30 density units, so 30 px at density 1 and 90 px at density
     * 3.
     */
    private final float closeDistance;

    public FreeCropView(Context context, Bitmap bitmap) {
        super(context);
        this.bitmap = bitmap;
        points = new ArrayList<>();
        closed = false;
        float density = context.getResources().getDisplayMetrics().density;
        closeDistance = 30 * density;
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(3 * density);
        linePaint.setColor(Color.RED);
    }

    /**
     * True when the outline was closed, so the inside is kept; false keeps the outside.
     */
    public static boolean isClosed() {
        return closed;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawBitmap(bitmap, 0, 0, null);
        canvas.drawPath(line, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Truncated to whole pixels, since Point holds ints.
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A further touch goes on with the same outline, as the cut joins all points.
                if (points.isEmpty()) {
                    line.moveTo(x, y);
                } else {
                    line.lineTo(x, y);
                }
                points.add(new Point(x, y));
                break;
            case MotionEvent.ACTION_MOVE:
                line.lineTo(x, y);
                points.add(new Point(x, y));
                break;
            case MotionEvent.ACTION_UP:
                Point first = points.get(0);
                // Only the last lift counts: at density 1, a start at 40,40 and a lift at 45,45
                // are about 7.1 px apart, under 30, so the outline closes.
                closed = Math.hypot(x - first.x, y - first.y) < closeDistance;
                if (closed) {
                    line.close();
                }
                break;
            default:
                // Other actions, such as cancel, are not consumed and cause no redraw.
                return false;
        }
        invalidate();
        return true;
    }
}
