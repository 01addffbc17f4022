/*
 * Checks that the help screen is exported so an explicit intent from outside can start it, that it
 * titles itself Help, and that it loads the server's help text into its WebView as HTML.
 */
package com.sk.trade.activity

import android.content.ComponentName
import android.content.Intent
import android.webkit.WebView
import com.sk.trade.R
import com.sk.trade.ServerTestBase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FAQActivityTest : ServerTestBase() {

    @Test
    fun startedByIntentShowsTheServersHelpText() {
        // Touching server makes sure the shared stub server is set up before the screen asks it
        // for the text.
        server
        val component = ComponentName(app, FAQActivity::class.java)
        assertTrue(app.packageManager.getActivityInfo(component, 0).exported)

        val faq = Robolectric.buildActivity(FAQActivity::class.java, Intent().setComponent(component)).setup().get()
        assertEquals("Help", faq.title.toString())
        val web = shadowOf(faq.findViewById<WebView>(R.id.webView1))
        // The text is loaded only after the server replies, so the test waits for the WebView's
        // last loadDataWithBaseURL call.
        waitUntil { web.lastLoadDataWithBaseURL != null }
        assertEquals(server.data.root.get("helpText").asString, web.lastLoadDataWithBaseURL.data)
        assertEquals("text/html", web.lastLoadDataWithBaseURL.mimeType)
    }
}
