/*
 * Lists the signed-in customer's sell bids, keeps each row's price live, and lets the customer
 * edit, delete or share those bids. Loading starts in initView, where getAllBid with "sell" feeds
 * observer; observer builds the adapter from list and starts PriceTickerService with the item ids.
 * While the fragment is resumed, the service's "priceTicker" broadcasts reach
 * handlePushNotification, which updates one row. Row actions come back through UpdateBidInterFace
 * to updateBID and deleteItems, which build a BidReqModel from list[position] plus customer data
 * from SharePrefs. A successful update shows a notice and reloads the list through the same
 * observer.
 */
package com.sk.trade.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.AdapterView
import android.widget.Button
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.reflect.TypeToken
import com.sk.trade.R
import com.sk.trade.activity.BaseActivity
import com.sk.trade.activity.ChatContactActivity
import com.sk.trade.adapter.MyTradeBidAdapter
import com.sk.trade.adapter.QuantumAdapter
import com.sk.trade.api.CommonClassForAPI
import com.sk.trade.databinding.FragmentMyTradeBidBinding
import com.sk.trade.interfaces.UpdateBidInterFace
import com.sk.trade.model.BidReqModel
import com.sk.trade.model.PriceTickerModel
import com.sk.trade.model.QuantumModel
import com.sk.trade.model.response.BidResponseModel
import com.sk.trade.service.PriceTickerService
import com.sk.trade.utils.SharePrefs
import com.sk.trade.utils.Utils

import io.reactivex.observers.DisposableObserver

import java.util.ArrayList

/**
 * Implements UpdateBidInterFace so that MyTradeBidAdapter, which receives this fragment in
 * observer, can send row edit and delete actions back here.
 */
class MyStockFragment : Fragment(), UpdateBidInterFace {
    lateinit var mBinding: FragmentMyTradeBidBinding
    /**
     * Null until the first non-empty bid response arrives. Its indexes match the adapter's row
     * positions, and the ticker, both dialogs and sharing all look bids up by those indexes.
     */
    private var list: ArrayList<BidResponseModel>? = null
    private var adapter: MyTradeBidAdapter? = null
    /**
     * Set in onAttach by a cast, so the host must be a BaseActivity. Otherwise onAttach throws
     * ClassCastException.
     */
    lateinit var activity: BaseActivity
    private var menuNew: Menu? = null
    /**
     * Caches the inflated root so that a later onCreateView returns the same view and initView
     * does not run a second time.
     */
    private var view1: View? = null
    private var commonClassForAPI: CommonClassForAPI? = null
    private var utils: Utils? = null
    private var mBroadcastReceiver: BroadcastReceiver? = null
    /**
     * Rebound to the new dialog's spinner each time the edit dialog opens. quantumObserver puts
     * its adapter on whichever spinner was bound last.
     */
    lateinit var quantumSpinnerSP: Spinner
    /**
     * Filled only by quantumObserver. Reading it before the first quantum response throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var quantumModelList: ArrayList<QuantumModel>

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if the host is not a BaseActivity.
        activity = context as BaseActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call, onCreateOptionsMenu is not invoked and the share item never appears.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The view is inflated and initialised once per fragment instance. Later calls return the
        // cached root.
        if (view1 == null) {
            mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_trade_bid, container, false)
            view1 = mBinding.root
            initView()
        }
        return view1
    }

    override fun onResume() {
        super.onResume()
        val intentFilter = IntentFilter()
        intentFilter.addAction("priceTicker")
        // mBroadcastReceiver is created in initView, which runs from onCreateView before onResume,
        // so the !! holds here. The registration must stay paired with the unregister in onPause.
        LocalBroadcastManager.getInstance(activity).registerReceiver(mBroadcastReceiver!!, intentFilter)
    }

    override fun onPause() {
        super.onPause()
        // Stops ticker updates while the fragment is not in the foreground. This also keeps the
        // pairing, so the receiver is never registered twice.
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(mBroadcastReceiver!!)
    }

    private fun initView() {
        // Utils and CommonClassForAPI are created here and then used by every later request in
        // this fragment.
        utils = Utils(activity)
        commonClassForAPI = CommonClassForAPI()
        commonClassForAPI!!.getInstance(activity)
        mBinding.recyclerBid.layoutManager = LinearLayoutManager(activity)
        // A pull-to-refresh reuses the same observer as the first load, so the fetched list
        // replaces list and the adapter in the same way.
        mBinding.swiperefresh.setOnRefreshListener {
            if (utils!!.isNetworkAvailable() && commonClassForAPI != null) {
                commonClassForAPI!!.getAllBid(observer, "sell")

            }
            // The spinner is cleared as soon as the request is issued, not when the data arrives.
            mBinding.swiperefresh.isRefreshing = false
        }
        // First load. If there is no network, nothing is fetched and list stays null until a
        // refresh succeeds.
        if (utils!!.isNetworkAvailable() && commonClassForAPI != null) {
            commonClassForAPI!!.getAllBid(observer, "sell")

        }

        // The receiver handles only the "priceTicker" action. Its extras are decoded in
        // handlePushNotification.
        mBroadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                if (intent.action == "priceTicker") {
                    handlePushNotification(intent)
                }
            }
        }
    }

    /**
     * Decodes the "list" extra as a single PriceTickerModel and passes it, with its row index, to
     * adapter.updateValue for the first bid whose itemId equals model.itemid. Only that first row
     * is updated. For example, with itemIds [12, 40, 40] and a ticker itemid of 40, only index 1
     * changes. A missing extra makes Gson return null, so nothing happens. Malformed JSON and
     * other exceptions are printed and dropped.
     */
    private fun handlePushNotification(intent: Intent) {
        try {
            val model = Gson().fromJson(intent.getStringExtra("list"), PriceTickerModel::class.java)
            if (list != null && model != null) {
                list?.let {
                    for (i in 0 until it.size) {
                        if (model.itemid == it[i].itemId) {
                            // The adapter is non-null here because observer always creates it
                            // right after storing a non-empty list. An empty list never enters
                            // this loop.
                            adapter!!.updateValue.invoke(i,model)
                            return
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    // Receives the user's sell bids and starts the price ticker for their items
    private var observer = object : DisposableObserver<JsonArray>() {
        override fun onNext(jsonArray: JsonArray) {
            // The progress bar is hidden on any response. An empty array leaves list and the
            // adapter as they were.
            mBinding.progressBid.visibility = View.GONE
            if (jsonArray.size() > 0) {
                // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
                // BidResponseModel objects rather than maps.
                val type = object : TypeToken<ArrayList<BidResponseModel>>() {

                }.type
                list = Gson().fromJson<ArrayList<BidResponseModel>>(jsonArray, type)
                if (list!!.size > 0) {
                    adapter = MyTradeBidAdapter(activity, list!!, this@MyStockFragment)
                    mBinding.recyclerBid.adapter = adapter
                    // The bid item ids are collected and sent to PriceTickerService as the "list"
                    // extra, with "type" set to 1. Each reload delivers a new intent carrying the
                    // current ids.
                    val itemList = ArrayList<Int>()
                    list!!.forEach {
                        itemList.add(it.itemId)
                    }
                    activity.startService(
                        Intent(activity, PriceTickerService::class.java).putExtra("type", 1).putExtra("list", itemList)
                    )
                }
            }
        }

        override fun onError(e: Throwable) {
            // On error the observer is disposed and the bid list stays as it was.
            e.printStackTrace()
            dispose()
            mBinding.progressBid.visibility = View.GONE
        }

        override fun onComplete() {

        }
    }

    // Opens the edit dialog for a bid
    override fun updateBID(position: Int, bidResponseModel: BidResponseModel?) {
        showUpdateBidDialog(position, bidResponseModel)
    }

    /**
     * The bid validity in days, sent with each update and delete request. It starts at 30, is then
     * overwritten by the validity spinner, and keeps its last value across dialogs.
     */
    @SuppressLint("SetTextI18n")
    private var bidValidity = 30

    /**
     * Builds the edit dialog, prefills it from bidResponseModel and validates the fields on
     * submit. The request takes the bid id, item, images, MRP and category from list[position],
     * and the edited values from the fields.
     */
    private fun showUpdateBidDialog(position: Int, bidResponseModel: BidResponseModel?) {
        val view = layoutInflater.inflate(R.layout.dialog_place_bid_update, null)
        val dialog = Dialog(activity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(view)
        val tvTitle = view.findViewById<TextView>(R.id.tv_title)
        tvTitle.text = getString(R.string.max_order)
        val etPrice = view.findViewById<AppCompatEditText>(R.id.et_price)
        val etQty = view.findViewById<AppCompatEditText>(R.id.et_qty)
        val etBoxPrice = view.findViewById<AppCompatEditText>(R.id.et_box_quty)
        val etDistance = view.findViewById<AppCompatEditText>(R.id.et_distance)
        val spValidity = view.findViewById<Spinner>(R.id.sp_validity)
        val etMinOrderQut = view.findViewById<AppCompatEditText>(R.id.et_mini_order_qut)
        val etMaxOrderQut = view.findViewById<AppCompatEditText>(R.id.et_max_order_qut)
        val butSubmit = view.findViewById<Button>(R.id.btn_submit)
        val etQuantum = view.findViewById<EditText>(R.id.sp_quwantamtv)
        val tbQty = view.findViewById<TextInputLayout>(R.id.TextInputLayoutQTy)
        val tbBoxQty = view.findViewById<TextInputLayout>(R.id.tbl_box_quty)
        val tbPrice = view.findViewById<TextInputLayout>(R.id.tbl_price)
        val tbQoantum = view.findViewById<TextInputLayout>(R.id.TextInputLayoutQuantum)
        val tbMinOrderQut = view.findViewById<TextInputLayout>(R.id.tbl_min_order_q)
        val tbMaxOrderQut = view.findViewById<TextInputLayout>(R.id.tbl_max_order_q)
        val rlSpinnerView = view.findViewById<RelativeLayout>(R.id.rl_spiner_view)
        // Later quantum responses fill this dialog's spinner, because quantumObserver reads the
        // field.
        quantumSpinnerSP = view.findViewById(R.id.sp_quwantam)
        var quantumLabel: String? = null

        // The caller must pass a non-null bid. An empty quantum switches the dialog to the unit
        // spinner and fetches the unit list. Otherwise the bid's own quantum text is built into
        // the hints.
        if (bidResponseModel!!.quantum == "") {

            rlSpinnerView.visibility = View.VISIBLE
            tbQoantum.visibility = View.GONE
            // The request is asynchronous. The spinner has no items until quantumObserver sets its
            // adapter.
            commonClassForAPI?.getQuantum(quantumObserver)
            quantumSpinnerSP.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
                    var itemId = quantumModelList[position].id
                    // The selected unit's label goes into each field hint, so the hints always
                    // name the chosen unit.
                    quantumLabel = quantumModelList[position].quantum.toString()
                    tbQty.hint = "$quantumLabel ${getString(R.string.ki)} ${getString(R.string.enter_quantity)}"
                    tbBoxQty.hint = "${getString(R.string.hint_enter_quantity_english)} ${getString(R.string.hint_in_english)}${getString(R.string.one_hindi)} ${getString(R.string.one_english)} $quantumLabel ${getString(R.string.me)} ${getString(R.string.hint_enter_quantity)}"
                    tbPrice.hint = " 1 $quantumLabel ${getString(R.string.ki)} ${getString(R.string.pricess)}"
                    tbMinOrderQut.hint = "${getString(R.string.minimum_order_quantity)} ($quantumLabel)"
                    tbMaxOrderQut.hint = "${getString(R.string.max_order_qty)} ($quantumLabel)"
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }
        } else {
            // The unit is fixed by the bid, so the spinner row is hidden and the hints use
            // bidResponseModel.quantum directly.
            rlSpinnerView.visibility = View.GONE
            tbQty.hint = "${bidResponseModel.quantum} ${getString(R.string.ki)} ${getString(R.string.enter_quantity)}"
            tbBoxQty.hint = "${getString(R.string.hint_enter_quantity_english)} ${getString(R.string.hint_in_english)} ${bidResponseModel.quantum} ${getString(R.string.me)} ${getString(R.string.hint_enter_quantity)}"
            tbPrice.hint = " 1 ${bidResponseModel.quantum} ${getString(R.string.ki)} ${getString(R.string.pricess)}"

            tbQoantum.hint = "" + getString(R.string.quantum)
            tbBoxQty.hint = "${getString(R.string.hint_enter_quantity_english)} ${getString(R.string.hint_in_english)}${getString(R.string.one_hindi)} ${getString(R.string.one_english)} ${bidResponseModel.quantum} ${getString(R.string.me)} ${getString(R.string.hint_enter_quantity)}"
            tbMinOrderQut.hint = "${getString(R.string.minimum_order_quantity)} (${bidResponseModel.quantum})"
            tbMaxOrderQut.hint = "${getString(R.string.max_order_qty)} (${bidResponseModel.quantum})"
        }
        // Prefills the quantity still open. For example, qty 500 with orderqty 120 gives 380.
        etQty.setText("" + (bidResponseModel.qty - bidResponseModel.orderqty))
        etPrice.setText("" + (bidResponseModel.price))

        etDistance.setText("" + bidResponseModel.sellingDistance)
        etQuantum.setText("" + bidResponseModel.quantum)
        etBoxPrice.setText("" + bidResponseModel.sizeInQuantum)
        etMinOrderQut.setText("" + (bidResponseModel.minSellQty))
        etMaxOrderQut.setText("" + (bidResponseModel.maxSellQty))
        // Preselects position 4, which the listener below maps to 7 days.
        spValidity.setSelection(4)
        spValidity.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>) {

            }

            // Bid validity in days for each spinner position
            override fun onItemSelected(parent: AdapterView<*>, view: View, position: Int, id: Long) {
                // Position 0 is not mapped and leaves bidValidity unchanged. The submit handler
                // rejects position 0 anyway.
                when (position) {
                    1 -> {
                        bidValidity = 1
                    }
                    2 -> {
                        bidValidity = 2
                    }
                    3 -> {
                        bidValidity = 3
                    }
                    4 -> {
                        bidValidity = 7
                    }
                    5 -> {
                        bidValidity = 15
                    }
                    6 -> {
                        bidValidity = 30
                    }
                    7 -> {
                        bidValidity = 365
                    }
                }
            }
        }
        // The checks run in a fixed order. The first one that fails sets its error, focuses its
        // field and stops, so only one message shows at a time and no request is sent.
        butSubmit.setOnClickListener {
            etPrice.error = null
            etQty.error = null
            etDistance.error = null
            val price = etPrice.text.toString()
            val qytuantity = etQty.text.toString()
            val distance = etDistance.text.toString()
            val bosQytyPrice = etBoxPrice.text.toString()
            val minQty = etMinOrderQut.text.toString()
            val maxQty = etMaxOrderQut.text.toString()

            // Quantity must parse as an integer and price as a number. Text such as "2.5" in the
            // quantity field makes toInt throw before any check runs.
            var orderValue = 0.0
            if (price.isNotEmpty() && qytuantity.isNotEmpty()) {
                orderValue = price.toDouble() * qytuantity.toInt()
            }
            if (TextUtils.isEmpty(qytuantity)) {
                etQty.error =
                    "${getString(R.string.enter)} ${bidResponseModel.quantum} ${getString(R.string.ki)} ${getString(R.string.enter_quantity)} ${getString(R.string.enter_item)}"
                etQty.requestFocus()
            } else if (TextUtils.isEmpty(bosQytyPrice)) {
                etBoxPrice.error = "${getString(R.string.enter)} ${getString(R.string.hint_enter_quantity_english)} ${getString(R.string.hint_in_english)} ${bidResponseModel.quantum} ${getString(R.string.me)} ${getString(R.string.enter_quantity_english_hindi)} ${getString(R.string.enter_item)}"
                etBoxPrice.requestFocus()
            } else if (TextUtils.isEmpty(price)) {
                etPrice.error = "${getString(R.string.enter)} ${bidResponseModel.quantum} ${getString(R.string.ki)} ${getString(R.string.pricess)} ${getString(R.string.enter_item)}"
                etPrice.requestFocus()
            } else if (TextUtils.isEmpty(minQty)) {
                etMinOrderQut.error = "${getString(R.string.moq)}"
                etMinOrderQut.requestFocus()
            } else if (minQty == "0") {
                etMinOrderQut.error = "${getString(R.string.moq_zero)}"
                etMinOrderQut.requestFocus()
            } else if (TextUtils.isEmpty(maxQty)) {
                etMaxOrderQut.error = "${getString(R.string.enter_qty)}"
                etMaxOrderQut.requestFocus()
            } else if (minQty.toInt() > qytuantity.toInt()) {
                etMinOrderQut.error = "${getString(R.string.mini_q_is_gater_than_oq)}"
                etMinOrderQut.requestFocus()
            } else if (minQty.toInt() > maxQty.toInt() && maxQty.toInt() != 0) {
                etMinOrderQut.error = "${getString(R.string.min_qty_greater_than_max)}"
                etMinOrderQut.requestFocus()
            } else if (TextUtils.isEmpty(distance)) {
                etDistance.error = "${getString(R.string.enter_diatnce)}"
                etDistance.requestFocus()
            } else if (orderValue < 30000) {
                // Total order value (price x quantity) has a minimum
                etQty.error = getString(R.string.max_order)
                // For example, price 120.5 × quantity 200 = 24100 fails with an error on the
                // quantity field. Quantity 250 gives 30125 and passes.
                etQty.requestFocus()
            }
            else if (spValidity.selectedItemPosition == 0) {
                // Position 0 of the validity spinner is refused with a toast. This check comes
                // last, after all the field checks.
                Utils.showToast(activity, "${getString(R.string.please_select_bid_validity)}")
            }
            else {
                etPrice.error = null
                etQty.error = null

                val bitofferQtyModel = BidReqModel()
                val customerEntity = bitofferQtyModel.CustomerEntity(SharePrefs.getInstance(activity).getInt(SharePrefs.CUSTOMER_ID), SharePrefs.getInstance(activity).getString(SharePrefs.SK_CODE), SharePrefs.getInstance(activity).getString(SharePrefs.SHOP_NAME), SharePrefs.getInstance(activity).getString(SharePrefs.MOBILE_NUMBER), SharePrefs.getInstance(activity).getString(SharePrefs.CUSTOMER_NAME), SharePrefs.getInstance(activity).getString(SharePrefs.CITY_NAME), SharePrefs.getInstance(activity).getString(SharePrefs.CUSTOMER_EMAIL), SharePrefs.getInstance(activity).getString(SharePrefs.CUST_LAT).toDouble(), SharePrefs.getInstance(activity).getString(SharePrefs.CUST_LONG).toDouble(), "", SharePrefs.getInstance(activity).getBoolean(SharePrefs.ISTESTUSER))
                // Uses the bid's own image path when present, otherwise the brand image. The unit
                // is the spinner label when the bid had no quantum (still none, as on the bid,
                // until the unit list has come), otherwise the quantum field text.
                val model = BidReqModel(list!![position].id!!, list!![position].itemId, qytuantity.toInt(), 0, price.toDouble(), "sell", if (list!![position].imagepath != null) list!![position].imagepath else list!![position].brandImagePath, list!![position].brandImagePath!!, list!![position].itemname!!, 0.0, list!![position].mrp, 0.0, bidValidity, "", "", 0, distance.toDouble(), if (bidResponseModel.quantum == "") quantumLabel ?: "" else etQuantum.text.toString(), bosQytyPrice.toDouble(), list!![position].categoryId, minQty.toInt(), customerEntity, maxQty.toInt())
                // Without a network connection nothing is sent and the dialog stays open with the
                // entered values.
                if (Utils.isNetworkAvailable(activity) && commonClassForAPI != null) {
                    commonClassForAPI!!.updateBid(postBidObserver, model)
                    dialog.dismiss()
                }
            }
        }
        // Width is set to match the parent after setContentView and before show, so the dialog
        // spans the screen.
        if (dialog.window != null) dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.show()
    }


    // Fills the quantum spinner
    private var quantumObserver: DisposableObserver<JsonArray> = object : DisposableObserver<JsonArray>() {
        // The response is serialised and parsed again into QuantumModel objects, then attached to
        // the most recently bound spinner. Selecting an item then triggers the listener that
        // rewrites the hints.
        override fun onNext(response: JsonArray) {
            val type = object : TypeToken<ArrayList<QuantumModel?>?>() {}.type
            // This assignment is what makes quantumModelList safe to read in the spinner listener.
            quantumModelList = Gson().fromJson(Gson().toJson(response), type)
            val quantumAdapter = QuantumAdapter(activity, quantumModelList)
            quantumSpinnerSP.adapter = quantumAdapter
        }

        override fun onError(e: Throwable) {
            e.printStackTrace()
            dispose()
            // The progress dialog is hidden on both error and completion, so it does not stay open
            // after the unit request ends.
            Utils.hideProgressDialog(activity)
        }

        override fun onComplete() {
            Utils.hideProgressDialog(activity)
        }
    }


    // Asks for confirmation, then deletes the bid
    override fun deleteItems(position: Int, bidResponseModel: BidResponseModel?) {
        removeStockItems(position, bidResponseModel)
    }

    /**
     * On confirmation, builds a delete request for list[position] and sends it. It then removes
     * the row locally and refreshes the adapter without waiting for the server's answer.
     */
    private fun removeStockItems(position: Int, bidResponseModel: BidResponseModel?) {
        val builder = AlertDialog.Builder(activity)
        builder.setMessage(activity.getString(R.string.delete_stock_items)).setCancelable(false).setPositiveButton(activity.getString(R.string.yes)) { dialog, id ->
            dialog.cancel()
            var model = BidReqModel()
            val customerEntity = model.CustomerEntity(SharePrefs.getInstance(activity).getInt(SharePrefs.CUSTOMER_ID), SharePrefs.getInstance(activity).getString(SharePrefs.SK_CODE), SharePrefs.getInstance(activity).getString(SharePrefs.SHOP_NAME), SharePrefs.getInstance(activity).getString(SharePrefs.MOBILE_NUMBER), SharePrefs.getInstance(activity).getString(SharePrefs.CUSTOMER_NAME), SharePrefs.getInstance(activity).getString(SharePrefs.CITY_NAME), SharePrefs.getInstance(activity).getString(SharePrefs.CUSTOMER_EMAIL), SharePrefs.getInstance(activity).getString(SharePrefs.CUST_LAT).toDouble(), SharePrefs.getInstance(activity).getString(SharePrefs.CUST_LONG).toDouble(), "", SharePrefs.getInstance(activity).getBoolean(SharePrefs.ISTESTUSER))
            if (list!!.size > 0) {
                // Only identity fields are meaningful here: bid id, item id, images, name, MRP and
                // category. Quantities, price and distance are zero, and bidValidity is whatever
                // value was last set.
                model = BidReqModel(list!![position].id!!, list!![position].itemId, 0, 0, 0.0, "sell", list!![position].imagepath, list!![position].brandImagePath!!, list!![position].itemname!!, 0.0, list!![position].mrp, 0.0, bidValidity, "", "", 0, 0.0, "", 0.0, list!![position].categoryId, 0, customerEntity, 0)
            }
            if (Utils.isNetworkAvailable(activity) && commonClassForAPI != null) {
                commonClassForAPI!!.DeleteBid(deleteBidObserver, model)
            }
            // removeAt shifts every later row down by one. notifyDataSetChanged rebinds all rows,
            // so the positions the adapter reports afterwards match list again.
            list!!.removeAt(position)
            adapter!!.notifyDataSetChanged()

        }.setNegativeButton(activity.getString(R.string.cancel), object : DialogInterface.OnClickListener {
            override fun onClick(dialog: DialogInterface, id: Int) {
                dialog.cancel()
            }
        })
        val alert = builder.create()
        alert.setTitle(activity.getString(R.string.Stock_Items))
        alert.show()
    }

    /**
     * The delete response body is not read. Each callback only hides the progress dialog.
     */
    private var deleteBidObserver = object : DisposableObserver<BidResponseModel>() {
        override fun onNext(bidResponseModel: BidResponseModel) {
            Utils.hideProgressDialog(activity)
        }

        override fun onError(e: Throwable) {
            e.printStackTrace()
            dispose()
            Utils.hideProgressDialog(activity)
        }

        override fun onComplete() {
            Utils.hideProgressDialog(activity)
        }
    }

    // Result of updating a sell bid; reloads the bid list
    private var postBidObserver = object : DisposableObserver<BidResponseModel>() {
        // On success, shows the notice dialog and then reloads the sell bids through observer.
        // That rebuilds the adapter and restarts the ticker service with the fresh ids.
        override fun onNext(response: BidResponseModel) {
            Utils.hideProgressDialog(activity)
            val type = object : TypeToken<BidResponseModel>() {}.type
            val resultModel: BidResponseModel = Gson().fromJson(Gson().toJson(response), type)
            showApplyInaForSell()
            if (utils!!.isNetworkAvailable() && commonClassForAPI != null) {
                commonClassForAPI!!.getAllBid(observer, "sell")
            }
        }

        override fun onError(e: Throwable) {
            e.printStackTrace()
            dispose()
            Utils.hideProgressDialog(activity)
        }

        override fun onComplete() {
            Utils.hideProgressDialog(activity)
        }
    }

    /**
     * A non-cancellable notice that closes only through its continue button.
     */
    private fun showApplyInaForSell() {
        val view = layoutInflater.inflate(R.layout.dialog_applaying_update, null)
        val dialog = Dialog(activity, R.style.CustomDialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(view)
        dialog.setCancelable(false)
        val butContinueShopping = view.findViewById<Button>(R.id.continueShopping)
        butContinueShopping.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_share, menu)
        // The menu is kept so the share item can be hidden later when there are no bids.
        menuNew = menu
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * If no response has arrived yet, list!! throws NullPointerException, which is caught and
     * shown as a toast. An empty list hides the share item instead of opening the sheet.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_share) {
            try {
                if (list!!.size > 0) {
                    showOrderSheet()
                } else {
                    menuNew!!.findItem(R.id.action_share).isVisible = false
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Utils.showToast(activity, "No Item available to share.")
            }
        }
        // Always returns the superclass result, even when the share item was handled here.
        return super.onOptionsItemSelected(item)
    }

    /**
     * Offers sharing through the app's chat or WhatsApp. Each option first closes the sheet and
     * then needs storage permission before building one text block per bid.
     */
    private fun showOrderSheet() {
        val dialog = BottomSheetDialog(activity)
        val view = layoutInflater.inflate(R.layout.bottom_share_now, null)
        dialog.setContentView(view)
        val tvShareOnTradeChat = view.findViewById<TextView>(R.id.tv_share_ontade_chat)
        val tvShareOnWhatsApp = view.findViewById<TextView>(R.id.tv_share_on_whats_app)
        tvShareOnTradeChat.setOnClickListener {
            dialog.dismiss()
            if (checkAndRequestPermissions()) {

                if (list!!.size > 0) {
                    var shareMessage = ""
                    for (i in list!!.indices) {
                        // Each bid adds its item name, price and seller name on separate lines,
                        // followed by a blank line. Two bids give two such blocks, in list order.
                        shareMessage = (shareMessage + getString(R.string.Item_Name) + ": " + list!![i].itemname + "  \n" + getString(R.string.price) + ": " + list!![i].price + "  \n" + getString(R.string.seller_Name) + ": " + list!![i].customer!!.name) + "  \n \n"
                    }
                    // The whole text goes to ChatContactActivity as the "list" extra.
                    startActivity(Intent(activity, ChatContactActivity::class.java).putExtra("list", shareMessage))
                } else {
                    menuNew!!.findItem(R.id.action_share).isVisible = false
                }
            }
        }
        tvShareOnWhatsApp.setOnClickListener {
            dialog.dismiss()
            if (checkAndRequestPermissions()) {
                var shareMessage = ""
                // Builds the same per-bid text as the chat option, but without the empty-list
                // check. An empty list produces an empty message.
                for (i in list!!.indices) {
                    shareMessage = (shareMessage + getString(R.string.Item_Name) + ": " + list!![i].itemname + "  \n" + getString(R.string.price) + ": " + list!![i].price + "  \n" + getString(R.string.seller_Name) + ": " + list!![i].customer!!.name) + "   \n \n"
                    val imageShare = getString(R.string.image)
                    list!![i].imagepath
                }
                // Sending is delegated to BaseActivity.shareMultipleOnWhatsApp with the combined
                // text.
                activity.shareMultipleOnWhatsApp(shareMessage)
            }
        }
        dialog.show()
    }

    /**
     * Returns true only when write storage permission is already granted. Otherwise it requests
     * the permission and returns false, so the share does not run on that tap and a later tap
     * after granting goes through.
     */
    private fun checkAndRequestPermissions(): Boolean {
        val writeStorage = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val listPermissionsNeeded = ArrayList<String>()
        if (writeStorage != PackageManager.PERMISSION_GRANTED) listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(activity, listPermissionsNeeded.toTypedArray(), REQUEST_ID_MULTIPLE_PERMISSIONS)
            return false
        }
        return true
    }

    /**
     * The request code passed to requestPermissions in checkAndRequestPermissions.
     */
    private val REQUEST_ID_MULTIPLE_PERMISSIONS = 1
}
