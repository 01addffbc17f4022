/*
 * Shows one traded item: its image and prices, a two-page list of buy and sell bids, a volume line
 * chart over a chosen period, and a form that posts a sell bid. The activity is opened either with
 * an item id (type 1) or with a serialized searchViewModel. intView then requests the bid list and
 * the one-week chart, and also the item detail when an id was given, and it starts the price
 * ticker service. Replies arrive in the DisposableObserver fields, which write into
 * searchViewModel, the trade pager, the chart and the dialog spinner. Live prices come back as
 * local "priceTicker" broadcasts, which are received only between onResume and onPause and applied
 * only when they match the shown item.
 */
package com.sk.trade.activity

import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.AdapterView
import android.widget.Button
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.PopupMenu
import androidx.databinding.DataBindingUtil
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.SnapHelper
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IFillFormatter
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.listener.ChartTouchListener
import com.github.mikephil.charting.listener.OnChartGestureListener
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.sk.trade.R
import com.sk.trade.adapter.QuantumAdapter
import com.sk.trade.adapter.TradeItemAdapter
import com.sk.trade.api.CommonClassForAPI
import com.sk.trade.databinding.FragmentProductDetailsBinding
import com.sk.trade.interfaces.OnSnapPositionChangeListener
import com.sk.trade.model.BidReqModel
import com.sk.trade.model.ChartModel
import com.sk.trade.model.PriceTickerModel
import com.sk.trade.model.QuantumModel
import com.sk.trade.model.SearchViewModel
import com.sk.trade.model.response.BidResponseModel
import com.sk.trade.model.response.BuyerSellerModel
import com.sk.trade.service.PriceTickerService
import com.sk.trade.utils.SharePrefs
import com.sk.trade.utils.SnapOnScrollListener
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
 * Acts as its own click listener for the buy, sell, period and tab buttons and as the snap
 * listener of the bid pager. searchViewModel is the shared item state that the buy and sell
 * buttons, the ticker match and the bid form all read.
 */
class ProductDetailActivity : BaseActivity(), View.OnClickListener, OnSnapPositionChangeListener {

    /**
     * Period menu anchored at llWeekly. It is built at the end of intView, so it exists before any
     * click can reach the ll_weekly branch.
     */
    private lateinit var popup: PopupMenu
    lateinit var mBinding: FragmentProductDetailsBinding
    /**
     * Last image Picasso delivered for the item, kept alongside the ImageView. It stays null until
     * a load succeeds.
     */
    var bitmap: Bitmap? = null
    /** Holds the image load's target while it runs: Picasso keeps only a weak reference to it. */
    var imageTarget: Target? = null
    /**
     * Non-zero only when the activity was opened with type 1. Zero means the item id must come
     * from searchViewModel, a rule that every request builder here repeats.
     */
    private var itemId: Int? = 0
    /**
     * Read only for type 1 launches. "buy" labels the person column Seller; anything else,
     * including the default empty string, labels it Buyer.
     */
    private var bidType: String? = ""
    /**
     * Item shown on screen. On a type 1 launch it is null until productObserver's reply builds it,
     * and the buy and sell buttons, the ticker match and the bid form all need it non-null.
     */
    var searchViewModel: SearchViewModel? = null
    private lateinit var commonClassForAPI: CommonClassForAPI
    /**
     * Every bid from the last bid-list reply, before the split into buy and sell pages.
     */
    private lateinit var bidItemList: ArrayList<BuyerSellerModel>
    /**
     * Created in intView during onCreate, so it is already set when onResume registers it and when
     * onPause unregisters it.
     */
    private var mBroadcastReceiver: BroadcastReceiver? = null
    private lateinit var utils: Utils
    /**
     * Unit spinner of the bid dialog that is currently open. It is assigned in showProfileDialog
     * before the unit request is sent, and quantumObserver fills its adapter.
     */
    lateinit var quantumSpinner: Spinner
    /**
     * Units from the latest quantum reply. The unit spinner's positions index into this list.
     */
    private lateinit var quantumModelList: ArrayList<QuantumModel>
    private lateinit var bidReqModel: BidReqModel
    private lateinit var customerEntity: BidReqModel.CustomerEntity
    /**
     * Value sent as bidvalidity. The validity spinner overwrites it from the position table in
     * showProfileDialog; position 0 leaves it unchanged but blocks submission.
     */
    private var bidValidity = 30

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Attaches the product layout inside the frame_layout container of the current content
        // view instead of replacing the content view.
        mBinding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.fragment_product_details,
            findViewById(R.id.frame_layout),
            true
        )
        // With type 1 only itemId and bidType are read, and searchViewModel stays null. Any other
        // type requires a serialized searchViewModel, or the cast throws.
        if (intent.extras != null) {
            if (intent.getIntExtra("type", 0) == 1) {
                itemId = intent.getIntExtra("itemId", 0)
                bidType = intent.getStringExtra("bidType")
            } else {
                this.searchViewModel = intent.getSerializableExtra("searchViewModel") as SearchViewModel
            }
        }
        // Runs after the extras are read, because intView branches on itemId, bidType and
        // searchViewModel.
        intView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Home goes back, and the event is still passed to the superclass, so the superclass's
            // own handling also runs.
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Hides the bottom navigation and keeps the sell item checked every time the screen comes
        // back.
        hideBottomNav()
        navigationView.menu.findItem(R.id.navigation_sell_on_sk)
            .isChecked = true
        // Listens only for the "priceTicker" action. onPause undoes the registration, so prices
        // update only while the screen is in the foreground.
        val iFilter = IntentFilter()
        iFilter.addAction("priceTicker")
        LocalBroadcastManager.getInstance(this).registerReceiver(mBroadcastReceiver!!, iFilter)
    }

    override fun onPause() {
        super.onPause()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mBroadcastReceiver!!)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btSellOrder -> {
                // Opens the sell-bid form. The button is wired only when the launch type is not 1.
                showProfileDialog()
            }
            R.id.bt_most_buyyer -> {
                // Page 0 of the trade pager holds buy bids and page 1 holds sell bids, as
                // bidItemObserver builds them.
                mBinding.recyclerTrade!!.scrollToPosition(0)
                mBinding.btMostBuyyer.setTextColor(resources.getColor(R.color.app_main_colr))
                mBinding.btMostSeller.setTextColor(resources.getColor(R.color.border_color))
            }
            R.id.bt_most_seller -> {
                mBinding.recyclerTrade!!.scrollToPosition(1)
                mBinding.btMostBuyyer.setTextColor(resources.getColor(R.color.border_color))
                mBinding.btMostSeller.setTextColor(resources.getColor(R.color.app_main_colr))
            }
            R.id.ll_buy -> {
                // Does nothing until searchViewModel exists. On a type 1 launch that means until
                // the item detail reply has arrived.
                if (searchViewModel != null) {
                    val bundle = Bundle()
                    bundle.putSerializable("searchViewModel", searchViewModel)
                    // The side is passed as a Serializable String under "bidType", together with
                    // the item.
                    bundle.putSerializable("bidType", "buy")
                    startActivity(Intent(this, BidActivity::class.java).putExtras(bundle))
                }
            }
            R.id.ll_sell -> {
                if (searchViewModel != null) {
                    val bundle = Bundle()
                    bundle.putSerializable("searchViewModel", searchViewModel)
                    bundle.putSerializable("bidType", "sell")
                    startActivity(Intent(this, BidActivity::class.java).putExtras(bundle))
                }
            }
            R.id.ll_weekly -> {
                // Replaces the menu listener on every click, so only one listener is ever active.
                // The id of the chosen menu item selects the period in callChartApi.
                popup.setOnMenuItemClickListener { item ->
                    callChartApi(item.itemId)
                    return@setOnMenuItemClickListener true
                }
                popup.show()
            }
        }
    }

    override fun onSnapPositionChange(position: Int) {
        // Called when the pager settles. Position 0 highlights the buyer tab, and any other
        // position highlights the seller tab.
        if (position == 0) {
            mBinding.btMostBuyyer.setTextColor(resources.getColor(R.color.app_main_colr))
            mBinding.btMostSeller.setTextColor(resources.getColor(R.color.white))
        } else {
            mBinding.btMostBuyyer.setTextColor(resources.getColor(R.color.white))
            mBinding.btMostSeller.setTextColor(resources.getColor(R.color.app_main_colr))
        }
    }

    private fun intView() {
        // Starts empty, so the list is set even if the bid reply never arrives.
        bidItemList = ArrayList()
        setToolbarTitle(getString(R.string.product_detail), true, true)
        mBinding.recyclerTrade.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)

        // The snap helper makes the horizontal list rest on one page at a time. The scroll
        // listener reports the snapped page to onSnapPositionChange once scrolling goes idle.
        val snapHelper: SnapHelper = LinearSnapHelper()
        snapHelper.attachToRecyclerView(mBinding.recyclerTrade)
        val mListener = SnapOnScrollListener(
            snapHelper,
            SnapOnScrollListener.Behavior.NOTIFY_ON_SCROLL_STATE_IDLE,
            this
        )
        mBinding.recyclerTrade.addOnScrollListener(mListener)

        // A type 1 launch hides the sell button and never wires it, so showProfileDialog is
        // reachable only when the activity was opened with a searchViewModel.
        if (intent.getIntExtra("type", 0) == 1) {
            mBinding.btSellOrder.visibility = View.GONE
        } else {
            mBinding.btSellOrder.visibility = View.VISIBLE
            mBinding.btSellOrder.setOnClickListener(this)
        }
        if (bidType == "buy") {
            mBinding.tvPersonName.text = "Seller"
        } else {
            mBinding.tvPersonName.text = "Buyer"
        }
        utils = Utils(this)
        commonClassForAPI = CommonClassForAPI()
        commonClassForAPI.getInstance(this)

        // show product detail data
        if (searchViewModel != null) {
            // A non-empty imagepath is used first; otherwise the brand image is tried. The target
            // is stored in imageTarget so it lives until the load finishes. On success both the
            // ImageView and the bitmap field receive the image, and a failure leaves the view as
            // it was.
            if (searchViewModel!!.imagepath != null && searchViewModel!!.imagepath!!.isNotEmpty()) {
                Picasso.get().load(searchViewModel!!.imagepath).into(object : Target {
                    override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
                        mBinding.ivImage.setImageBitmap(bitmap)
                        this@ProductDetailActivity.bitmap = bitmap
                    }

                    override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {}

                    override fun onPrepareLoad(placeHolderDrawable: Drawable?) {}
                }.also { imageTarget = it })
            } else {
                // An empty brand path is turned into null because Picasso rejects an empty path.
                // Given null, Picasso sends no request.
                Picasso.get().load(searchViewModel!!.brandImagePath?.ifEmpty { null })
                    .into(object : Target {
                        override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
                            mBinding.ivImage.setImageBitmap(bitmap)
                            this@ProductDetailActivity.bitmap = bitmap
                        }

                        override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {}

                        override fun onPrepareLoad(placeHolderDrawable: Drawable?) {}
                    }.also { imageTarget = it })
            }
            // Shows the values the caller passed. productObserver later overwrites the five prices
            // with the server's values.
            mBinding.tvItemName.text = searchViewModel!!.itemname
            mBinding.tvMrp.text = "MRP : ₹" + searchViewModel!!.mrp
            mBinding.tvPriceLtp.text = "₹" + searchViewModel!!.lastTradePrice
            mBinding.tvStockPrice.text = " ₹" + searchViewModel!!.bestStockPrice
            mBinding.tvDemandPrice.text = " ₹" + searchViewModel!!.bestDemandPrice

            mBinding.tvDemDp.text = "DP:" + searchViewModel!!.buyingDP
            mBinding.tvSellDp.text = "DP:" + searchViewModel!!.sellingDP
        }

        // All these clicks go to onClick, which dispatches on the view id.
        mBinding.llBuy.setOnClickListener(this)
        mBinding.llSell.setOnClickListener(this)
        mBinding.llWeekly.setOnClickListener(this)
        mBinding.btMostBuyyer.setOnClickListener(this)
        mBinding.btMostSeller.setOnClickListener(this)

        // When offline, none of the three requests is sent and the chart stays empty. The ticker
        // service below is started either way.
        if (utils.isNetworkAvailable()) {
            if (commonClassForAPI != null) {
                // A non-zero itemId, which only the type 1 extras set, takes precedence. When it
                // is 0, this fallback reads searchViewModel.itemid, as callChartApi and the ticker
                // match do, and no item detail is fetched. The bid list and the one-week chart
                // are always requested.
                val itemId: Int =
                    if (this.itemId == null || this.itemId != 0) {
                        this.itemId!!
                    } else {
                        searchViewModel!!.itemid
                    }
                // Only a launch by item id needs the detail request; a searchViewModel launch
                // already carries the details.
                if (this.itemId == null || this.itemId != 0) {
                    commonClassForAPI.getItemDetail(productObserver, itemId)
                }
                commonClassForAPI.getBidItem(bidItemObserver, itemId)
                // The first chart shown covers the one-week range, through the same path the
                // popup's week item takes.
                callChartApi(R.id.week)
            }
        }

        // A non-zero itemId is sent to the ticker service as a one-element list. Otherwise the
        // service gets the item of searchViewModel.
        if (this.itemId == null || this.itemId != 0) {
            val itemIds = ArrayList<Int>()
            itemIds.add(this.itemId!!)
            val service =
                Intent(this, PriceTickerService::class.java).putExtra("type", 1).putExtra("list", itemIds)
            startService(service)
        } else {
            val itemIds = ArrayList<Int>()
            searchViewModel?.let { itemIds.add(it.itemid) }
            val service =
                Intent(this, PriceTickerService::class.java).putExtra("type", 1)
                    .putExtra("list", itemIds)
            // If searchViewModel is also null on this path, the service receives an empty list.
            startService(service)
        }

        //Broadcaster
        mBroadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // Only the action is checked here; handlePushNotification then decides whether the
                // payload belongs to this item.
                if (intent.action == "priceTicker") {
                    handlePushNotification(intent)
                }
            }
        }

        // Chart styling: no description, a filled grid background with borders, pinch zoom off, x
        // labels at the bottom, and y labels on the left axis only.
        mBinding.chart.description.isEnabled = false
        mBinding.chart.setDrawGridBackground(true)
        mBinding.chart.setGridBackgroundColor(Color.parseColor("#213B4C"))
        mBinding.chart.setDrawBorders(true)
        mBinding.chart.setPinchZoom(false)
        mBinding.chart.xAxis.position = XAxis.XAxisPosition.BOTTOM
        mBinding.chart.axisLeft.textColor = Color.WHITE
        mBinding.chart.axisRight.setDrawLabels(false)
        mBinding.chart.xAxis.textColor = Color.WHITE
        // The popup's items must use the ids day, week, month, quarter and year for callChartApi
        // to act on them. Any other id does nothing.
        popup = PopupMenu(this, mBinding.llWeekly)
        popup.menuInflater.inflate(R.menu.popup_menu, popup.menu)
    }

    /**
     * Copies the five price fields into searchViewModel and redraws them, so later bids and
     * displays use the fresh values.
     */
    private val productObserver: DisposableObserver<JsonObject> =
        object : DisposableObserver<JsonObject>() {
            override fun onNext(jsonObject: JsonObject) {
                Utils.hideProgressDialog(this@ProductDetailActivity)
                // Opened by item id only: ProductObserver builds searchViewModel from the reply first.
                if (this@ProductDetailActivity.searchViewModel == null) ProductObserver(this@ProductDetailActivity).onNext(jsonObject)
                if (this@ProductDetailActivity.searchViewModel != null) {
                    // Each of the five fields must be present and numeric in the reply. A missing
                    // or null field throws out of onNext before the screen is redrawn.
                    this@ProductDetailActivity.searchViewModel!!.lastTradePrice = jsonObject["LastTradePrice"].asFloat
                    this@ProductDetailActivity.searchViewModel!!.bestDemandPrice =
                        jsonObject["BestDemandPrice"].asFloat
                    this@ProductDetailActivity.searchViewModel!!.bestStockPrice = jsonObject["BestStockPrice"].asFloat
                    this@ProductDetailActivity.searchViewModel!!.buyingDP = jsonObject["BuyingDP"].asFloat
                    this@ProductDetailActivity.searchViewModel!!.sellingDP = jsonObject["SellingDP"].asFloat
                    // show product detail data
                    mBinding.tvItemName.text = searchViewModel!!.itemname
                    // Here mrp and the last trade, stock and demand prices must be non-null, or
                    // the !! throws.
                    mBinding.tvMrp.text = "MRP : ₹" + searchViewModel!!.mrp!!
                    mBinding.tvPriceLtp.text = "₹" + searchViewModel!!.lastTradePrice!!
                    mBinding.tvStockPrice.text = " ₹" + searchViewModel!!.bestStockPrice!!
                    mBinding.tvDemandPrice.text = " ₹" + searchViewModel!!.bestDemandPrice!!

                    mBinding.tvDemDp.text = "DP:" + searchViewModel!!.buyingDP
                    mBinding.tvSellDp.text = "DP:" + searchViewModel!!.sellingDP
                }
            }

            // On failure the observer disposes itself and hides the progress dialog. The screen
            // keeps what intView drew.
            override fun onError(e: Throwable) {
                e.printStackTrace()
                dispose()
                Utils.hideProgressDialog(this@ProductDetailActivity)
            }

            override fun onComplete() {
                Utils.hideProgressDialog(this@ProductDetailActivity)
            }
        }

    private var bidItemObserver: DisposableObserver<JsonArray> =
        object : DisposableObserver<JsonArray>() {
            override fun onNext(jsonArray: JsonArray) {
                Utils.hideProgressDialog(this@ProductDetailActivity)
                // An empty reply hides the name row and sets no adapter, so the pager stays blank.
                if (jsonArray.size() > 0) {
                    // The JsonArray is written back to text and parsed into BuyerSellerModel
                    // objects to get a typed list from the JSON tree.
                    val listType =
                        object : TypeToken<ArrayList<BuyerSellerModel>>() {}.type
                    this@ProductDetailActivity.bidItemList = Gson().fromJson(
                        Gson().toJson(jsonArray),
                        listType
                    )
                    val listBuy: ArrayList<BuyerSellerModel> = ArrayList()
                    val listSell: ArrayList<BuyerSellerModel> = ArrayList()
                    // Orders whose orderType is exactly "buy" go to the buy page; every other
                    // value, null included, lands on the sell page. Example: the types buy, sell,
                    // buy give a buy page of two and a sell page of one.
                    for (i in bidItemList.indices) {
                        if (bidItemList[i].orderType == "buy") {
                            listBuy.add(bidItemList[i])
                        } else {
                            listSell.add(bidItemList[i])
                        }
                    }
                    // Page order matters. Index 0 holds buys and index 1 holds sells, which
                    // onClick's scroll targets and onSnapPositionChange both assume.
                    val pages = ArrayList<ArrayList<BuyerSellerModel>>()
                    pages.add(listBuy)
                    pages.add(listSell)
                    val tradeItemAdapter = TradeItemAdapter(this@ProductDetailActivity, pages)
                    mBinding.recyclerTrade!!.adapter = tradeItemAdapter
                } else {
                    mBinding.llNameView.visibility = View.INVISIBLE
                }
            }

            // On failure any adapter set earlier stays in place.
            override fun onError(e: Throwable) {
                e.printStackTrace()
                dispose()
                Utils.hideProgressDialog(this@ProductDetailActivity)
            }

            override fun onComplete() {}
        }


    /**
     * Chart setting data
     */
    private var chartDataObserver: DisposableObserver<JsonArray> =
        object : DisposableObserver<JsonArray>() {
            override fun onNext(jsonArray: JsonArray) {
                Utils.hideProgressDialog(this@ProductDetailActivity)
                // An empty reply changes nothing, so the previous period's line stays on screen. A
                // non-empty reply clears the chart and draws the new series.
                if (jsonArray.size() > 0) {
                    val listType =
                        object : TypeToken<ArrayList<ChartModel>>() {}.type
                    val chartList: ArrayList<ChartModel> = Gson().fromJson(
                        Gson().toJson(jsonArray),
                        listType
                    )
                    if (chartList.size > 0) {
                        // Setting data to null before setData makes setData take its branch that
                        // builds a fresh dataset.
                        mBinding.chart.clear()
                        mBinding.chart.data = null
                        mBinding.chart.invalidate()
                        setData(chartList)
                    } else {
                        mBinding.chart.clear()
                        mBinding.chart.data = null
                        mBinding.chart.invalidate()
                    }
                }
            }

            override fun onError(e: Throwable) {
                e.printStackTrace()
                dispose()
                Utils.hideProgressDialog(this@ProductDetailActivity)
            }

            override fun onComplete() {
                Utils.hideProgressDialog(this@ProductDetailActivity)
            }
        }

    private var postBidObserver: DisposableObserver<BidResponseModel> =
        object : DisposableObserver<BidResponseModel>() {
            override fun onNext(response: BidResponseModel) {
                // Any reply, whatever its content, closes the progress dialog and opens the
                // confirmation dialog.
                Utils.hideProgressDialog(this@ProductDetailActivity)
                val listType =
                    object : TypeToken<BidResponseModel>() {}.type
                val bidResponse: BidResponseModel = Gson().fromJson(
                    Gson().toJson(response),
                    listType
                )
                showApplyInaForSell()
            }

            override fun onError(e: Throwable) {
                e.printStackTrace()
                dispose()
                Utils.hideProgressDialog(this@ProductDetailActivity)
            }

            override fun onComplete() {
                Utils.hideProgressDialog(this@ProductDetailActivity)
            }
        }

    /**
     * Builds one line of volume against position. ChartModel i becomes the point (i, volume), with
     * i also kept as the entry's data, and its date, formatted by Utils.getTime, becomes label i.
     * Example: volumes 5, 8 and 2 give the points (0,5), (1,8) and (2,2). Every item's volume must
     * be non-null.
     */
    private fun setData(list: ArrayList<ChartModel>) {
        val values = ArrayList<Entry>()
        val attrTime = ArrayList<String>()

        for (i in list.indices) {
            values.add(Entry(i.toFloat(), list[i].volume!!.toFloat(), i))
            attrTime.add(Utils.getTime(list[i].date))
        }
        val xAxis: XAxis = mBinding.chart.xAxis
        // The formatter maps each x position back to its time label, so labels and entries share
        // the same indices.
        xAxis.valueFormatter = XAxisLabelFormatter(attrTime)

        val lineDataSet: LineDataSet

        // Reuse path: when a dataset already exists, only its values are replaced and the chart is
        // told to recompute. chartDataObserver nulls the data first, so calls from there always
        // take the new-dataset path.
        if (mBinding.chart.data != null &&
            mBinding.chart.data.dataSetCount > 0
        ) {
            lineDataSet = mBinding.chart.data.getDataSetByIndex(0) as LineDataSet
            lineDataSet.values = values
            mBinding.chart.data.notifyDataChanged()
            mBinding.chart.notifyDataSetChanged()
            mBinding.chart.invalidate()
        } else {
            // create a dataset
            lineDataSet = LineDataSet(values, "Volume")
            lineDataSet.setCubicIntensity(0.1f)
            lineDataSet.color = Color.parseColor("#03F0FF")
            lineDataSet.setDrawCircles(false)
            lineDataSet.lineWidth = 1.8f
            lineDataSet.circleRadius = 4f
            lineDataSet.fillAlpha = 100
            lineDataSet.setDrawFilled(false)
            lineDataSet.highLightColor = Color.parseColor("#008577")
            lineDataSet.setDrawCircleHole(false)

            // The fill boundary is the left axis minimum. Filling is turned off above, so this
            // matters only if filling is enabled.
            lineDataSet.fillFormatter = IFillFormatter { dataSet, dataProvider ->
                mBinding.chart.axisLeft.axisMinimum
            }
            val dataSets = ArrayList<ILineDataSet>()
            dataSets.add(lineDataSet) // add the data sets
            // create a data object with the data sets
            val data = LineData(dataSets)
            // No values are printed beside the points.
            data.setDrawValues(false)
            // set data
            mBinding.chart.data = data
            mBinding.chart.invalidate()
        }
    }

    private fun handlePushNotification(intent: Intent) {
        // The "list" extra holds one PriceTickerModel as JSON. The update applies only when the
        // ticker's itemid equals the shown item's, so ticks for other items on the same action are
        // ignored. While searchViewModel is still null, every tick is dropped.
        val priceTickerModel: PriceTickerModel? = Gson().fromJson(
            intent.getStringExtra("list"),
            PriceTickerModel::class.java
        )
        if (searchViewModel != null && priceTickerModel != null) {
            if (priceTickerModel.itemid == searchViewModel!!.itemid) {

                // Only the three labels change. searchViewModel keeps its older prices, so the bid
                // form and the buy and sell screens do not see these ticks.
                mBinding.tvPriceLtp.text = " ₹" + priceTickerModel.lastTradePrice
                mBinding.tvStockPrice.text = " ₹" + priceTickerModel.bestStockPrice
                mBinding.tvDemandPrice.text = " ₹" + priceTickerModel.bestDemandPrice

                // tradeUpOrDown sets one look for all three prices. "Up", "Down" and "No Change"
                // each set a colour and an arrow icon, compared case-sensitively; any other value,
                // null included, falls back to the primary text colour with no icon.
                if (priceTickerModel.tradeUpOrDown == "Up") {
                    mBinding.tvPriceLtp.setTextColor(Color.parseColor("#66EC06"))
                    mBinding.ivLtpArrow.setImageResource(R.drawable.ic_arrow_upward_black_24dp)
                    mBinding.tvStockPrice.setTextColor(Color.parseColor("#66EC06"))
                    mBinding.ivStockArrow.setImageResource(R.drawable.ic_arrow_upward_black_24dp)

                    mBinding.tvDemandPrice.setTextColor(Color.parseColor("#66EC06"))
                    mBinding.ivDemandArrow.setImageResource(R.drawable.ic_arrow_upward_black_24dp)
                } else if (priceTickerModel.tradeUpOrDown == "Down") {
                    mBinding.tvPriceLtp.setTextColor(Color.parseColor("#C70505"))
                    mBinding.ivLtpArrow.setImageResource(R.drawable.ic_arrow_downward_black_24dp)

                    mBinding.tvStockPrice.setTextColor(Color.parseColor("#C70505"))
                    mBinding.ivStockArrow.setImageResource(R.drawable.ic_arrow_downward_black_24dp)

                    mBinding.tvDemandPrice.setTextColor(Color.parseColor("#C70505"))
                    mBinding.ivDemandArrow.setImageResource(R.drawable.ic_arrow_downward_black_24dp)
                } else if (priceTickerModel.tradeUpOrDown == "No Change") {
                    mBinding.tvPriceLtp.setTextColor(Color.parseColor("#FFFFFF"))
                    mBinding.ivLtpArrow.setImageResource(R.drawable.ic_compare_arrows_black_24dp)

                    mBinding.tvStockPrice.setTextColor(Color.parseColor("#FFFFFF"))
                    mBinding.ivStockArrow.setImageResource(R.drawable.ic_compare_arrows_black_24dp)

                    mBinding.tvDemandPrice.setTextColor(Color.parseColor("#FFFFFF"))
                    mBinding.ivDemandArrow.setImageResource(R.drawable.ic_compare_arrows_black_24dp)
                } else {
                    mBinding.tvPriceLtp.setTextColor(resources.getColor(R.color.text_primary))
                    mBinding.ivLtpArrow.setImageDrawable(null)

                    mBinding.tvStockPrice.setTextColor(resources.getColor(R.color.text_primary))
                    mBinding.ivStockArrow.setImageDrawable(null)

                    mBinding.tvDemandPrice.setTextColor(resources.getColor(R.color.text_primary))
                    mBinding.ivDemandArrow.setImageDrawable(null)
                }
            }
        }
    }

    /**
     * Turns an x value into the label at its rounded index. Example with seven labels: 2.4 gives
     * label 2, 6.6 rounds to 7 and gives an empty label, and -1 maps to label 0. Any other
     * negative value fails the index lookup, and the catch turns that into an empty label.
     */
    private class XAxisLabelFormatter
        (private val xVals: ArrayList<String>) : ValueFormatter() {

        override fun getFormattedValue(value: Float): String {
            try {
                return if (value.roundToInt() < xVals.size) {
                    val index = if (value.roundToInt() == -1) 0 else value.roundToInt()

                    xVals[index]
                } else {
                    ""
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }

            return ""
        }
    }

    /**
     * Gesture callbacks for the chart. The class holds the binding so its callbacks can reach the
     * chart.
     */
    private class ChartGestureListener(val mBinding: FragmentProductDetailsBinding) :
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

            val xAxis: XAxis = mBinding.chart.xAxis

        }

        override fun onChartTranslate(me: MotionEvent?, dX: Float, dY: Float) {

        }
    }

    /**
     * Requests chart data from a start date back to today, both formatted as yyyy-MM-dd, for the
     * item id chosen as in intView, and sets the period label. The start date comes from
     * subtracting from one Calendar field. Calendar is lenient by default, so a result below the
     * field's range rolls into the previous month or year. Example: on day 3 of a month, the week
     * case sets day -4, which becomes four days before the last day of the previous month.
     */
    private fun callChartApi(id: Int) {
        val c = Calendar.getInstance()
        var cDay: Date? = null
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
        val strTodayDate = dateFormat.format(Date())

        // An id outside the five menu items falls through with no request and no label change.
        when (id) {

            R.id.day -> {
                c[Calendar.DAY_OF_MONTH] = c[Calendar.DAY_OF_MONTH] - 1
                cDay = c.time
                val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
                val strOneDayBackDate = dateFormat.format(cDay)

                commonClassForAPI.getChartData(
                    chartDataObserver, ChartModel(
                        if (itemId == null || itemId != 0)
                            itemId!!
                        else
                            searchViewModel!!.itemid!!, strOneDayBackDate, strTodayDate
                    )
                )
                mBinding.tvFilter.text=getString(R.string.day)
            }

            R.id.week -> {
                c[Calendar.DAY_OF_MONTH] = c[Calendar.DAY_OF_MONTH] - 7
                cDay = c.time
                val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
                val strOneWeekBackDate = dateFormat.format(cDay)

                commonClassForAPI.getChartData(
                    chartDataObserver, ChartModel(
                        if (itemId == null || itemId != 0)
                            itemId!!
                        else
                            searchViewModel!!.itemid!!, strOneWeekBackDate, strTodayDate
                    )
                )
                mBinding.tvFilter.text=getString(R.string.weekly)
            }

            R.id.month -> {

                // Month 0 minus 1 becomes December of the previous year.
                c[Calendar.MONTH] = c[Calendar.MONTH] - 1
                cDay = c.time
                val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
                val strOneMonthBackDate = dateFormat.format(cDay)

                commonClassForAPI.getChartData(
                    chartDataObserver, ChartModel(
                        if (itemId == null || itemId != 0)
                            itemId!!
                        else
                            searchViewModel!!.itemid!!, strOneMonthBackDate, strTodayDate
                    )
                )
                mBinding.tvFilter.text=getString(R.string.month)
            }

            R.id.quarter -> {

                // This item goes back six months, matching its six_month label.
                c[Calendar.MONTH] = c[Calendar.MONTH] - 6
                cDay = c.time
                val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
                val str6MonthBackDate = dateFormat.format(cDay)

                commonClassForAPI.getChartData(
                    chartDataObserver, ChartModel(
                        if (itemId == null || itemId != 0)
                            itemId!!
                        else
                            searchViewModel!!.itemid!!, str6MonthBackDate, strTodayDate
                    )
                )
                mBinding.tvFilter.text=getString(R.string.six_month)
            }

            R.id.year -> {

                // Subtracting one from the year field keeps the same day and month one year
                // earlier.
                c[Calendar.YEAR] = c[Calendar.YEAR] - 1
                cDay = c.time
                val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
                val strOneYearBackDate = dateFormat.format(cDay)

                commonClassForAPI.getChartData(
                    chartDataObserver, ChartModel(
                        if (itemId == null || itemId != 0)
                            itemId!!
                        else
                            searchViewModel!!.itemid!!, strOneYearBackDate, strTodayDate
                    )
                )
                mBinding.tvFilter.text=getString(R.string.year)
            }
        }

    }

    /**
     * Builds and shows the sell-bid form. It requests the unit list for the spinner and tracks the
     * chosen unit and validity. On submit it validates the fields in a fixed order, then posts the
     * bid through postBidObserver, whose reply opens the confirmation dialog.
     */
    private fun showProfileDialog() {
        val dialog = Dialog(this)
        val view = layoutInflater.inflate(R.layout.dialog_place_bid, null)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(view)
        view.findViewById<TextView>(R.id.tv_title).text = getString(R.string.max_order)
        val etPrice = view.findViewById<AppCompatEditText>(R.id.et_price)
        val etQty = view.findViewById<AppCompatEditText>(R.id.et_qty)
        val etDistance = view.findViewById<AppCompatEditText>(R.id.et_distance)
        val etBoxPrice = view.findViewById<AppCompatEditText>(R.id.et_box_quty)
        val etMinimumOrderQut = view.findViewById<AppCompatEditText>(
            R.id.et_mini_order_qut
        )

        val et_max_order_qut =
            view.findViewById<AppCompatEditText>(R.id.et_max_order_qut)
        val spValidity = view.findViewById<Spinner>(R.id.sp_validity)
        val btnSubmit = view.findViewById<Button>(R.id.btn_submit)
        // Preselects validity position 4, which the table below maps to 7.
        spValidity.setSelection(4)

        quantumSpinner = view.findViewById(R.id.sp_quwantam)
        val textInputQTY = view.findViewById<TextInputLayout>(R.id.TextInputLayoutQTy)
        val textInputBOXQ = view.findViewById<TextInputLayout>(R.id.tbl_box_quty)
        val textInputPrice = view.findViewById<TextInputLayout>(R.id.tbl_price)
        val tbl_min_order_q = view.findViewById<TextInputLayout>(R.id.tbl_min_order_q)
        val tbl_max_order_q = view.findViewById<TextInputLayout>(R.id.tbl_max_order_q)

        // quantumSpinner must be assigned before getQuantum runs, because quantumObserver writes
        // its adapter straight into that field.
        if (commonClassForAPI != null) {
            commonClassForAPI.getQuantum(quantumObserver)
        }
        // Stays null until a unit is selected, which can happen only after the unit reply fills
        // the spinner. Submit refuses to send without it.
        var quantumlable: String? = null
        quantumSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?, view: View,
                position: Int, id: Long
            ) {
                // position indexes quantumModelList, the same list behind the adapter. The hints
                // for quantity, box quantity, price and maximum order are rebuilt around the unit
                // text.
                val quantumId = quantumModelList[position].id
                quantumlable = quantumModelList[position].quantum.toString()
                textInputBOXQ.hint = getString(R.string.hint_enter_quantity_english) + " " + getString(
                    R.string.hint_in_english
                ) + " " + quantumlable + " " + getString(R.string.me) + " " + getString(
                    R.string.hint_enter_quantity
                )
                textInputQTY.hint = quantumlable + " " + getString(R.string.ki) + " " + getString(
                    R.string.enter_quantity
                )
                textInputPrice.hint =
                    " 1 " + quantumlable + " " + getString(R.string.ki) + " " + getString(R.string.pricess)
                textInputBOXQ.hint = getString(R.string.hint_enter_quantity_english) + " " + getString(
                    R.string.hint_in_english
                ) + getString(R.string.one_hindi) + " " + getString(
                    R.string.one_english
                ) + " " + quantumlable + " " + getString(
                    R.string.me
                ) + " " + getString(R.string.hint_enter_quantity)
                tbl_max_order_q.hint =
                    getString(R.string.max_order_qty) + " (" + quantumlable + ")"
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
        spValidity.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>, view: View,
                position: Int, id: Long
            ) {
                // Maps spinner positions 1 to 7 onto 1, 2, 3, 7, 15, 30 and 365. Position 0 keeps
                // the previous value, and submit rejects it.
                when (position) {
                    1 -> bidValidity = 1
                    2 -> bidValidity = 2
                    3 -> bidValidity = 3
                    4 -> bidValidity = 7
                    5 -> bidValidity = 15
                    6 -> bidValidity = 30
                    7 -> bidValidity = 365
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>) {
            }
        }
        btnSubmit.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                etPrice.error = null
                etQty.error = null
                val price = etPrice.text.toString()
                val qty = etQty.text.toString()
                val box_qty = etBoxPrice.text.toString()
                val distance = etDistance.text.toString()
                val min_order_q = etMinimumOrderQut.text.toString()
                val max_order_q = et_max_order_qut.text.toString()
                // amount is price times quantity as whole numbers, or 0 when either is blank. It
                // is computed before validation and checked against 30000 further down.
                val amount = if (price.isNotEmpty() && qty.isNotEmpty()) {
                    price.toInt() * qty.toInt()
                } else {
                    0
                }
                // The checks run in order and stop at the first failure, which gets an error
                // message and focus. Nothing is sent until every check passes.
                if (TextUtils.isEmpty(qty)) {
                    etQty.error = getString(R.string.enter) + " " + quantumlable + " " + getString(
                        R.string.ki
                    ) + " " + getString(R.string.enter_quantity) + " " + getString(R.string.enter_item)
                    etQty.requestFocus()
                } else if (TextUtils.isEmpty(box_qty)) {
                    etBoxPrice.error =
                        getString(R.string.enter) + " " + getString(R.string.hint_enter_quantity_english) + " " + getString(
                            R.string.hint_in_english
                        ) + " " + quantumlable + " " + getString(R.string.me) + " " + getString(
                            R.string.enter_quantity_english_hindi
                        ) + " " + getString(R.string.enter_item)
                    etBoxPrice.requestFocus()
                } else if (TextUtils.isEmpty(price)) {
                    etPrice.error = getString(R.string.enter) + " " + quantumlable + " " + getString(
                        R.string.ki
                    ) + " " + getString(R.string.pricess) + " " + getString(R.string.enter_item)
                    etPrice.requestFocus()
                }else if (TextUtils.isEmpty(min_order_q)) {
                    etMinimumOrderQut.error = getString(R.string.moq)
                    etMinimumOrderQut.requestFocus()
                } else if (min_order_q == "0") {
                    etMinimumOrderQut.error = getString(R.string.moq_zero)
                    etMinimumOrderQut.requestFocus()
                } else if (TextUtils.isEmpty(max_order_q)) {
                    et_max_order_qut.error = getString(R.string.enter_qty)
                    et_max_order_qut.requestFocus()
                } else if (TextUtils.isEmpty(distance)) {
                    etDistance.error = getString(R.string.enter_diatnce)
                    etDistance.requestFocus()
                } else if (amount < 30000) {
                    etQty.error = getString(R.string.max_order)
                    etQty.requestFocus()
                } else if (min_order_q.toInt() > qty.toInt()) {
                    etMinimumOrderQut.error = getString(R.string.mini_q_is_gater_than_oq)
                    etMinimumOrderQut.requestFocus()
                } else if (spValidity.selectedItemPosition == 0) {
                    Utils.showToast( baseContext, getString(R.string.please_select_bid_validity))
                } else if (quantumlable == null) {
                    // No unit came (offline or the unit request failed): nothing to send it with.
                    Utils.showToast(baseContext, getString(R.string.internet_connection))
                } else {
                    // Once every check passes, the bid is assembled. The form's distance goes to
                    // partialqtytriggerprice and the box quantity to PerKgPrice, and the order is
                    // always a sell with orderid 0. itemid, brandImagePath, itemname, mrp and
                    // categoryId must all be non-null on searchViewModel.
                    etPrice.error = null
                    etQty.error = null
                    // This blank model serves only to construct the inner CustomerEntity, which
                    // needs an outer instance; the model is replaced below.
                    bidReqModel = BidReqModel()
                    // Seller details come from SharePrefs, and the stored latitude and longitude
                    // strings must parse as doubles.
                    customerEntity = bidReqModel.CustomerEntity(
                        customerId = SharePrefs.getInstance(this@ProductDetailActivity)
                            .getInt(SharePrefs.CUSTOMER_ID),
                        skcode = SharePrefs.getInstance(this@ProductDetailActivity).getString(
                            SharePrefs.SK_CODE
                        ),
                        shopName = SharePrefs.getInstance(this@ProductDetailActivity).getString(
                            SharePrefs.SHOP_NAME
                        ),
                        mobileNumber = SharePrefs.getInstance(this@ProductDetailActivity).getString(
                            SharePrefs.MOBILE_NUMBER
                        ),
                        customerName = SharePrefs.getInstance(this@ProductDetailActivity).getString(
                            SharePrefs.CUSTOMER_NAME
                        ),
                        cityName = SharePrefs.getInstance(this@ProductDetailActivity).getString(
                            SharePrefs.CITY_NAME
                        ),
                        customerEmail = SharePrefs.getInstance(this@ProductDetailActivity).getString(
                            SharePrefs.CUSTOMER_EMAIL
                        ),
                        custLat = SharePrefs.getInstance(this@ProductDetailActivity).getString(
                            SharePrefs.CUST_LAT
                        ).toDouble(),
                        custLng = SharePrefs.getInstance(this@ProductDetailActivity).getString(
                            SharePrefs.CUST_LONG
                        ).toDouble(),
                        storeSourceLogin = "",
                        customerVariant = SharePrefs.getInstance(this@ProductDetailActivity).getBoolean(SharePrefs.ISTESTUSER)
                    )

                    // The image falls back to brandImagePath only when imagepath is null; an empty
                    // path is passed as is. perunit is the selected quantum, checked above.
                    bidReqModel = BidReqModel(
                        itemid = searchViewModel!!.itemid!!,
                        orderqty = qty.toInt(),
                        orderid = 0,
                        orderprice = price.toDouble(),
                        ordertype = "sell",
                        imagepath = if (searchViewModel!!.imagepath != null) {
                            searchViewModel!!.imagepath
                        } else {
                            searchViewModel!!.brandImagePath
                        },
                        brandimgpath = searchViewModel!!.brandImagePath!!,
                        itemname = searchViewModel!!.itemname!!,
                        netPrice = 0.0,
                        mrp = searchViewModel!!.mrp!!,
                        margin = 0.0,
                        bidvalidity = bidValidity,
                        duration = "",
                        status = "",
                        partialqty = 0,
                        partialqtytriggerprice = distance.toDouble(),
                        perunit = quantumlable!!,
                        PerKgPrice = box_qty.toDouble(),
                        categoryId = searchViewModel!!.categoryId!!,
                        maxOrderQty = max_order_q.toInt(),
                        customerEntity = customerEntity,
                        minOrderQty = min_order_q.toInt()
                    )
                    // When offline, nothing is posted and the dialog stays open with no message.
                    // When online, the dialog closes right after the request is sent, before any
                    // reply arrives.
                    if (Utils.isNetworkAvailable(
                            this@ProductDetailActivity
                        )
                    ) {
                        if (commonClassForAPI != null) {
                            commonClassForAPI.postBid(
                                postBidObserver,
                                bidReqModel!!
                            )
                            dialog.dismiss()
                        }
                    }
                }
            }
        })
        // The dialog takes the full width and wraps its height. This is set before the dialog is
        // shown.
        val window = dialog.window
        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        dialog.show()
    }

    /**
     * Confirmation shown after a bid is posted. Back and outside taps cannot cancel it, so its one
     * button is the only exit: it closes the dialog and opens MyTradeActivity with position 2,
     * leaving this activity open beneath it.
     */
    private fun showApplyInaForSell() {
        val dialogView =
            layoutInflater.inflate(R.layout.dialog_applaying_for_sell, null)
        val customDialog = Dialog(this, R.style.CustomDialog)
        customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        customDialog.setContentView(dialogView)
        customDialog.setCancelable(false)
        val continueShopping = dialogView.findViewById<Button>(R.id.continueShopping)
        continueShopping.setOnClickListener {
            customDialog.dismiss()
            startActivity(Intent(this@ProductDetailActivity, MyTradeActivity::class.java)
                .putExtra("position", 2))
        }
        customDialog.show()
    }

    /**
     * Turns the unit reply into quantumModelList and hands it to the open dialog's spinner. A
     * spinner given a new adapter selects its first item and reports it, which sets quantumlable
     * through the listener.
     */
    private val quantumObserver: DisposableObserver<JsonArray> =
        object : DisposableObserver<JsonArray>() {
            override fun onNext(jsonArray: JsonArray) {

                val listType =
                    object : TypeToken<ArrayList<QuantumModel>>() {}.type
                quantumModelList =
                    Gson().fromJson(Gson().toJson(jsonArray), listType)
                val mQuantumAdapter = QuantumAdapter(this@ProductDetailActivity, quantumModelList)
                quantumSpinner.adapter = mQuantumAdapter
            }

            override fun onError(e: Throwable) {
                e.printStackTrace()
                dispose()
                Utils.hideProgressDialog(this@ProductDetailActivity)
            }

            override fun onComplete() {
                Utils.hideProgressDialog(this@ProductDetailActivity)
            }
        };

}
