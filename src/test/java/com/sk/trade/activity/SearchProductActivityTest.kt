/*
 * Exercises the home search screen against the test server. openHome builds the screen and polls
 * until the near-me and top-trade lists have rows, and tapBuy taps the buyer/seller name inside a
 * chosen row. The tests cover the splash hand-off, the home sections with their badge counts, and
 * an offer popup that the is_dialog_shown preference limits to one showing. They also cover the
 * missing-location panel, three buy paths from different lists, and an order passed in the launch
 * intent. Most tests set is_dialog_shown first so the popup does not cover the dialogs they check.
 */
package com.sk.trade.activity

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonArray
import com.sk.trade.R
import com.sk.trade.ServerTestBase
import com.sk.trade.model.TradeOrderModel
import com.sk.trade.model.response.BidResponseModel
import com.sk.trade.utils.SharePrefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SearchProductActivityTest : ServerTestBase() {

    /**
     * A list with no adapter counts as zero rows, so polling does not fail before the lists are
     * filled.
     */
    private fun rows(home: SearchProductActivity, id: Int) = home.findViewById<RecyclerView>(id).adapter?.itemCount ?: 0

    private fun openHome(): SearchProductActivity {
        val home = Robolectric.buildActivity(SearchProductActivity::class.java).setup().get()
        // Only these two lists are awaited; tests that need other sections wait for them
        // separately.
        waitUntil { rows(home, R.id.rv_nearby_items) > 0 && rows(home, R.id.rv_topTradeItems) > 0 }
        return home
    }

    private fun tapBuy(home: SearchProductActivity, list: Int, position: Int) {
        // Relies on the row already being laid out; the !! fails the test if that position has no
        // view holder.
        home.findViewById<RecyclerView>(list).findViewHolderForAdapterPosition(position)!!
            .itemView.findViewById<View>(R.id.tv_buyerSellerName).performClick()
    }

    @Test
    fun loggedInSplashOpensHome() {
        // Only read so that its getter runs before the splash screen is built.
        server
        logIn(2)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        nextStarted(splash, SearchProductActivity::class.java)
    }

    @Test
    fun homeShowsSectionsBadgesPopupOnceAndCachesCategories() {
        val customer = logIn(2)
        prefs.putInt(SharePrefs.CHAT_COUNT, 3)
        stubPicasso() // the popup shows once its image has come
        val home = openHome()
        // Picasso's dispatcher delivers its batch 200 ms later on the test clock.
        waitUntil {
            // Each poll advances the main looper clock by 200 ms so delayed image delivery, and
            // with it the popup, can happen.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            rows(home, R.id.rv_intrested) > 0 && rows(home, R.id.rv_recent_purchased) > 0 && ShadowDialog.getLatestDialog() != null
        }

        assertEquals(customer["Address"].asString, home.title)
        // Oil and rice (bought and bid on): 5 items; one bought; 5 reachable sell bids; 4 items on sale.
        assertEquals(5, rows(home, R.id.rv_intrested))
        assertEquals(1, rows(home, R.id.rv_recent_purchased))
        val bought = home.findViewById<RecyclerView>(R.id.rv_recent_purchased).findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals(View.VISIBLE, bought.findViewById<View>(R.id.tv_discount).visibility) // its discount is above 0
        assertEquals(5, rows(home, R.id.rv_nearby_items))
        assertEquals(4, rows(home, R.id.rv_topTradeItems))
        val nearest = home.findViewById<RecyclerView>(R.id.rv_nearby_items).findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Ramesh Traders", nearest.findViewById<TextView>(R.id.tv_sellerName).text.toString())
        assertEquals("2", home.tvNotificationCount.text.toString())
        assertEquals("3", home.tvChatCount.text.toString())
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertTrue(prefs.getBoolean("is_dialog_shown"))
        // The categories are cached as a JSON array string; only the names are compared, in order.
        val categories = com.google.gson.JsonParser.parseString(prefs.getString(SharePrefs.CATEGORYLIST)) as JsonArray
        assertEquals(listOf("Edible Oil", "Rice", "Sugar"), categories.map { it.asJsonObject["categoryName"].asString })

        // The popup is not asked for again; the bottom bar opens each screen.
        ShadowDialog.reset()
        val again = openHome()
        assertEquals(null, ShadowDialog.getLatestDialog())
        for ((item, screen) in listOf(R.id.navigation_my_trade to MyTradeActivity::class.java,
                R.id.navigation_sell_on_sk to SellOnSkActivity::class.java, R.id.navigation_chat to ChatContactActivity::class.java,
                R.id.navigation_notification to NotifictionActivity::class.java)) {
            // Setting the selected item fires the bottom bar's listener, which starts that item's
            // screen.
            again.navigationView.selectedItemId = item
            nextStarted(again, screen)
        }
    }

    @Test
    fun withoutLocationTheEnablePanelShows() {
        logIn(2)
        prefs.putBoolean("is_dialog_shown", true)
        // With the stored longitude at 0.0, the screen shows the enable-location panel instead of
        // the items and hides its progress.
        prefs.putString(SharePrefs.CUST_LONG, "0.0")
        val home = Robolectric.buildActivity(SearchProductActivity::class.java).setup().get()
        // The condition is always true; the call is used only for whatever idling waitUntil does
        // before it checks.
        waitUntil { true }
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.rl_locationEnable).visibility)
        assertEquals(View.GONE, home.findViewById<View>(R.id.rl_interesed_items).visibility)
        assertEquals(View.GONE, home.findViewById<View>(R.id.progressSearch).visibility)
    }

    @Test
    fun buyingFromHomePostsABuyBidOrOpensBuyNow() {
        logIn(2)
        prefs.putBoolean("is_dialog_shown", true) // the offer popup counts as seen: it covers no other dialog
        val home = openHome()
        waitUntil { rows(home, R.id.rv_intrested) > 0 }

        tapBuy(home, R.id.rv_intrested, 0)
        val detail = nextStarted(home, ItemDetailActivity::class.java)
        // The interested row opens item detail with a buy bid already created for customer 2,
        // which is read back from the server by its id.
        val interested = detail.getSerializableExtra("list") as BidResponseModel
        assertEquals(101, interested.itemId)
        assertEquals("buy", interested.bidtype)
        assertEquals(150.0, interested.price, 0.0)
        val stored = server.data.find("bids", "Id", interested.id)
        assertEquals(2, stored["CustomerId"].asInt)

        tapBuy(home, R.id.rv_topTradeItems, 0)
        val top = nextStarted(home, ItemDetailActivity::class.java)
        // A top-trade row also opens item detail, at that item's price of 138.0.
        assertEquals(138.0, (top.getSerializableExtra("list") as BidResponseModel).price, 0.0)

        tapBuy(home, R.id.rv_nearby_items, 0)
        // A near-me row skips item detail and opens Buy Now directly with the existing sell bid
        // whose id is 3.
        val nearMe = nextStarted(home, BuyNowActivity::class.java)
        assertEquals("3", (nearMe.getSerializableExtra("bidList") as BidResponseModel).id)
    }

    @Test
    fun orderNotificationOpensTheOrder() {
        logIn(1)
        prefs.putBoolean("is_dialog_shown", true)
        // Order 1 travels as JSON text under list, with screen set to order.
        val intent = Intent(app, SearchProductActivity::class.java)
            .putExtra("screen", "order").putExtra("list", server.data.find("orders", "Id", 1).toString())
        val home = Robolectric.buildActivity(SearchProductActivity::class.java, intent).setup().get()
        val started = nextStarted(home, OrderDetailActivity::class.java)
        // The home screen forwards the order at once and tags where it came from.
        assertEquals("notification", started.getStringExtra("cameFrom"))
        assertEquals("ORD0001", (started.getSerializableExtra("list") as TradeOrderModel).orderno)
    }
}
