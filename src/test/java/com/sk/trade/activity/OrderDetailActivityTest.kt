/*
 * Exercises the order detail screen on orders made in the test server. It covers the seller's
 * confirm, ship and deliver steps with a delivery charge, the buyer's cancel with a reason, and an
 * order loaded by id from a commission entry. It also covers the A4 and thermal invoices. start
 * opens a TradeOrderModel the way the trade lists do. Each status step runs as a click, a
 * confirmation dialog, then a wait for the screen to finish. Results are read back from server
 * data, the served invoice page, toasts, a local broadcast and, for the thermal print, bytes
 * written to a faked Bluetooth socket.
 */
package com.sk.trade.activity

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.sk.trade.OrderTestBase
import com.sk.trade.R
import com.sk.trade.model.TradeOrderModel
import com.sk.trade.model.response.ChatContactModel
import com.sk.trade.utils.DeviceListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBluetoothDevice
import org.robolectric.shadows.ShadowToast
import java.io.PipedInputStream
import java.io.PipedOutputStream
import java.net.URL
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class OrderDetailActivityTest : OrderTestBase() {

    /** Opens the order as the trade lists do. */
    private fun start(order: TradeOrderModel): OrderDetailActivity {
        // The order goes in as the "list" extra with cameFrom set to "cameFrom". The commission
        // test instead passes only an orderId.
        val intent = Intent(app, OrderDetailActivity::class.java).putExtra("list", order).putExtra("cameFrom", "cameFrom")
        return Robolectric.buildActivity(OrderDetailActivity::class.java, intent).setup().get()
    }

    @Test
    fun sellerConfirmsWithDeliveryChargeShipsAndDelivers() {
        logIn(1)
        val order = newOrder("Booked")
        val id = order["Id"].asInt
        val detail = start(orderModel(order, 1))
        assertEquals("Booked", detail.findViewById<TextView>(R.id.tv_order_status).text.toString())
        // Counts local "statusChanged" broadcasts, so the test can check that the screen announced
        // the change exactly once.
        var changes = 0
        LocalBroadcastManager.getInstance(app).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                changes++
            }
        }, IntentFilter("statusChanged"))

        // Confirm asks first. Its positive button leads on to the delivery-charge dialog, which
        // idle() lets appear.
        detail.findViewById<View>(R.id.btn_confirm).performClick()
        (latestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        val charge = latestDialog()!!
        // Sending the charge empty puts the Delivery_charge error on the field and keeps the
        // dialog open.
        charge.view<Button>(R.id.btn_confirm).performClick()
        assertEquals(detail.getString(R.string.Delivery_charge), charge.view<EditText>(R.id.et_id).error)
        charge.view<EditText>(R.id.et_id).setText("50")
        charge.view<Button>(R.id.btn_confirm).performClick()

        // With a charge of 50 the screen finishes once the server accepts. The order is then
        // Confirmed, a success toast shows and exactly one broadcast came.
        waitUntil { detail.isFinishing }
        assertEquals("Confirmed", order(id)["CurrentStatus"].asString)
        assertEquals(detail.getString(R.string.Order_Status_Updated_Successfully_), ShadowToast.getTextOfLatestToast())
        assertEquals(1, changes)

        // The later steps send "0" and keep the charge; the delivered order earns both parties' commissions.
        for (step in listOf(R.id.rl_shipped, R.id.rl_delivered)) {
            // Each step reopens the order from the server's current copy, so the screen sees the
            // status the last step left.
            val next = start(orderModel(order(id), 1))
            next.findViewById<View>(step).performClick()
            (latestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            waitUntil { next.isFinishing }
        }
        assertEquals("Delivered", order(id)["CurrentStatus"].asString)
        // Delivery books one commission each for customers 1 and 2, in that order.
        assertEquals(listOf(1, 2), server.data.where("commissions") { it["OrderId"].asInt == id }.map { it["CustomerId"].asInt })
        val page = URL("${server.url()}/invoices/$id/A4").readText()
        // 3362.0 is 24 x 138 = 3312 plus the 50 charge kept from the confirm step.
        assertTrue(page, page.contains("<td>DeliveryCharges</td><td>50.0</td>") && page.contains("<td>Total</td><td>3362.0</td>"))

        // The seller's wallet loses the commission: 0.5% of 24 x 138.
        val summary = Robolectric.buildActivity(TradeSummaryActivity::class.java).setup().get()
        // 0.5% of 3312 is 16.56, which is taken off the seller's wallet.
        waitUntil { summary.findViewById<TextView>(R.id.tv_Wallet).text.toString() == "₹ 483.44" }
    }

    @Test
    fun buyerCancelsWithAReason() {
        // Customer 2 cancels as the buyer. Submitting an empty reason first sets an error on the
        // field.
        logIn(2)
        val order = newOrder("Booked")
        val detail = start(orderModel(order, 2))
        detail.findViewById<View>(R.id.btn_cancel).performClick()
        val sheet = latestDialog()!!
        sheet.view<Button>(R.id.btn_submit).performClick()
        assertNotNull(sheet.view<EditText>(R.id.reason).error)
        sheet.view<EditText>(R.id.reason).setText("Ordered twice")
        sheet.view<Button>(R.id.btn_submit).performClick()

        waitUntil { detail.isFinishing }
        assertEquals("Cancelled", order(order["Id"].asInt)["CurrentStatus"].asString)
        // After the cancel, bid 1 reads an OrderQty of 24.
        assertEquals(24, server.data.find("bids", "Id", "1")["OrderQty"].asInt)
    }

    @Test
    fun commissionOrderLoadsAndReachesTheOtherParty() {
        logIn(1)
        // From a commission entry the screen gets only an order id and loads ORD0001 from the
        // server itself.
        val intent = Intent(app, OrderDetailActivity::class.java).putExtra("cameFrom", "Commission").putExtra("orderId", 1)
        val detail = Robolectric.buildActivity(OrderDetailActivity::class.java, intent).setup().get()
        waitUntil { detail.findViewById<TextView>(R.id.tv_order_id).text.toString() == "ORD0001" }
        assertEquals("Suresh Kirana", detail.findViewById<TextView>(R.id.tv_trader).text.toString())

        // The trader row, chat and call all point at customer 2, the other party to customer 1 on
        // this order.
        detail.findViewById<View>(R.id.li_trader).performClick()
        val trader = shadowOf(detail).nextStartedActivity
        assertEquals(SellerDetailActivity::class.java.name, trader.component!!.className)
        assertEquals(2, (trader.getSerializableExtra("customerData") as TradeOrderModel).buyerid)
        detail.findViewById<View>(R.id.btn_chat).performClick()
        val chat = shadowOf(detail).nextStartedActivity
        assertEquals(ChatActivity::class.java.name, chat.component!!.className)
        assertEquals(2, (chat.extras!!.get("list") as ChatContactModel).customerid)
        // With CALL_PHONE granted, the call goes straight out as ACTION_CALL. The number keeps the
        // space after "tel:" as the screen builds it.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE)
        detail.findViewById<View>(R.id.ll_calling_view).performClick()
        val call = shadowOf(detail).nextStartedActivity
        assertEquals(Intent.ACTION_CALL, call.action)
        assertEquals("tel: 9123456780", call.data.toString())
    }

    @Test
    fun a4InvoiceOpensTheInvoicePage() {
        logIn(1)
        val detail = start(orderModel(order(1), 1))
        // Print opens a choice dialog. A4 starts a view intent on the server's invoice URL, and
        // the page served there names the order and the trader.
        detail.findViewById<View>(R.id.btn_print_invoic).performClick()
        latestDialog()!!.view<View>(R.id.btn_a_four).performClick()
        val view = nextStarted(detail)
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals(server.url() + "/invoices/1/A4", view.data.toString())
        val page = URL(view.data.toString()).readText()
        assertTrue(page, page.contains("ORD0001") && page.contains("Suresh Kirana"))
    }

    @Test
    fun thermalReceiptIsWrittenToThePairedPrinter() {
        logIn(1)
        // Bluetooth is enabled with one bonded device named Printer, and its RFCOMM socket writes
        // into a pipe the test reads.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)
        val adapter = BluetoothAdapter.getDefaultAdapter()
        shadowOf(adapter).setEnabled(true)
        val printer = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55")
        shadowOf(printer).setName("Printer")
        shadowOf(adapter).setBondedDevices(setOf(printer))
        // The pipe buffer lets up to 65536 bytes be written before the writer would block waiting
        // for a read.
        val printed = PipedInputStream(65536)
        shadowOf(printer.createRfcommSocketToServiceRecord(UUID.randomUUID())).setOutputStream(PipedOutputStream(printed))

        val detail = start(orderModel(order(1), 1))
        detail.findViewById<View>(R.id.btn_print_invoic).performClick()
        val dialog = latestDialog()!!
        dialog.view<View>(R.id.bt_thermal_print).performClick()
        dialog.view<View>(R.id.bt_connect_bluethot).performClick()
        // Connect starts DeviceListActivity for a result. The test builds that screen from the
        // same intent, clicks the first paired device and hands its result back to the detail
        // screen.
        val pick = shadowOf(detail).nextStartedActivityForResult
        val devices = Robolectric.buildActivity(DeviceListActivity::class.java, pick.intent).setup().get()
        val list = devices.findViewById<ListView>(R.id.paired_devices)
        list.performItemClick(list.adapter.getView(0, null, list), 0, 0)
        assertEquals(Activity.RESULT_OK, shadowOf(devices).resultCode)
        shadowOf(detail).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(devices).resultIntent)
        // The button changes to Connected once the chosen printer is connected.
        waitUntil { dialog.view<Button>(R.id.bt_connect_bluethot).text.toString() == "Connected" }

        // Choosing the invoice option prints. The test waits for bytes and then reads all that are
        // there.
        dialog.view<View>(R.id.radio_print_invoice).performClick()
        waitUntil { printed.available() > 0 }
        val receipt = String(printed.readNBytes(printed.available()))
        // 157.71 equals 3312 × 5 / 105, the 5% share of a total that already includes the tax.
        for (line in listOf("Non Gst Invoice", "ORD0001", "Ramesh Traders - SK1001", "Suresh Kirana - SK1002",
                "HSN          1507", "Total Tax    5.0       157.71", "Total                   3312.0")) {
            assertTrue(receipt, receipt.contains(line))
        }
    }
}
