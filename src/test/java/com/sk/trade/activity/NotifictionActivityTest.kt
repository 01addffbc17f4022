/*
 * Tests the notification screen against the test server's notifications table. It covers the bell
 * count on the bottom bar, paging as the list scrolls, marking notifications read on a tap and on
 * leaving, the empty case, and the redirect when logged out. unread counts a customer's unread
 * rows straight from server data, so tests can wait for the app's read updates to land there.
 * logInWithTwoPages gives customer 2 eighteen notifications in all, so the first page shows 15 and
 * a scroll brings the other 3.
 */
package com.sk.trade.activity

import android.net.ConnectivityManager
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.sk.trade.R
import com.sk.trade.ServerTestBase
import com.sk.trade.utils.SharePrefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class NotifictionActivityTest : ServerTestBase() {

    /**
     * Counts on the server, not on screen, so it reflects only what the app has reported as read.
     */
    private fun unread(customerId: Int) = server.data.where("notifications") {
        it["CustomerId"].asInt == customerId && !it["IsRead"].asBoolean
    }.size

    /** Customer 2 with 16 read notifications besides the seed's two unread ones: two pages. */
    private fun logInWithTwoPages() {
        logIn(2)
        for (i in 1..16) {
            val old = JsonObject()
            old.addProperty("Id", "${100 + i}")
            old.addProperty("CustomerId", 2)
            old.addProperty("Body", "Offer $i")
            old.addProperty("notify_type", "home")
            // %02d gives days 01 to 16, so each added notification has a distinct, well-formed
            // date.
            old.addProperty("CreatedDate", "2026-11-%02dT09:00:00".format(i))
            old.addProperty("IsRead", true)
            server.data.list("notifications").add(old)
        }
    }

    @Test
    fun bellOpensPagedListAndTappingOneMarksItReadAndOpensItsScreen() {
        logInWithTwoPages()
        // The bell of the bottom bar, here on the chat contacts screen, with its count.
        val screen = Robolectric.buildActivity(ChatContactActivity::class.java).setup()
        val contacts = screen.get()
        // The count comes from the server after setup, so the test waits for the badge before
        // reading it.
        waitUntil { contacts.tvNotificationCount.visibility == View.VISIBLE }
        assertEquals("2", contacts.tvNotificationCount.text.toString())
        // Selecting the bell item starts the notification screen. That started intent is reused
        // below, so the list opens as it would from the bell.
        contacts.navigationView.selectedItemId = R.id.navigation_notification
        val bell = shadowOf(contacts).nextStartedActivity
        assertEquals(NotifictionActivity::class.java.name, bell.component!!.className)

        val activity = Robolectric.buildActivity(NotifictionActivity::class.java, bell).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rv_notifiction)
        // 15 rows is the first page of the 18.
        waitUntil { list.adapter!!.itemCount == 15 }
        val first = list.findViewHolderForAdapterPosition(0)!!.itemView
        // The top row is notification 2, one of the two unread, and its tv_read_notifiction marker
        // is visible.
        assertEquals("New sell offers for Basmati Rice", first.findViewById<TextView>(R.id.rv_notifiction_name).text.toString())
        assertEquals(View.VISIBLE, first.findViewById<TextView>(R.id.tv_read_notifiction).visibility)
        // Tapping the row starts the screen its type leads to, here NotifictionActivity again. It
        // also tells the server the row was read, so the unread count falls to 1 and Id 2 turns
        // read.
        first.performClick()
        assertEquals(NotifictionActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        waitUntil { unread(2) == 1 }
        assertTrue(server.data.find("notifications", "Id", "2")["IsRead"].asBoolean)
        // Pausing and resuming the contacts screen makes it fetch the count again, which is now 1.
        screen.pause().resume()
        waitUntil { contacts.tvNotificationCount.text.toString() == "1" }

        // Scrolling far past the end reaches the bottom, which loads the second page for all 18.
        list.scrollBy(0, 20000)
        waitUntil { list.adapter!!.itemCount == 18 }

        // Leaving marks every unread one shown as read, and the count is gone.
        activity.onBackPressed()
        // Back has marked the last unread one read on the server. The badge then hides after the
        // next resume.
        waitUntil { unread(2) == 0 }
        screen.pause().resume()
        waitUntil { contacts.tvNotificationCount.visibility == View.GONE }
    }

    @Test
    fun scrollWhileOfflineShowsNoProgressAndTheNextScrollLoadsThePage() {
        logInWithTwoPages()
        val activity = Robolectric.buildActivity(NotifictionActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rv_notifiction)
        waitUntil { list.adapter!!.itemCount == 15 }
        // Setting a null active network makes ConnectivityManager report the device as offline.
        val connectivity = shadowOf(app.getSystemService(ConnectivityManager::class.java))
        val network = app.getSystemService(ConnectivityManager::class.java).activeNetworkInfo
        connectivity.setActiveNetworkInfo(null)
        list.scrollBy(0, 20000)
        // Offline, the scroll opens no progress dialog. A missing dialog counts as not showing.
        assertFalse(ShadowDialog.getLatestDialog()?.isShowing ?: false)

        connectivity.setActiveNetworkInfo(network)
        // The list already sits at the bottom, so it is scrolled up first. Only then does the
        // scroll down move it again and load the page.
        list.scrollBy(0, -20000)
        list.scrollBy(0, 20000)
        waitUntil { list.adapter!!.itemCount == 18 }
    }

    @Test
    fun noNotificationsShowsNoData() {
        // Customer 4 has no notifications, so the no-data text shows and the list is gone.
        logIn(4)
        val activity = Robolectric.buildActivity(NotifictionActivity::class.java).setup().get()
        waitUntil { activity.findViewById<View>(R.id.tv_dat_not_found).visibility == View.VISIBLE }
        assertEquals(View.GONE, activity.findViewById<View>(R.id.rv_notifiction).visibility)
    }

    @Test
    fun notLoggedInOpensLogin() {
        // With IS_LOGIN false, the screen starts the login screen and finishes itself.
        prefs.putBoolean(SharePrefs.IS_LOGIN, false)
        val activity = Robolectric.buildActivity(NotifictionActivity::class.java).setup().get()
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }
}
