/* Stand-in for MPAndroidChart (com.github.mikephil.charting), which is not served; just the
 * members the app calls.
 * The chart draws no axes; an axis stores its settings, and the chart sets its range from the data. */
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class AxisBase {
    private int textColor = Color.BLACK;
    private boolean drawLabels = true;
    private ValueFormatter valueFormatter;
    private float axisMinimum;
    private float axisMaximum;

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setDrawLabels(boolean enabled) {
        drawLabels = enabled;
    }

    public boolean isDrawLabelsEnabled() {
        return drawLabels;
    }

    public ValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    public void setValueFormatter(ValueFormatter valueFormatter) {
        this.valueFormatter = valueFormatter;
    }

    public float getAxisMinimum() {
        return axisMinimum;
    }

    public float getAxisMaximum() {
        return axisMaximum;
    }

    /** Sets the range, widened by one either side when it would be empty. */
    public void calculate(float dataMin, float dataMax) {
        if (dataMin == dataMax) {
            dataMin -= 1f;
            dataMax += 1f;
        }
        axisMinimum = dataMin;
        axisMaximum = dataMax;
    }
}
