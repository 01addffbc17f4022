/*
 * Robolectric tests of SellOnSkAdapter in a bare BaseActivity, with a click callback that does
 * nothing, so only the heart icon's wish-list behaviour runs. Tapping an unlisted item's heart
 * opens a dialog that loads the customer's lists. There the user ticks a list or names a new one
 * and submits; the adapter then posts the item to the server and switches the icon. Tapping a
 * listed item's heart removes the item at once. The tests check the server's lists, not only the
 * icon, including a cancelled dialog, a submit made before the lists arrive, and a submit with
 * nothing ticked.
 */
package com.sk.trade.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.EditText
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sk.trade.R
import com.sk.trade.ServerTestBase
import com.sk.trade.activity.BaseActivity
import com.sk.trade.activity.layout
import com.sk.trade.interfaces.SearchItemClick
import com.sk.trade.model.SearchViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The heart on SellOnSkActivity's rows: SellOnSkAdapter in a plain screen, against the stub server. */
@RunWith(RobolectricTestRunner::class)
class SellOnSkAdapterTest : ServerTestBase() {
    private lateinit var adapter: SellOnSkAdapter
    private lateinit var rv: RecyclerView

    /**
     * Must run first in every test. It logs the customer in, builds a fresh adapter and
     * RecyclerView inside the activity's frame layout, and lays them out so that each row has a
     * view holder.
     */
    private fun show(customerId: Int, vararg items: SearchViewModel) {
        logIn(customerId)
        val activity = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        adapter = SellOnSkAdapter(activity, arrayListOf(*items), object : SearchItemClick {
            override fun onSearchClick(pos: Int, iid: Int, model: SearchViewModel) {}
        })
        rv = RecyclerView(activity)
        rv.layoutManager = LinearLayoutManager(activity)
        rv.adapter = adapter
        activity.findViewById<ViewGroup>(R.id.frame_layout).addView(rv)
        layout(rv)
    }

    /**
     * Throws unless the row is laid out, so this works only after show or a later layout.
     */
    private fun heart(row: Int): ImageView = rv.findViewHolderForAdapterPosition(row)!!.itemView.findViewById(R.id.iv_wish_list_item)

    /**
     * The resource the heart's drawable was created from; this is how the tests tell the checked
     * heart from the unchecked one.
     */
    private fun heartRes(row: Int) = shadowOf(heart(row).drawable).createdFromResId

    /** Taps the heart and waits for the dialog's lists; returns the dialog's list view. */
    private fun openDialog(row: Int): RecyclerView {
        heart(row).performClick()
        // The heart tap sets wishListDialog. Its list view exists at once, but gets an adapter
        // only when the lists arrive, hence the wait.
        val lists = adapter.wishListDialog!!.findViewById<RecyclerView>(R.id.rv_wist)
        waitUntil { lists.adapter != null }
        layout(lists)
        return lists
    }

    /**
     * Item ids of the named server list, in stored order. An unknown name gives an empty list
     * instead of failing.
     */
    private fun listItems(name: String) = server.data.find("wishlists", "WishListName", name)
        ?.getAsJsonArray("Items")?.map { it.asJsonObject.get("ItemId").asInt } ?: emptyList()

    /**
     * Builds a row with the given id and name, using mrp for both price arguments; the other
     * fields stay empty or zero.
     */
    private fun item(id: Int, name: String, mrp: Double) = SearchViewModel(name, id, "", mrp, mrp, "", 1, 0.0)

    @Test
    fun heartAddsItemToNewListThenToChosenList() {
        show(1, item(102, "Saffola Gold Oil 1L", 210.0), item(104, "Daawat Rozana Rice 5kg", 320.0))
        openDialog(0)
        // tv_new switches the dialog to naming a new list.
        adapter.wishListDialog!!.findViewById<View>(R.id.tv_new).performClick()
        adapter.wishListDialog!!.findViewById<EditText>(R.id.et_whis_list).setText("Festive")
        adapter.wishListDialog!!.findViewById<View>(R.id.bt_wish_list).performClick()
        // The new list must belong to customer 1 and hold only the first item, 102.
        waitUntil { listItems("Festive") == listOf(102) }
        assertEquals(R.drawable.ic_wishlist_add_icon, heartRes(0))
        assertEquals(1, server.data.find("wishlists", "WishListName", "Festive")!!.get("CustomerId").asInt)

        // The second item's dialog now loads the list just made, which is this customer's only
        // list and sits at position 0.
        val lists = openDialog(1)
        val name = lists.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<CheckedTextView>(R.id.tv_wis_name)
        assertEquals("Festive", name.text.toString())
        name.performClick()
        adapter.wishListDialog!!.findViewById<View>(R.id.bt_wish_list).performClick()
        waitUntil { listItems("Festive") == listOf(102, 104) }
        assertEquals(R.drawable.ic_wishlist_add_icon, heartRes(1))
    }

    @Test
    fun heartOnListedItemRemovesIt() {
        // isInWishList marks the item as already listed, so its heart starts checked and a tap
        // removes it without opening a dialog.
        show(2, item(101, "Fortune Soyabean Oil 1L", 150.0).apply { isInWishList = true })
        assertEquals(R.drawable.ic_wishlist_add_icon, heartRes(0))
        heart(0).performClick()
        // Customer 2's Monthly list starts with 101 and 103, so removing 101 leaves 103.
        waitUntil { listItems("Monthly") == listOf(103) }
        assertEquals(R.drawable.ic_wishlist_uncked, heartRes(0))
    }

    @Test
    fun aCancelledPopupListsNothingAndTheNextAddsOnlyItsOwnItem() {
        show(2, item(102, "Saffola Gold Oil 1L", 210.0), item(104, "Daawat Rozana Rice 5kg", 320.0))
        openDialog(0).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.tv_wis_name).performClick()
        // Cancelling drops the tick: the model stays unlisted and the heart stays unchecked.
        adapter.wishListDialog!!.cancel() // Monthly was ticked, but the popup closed without adding
        assertEquals(R.drawable.ic_wishlist_uncked, heartRes(0))
        assertFalse(adapter.list[0].isInWishList)

        // The rice's popup, submitted before its lists have come, then again with Monthly ticked.
        heart(1).performClick()
        // This submit comes before the lists have loaded and must add nothing. The item is added
        // only by the later submit with Monthly ticked.
        adapter.wishListDialog!!.findViewById<View>(R.id.bt_wish_list).performClick()
        openDialog(1).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.tv_wis_name).performClick()
        adapter.wishListDialog!!.findViewById<View>(R.id.bt_wish_list).performClick()
        waitUntil { 104 in listItems("Monthly") }
        // Only 104 is added. 102, ticked in the cancelled popup, does not come along with it.
        assertEquals(listOf(101, 103, 104), listItems("Monthly"))
        assertEquals(R.drawable.ic_wishlist_add_icon, heartRes(1))
    }

    @Test
    fun submittingWithNoListChosenSendsNothing() {
        show(2, item(102, "Saffola Gold Oil 1L", 210.0))
        val lists = openDialog(0)
        // Customer 2 has one list, and it starts unticked.
        assertEquals(1, lists.adapter!!.itemCount)
        assertFalse(lists.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<CheckedTextView>(R.id.tv_wis_name).isChecked)
        adapter.wishListDialog!!.findViewById<View>(R.id.bt_wish_list).performClick()
        idle()
        // Submitting with nothing ticked closes the dialog and sends no request: Monthly keeps its
        // two items and no list is created.
        assertFalse(adapter.wishListDialog!!.isShowing)
        assertEquals(listOf(101, 103), listItems("Monthly"))
        assertEquals(1, server.data.list("wishlists").size())
    }
}
