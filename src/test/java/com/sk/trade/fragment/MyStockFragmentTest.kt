/*
 * Drives the my-stock tab of MyTradeActivity against the stub server from ServerTestBase. Each
 * test logs in as customer 1 and opens the activity with "position" 2. It waits for
 * MyStockFragment to appear, then waits for its bid list to load, and acts on rows through the
 * row() helper. The first test edits a bid through the update dialog, whose checks must pass
 * before the change reaches the server's bids table. It then deletes a bid, opens a row and checks
 * the share text. The second test edits and deletes a bid whose item has no image and whose unit
 * is empty.
 */
package com.sk.trade.fragment

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.sk.trade.R
import com.sk.trade.ServerTestBase
import com.sk.trade.activity.MyTradeActivity
import com.sk.trade.activity.StockDetailActivity
import com.sk.trade.activity.dialogShowing
import com.sk.trade.activity.row
import com.sk.trade.activity.shareToChat
import com.sk.trade.adapter.MyTradeBidAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Robolectric runs the activity and its dialogs on the JVM, so the test observes started intents
 * and shown dialogs through its shadows.
 */
@RunWith(RobolectricTestRunner::class)
class MyStockFragmentTest : ServerTestBase() {

    @Test
    fun myStockListsEditsDeletesOpensAndSharesMyBids() {
        // Login comes before the activity is built, because setup() runs the activity's create,
        // start and resume, and the screen starts loading then.
        logIn(1)
        val a = Robolectric.buildActivity(MyTradeActivity::class.java, Intent().putExtra("position", 2)).setup().get()
        // The fragment is added after setup() returns, so the test polls the fragment manager
        // before it casts.
        waitUntil { a.supportFragmentManager.fragments.any { it is MyStockFragment } }
        val f = a.supportFragmentManager.fragments.first { it is MyStockFragment } as MyStockFragment
        val list = f.mBinding.recyclerBid
        // This returns null while the adapter is unset, so the wait below keeps polling rather
        // than failing. Prices are Doubles, so 45 shows as "45.0".
        fun bids() = (list.adapter as MyTradeBidAdapter?)?.list?.map { "${it.itemname} ${it.price}" }
        // The rows come in this order, so row 0 is the sugar and row 1 is the rice in the steps
        // below.
        waitUntil { bids() == listOf("Madhur Sugar 1kg 45.0", "India Gate Basmati Rice 5kg 610.0", "Fortune Soyabean Oil 1L 138.0") }

        // Edit the rice: the dialog holds the open terms and checks them before sending
        list.row(1, R.id.bt_bid_update).performClick()
        // The !! fails the test at once if the update button opened no dialog.
        val d = dialogShowing()!!
        fun field(id: Int) = d.findViewById<EditText>(id)
        // The rice bid's values arrive prefilled in this order: quantity 200, price 610.0, minimum
        // 50, maximum 200 and unit Bag.
        assertEquals("200 610.0 50 200 Bag", listOf(R.id.et_qty, R.id.et_price, R.id.et_mini_order_qut, R.id.et_max_order_qut, R.id.sp_quwantamtv)
            .joinToString(" ") { field(it).text })
        // A minimum of 150 against a maximum of 100 is refused, and the error lands on the minimum
        // field.
        field(R.id.et_mini_order_qut).setText("150")
        field(R.id.et_max_order_qut).setText("100")
        d.findViewById<Button>(R.id.btn_submit).performClick()
        assertEquals(a.getString(R.string.min_qty_greater_than_max), field(R.id.et_mini_order_qut).error.toString())
        field(R.id.et_mini_order_qut).setText("30")
        field(R.id.et_max_order_qut).setText("200")
        // With a minimum of 30 and a maximum of 200, a quantity of 40 is refused with "Maximum
        // order", while 150 on the next try goes through.
        field(R.id.et_qty).setText("40")
        d.findViewById<Button>(R.id.btn_submit).performClick()
        assertEquals("Maximum order", field(R.id.et_qty).error.toString())
        field(R.id.et_qty).setText("150")
        field(R.id.et_price).setText("620")
        d.findViewById<Button>(R.id.btn_submit).performClick()
        // The list reloads from the server after the submit, so the test waits for row 1 to show
        // the new price.
        waitUntil { bids()?.get(1) == "India Gate Basmati Rice 5kg 620.0" }
        assertTrue(dialogShowing()!!.findViewById<View>(R.id.continueShopping) != null)
        // Bid ids are strings in the store, and "2" is the rice row just edited.
        val rice = server.data.find("bids", "Id", "2")
        assertEquals("150 620.0 30 200", listOf("Qty", "Price", "MinSellQty", "MaxSellQty").joinToString(" ") { rice[it].asString })
        // The success dialog is closed so later lookups find the next dialog, not this one.
        dialogShowing()!!.findViewById<Button>(R.id.continueShopping).performClick()

        // Delete the sugar after confirming
        list.row(0, R.id.iv_remove_item).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // A delete keeps the row and sets IsActive to false; bid "3" is the sugar from row 0.
        waitUntil { !server.data.find("bids", "Id", "3")["IsActive"].asBoolean }
        assertEquals(2, list.adapter!!.itemCount)

        // With the sugar gone, row 0 is now the rice.
        list.row(0, R.id.ll_main_item_view).performClick()
        val stock = shadowOf(a).nextStartedActivity
        assertEquals(StockDetailActivity::class.java.name, stock.component!!.className)

        // The share text holds the rice at its edited price of 620.0, with two spaces and a line
        // break before "Price:".
        assertTrue(shareToChat(a).contains("India Gate Basmati Rice 5kg  \nPrice: 620.0"))
        shadowOf(a).clickMenuItem(R.id.action_share)
        dialogShowing()!!.findViewById<TextView>(R.id.tv_share_on_whats_app).performClick()
        val whatsApp = shadowOf(a).nextStartedActivity
        assertEquals("com.whatsapp", whatsApp.`package`)
        // The shared text leaves out the deleted sugar.
        assertFalse(whatsApp.getStringExtra(Intent.EXTRA_TEXT)!!.contains("Madhur Sugar"))
    }

    @Test
    fun aBidWithNoImageNorUnitIsEditedAndDeleted() {
        logIn(1)
        // Item 105 is the sugar that bid "3" is for.
        server.data.find("items", "ItemId", 105).remove("ImagePath") // the sugar has no picture of its own,
        server.data.find("bids", "Id", "3").addProperty("Quantum", "") // and its bid no unit yet
        val a = Robolectric.buildActivity(MyTradeActivity::class.java, Intent().putExtra("position", 2)).setup().get()
        waitUntil { a.supportFragmentManager.fragments.any { it is MyStockFragment } }
        val list = (a.supportFragmentManager.fragments.first { it is MyStockFragment } as MyStockFragment).mBinding.recyclerBid
        // The test waits until the sugar is row 0, the row that the update and remove taps below
        // use.
        waitUntil { (list.adapter as MyTradeBidAdapter?)?.list?.firstOrNull()?.itemname == "Madhur Sugar 1kg" }

        // Submitted as it opens, before the unit list has come: the bid keeps the item's unit.
        list.row(0, R.id.bt_bid_update).performClick()
        // The form is submitted untouched.
        dialogShowing()!!.findViewById<Button>(R.id.btn_submit).performClick()
        // Reaching the success dialog shows that the empty unit did not stop the submit.
        waitUntil { dialogShowing()?.findViewById<View>(R.id.continueShopping) != null }
        assertEquals("Bag", server.data.find("bids", "Id", "3")["Quantum"].asString)
        dialogShowing()!!.findViewById<Button>(R.id.continueShopping).performClick()

        // The bid that was just saved is then deleted the same way, through the confirm dialog.
        list.row(0, R.id.iv_remove_item).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { !server.data.find("bids", "Id", "3")["IsActive"].asBoolean }
    }
}
