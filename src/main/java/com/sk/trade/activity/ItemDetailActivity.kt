/*
 * Shows one bid passed in the intent under "list": its image, name, id and price, the bids that
 * match it, and a volume chart for the item. onCreate binds the layout and reads the bid, then
 * intView fills the header and, when the network is available, asks CommonClassForAPI for matching
 * bids and a seven-day chart. The observers put the replies into matchingBidList and the chart.
 * matchingBidList and the selected row index mposition are shared by Buy Now, the seller bottom
 * sheet and the share sheet, so those actions have nothing to work with until matches load. The
 * popup built at the end of intView switches the chart range, and each pick sends a new chart
 * request.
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
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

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
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.listener.ChartTouchListener
import com.github.mikephil.charting.listener.OnChartGestureListener
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.reflect.TypeToken
import com.sk.trade.R
import com.sk.trade.adapter.MatchingSellerAdapter
import com.sk.trade.api.CommonClassForAPI
import com.sk.trade.databinding.ActivityMyBidDetailBinding
import com.sk.trade.interfaces.ChangeSellerInterface
import com.sk.trade.interfaces.OnButtonClick
import com.sk.trade.model.ChartModel
import com.sk.trade.model.response.BidResponseModel
import com.sk.trade.utils.Utils
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

import io.reactivex.observers.DisposableObserver

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import kotlin.math.roundToInt

/**
 * Implements ChangeSellerInterface so that onClick(position, model) can record which matching row
 * is picked. It passes itself to each MatchingSellerAdapter it creates.
 */
class ItemDetailActivity : BaseActivity(), View.OnClickListener, OnButtonClick, ChangeSellerInterface {
    /**
     * Last bitmap delivered by the Picasso load. It stays null until a load succeeds, and it is
     * passed to shareOnWhatsApp as it stands, so a share made before the image arrives passes
     * null.
     */
    private var bitmap:Bitmap?=null
    /** Holds the image load's target while it runs: Picasso keeps only a weak reference to it. */
    private var imageTarget: Target? = null
    /**
     * Bound in onCreate before intView runs, and used by every view access after that.
     */
    private lateinit var mBinding: ActivityMyBidDetailBinding
    private var utils: Utils? = null
    /**
     * The bid this screen shows, read from the "list" extra. It stays null when the intent has no
     * extras, and intView then skips the header and both network requests.
     */
    private var bidResponseModel: BidResponseModel? = null
    /**
     * Stays null until the matching-bid request returns a non-empty array. Each such reply
     * replaces the whole list.
     */
    private var matchingBidList: ArrayList<BidResponseModel>? = null
    /**
     * Index into matchingBidList of the chosen seller, starting at 0. Each adapter receives it
     * when built, and Buy Now reads it.
     */
    private var mposition = 0
    private lateinit var commonClassForAPI: CommonClassForAPI
    private lateinit var popup: PopupMenu
    private var bottomDialog: BottomSheetDialog? = null
    /**
     * Request code sent with the storage permission request in checkAndRequestPermissions.
     */
    private val REQUEST_ID_MULTIPLE_PERMISSIONS = 1
    private var sellerID = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is inflated into the frame_layout container found in the current content view
        // and attached to it, so that container must already exist when this runs.
        mBinding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.activity_my_bid_detail,
            findViewById<ViewGroup>(R.id.frame_layout),
            true
        )
        // The bid must be read before intView, which uses it to fill the header and to start both
        // requests.
        if (intent.extras != null) {
            bidResponseModel =
                intent.getSerializableExtra("list") as BidResponseModel
        }
        intView()
    }

    /**
     * Home acts as back and the share action opens the share sheet. Either way the call still
     * falls through to super, whose result is returned.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
            R.id.action_share -> {
                showOrderSheet()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Runs on every resume, so the title and the list heading are reset each time. "Detail" is set
     * first and stays when there is no bid. A "sell" bid gets the seller wording, and any other
     * bidtype gets the item and matching-stock wording.
     */
    override fun onResume() {
        super.onResume()
        hideBottomNav()
        setToolbarTitle("Detail", true, true)
        if (bidResponseModel != null) {
            if (bidResponseModel!!.bidtype == "sell") {
                setToolbarTitle("Stock Detail", true, true)
                mBinding.tvMatching.text = "Seller Info";
            } else {
                setToolbarTitle(getString(R.string.Item_Detail), true, true)
                mBinding.tvMatching.text = getString(R.string.matching_stock);
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {

            // Nothing to buy until a matching bid has loaded.
            R.id.bt_by_now -> if (!matchingBidList.isNullOrEmpty()) {
                val bundle = Bundle()
                bundle.putSerializable("list", bidResponseModel)
                // mposition is the row last picked in the matching list (see onClick(position,
                // ...)), and it starts at 0.
                bundle.putSerializable("bidList", matchingBidList!![mposition])
                startActivity(Intent(this@ItemDetailActivity, BuyNowActivity::class.java).putExtras(bundle))
            }

            R.id.bt_change_seller -> {
                openImageOptionsBottomMenu()
            }

            // Opens the product screen with type 1 plus this bid's itemId and bidtype. This needs
            // bidResponseModel to be set.
            R.id.bt_product_details -> {
                val bundle = Bundle()
                bundle.putInt("type", 1)
                bundle.putInt("itemId", bidResponseModel!!.itemId)
                bundle.putString("bidType", bidResponseModel!!.bidtype)
                startActivity(Intent(this, ProductDetailActivity::class.java).putExtras(bundle))
            }

            // Installs the listener again on every tap, replacing the previous one. Each chosen
            // menu item id goes straight to callChartApi, which acts only on the five range ids it
            // knows.
            R.id.ll_weekly -> {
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
     * Wires the click listeners, fills the header, starts the requests, styles the chart and
     * builds the range popup. commonClassForAPI must be created and given this context before
     * either request is made. The popup must exist before llWeekly can be tapped, because popup is
     * lateinit.
     */
    private fun intView() {
        mBinding.btChangeSeller.setOnClickListener(this)
        mBinding.btByNow.setOnClickListener(this)
        mBinding.btProductDetails.setOnClickListener(this)
        mBinding.llWeekly.setOnClickListener(this)
        // The change-seller button is hidden here, and nothing in this class makes it visible
        // again.
        mBinding.btChangeSeller.visibility = View.GONE
        if (bidResponseModel != null) {
            // Uses the item's own image when its path is non-empty and falls back to the brand
            // image otherwise (an empty brand path loads none). The loaded bitmap is kept for the
            // WhatsApp share.
            if (bidResponseModel!!.imagepath!=null&&bidResponseModel!!.imagepath!!.length > 0) {
                Picasso.get().load(bidResponseModel!!.imagepath!!)
                    .into(object : Target {
                        override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
                            mBinding.ivImage.setImageBitmap(bitmap)
                            this@ItemDetailActivity.bitmap = bitmap
                        }

                        override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
                        }

                        override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
                        }
                    }.also { imageTarget = it })
            } else {
                Picasso.get().load(bidResponseModel!!.brandImagePath?.ifEmpty { null })
                    .into(object : Target {
                        override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
                            mBinding.ivImage.setImageBitmap(bitmap)
                            this@ItemDetailActivity.bitmap = bitmap
                        }

                        override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
                        }

                        override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
                        }
                    }.also { imageTarget = it })
            }
            mBinding.tvItemName.text = bidResponseModel!!.itemname
            mBinding.tvOrderId.text = bidResponseModel!!.id
            // Prefixes the rupee sign, so an mrp of 250 shows as "₹ 250".
            mBinding.tvPrice.text = "\u20B9 " + bidResponseModel!!.mrp
        }
        mBinding.recyclerBid.layoutManager = LinearLayoutManager(this)
        utils = Utils(this)
        commonClassForAPI = CommonClassForAPI()
        commonClassForAPI.getInstance(this)
        // With no network or no bid, neither request is made. matchingBidList then stays null, so
        // Buy Now and both share options do nothing. The chart stays empty.
        if (utils!!.isNetworkAvailable) {
            if (bidResponseModel != null) {
                commonClassForAPI.getMatchingBid(matchingBidObserver, bidResponseModel!!.id!!)
                // Starts with the seven-day range, which also sets the filter label to the weekly
                // text.
                callChartApi(R.id.week)
            }
        }
        mBinding.chart.setGridBackgroundColor(Color.parseColor("#213B4C"))
        mBinding.chart.setDrawGridBackground(true)
        mBinding.chart.setDrawBorders(true)

        // no description text
        mBinding.chart.description.isEnabled = false
        mBinding.chart.setPinchZoom(false)
        mBinding.chart.xAxis.position = XAxis.XAxisPosition.BOTTOM
        // Axis labels are drawn white over the filled grid background. The right axis hides its
        // labels, so only the left axis shows volume values.
        mBinding.chart.axisLeft.textColor = Color.WHITE
        mBinding.chart.axisRight.setDrawLabels(false)
        mBinding.chart.xAxis.textColor = Color.WHITE
        // Anchored to the range selector. The menu's item ids are the ones callChartApi switches
        // on.
        popup = PopupMenu(this, mBinding.llWeekly)
        popup.menuInflater.inflate(R.menu.popup_menu, popup.menu)
    }

    private var updateBidObserver: DisposableObserver<BidResponseModel> =
        object : DisposableObserver<BidResponseModel>() {
            override fun onNext(response: BidResponseModel) {
                Utils.hideProgressDialog(this@ItemDetailActivity)
                this@ItemDetailActivity.recreate()
            }

            override fun onError(e: Throwable) {
                e.printStackTrace()
                dispose()
                Utils.hideProgressDialog(this@ItemDetailActivity)
            }

            override fun onComplete() {
                Utils.hideProgressDialog(this@ItemDetailActivity)
            }
        }
    /**
     * Receives the matching bids for this bid's id. An empty reply hides Buy Now and leaves
     * matchingBidList as it was.
     */
    private var matchingBidObserver: DisposableObserver<JsonArray> =
        object : DisposableObserver<JsonArray>() {
            override fun onNext(jsonArray: JsonArray) {
                Utils.hideProgressDialog(this@ItemDetailActivity)
                if (jsonArray.size() > 0) {
                    // The anonymous TypeToken subclass keeps the generic element type, which Gson
                    // needs to build BidResponseModel objects rather than plain maps.
                    val listType = object : TypeToken<ArrayList<BidResponseModel>>() {}.type
                    matchingBidList =
                        Gson().fromJson(Gson().toJson(jsonArray), listType)
                    // For either bid type the on-screen list gets a MatchingSellerAdapter over the
                    // new list, with the current mposition as its starting selection.
                    if(bidResponseModel!!.bidtype=="buy"){
                    val adapter= MatchingSellerAdapter(
                        this@ItemDetailActivity,
                        matchingBidList!!,
                        this@ItemDetailActivity,
                        mposition)

                    mBinding.recyclerBid.adapter=adapter

                    }
                    else{
                        val adapter= MatchingSellerAdapter(
                            this@ItemDetailActivity,
                            matchingBidList!!,
                            this@ItemDetailActivity,
                            mposition)

                        mBinding.recyclerBid.adapter=adapter
                    }
                } else {
                    mBinding.btByNow.visibility = View.GONE
                }
            }

            override fun onError(e: Throwable) {
                e.printStackTrace()
                dispose()
                Utils.hideProgressDialog(this@ItemDetailActivity)
            }

            override fun onComplete() {
                Utils.hideProgressDialog(this@ItemDetailActivity)
            }
        }

    override fun onButtonClick(position: Int, itemId: Int, price: Double) {
        val matchingQty=matchingBidList!![position].qty
        val qty = if(bidResponseModel!!.qty>matchingQty) bidResponseModel!!.qty else matchingQty-bidResponseModel!!.qty
    }

    /**
     * Receives volume points for the requested range. A non-empty reply wipes the chart and its
     * data before drawing. An empty reply only wipes it, which leaves the chart's no-data state.
     */
    private var chartDataObserver: DisposableObserver<JsonArray> = object : DisposableObserver<JsonArray>() {
        override fun onNext(jsonArray: JsonArray) {
            Utils.hideProgressDialog(this@ItemDetailActivity)
            if (jsonArray.size() > 0) {
                val listType = object : TypeToken<ArrayList<ChartModel>>() {}.type
                val chartList: ArrayList<ChartModel> =
                    Gson().fromJson(Gson().toJson(jsonArray), listType)
                mBinding.chart.clear();
                // setData is only called right after this line, so it finds no data and builds a
                // new styled dataset with animation.
                mBinding.chart.data = null
                mBinding.chart.invalidate();
                setData(chartList)

            } else {
                mBinding.chart.clear();
                mBinding.chart.data = null
                mBinding.chart.invalidate();
            }
        }

        override fun onError(e: Throwable) {
            e.printStackTrace()
            dispose()
            Utils.hideProgressDialog(this@ItemDetailActivity)
        }

        override fun onComplete() {
            Utils.hideProgressDialog(this@ItemDetailActivity)
        }
    }

    /**
     * Turns the points into chart entries and index-based date labels. If the chart already holds
     * a dataset, only that dataset's values are replaced and the chart is notified and redrawn.
     * Otherwise a new dataset is created and styled.
     */
    private fun setData(list: ArrayList<ChartModel>) {
        val values: ArrayList<Entry> = ArrayList()
        val labels = ArrayList<String>()
        for (i in list.indices) {
            // The x value is the point's index, not its date. The matching label sits at the same
            // index in labels, so the third point has x = 2 and shows labels[2].
            values.add(Entry(i.toFloat(), list[i].volume.toFloat(), i))
            // Utils.getTime converts each point's date into the label text shown under it.
            labels.add(Utils.getTime(list[i].date))
        }
        // The formatter goes on the x axis, turning indexes into date labels.
        mBinding.chart.xAxis.valueFormatter = XAxisLabelFormatter(labels)
        val lineDataSet: LineDataSet
        if (mBinding.chart.data != null &&
            mBinding.chart.data.dataSetCount > 0
        ) {
            lineDataSet = mBinding.chart.data.getDataSetByIndex(0) as LineDataSet
            lineDataSet.values = values
            mBinding.chart.data.notifyDataChanged()
            mBinding.chart.notifyDataSetChanged()
            mBinding.chart.invalidate();
        } else {
            // create a dataset and give it a type
            lineDataSet = LineDataSet(values, "Volume")
            lineDataSet.cubicIntensity = 0.1f
            lineDataSet.color = Color.parseColor("#03F0FF")
            lineDataSet.setDrawCircles(false)
            lineDataSet.lineWidth = 1.8f
            lineDataSet.circleRadius = 4f
            lineDataSet.fillAlpha = 100
            lineDataSet.setDrawFilled(false)
            lineDataSet.highLightColor = Color.parseColor("#008577")
            lineDataSet.setDrawCircleHole(false)
            lineDataSet.fillFormatter = object : IFillFormatter {
                override fun getFillLinePosition(dataSet: ILineDataSet?, dataProvider: LineDataProvider?): Float {
                    return -10f
                }
            }
            // create a data object with the data sets
            val lineData = LineData(arrayListOf<ILineDataSet>(lineDataSet))
            // Per-point value labels are turned off, so volumes can only be read from the left
            // axis.
            lineData.setDrawValues(false)
            // set data
            mBinding.chart.data = lineData
            // Each new dataset animates in over two seconds on both axes.
            mBinding.chart.animateXY(2000, 2000);
            mBinding.chart.invalidate();
        }
    }

    /**
     * Maps an x value to a label by rounding it to the nearest index. For example, 1.6 rounds to 2
     * and gives xVals[2]. Any value with no label, such as 7 when there are five labels, or a
     * negative value, gives an empty string because the exception is caught.
     */
    private class XAxisLabelFormatter(private val xVals: ArrayList<String>) : ValueFormatter() {
        override fun getFormattedValue(value: Float): String {
            return try {
                xVals[value.roundToInt()]
            } catch (e: Exception) {
                ""
            }
        }

    }

    /**
     * Shows the matching sellers in a bottom sheet with its own list and cancel icon. The list
     * uses the same matchingBidList and mposition as the on-screen list, so matchingBidList must
     * have loaded before this runs.
     */
    private fun openImageOptionsBottomMenu() {
        val contentView =
            layoutInflater.inflate(R.layout.fragment_bottom_sheet_dialog, null)
        bottomDialog = BottomSheetDialog(this, R.style.BottomTheme)
        // A transparent window background means that only the content layout's own background is
        // seen behind the sheet.
        bottomDialog!!.window!!.setBackgroundDrawable(ColorDrawable(resources.getColor(android.R.color.transparent)))
        bottomDialog!!.setContentView(contentView)
        val recycler = bottomDialog!!.findViewById<RecyclerView>(R.id.recycler_bid)
        val ivCancel = bottomDialog!!.findViewById<ImageView>(R.id.iv_cancle)
        recycler?.layoutManager = LinearLayoutManager(this)
        ivCancel?.setOnClickListener { bottomDialog!!.dismiss() }
        val adapter= MatchingSellerAdapter(
            this,
            matchingBidList!!,
            this,
            mposition)
       recycler?.adapter=adapter
        bottomDialog!!.show()
    }

    /**
     * Records the picked row so that Buy Now sends that bid. It then redraws the on-screen list,
     * whose adapter is set once matches have loaded.
     */
    override fun onClick(position: Int, bidResponseModel: BidResponseModel) {
        mposition = position
        mBinding.recyclerBid.adapter!!.notifyDataSetChanged()
    }

    /**
     * Requests chart data from a start date up to today, both formatted as yyyy-MM-dd with an
     * English locale. The start date comes from moving a Calendar back by one day, seven days, one
     * month, six months (the quarter item, labelled six_month) or one year. Any other id sends
     * nothing and leaves the label unchanged.
     */
    private fun callChartApi(itemId: Int){
        val cal = Calendar.getInstance()
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
        val todayDate = sdf.format(Date())
        when (itemId) {
            R.id.day -> {
                cal.set(Calendar.DATE, cal[Calendar.DATE] - 1)
                val previousDate = sdf.format(cal.time)
                commonClassForAPI.getChartData(
                    chartDataObserver,
                    ChartModel(
                        bidResponseModel!!.itemId,
                        previousDate,
                        todayDate
                    )
                )
                mBinding.tvFilter.text = getString(R.string.day);
            }
            R.id.week -> {
                // Setting DATE below 1 relies on the lenient Calendar rolling back into earlier
                // months. On the 3rd, for example, DATE becomes -4, which becomes the 27th of the
                // previous month when that month has 31 days.
                cal.set(Calendar.DATE, cal[Calendar.DATE] - 7)
                val previousDate = sdf.format(cal.time)
                commonClassForAPI.getChartData(
                    chartDataObserver,
                    ChartModel(
                        bidResponseModel!!.itemId,
                        previousDate,
                        todayDate
                    )
                )
                mBinding.tvFilter.text = getString(R.string.weekly);
            }
            R.id.month -> {
                // In January the month becomes -1, which the Calendar rolls back to December of
                // the previous year.
                cal.set(Calendar.MONTH, cal[Calendar.MONTH] - 1)
                val previousDate = sdf.format(cal.time)
                commonClassForAPI.getChartData(
                    chartDataObserver,
                    ChartModel(
                        bidResponseModel!!.itemId,
                        previousDate,
                        todayDate
                    )
                )
                mBinding.tvFilter.text = getString(R.string.month);
            }
            R.id.quarter -> {
                cal.set(Calendar.MONTH, cal[Calendar.MONTH] - 6)
                val previousDate = sdf.format(cal.time)
                commonClassForAPI.getChartData(
                    chartDataObserver,
                    ChartModel(
                        bidResponseModel!!.itemId,
                        previousDate,
                        todayDate
                    )
                )
                mBinding.tvFilter.text = getString(R.string.six_month);
            }
            R.id.year -> {
                cal.set(Calendar.YEAR, cal[Calendar.YEAR] - 1)
                val previousDate = sdf.format(cal.time)
                commonClassForAPI.getChartData(
                    chartDataObserver,
                    ChartModel(
                        bidResponseModel!!.itemId,
                        previousDate,
                        todayDate
                    )
                )

                mBinding.tvFilter.text = getString(R.string.year);
            }
        }
    }

    /**
     * Supplies the share action that onOptionsItemSelected turns into the share sheet.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        //inflating menu from xml resource
        menuInflater.inflate(R.menu.menu_share, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Both share options always use the first matching bid, index 0, not the selected mposition,
     * and share nothing until matchingBidList is loaded and non-empty.
     */
    private fun showOrderSheet() {
        val mBottomSheetDialog = BottomSheetDialog(this)
        val sheetView = layoutInflater.inflate(R.layout.bottom_share_now, null)
        mBottomSheetDialog.setContentView(sheetView)
        val tvShareOnTradeChat =
            sheetView.findViewById<TextView>(R.id.tv_share_ontade_chat)
        val tvShareOnWhatsApp = sheetView.findViewById<TextView>(R.id.tv_share_on_whats_app)
        // The sheet closes before the permission check. If storage permission is not yet granted,
        // the system request is shown and nothing is shared, so the user must tap the option again
        // after granting.
        tvShareOnTradeChat.setOnClickListener {
            mBottomSheetDialog.dismiss()
            if (checkAndRequestPermissions() && !matchingBidList.isNullOrEmpty()) {
                // The quantity still open on the matching bid. For example, qty 100 with orderqty
                // 30 gives 70.
                val qty = matchingBidList!![0].qty - matchingBidList!![0].orderqty
                var msg =
                    "Item Name: " + bidResponseModel!!.itemname + "\n" +
                            "Price: " +
                            matchingBidList!![0].price + "/" + matchingBidList!![0].quantum + "\n" +
                            "Quantity: " + qty + "\n" +
                            "Seller Name: " + matchingBidList!![0].customer!!.name
                // The chat screen gets the text under "list", the same key this screen reads its
                // bid from, but here the value is a String.
                startActivity(Intent(this@ItemDetailActivity, ChatContactActivity::class.java).putExtra("list",msg))
            }
        }
        tvShareOnWhatsApp.setOnClickListener {
            mBottomSheetDialog.dismiss()
            if (checkAndRequestPermissions() && !matchingBidList.isNullOrEmpty()) {
                // Sends the item name, the loaded bitmap and the first match's price, open
                // quantity, quantum and customer.
                shareOnWhatsApp(bidResponseModel!!.itemname,bitmap,
                    matchingBidList!![0].price,
                    matchingBidList!![0].qty - matchingBidList!![0].orderqty,
                    matchingBidList!![0].quantum, matchingBidList!![0].customer)
            }
        }
        mBottomSheetDialog.show()
    }
    private class ChartGestureListener(val mBinding: ActivityMyBidDetailBinding) : OnChartGestureListener {
        override fun onChartGestureStart(me: MotionEvent?, lastPerformedGesture: ChartTouchListener.ChartGesture?) {
        }

        override fun onChartGestureEnd(me: MotionEvent?, lastPerformedGesture: ChartTouchListener.ChartGesture?) {
        }

        override fun onChartLongPressed(me: MotionEvent?) {
        }

        override fun onChartDoubleTapped(me: MotionEvent?) {
        }

        override fun onChartSingleTapped(me: MotionEvent?) {
        }

        override fun onChartFling(
            me1: MotionEvent?,
            me2: MotionEvent?,
            velocityX: Float,
            velocityY: Float
        ) {
        }

        override fun onChartScale(me: MotionEvent?, scaleX: Float, scaleY: Float) {
            mBinding.chart.xAxis
        }

        override fun onChartTranslate(me: MotionEvent?, dX: Float, dY: Float) {}
    }
    /**
     * Returns true only when WRITE_EXTERNAL_STORAGE is already granted. Otherwise it starts the
     * system request with REQUEST_ID_MULTIPLE_PERMISSIONS and returns false at once, so the caller
     * stops, and the user's answer arrives later.
     */
    private fun checkAndRequestPermissions(): Boolean {
        val storage = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val listPermissionsNeeded = ArrayList<String>()
        if (storage != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toTypedArray() ,REQUEST_ID_MULTIPLE_PERMISSIONS)
            return false
        }
        return true
    }
}
