/*
 * Runs the product search screen inside SearchProductActivity. Typing three or more characters
 * sends a keyword search to the server and also filters the stored category list, and the matching
 * categories and brands appear in their own lists. Tapping a category or brand runs the server
 * search again by id. A result click goes through onClick, which requests a buy bid with AddBid;
 * bidObserver then opens ItemDetailActivity or, on error, posts a bid directly or asks for a
 * quantity first. The bid builders index searchVieDatList by the clicked position, and recent
 * keywords are kept as JSON in SharePrefs, up to ten.
 */
package com.sk.trade.fragment

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Spinner
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import com.sk.trade.R
import com.sk.trade.activity.ItemDetailActivity
import com.sk.trade.activity.LoginActivity
import com.sk.trade.activity.SearchProductActivity
import com.sk.trade.adapter.SearchBrandAdapter
import com.sk.trade.adapter.SearchCategoryListAdapter
import com.sk.trade.adapter.SearchHistoryAdapter
import com.sk.trade.adapter.SearchViewAdapter
import com.sk.trade.api.CommonClassForAPI
import com.sk.trade.interfaces.BrandItemClick
import com.sk.trade.interfaces.CategoryItemClick
import com.sk.trade.interfaces.OnQuantityDialogClick
import com.sk.trade.interfaces.SearchInterface
import com.sk.trade.interfaces.SearchItemClick
import com.sk.trade.model.BidReqModel
import com.sk.trade.model.BrandModel
import com.sk.trade.model.CategoryModel
import com.sk.trade.model.SearchItemModel
import com.sk.trade.model.SearchModel
import com.sk.trade.model.SearchViewModel
import com.sk.trade.model.response.BidResponseModel
import com.sk.trade.model.response.TopTradItemModel
import com.sk.trade.utils.RecyclerItemClickListener
import com.sk.trade.utils.SharePrefs
import com.sk.trade.utils.Utils

import io.reactivex.observers.DisposableObserver

import java.util.ArrayList
import java.util.Collections
import java.util.Comparator

/**
 * Implements the click callbacks of the adapters it creates. The fragment passes itself as the
 * listener to SearchViewAdapter, SearchCategoryListAdapter and SearchBrandAdapter, so clicks in
 * those lists come back to onClick, onCategoryItemClick and onBrandItemClick.
 */
class SearchFragment : Fragment(), SearchItemClick, SearchInterface, OnQuantityDialogClick,
    CategoryItemClick, BrandItemClick {
    private var allTradeItemsList: ArrayList<TopTradItemModel>? = null
    /**
     * Holds the current server results. Each non-empty search response replaces this list as a
     * whole, and every bid builder reads from it by position, so a position always refers to the
     * latest result set.
     */
    private lateinit var searchVieDatList: ArrayList<SearchModel>
    private lateinit var list: ArrayList<TopTradItemModel>
    private lateinit var relEmptyItem: TextView
    private lateinit var rv_item_search: RecyclerView
    private lateinit var rv_category_items: RecyclerView
    private lateinit var rv_brand: RecyclerView
    private lateinit var rv_recent_searches: RecyclerView
    private lateinit var progressSearch: ProgressBar
    /**
     * The host activity. It serves as the Context for prefs, dialogs and adapters, and as the
     * target of the toolbar and navigation calls in onResume.
     */
    private lateinit var activity: SearchProductActivity
    private lateinit var searchString: String
    private lateinit var allSearchHistoryList: ArrayList<SearchModel>
    private var searchHistoryAdapter: SearchHistoryAdapter? = null
    private var searchCategoryListAdapter: SearchCategoryListAdapter? = null
    /**
     * Categories whose own name, or one of whose brand names, contains the keyword. The category
     * adapter holds this same list object, so the list is always cleared and refilled in place and
     * never reassigned.
     */
    private lateinit var matchedCategoryList: ArrayList<CategoryModel>
    /**
     * Holds every brand of each matched category, not only the brands whose names matched. The
     * brand adapter shares this list object with the fragment.
     */
    private lateinit var matchedBrandList: ArrayList<BrandModel>
    /**
     * The full category catalogue. initView creates it empty, then it is replaced by the stored
     * JSON in onViewCreated or appended to by observerCategory.
     */
    private var categoryList: ArrayList<CategoryModel>? = null
    private var searchBrandAdapter: SearchBrandAdapter? = null
    private var utils: Utils? = null
    private var commonClassForAPI: CommonClassForAPI? = null
    /**
     * Request body for callSearchApi, set in one of three shapes before each call. A keyword
     * search uses (0, 0, keyword), a category search uses (categoryId, 0, empty), and a brand
     * search uses (0, brandId, empty).
     */
    private lateinit var searchItemModel: SearchItemModel
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if this fragment is attached to any activity other
        // than SearchProductActivity.
        activity = context as SearchProductActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call the framework never invokes onCreateOptionsMenu, and the settings
        // action would stay visible on this screen.
        setHasOptionsMenu(true)
    } //onCreate

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_searche, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val isLoggedIn: Boolean = SharePrefs.getInstance(activity).getBoolean(SharePrefs.IS_LOGIN)
        // A logged-out user is sent to LoginActivity and the host is finished. Execution still
        // continues through the rest of this method, so the views, listeners and adapters are set
        // up anyway.
        if (!isLoggedIn) {
            startActivity(Intent(activity, LoginActivity::class.java))
            activity.finish()
        }
        // initView must run before anything below it. It assigns the lateinit lists that the
        // TextWatcher and adapters read, and it creates the Utils and CommonClassForAPI instances
        // that the search calls use.
        initView()
        val searchDataET = view.findViewById<EditText>(R.id.frag_search_edt)
        rv_item_search = view.findViewById(R.id.rv_item_search)
        rv_category_items = view.findViewById(R.id.rv_category_items)
        rv_recent_searches = view.findViewById(R.id.rv_recent_searches)
        progressSearch = view.findViewById(R.id.progressSearch)
        rv_brand = view.findViewById(R.id.rv_brand)
        relEmptyItem = view.findViewById(R.id.relEmptyItem)

        searchDataET.requestFocus()
        Utils.showKeyboard(activity, searchDataET)
        searchDataET.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Three characters is the threshold. Typing ri clears the matches and results and
                // shows recent searches again, while ric sends a server search and filters the
                // categories locally.
                searchString = searchDataET.text.toString().trim()
                if (searchString.length >= 3) {
                    searchItemModel = SearchItemModel(0, 0, searchString)
                    callSearchApi()
                    // When there are no categories, the local filter and its refresh are skipped
                    // entirely; only the server search above runs.
                    if (categoryList!!.size > 0) {
                        matchedCategoryList.clear()
                        matchedBrandList.clear()
                        // A null category name or a null brand array throws inside the loop. The
                        // catch stops matching at that category, the lists keep whatever was added
                        // before it, and the adapters are still refreshed below.
                        try {
                            // a category matches by its own name or by any of its brand names
                            for (i in categoryList!!.indices) {
                                // Matching ignores case. With the keyword ric, a category named
                                // Rice matches directly and all its brands are added. A category
                                // named Grains with a brand named Ricela matches only through the
                                // brand loop in the else branch.
                                if (
                                    categoryList!![i].categoryName!!.contains(searchString, true)
                                ) {
                                    matchedCategoryList.add(categoryList!![i])
                                    matchedBrandList.addAll(categoryList!![i].brandArray!!)
                                } else {
                                    for (j in categoryList!![i].brandArray!!.indices) {
                                        if (
                                            categoryList!![i].brandArray!![j].brandName?.contains(
                                                searchString,
                                                true
                                            ) == true
                                        ) {
                                            // This check keeps a category from being added twice
                                            // when several of its brands match, for example two
                                            // brands that both contain ric. Without it, that
                                            // category's whole brand list would be appended once
                                            // per matching brand.
                                            if (!matchedCategoryList.contains(categoryList!![i])) {
                                                matchedCategoryList.add(categoryList!![i])
                                                matchedBrandList.addAll(categoryList!![i].brandArray!!)
                                            }

                                        }
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        // Both adapters hold the matched lists themselves, so a reset and notify
                        // is enough to show the new matches.
                        animateCatItems()
                        animateBrandItems()
                    }
                } else {
                    // Below three characters, the matched lists and the results are emptied. The
                    // category and brand adapters are notified, but rv_item_search is only hidden,
                    // not notified.
                    matchedBrandList.clear()
                    matchedCategoryList.clear()
                    searchVieDatList.clear()
                    searchCategoryListAdapter!!.notifyDataSetChanged()
                    searchBrandAdapter!!.notifyDataSetChanged()
                    rv_recent_searches.visibility = View.VISIBLE
                    rv_item_search.visibility = View.GONE
                }
            }
        })
        // History is stored as a JSON array of SearchModel. If the stored string is empty, the
        // empty list from initView stays in place.
        val dataString =
            SharePrefs.getInstance(context).getString(SharePrefs.SEARCHHISTORY)
        if (!dataString.equals("")) {
            val typeToken = object : TypeToken<java.util.ArrayList<SearchModel>?>() {}.type
            allSearchHistoryList = Gson().fromJson(dataString, typeToken)
        }
        val catData =
            SharePrefs.getInstance(context).getString(SharePrefs.CATEGORYLIST)
        if (!catData.equals("")) {
            val typeToken = object : TypeToken<java.util.ArrayList<CategoryModel>?>() {}.type
            // Stored categories replace the empty list from initView.
            categoryList = Gson().fromJson(catData, typeToken)
        }

        // set History Adapter
        searchHistoryAdapter = SearchHistoryAdapter(activity, allSearchHistoryList)
        rv_recent_searches.adapter = searchHistoryAdapter


        // set Category Adapter
        searchCategoryListAdapter =
            SearchCategoryListAdapter(activity, matchedCategoryList, this)
        rv_category_items.adapter = searchCategoryListAdapter

        // set Brand Adapter
        searchBrandAdapter = SearchBrandAdapter(activity, matchedBrandList, this)
        rv_brand.adapter = searchBrandAdapter

        // Uses a touch listener on the RecyclerView, not an adapter callback. The position it
        // reports indexes allSearchHistoryList, the same list the history adapter displays.
        rv_recent_searches.addOnItemTouchListener(
            RecyclerItemClickListener(activity, object : RecyclerItemClickListener.OnItemClickListener {
                override fun onItemClick(view: View, position: Int) {
                    // Setting the text fires afterTextChanged, so a recent keyword of three or more
                    // characters starts a new search.
                    searchDataET.setText(allSearchHistoryList[position].itemName)
                }

            })
        )

    }

    /**
     * Hides the old results first. Only when a network is available and the API helper exists does
     * it show the spinner and post searchItemModel. The same searchProduct observer is passed on
     * every call. Offline, nothing further happens and the results stay hidden.
     */
    private fun callSearchApi() {
        rv_item_search.visibility = View.GONE
        if (utils!!.isNetworkAvailable && commonClassForAPI != null) {
            progressSearch.visibility = View.VISIBLE
            commonClassForAPI!!.searchProductPostData(searchProduct, searchItemModel)
        }
    }

    /**
     * Handles the search response. A non-empty array is converted to SearchModel through a Gson
     * round trip, bound to a new SearchViewAdapter and shown in place of the recent searches. An
     * empty array shows the empty message and the recent searches again.
     */
    private var searchProduct: DisposableObserver<JsonArray> =
        object : DisposableObserver<JsonArray>() {
            @SuppressLint("CheckResult")
            override fun onNext(jsonArray: JsonArray) {
                progressSearch.visibility = View.GONE
                rv_item_search.visibility = View.VISIBLE
                if (jsonArray.size() > 0) {
                    val typeToken = object :
                        TypeToken<java.util.ArrayList<SearchModel>?>() {}.type
                    // searchVieDatList is reassigned here rather than filled in place. That is why
                    // a new adapter is built next, instead of notifying the old one, which still
                    // holds the previous list.
                    searchVieDatList = Gson().fromJson(Gson().toJson(jsonArray), typeToken)
                    val searchViewAdapter = SearchViewAdapter(
                        activity,
                        searchVieDatList, this@SearchFragment
                    )
                    rv_item_search.adapter = searchViewAdapter
                    if (searchVieDatList.size == 0) {
                        relEmptyItem.visibility = View.VISIBLE
                        rv_item_search.visibility = View.GONE
                        animateItems()
                    } else {
                        relEmptyItem.visibility = View.GONE
                        rv_item_search.visibility = View.VISIBLE
                        animateItems()
                    }

                    rv_recent_searches.visibility = View.GONE

                } else {
                    rv_recent_searches.visibility = View.VISIBLE
                    relEmptyItem.visibility = View.VISIBLE
                    rv_item_search.visibility = View.GONE
                }
            }

            override fun onError(e: Throwable) {
                e.printStackTrace()
                // After logging, the observer disposes itself and shows the empty message.
                // rv_item_search stays hidden, because callSearchApi already hid it.
                dispose()
                progressSearch.visibility = View.GONE
                relEmptyItem.visibility = View.VISIBLE
            }

            override fun onComplete() {
                progressSearch.visibility = View.GONE
            }
        }


    //---------------------------------------------------------------------------------------------------------
    private var observerCategory: DisposableObserver<JsonArray> =
        object : DisposableObserver<JsonArray>() {
            @SuppressLint("CheckResult")
            override fun onNext(response: JsonArray) {
                val typeToken = object : TypeToken<java.util.ArrayList<CategoryModel>?>() {
                }.type
                val categories: ArrayList<CategoryModel>? = Gson().fromJson(
                    Gson().toJson(response),
                    typeToken
                )
                // Only the incoming batch is sorted. If categoryList already held stored
                // categories, the combined list is not sorted again after the append.
                Collections.sort(categories!!, AscendingCatComparator())
                categoryList!!.addAll(categories)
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
     * Orders categories with String.compareTo, which is case sensitive. For example, Zinc sorts
     * before apple because uppercase letters have lower char codes than lowercase ones. A null
     * model or a null name throws NullPointerException.
     */
    class AscendingCatComparator : Comparator<CategoryModel> {
        override fun compare(o1: CategoryModel?, o2: CategoryModel?): Int {
            return o1!!.categoryName!!.compareTo(o2!!.categoryName!!)
        }
    }

    //------------------------------------------

    private fun callCategoryApi() {
        if (utils!!.isNetworkAvailable) {
            if (commonClassForAPI != null) {
                commonClassForAPI!!.getCategory(observerCategory)
            } // if check

        }
    }

    override fun onResume() {
        super.onResume()
        // Sets this screen's title, hides the bottom navigation and marks the search entry as
        // checked every time the fragment resumes, so returning from another screen restores this
        // state.
        activity.setToolbarTitle(getString(R.string.Search_View), true, true)
        activity.hideBottomNav()
        activity.navigationView.menu.findItem(R.id.navigation_search).isChecked = true
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Assumes the host menu contains action_settings. findItem returns null otherwise, and
        // setting isVisible would then throw.
        val item = menu.findItem(R.id.action_settings)
        item.isVisible = false
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Assigns every collection and helper that onViewCreated, the TextWatcher and the adapters
     * read later. Each list starts out empty.
     */
    private fun initView() {
        searchVieDatList = ArrayList()
        list = ArrayList()
        allTradeItemsList = ArrayList()
        allSearchHistoryList = ArrayList()
        matchedCategoryList = ArrayList()
        matchedBrandList = ArrayList()
        categoryList = ArrayList()
        utils = Utils(activity)
        commonClassForAPI = CommonClassForAPI()
        commonClassForAPI!!.getInstance(activity)
    } //initView

    /**
     * Ignores wishlistitemid and searchViewModel, and builds the bid from the entry in
     * searchVieDatList at the given position.
     */
    override fun onSearchClick(
        position: Int,
        wishlistitemid: Int,
        searchViewModel: SearchViewModel
    ) {
        postBidClick(position)
    }

    ///POST BID METHOD
    // for Post Bid Api Call Method
    private lateinit var bidReqModel: BidReqModel
    private lateinit var customerEntity: BidReqModel.CustomerEntity
    private fun postBidClick(position: Int) {
        // This empty BidReqModel exists only to create the inner CustomerEntity instance. The full
        // model built below replaces it.
        bidReqModel = BidReqModel()
        val customerid: Int =
            SharePrefs.getInstance(activity).getInt(SharePrefs.CUSTOMER_ID)
        val skCode = SharePrefs.getInstance(activity).getString(SharePrefs.SK_CODE)
        val shopName =
            SharePrefs.getInstance(activity).getString(SharePrefs.SHOP_NAME)
        val mobileno =
            SharePrefs.getInstance(activity).getString(SharePrefs.MOBILE_NUMBER)
        val customerName =
            SharePrefs.getInstance(activity).getString(SharePrefs.CUSTOMER_NAME)
        val cityName = SharePrefs.getInstance(activity).getString(SharePrefs.CITY_NAME)
        val customerEmail =
            SharePrefs.getInstance(activity).getString(SharePrefs.CUSTOMER_EMAIL)
        val custLat =
            SharePrefs.getInstance(activity).getString(SharePrefs.CUST_LAT).toDouble()
        val custLong =
            SharePrefs.getInstance(activity).getString(SharePrefs.CUST_LONG).toDouble()
        val isTestUser: Boolean =
            SharePrefs.getInstance(activity).getBoolean(SharePrefs.ISTESTUSER)
        customerEntity =
            bidReqModel.CustomerEntity(
                customerid,
                skCode,
                shopName,
                mobileno,
                customerName,
                cityName,
                customerEmail,
                custLat,
                custLong,
                "",
                isTestUser
            )
        val itemId: Int = searchVieDatList[position].itemId
        val bidPrice: Double = searchVieDatList[position].mrp
        // A missing image path becomes an empty string. A null brand image path or item name, by
        // contrast, throws at the !! below.
        val imagepath: String =
            if (searchVieDatList[position].imagePath == null) "" else searchVieDatList[position].imagePath
        val brandImage: String = searchVieDatList[position].brandImagePath!!
        val itemName: String = searchVieDatList[position].itemName!!
        val basePrice: Double = searchVieDatList[position].basePrice
        val categoryId: Int = searchVieDatList[position].categoryId
        // The bid price is the item's mrp, the base price slot carries basePrice, and the side is
        // buy.
        bidReqModel = BidReqModel(
            itemId,
            0,
            0,
            bidPrice,
            "buy",
            imagepath,
            brandImage,
            itemName,
            0.0,
            basePrice,
            0.0,
            30,
            "",
            "",
            0,
            0.0,
            "",
            0.0,
            categoryId,
            0,
            customerEntity,
            0
        )
        // With no network, or with no API helper, the bid is not sent and nothing is shown to the
        // user.
        if (utils!!.isNetworkAvailable) {
            if (commonClassForAPI != null) {
                commonClassForAPI!!.postBid(postBidObserver, bidReqModel)
            } // if check

        }
    } //postBidClick


    /**
     * Shared by every bid builder in this class. The response is serialized back through Gson into
     * a BidResponseModel and passed to ItemDetailActivity under the list extra, which requires
     * BidResponseModel to be Serializable.
     */
    private var postBidObserver: DisposableObserver<BidResponseModel> =
        object : DisposableObserver<BidResponseModel>() {
            @SuppressLint("CheckResult")
            override fun onNext(response: BidResponseModel) {
                Utils.hideProgressDialog(activity)

                val typeToken = object : TypeToken<BidResponseModel?>() {}.type
                val responseModel =
                    Gson().fromJson<BidResponseModel>(Gson().toJson(response), typeToken)
                val bundle = Bundle().apply {
                    putSerializable("list", responseModel)
                }
                activity.startActivity(
                    Intent(activity, ItemDetailActivity::class.java).putExtras(
                        bundle
                    )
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
     * Handles the AddBid request sent from onClick. Its callbacks read searchModelBit and
     * itemPosition, so onClick must set both before sending the request.
     */
    private var bidObserver: DisposableObserver<BidResponseModel> =
        object : DisposableObserver<BidResponseModel>() {
            @SuppressLint("CheckResult")
            override fun onNext(response: BidResponseModel) {
                Utils.hideProgressDialog(activity)

                Utils.hideProgressDialog(activity)

                val typeToken = object : TypeToken<BidResponseModel?>() {}.type
                val responseModel =
                    Gson().fromJson<BidResponseModel>(Gson().toJson(response), typeToken)
                val bundle = Bundle().apply {
                    // Adds the clicked item's image path next to the response. postBidObserver
                    // sends only the response.
                    putString("imagePath",searchModelBit.imagePath)
                    putSerializable("list", responseModel)
                }
                activity.startActivity(
                    Intent(activity, ItemDetailActivity::class.java).putExtras(
                        bundle
                    )
                )
            }

            // On failure, the clicked item decides what happens next. If isSellBidAvailable is
            // set, showDemandDialog posts a buy bid at once; otherwise showVerifyDialog asks for a
            // quantity first.
            override fun onError(e: Throwable) {
                e.printStackTrace()
                dispose()
                Utils.hideProgressDialog(activity)
                if (searchModelBit.isSellBidAvailable) {
                    showDemandDialog(itemPosition, searchModelBit)
                } else {
                    showVerifyDialog(itemPosition, searchModelBit)
                }
            }

            override fun onComplete() {}
        }

    // Show item demand dailog
    private fun showDemandDialog(position: Int) {
        val inflater = activity.layoutInflater
        val alertLayout: View = inflater.inflate(R.layout.dialog_place_bid, null)
        val customDialog = Dialog(activity)
        customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        customDialog.setContentView(alertLayout)
        val tvTitle = alertLayout.findViewById<TextView>(R.id.tv_title)
        tvTitle.text = "Tell us your Stock"
        var et_price = alertLayout.findViewById<AppCompatEditText>(R.id.et_price)
        val et_qty = alertLayout.findViewById<AppCompatEditText>(R.id.et_qty)
        val validitySpinner = alertLayout.findViewById<Spinner>(R.id.sp_validity)
        val btnSubmit = alertLayout.findViewById<Button>(R.id.btn_submit)
        // Preselects the fifth validity entry. Index 0 is treated below as no selection.
        validitySpinner.setSelection(4)
        btnSubmit.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                customDialog.dismiss()
                et_price.error = null
                et_qty.error = null
                val itemQty = et_qty.text.toString()

                if (TextUtils.isEmpty(itemQty)) {
                    et_qty.error = "Please Enter Quantity"
                } else {
                    if (validitySpinner.selectedItemPosition == 0) {
                        Utils.showToast(activity, "Please select Bid Validity")

                    } else {
                        et_price.error = null
                        et_qty.error = null
                        bidReqModel = BidReqModel()
                        val customerid: Int =
                            SharePrefs.getInstance(activity).getInt(SharePrefs.CUSTOMER_ID)
                        val skCode =
                            SharePrefs.getInstance(activity).getString(SharePrefs.SK_CODE)
                        val shopName =
                            SharePrefs.getInstance(activity).getString(SharePrefs.SHOP_NAME)
                        val mobileno =
                            SharePrefs.getInstance(activity).getString(SharePrefs.MOBILE_NUMBER)
                        val customerName =
                            SharePrefs.getInstance(activity).getString(SharePrefs.CUSTOMER_NAME)
                        val cityName =
                            SharePrefs.getInstance(activity).getString(SharePrefs.CITY_NAME)
                        val customerEmail =
                            SharePrefs.getInstance(activity).getString(SharePrefs.CUSTOMER_EMAIL)
                        val custLat =
                            SharePrefs.getInstance(activity).getString(SharePrefs.CUST_LAT)
                                .toDouble()
                        val custLong =
                            SharePrefs.getInstance(activity).getString(SharePrefs.CUST_LONG)
                                .toDouble()
                        val isTestUser: Boolean =
                            SharePrefs.getInstance(activity).getBoolean(SharePrefs.ISTESTUSER)
                        customerEntity =
                            bidReqModel.CustomerEntity(
                                customerid,
                                skCode,
                                shopName,
                                mobileno,
                                customerName,
                                cityName,
                                customerEmail,
                                custLat,
                                custLong,
                                "",
                                isTestUser
                            )
                        val itemId: Int = searchVieDatList[position].itemId
                        // parseInt throws NumberFormatException on text that is not an integer;
                        // only emptiness is checked above.
                        val quantity: Int = Integer.parseInt(itemQty)
                        val bidPrice: Double = searchVieDatList[position].mrp
                        // Unlike the buy builders, which fall back to an empty string, a null
                        // image path throws here.
                        val imagepath: String = searchVieDatList[position].imagePath!!
                        val brandImage: String = searchVieDatList[position].brandImagePath!!
                        val itemName: String = searchVieDatList[position].itemName!!
                        val mrp: Double = searchVieDatList[position].mrp
                        val categoryId: Int = searchVieDatList[position].categoryId
                        // For this sell bid, both the bid price and the base price slot carry the
                        // item's mrp.
                        bidReqModel = BidReqModel(
                            itemId,
                            quantity,
                            0,
                            bidPrice,
                            "sell",
                            imagepath,
                            brandImage,
                            itemName,
                            0.0,
                            mrp,
                            0.0,
                            30,
                            "",
                            "",
                            0,
                            0.0,
                            "",
                            0.0,
                            categoryId,
                            0,
                            customerEntity,
                            0
                        )
                        if (utils!!.isNetworkAvailable) {
                            if (commonClassForAPI != null) {
                                commonClassForAPI!!.postBid(postBidObserver, bidReqModel)
                            } // if check

                        }
                    }
                }
            }
        })

        // The layout is set before show so the dialog spans the screen width and wraps its height.
        val window = customDialog.window
        window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        customDialog.show()
    }

    /**
     * searchModelBit and itemPosition carry the clicked result from onClick into the callbacks of
     * bidObserver.
     */
    private lateinit var searchModelBit: SearchModel
    private var itemPosition = 0
    /**
     * Requests a buy bid for the clicked item by its id, and stores its name as a recent search.
     * bidObserver handles the outcome.
     */
    override fun onClick(position: Int, searchModel: SearchModel) {
        searchModelBit = searchModel
        itemPosition = position
        commonClassForAPI!!.AddBid(bidObserver, searchModelBit.itemId, "buy")
        // setRecentSearch
        saveRecentSearch(searchModel.itemName!!)
    }

    // places a buy bid for the item without asking for a quantity
    private fun showDemandDialog(position: Int, searchModel: SearchModel) {
        bidReqModel = BidReqModel()
        val customerid: Int =
            SharePrefs.getInstance(activity).getInt(SharePrefs.CUSTOMER_ID)
        val skCode = SharePrefs.getInstance(activity).getString(SharePrefs.SK_CODE)
        val shopName =
            SharePrefs.getInstance(activity).getString(SharePrefs.SHOP_NAME)
        val mobileno =
            SharePrefs.getInstance(activity).getString(SharePrefs.MOBILE_NUMBER)
        val customerName =
            SharePrefs.getInstance(activity).getString(SharePrefs.CUSTOMER_NAME)
        val cityName = SharePrefs.getInstance(activity).getString(SharePrefs.CITY_NAME)
        val customerEmail =
            SharePrefs.getInstance(activity).getString(SharePrefs.CUSTOMER_EMAIL)
        val custLat =
            SharePrefs.getInstance(activity).getString(SharePrefs.CUST_LAT).toDouble()
        val custLong =
            SharePrefs.getInstance(activity).getString(SharePrefs.CUST_LONG).toDouble()
        val isTestUser: Boolean =
            SharePrefs.getInstance(activity).getBoolean(SharePrefs.ISTESTUSER)
        customerEntity =
            bidReqModel.CustomerEntity(
                customerid,
                skCode,
                shopName,
                mobileno,
                customerName,
                cityName,
                customerEmail,
                custLat,
                custLong,
                "",
                isTestUser
            )
        // The searchModel argument is not read here. All data comes from searchVieDatList at the
        // given position, so that position must still index the current results when the AddBid
        // error arrives.
        val itemId: Int = searchVieDatList[position].itemId
        val bidPrice: Double = searchVieDatList[position].mrp
        val imagepath: String =
            if (searchVieDatList[position].imagePath == null) "" else searchVieDatList[position].imagePath
        val brandImage: String = searchVieDatList[position].brandImagePath!!
        val itemName: String = searchVieDatList[position].itemName!!
        val basePrice: Double = searchVieDatList[position].basePrice
        val categoryId: Int = searchVieDatList[position].categoryId
        bidReqModel = BidReqModel(
            itemId,
            0,
            0,
            bidPrice,
            "buy",
            imagepath,
            brandImage,
            itemName,
            0.0,
            basePrice,
            0.0,
            30,
            "",
            "",
            0,
            0.0,
            "",
            0.0,
            categoryId,
            0,
            customerEntity,
            0
        )
        if (utils!!.isNetworkAvailable) {
            if (commonClassForAPI != null) {
                commonClassForAPI!!.postBid(postBidObserver, bidReqModel)
            } // if check

        }
    }

    /**
     * Shows a dialog that back presses cannot cancel. It asks for a positive quantity and then
     * posts a buy bid; only the cancel icon, or a request that was actually sent, closes it.
     */
    private fun showVerifyDialog(position: Int, searchModel: SearchModel) {
        val customDialog = Dialog(activity, R.style.CustomDialog)
        customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = activity.layoutInflater
        val alertLayout = inflater.inflate(R.layout.terms_and_verifay_popup, null)
        customDialog.setContentView(alertLayout)
        customDialog.setCancelable(false)
        val quantity = alertLayout.findViewById<EditText>(R.id.et_id)
        val button = alertLayout.findViewById<Button>(R.id.btn_confirm)
        val iv_cancle = alertLayout.findViewById<ImageView>(R.id.iv_cancle)
        iv_cancle.setOnClickListener { customDialog.dismiss() }

        button.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val stringQuantity: String = quantity.getText().toString()
                if (TextUtils.isEmpty(stringQuantity)) {
                    quantity.setError("Please Enter Quantity")
                } else {
                    // toInt throws NumberFormatException on non-numeric text. For example, 0 or -2
                    // shows the zero error, while 5 goes on to build the bid.
                    if (stringQuantity.toInt() <= 0) {
                        quantity.setError("Quantity should be greater than zero")
                    } else {
                        quantity.setError(null)
                        bidReqModel = BidReqModel()
                        val customerid: Int =
                            SharePrefs.getInstance(activity).getInt(SharePrefs.CUSTOMER_ID)
                        val skCode =
                            SharePrefs.getInstance(activity).getString(SharePrefs.SK_CODE)
                        val shopName =
                            SharePrefs.getInstance(activity).getString(SharePrefs.SHOP_NAME)
                        val mobileno =
                            SharePrefs.getInstance(activity).getString(SharePrefs.MOBILE_NUMBER)
                        val customerName =
                            SharePrefs.getInstance(activity).getString(SharePrefs.CUSTOMER_NAME)
                        val cityName =
                            SharePrefs.getInstance(activity).getString(SharePrefs.CITY_NAME)
                        val customerEmail =
                            SharePrefs.getInstance(activity).getString(SharePrefs.CUSTOMER_EMAIL)
                        val custLat =
                            SharePrefs.getInstance(activity).getString(SharePrefs.CUST_LAT)
                                .toDouble()
                        val custLong =
                            SharePrefs.getInstance(activity).getString(SharePrefs.CUST_LONG)
                                .toDouble()
                        val isTestUser: Boolean =
                            SharePrefs.getInstance(activity).getBoolean(SharePrefs.ISTESTUSER)
                        customerEntity =
                            bidReqModel.CustomerEntity(
                                customerid,
                                skCode,
                                shopName,
                                mobileno,
                                customerName,
                                cityName,
                                customerEmail,
                                custLat,
                                custLong,
                                "",
                                isTestUser
                            )
                        val itemId: Int = searchVieDatList[position].itemId
                        // This local quantity shadows the EditText of the same name for the rest
                        // of this block.
                        val quantity: Int = Integer.parseInt(stringQuantity)
                        val bidPrice: Double = searchVieDatList[position].mrp
                        val imagepath: String =
                            if (searchVieDatList[position].imagePath == null) "" else searchVieDatList[position].imagePath
                        val brandImage: String = searchVieDatList[position].brandImagePath!!
                        val itemName: String = searchVieDatList[position].itemName!!
                        val basePrice: Double = searchVieDatList[position].basePrice
                        val categoryId: Int = searchVieDatList[position].categoryId
                        bidReqModel = BidReqModel(
                            itemId,
                            quantity,
                            0,
                            bidPrice,
                            "buy",
                            imagepath,
                            brandImage,
                            itemName,
                            0.0,
                            basePrice,
                            0.0,
                            30,
                            "",
                            "",
                            0,
                            0.0,
                            "",
                            0.0,
                            categoryId,
                            0,
                            customerEntity,
                            0
                        )

                        if (utils!!.isNetworkAvailable) {
                            if (commonClassForAPI != null) {
                                commonClassForAPI!!.postBid(postBidObserver, bidReqModel)
                                // The dialog is dismissed only after the request is sent. Offline,
                                // it stays open with the quantity still entered.
                                customDialog.dismiss()
                            } // if check
                        }
                    }
                }
            }
        })

        customDialog.show()
    }

    /**
     * Searches by category id alone and narrows the brand list to that category's brands. For
     * example, picking Rice sends SearchItemModel(categoryId, 0, empty) and shows only the brands
     * listed under Rice.
     */
    override fun onCategoryItemClick(position: Int, categoryModel: CategoryModel?) {
        searchItemModel = SearchItemModel(categoryModel!!.categoryId, 0, "")
        matchedBrandList.clear()
        matchedBrandList.addAll(categoryModel.brandArray!!)
        animateBrandItems()
        callSearchApi()
        // setRecentSearch
        saveRecentSearch(categoryModel.categoryName!!)
    }

    override fun onBrandItemClick(position: Int, brandModel: BrandModel?) {
        // Searches by brand id alone. The matched category and brand lists are left as they are.
        searchItemModel = SearchItemModel(0, brandModel!!.brandId, "")
        saveRecentSearch(brandModel.brandName!!)
        callSearchApi()
    }

    /**
     * Resets the adapter's brandId to 0, redraws the list and replays the fall-down layout
     * animation on rv_brand. Any exception is printed and otherwise ignored.
     */
    private fun animateBrandItems() {
        try {
            val controller =
                AnimationUtils.loadLayoutAnimation(
                    context,
                    R.anim.layout_animation_fall_down
                )
            rv_brand.layoutAnimation = controller
            searchBrandAdapter?.brandId = 0
            searchBrandAdapter!!.notifyDataSetChanged()
            rv_brand.scheduleLayoutAnimation()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Resets catId to 0 and redraws the category list, without the layout animation that the brand
     * list gets.
     */
    private fun animateCatItems() {
        try {
            searchCategoryListAdapter?.catId = 0
            searchCategoryListAdapter!!.notifyDataSetChanged()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Needs rv_item_search to have an adapter. The !! holds because this is called only from
     * searchProduct, right after an adapter is set.
     */
    private fun animateItems() {
        try {
            val controller =
                AnimationUtils.loadLayoutAnimation(
                    context,
                    R.anim.layout_animation_fall_down
                )
            rv_item_search.layoutAnimation = controller
            rv_item_search.adapter!!.notifyDataSetChanged()
            rv_item_search.scheduleLayoutAnimation()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    override fun onDialogClick(position: Int, topTradItemModel: TopTradItemModel?, id: Int) {
    }


    // setRecentSearch
    private fun saveRecentSearch(keyword: String) {
        // Keeps the history at ten entries. When there are already ten, the entry at index 9,
        // which is the last one appended, is removed, and the new keyword is appended in its
        // place.
        if (allSearchHistoryList.size == 10) {
            allSearchHistoryList.removeAt(9)
        }
        allSearchHistoryList.add(SearchModel(keyword))
        // The whole list is written back as JSON under SEARCHHISTORY, which onViewCreated reads on
        // the next visit. Duplicate keywords are kept.
        searchHistoryAdapter!!.notifyDataSetChanged()
        val gsonBuilder = GsonBuilder()
        val gson: Gson = gsonBuilder.create()
        val jsonTree: JsonElement = gson.toJsonTree(allSearchHistoryList)
        val jsonArray: JsonArray = jsonTree.asJsonArray
        SharePrefs.getInstance(context).putString(SharePrefs.SEARCHHISTORY, jsonArray.toString())
    }

}
