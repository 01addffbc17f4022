/*
 * Shows the details of one trade order and lets the current user act on it: move it to its next
 * status, cancel it, chat with or call the other party, and print an invoice. The order is either
 * passed in the launching intent or fetched by id; either way it lands in the shared `model`
 * field, and `intView` then renders it. `intView` also works out the next status from the current
 * one and the user's role, and stores it in `status`. The status dialogs and the cancel sheet send
 * that value through `CommonClassForAPI`, and `orderStatusObserver` closes the screen once the
 * server answers. Printing either asks the server for an A4 invoice URL and opens it, or connects
 * a Bluetooth socket on a worker thread (`run`), which `observerOrderDetails` later writes the
 * receipt text to.
 */
package com.sk.trade.activity

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.app.ProgressDialog
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothSocket
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.os.Parcelable
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.sk.trade.R
import com.sk.trade.api.CommonClassForAPI
import com.sk.trade.databinding.ActivityOrderDetailBinding
import com.sk.trade.model.InvoicePrintModel
import com.sk.trade.model.TradeOrderModel
import com.sk.trade.model.response.ChatContactModel
import com.sk.trade.utils.Constant
import com.sk.trade.utils.DeviceListActivity
import com.sk.trade.utils.SharePrefs
import com.sk.trade.utils.Utils
import com.squareup.picasso.Picasso

import io.reactivex.observers.DisposableObserver

import java.io.IOException
import java.util.HashMap
import java.util.UUID

/**
 * Implements `Runnable` so the activity itself can be handed to a `Thread` for the blocking
 * Bluetooth connect.
 */
class OrderDetailActivity : BaseActivity(), View.OnClickListener, Runnable {

    /**
     * Inflated into the base activity's `frame_layout` container rather than set as the content
     * view; every view access below goes through this binding.
     */
    lateinit var mBinding: ActivityOrderDetailBinding
    private val TAG = "TAG"
    /**
     * Bluetooth state shared by the scan button, `onActivityResult`, the worker thread, `mHandler`
     * and the receipt writer; the socket stays open until `onDestroy`.
     */
    private var mBluetoothConnectProgressDialog: ProgressDialog? = null
    private var mScan: Button? = null
    private var mBluetoothAdapter: BluetoothAdapter? = null
    private var mBluetoothSocket: BluetoothSocket? = null
    private var mBluetoothDevice: BluetoothDevice? = null
    /**
     * Request codes for `startActivityForResult`; they are matched only in `onActivityResult`.
     */
    private val REQUEST_CONNECT_DEVICE = 1
    private val REQUEST_ENABLE_BT = 2
    // Serial Port Profile UUID used to talk to the Bluetooth printer
    private val applicationUUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB")

    /**
     * Permission request codes, matched in `onRequestPermissionsResult`, which is a separate
     * callback from `onActivityResult`, so reusing the value 1 there does not mix the two.
     */
    private val REQUEST_ID_MULTIPLE_PERMISSIONS = 1
    private val MY_PERMISSION_REQUEST_CODE = 123
    private val REQUEST_PHONE_CALL = 1

    /**
     * Null until it is read from the intent or set by `observer`; most handlers below dereference
     * it with `!!`, so they assume it has been loaded.
     */
    var model: TradeOrderModel? = null
    var commonClassForAPI: CommonClassForAPI? = null
    var utils: Utils? = null
    /**
     * The status value sent to the server next. `intView` sets it from the current status when the
     * user is the seller, and the cancel sheet overwrites it with "Cancelled".
     */
    private var status = "Confirmed"
    private var intentOrderId = 0
    private var cameFrom: String = ""


    /**
     * Kept as a field so the thermal-print observer can dismiss the print dialog after writing to
     * the printer.
     */
    var customDialog: Dialog? = null



    /**
     * Three entry paths: "Commission" carries only an order id and loads the order over the
     * network; any other `cameFrom` carries a serialized `TradeOrderModel` under "list"; no extras
     * at all renders with a null model, which only wires the click listeners. When extras are
     * present, `getString("cameFrom")!!` requires that key.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_order_detail, findViewById(R.id.frame_layout), true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        utils = Utils(this)
        commonClassForAPI = CommonClassForAPI()
        commonClassForAPI!!.getInstance(this)
        if (intent.extras != null) {
            cameFrom=intent.extras!!.getString("cameFrom")!!
            if (cameFrom=="Commission"){
                intentOrderId = intent.extras!!.getInt("orderId")
                callTradeDetails()
            }else{
                model = intent.extras!!.getSerializable("list") as TradeOrderModel
                intView()
            }
        } else {
            intView()
        }

    }

    /**
     * Runs on every return to the screen, so the title and the hidden bottom navigation are
     * restored after other activities change them.
     */
    override fun onResume() {
        super.onResume()
        title = getString(R.string.my_order_detail)
        hideBottomNav()
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /**
     * The confirm, packed, shipped and delivered views all open the same dialog; what gets sent
     * depends on the `status` field, not on which view was tapped.
     */
    override fun onClick(v: View) {
        when (v.id) {
            // The chat is with the other party: the buyer for the seller, the seller for the buyer.
            R.id.btn_chat -> startActivity(Intent().setClass(this@OrderDetailActivity, ChatActivity::class.java).putExtra("list",
                ChatContactModel(model!!.traderName, if (SharePrefs.getInstance(this).getInt(SharePrefs.CUSTOMER_ID) == model!!.sellerid) model!!.buyerid else model!!.sellerid) as Parcelable))
            R.id.btn_confirm-> showStatusDialog()
            R.id.rl_packed -> showStatusDialog()
            R.id.rl_shipped -> showStatusDialog()
            R.id.rl_delivered-> showStatusDialog()
            R.id.btn_cancel -> openCancelOrderMenu()
            R.id.btn_print_invoic -> thermalPrintOutDialog()
            // From Android M on, the runtime permission is checked before dialing; older versions
            // dial straight away.
            R.id.ll_calling_view -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    checkPermission()
                } else {
                    callContact()
                }
            }
            // Opens the trader's details with type 2 and the whole order as "customerData".
            R.id.li_trader ->{
                val bundle= Bundle()
                bundle.putInt("type",2)
                bundle.putSerializable("customerData", model)
                startActivity(Intent(this, SellerDetailActivity::class.java).putExtras(bundle))
            }
        }
    }

    /**
     * Does nothing without a network connection; otherwise the fetched order arrives in
     * `observer`, which fills `model` and calls `intView`.
     */
    private fun callTradeDetails() {
        if (utils!!.isNetworkAvailable) {
            if (commonClassForAPI != null) {
                commonClassForAPI!!.getOrderDetailsApi(observer, intentOrderId)
            }
        }
    }

    /**
     * Builds an `ACTION_CALL` intent for the order's `mobileNo`, asks for `CALL_PHONE` when it is
     * not granted and no rationale is due, then starts the call intent.
     */
    private fun callContact() {
        val callIntent = Intent(Intent.ACTION_CALL)
        callIntent.data = Uri.parse("tel: " + model!!.mobileNo)
        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.CALL_PHONE)) {
                ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CALL_PHONE), REQUEST_PHONE_CALL)
            }
        }
        startActivity(callIntent)

    }

    /**
     * Both branches of the rationale check send the same request with
     * `MY_PERMISSION_REQUEST_CODE`. `onRequestPermissionsResult` has no branch for that code, so
     * after granting, the call starts on the next tap of the calling view.
     */
    private fun checkPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                if (shouldShowRequestPermissionRationale(android.Manifest.permission.CALL_PHONE)) {
                    ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CALL_PHONE), MY_PERMISSION_REQUEST_CODE)
                } else {
                    ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CALL_PHONE), MY_PERMISSION_REQUEST_CODE)
                }
            } else {
                callContact()
            }
        }
    }

    /**
     * An order opened from "buyNow" goes back to the product search and finishes this screen
     * instead of popping the stack. `orderStatusObserver` also calls this, so the same routing
     * applies after a status update.
     */
    override fun onBackPressed() {
        if (cameFrom== "buyNow"){
            startActivity(Intent(this, SearchProductActivity::class.java))
            finish()
        }else{
            super.onBackPressed()
        }

    }

    /**
     * Renders `model` and sets which action views are shown. The image is `imagePath`, or else
     * `brandImagePath`, or else the launcher icon. Listeners are attached even when `model` is
     * null.
     */
    private fun intView() {
        if (model != null) {
            if (!model!!.imagePath.isNullOrEmpty()){
                Picasso.get().load(model!!.imagePath).into(mBinding.ivImage)
            }
            else if (!model!!.brandImagePath.isNullOrEmpty()){
                Picasso.get().load(model!!.brandImagePath).into(mBinding.ivImage)
            }else{
                Picasso.get().load(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(mBinding.ivImage)
            }

            mBinding.tvItemName.text = model!!.itemName
            mBinding.tvTrader.text = model!!.traderName
            mBinding.tvOrderId.text = "" + model!!.orderno
            mBinding.tvPrice.text = "₹ " + model!!.price
            // `quantum` is shown after the quantity as its unit when present, e.g. qty 5 and
            // quantum "kg" give "5 kg".
            if (model!!.quantum != null) {
                mBinding.tvQty.text = "" + model!!.qty +" " + model!!.quantum

            } else {
                mBinding.tvQty.text = "" + model!!.qty
            }
            // Total is price times quantity rounded to a whole number, e.g. price 12.5 and qty 3
            // give 37.5, shown as "₹ 38".
            mBinding.tvTotal.text = "₹ " + Math.round(model!!.price * model!!.qty)
            mBinding.tvOrderStatus.text = model!!.currentstatus
            mBinding.tvSelleMobileNo.text = model!!.mobileNo
            mBinding.tvDate.text = getString(R.string.order_Date)+" "+Utils.convertDate(model!!.createddate)
            mBinding.tvDateModifay.text = getString(R.string.last_modifay)+" "+Utils.convertDate(model!!.modifieddate)
            // Role is decided by comparing the saved customer id with the order's `sellerid`: a
            // match means the seller is viewing, so the counterparty label reads "Buyer"; anything
            // else is treated as the buyer's view.
            val customerId = SharePrefs.getInstance(this).getInt(SharePrefs.CUSTOMER_ID)
            if (customerId==model!!.sellerid){
                mBinding.tvUserType.text = getString(R.string.Buyer_colan)+ " "
                // For the seller each state reveals the next step and sets `status` to it: Booked
                // or Submit to Confirmed, Confirmed to Shipped, Shipped to Delivered. Delivered,
                // cancelled and unmatched states leave `status` at its previous value and reveal
                // no step view.
                when (model!!.currentstatus) {
                    "Booked","Submit" -> {
                        status = "Confirmed"
                        mBinding.rlConfirm.visibility = View.VISIBLE
                        mBinding.btnCancel.visibility = View.VISIBLE
                        mBinding.ivOrderStatus.setImageResource(R.drawable.ic_booked)
                    }
                    "Confirmed" -> {
                        status = "Shipped"
                        mBinding.rlShipped.visibility = View.VISIBLE
                        mBinding.btnCancel.visibility = View.VISIBLE
                        mBinding.btnPrintInvoic.visibility = View.VISIBLE
                        mBinding.ivOrderStatus.setImageResource(R.drawable.ic_order_confirm)
                    }
                    "Shipped" -> {
                        status = "Delivered"
                        mBinding.rlDelivered.visibility = View.VISIBLE
                        mBinding.btnCancel.visibility = View.VISIBLE
                        mBinding.btnPrintInvoic.visibility = View.VISIBLE
                        mBinding.ivOrderStatus.setImageResource(R.drawable.ic_order_shipped)
                    }
                    "Delivered" -> {
                        mBinding.btnCancel.visibility = View.GONE
                        mBinding.ivOrderStatus.setImageResource(R.drawable.ic_order_delivered)
                        mBinding.btnPrintInvoic.visibility = View.VISIBLE
                    }
                    "Cancelled","Canceled by System" -> {
                        mBinding.btnCancel.visibility = View.GONE
                        mBinding.ivOrderStatus.setImageResource(R.drawable.ic_order_cancel)
                    }
                }

            }else{
                mBinding.tvUserType.text = getString(R.string.Seller_colan)+ " "
                // The buyer gets no step views and `status` is not changed here; matched states
                // only set the cancel and print buttons and the status icon.
                when (model!!.currentstatus) {
                    "Booked" -> {
                        mBinding.btnCancel.visibility = View.VISIBLE
                        mBinding.ivOrderStatus.setImageResource(R.drawable.ic_booked)
                    }
                    "Confirmed" -> {
                        mBinding.btnCancel.visibility = View.VISIBLE
                        mBinding.btnPrintInvoic.visibility = View.VISIBLE
                        mBinding.ivOrderStatus.setImageResource(R.drawable.ic_order_confirm)
                    }
                    "Shipped" -> {
                        mBinding.btnPrintInvoic.visibility = View.VISIBLE
                        mBinding.ivOrderStatus.setImageResource(R.drawable.ic_order_shipped)
                    }
                    "Delivered" -> {
                        mBinding.btnCancel.visibility = View.GONE
                        mBinding.btnPrintInvoic.visibility = View.VISIBLE
                        mBinding.ivOrderStatus.setImageResource(R.drawable.ic_order_delivered)
                    }
                    "Cancelled","Canceled by System" -> {
                        mBinding.btnCancel.visibility = View.GONE
                        mBinding.ivOrderStatus.setImageResource(R.drawable.ic_order_cancel)
                    }
                }
            }
            // The GST indicator image is shown only for orders whose invoice does not show GST.
            if (model!!.showGstOnInvoice){
                mBinding.ivGstFound.visibility = View.GONE
            }else{
                mBinding.ivGstFound.visibility = View.VISIBLE
            }

            }
        // Calling `intView` again after a network load sets the same listeners again, which
        // replaces them.
        mBinding.liTrader.setOnClickListener(this)
        mBinding.btnChat.setOnClickListener(this)
        mBinding.btnConfirm.setOnClickListener(this)
        mBinding.rlPacked.setOnClickListener(this)
        mBinding.rlShipped.setOnClickListener(this)
        mBinding.rlDelivered.setOnClickListener(this)
        mBinding.btnCancel.setOnClickListener(this)
        mBinding.btnPrintInvoic.setOnClickListener(this)
        mBinding.btnPrintInvoic.setOnClickListener(this)
        mBinding.llCallingView.setOnClickListener(this)
    }

    /**
     * On confirm, a Booked or Submit order first goes through the delivery charge dialog; any
     * other state sends `status` at once with a charge of "0", e.g. a Confirmed order sends
     * "Shipped" and "0". Without a network nothing is sent.
     */
    private fun showStatusDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(getString(R.string.Update_order_status))
        builder.setMessage(getString(R.string.allow_update_status))
        builder.setNegativeButton("Cancel") { dialog, which ->
            dialog.dismiss()
        }
        builder.setPositiveButton("Confirm") { dialog, which ->
            dialog.dismiss()
            if (model!!.currentstatus == "Booked" || model!!.currentstatus == "Submit") {
                showDeliveryChargeDialog()
            } else {
                if (utils!!.isNetworkAvailable) {
                    if (commonClassForAPI != null) {
                        commonClassForAPI!!.updateOrderStatus(orderStatusObserver, model!!.id, status, "0")
                    }
                }

            }
        }
        builder.show()
    }

    /**
     * The bottom sheet only checks that the reason is not empty; the request carries status
     * "Cancelled" and charge "0". The close icon dismisses it without a request.
     */
    private fun openCancelOrderMenu() {
        val mySheetDialog = BottomSheetDialog(this, R.style.BottomTheme)
        val sheetView = layoutInflater.inflate(R.layout.fragment_bottom_cancle_dialog, null)
        mySheetDialog.window!!.setBackgroundDrawable(ColorDrawable(resources.getColor(android.R.color.transparent)))
        mySheetDialog.setContentView(sheetView)
        val cancel = mySheetDialog.findViewById<ImageView>(R.id.iv_cancle)
        val reason = mySheetDialog.findViewById<EditText>(R.id.reason)
        val submit = mySheetDialog.findViewById<Button>(R.id.btn_submit)
        submit?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (reason?.text?.isEmpty() == true) {
                    reason?.setError(
                        resources.getString(R.string.error_field_required)
                    )
                } else {
                    reason?.setError(null)
                    mySheetDialog.dismiss()
                    status ="Cancelled"
                    if (utils!!.isNetworkAvailable) {
                        if (commonClassForAPI != null) {
                            commonClassForAPI!!.updateOrderStatus(orderStatusObserver, model!!.id, status, "0")
                        }
                    }
                }
            }
        })
        cancel?.setOnClickListener { mySheetDialog.dismiss() }
        mySheetDialog.show()
    }

    /**
     * Returns true when write storage is already granted. Otherwise it requests it and returns
     * false, and `onRequestPermissionsResult` reopens the print dialog if the user grants it.
     */
    private fun checkAndRequestPermissions(): Boolean {
        val writeExternalStoragePermission = ContextCompat.checkSelfPermission(
            this,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        val listPermissionsNeeded = ArrayList<String>()
        if (writeExternalStoragePermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toTypedArray(), REQUEST_ID_MULTIPLE_PERMISSIONS)
            return false
        }
        return true
    }

    /**
     * Only the storage request is handled. The map starts with that permission marked granted,
     * then the real results overwrite it. For example, permissions [WRITE] with results [DENIED]
     * leave it denied and no dialog opens; an empty result array means the request was interrupted
     * and nothing happens.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        when (requestCode) {
            REQUEST_ID_MULTIPLE_PERMISSIONS -> {
                val perms = HashMap<String, Int>()
                perms[android.Manifest.permission.WRITE_EXTERNAL_STORAGE] = PackageManager.PERMISSION_GRANTED
                if (grantResults.isNotEmpty()) {
                    var i = 0
                    while (i < permissions.size) {
                        perms[permissions[i]] = grantResults[i]
                        i++
                    }
                    if (perms[android.Manifest.permission.WRITE_EXTERNAL_STORAGE] != null && perms[android.Manifest.permission.WRITE_EXTERNAL_STORAGE] == PackageManager.PERMISSION_GRANTED) {
                        thermalPrintOutDialog()
                    }
                }
            }
        }
    }

    /**
     * A non-cancelable dialog used before confirming a Booked or Submit order. Confirm requires a
     * non-empty charge and sends the typed text unchanged; skip sends "0"; the close icon
     * dismisses without sending.
     */
    private fun showDeliveryChargeDialog() {
        val dialog = Dialog(this, R.style.CustomDialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = layoutInflater
        val dialogView = inflater.inflate(R.layout.delivery_charge_popup, null)
        dialog.setContentView(dialogView)
        dialog.setCancelable(false)
        val charge = dialogView.findViewById<EditText>(R.id.et_id)
        val confirm = dialogView.findViewById<Button>(R.id.btn_confirm)
        val skip = dialogView.findViewById<TextView>(R.id.bt_skip)
        val cancel = dialogView.findViewById<ImageView>(R.id.iv_cancle)
        cancel.setOnClickListener { dialog.dismiss() }
        confirm.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val chargeText = charge.text.toString()
                if (TextUtils.isEmpty(chargeText)) {
                    charge.error = getString(R.string.Delivery_charge)
                } else {
                    charge.error = null
                    dialog.dismiss()
                    if (utils!!.isNetworkAvailable) {
                        if (commonClassForAPI != null) {
                            commonClassForAPI!!.updateOrderStatus(orderStatusObserver, model!!.id, status, chargeText)
                        }
                    }
                }
            }
        })
        skip.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                dialog.dismiss()
                if (utils!!.isNetworkAvailable) {
                    if (commonClassForAPI != null) {
                        commonClassForAPI!!.updateOrderStatus(orderStatusObserver, model!!.id, status, "0")
                    }
                }
            }
        })
        dialog.show()
    }

    /**
     * Offers two print paths: A4 asks the server to create the invoice, and `observerOrder` opens
     * it; thermal reveals a layout with a print-option radio group and a Bluetooth connect button.
     * The dialog is non-cancelable, so it closes only through its buttons or the thermal-print
     * observer.
     */
    private fun thermalPrintOutDialog() {
        customDialog = Dialog(this, R.style.CustomDialog)
        customDialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = layoutInflater
        val dialogView = inflater.inflate(R.layout.thermal_print_popup, null)
        customDialog!!.setContentView(dialogView)
        customDialog!!.setCancelable(false)

        val a4 = dialogView.findViewById<Button>(R.id.btn_a_four)
        val thermalPrint = dialogView.findViewById<TextView>(R.id.bt_thermal_print)
        val cancel = dialogView.findViewById<ImageView>(R.id.iv_cancle)
        val thermalPrintLayout = dialogView.findViewById<LinearLayout>(R.id.ll_thermal_print)
        val radioGroup = dialogView.findViewById<RadioGroup>(R.id.rb_groub)
        // Clearing before the listener is attached leaves no option preselected without firing the
        // listener.
        radioGroup.clearCheck()
        // Kept in a field so `mHandler` can show the connection result on this button.
        mScan = dialogView.findViewById(R.id.bt_connect_bluethot)
        mScan?.setOnClickListener(object : View.OnClickListener {
            // No adapter shows a toast. A disabled adapter triggers an enable request that
            // continues in `onActivityResult` under `REQUEST_ENABLE_BT`. An enabled adapter goes
            // straight to device selection, whose chosen address comes back under
            // `REQUEST_CONNECT_DEVICE`.
            override fun onClick(view: View) { mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
                if (mBluetoothAdapter == null) { Toast.makeText(this@OrderDetailActivity, "Message1", Toast.LENGTH_SHORT).show()
                } else { if (!mBluetoothAdapter!!.isEnabled) { val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE) 
                        startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT) } else { 
                            ListPairedDevices()
                            val connectIntent = Intent(this@OrderDetailActivity, DeviceListActivity::class.java)
                            startActivityForResult(connectIntent, REQUEST_CONNECT_DEVICE) } } } })

        // The listener gets this activity as its argument.
        radioGroup.setOnCheckedChangeListener(ThermalPrintOutCheckedListener(this))
        cancel.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                customDialog!!.dismiss()
            }
        })
        a4.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                customDialog!!.dismiss()
                if (utils!!.isNetworkAvailable) {
                    if (commonClassForAPI != null) {
                        // The progress bar stays visible until `observerOrder` hides it on success
                        // or error.
                        mBinding.progressBid.visibility = View.VISIBLE
                        commonClassForAPI!!.createInvoice(observerOrder,model!!.id,"A4")
                    }
                }

            }
        })
        // Tapping the thermal option only reveals the Bluetooth and radio controls; nothing is
        // printed here.
        thermalPrint.setOnClickListener { thermalPrintLayout.visibility = View.VISIBLE }
        customDialog!!.show()
    }


/**
 * Runs on the thread started in `onActivityResult`, because `connect()` blocks. Discovery is
 * cancelled first since an ongoing scan slows the connection. On success, message 0 goes to
 * `mHandler`; on failure the socket is closed and the method returns without notifying the
 * handler.
 */
override fun run() {
        try {
            mBluetoothSocket = mBluetoothDevice!!.createRfcommSocketToServiceRecord(applicationUUID)
            mBluetoothAdapter!!.cancelDiscovery()
            mBluetoothSocket!!.connect()
            mHandler.sendEmptyMessage(0)
        } catch (eConnectException: IOException) {
            Log.d(TAG, "CouldNotConnectToSocket", eConnectException)
            mBluetoothSocket?.let { closeSocket(it) }
            return
        }
    }
    /**
     * Close failures are only logged, so a caller continues whether or not the close worked.
     */
    private fun closeSocket(nOpenSocket: BluetoothSocket) {
        try {
            nOpenSocket.close()
            Log.d(TAG, "SocketClosed")
        } catch (ex: IOException) {
            Log.d(TAG, "CouldNotCloseSocket")
        }
    }
    /**
     * Built with the no-argument `Handler()` while the activity is constructed on the main thread,
     * so `handleMessage` runs there and may touch views. It is reached only after a successful
     * connect; it closes the progress dialog and recolors the scan button from the socket's state.
     */
    private val mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            mBluetoothConnectProgressDialog!!.dismiss()
            Toast.makeText(this@OrderDetailActivity, "Device Connected", Toast.LENGTH_SHORT).show()
            if (mBluetoothSocket!!.isConnected) {
                mScan!!.text = "Connected"
                mScan!!.setBackgroundResource(R.color.app_main_colr)
            } else {
                mScan!!.text = "Connect Bluetooth"
                mScan!!.setBackgroundResource(R.color.background)
            }
        }
    }

    /**
     * Only logs the name and address of each bonded device; the device is actually picked in
     * `DeviceListActivity`.
     */
    private fun ListPairedDevices() {
        val pairedDevices = mBluetoothAdapter!!.bondedDevices
        if (pairedDevices.size > 0) {
            for (device in pairedDevices) {
                Log.v(TAG, "PairedDevices: " + device.name + "  " + device.address)
            }
        }
    }

    /**
     * Closes the printer socket with the screen; any exception is logged rather than thrown out of
     * `onDestroy`.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            mBluetoothSocket?.close()
        } catch (e: Exception) {
            Log.e("Tag", "Exe ", e)
        }
    }

    /**
     * Continues the Bluetooth flows begun from the scan button. A chosen device has its
     * "DeviceAddress" extra resolved to a `BluetoothDevice`, a cancelable progress dialog is
     * shown, and `run` is started on a new thread. A granted enable request moves on to device
     * selection; a refused one shows a toast.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_CONNECT_DEVICE -> {
                if (resultCode == Activity.RESULT_OK) {
                    val extras = data!!.extras
                    val deviceAddress = extras!!.getString("DeviceAddress")!!
                    Log.v(TAG, "Coming incoming address $deviceAddress")
                    mBluetoothDevice = mBluetoothAdapter!!.getRemoteDevice(deviceAddress)
                    mBluetoothConnectProgressDialog = ProgressDialog.show(this, "Connecting...",mBluetoothDevice!!.name + " : " + mBluetoothDevice!!.address, true, false)
                    mBluetoothConnectProgressDialog!!.setCancelable(true)
                    val connectThread = Thread(this)
                    connectThread.start()

                }
            }
            REQUEST_ENABLE_BT -> {
                if (resultCode == Activity.RESULT_OK) {
                    ListPairedDevices()
                    val connectIntent = Intent(this@OrderDetailActivity, DeviceListActivity::class.java)
                    startActivityForResult(connectIntent, REQUEST_CONNECT_DEVICE)
                } else {
                    Toast.makeText(this, "Message", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * Receives the order fetched for the "Commission" path; errors are only printed, leaving the
     * screen without order data.
     */
    private var observer: DisposableObserver<TradeOrderModel> = object : DisposableObserver<TradeOrderModel>() {
        override fun onNext(tradeOrder: TradeOrderModel) {
            model=tradeOrder
            intView()

        }
        override fun onError(e: Throwable) {
            e.printStackTrace()

        }
        override fun onComplete() {}
    }

    /**
     * Success and error end the same way: the result is set to OK, a local `KEY_STATUS_CHANGED`
     * broadcast goes out so listeners refresh, and the screen is left through `onBackPressed`.
     * Only success shows the confirmation toast.
     */
    private var orderStatusObserver: DisposableObserver<Boolean> = object : DisposableObserver<Boolean>() {
        override fun onNext(response: Boolean) {
            Utils.hideProgressDialog(this@OrderDetailActivity)
            Utils.showToast(this@OrderDetailActivity, getString(R.string.Order_Status_Updated_Successfully_))
            setResult(Activity.RESULT_OK, Intent())
            LocalBroadcastManager.getInstance(this@OrderDetailActivity).sendBroadcast(Intent(Constant.KEY_STATUS_CHANGED))
            onBackPressed()
        }

        override fun onError(e: Throwable) {
            e.printStackTrace()
            dispose()
            setResult(Activity.RESULT_OK, Intent())
            LocalBroadcastManager.getInstance(this@OrderDetailActivity).sendBroadcast(Intent(Constant.KEY_STATUS_CHANGED))
            onBackPressed()
            Utils.hideProgressDialog(this@OrderDetailActivity)
        }

        override fun onComplete() {}
    }

    /**
     * Handles the server's reply to the A4 invoice request made in the print dialog.
     */
    var observerOrder: DisposableObserver<String> = object : DisposableObserver<String>() {
        override fun onNext(response: String) {
            mBinding.progressBid.visibility = View.GONE
            val stringBuilder = StringBuilder()
            // The server response is appended to the invoice host (the system property
            // sk.invoice.url, by default the fixed base), and the resulting URL is opened with
            // ACTION_VIEW.
            stringBuilder.append(System.getProperty("sk.invoice.url", "http://invoices.example"))
            stringBuilder.append(response)
            val invoiceUrl = stringBuilder.toString()
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(invoiceUrl)))
        }

        override fun onError(e: Throwable) {
            e.printStackTrace()
            dispose()
            Utils.hideProgressDialog(this@OrderDetailActivity)
            mBinding.progressBid.visibility = View.GONE
        }

        override fun onComplete() {

        }

    }
    /**
     * Turns the invoice JSON into an `InvoicePrintModel` by serializing it back to a string and
     * parsing that string with a type token. It then writes plain receipt text to the Bluetooth
     * socket, which `run` must have connected first. Any exception in building or writing,
     * including a missing socket, is caught and printed.
     */
    var observerOrderDetails: DisposableObserver<JsonObject> = object : DisposableObserver<JsonObject>() {
        override fun onNext(response: JsonObject) {
            mBinding.progressBid.visibility = View.GONE
            var type = object : TypeToken<InvoicePrintModel?>() {}.type
            val invoiceDetail: InvoicePrintModel = Gson().fromJson(Gson().toJson(response), type)

            try {
                val mOutputStream = mBluetoothSocket!!.outputStream
            var gstType =""
                if (invoiceDetail.showGstOnInvoice){
                    gstType ="         GSt INVOICE    "
                }else{
                    gstType ="       Non Gst Invoice   "
                }
                // Grand total is price times quantity plus delivery charges, e.g. price 50, qty 4
                // and delivery 20 give 220.
                val grandTotal= (invoiceDetail.price*invoiceDetail.qty)+invoiceDetail.deliveryCharges
                    // The layout relies on spaces and newlines for column alignment. The GSTIN
                    // lines depend on `showGstOnInvoice`, and extra blank lines at the end feed
                    // paper past the tear bar.
                    var invoiceText: String = "================================\n"+
                            gstType+"\n\n"+
                            invoiceDetail.orderNo +"      "+ Utils.getTimeForChat(invoiceDetail.createdDate)+"\n\n"+
                            "Seller: "+"\n"+invoiceDetail.sellerName +" - "+invoiceDetail.sellerSkCode+"\n"+
                            invoiceDetail.sellerAddress+"\n"+invoiceDetail.sellerMobile+"\n" +
                    if (invoiceDetail.showGstOnInvoice){"GSTIN :"+ invoiceDetail.sellerGST}else{ " "}+"\n\n"+
                            "Bill TO: "+"\n"+invoiceDetail.buyerName +" - "+invoiceDetail.buyerSkCode+"\n"+
                            invoiceDetail.buyerAddress +"\n"+ invoiceDetail.buyerMobile+"\n"+
                            if (invoiceDetail.showGstOnInvoice){"GSTIN :"+ invoiceDetail.buyerGST+"\n\n"}else{ " "}+
                            String.format("Item         Qty        Total") +"\n"+"\n"+" "+
                            String.format(invoiceDetail.itemName!!+"\n"+" Q "+invoiceDetail.qty+"   @     "+"P "+invoiceDetail.price) + "\n " +
                            String.format("HSN          " + invoiceDetail.getHSNCode()) + "\n " +
                            String.format("SGST         " + invoiceDetail.getSGSTPercent() + "       " + invoiceDetail.getSGSTAmount()) + "\n " +
                            String.format("CGST         " + invoiceDetail.getCGSTPercent() + "       " + invoiceDetail.getCGSTAmount()) + "\n " +
                            String.format("Total Tax    " + invoiceDetail.getTaxPercent() + "       " + invoiceDetail.getTaxAmount()) + "\n" +
                            "\n" +

                            String.format("Sub Total               " + (invoiceDetail.price*invoiceDetail.qty)) + "\n" +
                            String.format("Delivery Charges        " + invoiceDetail.deliveryCharges) + "\n" +
                            String.format("Total                   " + grandTotal) +

                            "\n\n" +
                            "================================" +
                            "\n\n"+
                            "\n\n"
                Log.e("Print",invoiceText)
                // The print dialog is dismissed before the bytes are written, so it closes even if
                // the write then fails.
                customDialog!!.dismiss()
                mOutputStream.write(invoiceText.toByteArray())
            } catch (e: Exception) {
                e.printStackTrace()
            }


        }

        // Disposes the observer on error and hides both progress indicators so the screen is not
        // left spinning.
        override fun onError(e: Throwable) {
            e.printStackTrace()
            dispose()
            Utils.hideProgressDialog(this@OrderDetailActivity)
            mBinding.progressBid.visibility = View.GONE
        }

        override fun onComplete() {

        }

    }

}
