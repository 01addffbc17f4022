/*
 * Checks that the maintenance screen can be started from outside the app, that it shows its
 * notice, and that back closes it.
 */
package com.sk.trade.activity

import android.content.ComponentName
import android.content.Intent
import android.view.View
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MaintananceActivityTest {

    @Test
    fun startedByIntentShowsTheNoticeAndBackLeavesTheApp() {
        val app = RuntimeEnvironment.getApplication()
        val component = ComponentName(app, MaintananceActivity::class.java)
        // The activity is exported in the manifest, so an intent that names only the component can
        // reach it from another app.
        assertTrue(app.packageManager.getActivityInfo(component, 0).exported)

        val screen = Robolectric.buildActivity(MaintananceActivity::class.java, Intent().setComponent(component)).setup().get()
        val texts = ArrayList<View>()
        // findViewsWithText matches case-insensitively as a substring, and single() then demands
        // exactly one such view.
        screen.window.decorView.findViewsWithText(texts, "under maintenance", View.FIND_VIEWS_WITH_TEXT)
        assertEquals(View.VISIBLE, (texts.single() as TextView).visibility)

        screen.onBackPressed()
        // Back finishes the screen instead of leading anywhere else.
        assertTrue(screen.isFinishing)
    }
}
