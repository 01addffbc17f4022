/*
 * Tests PriceTickerService, which keeps a hub connection to the stub server for price changes and
 * order notifications. Each test starts with no hub connections and logs customer 1 in. It records
 * the "list" extra of every local "priceTicker" broadcast in ticks. start() passes every start
 * intent to one ServiceController, as the system reuses one running service, and @After destroys
 * that service. The tests read server.hub.priceChanged(id) as the count of connections that
 * receive an item's change. They use it both to wait for a subscription and to check that there is
 * only one.
 */
package com.sk.trade.service

import android.app.Notification
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.sk.trade.OrderTestBase
import com.sk.trade.R
import com.sk.trade.activity.HandleNotificationActivity
import com.sk.trade.activity.ProductDetailActivity
import com.sk.trade.activity.SearchProductActivity
import com.sk.trade.model.SearchViewModel
import com.sk.trade.receiver.OrderActionReceiver
import com.sk.trade.signalr.ConnectionState
import com.sk.trade.signalr.hubs.HubConnection
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import stubserver.Hub
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.util.ReflectionHelpers
import java.net.ServerSocket

@RunWith(RobolectricTestRunner::class)
class PriceTickerServiceTest : OrderTestBase() {

    /**
     * The service stays null until the first start, so stop() and start() handle a test that never
     * starts it.
     */
    private var service: ServiceController<PriceTickerService>? = null
    private val ticks = ArrayList<String>()

    @Before
    fun logInRamesh() {
        // Connections left by an earlier test are dropped, so the counts here start from zero.
        server.hub.dropAll()
        logIn(1)
        LocalBroadcastManager.getInstance(app).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                ticks.add(intent.getStringExtra("list")!!)
            }
        }, IntentFilter("priceTicker"))
    }

    @After
    fun stop() {
        service?.destroy()
    }

    /** Runs a start the app asked for, on the one service instance, as the system does. */
    private fun start(intent: Intent) {
        // The service is created only on the first start; later starts reuse it with flags 0 and
        // start id 1.
        service = (service ?: Robolectric.buildService(PriceTickerService::class.java, intent).create())
            .withIntent(intent).startCommand(0, 1)
    }

    /**
     * This takes the intent the activity passed to startService and consumes it from the queue.
     */
    private fun startFrom(activity: ProductDetailActivity) = start(shadowOf(activity).nextStartedService)

    /**
     * The tests add an order for item 101 and then expect a tick, so an order's price is what the
     * hub sends as a price change.
     */
    private fun order(price: Double) {
        val order = JsonObject()
        order.addProperty("ItemId", 101)
        order.addProperty("Price", price)
        order.addProperty("CurrentStatus", "Booked")
        order.addProperty("CreatedDate", "2026-12-20T10:00:00")
        server.data.insert("orders", "Id", order)
    }

    @Test
    fun priceChangesReachProductDetailAndLaterStartsShareTheConnection() {
        // From stock detail: type 1 with the item id.
        val detail = Robolectric.buildActivity(ProductDetailActivity::class.java,
            Intent(app, ProductDetailActivity::class.java).putExtra("type", 1).putExtra("itemId", 101)
                .putExtra("bidType", "sell")).setup().get()
        // Peeking leaves the intent queued, so startFrom() can still take it.
        val started = shadowOf(detail).peekNextStartedService()
        assertEquals(1, started.getIntExtra("type", 0))
        startFrom(detail)
        // What the item details reply (issue 5's ProductObserver) puts there.
        detail.searchViewModel = Gson().fromJson("{\"ItemId\":101,\"ItemName\":\"Fortune Soyabean Oil 1L\"}", SearchViewModel::class.java)

        order(139.0)
        // A count of 1 for item 101 means the service has subscribed to it.
        waitUntil { server.hub.priceChanged(101) == 1 }
        waitUntil { ticks.size == 1 }
        // The last traded price shows the order's 139.0 while the stock price stays at 138.0. The
        // rise from 138 to 139 shows green with the up arrow.
        assertEquals(" ₹139.0", detail.findViewById<TextView>(R.id.tv_price_ltp).text.toString())
        assertEquals(" ₹138.0", detail.findViewById<TextView>(R.id.tv_stock_price).text.toString())
        assertEquals(Color.parseColor("#66EC06"), detail.findViewById<TextView>(R.id.tv_price_ltp).currentTextColor)
        assertEquals(R.drawable.ic_arrow_upward_black_24dp,
            shadowOf(detail.findViewById<ImageView>(R.id.iv_ltp_arrow).drawable).createdFromResId)

        // A second screen (my stock) adds its items on the same connection; one tick each.
        start(Intent(app, PriceTickerService::class.java).putExtra("type", 1).putExtra("list", arrayListOf(103)))
        // Item 103 from the second start is now subscribed on the same connection.
        waitUntil { server.hub.priceChanged(103) == 1 }
        order(136.0)
        // Item 101 still counts 1, so the second start did not subscribe it again.
        assertEquals(1, server.hub.priceChanged(101))
        waitUntil { ticks.size >= 3 }
        // and no second broadcast of it: the later start did not add a second handler.
        Thread.sleep(200)
        waitUntil { true }
        assertEquals(3, ticks.size)
        // The third tick reports a fall, from 139 to 136.
        assertEquals("Down", Gson().fromJson(ticks[2], JsonObject::class.java)["TradeUpOrDown"].asString)
        assertEquals(" ₹136.0", detail.findViewById<TextView>(R.id.tv_price_ltp).text.toString())
    }

    @Test
    fun droppedConnectionIsOpenedAgainByTheNextStart() {
        val intent = Intent(app, PriceTickerService::class.java).putExtra("type", 1).putExtra("list", arrayListOf(101))
        start(intent)
        waitUntil { server.hub.priceChanged(101) == 1 }
        server.hub.dropAll()
        // The connection is read from the service's private field so its state can be watched.
        val connection = ReflectionHelpers.getField<HubConnection>(service!!.get(), "mHubConnection")
        waitUntil { connection.state == ConnectionState.Disconnected }
        // After the drop, item 101 has no subscriber until the service starts again.
        assertEquals(0, server.hub.priceChanged(101))

        start(intent)
        waitUntil { server.hub.priceChanged(101) == 1 }
        // Two ticks have arrived once the connection is open again.
        waitUntil { ticks.size == 2 }
    }

    @Test
    fun startWhileTheHubDoesNotAnswerReturnsAtOnceAndALaterStartConnects() {
        // The hub URL is saved so the finally block can put it back for the later start.
        val url = System.getProperty("sk.signalr.url")
        val intent = Intent(app, PriceTickerService::class.java).putExtra("type", 1).putExtra("list", arrayListOf(101))
        // A hub that takes the connection and never answers.
        ServerSocket(0).use { silent ->
            System.setProperty("sk.signalr.url", "http://127.0.0.1:${silent.localPort}/signalr")
            try {
                val begun = System.currentTimeMillis()
                start(intent)
                // The start must return in under 5 seconds even though the hub never answers.
                assertTrue(System.currentTimeMillis() - begun < 5000)
                silent.soTimeout = 10000
                // Accepting a connection, with up to 10 seconds to wait, shows that the service
                // did try to reach the silent hub.
                silent.accept().close()
            } finally {
                System.setProperty("sk.signalr.url", url)
            }
        }
        // With the URL restored, a new start opens a working connection.
        start(intent)
        waitUntil { server.hub.priceChanged(101) == 1 }
    }

    @Test
    fun restartWithoutAnIntentConnects() {
        // The service is built with no intent, so onStartCommand receives null.
        service = Robolectric.buildService(PriceTickerService::class.java).create()
        // As the system restarts a killed sticky service.
        service!!.get().onStartCommand(null, 0, 1)
        // The connection is read by reflection and is expected to reach Connected with no extras
        // given.
        waitUntil { ReflectionHelpers.getField<HubConnection?>(service!!.get(), "mHubConnection")?.state == ConnectionState.Connected }
    }

    @Test
    fun orderNotificationOpensTheOrderAndOffersConfirmAndCancel() {
        // A start with no extras still connects, so the service can receive customer 1's order
        // feed.
        start(Intent(app, PriceTickerService::class.java))
        // The order as the server pushes a new one to its seller (OrderRoutes' TradeOrders/Add).
        val order = newOrder("Booked", qty = 50).deepCopy().apply { addProperty("ItemName", "Fortune Soyabean Oil 1L") }
        // The push returns how many connections received it; the test waits until one has.
        waitUntil { server.hub.pushToCustomer(1, Hub.NOTIFICATION_HUB, Hub.NOTIFICATION_FEED, order) == 1 }

        val manager = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        waitUntil { manager.allNotifications.isNotEmpty() }
        val notification = manager.allNotifications[0]
        // The title carries the order number, and the text below it carries the item name and
        // quantity.
        assertEquals("New Order Received Order No ORD0003", notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Fortune Soyabean Oil 1L - 50", notification.extras.getString(Notification.EXTRA_TEXT))
        // Android 12 and up refuse a PendingIntent that is neither mutable nor immutable.
        assertTrue(notification.contentIntent.isImmutable)
        // Tapping the notification opens SearchProductActivity on the "order" screen, with the
        // order as JSON.
        val open = shadowOf(notification.contentIntent).savedIntent
        assertEquals(SearchProductActivity::class.java.name, open.component!!.className)
        assertEquals("order", open.getStringExtra("screen"))
        assertEquals("ORD0003", Gson().fromJson(open.getStringExtra("list"), JsonObject::class.java)["OrderNo"].asString)

        assertEquals(listOf("Confirm", "Cancel"), notification.actions.map { it.title.toString() })
        // Each action is a broadcast to OrderActionReceiver, told apart by its intent action, with
        // the order JSON in "list".
        val confirm = shadowOf(notification.actions[0].actionIntent)
        assertTrue(confirm.isBroadcastIntent)
        assertEquals(OrderActionReceiver::class.java.name, confirm.savedIntent.component!!.className)
        assertEquals("CONFIRM", confirm.savedIntent.action)
        assertEquals("CANCEL", shadowOf(notification.actions[1].actionIntent).savedIntent.action)
        assertEquals(3, Gson().fromJson(confirm.savedIntent.getStringExtra("list"), JsonObject::class.java)["Id"].asInt)

        // Confirm updates the order and takes its notification away.
        notification.actions[0].actionIntent.send()
        idle()
        // The receiver starts HandleNotificationActivity, and the order is updated by the time
        // that activity finishes.
        val handler = Robolectric.buildActivity(HandleNotificationActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        waitUntil { handler.isFinishing }
        assertEquals("Confirmed", order(3)["CurrentStatus"].asString)
        // Confirming also removes the notification, so the count below starts from zero.
        assertTrue(manager.allNotifications.isEmpty())

        // Later statuses of the same order: each notification opens the order as it carries it.
        for ((posted, status) in listOf("Confirmed", "Shipped").withIndex()) {
            // The same order JSON is pushed again with each new status.
            order.addProperty("CurrentStatus", status)
            server.hub.pushToCustomer(1, Hub.NOTIFICATION_HUB, Hub.NOTIFICATION_FEED, order)
            // One notification is added per push: one after the first and two after the second.
            waitUntil { manager.allNotifications.size == posted + 1 }
        }
        // Each title matches the status carried in the intent it opens.
        assertEquals(mapOf("Your Order Confirmed" to "Confirmed", "Your Order Shipped" to "Shipped"), manager.allNotifications.associate {
            it.extras.getString(Notification.EXTRA_TITLE) to Gson().fromJson(shadowOf(it.contentIntent).savedIntent.getStringExtra("list"), JsonObject::class.java)["CurrentStatus"].asString })
    }
}
