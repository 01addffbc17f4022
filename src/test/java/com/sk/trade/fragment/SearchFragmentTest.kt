/*
 * Tests the search screen reached from SearchProductActivity's search box, logged in as customer
 * 2. openSearch() waits for the category list to be cached, taps the box and waits for
 * SearchFragment to fill search_frame_layout. It then returns the same box, and search() types
 * into it and waits for a given number of result rows. The first test covers results, brand and
 * category chips, the three-letter minimum, recent searches and the empty state. The second test
 * covers a buy tap, which opens the customer's existing bid or posts a new buy bid on the server.
 */
package com.sk.trade.fragment

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sk.trade.R
import com.sk.trade.ServerTestBase
import com.sk.trade.activity.ItemDetailActivity
import com.sk.trade.activity.SearchProductActivity
import com.sk.trade.model.response.BidResponseModel
import com.sk.trade.utils.SharePrefs
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SearchFragmentTest : ServerTestBase() {

    /**
     * Every helper below reads this screen, so openSearch() must run first in each test.
     */
    private lateinit var home: SearchProductActivity

    /** The home caches the categories; its search box opens the search screen. */
    private fun openSearch(): EditText {
        logIn(2)
        prefs.putBoolean("is_dialog_shown", true) // the offer popup counts as seen: it covers no other dialog
        home = Robolectric.buildActivity(SearchProductActivity::class.java).setup().get()
        // The stored category list stops being "" once the home screen has fetched and saved it;
        // the search box is tapped only after that.
        waitUntil { SharePrefs.getInstance(home).getString(SharePrefs.CATEGORYLIST) != "" }
        home.findViewById<View>(R.id.frag_search_edt).performClick()
        waitUntil { home.supportFragmentManager.findFragmentById(R.id.search_frame_layout) is SearchFragment }
        return home.findViewById(R.id.frag_search_edt)
    }

    /**
     * The view is looked up anew on each call, so a recreated list is still found.
     */
    private fun list(id: Int) = home.findViewById<RecyclerView>(id)

    /** What each row of a list shows, bound apart from the screen so rows out of sight count too. */
    @Suppress("UNCHECKED_CAST")
    private fun texts(id: Int, view: Int): List<String> {
        // The unchecked cast lets any holder type be created and bound through the same adapter.
        val adapter = list(id).adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        return (0 until adapter.itemCount).map {
            // A new holder is made for each position and bound off screen, so every item is read,
            // not only the laid-out ones.
            val holder = adapter.createViewHolder(list(id), adapter.getItemViewType(it))
            adapter.bindViewHolder(holder, it)
            holder.itemView.findViewById<TextView>(view).text.toString()
        }
    }

    private fun search(box: EditText, text: String, rows: Int) {
        box.setText(text)
        // The test waits for both visibility and count, because the list is shown and filled after
        // the text changes.
        waitUntil { list(R.id.rv_item_search).visibility == View.VISIBLE && list(R.id.rv_item_search).adapter?.itemCount == rows }
    }

    private fun buy(position: Int): Intent {
        // findViewHolderForAdapterPosition finds only rows that are laid out, so the position must
        // be on screen.
        list(R.id.rv_item_search).findViewHolderForAdapterPosition(position)!!.itemView
            .findViewById<View>(R.id.tv_buyerSellerName).performClick()
        return nextStarted(home)
    }

    @Test
    fun searchListsResultsChipsNarrowItAndRecentSearchesAreKept() {
        val box = openSearch()
        // The bottom navigation is hidden while the search screen is open.
        assertEquals(View.GONE, home.navigationView.visibility)
        search(box, "oil", 3)
        assertEquals(listOf("Fortune Soyabean Oil 1L", "Saffola Gold Oil 1L", "Fortune Rice Bran Oil 1L"), texts(R.id.rv_item_search, R.id.tv_name))
        assertEquals(listOf("Edible Oil"), texts(R.id.rv_category_items, R.id.tv_name))
        assertEquals(listOf("Fortune", "Saffola"), texts(R.id.rv_brand, R.id.tv_itemHistory))

        // Tapping the second brand chip narrows the three oil results to that brand's one.
        list(R.id.rv_brand).findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.tv_itemHistory).performClick()
        waitUntil { list(R.id.rv_item_search).adapter?.itemCount == 1 }
        assertEquals(listOf("Saffola Gold Oil 1L"), texts(R.id.rv_item_search, R.id.tv_name))
        // Tapping the only category chip brings the list back to all three oil results.
        list(R.id.rv_category_items).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        waitUntil { list(R.id.rv_item_search).adapter?.itemCount == 3 }

        // Fewer than three letters: no search, the recent searches show what was picked.
        box.setText("oi")
        // An always-true wait lets pending work run, so the assertions below see the settled
        // screen.
        waitUntil { true }
        assertEquals(View.GONE, list(R.id.rv_item_search).visibility)
        assertEquals(View.VISIBLE, list(R.id.rv_recent_searches).visibility)
        // The recent searches list the two chips tapped above, brand first.
        assertEquals(listOf("Saffola", "Edible Oil"), texts(R.id.rv_recent_searches, R.id.tv_itemHistory))

        // An empty result says so.
        box.setText("xyz")
        waitUntil { home.findViewById<View>(R.id.relEmptyItem).visibility == View.VISIBLE }
        assertEquals(View.GONE, list(R.id.rv_item_search).visibility)
    }

    @Test
    fun buyingAResultOpensMyBidOrPostsABuyBid() {
        val box = openSearch()
        search(box, "basmati", 1)
        val mine = buy(0)
        assertEquals(ItemDetailActivity::class.java.name, mine.component!!.className)
        // The basmati result is the customer's own bid, so the tap opens that bid, id "6", in
        // ItemDetailActivity.
        assertEquals("6", (mine.getSerializableExtra("list") as BidResponseModel).id)

        search(box, "sugar", 1)
        // The sugar has no bid of this customer, so the tap posts one and passes the new bid on.
        val posted = buy(0).getSerializableExtra("list") as BidResponseModel
        assertEquals(105, posted.itemId)
        assertEquals("buy", server.data.find("bids", "Id", posted.id)["BidType"].asString)
        // The server stores the new bid as a buy by the logged-in customer 2.
        assertEquals(2, server.data.find("bids", "Id", posted.id)["CustomerId"].asInt)
    }
}
