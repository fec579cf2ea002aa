package cn.ixbetec.fastbook.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Chronometer;

/**
 * A Chronometer that counts down to a wall-clock deadline: setBase takes the deadline in
 * milliseconds since the epoch (not elapsedRealtime). The remaining time is written with the custom
 * chrono format (four numbers: days, hours, minutes, seconds), then put into the format of
 * setFormat like a Chronometer does. Past the deadline it stops at zero.
 */
public class CountdownChronometer extends Chronometer {

    private long deadline;
    private String customChronoFormat;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (running) {
                updateText();
                postDelayed(this, 1000);
            }
        }
    };

    public CountdownChronometer(Context context) {
        super(context);
    }

    public CountdownChronometer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountdownChronometer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setBase(long base) {
        deadline = base;
        updateText();
    }

    @Override
    public long getBase() {
        return deadline;
    }

    public void setCustomChronoFormat(String customChronoFormat) {
        this.customChronoFormat = customChronoFormat;
        updateText();
    }

    @Override
    public void start() {
        running = true;
        removeCallbacks(tick);
        post(tick);
    }

    @Override
    public void stop() {
        running = false;
        removeCallbacks(tick);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(tick);
    }

    /** Seconds left until the deadline, never below 0. */
    public long getRemainingSeconds() {
        long left = (deadline - System.currentTimeMillis()) / 1000;
        return left > 0 ? left : 0;
    }

    private void updateText() {
        long left = getRemainingSeconds();
        long days = left / 86400;
        long hours = left % 86400 / 3600;
        long minutes = left % 3600 / 60;
        long seconds = left % 60;
        String text;
        if (customChronoFormat != null && customChronoFormat.length() > 0) {
            text = String.format(customChronoFormat, days, hours, minutes, seconds);
        } else {
            text = String.format("%d:%02d:%02d:%02d", days, hours, minutes, seconds);
        }
        String format = getFormat();
        if (format != null && format.contains("%s")) {
            text = String.format(format, text);
        }
        setText(text);
        if (left == 0) {
            running = false;
        }
    }
}
