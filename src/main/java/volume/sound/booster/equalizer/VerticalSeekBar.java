/*
 * A SeekBar turned upright: its size is measured and reported with width and height swapped, its
 * canvas is rotated before the stock drawing runs, and touches are turned into progress from their
 * y position. It keeps its own copy of the listener so that a drag can be reported with fromUser
 * true, while the stock setProgress path would say false.
 */
package volume.sound.booster.equalizer;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

/**
 * A SeekBar drawn and dragged bottom to top. Drags reach its listener with fromUser true.
 */
public class VerticalSeekBar extends SeekBar {

    /**
     * Kept because onTouchEvent detaches the listener from the superclass for a moment and must
     * reattach the same one.
     */
    private OnSeekBarChangeListener listener;

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
        this.listener = listener;
        super.setOnSeekBarChangeListener(listener);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Passes swapped sizes, so the stock code lays out a horizontal track as long as the view
        // is tall.
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        // The stock measure ran with swapped specs, so its result is swapped back for the real
        // layout.
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Rotating by -90 degrees and then shifting by the height makes the left end of the stock
        // horizontal drawing sit at the bottom of the view.
        canvas.rotate(-90);
        canvas.translate(-getHeight(), 0);
        super.onDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        // ACTION_DOWN falls through into ACTION_MOVE on purpose, so a single tap both starts
        // tracking and sets the value.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (listener != null) {
                    listener.onStartTrackingTouch(this);
                }
                // A press moves the thumb too.
            case MotionEvent.ACTION_MOVE:
                int before = getProgress();
                // setProgress tells the listener with fromUser false; this drag tells it itself.
                super.setOnSeekBarChangeListener(null);
                // Top is max and bottom is 0. With max 100 and y at a quarter of the height, 100 -
                // 25 gives 75. A y outside the view gives a value beyond the range, which
                // ProgressBar clamps.
                setProgress(getMax() - (int) (getMax() * event.getY() / getHeight()));
                super.setOnSeekBarChangeListener(listener);
                // Only a real change is reported, so dragging within one step does not repeat the
                // callback.
                if (listener != null && getProgress() != before) {
                    listener.onProgressChanged(this, getProgress(), true);
                }
                // Runs the swapped size logic again so the stock code places the thumb for the new
                // progress.
                onSizeChanged(getWidth(), getHeight(), 0, 0);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) {
                    listener.onStopTrackingTouch(this);
                }
                break;
        }
        // Every action is consumed, so later events of the same gesture keep arriving here.
        return true;
    }
}
