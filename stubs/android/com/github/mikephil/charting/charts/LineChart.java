/* Stand-in for MPAndroidChart (com.github.mikephil.charting), which is not served; just the
 * members the app calls.
 * A view that draws each data set as a polyline of its entries scaled to the view (filled down to
 * the fill formatter's line when the set asks for it), over the grid background and border when
 * those are on. No axes, labels, legend or touch handling. */
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public class LineChart extends View implements LineDataProvider {
    private LineData data;
    private final Description description = new Description();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private boolean drawGridBackground;
    private int gridBackgroundColor = Color.rgb(240, 240, 240);
    private boolean drawBorders;
    private boolean pinchZoom;
    // Share of the entries drawn and of their height, below 1 only while animateXY runs
    private float phaseX = 1f;
    private float phaseY = 1f;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineData getData() {
        return data;
    }

    public void setData(LineData data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public LineData getLineData() {
        return data;
    }

    /** Sets the axes' ranges from the data's, after the data changed. */
    public void notifyDataSetChanged() {
        if (data == null) {
            return;
        }
        xAxis.calculate(data.getXMin(), data.getXMax());
        // The y range is the data's exact minimum and maximum; the library's y axes add 10% of the
        // range as space above and below by default.
        axisLeft.calculate(data.getYMin(), data.getYMax());
        axisRight.calculate(data.getYMin(), data.getYMax());
    }

    public void clear() {
        data = null;
        invalidate();
    }

    public Description getDescription() {
        return description;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setGridBackgroundColor(int color) {
        gridBackgroundColor = color;
    }

    public void setDrawBorders(boolean enabled) {
        drawBorders = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public boolean isPinchZoomEnabled() {
        return pinchZoom;
    }

    /** Draws the entries in from left to right over durationMillisX, growing up over durationMillisY. */
    public void animateXY(int durationMillisX, int durationMillisY) {
        animatePhase(durationMillisX, true);
        animatePhase(durationMillisY, false);
    }

    private void animatePhase(int durationMillis, final boolean x) {
        // A ValueAnimator without an interpolator eases in and out, while the library runs
        // animateXY(int, int) linearly.
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(a -> {
            if (x) {
                phaseX = (float) a.getAnimatedValue();
            } else {
                phaseY = (float) a.getAnimatedValue();
            }
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(gridBackgroundColor);
            canvas.drawRect(left, top, right, bottom, paint);
        }
        if (drawBorders) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.BLACK);
            paint.setStrokeWidth(density);
            canvas.drawRect(left, top, right, bottom, paint);
        }
        // With no data this still draws the background and border; the library draws neither and
        // shows its no-data text instead.
        if (data == null || right <= left || bottom <= top) {
            return;
        }
        float xMin = xAxis.getAxisMinimum();
        float xScale = (right - left) / (xAxis.getAxisMaximum() - xMin);
        float yMin = axisLeft.getAxisMinimum();
        float yScale = (bottom - top) / (axisLeft.getAxisMaximum() - yMin) * phaseY;
        for (int d = 0; d < data.getDataSetCount(); d++) {
            ILineDataSet set = data.getDataSetByIndex(d);
            int count = (int) Math.ceil(set.getEntryCount() * phaseX);
            if (count == 0) {
                continue;
            }
            float[] points = new float[count * 2];
            Path line = new Path();
            for (int i = 0; i < count; i++) {
                Entry e = set.getEntryForIndex(i);
                points[2 * i] = left + (e.getX() - xMin) * xScale;
                points[2 * i + 1] = bottom - (e.getY() - yMin) * yScale;
                if (i == 0) {
                    line.moveTo(points[0], points[1]);
                } else {
                    line.lineTo(points[2 * i], points[2 * i + 1]);
                }
            }
            if (set.isDrawFilledEnabled()) {
                float fillValue = set.getFillFormatter() != null
                        ? set.getFillFormatter().getFillLinePosition(set, this) : yMin;
                float fillY = Math.max(top, Math.min(bottom, bottom - (fillValue - yMin) * yScale));
                Path fill = new Path(line);
                fill.lineTo(points[2 * count - 2], fillY);
                fill.lineTo(points[0], fillY);
                fill.close();
                paint.setStyle(Paint.Style.FILL);
                // The fill takes the line's colour; the library fills in a separate fill colour.
                paint.setColor(set.getColor());
                paint.setAlpha(set.getFillAlpha());
                canvas.drawPath(fill, paint);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(set.getColor());
            paint.setStrokeWidth(set.getLineWidth() * density);
            canvas.drawPath(line, paint);
            if (set.isDrawCirclesEnabled()) {
                // Circles take the line's colour, where the library keeps a separate list of
                // circle colours.
                paint.setStyle(Paint.Style.FILL);
                for (int i = 0; i < count; i++) {
                    canvas.drawCircle(points[2 * i], points[2 * i + 1], set.getCircleRadius() * density, paint);
                }
            }
        }
    }
}
