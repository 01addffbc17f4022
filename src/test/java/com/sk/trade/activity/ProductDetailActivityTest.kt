/*
 * Tests the product detail screen against the test server, opened either by item id or by a search
 * result. It covers prices, the buyers and sellers of the item, a volume chart with a week or
 * month range, live price ticks and the sell-order dialog. searchResult builds the search result a
 * caller would pass. volumes reads the chart's first data set as y values, or gives null before
 * the chart has data. The image tests check that a bitmap still arrives while a collection runs
 * and when the item has no image of its own.
 */
package com.sk.trade.activity

import android.content.Intent
import android.widget.Button
import android.widget.Spinner
import androidx.appcompat.widget.PopupMenu
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.charts.LineChart
import com.google.gson.Gson
import com.sk.trade.R
import com.sk.trade.ServerTestBase
import com.sk.trade.adapter.TradeItemAdapter
import com.sk.trade.model.SearchViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** A search result as api/TradeItem/Search sends it. */
internal fun searchResult(itemId: Int): SearchViewModel =
    Gson().fromJson(ServerTestBase.server.data.find("items", "ItemId", itemId).deepCopy().apply { addProperty("Id", itemId) }, SearchViewModel::class.java)

@RunWith(RobolectricTestRunner::class)
class ProductDetailActivityTest : ServerTestBase() {

    private fun volumes(a: ProductDetailActivity) =
        a.findViewById<LineChart>(R.id.chart).data?.getDataSetByIndex(0)?.let { set -> (0 until set.entryCount).map { set.getEntryForIndex(it).y } }

    @Test
    fun openedByItemShowsPricesTradersChartAndTicks() {
        logIn(4)
        // Three orders are placed on item 103. The chart values below match their second
        // arguments: 20, 8 and 4.
        addOrder(103, 20, 600.0, 20)
        addOrder(103, 8, 605.0, 2)
        addOrder(103, 4, 615.0, 0)
        val a = Robolectric.buildActivity(ProductDetailActivity::class.java,
            Intent().putExtra("type", 1).putExtra("itemId", 103).putExtra("bidType", "buy")).setup().get()
        // The name and the DP prices come from the server, so the test waits for both before
        // reading all the fields.
        waitUntil { a.text(R.id.tv_item_name) == "India Gate Basmati Rice 5kg" && a.text(R.id.tv_dem_dp) != "" }
        assertEquals("MRP : ₹650.0|₹615.0| ₹610.0| ₹600.0|DP:610.0|DP:600.0|Seller",
            listOf(R.id.tv_mrp, R.id.tv_price_ltp, R.id.tv_stock_price, R.id.tv_demand_price, R.id.tv_dem_dp, R.id.tv_sell_dp, R.id.tv_person_name)
                .joinToString("|") { a.text(it) })

        // Buyers on the first page, sellers on the second
        val trade = a.findViewById<RecyclerView>(R.id.recycler_trade)
        // The adapter holds pages of rows, buyers first. Suresh Kirana wants 60 Bag and Ramesh
        // Traders offers 200 Bag.
        waitUntil { trade.adapter != null }
        assertEquals(listOf(listOf("Suresh Kirana 60 Bag"), listOf("Ramesh Traders 200 Bag")),
            (trade.adapter as TradeItemAdapter).list.map { page -> page.map { "${it.name} ${it.qty} ${it.quantum}" } })

        // A week of volumes, then a month from the range menu
        waitUntil { volumes(a) == listOf(8f, 4f) }
        // The week range shows two of the three orders. The range row opens a popup menu.
        a.findViewById<android.view.View>(R.id.ll_weekly).performClick()
        // The popup is read from the activity's popup field by reflection, so the test can pick
        // Month straight from its menu.
        val popup = ProductDetailActivity::class.java.getDeclaredField("popup").apply { isAccessible = true }.get(a) as PopupMenu
        popup.menu.performIdentifierAction(R.id.month, 0)
        // Month adds the oldest order's 20, and the filter label follows.
        waitUntil { volumes(a) == listOf(20f, 8f, 4f) }
        assertEquals("Month", a.text(R.id.tv_filter))

        // A tick of the price feed for this item
        LocalBroadcastManager.getInstance(a).sendBroadcast(Intent("priceTicker").putExtra("list",
            "{\"ItemId\":103,\"LastTradePrice\":620,\"BestStockPrice\":612,\"BestDemandPrice\":601,\"TradeUpOrDown\":\"Up\"}"))
        // idle lets the receiver handle the tick. Its prices for item 103 replace the last trade,
        // best stock and best demand prices on screen.
        idle()
        assertEquals(" ₹620.0 ₹612.0 ₹601.0", a.text(R.id.tv_price_ltp) + a.text(R.id.tv_stock_price) + a.text(R.id.tv_demand_price))

        // Both buy and sell start BidActivity with the matching bidType and item 103.
        for ((button, type) in listOf(R.id.ll_buy to "buy", R.id.ll_sell to "sell")) {
            a.findViewById<android.view.View>(button).performClick()
            val bid = shadowOf(a).nextStartedActivity
            assertEquals(BidActivity::class.java.name, bid.component!!.className)
            assertEquals(type, bid.getStringExtra("bidType"))
            assertEquals(103, (bid.getSerializableExtra("searchViewModel") as SearchViewModel).itemid)
        }
    }

    @Test
    fun sellOrderFromASearchedItemPostsItsMinimumAndMaximum() {
        logIn(1)
        val a = Robolectric.buildActivity(ProductDetailActivity::class.java,
            Intent().putExtra("type", 0).putExtra("searchViewModel", searchResult(105))).setup().get()
        // The sell-order dialog loads its unit spinner from the server, so the test waits before
        // picking a unit.
        a.findViewById<Button>(R.id.btSellOrder).performClick()
        val d = dialogShowing()!!
        val unit = d.findViewById<Spinner>(R.id.sp_quwantam)
        waitUntil { unit.adapter != null }
        // pick(1) takes the spinner's second entry, which the posted bid shows as Bag.
        unit.pick(1)
        submit(d, "1000", "25", "45", "100", "800")
        // continueShopping belongs to the dialog shown after the bid is posted.
        waitUntil { dialogShowing()?.findViewById<android.view.View>(R.id.continueShopping) != null }
        val bid = server.data.list("bids").last().asJsonObject
        // The bid carries 1000 as Qty and 100 and 800 as the minimum and maximum sell quantities.
        // The other two values submitted are not checked here.
        assertEquals("105 sell 1000 100 800 Bag", listOf("ItemId", "BidType", "Qty", "MinSellQty", "MaxSellQty", "Quantum").joinToString(" ") { bid[it].asString })
        dialogShowing()!!.findViewById<Button>(R.id.continueShopping).performClick()
        // Continue shopping starts a screen with position 2.
        assertEquals(2, shadowOf(a).nextStartedActivity.getIntExtra("position", 0))
    }

    @Test
    fun sellOrderBeforeTheUnitsCameSendsNothing() {
        logIn(1)
        val a = Robolectric.buildActivity(ProductDetailActivity::class.java,
            Intent().putExtra("type", 0).putExtra("searchViewModel", searchResult(105))).setup().get()
        a.findViewById<Button>(R.id.btSellOrder).performClick()
        // Submitting before the units load shows the internet_connection toast and posts no bid.
        val bids = server.data.list("bids").size()
        submit(dialogShowing()!!, "1000", "25", "45", "100", "800")
        assertEquals(a.getString(R.string.internet_connection), ShadowToast.getTextOfLatestToast())
        assertEquals(bids, server.data.list("bids").size())
    }

    @Test
    fun imageShowsThoughAGarbageCollectionRunsWhileItLoads() {
        logIn(4)
        val byItem = Intent().putExtra("type", 1).putExtra("itemId", 103).putExtra("bidType", "buy")
        assertNotNull(openWhileImageLoads(ProductDetailActivity::class.java, byItem).bitmap)
        // No item image: the brand image, by item id and from a search result
        server.data.find("items", "ItemId", 103).remove("ImagePath")
        // With ImagePath removed, the brand image is shown instead, whether the screen is opened
        // by id or from a search result.
        assertNotNull(openWhileImageLoads(ProductDetailActivity::class.java, byItem).bitmap)
        assertNotNull(openWhileImageLoads(ProductDetailActivity::class.java, Intent().putExtra("type", 0).putExtra("searchViewModel", searchResult(103))).bitmap)
    }

    @Test
    fun itemWithNoImagesStillShows() {
        logIn(4)
        // With both image paths empty, the screen must still load the item's name.
        server.data.find("items", "ItemId", 103).apply { addProperty("ImagePath", ""); addProperty("BrandImagePath", "") }
        val byItem = Robolectric.buildActivity(ProductDetailActivity::class.java,
            Intent().putExtra("type", 1).putExtra("itemId", 103).putExtra("bidType", "buy")).setup().get()
        waitUntil { byItem.text(R.id.tv_item_name) == "India Gate Basmati Rice 5kg" }
        val searched = Robolectric.buildActivity(ProductDetailActivity::class.java,
            Intent().putExtra("type", 0).putExtra("searchViewModel", searchResult(103))).setup().get()
        // Opened from a search result, the name is set at once with no wait.
        assertEquals("India Gate Basmati Rice 5kg", searched.text(R.id.tv_item_name))
    }
}
