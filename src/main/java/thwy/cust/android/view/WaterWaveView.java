/*
 * Draws a filled centre circle with three rings that grow from its edge out to the nearer view
 * edge while fading. start() records a start time and onDraw computes each ring's radius and alpha
 * from the elapsed time, then posts the next frame itself while running is true. stop() or
 * detaching from the window clears running, so the next draw shows only the centre circle and no
 * more frames are posted. The radius setter and selectStatus redraw at once.
 */
package thwy.cust.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Water-wave animation of the door-opening screen: a filled centre circle ("source shape") with
 * rings that spread out from it and fade. Selected, the circle is drawn in the accent colour.
 */
public class WaterWaveView extends View {

    /**
     * Delay between frames while running, about 25 frames a second.
     */
    private static final long FRAME_MS = 40;
    /**
     * Time one ring takes to grow from the centre circle to the edge.
     */
    private static final long WAVE_MS = 2000;
    private static final int WAVES = 3;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Default 100px until setFillWaveSourceShapeRadius is called.
     */
    private float sourceRadius = 100;
    private boolean selected;
    private boolean running;
    private long startTime;

    public WaterWaveView(Context context) {
        super(context);
    }

    public WaterWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WaterWaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Radius (px) of the centre circle the waves start from.
     */
    public void setFillWaveSourceShapeRadius(float radius) {
        this.sourceRadius = radius;
        invalidate();
    }

    public void selectStatus(boolean selected) {
        this.selected = selected;
        invalidate();
    }

    public void start() {
        running = true;
        startTime = System.currentTimeMillis();
        invalidate();
    }

    public void stop() {
        running = false;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Clears running so the self-posted redraws stop once the view leaves the window.
        running = false;
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float maxRadius = Math.min(cx, cy);
        int color = selected ? Color.rgb(0xd8, 0x35, 0x38) : Color.rgb(0x3c, 0x8c, 0xe7);
        // Rings only run when there is room between the centre circle and the nearer view edge.
        if (running && maxRadius > sourceRadius) {
            long elapsed = System.currentTimeMillis() - startTime;
            paint.setStyle(Paint.Style.FILL);
            for (int i = 0; i < WAVES; i++) {
                // Rings are offset by a third of a cycle each (0, 666 and 1333 ms); at 500ms
                // elapsed their phases are 0.25, 0.58 and 0.92.
                float phase = ((elapsed + i * WAVE_MS / WAVES) % WAVE_MS) / (float) WAVE_MS;
                paint.setColor(color);
                // Alpha falls from 120 to 0 over a cycle: the phases above give 90, 50 and 10.
                paint.setAlpha((int) (120 * (1 - phase)));
                // Radius moves linearly from sourceRadius at phase 0 to maxRadius at phase 1.
                canvas.drawCircle(cx, cy, sourceRadius + (maxRadius - sourceRadius) * phase, paint);
            }
            // Schedules the next frame from inside onDraw; this is the whole animation loop.
            postInvalidateDelayed(FRAME_MS);
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        paint.setAlpha(255);
        // Drawn after the rings so it sits on top, fully opaque, and never wider than the view
        // allows.
        canvas.drawCircle(cx, cy, Math.min(sourceRadius, maxRadius), paint);
    }
}
