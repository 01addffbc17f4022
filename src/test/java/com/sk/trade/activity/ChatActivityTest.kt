/*
 * Tests the chat screen and the background service that keeps the chat hub connected, using the
 * stub server and its SignalR hub. Before each test the hub's connections are dropped and customer
 * 1 is logged in. After each test the service is destroyed and the partner's hub connection is
 * stopped, so no connection outlives its test. The first test seeds twenty older messages and
 * connects customer 2 as a separate hub client. It then checks paging, read marks, sending from
 * the screen and a live reply. The second test checks that a message arriving while no chat is
 * open becomes a notification that opens the chat and offers a reply action.
 */
package com.sk.trade.activity

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.sk.trade.R
import com.sk.trade.ServerTestBase
import com.sk.trade.model.response.ChatContactModel
import com.sk.trade.service.PriceTickerService
import com.sk.trade.signalr.hubs.HubConnection
import com.sk.trade.signalr.transport.ServerSentEventsTransport
import com.sk.trade.utils.Constant
import com.sk.trade.utils.SharePrefs
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.util.ReflectionHelpers
import stubserver.Hub
import java.io.Serializable
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ExecutorService

@RunWith(RobolectricTestRunner::class)
class ChatActivityTest : ServerTestBase() {

    /**
     * Kept in fields so stop() can release them; each stays null in a test that does not create
     * it.
     */
    private var service: ServiceController<PriceTickerService>? = null
    private var partner: HubConnection? = null

    @Before
    fun logInRamesh() {
        // Clears connections left on the shared hub by earlier tests, so push counts reflect only
        // this test's clients.
        server.hub.dropAll()
        logIn(1)
    }

    @After
    fun stop() {
        service?.destroy()
        partner?.stop()
    }

    /** What another customer's phone posts to api/ClientChat/Send. */
    private fun sendAs(mobile: String, receiverId: Int, message: String) {
        // The message is placed into the JSON unescaped, so it must not contain quotes or
        // backslashes.
        val body = "{\"ReceiverCustomerId\":$receiverId,\"Message\":\"$message\"}".toRequestBody("application/json".toMediaType())
        // The server knows the sender only from the CustomerId header, which carries a mobile
        // number. The response is closed without being read.
        OkHttpClient().newCall(Request.Builder().url(server.url() + "/api/ClientChat/Send")
            .header("CustomerId", mobile).post(body).build()).execute().close()
    }

    private fun chat(id: String) = server.data.find("chats", "Id", id)

    private fun rows(activity: ChatActivity) = activity.findViewById<RecyclerView>(R.id.rv_chat).adapter!!.itemCount

    private fun text(activity: ChatActivity, position: Int, id: Int): String {
        // Throws if no view holder is bound at that position, so callers wait first until the row
        // exists.
        val row = activity.findViewById<RecyclerView>(R.id.rv_chat).findViewHolderForAdapterPosition(position)!!.itemView
        return row.findViewById<TextView>(id).text.toString()
    }

    @Test
    fun chatShowsPagedHistorySendsToTheOtherPartyAndReceivesLive() {
        // Twenty older messages from customer 2 to customer 1, all marked read except the
        // twentieth. They are stored ahead of the seed's own chat, so they only show after
        // scrolling up.
        for (i in 1..20) {
            val old = JsonObject()
            old.addProperty("SenderCustomerId", 2)
            old.addProperty("ReceiverCustomerId", 1)
            old.addProperty("Message", "Old $i")
            old.addProperty("CreatedDate", "2026-12-01T10:%02d:00".format(i))
            old.addProperty("IsReaded", i < 20)
            server.data.insert("chats", "Id", old)
        }
        // Suresh's phone, connected to the chat hub.
        val received = CopyOnWriteArrayList<JsonObject>()
        // The chat subscription is registered before the connection starts, so no push that
        // arrives after the connect is missed. Each get() waits for its step to finish before the
        // screen opens.
        partner = HubConnection(server.url() + "/signalr").also { hub ->
            val proxy = hub.createHubProxy(Constant.CHAT_HUB)
            proxy.on(Constant.CHAT_SUBSCRIBE, { received.add(it) }, JsonObject::class.java)
            hub.start(ServerSentEventsTransport(hub.logger)).get()
            proxy.invoke(Constant.CHAT_CONNECT, 2).get()
        }

        val intent = Intent(app, ChatActivity::class.java)
            .putExtra("list", ChatContactModel("Suresh Kirana", 2) as Serializable)
            .putExtra("shareItemPrice", "Fortune Soyabean Oil 1L at 138")
        val activity = Robolectric.buildActivity(ChatActivity::class.java, intent).setup().get()
        // Only the newest twenty rows load at first. The last position holds the user's own latest
        // message, and the one before it holds the partner's.
        waitUntil { rows(activity) == 20 }
        assertEquals("Yes, 400 boxes", text(activity, 19, R.id.message_user))
        assertEquals("Is the soyabean oil still available?", text(activity, 18, R.id.message_server))
        assertEquals("Suresh Kirana", text(activity, 18, R.id.name))
        // Opening the chat marks what Suresh sent as read.
        waitUntil { chat("24")!!["IsReaded"].asBoolean }
        // Scrolling far up loads the older page. The count rising to 22 means two more rows
        // arrived, and the row that was on top shifts to position 2.
        activity.findViewById<RecyclerView>(R.id.rv_chat).scrollBy(0, -20000)
        waitUntil { rows(activity) == 22 }
        // The row that was on top stays in view.
        assertEquals("Old 3", text(activity, 2, R.id.message_server))

        // The chat screen starts the service, which joins the chat hub for customer 1.
        service = Robolectric.buildService(PriceTickerService::class.java, shadowOf(activity).nextStartedService)
            .create().startCommand(0, 1)

        assertEquals("Fortune Soyabean Oil 1L at 138", activity.findViewById<EditText>(R.id.et_message).text.toString())
        activity.findViewById<Button>(R.id.bt_send).performClick()
        // A send counts as done once the partner has received the push and the list again holds
        // twenty rows, with the sent text in the last one.
        waitUntil { received.size == 1 && rows(activity) == 20 }
        assertEquals("Fortune Soyabean Oil 1L at 138", received[0]["Message"].asString)
        assertEquals("Ramesh Traders", received[0]["SenderName"].asString)
        assertEquals("Fortune Soyabean Oil 1L at 138", text(activity, 19, R.id.message_user))
        assertEquals("", activity.findViewById<EditText>(R.id.et_message).text.toString())

        // The service joins the hub on its own thread: once that start is done and the hub knows
        // customer 1 (the app ignores a read count), what Suresh sends is pushed to it.
        ReflectionHelpers.getField<ExecutorService>(service!!.get(), "mExecutor").submit {}.get()
        // The push is retried until it reaches exactly one connection, which shows that the
        // service's connection is registered for customer 1.
        waitUntil { server.hub.pushToCustomer(1, Hub.CHAT_HUB, Hub.READ_COUNT_SUBSCRIBE, JsonObject()) == 1 }
        // Suresh answers while the chat is open: it shows at once and is read through the hub.
        sendAs("9123456780", 1, "Send 24 boxes")
        waitUntil { rows(activity) == 21 }
        assertEquals("Send 24 boxes", text(activity, 20, R.id.message_server))
        waitUntil { chat("26")!!["IsReaded"].asBoolean }
        val manager = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        // Because the chat is open, the reply is shown and marked read without any notification
        // being posted.
        assertEquals(0, manager.allNotifications.size)
    }

    @Test
    fun messageWhileChatIsClosedPostsANotificationThatOpensItAndOffersReply() {
        service = Robolectric.buildService(PriceTickerService::class.java, Intent(app, PriceTickerService::class.java))
            .create().startCommand(0, 1)
        val manager = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        // The message is re-sent on each pass until a notification appears, because the service
        // may not have joined the hub in time for the first one. This can store several copies,
        // hence the check for at least three rows below.
        waitUntil {
            if (manager.allNotifications.isEmpty()) sendAs("9765432109", 1, "Hello")
            Thread.sleep(100)
            manager.allNotifications.isNotEmpty()
        }
        val notification = manager.allNotifications[0]
        assertEquals("Mahesh Wholesale", notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Hello", notification.extras.getString(Notification.EXTRA_TEXT))

        // Replaying the notification's content intent as an activity start opens the chat with the
        // sender.
        val chat = Robolectric.buildActivity(ChatActivity::class.java, shadowOf(notification.contentIntent).savedIntent)
            .setup().get()
        // Opening from the notification stores the sender, customer 4, as the chat partner.
        assertEquals(4, prefs.getInt(SharePrefs.RECEIVER_ID))
        waitUntil { rows(chat) >= 3 }
        assertEquals("Hello", text(chat, rows(chat) - 1, R.id.message_server))

        // Firing the first action's PendingIntent leads to a toast carrying the sender's id and
        // name.
        notification.actions[0].actionIntent.send()
        assertEquals("Message ID: 4\nMessage: Mahesh Wholesale", toast())
    }
}
