/*
 * Checks that the Confirm and Cancel actions of an order notification update that order on the
 * stub server. act() broadcasts the action to OrderActionReceiver with the order's JSON and
 * expects the receiver to start HandleNotificationActivity. It then runs that activity until it
 * finishes, and only after that does the test read the order.
 */
package com.sk.trade.receiver

import android.content.Intent
import com.sk.trade.OrderTestBase
import com.sk.trade.activity.HandleNotificationActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class OrderActionReceiverTest : OrderTestBase() {

    /** Sends the notification's action for the order and runs the screen the receiver opens. */
    private fun act(action: String, orderId: Int) {
        // The hub's order notification carries the order as JSON.
        app.sendBroadcast(Intent(app, OrderActionReceiver::class.java).setAction(action).putExtra("list", order(orderId).toString()))
        // Idling delivers the broadcast, so the receiver has run before its started activity is
        // read.
        idle()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(HandleNotificationActivity::class.java.name, started.component!!.className)
        val handler = Robolectric.buildActivity(HandleNotificationActivity::class.java, started).setup().get()
        // The activity finishing is taken as the end of the update, so the status and toast are
        // checked after it.
        waitUntil { handler.isFinishing }
    }

    @Test
    fun confirmAndCancelUpdateTheOrder() {
        logIn(1)
        val confirmed = newOrder("Booked")["Id"].asInt
        // Two orders are used so that each action is checked on its own order.
        val cancelled = newOrder("Booked")["Id"].asInt
        act("CONFIRM", confirmed)
        assertEquals("Confirmed", order(confirmed)["CurrentStatus"].asString)
        assertEquals("Order Status Updated Successfully", ShadowToast.getTextOfLatestToast())
        act("CANCEL", cancelled)
        assertEquals("Cancelled", order(cancelled)["CurrentStatus"].asString)
    }
}
