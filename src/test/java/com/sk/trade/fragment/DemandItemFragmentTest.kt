/*
 * Robolectric tests of DemandItemFragment inside the home screen, opened for customer 2 from the
 * settings menu item. Each test waits until the fragment is in the frame, its progress bar is
 * hidden and the expected number of rows is present, then works through the DemandItemAdapter
 * behind the list. The tests cover the category filter and pull to refresh, buying from a row,
 * sharing the list to chat, and price ticks that arrive by local broadcast. They also cover the
 * quantity check in the demand dialog, the empty list, and switching language and logging out from
 * the menu. Rows are bound by hand through the adapter, so a row can be used whether or not the
 * list has laid it out.
 */
package com.sk.trade.fragment

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ExpandableListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.sk.trade.R
import com.sk.trade.ServerTestBase
import com.sk.trade.activity.ChatContactActivity
import com.sk.trade.activity.ItemDetailActivity
import com.sk.trade.activity.LoginActivity
import com.sk.trade.activity.SearchProductActivity
import com.sk.trade.activity.pull
import com.sk.trade.adapter.DemandItemAdapter
import com.sk.trade.model.response.BidResponseModel
import com.sk.trade.utils.SharePrefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class DemandItemFragmentTest : ServerTestBase() {

    /**
     * The controller is kept so the language test can fetch the activity again after each
     * recreation.
     */
    private lateinit var screen: ActivityController<SearchProductActivity>
    private lateinit var home: SearchProductActivity

    /**
     * Looked up on every use, since the list and its adapter are replaced when the screen is
     * recreated. It is null until the fragment sets an adapter.
     */
    private val adapter get() = home.findViewById<RecyclerView>(R.id.recycler_bid).adapter as DemandItemAdapter?

    /** The home's settings item opens the demand list. */
    private fun openDemand(rows: Int) {
        logIn(2)
        prefs.putBoolean("is_dialog_shown", true) // the offer popup counts as seen: it covers no other dialog
        screen = Robolectric.buildActivity(SearchProductActivity::class.java).setup()
        home = screen.get()
        shadowOf(home).clickMenuItem(R.id.action_settings)
        waitUntil { home.supportFragmentManager.findFragmentById(R.id.search_frame_layout) is DemandItemFragment }
        // Waits for loading to end and for the given number of rows. With 0 rows a missing adapter
        // also counts as done.
        waitUntil { home.findViewById<View>(R.id.progress_bid).visibility == View.GONE && (adapter?.itemCount ?: 0) == rows }
        assertEquals("Items in Demand", home.title)
    }

    /**
     * Names in the adapter's current order, which the filter changes.
     */
    private fun names() = adapter!!.list.map { it.itemName }

    /** Taps a row as the list binds it. */
    private fun tapRow(position: Int) {
        val list = home.findViewById<RecyclerView>(R.id.recycler_bid)
        // Creates and binds a holder straight from the adapter, so the tap reaches the row's
        // listener for any position.
        val holder = adapter!!.createViewHolder(list, 0)
        adapter!!.bindViewHolder(holder, position)
        holder.itemView.performClick()
    }

    private fun filter(row: Int) {
        shadowOf(home).clickMenuItem(R.id.action_filter)
        // The filter comes up as the latest dialog. The click selects the entry at that flat
        // position in its expandable list.
        val groups = ShadowDialog.getLatestDialog().findViewById<ExpandableListView>(R.id.expandableListView)
        groups.performItemClick(groups, row, row.toLong())
    }

    @Test
    fun demandListFiltersByCategoryAndRefreshes() {
        openDemand(4)
        assertEquals(listOf("Fortune Soyabean Oil 1L", "Saffola Gold Oil 1L", "India Gate Basmati Rice 5kg", "Madhur Sugar 1kg"), names())

        // Edible Oil opens first: "All Edible Oil", Fortune, Saffola.
        filter(3)
        // Position 0 is the group itself, so 3 picks the second oil. Position 1, the group's "All"
        // entry, brings both oils back.
        assertEquals(listOf("Saffola Gold Oil 1L"), names())
        filter(1)
        assertEquals(listOf("Fortune Soyabean Oil 1L", "Saffola Gold Oil 1L"), names())

        // The refresh reloads all four rows, even though a filter was chosen before.
        home.findViewById<SwipeRefreshLayout>(R.id.swiperefresh).pull()
        waitUntil { adapter!!.itemCount == 4 }
    }

    @Test
    fun buyingOpensMyBidOrTakesTheQuantityAndShareSendsTheList() {
        openDemand(4)
        // Tapping row 2 opens the customer's own bid, id 6, which is passed in the "list" extra.
        tapRow(2)
        assertEquals("6", (nextStarted(home).getSerializableExtra("list") as BidResponseModel).id)

        tapRow(0)
        // A tap on row 0 first asks for a quantity; bt_skip tells that dialog apart from others.
        waitUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.bt_skip) != null }
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.et_id).setText("5")
        dialog.findViewById<View>(R.id.btn_confirm).performClick()
        val posted = nextStarted(home)
        assertEquals(ItemDetailActivity::class.java.name, posted.component!!.className)
        // The new bid is found on the server by the id that was passed to ItemDetailActivity.
        val bid = server.data.find("bids", "Id", (posted.getSerializableExtra("list") as BidResponseModel).id)
        assertEquals(101, bid["ItemId"].asInt)
        assertEquals(5, bid["Qty"].asInt)
        assertEquals(adapter!!.list[0].bestBidPrice, bid["Price"].asDouble, 0.0) // the price the row shows
        assertEquals("buy", bid["BidType"].asString)

        // Storage permission lets the share menu go straight to its dialog.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        shadowOf(home).clickMenuItem(R.id.action_share)
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_share_ontade_chat).performClick()
        val share = nextStarted(home, ChatContactActivity::class.java)
        // The shared text lists the rows, down to the last item.
        assertTrue(share.getStringExtra("list")!!.contains("Madhur Sugar 1kg"))
    }

    /** The row at the position as the list binds it into [holder]. */
    private fun bind(holder: DemandItemAdapter.ViewHolder, position: Int): DemandItemAdapter.ViewHolder {
        adapter!!.bindViewHolder(holder, position)
        return holder
    }

    @Test
    fun aTickShowsItsPriceAndARowWithoutUnitShowsNoDemandLine() {
        openDemand(4)
        adapter!!.list[3].quantum = null // the sugar comes without a unit ("Quantum": null)
        // Binding row 0 first fills the holder with the oil's demand line, so binding row 3 into
        // the same holder must clear that text.
        val holder = bind(adapter!!.createViewHolder(home.findViewById(R.id.recycler_bid), 0), 0)
        // The row used for the oil before shows no demand line for the sugar.
        assertEquals("", bind(holder, 3).mBinding.tvQuantum.text.toString())

        // The tick for item 101 arrives as JSON in a local broadcast. Idling lets the receiver
        // update the model before the row is bound again.
        LocalBroadcastManager.getInstance(home).sendBroadcast(Intent("priceTicker")
            .putExtra("list", """{"ItemId":101,"LastTradePrice":142.5,"TradeUpOrDown":"Up"}"""))
        idle()
        // The rebound row's price ends with the ticked price, 142.5.
        assertTrue(bind(holder, 0).mBinding.tvPrice.text.endsWith("₹142.5"))
    }

    @Test
    fun theDemandDialogStaysOpenUntilItHasAQuantity() {
        openDemand(4)
        // The sell button's callback, for an item of which the customer sells nothing: "Tell us your demand".
        (home.supportFragmentManager.findFragmentById(R.id.search_frame_layout) as DemandItemFragment).onButtonClick(0, 101, 138.0)
        // sp_validity tells the demand dialog apart from other dialogs.
        waitUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.sp_validity) != null }
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.btn_submit).performClick()
        // Submitting with no quantity keeps the dialog open and sets an error on the quantity
        // field.
        assertTrue(dialog.isShowing)
        assertEquals("Please Enter Quantity.", dialog.findViewById<EditText>(R.id.et_qty).error.toString())
    }

    @Test
    fun anEmptyListHidesShare() {
        // Removing every sell bid leaves no demand rows, so openDemand waits for zero.
        server.data.remove("bids") { it["BidType"].asString == "sell" }
        openDemand(0)
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.tv_noDataFound).visibility)
        // With nothing listed, the share item is hidden.
        assertFalse(home.toolbar.menu.findItem(R.id.action_share).isVisible)
    }

    @Test
    fun languageAndLogOutAreInTheMenu() {
        openDemand(4)
        // Hindi, then English: each recreates the screen, which shows the demand list in that language.
        for ((row, language, title) in listOf(Triple(0, "hi", "मांग वाले आइटम"), Triple(1, "en", "Items in Demand"))) {
            shadowOf(home).clickMenuItem(R.id.action_language)
            val languages = ShadowDialog.getLatestDialog() as AlertDialog
            languages.listView.performItemClick(languages.listView, row, row.toLong())
            // Picking a language saves it and recreates the screen. Idling for a second gives the
            // recreation time to run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            // The choice is stored in "locale_prefs" under SELECTED_LANGUAGE.
            assertEquals(language, home.getSharedPreferences("locale_prefs", 0).getString("SELECTED_LANGUAGE", ""))
            // home must be read again from the controller, because the old instance was destroyed.
            home = screen.get()
            waitUntil { home.findViewById<View>(R.id.progress_bid)?.visibility == View.GONE && (adapter?.itemCount ?: 0) == 4 }
            // The title shows in the chosen language once the recreated screen has loaded its four
            // rows.
            assertEquals(title, home.title)
        }

        // A fresh home screen opens the demand list again, so the logout runs apart from the
        // recreated one.
        val again = Robolectric.buildActivity(SearchProductActivity::class.java).setup().get()
        shadowOf(again).clickMenuItem(R.id.action_settings)
        waitUntil { again.supportFragmentManager.findFragmentById(R.id.search_frame_layout) is DemandItemFragment }
        shadowOf(again).clickMenuItem(R.id.action_logout)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Confirming the alert clears the login flag, and the screen then opens login.
        waitUntil { !SharePrefs.getInstance(again).getBoolean(SharePrefs.IS_LOGIN) }
        assertEquals(LoginActivity::class.java.name, shadowOf(again).nextStartedActivity.component!!.className)
    }
}
