/*
 * Shows one bid passed in the launching intent and loads market data about it: its image, name, id
 * and mrp, the bids that match it, and a volume line chart over a chosen date range. onCreate
 * reads the bid from the "list" extra and then calls intView, which fills the views, sets up the
 * chart and the range popup, and (when the network is up) requests matching bids and a weekly
 * chart. Two observers turn the JsonArray responses into model lists and update the recycler or
 * the chart. matchingBidList is filled by matchingBidObserver and then read by the seller sheet
 * and the share sheet; bitmap is filled by the Picasso targets and used for WhatsApp sharing.
 */
package com.sk.trade.activity

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.PopupMenu
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IFillFormatter
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.listener.ChartTouchListener
import com.github.mikephil.charting.listener.OnChartGestureListener
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.sk.trade.R
import com.sk.trade.adapter.MatchingSellerAdapter
import com.sk.trade.adapter.MatchingStockAdapter
import com.sk.trade.api.CommonClassForAPI
import com.sk.trade.databinding.ActivityStockDetailsBinding
import com.sk.trade.interfaces.ChangeSellerInterface
import com.sk.trade.interfaces.OnButtonClick
import com.sk.trade.model.ChartModel
import com.sk.trade.model.response.BidResponseModel
import com.sk.trade.utils.Utils
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

import io.reactivex.observers.DisposableObserver

import java.lang.reflect.Type
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale

import kotlin.math.roundToInt

class StockDetailActivity : BaseActivity(), View.OnClickListener,
    OnButtonClick, ChangeSellerInterface {
    /**
     * Assigned first in onCreate; every other method reads it, so none may run before onCreate.
     */
    private lateinit var mBinding: ActivityStockDetailsBinding
    private var utils: Utils? = null
    /**
     * Stays null when the activity starts with no extras; intView then leaves the detail views
     * unset and sends no API request.
     */
    private var bidResponseModel: BidResponseModel? = null
    /**
     * Null until matchingBidObserver receives a non-empty array. The seller sheet,
     * onClick(position, ...) and the trade-chat share dereference it with !!, so they need it
     * loaded first.
     */
    private var matchingBidList: ArrayList<BidResponseModel>? = null
    private lateinit var commonClassForAPI: CommonClassForAPI
    /**
     * Built in intView, so the ll_weekly click depends on intView having run.
     */
    private lateinit var popup: PopupMenu
    private var bottomDialog: BottomSheetDialog? = null
    /**
     * Last bitmap delivered by either Picasso target; it stays null until a load succeeds and is
     * passed as is to shareOnWhatsApp.
     */
    private var bitmap: Bitmap? = null
    /** Holds the image load's target while it runs: Picasso keeps only a weak reference to it. */
    private var imageTarget: Target? = null
    /**
     * Index of the seller last picked in the seller sheet; it is 0 until a pick, and is handed to
     * MatchingSellerAdapter each time the sheet opens.
     */
    private var mposition: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With attachToParent true, the layout is inflated into the frame_layout container that
        // the base activity provides, rather than replacing the content view.
        mBinding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.activity_stock_details,
            findViewById(R.id.frame_layout),
            true
        )
        if (intent.extras != null) {
            // Whenever any extras are present, a "list" extra is required; if it is absent, the
            // cast throws.
            bidResponseModel = intent.getSerializableExtra("list") as BidResponseModel
        }
        // Runs after the binding exists and the extra is read, because intView uses both.
        intView()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_share, menu)
        return super.onCreateOptionsMenu(menu)
    }


    /**
     * Handles home and share, and returns the superclass result for every item, including those
     * two.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
            }
            R.id.action_share -> {
                showOrderSheet()
            }
        }
        return super.onOptionsItemSelected(item)
    }


    override fun onResume() {
        super.onResume()
        hideBottomNav()
        // Sets the generic title first; the Stock_detail title replaces it whenever a bid is
        // present. This runs on every resume, so the title is restored when returning from another
        // screen.
        setToolbarTitle("Detail", true, true)
        if (bidResponseModel != null) {
            setToolbarTitle(getString(R.string.Stock_detail), true, true)
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.bt_change_seller -> {
                openImageOptionsBottomMenu()
            }
            R.id.bt_product_details -> {
                val bundle = Bundle()
                bundle.putInt("type", 1)
                // Both values come from the shown bid, so this branch needs bidResponseModel to be
                // non-null.
                bundle.putInt("itemId", bidResponseModel!!.itemId)
                bundle.putString("bidType", bidResponseModel!!.bidtype)
                startActivity(Intent(this, ProductDetailActivity::class.java).putExtras(bundle))
            }
            R.id.ll_weekly -> {
                // The listener is set again on each tap before show; the chosen item's id goes
                // straight to callChartApi, which acts only on the day, week, month, quarter and
                // year ids.
                popup.setOnMenuItemClickListener(object : PopupMenu.OnMenuItemClickListener {
                    override fun onMenuItemClick(item: MenuItem): Boolean {
                        callChartApi(item.itemId)
                        return true
                    }
                })
                popup.show()
            }

        }
    }


    /**
     * Picks the larger of the shown bid's qty and the matching bid's qty at position. For example,
     * 10 and 4 give 10; when both are equal, the matching bid's value is taken.
     */
    override fun onButtonClick(position: Int, itemId: Int, price: Double) {
        val qty = if (bidResponseModel!!.qty > matchingBidList!![position].qty) {
            bidResponseModel!!.qty
        } else {
            matchingBidList!![position].qty
        }
    }

    private fun intView() {
        try {
            if (bidResponseModel != null) {
                val imagePath = bidResponseModel!!.imagepath
                if (imagePath != null && imagePath.isNotEmpty()) {
                    // also stores the anonymous target in imageTarget while the argument is
                    // evaluated, before into() starts the load. A failed load or a placeholder
                    // leaves ivImage unchanged and bitmap null.
                    Picasso.get().load(imagePath).into(object : Target {
                        override fun onBitmapLoaded(bm: Bitmap?, from: Picasso.LoadedFrom?) {
                            mBinding.ivImage.setImageBitmap(bm)
                            bitmap = bm
                        }

                        override fun onBitmapFailed(e: java.lang.Exception?, errorDrawable: Drawable?) {}
                        override fun onPrepareLoad(placeHolderDrawable: Drawable?) {}
                    }.also { imageTarget = it })
                } else {
                    // When imagepath is null or empty, the brand image is used instead (an empty
                    // brand path loads none).
                    Picasso.get().load(bidResponseModel!!.brandImagePath?.ifEmpty { null }).into(object : Target {
                        override fun onBitmapLoaded(bm: Bitmap?, from: Picasso.LoadedFrom?) {
                            mBinding.ivImage.setImageBitmap(bm)
                            bitmap = bm
                        }

                        override fun onBitmapFailed(e: java.lang.Exception?, errorDrawable: Drawable?) {}
                        override fun onPrepareLoad(placeHolderDrawable: Drawable?) {}
                    }.also { imageTarget = it })
                }
                mBinding.tvItemName.text = bidResponseModel!!.itemname
                // Fills the order id view from id, the same value later sent to getMatchingBid.
                mBinding.tvOrderId.text = bidResponseModel!!.id
                // Concatenating with an empty string shows mrp in its toString form.
                mBinding.tvPrice.text = "" + bidResponseModel!!.mrp
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // These lines are outside the try block, so the list, click listeners, chart and requests
        // are still set up when filling the views throws.
        mBinding.recyclerBid.layoutManager = LinearLayoutManager(this)
        mBinding.btProductDetails.setOnClickListener(this)
        mBinding.llWeekly.setOnClickListener(this)

        // Chart styling: a dark grid background with borders, no description or pinch zoom, x
        // labels at the bottom, white left-axis labels, and no right-axis labels.
        mBinding.chart.setGridBackgroundColor(Color.parseColor("#213B4C"))
        mBinding.chart.setDrawGridBackground(true)
        mBinding.chart.setDrawBorders(true)
        mBinding.chart.description.isEnabled = false
        mBinding.chart.setPinchZoom(false)
        mBinding.chart.xAxis.position = XAxis.XAxisPosition.BOTTOM
        mBinding.chart.axisLeft.textColor = Color.WHITE
        mBinding.chart.axisRight.setDrawLabels(false)

        // Anchored to llWeekly; popup_menu supplies the item ids that callChartApi matches.
        popup = PopupMenu(this, mBinding.llWeekly)
        popup.menuInflater.inflate(R.menu.popup_menu, popup.menu)

        utils = Utils(this)
        commonClassForAPI = CommonClassForAPI()
        // The API helper is initialised with this context before any request below is sent.
        commonClassForAPI.getInstance(this)
        // With no network or no bid, neither request is sent: the matching list stays empty and
        // the chart shows no data.
        if (utils!!.isNetworkAvailable()) {
            if (bidResponseModel != null) {
                commonClassForAPI.getMatchingBid(matchingBidObserver, bidResponseModel!!.id!!)
                // The first chart always covers one week, and tvFilter is labelled to match.
                callChartApi(R.id.week)
            }
        }

    }

    /**
     * Progress dialog is hidden on every callback. An empty array leaves matchingBidList unchanged
     * and liMatch's visibility as it was.
     */
    private val matchingBidObserver: DisposableObserver<JsonArray> =
        object : DisposableObserver<JsonArray>() {
            override fun onNext(jsonArray: JsonArray) {
                Utils.hideProgressDialog(this@StockDetailActivity)
                if (jsonArray.size() > 0) {
                    val listType: Type? =
                        object : TypeToken<ArrayList<BidResponseModel>>() {}.type
                    // The JsonArray is serialised back to text and parsed into
                    // ArrayList<BidResponseModel> using the TypeToken type, because generic
                    // element types are erased at runtime.
                    matchingBidList = Gson().fromJson(Gson().toJson(jsonArray), listType)


                    // onClick(position, ...) later clears and refills this same list object, then
                    // notifies this adapter.
                    val adapter = MatchingStockAdapter(this@StockDetailActivity, matchingBidList!!)
                    mBinding.recyclerBid.adapter = adapter
                    mBinding.liMatch.visibility = View.VISIBLE
                }
            }

            override fun onError(e: Throwable) {
                e.printStackTrace()
                dispose()
                Utils.hideProgressDialog(this@StockDetailActivity)
            }

            override fun onComplete() {
                Utils.hideProgressDialog(this@StockDetailActivity)
            }
        }

    /**
     * Parses chart points into ChartModel, fills each timeStamp from its date string, then redraws
     * the chart. The progress dialog is hidden on every callback.
     */
    private val chartDataObserver: DisposableObserver<JsonArray> =
        object : DisposableObserver<JsonArray>() {
            override fun onNext(jsonArray: JsonArray) {
                Utils.hideProgressDialog(this@StockDetailActivity)
                if (jsonArray.size() > 0) {
                    val listType: Type? = object : TypeToken<ArrayList<ChartModel>>() {}.type
                    val detailList: ArrayList<ChartModel> =
                        Gson().fromJson(Gson().toJson(jsonArray), listType)
                    for (i in detailList.indices) {
                        detailList[i].timeStamp =
                            Utils.convertToTimeStamp(detailList[i].date)
                    }
                    // Clearing and nulling the data before setData makes setData build a new
                    // styled dataset instead of reusing the old one.
                    mBinding.chart.clear()
                    mBinding.chart.data = null
                    mBinding.chart.invalidate()
                    setData(detailList)
                } else {
                    // An empty response clears the chart, so the previous range's line does not
                    // stay on screen.
                    mBinding.chart.clear()
                    mBinding.chart.data = null
                    mBinding.chart.invalidate()
                }
            }

            override fun onError(e: Throwable) {
                e.printStackTrace()
                dispose()
                Utils.hideProgressDialog(this@StockDetailActivity)
            }

            override fun onComplete() {
                Utils.hideProgressDialog(this@StockDetailActivity)
            }
        }

    /**
     * Each point gets x = its list index, y = volume, and the ChartModel as entry data. The labels
     * are built in the same order, so label i belongs to x = i. For example, with three points x
     * is 0, 1, 2, and x = 1 is labelled with Utils.getTime of the second point's date.
     */
    private fun setData(detailList: ArrayList<ChartModel>) {
        val yVals: ArrayList<Entry> = ArrayList()
        val xVals: ArrayList<String> = ArrayList()
        for (i in detailList.indices) {
            yVals.add(Entry(i.toFloat(), detailList[i].volume.toFloat(), detailList[i]))
            xVals.add(Utils.getTime(detailList[i].date))
        }
        mBinding.chart.xAxis.valueFormatter = XAxisLabelFormatter(xVals)

        val lineDataSet: LineDataSet
        // Reuses the first existing dataset if the chart already holds data; otherwise it builds a
        // new one.
        if (mBinding.chart.data != null &&
            mBinding.chart.data.dataSetCount > 0
        ) {
            lineDataSet = mBinding.chart.data.getDataSetByIndex(0) as LineDataSet
            lineDataSet.values = yVals
            mBinding.chart.data.notifyDataChanged()
            mBinding.chart.notifyDataSetChanged()
            mBinding.chart.invalidate()
        } else {
            // create a dataset and give it a type
            lineDataSet = LineDataSet(yVals, "Volume")
            lineDataSet.setCubicIntensity(0.1f)
            lineDataSet.color = Color.parseColor("#03F0FF")
            lineDataSet.setDrawCircles(false)
            lineDataSet.lineWidth = 1.8f
            lineDataSet.circleRadius = 4f
            lineDataSet.fillAlpha = 100
            lineDataSet.setDrawFilled(false)
            lineDataSet.highLightColor = Color.parseColor("#008577")
            lineDataSet.setDrawCircleHole(false)
            // The fill line sits at the left axis minimum; it draws only if filling is enabled,
            // and it is disabled just above.
            lineDataSet.fillFormatter =
                IFillFormatter { _, _ -> mBinding.chart.axisLeft.axisMinimum }

            val dataSets: ArrayList<ILineDataSet> = ArrayList()
            dataSets.add(lineDataSet)

            // create a data object with the data sets
            val data = LineData(dataSets)
            data.setDrawValues(false)
            // set data
            mBinding.chart.data = data
            mBinding.chart.invalidate()
        }
    }

    /**
     * toDate is today and fromDate is today moved back by the chosen range, both as yyyy-MM-dd
     * with Locale.ENGLISH so the digits do not depend on the device locale. An unknown id sends
     * nothing and leaves tvFilter unchanged.
     */
    private fun callChartApi(itemId: Int) {
        val cal = Calendar.getInstance()
        var fromDate: String = ""
        val toDate = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(Date())
        when (itemId) {
            R.id.day -> {
                // A lenient Calendar normalises out-of-range fields. For example, on 3 March, the
                // week branch sets day 3 - 7 = -4, which rolls back to 24 February in a non-leap
                // year.
                cal.set(Calendar.DAY_OF_MONTH, cal.get(Calendar.DAY_OF_MONTH) - 1)
                val date = cal.time
                val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
                fromDate = sdf.format(date)
                commonClassForAPI.getChartData(
                    chartDataObserver,
                    ChartModel(bidResponseModel!!.itemId, fromDate, toDate)
                )
                mBinding.tvFilter.text = getString(R.string.day)
            }
            R.id.week -> {
                cal.set(Calendar.DAY_OF_MONTH, cal.get(Calendar.DAY_OF_MONTH) - 7)
                val date = cal.time
                val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
                fromDate = sdf.format(date)
                commonClassForAPI.getChartData(
                    chartDataObserver,
                    ChartModel(bidResponseModel!!.itemId, fromDate, toDate)
                )
                mBinding.tvFilter.text = getString(R.string.weekly)
            }
            R.id.month -> {
                // On 31 March this sets February with day 31, which normalises to 3 March in a
                // non-leap year; in January, month -1 becomes December of the previous year.
                cal.set(Calendar.MONTH, cal.get(Calendar.MONTH) - 1)
                val date = cal.time
                val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
                fromDate = sdf.format(date)
                commonClassForAPI.getChartData(
                    chartDataObserver,
                    ChartModel(bidResponseModel!!.itemId, fromDate, toDate)
                )
                mBinding.tvFilter.text = getString(R.string.month)
            }
            R.id.quarter -> {
                // Moves back six months, and the label uses the six_month string.
                cal.set(Calendar.MONTH, cal.get(Calendar.MONTH) - 6)
                val date = cal.time
                val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
                fromDate = sdf.format(date)
                commonClassForAPI.getChartData(
                    chartDataObserver,
                    ChartModel(bidResponseModel!!.itemId, fromDate, toDate)
                )
                mBinding.tvFilter.text = getString(R.string.six_month)
            }
            R.id.year -> {
                cal.set(Calendar.YEAR, cal.get(Calendar.YEAR) - 1)
                val date = cal.time
                val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
                fromDate = sdf.format(date)
                commonClassForAPI.getChartData(
                    chartDataObserver,
                    ChartModel(bidResponseModel!!.itemId, fromDate, toDate)
                )
                mBinding.tvFilter.text = getString(R.string.year)
            }
        }
    }

    /**
     * Keeps the binding so that gesture callbacks can reach the chart; only onChartScale touches
     * it.
     */
    private class ChartGestureListener(val mBinding: ActivityStockDetailsBinding) :
        OnChartGestureListener {
        override fun onChartGestureStart(
            me: MotionEvent?,
            lastPerformedGesture: ChartTouchListener.ChartGesture?
        ) {
        }

        override fun onChartGestureEnd(
            me: MotionEvent?,
            lastPerformedGesture: ChartTouchListener.ChartGesture?
        ) {
        }

        override fun onChartLongPressed(me: MotionEvent?) {}
        override fun onChartDoubleTapped(me: MotionEvent?) {}
        override fun onChartSingleTapped(me: MotionEvent?) {}
        override fun onChartFling(
            me1: MotionEvent?, me2: MotionEvent?,
            velocityX: Float, velocityY: Float
        ) {
        }

        override fun onChartScale(me: MotionEvent?, scaleX: Float, scaleY: Float) {
            mBinding.chart.xAxis
        }

        override fun onChartTranslate(me: MotionEvent?, dX: Float, dY: Float) {}
    }

    /**
     * Maps an x value back to the label with the nearest index. For example, 1.4 gives label 1,
     * while -0.6 rounds to -1 and an index past the end throws; any exception, including rounding
     * NaN, yields an empty label.
     */
    private class XAxisLabelFormatter(private val mValues: ArrayList<String>) : ValueFormatter() {
        override fun getFormattedValue(value: Float): String {
            return try {
                mValues[value.roundToInt()]
            } catch (e: java.lang.Exception) {
                ""
            }
        }
    }

    /**
     * Builds a new dialog on each call and stores it in bottomDialog, so onClick(position, ...)
     * can dismiss it. It needs matchingBidList to be loaded.
     */
    private fun openImageOptionsBottomMenu() {
        bottomDialog = BottomSheetDialog(
            this, R.style.BottomTheme
        )
        val window: Window? = bottomDialog!!.window
        if (window != null) {
            window.setBackgroundDrawable(
                ColorDrawable(
                    resources.getColor(android.R.color.transparent)
                )
            )
        }
        val view: View = layoutInflater.inflate(
            R.layout.fragment_bottom_sheet_dialog,
            null
        )
        bottomDialog!!.setContentView(view)

        val bottomSheetLayout = bottomDialog!!.findViewById<LinearLayout>(R.id.bottom_sheet)
        // Looked up through the dialog after setContentView, so these ids resolve inside the sheet
        // layout and not the activity's.
        val recyclerView = bottomDialog!!.findViewById<RecyclerView>(R.id.recycler_bid)
        val ivCancle: ImageView? = bottomDialog!!.findViewById<ImageView>(R.id.iv_cancle)
        recyclerView?.layoutManager = LinearLayoutManager(this)
        ivCancle?.setOnClickListener {
            bottomDialog!!.dismiss()
        }
        val matchingSellerAdapter =
            MatchingSellerAdapter(this, matchingBidList!!, this, mposition)
        recyclerView?.adapter = matchingSellerAdapter
        bottomDialog!!.show()

    }

    /**
     * Seller-picked callback from the sheet. It cuts matchingBidList down to just the chosen bid,
     * so index 0 (read by both share options) becomes that seller, then refreshes the activity's
     * list. It requires the sheet to have been opened, because it dismisses bottomDialog with !!.
     */
    override fun onClick(position: Int, bidResponseModel: BidResponseModel) {
        matchingBidList!!.clear()
        bottomDialog!!.dismiss()
        mposition = position
        matchingBidList!!.add(bidResponseModel)
        mBinding.recyclerBid.adapter!!.notifyDataSetChanged()
    }

    /**
     * Both options dismiss the sheet first. When storage permission is missing, the tap only
     * requests it and shares nothing, so the user must tap again after granting.
     */
    private fun showOrderSheet() {
        val dialog = BottomSheetDialog(this)
        val view = layoutInflater.inflate(R.layout.bottom_share_now, null)
        dialog.setContentView(view)
        val tvShareOntradeChat = view.findViewById<TextView>(R.id.tv_share_ontade_chat)
        val tvSareOnwhatsApp = view.findViewById<TextView>(R.id.tv_share_on_whats_app)
        tvShareOntradeChat.setOnClickListener {
            dialog.dismiss()
            if (checkAndRequestPermissions()) {
                try {
                    // Remaining quantity is qty minus orderqty; for example, 100 and 30 give 70.
                    val qty = matchingBidList!![0].qty - matchingBidList!![0].orderqty
                    // The item name, price, quantity and seller name lines are joined with
                    // newlines and sent as the "list" extra. Any exception here, such as an empty
                    // list, is caught and nothing is started.
                    val shareText =
                        getString(R.string.item_Name) + " " + bidResponseModel!!.itemname + "\n" +
                                getString(R.string.item_Price) + " " + matchingBidList!![0].price + "\n" +
                                getString(R.string.quantity) + " " + qty + "\n" +
                                getString(R.string.seller_Name) + " " + matchingBidList!![0].customer!!.name
                    startActivity(
                        Intent(
                            this@StockDetailActivity,
                            ChatContactActivity::class.java
                        ).putExtra("list", shareText)
                    )
                } catch (e: Exception) {
                    e.message
                }
            }
        }
        tvSareOnwhatsApp.setOnClickListener {
            dialog.dismiss()
            // With no matching bid loaded there is no seller to share.
            if (checkAndRequestPermissions() && !matchingBidList.isNullOrEmpty()) {
                shareOnWhatsApp(
                    bidResponseModel!!.itemname,
                    bitmap,
                    matchingBidList!![0].price,
                    matchingBidList!![0].qty - matchingBidList!![0].orderqty,
                    matchingBidList!![0].quantum,
                    matchingBidList!![0].customer
                )
            }
        }
        dialog.show()
    }


    /**
     * On a response, it shows a success toast and leaves the screen through onBackPressed; errors
     * only log and hide the progress dialog.
     */
    private val placeOrderObserver: DisposableObserver<JsonObject> =
        object : DisposableObserver<JsonObject>() {
            override fun onNext(jsonObject: JsonObject) {
                Utils.hideProgressDialog(this@StockDetailActivity)
                Toast.makeText(
                    this@StockDetailActivity,
                    "Order Placed Successfully.",
                    Toast.LENGTH_LONG
                ).show()
                onBackPressed()
            }

            override fun onError(e: Throwable) {
                e.printStackTrace()
                dispose()
                Utils.hideProgressDialog(this@StockDetailActivity)
            }

            override fun onComplete() {
                Utils.hideProgressDialog(this@StockDetailActivity)
            }
        }

    /**
     * Returns true only when WRITE_EXTERNAL_STORAGE is already granted. Otherwise it asks for it
     * with REQUEST_ID_MULTIPLE_PERMISSIONS and returns false at once, without waiting for the
     * answer.
     */
    private fun checkAndRequestPermissions(): Boolean {
        val storagePermission = ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        val listPermissionsNeeded: MutableList<String> = ArrayList()

        if (storagePermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }

        if (listPermissionsNeeded.isNotEmpty()) {
            ActivityCompat.requestPermissions(
                this,
                listPermissionsNeeded.toTypedArray(),
                REQUEST_ID_MULTIPLE_PERMISSIONS
            )
            return false
        }
        return true
    }

    /**
     * Request code used in checkAndRequestPermissions; as a property it is initialised when the
     * activity is constructed, before any call.
     */
    private val REQUEST_ID_MULTIPLE_PERMISSIONS = 1

}
