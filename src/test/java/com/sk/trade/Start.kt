/*
 * Drives the app end to end against the stub server under Robolectric. It launches the splash
 * screen and then follows the activity each screen starts, for up to five hops, stopping once no
 * new screen is started. It prints the class of the last screen and the visible texts of its
 * window and of any dialog still showing. It then renders the dialog if one shows, or else the
 * activity, into a PNG. The shared server supplies the URL, and its data can be changed to
 * advertise another app version before the splash asks for it.
 */
package com.sk.trade

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.sk.trade.activity.SplashActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * The start (README): the stub server on localhost, then SplashActivity launched as the device
 * would, following each screen it opens; prints the screen that shows and its texts, and draws it
 * to target/start-screen.png. -Dstub.appVersion=2.8 makes the server offer another version.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Start : ServerTestBase() {

    @Test
    fun start() {
        // The override must happen before the splash is built, because the splash starts talking
        // to the server during setup; with no property set the seed data is left as it is.
        System.getProperty("stub.appVersion")?.let { server.data.`object`("appVersion").addProperty("app_version", it) }
        println("Stub server on " + server.url())
        var activity: Activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // At most five screens are followed, so screens that keep starting one another cannot keep
        // the test running forever.
        for (hop in 0 until 5) {
            val end = System.currentTimeMillis() + 3000
            // Each hop polls until the current screen has queued a started activity or 3000 ms
            // have passed; peek only looks and leaves the intent queued for the read below.
            while (System.currentTimeMillis() < end && shadowOf(activity).peekNextStartedActivity() == null) {
                // The condition is always true, so the loop's timing comes from the 3000 ms
                // deadline and the 50 ms sleep, not from this call.
                waitUntil(100) { true }
                Thread.sleep(50)
            }
            // Reading nextStartedActivity takes the intent off the queue. A null intent, or one
            // with no component, ends the walk and leaves activity as the screen that shows.
            val next = shadowOf(activity).nextStartedActivity ?: break
            val cls = Class.forName(next.component?.className ?: break).asSubclass(Activity::class.java)
            // The new screen is built with the very intent it was started with, so it receives the
            // extras the previous screen put in.
            activity = Robolectric.buildActivity(cls, next).setup().get()
        }
        println("Showing: " + activity.javaClass.simpleName)
        // Only the latest dialog counts, and only while it is showing; it is drawn instead of the
        // activity because it sits on top.
        val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
        val root = dialog?.window?.decorView ?: activity.window.decorView
        texts(activity.window.decorView).forEach { println("  " + it) }
        dialog?.let { d -> println("Dialog:"); texts(d.window!!.decorView).forEach { println("  " + it) } }
        try {
            // Exact 720 by 1280 specs lay the view out as a phone screen would. Any Throwable from
            // measuring, drawing or writing is printed and does not fail the test.
            root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY))
            root.layout(0, 0, 720, 1280)
            val bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            // The target directory must already exist, or opening the stream throws and the catch
            // reports it.
            File("target/start-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Screen drawn to target/start-screen.png")
        } catch (e: Throwable) {
            println("No picture of the screen here: $e")
        }
    }

    /**
     * Depth first, in child order. A view that is not shown drops its whole subtree, blank texts
     * are skipped, and buttons and edit fields count because they are TextViews.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
