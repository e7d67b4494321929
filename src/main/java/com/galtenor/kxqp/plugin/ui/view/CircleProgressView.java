/*
 * Draws a circular progress ring made of three parts: a translucent filled disc, an arc starting
 * at 12 o'clock that sweeps in proportion to progress/maxProgress, and an optional centered label.
 * onSizeChanged sets the bounds, inset by padding, and onDraw uses them. Each setter stores its
 * value and requests a redraw. setProgressInNonUiThread uses postInvalidate instead, so it can be
 * called from another thread. The label text comes from a Formatter chosen by setShow_format,
 * which gives either a percentage or mm:ss.
 */
package com.galtenor.kxqp.plugin.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.galtenor.kxqp.plugin.ui.resource.DensityUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;
import java.util.TimeZone;

public class CircleProgressView extends View {

    private final Context context;
    /**
     * Empty until onSizeChanged runs, so nothing visible is drawn before the first layout.
     */
    RectF arcBounds;
    Paint progressPaint;
    Paint backgroundPaint;
    /**
     * Raw pixels, not dp, so the inset does not scale with screen density.
     */
    public final int padding = 14;
    private float progressAngle;
    private Random random;
    private Path arcPath;
    private float[] arcAngles;
    private final Paint labelPaint;
    private int maxProgress = 100;
    private int progress = 0;
    private int strokeWidth = 5;
    private boolean reverse = false;
    private int reverseOffset;
    public int showFormatIndex = 0;
    public Formatter formatter = new DefaultFormatter();
    private boolean showText = true;
    private Paint textPaint = new Paint();
    private Rect textBounds = new Rect();

    public CircleProgressView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        arcBounds = new RectF();
        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setColor(-50258);
        // The stroke width of 5 is in raw pixels, unlike the label size, which is converted from
        // dp.
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
        // setAlpha must come after setColor, because setColor also replaces alpha.
        // The result is alpha 112 of 255, about 44% opacity.
        backgroundPaint.setColor(Color.BLACK);
        backgroundPaint.setAlpha(112);
        backgroundPaint.setStrokeWidth(strokeWidth);
        // FILL style makes drawOval paint a solid disc, so the stroke width set above has no
        // visible effect on this paint.
        backgroundPaint.setStyle(Paint.Style.FILL);
        labelPaint = new Paint();
        labelPaint.setAntiAlias(true);
        // STROKE style at width 1 draws label text as thin outlines, not solid glyphs.
        labelPaint.setColor(Color.WHITE);
        labelPaint.setStrokeWidth(1.0f);
        labelPaint.setStyle(Paint.Style.STROKE);
        // 11 dp becomes pixels via DensityUtil; for example, density 2.0 gives 22 px.
        labelPaint.setTextSize(DensityUtil.getDimensionPixelSize(this.context, 11.0f));
    }

    public int getMaxProgress() {
        return maxProgress;
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
        invalidate();
    }

    public void setReverse(boolean reverse) {
        this.reverse = reverse;
        invalidate();
    }

    /**
     * A value of 1 selects the time format; any other value falls back to the percentage format.
     */
    public void setShow_format(int format) {
        showFormatIndex = format;
        formatter = format == 1 ? new TimeFormatter() : new DefaultFormatter();
        invalidate();
    }

    public void setProgressInNonUiThread(int progress) {
        this.progress = progress;
        postInvalidate();
    }

    public void setShowText(boolean showText) {
        this.showText = showText;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawOval(arcBounds, backgroundPaint);
        // Float math keeps fractions: progress 25 of 100 gives 90 degrees. With maxProgress 0, the
        // float division gives Infinity or NaN instead of throwing.
        float sweep = 360.0f * progress / maxProgress;
        // -90 degrees is 12 o'clock. When reverse is set, the sweep is negated so the arc runs
        // counter-clockwise. useCenter false draws only the arc, with no wedge lines.
        canvas.drawArc(arcBounds, -90.0f, reverse ? -sweep : sweep, false, progressPaint);
        if (showText) {
            drawLabel(canvas);
        }
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    private void drawLabel(Canvas canvas) {
        String text = formatter.a(progress, maxProgress);
        labelPaint.getTextBounds(text, 0, text.length(), textBounds);
        // drawText's y is the baseline, so subtracting the text bounds' exact center moves the
        // glyphs onto the circle's center on both axes.
        canvas.drawText(text, arcBounds.centerX() - textBounds.exactCenterX(), arcBounds.centerY() - textBounds.exactCenterY(), labelPaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A square view gives a circle; any other shape stretches the disc and arc into an oval.
        arcBounds.set(padding, padding, w - padding, h - padding);
    }


    /**
     * Inner, non-static classes, so every formatter holds a reference to its CircleProgressView.
     */
    public abstract class Formatter {
        boolean enabled = false;

        public abstract String a(int progress, int maxProgress);
    }

    public class DefaultFormatter extends Formatter {

        public DefaultFormatter() {
            super();
        }

        @Override
        public String a(int progress, int maxProgress) {
            // Integer math truncates: 2 of 3 gives 200 / 3 = 66%. maxProgress 0 throws
            // ArithmeticException, and progress above about 21 million overflows progress * 100.
            return progress * 100 / maxProgress + "%";
        }

    }

    public class TimeFormatter extends Formatter {
        Date date = new Date();

        public TimeFormatter() {
            super();
        }

        @Override
        public String a(int progress, int maxProgress) {
            // progress is treated as seconds: 125 becomes 125000 ms and is shown as 02:05. UTC
            // keeps the device's offset out of the result. Minutes wrap every hour, so 3600 shows
            // 00:00.
            date.setTime(progress * 1000L);
            SimpleDateFormat format = new SimpleDateFormat("mm:ss");
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            return format.format(date);
        }

    }
}
