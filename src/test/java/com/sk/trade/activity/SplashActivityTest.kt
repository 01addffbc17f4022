/*
 * Robolectric tests of the splash screen's version check against the stub server. Each test may
 * first overwrite the server's "appVersion" object, then starts SplashActivity through its full
 * lifecycle and checks where it goes next. A matching version goes straight to login. A different
 * version raises an update dialog whose buttons open the store, close the splash or go to login,
 * depending on the compulsory flag. With no network the splash shows a toast and stays put.
 */
package com.sk.trade.activity

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.widget.TextView
import com.sk.trade.R
import com.sk.trade.ServerTestBase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest : ServerTestBase() {

    /**
     * Runs SplashActivity through create, start and resume, so its version request has already
     * been sent when this returns.
     */
    private fun startSplash(): SplashActivity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()

    /**
     * Overwrites the version and the compulsory flag that the server reports. It must run before
     * startSplash, because the splash asks for them as it starts.
     */
    private fun serverVersion(version: String, compulsory: Boolean) {
        server.data.`object`("appVersion").addProperty("app_version", version)
        server.data.`object`("appVersion").addProperty("isCompulsory", compulsory)
    }

    private fun updateDialog(): Dialog {
        // The dialog comes up only after the server answers, so the test waits for the latest
        // dialog to be showing instead of reading it at once.
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        return ShadowDialog.getLatestDialog()
    }

    @Test
    fun sameVersionNotLoggedInOpensLogin() {
        val splash = startSplash()
        // No serverVersion call here, so the server reports its seeded version, which matches the
        // one displayed, and no dialog appears.
        assertEquals("Version 2.7", splash.findViewById<TextView>(R.id.tv_version).text.toString())
        nextStarted(splash, LoginActivity::class.java)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun otherVersionShowsUpdateDialogAndUpdateOpensStore() {
        serverVersion("2.8", false)
        val splash = startSplash()
        val dialog = updateDialog()
        assertTrue(dialog.findViewById<TextView>(R.id.tvUpdatemsg).text.contains("2.8"))
        dialog.findViewById<TextView>(R.id.btnDownload).performClick()
        val store = shadowOf(splash).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("https://play.google.com/store/apps/details?id=com.sk.trade", store.dataString)
        // Opening the store must leave the splash open, unlike cancelling a compulsory update.
        assertFalse(splash.isFinishing)
    }

    @Test
    fun cancelClosesSplashWhenCompulsoryAndGoesToLoginWhenNot() {
        serverVersion("3.0", true)
        val compulsory = startSplash()
        updateDialog().findViewById<TextView>(R.id.tvCancelDialog).performClick()
        assertTrue(compulsory.isFinishing)
        assertNull(shadowOf(compulsory).nextStartedActivity)

        // The second splash runs against the same server data with only the compulsory flag
        // flipped, so the two outcomes differ by that flag alone.
        serverVersion("3.0", false)
        val optional = startSplash()
        updateDialog().findViewById<TextView>(R.id.tvCancelDialog).performClick()
        assertEquals(LoginActivity::class.java.name, shadowOf(optional).nextStartedActivity.component!!.className)
    }

    @Test
    fun noNetworkShowsToastAndStays() {
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(cm).setActiveNetworkInfo(null)
        val splash = startSplash()
        assertEquals("Please Connect to Internet", ShadowToast.getTextOfLatestToast())
        // The sleep and idle give any delayed navigation time to run; even after that, the screen
        // must have started nothing and must not be finishing.
        Thread.sleep(300)
        idle()
        assertNull(shadowOf(splash).nextStartedActivity)
        assertFalse(splash.isFinishing)
    }
}
