/* Stand-in for MPAndroidChart (com.github.mikephil.charting), which is not served; just the
 * members the app calls. */
package com.github.mikephil.charting.components;

public class Description {
    private boolean enabled = true;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
