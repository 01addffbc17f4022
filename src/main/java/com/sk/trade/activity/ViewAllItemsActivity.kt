/*
 * Shows one paged, scrolling list of trade items: recommended, recently purchased, nearby, or
 * top-trade, chosen once from the "type" intent extra. Each mode has a loader that requests a page
 * at offset skipCount, and an observer that appends the page to that mode's list and refreshes
 * whichever adapter is attached. A scroll listener requests the next page when the last row is
 * visible, gated by the shared loading flag. A tap on a search or top-trade row builds a bid from
 * the row and the stored customer profile, posts it, and opens ItemDetailActivity with the
 * response; a tap on a nearby row opens BuyNowActivity directly.
 */
package com.sk.trade.activity

import android.os.Bundle
import android.content.Intent
import android.view.MenuItem
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.reflect.TypeToken
import com.sk.trade.R
import com.sk.trade.adapter.ItemNearMeAdapter
import com.sk.trade.adapter.NewDemandItemAdapter
import com.sk.trade.adapter.SearchViewAdapter
import com.sk.trade.api.CommonClassForAPI
import com.sk.trade.databinding.ActivityViewAllItemsBinding
import com.sk.trade.interfaces.ChangeSellerInterface
import com.sk.trade.interfaces.SearchInterface
import com.sk.trade.interfaces.TopTradeItemClick
import com.sk.trade.model.BidReqModel
import com.sk.trade.model.PaginationModel
import com.sk.trade.model.SearchModel
import com.sk.trade.model.response.BidResponseModel
import com.sk.trade.model.response.NearByItemsModel
import com.sk.trade.model.response.RecentItemModel
import com.sk.trade.model.response.TopTradItemModel
import com.sk.trade.utils.SharePrefs
import com.sk.trade.utils.Utils
import io.reactivex.observers.DisposableObserver

class ViewAllItemsActivity : BaseActivity(), SearchInterface, ChangeSellerInterface, TopTradeItemClick {

    /**
     * Created in onCreate; the observers and scroll listener read it, so they depend on onCreate
     * having run first.
     */
    private lateinit var mBinding: ActivityViewAllItemsBinding
    private lateinit var activity: ViewAllItemsActivity
    /**
     * Offset of the next page to request; it starts at 0 and each non-empty page adds takeCount to
     * it. One counter serves all modes because intentType is fixed for the activity's life.
     */
    private var skipCount = 0
    private var intentType: String? = ""
    private var title: String? = ""
    private var utils: Utils? = null
    private lateinit var allItemList: ArrayList<SearchModel>
    private lateinit var adapter: SearchViewAdapter
    private var commonClassForAPI: CommonClassForAPI? = null
    /**
     * These three counters are only written and read inside the scroll listener.
     */
    private var totalItemCount: Int = 0
    private var visibleItemCount: Int = 0
    private var pastVisiblesItems: Int = 0
    /**
     * Lets a page request start only while true; the scroll trigger clears it, and an observer
     * sets it back on a non-empty page or leaves it false once a page comes back empty.
     */
    private var loading: Boolean = true
    /**
     * Page size sent in every PaginationModel; after pages of 10, 10 and 10 the next request asks
     * for offset 30.
     */
    private var takeCount = 10
    private lateinit var bidReqModel: BidReqModel
    private lateinit var customerEntity: BidReqModel.CustomerEntity
    private lateinit var searchModel: SearchModel
    private var itemsNearMeAdapter: ItemNearMeAdapter? = null
    private lateinit var allnearByItems: ArrayList<BidResponseModel>
    private var toptradeItemAdapter: NewDemandItemAdapter? = null
    private lateinit var allTopTradeItemsList: ArrayList<TopTradItemModel>
    private lateinit var topTradItemModel: TopTradItemModel

    /**
     * Inflates the layout into the base activity's frame_layout container, attaching it there,
     * before initView, which needs both mBinding and activity.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.activity_view_all_items, findViewById(R.id.frame_layout), true
        )
        activity = this
        initView()
    }

    /**
     * Reapplies the toolbar title read from the "title" extra each time the screen returns to the
     * foreground, and keeps the bottom navigation hidden.
     */
    override fun onResume() {
        super.onResume()
        activity = this@ViewAllItemsActivity
        setToolbarTitle(title, true, true)
        hideBottomNav()
    }

    /**
     * The toolbar's up arrow acts as back; the result still comes from the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Reads the mode and title extras, creates the lists and API helper, then attaches an adapter
     * and loads the first page for that mode. The SearchViewAdapter over allItemList is attached
     * first and stays in place for the recommended and recent modes, which share that list; the
     * nearby and top-trade modes swap in their own adapter before loading.
     */
    private fun initView() {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        intentType = intent.getStringExtra("type")
        title =intent.getStringExtra("title")
        allItemList = ArrayList()
        allnearByItems = ArrayList()
        allTopTradeItemsList = ArrayList()
        utils = Utils(activity)
        commonClassForAPI = CommonClassForAPI()
        commonClassForAPI!!.getInstance(activity)
        val linearLayoutManager = LinearLayoutManager(activity)
        mBinding.rvViewAllItems.layoutManager = linearLayoutManager

        adapter = SearchViewAdapter(activity, allItemList, this)
        mBinding.rvViewAllItems.adapter = adapter
        // Any "type" value other than the three named ones, including a missing extra, falls to
        // the recommended-items branch.
        if (intentType.equals("recentItems")) {
            callRecentPurchasedItemApi()
        } else if (intentType.equals("nearbyItems")) {
            itemsNearMeAdapter = ItemNearMeAdapter(activity, allnearByItems, this)
            mBinding.rvViewAllItems.adapter = itemsNearMeAdapter
            callItemsNearMe()
        }
        else if (intentType.equals("topTradeItems")){
            toptradeItemAdapter = NewDemandItemAdapter(activity,allTopTradeItemsList,this)
            mBinding.rvViewAllItems.adapter = toptradeItemAdapter
            callTopTradeItems()
        }
        else {
            callRecommendItemApi()
        }

        // Pagination: only downward scrolls (dy > 0) are checked, so scrolling up never requests a
        // page.
        mBinding.rvViewAllItems.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (dy > 0) {

                    visibleItemCount = linearLayoutManager.childCount
                    totalItemCount = linearLayoutManager.itemCount
                    pastVisiblesItems = linearLayoutManager.findFirstVisibleItemPosition()
                    if (loading) {
                        // Triggers when the last item is on screen: with 10 items loaded, 6
                        // children visible and the first visible at position 4, 6 + 4 >= 10
                        // requests the next page. Offline the loaders send nothing, so nothing
                        // starts until a later scroll finds a network.
                        if ((visibleItemCount + pastVisiblesItems) >= totalItemCount && utils!!.isNetworkAvailable()) {
                            // Cleared before the request so further scroll events can't send the
                            // same page again while it is in flight.
                            loading = false
                            mBinding.LLProgressBar.visibility = View.VISIBLE
                            // Same mode dispatch as in initView, so each scroll loads the next
                            // page of the list already shown.
                            if (intentType.equals("recentItems")) {
                                callRecentPurchasedItemApi()

                            } else if (intentType.equals("nearbyItems")) {
                                callItemsNearMe()
                            }
                            else if (intentType.equals("topTradeItems")){
                                callTopTradeItems()
                            }
                            else {
                                callRecommendItemApi()

                            }

                            // Do pagination.. i.e. fetch new data
                        }
                    }
                }
            }
        })
    }

    /**
     * Offline, nothing is sent and no message is shown.
     */
    private fun callRecommendItemApi() {
        if (utils!!.isNetworkAvailable()) {
            commonClassForAPI?.getRecomendItems(recommendItemObserver, PaginationModel(skipCount, takeCount))
        }
    }

    private fun callRecentPurchasedItemApi() {
        if (utils!!.isNetworkAvailable()) {
            commonClassForAPI?.getRecentPurchasedItems(
                recentPurchasedItemObserver,
                PaginationModel(skipCount, takeCount)
            )
        }
    }

    /**
     * Results arrive in itemNearMeObserver, which fills allnearByItems for ItemNearMeAdapter.
     */
    private fun callItemsNearMe() {
        if (utils!!.isNetworkAvailable()) {
            commonClassForAPI?.getItemNearMe(itemNearMeObserver, PaginationModel(skipCount, takeCount))
        }
    }

    /**
     * Click from a SearchViewAdapter row; the row must be non-null because the `!!` throws
     * otherwise. It stores the row in searchModel, which callBidApi(true) reads.
     */
    override fun onClick(position: Int, searchModel: SearchModel?) {
        this.searchModel = searchModel!!
        callBidApi(true)
    }

    /**
     * Nearby rows skip the bid request: the row itself goes to BuyNowActivity under both the
     * "list" and "bidList" keys.
     */
    override fun onClick(position: Int, bidResponseModel: BidResponseModel?) {
        val bundle = Bundle()
        bundle.putSerializable("list", bidResponseModel)
        bundle.putSerializable("bidList", bidResponseModel)

        activity.startActivity(Intent(activity, BuyNowActivity::class.java).putExtras(bundle))
    }

    /**
     * Builds a BidReqModel from the tapped row and the customer details in SharePrefs, then posts
     * it. With isSearchModel true it reads searchModel, otherwise topTradItemModel; each is set by
     * its click handler just before the call.
     */
    private fun callBidApi(isSearchModel: Boolean) {
        bidReqModel = BidReqModel()
        val custId = SharePrefs.getInstance(activity)!!.getInt(SharePrefs.CUSTOMER_ID)
        val skCode = SharePrefs.getInstance(activity)!!
            .getString(SharePrefs.SK_CODE)
        val customerName = SharePrefs.getInstance(activity)!!
            .getString(SharePrefs.SHOP_NAME)
        val mobileNumber = SharePrefs.getInstance(activity)!!
            .getString(SharePrefs.MOBILE_NUMBER)
        val location = SharePrefs.getInstance(activity)!!.getString(SharePrefs.CUSTOMER_NAME)
        val address = SharePrefs.getInstance(activity)!!.getString(SharePrefs.CITY_NAME)
        val customerEmail = SharePrefs.getInstance(activity)!!.getString(SharePrefs.CUSTOMER_EMAIL)
        val customerLat = SharePrefs.getInstance(activity)!!.getString(SharePrefs.CUST_LAT).toDouble()
        val customerLong = SharePrefs.getInstance(activity)!!.getString(SharePrefs.CUST_LONG).toDouble()
        val isTestUser = SharePrefs.getInstance(activity)!!.getBoolean(SharePrefs.ISTESTUSER)

        // The CustomerEntity is built from the first, empty BidReqModel, which is then replaced
        // below; the new request takes customerEntity as an argument.
        customerEntity = bidReqModel.CustomerEntity(
            custId, skCode, customerName, mobileNumber,
            location, address, customerEmail, customerLat, customerLong, "", isTestUser
        )


        if (isSearchModel) {
            val itemId = searchModel.itemId
            // For a search row the asking price is the item's mrp, while the best-bid field takes
            // its basePrice.
            val asking_price = searchModel.mrp
            var logoIcon = ""
            // A null image path becomes an empty string, but a null brand image path or item name
            // throws at the `!!` below.
            if (searchModel.imagePath != null) {
                logoIcon = searchModel.imagePath
            }
            val brandImgLogo = searchModel.brandImagePath!!
            val itemDescription = searchModel.itemName!!
            val bestBidPirce = searchModel.basePrice
            val quantity = 0
            val categoryId = searchModel.categoryId
            val ITCCode = 0
            val brandId = 0
            val distributerCommition = 0.0
            val transportRatePerCase = 0.0
            val sellingTermName = ""
            val tAndCValue = 0.0
            val negotiationPerc = 30
            val word = ""
            val SREmailId = ""
            val source = 0
            val ExpectedBestBidPrice = 0.0

            // Both branches send quantity 0, side "buy", negotiation percentage 30 and zeros or
            // empty strings for the other terms; they differ only in where the item fields come
            // from.
            bidReqModel = BidReqModel(
                itemId, 0,
                quantity, asking_price, "buy",
                logoIcon, brandImgLogo, itemDescription, distributerCommition,
                bestBidPirce, transportRatePerCase, negotiationPerc,
                word, SREmailId, source, tAndCValue, sellingTermName, ExpectedBestBidPrice,
                categoryId, ITCCode, customerEntity, brandId
            )
        } else {
            val itemId = topTradItemModel.itemId
            // For a top-trade row, bestBidPrice fills both the asking price and the best-bid
            // field.
            val asking_price = topTradItemModel.bestBidPrice
            var logoIcon = ""
            if (topTradItemModel.imagePath != null) {
                logoIcon = topTradItemModel.imagePath
            }
            val brandImgLogo = topTradItemModel.brandImagePath!!
            val itemDescription = topTradItemModel.itemName!!
            val bestBidPirce = topTradItemModel.bestBidPrice
            val quantity = 0
            val categoryId = topTradItemModel.categoryId
            val ITCCode = 0
            val brandId = 0
            val distributerCommition = 0.0
            val transportRatePerCase = 0.0
            val sellingTermName = ""
            val tAndCValue = 0.0
            val negotiationPerc = 30
            val word = ""
            val SREmailId = ""
            val source = 0
            val ExpectedBestBidPrice = 0.0

            bidReqModel = BidReqModel(
                itemId, 0,
                quantity, asking_price, "buy",
                logoIcon, brandImgLogo, itemDescription, distributerCommition,
                bestBidPirce, transportRatePerCase, negotiationPerc,
                word, SREmailId, source, tAndCValue, sellingTermName, ExpectedBestBidPrice,
                categoryId, ITCCode, customerEntity, brandId
            )
        }
        // Offline, the request is built but not sent.
        if (utils!!.isNetworkAvailable()) {
            commonClassForAPI?.postBid(postBidObserver, bidReqModel)
        }
    }

    /**
     * Handles pages of recommended items, taken from interestedItems. A null list throws at the
     * `!!`.
     */
    private val recommendItemObserver: DisposableObserver<RecentItemModel> =
        object : DisposableObserver<RecentItemModel>() {

            override fun onComplete() {

            }

            override fun onError(e: Throwable) {
                e.printStackTrace()
                dispose()

            }

            override fun onNext(recentItemModel: RecentItemModel) {
                val allItem = recentItemModel.interestedItems!!

                // A page at offset 0 replaces the list instead of adding to it.
                if (skipCount == 0) {
                    allItemList.clear()
                }
                // A non-empty page is appended and moves the offset on: skipCount 0 and 10 items
                // give skipCount 10. An empty page leaves loading false, so scrolling stops
                // requesting pages.
                if (allItem.isNotEmpty() && allItem.size > 0) {
                    allItemList.addAll(allItem)
                    loading = true
                    skipCount += takeCount
                } else {
                    loading = false
                }

                mBinding.LLProgressBar.visibility = View.GONE
                // Refreshes whatever adapter is attached, which for this mode is the
                // SearchViewAdapter over allItemList.
                mBinding.rvViewAllItems.adapter!!.notifyDataSetChanged()
            }
        }

    /**
     * Same paging rules as recommendItemObserver, but the page comes from the recentPurchased
     * field of the same response type.
     */
    private val recentPurchasedItemObserver: DisposableObserver<RecentItemModel> =
        object : DisposableObserver<RecentItemModel>() {

            override fun onComplete() {

            }

            override fun onError(e: Throwable) {
                e.printStackTrace()
                dispose()

            }

            override fun onNext(recentItemModel: RecentItemModel) {
                val allItem = recentItemModel.recentPurchased!!
                if (skipCount == 0) {
                    allItemList.clear()
                }
                if (allItem.isNotEmpty() && allItem.size > 0) {
                    allItemList.addAll(allItem)
                    loading = true
                    skipCount += takeCount
                } else {
                    loading = false
                }

                mBinding.LLProgressBar.visibility = View.GONE
                mBinding.rvViewAllItems.adapter!!.notifyDataSetChanged()
            }
        }

    /**
     * Same paging rules as recommendItemObserver, applied to bidList and allnearByItems.
     */
    private val itemNearMeObserver: DisposableObserver<NearByItemsModel> =
        object : DisposableObserver<NearByItemsModel>() {

            override fun onComplete() {

            }

            override fun onError(e: Throwable) {
                e.printStackTrace()
                dispose()

            }

            override fun onNext(nearByItemsModel: NearByItemsModel) {

                val items = nearByItemsModel.bidList!!
                if (skipCount == 0) {
                    allnearByItems.clear()
                }
                if (items.isNotEmpty() && items.size > 0) {
                    allnearByItems.addAll(items)
                    loading = true
                    skipCount += takeCount
                } else {
                    loading = false
                }

                mBinding.LLProgressBar.visibility = View.GONE
                mBinding.rvViewAllItems.adapter!!.notifyDataSetChanged()
            }
        }

    /**
     * Handles the bid response: it opens ItemDetailActivity with it under "list".
     */
    private val postBidObserver: DisposableObserver<BidResponseModel> =
        object : DisposableObserver<BidResponseModel>() {

            override fun onComplete() {
                Utils.hideProgressDialog(activity)
            }

            override fun onError(e: Throwable) {
                e.printStackTrace()
                dispose()
                Utils.hideProgressDialog(activity)
            }

            override fun onNext(response: BidResponseModel) {
                Utils.hideProgressDialog(activity)
                val listType = object : TypeToken<BidResponseModel>() {

                }.type
                // Serializing the response to JSON and parsing it back yields a separate
                // BidResponseModel instance, which goes into the bundle.
                val model = Gson().fromJson<BidResponseModel>(Gson().toJson(response), listType)
                val bundle = Bundle()
                bundle.putSerializable("list", model )
                activity.startActivity(
                    Intent(
                        activity,
                        ItemDetailActivity::class.java
                    ).putExtras(bundle)
                )
            }
        }

    /**
     * Unlike the other loaders, this one shows a toast when offline, and its PaginationModel
     * carries "sell" as a third argument.
     */
    private fun callTopTradeItems() {
        if (utils!!.isNetworkAvailable()) {
            commonClassForAPI?.getTopTradeItemsV1(
                topTradeObserver,
                PaginationModel(skipCount, takeCount,"sell")
            )
        } else {
           Utils.showToast(activity,"No Internet Connection Please connect.")
        }
    }

    /**
     * Click from a NewDemandItemAdapter row; the row is stored in topTradItemModel for
     * callBidApi(false) and must be non-null.
     */
    override fun onTopTradeItemClick(position: Int, topTradItemModel: TopTradItemModel?) {
        this.topTradItemModel = topTradItemModel!!
        callBidApi(false)
    }

    /**
     * Receives a raw JsonArray and parses it into TopTradItemModel objects itself.
     */
    private val topTradeObserver: DisposableObserver<JsonArray> =
        object : DisposableObserver<JsonArray>() {

            override fun onComplete() {
                Utils.hideProgressDialog(activity)
            }

            override fun onError(e: Throwable) {
                e.printStackTrace()
                dispose()
            }

            override fun onNext(jsonArray: JsonArray) {
                // An empty array stops paging before parsing; a non-empty one follows the same
                // clear, append and offset rules as the other observers.
                if (jsonArray.size() > 0) {
                    val listType = object : TypeToken<ArrayList<TopTradItemModel>>() {

                    }.type
                    val items = Gson().fromJson<ArrayList<TopTradItemModel>>(jsonArray, listType)
                    if (skipCount == 0) {
                        allTopTradeItemsList.clear()
                    }
                    if (items.isNotEmpty() && items.size > 0) {
                        allTopTradeItemsList.addAll(items)
                        loading = true
                        skipCount += takeCount
                    } else {
                        loading = false
                    }
                } else {
                    loading = false
                }
                // Runs for both empty and non-empty pages, hiding the footer spinner and
                // refreshing the top-trade adapter.
                mBinding.LLProgressBar.visibility = View.GONE
                mBinding.rvViewAllItems.adapter!!.notifyDataSetChanged()
            }
        }
}
