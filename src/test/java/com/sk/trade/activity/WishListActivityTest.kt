/*
 * A Robolectric test of the wish-list screen, reached from MyTrade's menu as customer 2. A second
 * list is added on the server, so the screen must show two tabs in server order. The first tab's
 * rows show item names and trend arrows, and tapping a row opens the product detail. The row's
 * wish-list icon removes the item both from the rows and from the server's list.
 */
package com.sk.trade.activity

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonParser
import com.sk.trade.R
import com.sk.trade.ServerTestBase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WishListActivityTest : ServerTestBase() {

    @Test
    fun browseListsOpenAndRemoveItem() {
        logIn(2)
        // Adds a second list for customer 2, holding one item, so that two tab titles come from
        // the server.
        server.data.list("wishlists").add(JsonParser.parseString(
            """{"Id":2,"WishListName":"Festival","CustomerId":2,"Items":[{"Id":3,"ItemId":105}]}"""))
        val myTrade = Robolectric.buildActivity(MyTradeActivity::class.java).setup().get()
        shadowOf(myTrade).clickMenuItem(R.id.action_wis_list)
        val intent = shadowOf(myTrade).nextStartedActivity
        assertEquals(WishListActivity::class.java.name, intent.component!!.className)

        val activity = Robolectric.buildActivity(WishListActivity::class.java, intent).setup().get()
        val tabs = activity.findViewById<TabLayout>(R.id.tab_wish)
        waitUntil { tabs.tabCount == 2 }
        assertEquals(listOf("Monthly", "Festival"), (0..1).map { tabs.getTabAt(it)!!.text.toString() })
        val pager = activity.findViewById<ViewPager>(R.id.view_pager_wish)
        lateinit var rows: RecyclerView
        // The pager's first page and its rows exist only after loading and layout. Each try lays
        // out the window, returns false while the page has no child, and succeeds once the second
        // row has a holder.
        waitUntil {
            layout(activity.window.decorView)
            rows = pager.getChildAt(0)?.findViewById(R.id.recycler_bid) ?: return@waitUntil false
            rows.findViewHolderForAdapterPosition(1) != null
        }
        fun row(i: Int) = rows.findViewHolderForAdapterPosition(i)!!.itemView
        assertEquals("Fortune Soyabean Oil 1L", row(0).findViewById<TextView>(R.id.tv_item_name).text.toString())
        assertEquals("India Gate Basmati Rice 5kg", row(1).findViewById<TextView>(R.id.tv_item_name).text.toString())
        // The arrows are checked by the resource their drawable was made from: an up arrow for the
        // first row, compare arrows for the second.
        assertEquals(R.drawable.ic_arrow_upward_black_24dp, shadowOf(row(0).findViewById<ImageView>(R.id.iv_up_down).drawable).createdFromResId)
        assertEquals(R.drawable.ic_compare_arrows_black_24dp, shadowOf(row(1).findViewById<ImageView>(R.id.iv_up_down).drawable).createdFromResId)

        row(0).findViewById<View>(R.id.ll_main_item_view).performClick()
        val detail = shadowOf(activity).nextStartedActivity
        assertEquals(ProductDetailActivity::class.java.name, detail.component!!.className)
        // Type 1, item 101 and bid type "sell" are the extras the detail screen gets for the first
        // row.
        assertEquals(listOf(1, 101, "sell"), listOf(detail.getIntExtra("type", 0), detail.getIntExtra("itemId", 0), detail.getStringExtra("bidType")))

        row(0).findViewById<View>(R.id.iv_wish_list).performClick()
        waitUntil { rows.adapter!!.itemCount == 1 }
        // After the removal, laying out again rebinds the one remaining row at position 0.
        layout(rows)
        assertEquals("India Gate Basmati Rice 5kg", row(0).findViewById<TextView>(R.id.tv_item_name).text.toString())
        // Server list 1 keeps only item 103 once 101 is removed.
        assertEquals(listOf(103), server.data.find("wishlists", "Id", 1)!!.getAsJsonArray("Items").map { it.asJsonObject.get("ItemId").asInt })
    }
}
