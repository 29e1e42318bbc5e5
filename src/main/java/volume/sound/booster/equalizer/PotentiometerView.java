/*
 * A round knob holding a value from 0 to 1000. A touch turns the finger's angle about the view's
 * centre into that value, and setProgress clamps it, redraws the view and passes the result to the
 * listener. onDraw then paints a dark disc, a red arc as long as the value's share of 270 degrees,
 * and a white pointer to the arc's end. The listener hears every setProgress, programmatic calls
 * as well as drags, even when the value does not change.
 */
package volume.sound.booster.equalizer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A knob on 0..1000, turned by dragging round its centre through 270 degrees, from lower left
 * (0) over the top to lower right (1000).
 */
public class PotentiometerView extends View {

    public interface PotentiometerListener {
        void onPotentiometerChanged(int progress);
    }

    /**
     * Together these map progress to angle: each step of progress is 0.27 degrees of arc.
     */
    private static final int MAX = 1000;
    private static final float SWEEP = 270f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private PotentiometerListener listener;
    private int progress;

    public PotentiometerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPotentiometerListener(PotentiometerListener listener) {
        this.listener = listener;
    }

    public void setProgress(int progress) {
        // Out-of-range input is pinned, so -5 becomes 0 and 1200 becomes 1000, before anything is
        // drawn or reported.
        this.progress = Math.max(0, Math.min(MAX, progress));
        invalidate();
        if (listener != null) {
            listener.onPotentiometerChanged(this.progress);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Angle from the top, clockwise, in -180..180 degrees.
        double angle = Math.toDegrees(Math.atan2(event.getX() - getWidth() / 2f, getHeight() / 2f - event.getY()));
        // Adding 135 moves zero to lower left, and the clamp pins the gap at the bottom to the
        // nearer end. A finger straight right gives 90 + 135 = 225; straight up gives 135;
        // straight down gives 315, which clamps to 270.
        double fromStart = Math.max(0, Math.min(SWEEP, angle + SWEEP / 2));
        // Rounds rather than truncates: 225 * 1000 / 270 is 833.3, giving 833, and straight up
        // gives exactly 500.
        setProgress((int) Math.round(fromStart * MAX / SWEEP));
        // Returning true for every action, down included, keeps the following move events coming
        // to this view.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The 8 px inset keeps the 8 px arc stroke, half of which lies outside the radius, inside
        // the view.
        float radius = Math.min(getWidth(), getHeight()) / 2f - 8;
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        bounds.set(cx - radius, cy - radius, cx + radius, cy + radius);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.DKGRAY);
        canvas.drawCircle(cx, cy, radius, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(8);
        paint.setColor(Color.RED);
        // Canvas angles start at three o'clock; the scale starts 135 degrees past it.
        float sweep = SWEEP * progress / MAX;
        // useCenter false draws an open arc, not a pie wedge.
        canvas.drawArc(bounds, 135, sweep, false, paint);
        // The pointer uses the same angle as the arc's end. With screen y growing downward,
        // progress 0 gives 135 degrees, which points lower left.
        double end = Math.toRadians(135 + sweep);
        paint.setColor(Color.WHITE);
        canvas.drawLine(cx, cy, cx + (float) Math.cos(end) * radius, cy + (float) Math.sin(end) * radius, paint);
    }
}
