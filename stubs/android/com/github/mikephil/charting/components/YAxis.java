/* Stand-in for MPAndroidChart (com.github.mikephil.charting), which is not served; just the
 * members the app calls. */
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
