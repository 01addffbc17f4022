/*
 * Shows the signed-in buyer's trade orders in a list and lets the user narrow them by date range
 * and order status. callApi sends the customer id from SharePrefs, plus optional start date, end
 * date and status, to CommonClassForAPI.getBuyerOrder. The shared observer parses the returned
 * JsonArray with Gson and hands it to a new PurchaseOrderAdapter. An unfiltered reload runs on
 * first view creation, on swipe refresh, on a KEY_STATUS_CHANGED local broadcast and on activity
 * result 9. The filter dialog reads and writes StatusPosition, statusFilter, FinalStartDate and
 * FinalEndDate, and the first three are cleared on resume and on swipe refresh.
 */
package com.sk.trade.fragment

import android.Manifest
import android.annotation.SuppressLint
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.reflect.TypeToken
import com.sk.trade.R
import com.sk.trade.activity.BaseActivity
import com.sk.trade.adapter.PurchaseOrderAdapter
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
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Implements CallingNumberInterface so PurchaseOrderAdapter can call back into this fragment
 * through onClick.
 */
class PurchaseOrderFragment : Fragment(), CallingNumberInterface {

    /**
     * Set in onAttach by a cast, so hosting this fragment in anything other than a BaseActivity
     * throws ClassCastException there.
     */
    lateinit var baseActivity: BaseActivity
    lateinit var mBinding: FragmentMyTradeOrderBinding
    /**
     * Cached root view: onCreateView inflates and runs initView only while this is null, so the
     * binding, adapter and first load are kept when the view is requested again.
     */
    private var view1: View? = null
    private var utils: Utils? = null
    private var commonClassForAPI: CommonClassForAPI? = null
    /**
     * Stays null until a non-empty response arrives, and an empty response leaves the previous
     * value in place; onOptionsItemSelected decides what the filter item does from it.
     */
    private var list: ArrayList<TradeOrderModel>? = null
    private lateinit var et_startDate: AppCompatEditText
    private lateinit var et_endDate: AppCompatEditText
    /**
     * Written only by the date picker; et_endDate's click handler opens the picker only when the
     * start field has text, and the end-date check compares against this.
     */
    private lateinit var startDate1: Date
    private lateinit var endDate1: Date
    /**
     * Kept from onCreateOptionsMenu so the filter item can be hidden later.
     */
    private var menuNew: Menu? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        baseActivity = context as BaseActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (view1 == null) {
            mBinding = DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_my_trade_order,
                container,
                false
            )
            view1 = mBinding.root
            initView()
        }
        return view1
    }

    private fun initView() {
        utils = Utils(baseActivity)
        commonClassForAPI = CommonClassForAPI()
        commonClassForAPI!!.getInstance(baseActivity)
        mBinding.recyclerSellOrder.layoutManager =
            LinearLayoutManager(baseActivity, LinearLayoutManager.VERTICAL, false)
        // Swipe reloads the unfiltered list and clears the saved dialog state so the next dialog
        // opens blank; the swipe spinner is stopped at once because progressSellOrder shows the
        // load instead.
        mBinding.swiperefresh.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                callApi("", "", "")
                mBinding.swiperefresh.isRefreshing = false
                StatusPosition = 0
                FinalStartDate = ""
                FinalEndDate = ""
            }
        })
        callApi("", "", "")
    }

    /**
     * Registers for status-change broadcasts and clears the saved filter state each time the
     * fragment resumes, so a reopened dialog starts empty.
     */
    override fun onResume() {
        super.onResume()
        LocalBroadcastManager.getInstance(baseActivity)
            .registerReceiver(receiver, IntentFilter(Constant.KEY_STATUS_CHANGED))
        StatusPosition = 0
        FinalStartDate = ""
        FinalEndDate = ""
    }

    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(baseActivity).unregisterReceiver(receiver)
    }

    /**
     * Any KEY_STATUS_CHANGED broadcast reloads the unfiltered list and drops any active filter on
     * the server request.
     */
    private val receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(
            context: Context,
            intent: Intent
        ) {
            callApi("", "", "")
        }
    }

    /**
     * Empty strings mean "no filter" for that field. When the network is unavailable nothing
     * happens: no request, no progress bar, no message.
     */
    private fun callApi(sDate: String, eDate: String, status: String) {
        if (utils!!.isNetworkAvailable) {
            mBinding.progressSellOrder.visibility = View.VISIBLE
            if (commonClassForAPI != null) {
                commonClassForAPI!!.getBuyerOrder(
                    observer,
                    OrderFilterDcV2(
                        SharePrefs.getInstance(baseActivity).getInt(SharePrefs.CUSTOMER_ID),
                        sDate,
                        eDate, status
                    )
                )
                // The caption reflects the request, e.g. callApi("", "", "Shipped") shows
                // filter_applied, while three empty strings show this_month.
                if (sDate == "" && eDate == "" && status == "") {
                    mBinding.tvInfoText.text = context!!.resources.getString(R.string.this_month)
                } else {
                    mBinding.tvInfoText.text = context!!.resources.getString(R.string.filter_applied)
                }
            }
        }
    }

    /**
     * One observer instance receives every response from getBuyerOrder; the result arrives as a
     * raw JsonArray.
     */
    private var observer: DisposableObserver<JsonArray> =
        object : DisposableObserver<JsonArray>() {
            override fun onNext(jsonArray: JsonArray) {
                mBinding.progressSellOrder.visibility = View.GONE
                // A non-empty array replaces list and builds a fresh adapter each time; an empty
                // one shows the no-data view but keeps the older list, so the filter menu still
                // opens.
                if (jsonArray.size() > 0) {
                    mBinding.tvNoDataFound.visibility = View.GONE
                    mBinding.recyclerSellOrder.visibility = View.VISIBLE
                    val type =
                        object : TypeToken<ArrayList<TradeOrderModel?>?>() {}.type
                    list = Gson().fromJson<ArrayList<TradeOrderModel>>(jsonArray, type)
                    val purchaseOrderAdapter = PurchaseOrderAdapter(
                        baseActivity,
                        list!!, this@PurchaseOrderFragment
                    )
                    mBinding.recyclerSellOrder.adapter = purchaseOrderAdapter
                } else {
                    mBinding.tvNoDataFound.visibility = View.VISIBLE
                    mBinding.recyclerSellOrder.visibility = View.GONE
                }
            }

            // On failure only the progress bar is hidden; the list, adapter and caption set by
            // callApi stay as they were.
            override fun onError(e: Throwable) {
                e.printStackTrace()
                dispose()
                mBinding.progressSellOrder.visibility = View.GONE
            }

            override fun onComplete() {}
        }

    /**
     * StatusPosition is the spinner index restored when the dialog reopens; statusFilter is the
     * status text sent to the API.
     */
    private var StatusPosition: Int = 0
    private var statusFilter: String = ""

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_filter, menu)
        menuNew = menu
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Opens the dialog only when the last successful load had orders. A list of size zero hides
     * the filter item, and a null list throws inside the try, which ends in the no_item_available
     * toast. The super result is always returned.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_filter) {
            try {
                if (list!!.size > 0) {
                    showFilterDialog()
                } else {
                    val itemNew = menuNew!!.findItem(R.id.action_filter)
                    itemNew.isVisible = false
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Utils.showToast(baseActivity, getString(R.string.no_item_available))
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Hold the date text last submitted, as written by selectDate, and are restored into the
     * fields when the dialog opens again.
     */
    private var FinalStartDate: String = ""
    private var FinalEndDate: String = ""
    /**
     * Builds a new dialog on every call, pre-filled from the saved dates and spinner index.
     */
    private fun showFilterDialog() {
        val view: View = layoutInflater.inflate(R.layout.dialog_filter_my_trade, null)
        val customDialog = Dialog(baseActivity)
        customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        customDialog.setContentView(view)
        et_startDate = view.findViewById(R.id.et_startDate)
        et_endDate = view.findViewById(R.id.et_endDate)
        val spStatus: Spinner = view.findViewById(R.id.sp_status)
        val btnSubmit: Button = view.findViewById(R.id.btn_submit)
        et_startDate.setText(FinalStartDate)
        et_endDate.setText(FinalEndDate)
        spStatus.setSelection(StatusPosition)
        spStatus.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>, view: View, position: Int,
                id: Long
            ) {
                // Positions 1 to 5 map to the status text sent as the filter; 0 clears it.
                // StatusPosition lets the dialog reopen on the same entry.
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

            override fun onNothingSelected(parent: AdapterView<*>) {
            }
        }
        // Picking a start date clears the end field right away, so the end date must be chosen
        // again and checked against the new start.
        et_startDate.setOnClickListener {
            selectDate(true)
            et_endDate.setText("")
        }
        // The end picker needs a start date first, which also ensures startDate1 has been set
        // before the comparison in selectDate.
        et_endDate.setOnClickListener {
            if (TextUtils.isEmpty(
                    et_startDate.text.toString()
                )
            ) {
                Utils.showToast(baseActivity, getString(R.string.select_start_date))
            } else {
                selectDate(false)
            }
        }
        // Dates are saved before validation, so even rejected input reappears next time. Both
        // dates set: dates plus any status are sent. Status set with no dates: status only, e.g.
        // spinner position 3 sends ("", "", "Shipped"). Neither dates nor status:
        // select_atleast_filter toast. Start date without end date: select_date_range toast. Only
        // branches that call callApi close the dialog.
        btnSubmit.setOnClickListener(View.OnClickListener {
            FinalStartDate = et_startDate.text.toString()
            FinalEndDate = et_endDate.text.toString()
            if (!TextUtils.isEmpty(FinalStartDate) && !TextUtils.isEmpty(FinalEndDate)) {
                callApi(
                    Utils.parseDateToddMMyyyy(FinalStartDate),
                    Utils.parseDateToddMMyyyy(
                        FinalEndDate
                    ), statusFilter
                )
                customDialog.dismiss()
            } else if (spStatus.selectedItemPosition != 0 && !TextUtils.isEmpty(FinalEndDate)) {
                callApi("", "", statusFilter)
                customDialog.dismiss()
            } else if (spStatus.selectedItemPosition != 0 && TextUtils.isEmpty(FinalStartDate)
                && TextUtils.isEmpty(
                    FinalEndDate
                )
            ) {
                callApi("", "", statusFilter)
                customDialog.dismiss()
            } else if (TextUtils.isEmpty(FinalStartDate) && spStatus.selectedItemPosition == 0) {
                Utils.showToast(baseActivity, getString(R.string.select_atleast_filter))
            } else if (!TextUtils.isEmpty(FinalStartDate) && TextUtils.isEmpty(
                    FinalEndDate
                )
            ) {
                Utils.showToast(baseActivity, getString(R.string.select_date_range))
            }
        })
        // Stretches the dialog to full width; the height follows its content.
        val dialogWindow = customDialog.window
        if (dialogWindow != null) {
            dialogWindow.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        customDialog.show()
    }

    /**
     * Opens a date picker at today's date and writes the chosen date into the start or end field.
     * Errors while building the picker are only printed.
     */
    private fun selectDate(isStartDate: Boolean) {
        try {
            val calendar = Calendar.getInstance()
            val year = calendar[Calendar.YEAR]
            val month = calendar[Calendar.MONTH]
            val day = calendar[Calendar.DAY_OF_MONTH]
            val datePickerDialog = DatePickerDialog(
                baseActivity,
                DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
                    val dateStr = ("$dayOfMonth-${(monthOfYear + 1)}-$year")
                    val sdf = SimpleDateFormat("dd-MM-yyyy", Locale.US)
                    if (isStartDate) {
                        startDate1 = sdf.parse(dateStr)
                        et_startDate.setText(dateStr)
                    } else {
                        endDate1 = sdf.parse(dateStr)
                        // The end date is accepted when it is on or after the start date, with the
                        // same day allowed. A rejected end date leaves the field empty but still
                        // overwrites endDate1.
                        if (startDate1.compareTo(endDate1) <= 0) {
                            et_endDate.setText(dateStr)
                        } else {
                            Utils.showToast(
                                baseActivity,
                                getString(R.string.date_after_start_date)
                            )
                        }
                    }
                }, year, month, day
            )
            // Future dates cannot be picked.
            datePickerDialog.datePicker.maxDate = System.currentTimeMillis()
            // The cancel button needs no action; pressing it closes the picker.
            datePickerDialog.setButton(
                DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel)
            ) { _, _ -> }
            datePickerDialog.show()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }


    private val REQUEST_PHONE_CALL = 1
    /**
     * Builds an ACTION_CALL intent for "tel: " followed by the order's mobile number and asks for
     * CALL_PHONE when it is not granted and no rationale is due. The call intent is started after
     * the permission check in every case.
     */
    private fun callContact(tradeOrderModel: TradeOrderModel?) {
        val callIntent = Intent(Intent.ACTION_CALL)
        callIntent.data = Uri.parse("tel: " + tradeOrderModel!!.getMobileNo())
        if (ActivityCompat.checkSelfPermission(
                baseActivity,
                Manifest.permission.CALL_PHONE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(
                    this as Activity,
                    Manifest.permission.CALL_PHONE
                )
            ) {
                ActivityCompat.requestPermissions(
                    this as Activity, arrayOf(Manifest.permission.CALL_PHONE),
                    REQUEST_PHONE_CALL
                )
            }
        }
        startActivity(callIntent)
    }

    private val MY_PERMISSION_REQUEST_CODE = 123

    /**
     * On API 23 and above, a missing CALL_PHONE permission is requested with code 123 on both
     * rationale branches, and a granted one goes straight to callContact. Below API 23 nothing
     * happens.
     */
    @SuppressLint("ObsoleteSdkInt")
    private fun checkPermission(tradeOrderModel: TradeOrderModel?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(
                    baseActivity,
                    Manifest.permission.CALL_PHONE
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                if (shouldShowRequestPermissionRationale(Manifest.permission.CALL_PHONE)) {
                    ActivityCompat.requestPermissions(
                        baseActivity,
                        arrayOf(Manifest.permission.CALL_PHONE),
                        MY_PERMISSION_REQUEST_CODE
                    )
                } else {
                    ActivityCompat.requestPermissions(
                        baseActivity,
                        arrayOf(Manifest.permission.CALL_PHONE),
                        MY_PERMISSION_REQUEST_CODE
                    )
                }
            } else {
                callContact(tradeOrderModel)
            }
        }
    }


    /**
     * Request code 9 returning RESULT_OK reloads the unfiltered order list.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 9 && resultCode == Activity.RESULT_OK) {
            callApi("", "", "")
        }
    }

    /**
     * Adapter callbacks arrive here with the tapped position and order; no action is taken.
     */
    override fun onClick(position: Int, tradeOrderModel: TradeOrderModel?) {
    }
}
