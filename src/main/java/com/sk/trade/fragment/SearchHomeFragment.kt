/*
 * Runs the search tab's home screen. On resume it checks the stored location, and if one exists it
 * fires four list requests. Each request's observer fills its own RecyclerView section, switches
 * that section's visibility and hides the shared spinner. Tapping an item either posts a buy bid
 * and opens the item detail screen with the response, or opens the buy-now screen directly; the
 * bid is built from the tapped model plus customer data read from SharePrefs. On creation it also
 * fetches categories, sorts them by name and caches them as a JSON string, and may ask for a
 * one-time offer popup. onAttach must run before onCreateView, and initView before any request,
 * because they set the activity, utils and API client that every call uses.
 */
package com.sk.trade.fragment

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.sk.trade.R
import com.sk.trade.activity.BaseActivity
import com.sk.trade.activity.BuyNowActivity
import com.sk.trade.activity.ItemDetailActivity
import com.sk.trade.activity.ViewAllItemsActivity
import com.sk.trade.adapter.InterestedItemsAdapter
import com.sk.trade.adapter.ItemNearMeAdapter
import com.sk.trade.adapter.NewDemandItemAdapter
import com.sk.trade.adapter.RecentPurchasedAdapter
import com.sk.trade.api.CommonClassForAPI
import com.sk.trade.databinding.FragmentSearchHomeBinding
import com.sk.trade.interfaces.ChangeSellerInterface
import com.sk.trade.interfaces.SearchInterface
import com.sk.trade.interfaces.TopTradeItemClick
import com.sk.trade.model.BidReqModel
import com.sk.trade.model.CategoryModel
import com.sk.trade.model.PaginationModel
import com.sk.trade.model.SearchModel
import com.sk.trade.model.response.BidResponseModel
import com.sk.trade.model.response.FilterCategoryModel
import com.sk.trade.model.response.NearByItemsModel
import com.sk.trade.model.response.RecentItemModel
import com.sk.trade.model.response.TopTradItemModel
import com.sk.trade.utils.GPSTracker
import com.sk.trade.utils.SharePrefs
import com.sk.trade.utils.Utils
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import io.reactivex.observers.DisposableObserver
import java.util.ArrayList
import java.util.Collections
import java.util.Comparator

/**
 * Serves as the click listener for all four adapters, which receive this fragment as their
 * callback. Two onClick overloads are told apart only by parameter type (SearchModel or
 * BidResponseModel), plus a separate top-trade click.
 */
class SearchHomeFragment : Fragment(), SearchInterface, ChangeSellerInterface,
    TopTradeItemClick {
    private var commonClassForAPI: CommonClassForAPI? = null
    private lateinit var mBinding: FragmentSearchHomeBinding
    /**
     * Assigned in onAttach by casting the host; a host that is not a BaseActivity throws
     * ClassCastException there.
     */
    private lateinit var activity: BaseActivity
    /**
     * The section lists start empty in initView and are replaced wholesale by the observers rather
     * than appended to, so each refresh shows only the latest response.
     */
    private lateinit var recentPurchasedList: ArrayList<SearchModel>
    private lateinit var intrestedItemsList: ArrayList<SearchModel>
    private lateinit var itemsNearMeList: ArrayList<BidResponseModel>
    private var toptradeItemAdapter: NewDemandItemAdapter? = null
    /**
     * Request code passed with the location permission request so its result can be matched in
     * onRequestPermissionsResult.
     */
    private val LOCATION_PERMISSION_RC = 101
    private var gpsTracker: GPSTracker? = null
    private lateinit var bidReqModel: BidReqModel
    private lateinit var customerEntity: BidReqModel.CustomerEntity
    /**
     * The click handlers set searchModel and topTradItemModel immediately before calling
     * callBidApi. callBidApi reads whichever one its flag selects, so reading it before any click
     * would throw UninitializedPropertyAccessException.
     */
    private lateinit var searchModel: SearchModel
    private lateinit var utils: Utils
    private lateinit var topTradItemModel: TopTradItemModel
    private lateinit var topTradeItemList: ArrayList<TopTradItemModel>

    override fun onAttach(context: Context) {
        super.onAttach(context)
        activity = context as BaseActivity
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_search_home, container, false)
        // initView has to come first, since callCategoryApi uses utils and commonClassForAPI,
        // which initView creates.
        initView()
        callCategoryApi()
        mBinding.tvEnableLocation.setOnClickListener {
            LocationPermission()
        }
        return mBinding.root
    }

    override fun onResume() {
        super.onResume()
        // The toolbar title is the saved shipping address, reread on every resume so that a
        // changed address shows on return.
        activity.setToolbarTitle(SharePrefs.getInstance(activity).getString(SharePrefs.SHIPPING_ADDRESS), false, false)
        activity.showBottomNav()
        // A stored latitude or longitude of exactly the text "0.0" is treated as having no
        // location yet. In that case the enable-location banner replaces the sections and nothing
        // is requested.
        if (SharePrefs.getInstance(activity).getString(SharePrefs.CUST_LAT) == "0.0" || SharePrefs.getInstance(activity).getString(SharePrefs.CUST_LONG) == "0.0"
        ) {
            mBinding.rlLocationEnable.visibility = View.VISIBLE
            mBinding.progressSearch.visibility = View.GONE

        } else {
            mBinding.rlLocationEnable.visibility = View.GONE
            mBinding.progressSearch.visibility = View.VISIBLE
            // The four requests are independent and can finish in any order. Each observer hides
            // the shared progressSearch spinner, so the spinner goes as soon as the first response
            // arrives.
            callRecommendItemApi()
            callRecentPurchasedItemApi()
            callItemsNearMe()
            callTopTradeItems()

        }
    }

    private fun initView() {
        recentPurchasedList = ArrayList()
        intrestedItemsList = ArrayList()
        itemsNearMeList = ArrayList()
        topTradeItemList = ArrayList()
        utils = Utils(activity)
        commonClassForAPI = CommonClassForAPI()
        // Called before anything else uses the client; every call*Api method below goes through
        // this instance.
        commonClassForAPI!!.getInstance(activity)

        // Nested scrolling is turned off on these lists, so a vertical fling scrolls the
        // surrounding layout rather than the list.
        mBinding.rvIntrested.isNestedScrollingEnabled = false
        mBinding.rvRecentPurchased.isNestedScrollingEnabled = false

        mBinding.rvRecentPurchased.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // The flag is set only once the offer image has loaded (see showOfferPopup), so a failed
        // or empty popup fetch is retried on the next view creation.
        if (!SharePrefs.getInstance(activity).getBoolean("is_dialog_shown")) {
            callPopup()
        }
        // Opens the full search screen in place of this one instead of focusing an inline field.
        mBinding.fragSearchEdt.setOnClickListener {

            replaceFragment(SearchFragment())
        }
        // The four "view all" links open the same activity; only the "type" and "title" extras
        // differ, and the activity chooses its list from "type".
        mBinding.tvViewAllRecentPurchased.setOnClickListener {
            activity.startActivity(
                    Intent(activity, ViewAllItemsActivity::class.java)
                            .putExtra("type", "recentItems").putExtra(
                                    "title", activity.resources.getString(
                                    R.string.recent_purchase
                            )
                            )
            )
        }
        mBinding.tvViewAllInterestedItems.setOnClickListener {
            activity.startActivity(
                    Intent(activity, ViewAllItemsActivity::class.java)
                            .putExtra("type", "interestedItems").putExtra(
                                    "title", activity.resources.getString(
                                    R.string.interested_item
                            )
                            )
            )
        }

        mBinding.tvViewAllNearByItems.setOnClickListener {
            activity.startActivity(
                    Intent(activity, ViewAllItemsActivity::class.java)
                            .putExtra("type", "nearbyItems").putExtra(
                                    "title", activity.resources.getString(
                                    R.string.near_by_items
                            )
                            )
            )
        }

        mBinding.tvViewAllTopTrade.setOnClickListener {
            activity.startActivity(
                    Intent(activity, ViewAllItemsActivity::class.java)
                            .putExtra("type", "topTradeItems").putExtra(
                                    "title", activity.resources.getString(
                                    R.string.top_trade_items
                            )
                            )
            )
        }

        mBinding.swiperefresh.setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener {
            // Unlike onResume, the banner shows here only when both latitude and longitude are
            // "0.0"; with just one of them "0.0", the four requests are sent.
            if (SharePrefs.getInstance(activity).getString(SharePrefs.CUST_LAT) == "0.0"
                && SharePrefs.getInstance(activity).getString(SharePrefs.CUST_LONG) == "0.0") {
                mBinding.rlLocationEnable.visibility = View.VISIBLE

            } else {
                mBinding.rlLocationEnable.visibility = View.GONE
                callRecommendItemApi()
                callRecentPurchasedItemApi()
                callItemsNearMe()
                callTopTradeItems()
            }
            // The refresh indicator is cleared at once rather than when the responses arrive;
            // progress afterwards is shown only by each section appearing.
            mBinding.swiperefresh.isRefreshing = false

        })

        // The lists were created empty a few lines above, so on creation this takes the else
        // branch: the no-data text shows and the sections are hidden until an observer with
        // results reveals its own section.
        if (recentPurchasedList.size > 0 && intrestedItemsList.size > 0 && itemsNearMeList.size > 0 && topTradeItemList.size > 0) {
            mBinding.tvNoDataFound.visibility = View.GONE
            mBinding.rvIntrested.visibility = View.VISIBLE
            mBinding.rvRecentPurchased.visibility = View.VISIBLE
            mBinding.rvTopTradeItems.visibility = View.VISIBLE
            mBinding.rlNearByItems.visibility = View.VISIBLE
            mBinding.progressSearch.visibility = View.GONE
        } else {
            mBinding.tvNoDataFound.visibility = View.VISIBLE
            mBinding.rvIntrested.visibility = View.GONE
            mBinding.rvRecentPurchased.visibility = View.GONE
            mBinding.rlNearByItems.visibility = View.GONE
            mBinding.progressSearch.visibility = View.GONE
        }
    }

    /**
     * Runs only when the network is up, and is skipped entirely when offline; the popup is then
     * requested again the next time the view is created.
     */
    private fun callPopup() {
        if (utils.isNetworkAvailable()) {
            commonClassForAPI?.getAppPopup(popupObserver)
        }
    }

    /**
     * Keeps at most one back-stack entry per fragment class, keyed by its simple class name.
     */
    private fun replaceFragment(fragment: Fragment) {
        val backStateName: String = fragment.javaClass.simpleName
        val manager = activity.supportFragmentManager

        // With flags 0, popBackStackImmediate pops every entry above the named one and leaves that
        // entry on top, returning true if the name was found. Tapping search a second time
        // therefore goes back to the existing SearchFragment instead of stacking another one.
        val fragmentPopped: Boolean = manager.popBackStackImmediate(backStateName, 0)

        if (!fragmentPopped) { //fragment not in back stack, create it.

            // The back-stack name is the same class name that popBackStackImmediate looks for
            // above, so this entry can be found next time.
            val ft: FragmentTransaction = manager.beginTransaction()
            ft.replace(R.id.search_frame_layout, fragment)
            ft.addToBackStack(backStateName)
            ft.commit()
        }
    }

    private fun callRecommendItemApi() {
        if (utils.isNetworkAvailable()) {
            commonClassForAPI?.getRecomendItems(
                    recommendItemObserver,
                    PaginationModel(0, 10)
            )
        }
    }

    private fun callRecentPurchasedItemApi() {
        if (utils.isNetworkAvailable()) {
            commonClassForAPI?.getRecentPurchasedItems(
                    recentPurchasedItemObserver,
                    PaginationModel(0, 10)
            )
        }
    }

    /**
     * This is the only list request that tells the user when offline; the other three simply do
     * nothing.
     */
    private fun callTopTradeItems() {
        if (utils.isNetworkAvailable()) {
            commonClassForAPI?.getTopTradeItemsV1(
                topTradeObserver,
                PaginationModel(0, 10, "sell")
            )
        } else {
            Utils.showToast(activity, "No Internet Connection Please connect.")
        }
    }

    private fun callItemsNearMe() {
        if (utils.isNetworkAvailable()) {
            commonClassForAPI?.getItemNearMe(
                    itemNearMeObserver,
                    PaginationModel(0, 10)
            )
        }
    }

    /**
     * Fills the interested-items section. The list is replaced before the size check, so an empty
     * response leaves it empty and hides the section.
     */
    private val recommendItemObserver: DisposableObserver<RecentItemModel> =
        object : DisposableObserver<RecentItemModel>() {
            override fun onNext(recentItemModel: RecentItemModel) {
                // Throws NullPointerException if the response has no interestedItems, and that
                // goes to onError.
                intrestedItemsList = recentItemModel.interestedItems!!
                if (intrestedItemsList.size > 0) {
                    val adapter = InterestedItemsAdapter(activity, intrestedItemsList, this@SearchHomeFragment)
                    mBinding.rvIntrested.adapter = adapter
                    mBinding.rvIntrested.visibility = View.VISIBLE
                    mBinding.rlInteresedItems.visibility = View.VISIBLE
                    mBinding.progressSearch.visibility = View.GONE
                    mBinding.tvNoDataFound.visibility = View.GONE
                } else {
                    mBinding.progressSearch.visibility = View.GONE
                    mBinding.rlInteresedItems.visibility = View.GONE
                    mBinding.rvIntrested.visibility = View.GONE
                }
            }

            // After an error the section keeps whatever it showed before; only the spinner is
            // hidden.
            override fun onError(e: Throwable) {
                e.printStackTrace()
                dispose()
                mBinding.progressSearch.visibility = View.GONE
            }

            override fun onComplete() {
            }
        }

    /**
     * Fills the recent-purchases section in the same way as the interested-items observer. It does
     * not touch tvNoDataFound, so results here alone leave the no-data text visible.
     */
    private val recentPurchasedItemObserver: DisposableObserver<RecentItemModel> =
        object : DisposableObserver<RecentItemModel>() {
            override fun onNext(recentItemModel: RecentItemModel) {
                recentPurchasedList = recentItemModel.recentPurchased!!
                if (recentPurchasedList.size > 0) {
                    val adapter =
                            RecentPurchasedAdapter(
                                    activity, recentPurchasedList,
                                    this@SearchHomeFragment
                            )
                    mBinding.rvRecentPurchased.adapter = adapter
                    mBinding.rlRecentPurches.visibility = View.VISIBLE
                    mBinding.rvRecentPurchased.visibility = View.VISIBLE
                    mBinding.progressSearch.visibility = View.GONE
                } else {
                    mBinding.rlRecentPurches.visibility = View.GONE
                    mBinding.rvRecentPurchased.visibility = View.GONE
                    mBinding.progressSearch.visibility = View.GONE
                }
            }

            override fun onError(e: Throwable) {
                e.printStackTrace()
                dispose()
                mBinding.progressSearch.visibility = View.GONE
            }

            override fun onComplete() {

            }
        }

    /**
     * The top-trade response arrives as a raw JsonArray and is mapped to model objects here. On an
     * empty array the section is hidden and the previous topTradeItemList is kept.
     */
    private val topTradeObserver: DisposableObserver<JsonArray> =
        object : DisposableObserver<JsonArray>() {
            override fun onNext(jsonArray: JsonArray) {
                if (jsonArray.size() > 0) {
                    // A TypeToken subclass keeps the generic ArrayList<TopTradItemModel> type,
                    // which Gson needs to build list elements of the right class despite type
                    // erasure.
                    val type = object : TypeToken<ArrayList<TopTradItemModel>>() {}.type

                    topTradeItemList = Gson().fromJson(jsonArray, type)
                    // The adapter is kept in a field, unlike the other three sections, which use
                    // local adapters.
                    toptradeItemAdapter =
                            NewDemandItemAdapter(
                                    activity, topTradeItemList,
                                    this@SearchHomeFragment
                            )
                    mBinding.rvTopTradeItems.adapter = toptradeItemAdapter
                    mBinding.rvTopTradeItems.visibility = View.VISIBLE
                    mBinding.rlTopTradeItems.visibility = View.VISIBLE
                    mBinding.progressSearch.visibility = View.GONE
                    mBinding.tvNoDataFound.visibility = View.GONE

                } else {
                    mBinding.rvTopTradeItems.visibility = View.GONE
                    mBinding.rlTopTradeItems.visibility = View.GONE
                    mBinding.progressSearch.visibility = View.GONE
                }
            }

            override fun onError(e: Throwable) {
                e.printStackTrace()
                dispose()
                mBinding.progressSearch.visibility = View.GONE
            }

            // Besides hiding the spinner, this also closes any progress dialog left open on the
            // activity.
            override fun onComplete() {
                Utils.hideProgressDialog(activity)
            }
        }

    /**
     * Fills the near-me section from the response's bidList.
     */
    private val itemNearMeObserver: DisposableObserver<NearByItemsModel> =
        object : DisposableObserver<NearByItemsModel>() {
            override fun onNext(nearByItemsModel: NearByItemsModel) {
                // A null bidList throws here before any state changes. The list is replaced only
                // when it has items, so an empty response keeps the previous itemsNearMeList.
                if (nearByItemsModel.bidList!!.size > 0) {
                    itemsNearMeList = nearByItemsModel.bidList!!
                    val adapter =
                            ItemNearMeAdapter(
                                    activity, itemsNearMeList,
                                    this@SearchHomeFragment
                            )
                    mBinding.rvNearbyItems.adapter = adapter
                    mBinding.rlNearByItems.visibility = View.VISIBLE
                    mBinding.rvNearbyItems.visibility = View.VISIBLE
                    mBinding.progressSearch.visibility = View.GONE
                    mBinding.tvNoDataFound.visibility = View.GONE
                } else {
                    mBinding.rvNearbyItems.visibility = View.GONE
                    mBinding.rlNearByItems.visibility = View.GONE
                    mBinding.progressSearch.visibility = View.GONE
                }
            }

            override fun onError(e: Throwable) {
                e.printStackTrace()
                mBinding.progressSearch.visibility = View.GONE
                dispose()
            }

            override fun onComplete() {
            }
        }

    /**
     * Receives a path for the offer image and shows the popup built from it. Errors are ignored,
     * so no popup appears and the shown flag stays false.
     */
    private val popupObserver: DisposableObserver<String> =
        object : DisposableObserver<String>() {
            override fun onNext(path: String) {

                Log.e("Popup Object - ", "" + path)
                try {
                    // The path is appended to a fixed base prefix. Any exception while building or
                    // showing the dialog is logged and dropped, so a bad path never reaches the
                    // caller.
                    showOfferPopup("http://media.example" + path)
                } catch (e: Exception) {
                    Log.e("Popup Ex - ", "" + e)
                }
            }

            override fun onError(e: Throwable) {
            }

            override fun onComplete() {

            }
        }

    /**
     * Builds the dialog up front but shows it only from the image load callback, so a failed image
     * load leaves the dialog unshown and the flag unset.
     */
    private fun showOfferPopup(url: String) {
        val dialog = Dialog(activity)
        val view = layoutInflater.inflate(R.layout.dialog_offer, null)
        if (view != null) {
            // The title feature must be requested before setContentView; Android rejects feature
            // requests once content has been added.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
            dialog.setContentView(view)
            val imgView = view.findViewById<ImageView>(R.id.iv_image)
            val offerClose = view.findViewById<ImageView>(R.id.iv_close)
            // The dialog is shown only once the offer image has loaded
            Picasso.get().load("" + url.trim()).into(imgView, object : Callback {
                override fun onSuccess() {
                    // Skips showing while the activity is finishing. BadTokenException is still
                    // caught, for a window token that is no longer valid by the time the load
                    // completes.
                    if (!activity.isFinishing) {
                        try {
                            dialog.show()
                        } catch (e: WindowManager.BadTokenException) {
                            e.printStackTrace()
                        }
                    }
                    // Set even when the activity was finishing and nothing was shown, so the popup
                    // is not requested again on later creations.
                    SharePrefs.getInstance(activity).putBoolean("is_dialog_shown", true)
                }

                override fun onError(e: Exception) {
                    e.printStackTrace()
                }
            })

            offerClose.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    dialog.dismiss()
                }
            })
        }
    }

    /**
     * Handles the bid posted by callBidApi and opens the item detail screen with the returned
     * model under the "list" key.
     */
    private val postBidObserver: DisposableObserver<BidResponseModel> =
        object : DisposableObserver<BidResponseModel>() {
            override fun onNext(response: BidResponseModel) {
                Utils.hideProgressDialog(activity)

                // Serializing the response to JSON and parsing it back gives a fresh
                // BidResponseModel instance with the same fields, and that instance is what goes
                // into the Bundle.
                val type = object : TypeToken<BidResponseModel>() {}.type
                val bidResponseModel =
                        Gson().fromJson<BidResponseModel>(
                                Gson().toJson(response), type
                        )
                val bundle = Bundle()
                bundle.putSerializable("list", bidResponseModel)
                activity.startActivity(
                        Intent(
                                activity,
                                ItemDetailActivity::class.java
                        ).putExtras(bundle)
                )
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
     * Click from the interested or recent-purchase sections. A null model throws at the !!;
     * otherwise a bid is posted with isSearchModel = true.
     */
    override fun onClick(position: Int, searchModelM: SearchModel?) {
        searchModel = searchModelM!!
        callBidApi(true)
    }

    /**
     * Click from the near-me section. No request is made: the same model goes to BuyNowActivity
     * under both the "list" and "bidList" keys.
     */
    override fun onClick(position: Int, bidResponseModel: BidResponseModel?) {
        val bundle = Bundle()
        bundle.putSerializable("list", bidResponseModel)
        bundle.putSerializable("bidList", bidResponseModel)
        activity.startActivity(Intent(activity, BuyNowActivity::class.java).putExtras(bundle))
    }

    /**
     * Click from the top-trade section. It stores the model and posts a bid built from it, with
     * isSearchModel = false.
     */
    override fun onTopTradeItemClick(position: Int, topTradItemModelM: TopTradItemModel?) {
        topTradItemModel = topTradItemModelM!!
        callBidApi(false)
    }

    /**
     * Builds a "buy" bid request from the chosen model plus the saved customer profile, then posts
     * it to postBidObserver; when offline, nothing is sent.
     */
    private fun callBidApi(isSearchModel: Boolean) {
        bidReqModel = BidReqModel()
        customerEntity = bidReqModel.CustomerEntity(
                SharePrefs.getInstance(activity).getInt(SharePrefs.CUSTOMER_ID),
                SharePrefs.getInstance(activity).getString(SharePrefs.SK_CODE),
                SharePrefs.getInstance(activity).getString(SharePrefs.SHOP_NAME),
                SharePrefs.getInstance(activity).getString(SharePrefs.MOBILE_NUMBER),
                SharePrefs.getInstance(activity).getString(SharePrefs.CUSTOMER_NAME),
                SharePrefs.getInstance(activity).getString(SharePrefs.CITY_NAME),
                SharePrefs.getInstance(activity).getString(SharePrefs.CUSTOMER_EMAIL),
                SharePrefs.getInstance(activity).getString(SharePrefs.CUST_LAT).toDouble(),
                SharePrefs.getInstance(activity).getString(SharePrefs.CUST_LONG).toDouble(),
                "",
                SharePrefs.getInstance(activity).getBoolean(SharePrefs.ISTESTUSER)
        )
        // Both branches pass the same fixed values and differ only in where the item fields come
        // from. A null imagePath becomes an empty string, while a null brandImagePath or itemName
        // throws.
        if (isSearchModel) {
            bidReqModel = BidReqModel(
                    searchModel.itemId, 0, 0,
                    searchModel.getMRP(), "buy",
                    if (searchModel.imagePath != null) searchModel.imagePath else "",
                    searchModel.brandImagePath!!,
                    searchModel.itemName!!,
                    0.0, searchModel.basePrice, 0.0, 30,
                    "", "", 0, 0.0,
                    "", 0.0, searchModel.categoryId, 0, customerEntity, 0
            )
        } else {
            // Top-trade items pass bestBidPrice in both slots where the search branch passes
            // getMRP() and basePrice.
            bidReqModel = BidReqModel(
                    topTradItemModel.itemId, 0, 0,
                    topTradItemModel.bestBidPrice, "buy",
                    if (topTradItemModel.imagePath != null) topTradItemModel.imagePath else "",
                    topTradItemModel.brandImagePath!!,
                    topTradItemModel.itemName!!,
                    0.0, topTradItemModel.bestBidPrice, 0.0, 30,
                    "", "", 0, 0.0,
                    "", 0.0, topTradItemModel.categoryId, 0, customerEntity, 0
            )
        }

        if (utils.isNetworkAvailable()) {
            commonClassForAPI?.postBid(postBidObserver, bidReqModel)
        }
    }

    private fun callCategoryApi() {
        if (utils.isNetworkAvailable()) {
            commonClassForAPI?.getCategoryFilter(observerCategory)
        }
    }

    /**
     * Stores the category list for other screens to read. Nothing here is shown in this fragment;
     * the list is kept in SharePrefs as a JSON array string under CATEGORYLIST.
     */
    private val observerCategory: DisposableObserver<JsonObject> =
        object : DisposableObserver<JsonObject>() {
            override fun onNext(response: JsonObject) {
                val type = object : TypeToken<FilterCategoryModel>() {}.type
                val categoryModel = Gson().fromJson<FilterCategoryModel>(
                        Gson().toJson(response),
                        type
                ).categoryModel!!
                // The list is sorted before it is stored, so readers get it already in name order
                // without sorting it themselves.
                Collections.sort(categoryModel, AscendingCatComparator())
                val gson = GsonBuilder().create()
                val list = gson.toJsonTree(categoryModel)
                val groupList = list.asJsonArray
                // This uses the fragment's nullable context rather than the activity field.
                SharePrefs.getInstance(context).putString(SharePrefs.CATEGORYLIST, groupList.toString())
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
     * Orders categories by name with String.compareTo, which compares UTF-16 code units and is
     * case-sensitive. For example, "Zinc" sorts before "apple" because 'Z' (90) is less than 'a'
     * (97). A null category or name throws NullPointerException.
     */
    class AscendingCatComparator : Comparator<CategoryModel?> {
        override fun compare(o1: CategoryModel?, o2: CategoryModel?): Int {
            val categoryName = o1!!.categoryName!!
            val categoryName1 = o2!!.categoryName!!
            return categoryName.compareTo(categoryName1)
        }
    }

    fun LocationPermission() {
        // Runtime permission requests exist only from API 23 on; below that nothing is requested
        // here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(
                    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                    LOCATION_PERMISSION_RC
            )
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        when (requestCode) {
            LOCATION_PERMISSION_RC -> {
            }
        }
    }
}
