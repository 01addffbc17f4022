/*
 * Lists the logged-in customer's sell orders and lets the user narrow them by date range and order
 * status, or phone the buyer of an order. Every request goes through callApi, and the single
 * observer field rebuilds the adapter from each JSON array the server returns. Requests can come
 * from the first load, pull to refresh, a status-change broadcast, an activity result or the
 * filter dialog. The filter choices live in fragment fields so the dialog reopens with them, while
 * refresh and onResume clear them. Tapping the call action in a row checks the CALL_PHONE
 * permission before dialing.
 */
package com.sk.trade.fragment

import android.Manifest
import android.app.Activity
import android.app.DatePickerDialog
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.Button
import android.widget.Spinner

import androidx.appcompat.widget.AppCompatEditText
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.reflect.TypeToken
import com.sk.trade.R
import com.sk.trade.activity.BaseActivity
import com.sk.trade.adapter.SellOrderAdapter
import com.sk.trade.api.CommonClassForAPI
import com.sk.trade.databinding.FragmentMyTradeOrderBinding
import com.sk.trade.interfaces.CallingNumberInterface
import com.sk.trade.model.OrderFilterDcV2
import com.sk.trade.model.TradeOrderModel
import com.sk.trade.utils.Constant
import com.sk.trade.utils.SharePrefs
import com.sk.trade.utils.Utils

import io.reactivex.observers.DisposableObserver

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class SellOrderFragment : Fragment(), CallingNumberInterface {
    /**
     * Caches the inflated root so onCreateView inflates and runs initView only once; later calls
     * return the same view with its list and listeners intact.
     */
    private var view1: View? = null
    private lateinit var mBinding: FragmentMyTradeOrderBinding
    /**
     * Set in onAttach by casting the context, so the host must be a BaseActivity.
     */
    private lateinit var activity: BaseActivity
    /**
     * Parsed picker dates, compared in selectDate so an end date earlier than the start date is
     * rejected.
     */
    private lateinit var startDate1: Date
    private lateinit var endDate1: Date
    private var utils: Utils? = null
    private var commonClassForAPI: CommonClassForAPI? = null
    private var tradeOrderList: ArrayList<TradeOrderModel>? = null
    /**
     * Last parsed response; stays null until the first non-empty array arrives, and
     * onOptionsItemSelected reads its size.
     */
    private var list: ArrayList<TradeOrderModel>? = null
    /**
     * Spinner index restored when the dialog reopens; 0 means no status.
     */
    private var StatusPosition = 0
    private var statusFilter: String = ""
    private var menuNew: Menu? = null
    private lateinit var et_startDate: AppCompatEditText

    private lateinit var et_endDate: AppCompatEditText
    /**
     * Dialog text as picked, converted with Utils.parseDateToddMMyyyy only when submitted.
     */
    private var FinalStartDate = ""
    private var FinalEndDate = ""
    /**
     * Request codes passed with the CALL_PHONE permission requests in callContact and
     * checkPermission.
     */
    private val REQUEST_PHONE_CALL = 1
    private val MY_PERMISSION_REQUEST_CODE =123

    override fun onAttach(context: Context) {
        super.onAttach(context)
        activity = context as BaseActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed so onCreateOptionsMenu is called and the filter item appears.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (view1 == null) {
            mBinding = DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_my_trade_order, container, false
            )

            view1 = mBinding.root
            initView()
        }
        return view1
    }

    /**
     * Any local broadcast for KEY_STATUS_CHANGED reloads the unfiltered list, dropping a filter
     * that was applied.
     */
    private val receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            callApi("", "", "")
        }
    }

    override fun onResume() {
        super.onResume()
        // Registered on each resume and removed only in onDestroy.
        LocalBroadcastManager.getInstance(activity)
            .registerReceiver(
                receiver,
                IntentFilter(Constant.KEY_STATUS_CHANGED)
            )
        // Clears the dialog's saved choices on every resume, so it reopens with no status and
        // empty dates.
        StatusPosition = 0
        FinalStartDate = ""
        FinalEndDate = ""
    }

    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(receiver)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result for request code 9 that returns RESULT_OK reloads the unfiltered list.
        if (requestCode == 9) {
            if (resultCode == Activity.RESULT_OK) {
                callApi("", "", "")
            }
        }
    }

    private fun initView() {
        utils = Utils(activity)
        commonClassForAPI = CommonClassForAPI()
        // Called with the activity before callApi uses commonClassForAPI to send requests.
        commonClassForAPI!!.getInstance(activity)
        mBinding.recyclerSellOrder.layoutManager = LinearLayoutManager(activity)
        // Empty start, end and status ask for the default list, which callApi labels with the
        // this_month string.
        callApi("", "", "")

        mBinding.swiperefresh.setOnRefreshListener {
            callApi("", "", "")
            // The swipe spinner stops at once; the progress bar shown by callApi marks loading
            // instead.
            mBinding.swiperefresh.isRefreshing = false
            // A refresh also forgets the dialog's saved filter, matching the unfiltered reload.
            StatusPosition = 0
            FinalStartDate = ""
            FinalEndDate = ""
        }
    }

    private fun callApi(startDate: String, endDate: String, status: String) {
        // Without a network, nothing happens: no progress bar, no message, and the list keeps its
        // previous content.
        if (utils!!.isNetworkAvailable && commonClassForAPI != null) {
            mBinding.progressSellOrder.visibility = View.VISIBLE
            // Carries the customer id from SharePrefs plus the three filter strings, where an
            // empty string means unset.
            val request = OrderFilterDcV2(
                SharePrefs.getInstance(activity).getInt(SharePrefs.CUSTOMER_ID), startDate, endDate, status
            )

            // Every request shares the same observer, so all responses update the same views.
            commonClassForAPI!!.getSellerOrder(observer, request)

            // Only when all three are empty is the this_month label shown; a status alone, for
            // example Shipped, switches to filter_applied.
            if (startDate == "" && endDate == "" && status == "")
                mBinding.tvInfoText.text = context!!.resources.getString(R.string.this_month)
            else
                mBinding.tvInfoText.text = context!!.resources.getString(R.string.filter_applied)
        }
    }

    private var observer: DisposableObserver<JsonArray> = object : DisposableObserver<JsonArray>() {
        override fun onNext(mJsonArray: JsonArray) {
            mBinding.progressSellOrder.visibility = View.GONE
            // An empty array shows the no-data text and hides the list, but list keeps its
            // previous value.
            if (mJsonArray.size() > 0) {
                mBinding.tvNoDataFound.visibility = View.GONE
                mBinding.recyclerSellOrder.visibility = View.VISIBLE
                // Gson needs the full generic type, which erasure would otherwise lose, to build
                // TradeOrderModel items.
                val type = object : TypeToken<ArrayList<TradeOrderModel?>?>() {}.type
                list = Gson().fromJson(mJsonArray, type)

                // A new adapter per response; the fragment is passed as the
                // CallingNumberInterface, so a call action in a row reaches onClick.
                val adapter = SellOrderAdapter(activity, list!!, this@SellOrderFragment)
                mBinding.recyclerSellOrder.adapter = adapter

            } else {
                mBinding.tvNoDataFound.visibility = View.VISIBLE
                mBinding.recyclerSellOrder.visibility = View.GONE
            }
        }

        override fun onError(e: Throwable) {
            e.printStackTrace()
            dispose()
            // Only the progress bar is reset; the list and no-data views keep their last state.
            mBinding.progressSellOrder.visibility = View.GONE
        }

        override fun onComplete() {}
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_filter, menu)
        // Kept so onOptionsItemSelected can hide the filter item.
        menuNew = menu
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_filter -> try {
                // The filter opens only for a non-empty list and an empty list hides the item.
                // Before any response, list!! throws, and the catch shows the no_item_available
                // toast.
                if (list!!.size > 0)
                    showFilterDialog()
                else
                    menuNew!!.findItem(R.id.action_filter).isVisible = false
            } catch (e: Exception) {
                e.printStackTrace()
                Utils.showToast(activity, getString(R.string.no_item_available))
            }
        }
        // Returns the superclass result, so the selection is not reported as handled here.
        return super.onOptionsItemSelected(item)
    }

    private fun showFilterDialog() {
        val v = layoutInflater.inflate(R.layout.dialog_filter_my_trade, null)
        // this is custom dialog
        val customDialog = Dialog(activity)
        customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        customDialog.setContentView(v)
        // Stored in fields because selectDate writes the picked dates into them.
        et_startDate = v.findViewById(R.id.et_startDate)
        et_endDate = v.findViewById(R.id.et_endDate)
        val sp_status = v.findViewById<Spinner>(R.id.sp_status)
        val bt_submit = v.findViewById<Button>(R.id.btn_submit)
        // Prefills the last submitted values so the dialog reopens on the previous choice.
        et_startDate.setText(FinalStartDate)
        et_endDate.setText(FinalEndDate)
        sp_status.setSelection(StatusPosition)
        // The chosen position is saved so the dialog reopens on the same entry. Positions 1 to 5
        // map to the status text sent to the server, and 0 clears it. Submit checks
        // selectedItemPosition, not statusFilter, to tell whether a status was chosen.
        sp_status.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View, position: Int, id: Long) {
                StatusPosition = position
                when (position) {
                    0 -> statusFilter = ""
                    1 -> statusFilter = "Booked"
                    2 -> statusFilter = "Confirmed"
                    3 -> statusFilter = "Shipped"
                    4 -> statusFilter = "Delivered"
                    5 -> statusFilter = "Cancelled"
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>) {}
        }
        // Picking a new start clears the end, so the end must be picked again and checked against
        // the new start.
        et_startDate.setOnClickListener {

            selectDate(true)
            et_endDate.setText("")
        }
        et_endDate.setOnClickListener {
            // The end picker needs a start first because selectDate(false) compares against
            // startDate1.
            if (TextUtils.isEmpty(et_startDate.text.toString()))
                Utils.showToast(activity, getString(R.string.select_start_date))
            else
                selectDate(false)
        }
        // With both dates, the status goes along, even if it is empty. A status with both dates
        // empty sends the status alone. A start without an end gets select_date_range even when a
        // status is chosen, and nothing chosen gets select_atleast_filter. On a toast path the
        // dialog stays open.
        bt_submit.setOnClickListener(View.OnClickListener {
            // Saved before validation, so the dialog reopens with the typed values even when
            // submit is rejected.
            FinalStartDate = et_startDate.text.toString()
            FinalEndDate = et_endDate.text.toString()
            if (!TextUtils.isEmpty(FinalStartDate) && !TextUtils.isEmpty(FinalEndDate)) {
                val startDate: String = Utils.parseDateToddMMyyyy(FinalStartDate)
                val endDate: String = Utils.parseDateToddMMyyyy(FinalEndDate)

                callApi(startDate, endDate, statusFilter)

                customDialog.dismiss()
            } else if (sp_status.selectedItemPosition != 0 && !TextUtils.isEmpty(FinalEndDate)) {
                callApi("", "", statusFilter)
                customDialog.dismiss()
            } else if (sp_status.selectedItemPosition != 0 && TextUtils.isEmpty(FinalStartDate) && TextUtils.isEmpty(
                    FinalEndDate
                )
            ) {
                callApi("", "", statusFilter)
                customDialog.dismiss()

            } else if (TextUtils.isEmpty(FinalStartDate)) {
                if (sp_status.selectedItemPosition == 0) {
                    Utils.showToast(activity, getString(R.string.select_atleast_filter))
                }
            } else if (!TextUtils.isEmpty(FinalStartDate) && TextUtils.isEmpty(FinalEndDate)) {
                Utils.showToast(activity, getString(R.string.select_date_range))
            }
        })

        val window = customDialog.window
        // Applied after setContentView so the dialog spans the screen width.
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        customDialog.show()
    }

    private fun selectDate(isStartDate: Boolean) {
        try {
            // Both pickers open on today's date.
            val calendar = Calendar.getInstance()
            val year = calendar[Calendar.YEAR]
            val month = calendar[Calendar.MONTH]
            val dayOfMonth = calendar[Calendar.DAY_OF_MONTH]
            val datePickerDialog =
                DatePickerDialog(activity, DatePickerDialog.OnDateSetListener { view, year2, month2, dayOfMonth2 ->
                    val date2: String = "" + dayOfMonth2 + "-" + (month2 + 1) + "-" + year2
                    val format = SimpleDateFormat("dd-MM-yyyy", Locale.US)
                    if (isStartDate) {
                        startDate1 = format.parse(date2)
                        et_startDate.setText(date2)
                    } else {
                        endDate1 = format.parse(date2)
                        // Equal dates pass because the comparison is not greater than zero; an
                        // earlier end shows a toast and leaves the field unchanged.
                        if (startDate1.compareTo(endDate1) <= 0)
                            et_endDate.setText(date2)
                        else
                            Utils.showToast(activity, getString(R.string.date_after_start_date))
                    }
                }, year, month, dayOfMonth)
            // Blocks future days in both pickers.
            datePickerDialog.datePicker.maxDate = System.currentTimeMillis()
            // The empty listener adds a cancel label only; the button click still dismisses the
            // picker.
            datePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel),
                    DialogInterface.OnClickListener { dialog, which ->

                    })
            datePickerDialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * From Marshmallow on, the permission is granted at runtime, so the call goes through
     * checkPermission; below that it dials directly.
     */
    override fun onClick(position: Int, tradeOrderModel: TradeOrderModel?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkPermission(tradeOrderModel)
        } else {
            callContact(tradeOrderModel)
        }
    }

    private fun callContact(trackOrderModal: TradeOrderModel?) {
        val intent = Intent(Intent.ACTION_CALL)
        // The number comes from the tapped order's mobileNo.
        intent.data = Uri.parse("tel: " + trackOrderModal!!.mobileNo)
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            val activity1 = this as Activity
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity1, Manifest.permission.CALL_PHONE)) {
                ActivityCompat.requestPermissions(activity1,
                    arrayOf(Manifest.permission.CALL_PHONE),
                    REQUEST_PHONE_CALL
                )
            }
        }
        startActivity(intent)
    }

    private fun checkPermission(trackOrderModal: TradeOrderModel?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // When the permission is granted, it dials. Otherwise both branches make the same
            // request with MY_PERMISSION_REQUEST_CODE, and no call is placed on this tap.
            if (ContextCompat.checkSelfPermission(
                    activity, Manifest.permission.CALL_PHONE) !=
                PackageManager.PERMISSION_GRANTED) {
                if (shouldShowRequestPermissionRationale(Manifest.permission.CALL_PHONE)) {
                    ActivityCompat.requestPermissions(activity,
                        arrayOf(Manifest.permission.CALL_PHONE),
                        MY_PERMISSION_REQUEST_CODE)
                } else {
                    ActivityCompat.requestPermissions(activity,
                        arrayOf(Manifest.permission.CALL_PHONE),
                        MY_PERMISSION_REQUEST_CODE)
                }
            } else {
                callContact(trackOrderModal)
            }
        }
    }
}
