/*
 * Lets a logged-in customer find products and offer them for sale by placing sell bids. Opening
 * the screen asks the server whether the customer may sell. The answer leads to a GST, bank and
 * category form that reposts and asks again, to a pending-request dialog, or to no dialog. The
 * screen also loads recent sells and a paged top-trade list into the shared searchViewDataList,
 * and replaces that list with server results once the query reaches three characters. Tapping an
 * item opens a bid dialog whose unit spinner is filled later by quantumObserver through the
 * quantumSpinner field. A bid that passes validation becomes a BidReqModel, and posting it leads
 * to a confirmation dialog.
 */
package com.sk.trade.activity

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.AdapterView
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Spinner
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatEditText
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.google.gson.reflect.TypeToken
import com.sk.trade.R
import com.sk.trade.adapter.AmountDiscountAdapter
import com.sk.trade.adapter.QuantumAdapter
import com.sk.trade.adapter.RecentSellAdapter
import com.sk.trade.adapter.SellOnSkAdapter
import com.sk.trade.api.CommonClassForAPI
import com.sk.trade.databinding.FragmentSellOnSkBinding
import com.sk.trade.interfaces.SearchItemClick
import com.sk.trade.model.AmountDiscountModel
import com.sk.trade.model.BidReqModel
import com.sk.trade.model.CategoryModel
import com.sk.trade.model.GstModel
import com.sk.trade.model.PaginationModel
import com.sk.trade.model.QuantumModel
import com.sk.trade.model.SearchViewModel
import com.sk.trade.model.response.BidResponseModel
import com.sk.trade.model.response.CustomerResponse
import com.sk.trade.model.response.RecentItemModel
import com.sk.trade.model.response.RequestSellerModel
import com.sk.trade.model.response.TopTradItemModel
import com.sk.trade.model.response.UpdateGSTPostModel
import com.sk.trade.utils.MultiSelectCategories.MultiSelectModel
import com.sk.trade.utils.SharePrefs
import com.sk.trade.utils.Utils
import com.sk.trade.utils.Utils.hideProgressDialog
import com.sk.trade.utils.Utils.isNetworkAvailable
import com.sk.trade.utils.Utils.isNullOrEmpty
import com.sk.trade.utils.Utils.showToast

import io.reactivex.observers.DisposableObserver

import java.lang.reflect.Type
import java.util.ArrayList
import java.util.Collections
import java.util.Comparator

/**
 * Implements SearchItemClick so that both the search adapter and the recent-sell adapter, which
 * are given this activity, route item taps to onSearchClick.
 */
class SellOnSkActivity : BaseActivity(),SearchItemClick {
    /**
     * Inflated in onCreate and used with !! everywhere after that, so no view work may run before
     * onCreate has set it.
     */
    private var mBinding: FragmentSellOnSkBinding? = null
    /**
     * Read from preferences in intView and sent as the first field of UpdateGSTPostModel when the
     * GST form is submitted.
     */
    private var loginid: Int = 0
    /**
     * Days a bid stays open. It starts at 30 and is overwritten by the validity spinner; the
     * dialog preselects position 4, which maps to 7.
     */
    private var bidValidity = 30
    private var searchString: String? =null
    /**
     * The list the item RecyclerView shows. The top-trade observer appends to it, text under three
     * characters clears it, and a search result replaces it with a new list.
     */
    private var searchViewDataList:ArrayList<SearchViewModel>?=null
    private var commonClassForAPI: CommonClassForAPI?=null
    private var bidReqModel: BidReqModel? = null
    /**
     * Target rows from the offer response, handed to AmountDiscountAdapter.
     */
    private var amountDiscountModelList: ArrayList<AmountDiscountModel.TargetModel>?=null
    private var topTradeList: ArrayList<TopTradItemModel>? = null
    /**
     * Filled by observerCategory and read by showGSTDialog to build the category chooser.
     */
    private var categoryList: ArrayList<CategoryModel>? = null
    private var recentSellItemList: ArrayList<SearchViewModel>? = null
    private var customerEntity: BidReqModel.CustomerEntity? = null
    /**
     * Built on GST form submit and passed to updateGST.
     */
    private var updateGSTPostModel: UpdateGSTPostModel? = null
    /**
     * Units from the server. Spinner positions index straight into this list, so it must be the
     * same list the QuantumAdapter was built from.
     */
    private var quantumModelList: ArrayList<QuantumModel>? = null

    /**
     * Paging for top-trade items: each non-empty page moves skipCount on by takeCount, so the
     * requests ask for skip 0, 10, 20 and so on, 10 items at a time.
     */
    private var takeCount = 10
    private var skipCount = 0
    /**
     * Gate for the scroll listener. It is cleared while a page request is in flight or after an
     * empty page, and set again only when a page brings items.
     */
    private var loading = true
    private var pastVisiblesItems: Int = 0
    private var visibleItemCount: Int = 0
    private var totalItemCount: Int = 0
    var selectedCategories: ArrayList<Int>? = null
    lateinit var quantumSpinner: Spinner
    private lateinit var progressBarGst: ProgressBar
    /**
     * Set true when the server says a sell request is already submitted. It makes the request
     * dialog's OK button open SearchProductActivity.
     */
    private var isClicked = false
    private lateinit var gstNoEditText: EditText
    private lateinit var skCode: String
    /**
     * Name last picked in the category chooser. On submit it decides which toast appears when the
     * typed category is empty.
     */
    var categoryName="";
    /**
     * Inflates the screen layout into R.id.frame_layout with attach set to true, so that container
     * must already be on screen when super.onCreate returns.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.fragment_sell_on_sk, findViewById(R.id.frame_layout),
            true
        )

        intView()

    }

    /**
     * Runs on every return to the screen, so the title and the checked navigation item are
     * restored even after another screen changed them.
     */
    override fun onResume() {
        super.onResume()
        setToolbarTitle(getString(R.string.Search_and_Sell), false, false)
        val item = navigationView.menu.findItem(R.id.navigation_sell_on_sk)
        item.isChecked =true
    }

    /**
     * Order matters here: the lists and the adapter are created before any request is queued,
     * because the top-trade observer clears, fills and notifies through the adapter and would fail
     * on a null one.
     */
    private fun intView() {
        loginid = SharePrefs.getInstance(baseContext).getInt(SharePrefs.LOGIN_ID)
        // Throws if no SK code is stored, so this screen needs a completed login.
        skCode = SharePrefs.getInstance(baseContext).getString(SharePrefs.SK_CODE)!!
        searchViewDataList = ArrayList()
        recentSellItemList = ArrayList()
        commonClassForAPI = CommonClassForAPI()
        commonClassForAPI!!.getInstance(this)
        topTradeList = ArrayList()
        categoryList = ArrayList()
        selectedCategories = ArrayList()
        val linearLayoutManager = LinearLayoutManager(baseContext)
        mBinding!!.rvItemSearch.layoutManager = linearLayoutManager
        // The offer panel's target list gets its own layout manager; its adapter arrives later
        // from targetAmountDiscountObserver.
        mBinding!!.liOffer.rvTarget.layoutManager = LinearLayoutManager(baseContext)
        // The adapter holds the list that searchViewDataList points to. The top-trade observer
        // mutates that list and notifies whatever adapter is current, so both must refer to the
        // same list.
        mBinding!!.rvItemSearch.adapter = SellOnSkAdapter(this, searchViewDataList!!,this)
        if (isNetworkAvailable(this))
        {
            if (commonClassForAPI != null) {

                // The eligibility answer goes to customerAllowedToSell, which may open the
                // category and GST flow or the request-pending dialog over this screen.
                commonClassForAPI!!.getCustomerAllowedToSell(customerAllowedToSell)
            }
        } else
            showToast(this, getString(R.string.internet_connection))

        // Loads recent sells with no offline toast of its own; the eligibility branch above has
        // already shown one.
        callRecentSellItemApi()

        mBinding!!.fragSearchEdt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                // Reads the same search box the watcher is attached to, trimmed, so leading and
                // trailing spaces don't count toward the three-character threshold.
                searchString = findViewById<AppCompatEditText>(R.id.frag_search_edt).text.toString().trim()
                // "ab" clears the list. "abc" and every later edit of at least three characters
                // queue a new search through the same searchProduct observer.
                if (searchString!!.length >= 3) {
                    if (isNetworkAvailable(this@SellOnSkActivity)) {
                        if (commonClassForAPI != null) {
                            mBinding!!.progressSearch.visibility = View.VISIBLE
                            commonClassForAPI!!.searchProductData(searchProduct, searchString!!)
                        }
                    } else
                        showToast(this@SellOnSkActivity, getString(R.string.internet_connection))

                } else {
                    // Clears whichever list searchViewDataList points to at this moment, then
                    // redraws the current adapter.
                    searchViewDataList!!.clear()

                    searchViewDataList!!.clear()
                    if (mBinding!!.rvItemSearch.adapter != null) {
                        mBinding!!.rvItemSearch.adapter!!.notifyDataSetChanged()
                    }
                }
            }
        })

        // Toggles the offer panel. Hiding sends no request, while each opening fetches the target
        // discounts again.
        mBinding!!.ivOffer.setOnClickListener(object : View.OnClickListener
        {
            override fun onClick(v: View) {
                if (findViewById<View>(R.id.li_offer).visibility==View.VISIBLE)
                    findViewById<View>(R.id.li_offer).visibility=View.GONE
                else {
                    findViewById<View>(R.id.li_offer).visibility=View.VISIBLE
                    commonClassForAPI!!.getTargetAmountDiscount(targetAmountDiscountObserver)
                }

            }

        });
        // Requests the first top-trade page: skip 0, take 10, type "sell". Later pages come from
        // the scroll listener.
        if (isNetworkAvailable(this)) {
            if (commonClassForAPI != null)
                commonClassForAPI!!.getTopTradeItemsV1(
                    observer,
                    PaginationModel(skipCount, takeCount, "sell")
                )
        } else
            showToast(this, getString(R.string.internet_connection))


        mBinding!!.rvItemSearch.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Only downward scrolls can start a page load; upward and horizontal movement is
                // ignored.
                if (dy > 0) //check for scroll down
                {
                    visibleItemCount = linearLayoutManager.childCount
                    totalItemCount = linearLayoutManager.itemCount
                    pastVisiblesItems = linearLayoutManager.findFirstVisibleItemPosition()
                    if (loading) {
                        // Fires when the last row is on screen. Example: 6 rows visible, the first
                        // at position 4, 10 items in total gives 6 + 4 = 10 ≥ 10, so the next page
                        // is requested.
                        if (visibleItemCount + pastVisiblesItems >= totalItemCount) {
                                    // Pages load only while the search box is empty, so search
                                    // results are never extended by top-trade pages.
                                    if (mBinding!!.fragSearchEdt.text!!.length == 0) {
                                        // Cleared before the request so that further scroll events
                                        // can't queue duplicate pages; the observer sets it back
                                        // only if the page has items.
                                        loading = false

                                        if (isNetworkAvailable(this@SellOnSkActivity)) {
                                            if (commonClassForAPI != null) {
                                                commonClassForAPI!!.getTopTradeItemsV1(
                                                    observer,
                                                    PaginationModel(skipCount, takeCount, "sell")
                                                )

                                            }
                                        } else
                                            showToast(
                                                this@SellOnSkActivity,
                                                getString(R.string.internet_connection)
                                            )
                                    }

                        }
                    }
                }
            }
        })

    }

    /**
     * Fetches the first 20 recent sells (skip 0, take 20) and does nothing when offline.
     */
    private fun callRecentSellItemApi() {
        if (Utils.isNetworkAvailable(this)) {
            if (commonClassForAPI != null) {
                commonClassForAPI!!.getRecentSellItems(recentSellItemObserver, PaginationModel(0, 20))
            }
        }
    }

    /**
     * Reached only from customerAllowedToSell for a customer who is neither a seller nor has a
     * pending request. The result opens the GST dialog.
     */
    private fun callCategoryApi() {
        if (isNetworkAvailable(this)) {
            if (commonClassForAPI != null)
                commonClassForAPI!!.getCategory(observerCategory)
        } else
            showToast(this, getString(R.string.internet_connection))
    }

    /**
     * The customer is sent to ProfileActivity only when shipping address, latitude, longitude and
     * city name are all empty. If any one of them is present, the bid dialog opens.
     */
    override fun onSearchClick(position:Int, wishlistitemid: Int,searchViewModel: SearchViewModel) {

            if (isNullOrEmpty(SharePrefs.getInstance(this).getString(SharePrefs.SHIPPING_ADDRESS)) && isNullOrEmpty(SharePrefs.getInstance(
                    this
                )!!.getString(SharePrefs.CUST_LAT)) && isNullOrEmpty(SharePrefs.getInstance(this).getString(SharePrefs.CUST_LONG)) && isNullOrEmpty(SharePrefs.getInstance(this).getString(SharePrefs.CITY_NAME))
            ) {
                startActivity(Intent(this, ProfileActivity::class.java).putExtra("comeFrome","SellOnSkActivity"))
            } else {
                showProfileDialog(position, searchViewModel)
            }


    }
    /**
     * Builds the bid dialog. The local quantumModelLabel is shared by the unit spinner listener
     * and the submit handler, and it stays null until a unit is selected.
     */
    private fun showProfileDialog(position: Int, searchViewModel: SearchViewModel) {
        var quantumModelLabel: String? = null
        val view: View = layoutInflater.inflate(R.layout.dialog_place_bid, null)
        val customDialog =
            Dialog(this)
        customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        customDialog.setContentView(view)
        val tv_title: TextView = view.findViewById(R.id.tv_title)
        tv_title.text=getString(R.string.max_order)
        val et_price: AppCompatEditText = view.findViewById(R.id.et_price)
        val etQty: AppCompatEditText = view.findViewById(R.id.et_qty)
        val et_box_quty: AppCompatEditText = view.findViewById(R.id.et_box_quty)
        val et_distance: AppCompatEditText = view.findViewById(R.id.et_distance)
        val et_mini_order_qut: AppCompatEditText = view.findViewById(R.id.et_mini_order_qut)
        val et_max_order_qut: AppCompatEditText = view.findViewById(R.id.et_max_order_qut)
        val sp_validity: Spinner = view.findViewById(R.id.sp_validity)
        val btnSubmit = view.findViewById<Button>(R.id.btn_submit)
        // Kept as a field because quantumObserver sets its adapter when the unit list
        // arrives, after this method returns.
        quantumSpinner= view.findViewById(R.id.sp_quwantam)
        val textInputQTY= view.findViewById<TextInputLayout>(R.id.TextInputLayoutQTy)
        val textInputBOXQ= view.findViewById<TextInputLayout>(R.id.tbl_box_quty)
        val textInputPrice= view.findViewById<TextInputLayout>(R.id.tbl_price)
        val textInputMOQ= view.findViewById<TextInputLayout>(R.id.tbl_min_order_q)
        val tbl_max_order_q = view.findViewById<TextInputLayout>(R.id.tbl_max_order_q)
        if (Utils.isNetworkAvailable(this)) {
            if (commonClassForAPI != null) {
               // Asks for units each time the dialog opens. quantumObserver fills quantumSpinner
               // when they arrive, so no unit can be chosen before the response.
               commonClassForAPI!!.getQuantum(quantumObserver)
            }
        } else Utils.showToast(this, getString(R.string.internet_connection))

        // Each unit selection rewrites five input hints with the unit label, so the quantity, box
        // quantity, price and minimum and maximum order fields all name the chosen unit.
        quantumSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                val quantumModelId = quantumModelList!![position].id
                quantumModelLabel = quantumModelList!![position].quantum.toString()

                textInputQTY.hint = "${quantumModelLabel} ${getString(R.string.ki)} ${getString(R.string.enter_quantity)}"
                textInputBOXQ.hint =  "${getString(R.string.hint_enter_quantity_english)} ${
                    getString(
                        R.string.hint_in_english
                    )}${getString(R.string.one_hindi)} ${getString(R.string.one_english)} ${quantumModelLabel} ${getString(R.string.me)} ${getString(R.string.hint_enter_quantity)}"
                textInputPrice.hint=" 1 ${quantumModelLabel} ${getString(R.string.ki)} ${getString(R.string.pricess)}"
                textInputMOQ.hint = "${getString(R.string.minimum_order_quantity)} (${quantumModelLabel})"
                tbl_max_order_q.hint = "${getString(R.string.max_order_qty)} (${quantumModelLabel})"

            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }
        // Preselects position 4 before the listener is attached; the when below maps that position
        // to 7 days.
        sp_validity.setSelection(4)
        sp_validity.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View, position: Int, id: Long) {



                // Maps spinner position to days: 1→1, 2→2, 3→3, 4→7, 5→15, 6→30, 7→365. Position 0
                // and any other position leave bidValidity as it was, and submit rejects position
                // 0.
                when (position) {
                    0 -> {
                    }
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
                    else -> {
                    }
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>) {}
        }
        // Reads every field once, then walks the checks in order; only a bid that passes all of
        // them is built and posted.
        btnSubmit.setOnClickListener {

            et_price.error = null
            etQty.error = null
            et_distance.error = null
            val strPrice = et_price.getText().toString()
            val qty =etQty.getText().toString()
            val boxPrice =et_box_quty.getText().toString()
            val strDistance = et_distance.getText().toString()
            val strminiQut = et_mini_order_qut.text.toString()
            val strMaxOrderQty = et_max_order_qut.text.toString()
            // Total value is unit price times quantity. Example: 150.5 × 200 = 30100 passes the
            // 30000 floor checked below, while 100 × 250 = 25000 is rejected.
            var price: Double = 0.0
            if (strPrice.length > 0 && qty.length>0)
            {
                price = (strPrice.toDouble() * qty.toInt())
            }
             // Checks run in order and only the first failure is reported: quantity, box quantity,
             // price, minimum empty, minimum "0", maximum empty, minimum above quantity, minimum
             // above maximum, distance, total, validity, then unit.
             if (TextUtils.isEmpty(qty)) {
                etQty.setError(getString(R.string.enter)+" "+quantumModelLabel+" "+getString(R.string.ki)+" "+getString(R.string.enter_quantity)+" "+getString(R.string.enter_item))
                 etQty.requestFocus()
             }
            else if (TextUtils.isEmpty(boxPrice)) {
                 et_box_quty.setError(getString(R.string.enter)+" "+getString(R.string.hint_enter_quantity_english)+" "+getString(R.string.hint_in_english)+" "+quantumModelLabel+" "+getString(R.string.me)+" "+getString(R.string.enter_quantity_english_hindi)+" "+getString(R.string.enter_item))
                 et_box_quty.requestFocus()
             }
            else if (TextUtils.isEmpty(strPrice)) {
                 et_price.setError(getString(R.string.enter)+" "+quantumModelLabel+" "+getString(R.string.ki)+" "+getString(R.string.pricess)+" "+getString(R.string.enter_item))
                 et_price.requestFocus()
             }
            else if (TextUtils.isEmpty(strminiQut)) {
                et_mini_order_qut.setError(getString(R.string.moq))
                et_mini_order_qut.requestFocus()
            }
            else if (strminiQut == "0") {
                et_mini_order_qut.setError(getString(R.string.moq_zero))
                et_mini_order_qut.requestFocus()
            }
            else if (TextUtils.isEmpty(strMaxOrderQty)) {
                et_max_order_qut.setError(getString(R.string.enter_qty))
                et_max_order_qut.requestFocus()
            }
            else if (strminiQut.toInt() > qty.toInt()) {
                et_mini_order_qut.setError(getString(R.string.mini_q_is_gater_than_oq))
                et_mini_order_qut.requestFocus()
            }
            else if (strminiQut.toInt() > strMaxOrderQty.toInt() && strMaxOrderQty.toInt() != 0) {
                et_mini_order_qut.setError(getString(R.string.min_qty_greater_than_max))
                et_mini_order_qut.requestFocus()
            }
            else if (TextUtils.isEmpty(strDistance)) {
                 et_distance.setError(getString(R.string.enter_diatnce))
                 et_distance.requestFocus()
             }
             else if (price < 30000) {
                 etQty.setError(getString(R.string.max_order))
                 etQty.requestFocus()
             }
             else if (sp_validity.getSelectedItemPosition() == 0) {
                 Utils.showToast(this@SellOnSkActivity.baseContext, getString(R.string.please_select_bid_validity))
             }
             // No unit came (offline or the unit request failed): nothing to send it with.
             else if (quantumModelLabel == null) {
                 showToast(this@SellOnSkActivity, getString(R.string.internet_connection))
             }
             else {
                 et_price.error = null
                 etQty.error = null
                 // The empty BidReqModel exists only so that its inner CustomerEntity can be
                 // constructed; the bid itself replaces it a few lines below.
                 bidReqModel = BidReqModel()
                 customerEntity = bidReqModel!!.CustomerEntity(
                     SharePrefs.getInstance(this@SellOnSkActivity)!!.getInt(SharePrefs.CUSTOMER_ID),
                     SharePrefs.getInstance(this@SellOnSkActivity)!!
                         .getString(SharePrefs.SK_CODE),
                     SharePrefs.getInstance(this@SellOnSkActivity)!!
                         .getString(SharePrefs.SHOP_NAME),
                     SharePrefs.getInstance(this@SellOnSkActivity)!!
                         .getString(SharePrefs.MOBILE_NUMBER),
                     SharePrefs.getInstance(this@SellOnSkActivity)!!
                         .getString(SharePrefs.CUSTOMER_NAME),
                     SharePrefs.getInstance(this@SellOnSkActivity)!!
                         .getString(SharePrefs.CITY_NAME),
                     SharePrefs.getInstance(this@SellOnSkActivity)!!
                         .getString(SharePrefs.CUSTOMER_EMAIL),
                     SharePrefs.getInstance(this@SellOnSkActivity)!!
                         .getString(SharePrefs.CUST_LAT)!!.toDouble(),
                     SharePrefs.getInstance(this@SellOnSkActivity)!!
                         .getString(SharePrefs.CUST_LONG)!!.toDouble(),
                     "",
                     SharePrefs.getInstance(this@SellOnSkActivity)!!
                         .getBoolean(SharePrefs.ISTESTUSER)
                 )

                 // Builds the sell bid from the tapped item and the form. The image falls back to
                 // the brand image when the item has none, and the unit label, box quantity,
                 // minimum and maximum order and customer entity go last.
                 bidReqModel = BidReqModel(
                     searchViewModel.itemid,
                     qty.toInt(),
                     0,
                     strPrice.toDouble(),
                     "sell",
                     if (searchViewModel.imagepath!=null) searchViewModel.imagepath else searchViewModel.brandImagePath,
                     searchViewModel.brandImagePath!!,
                     searchViewModel.itemname!!,
                     0.0,
                     searchViewModel.mrp,
                     0.0,
                     bidValidity,
                     "",
                     "",
                     0,
                     strDistance.toDouble(),quantumModelLabel!!,boxPrice.toDouble(),searchViewModel.categoryId,strminiQut.toInt(),customerEntity!!,strMaxOrderQty.toInt()
                 )
                 // The dialog closes only after the bid is queued; offline it stays open with its
                 // input so the user can try again.
                 if (isNetworkAvailable(this@SellOnSkActivity)) {
                     if (commonClassForAPI != null) {

                         commonClassForAPI!!.postBid(postBidObserver, bidReqModel!!)
                         customDialog.dismiss()
                     }
                 } else
                     showToast(this@SellOnSkActivity, getString(R.string.internet_connection))
             }

        }

        // Width is set after setContentView and before show, so the dialog spans the screen width
        // and wraps its content height.
        customDialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        customDialog.show()
    }


    /**
     * Uses the customDialog field, not a local, and cannot be cancelled, so the OK button is the
     * only way out.
     */
    private fun showRequestDialog() {
        val view: View = layoutInflater.inflate(R.layout.dialog_request, null)
        customDialog = Dialog(this, R.style.CustomDialog)
        customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        customDialog.setContentView(view)
        customDialog.setCancelable(false)
        view.findViewById<Button>(R.id.btn_ok)
            .setOnClickListener(object : View.OnClickListener
            {
                override fun onClick(v: View?) {
                    customDialog.dismiss()
                    // The shown caller sets isClicked before opening this dialog, which sends OK
                    // to SearchProductActivity and closes this screen. Otherwise OK logs in again
                    // by SK code to refresh the stored profile.
                    if (isClicked) {
                        startActivity(Intent(this@SellOnSkActivity, SearchProductActivity::class.java))
                        finish()
                    } else {
                        commonClassForAPI!!.loginSkCode(
                            loginSkObserver,
                            SharePrefs.getInstance(this@SellOnSkActivity)!!.getString(SharePrefs.SK_CODE)!!
                        )
                    }
                }

            })
        // Showing a dialog on a finishing activity is skipped; any exception from show is printed
        // and not rethrown.
        try {
            if (!isFinishing)
                customDialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    /**
     * Holds only the request dialog. The other dialog methods declare their own local
     * customDialog, which hides this field inside them.
     */
    private lateinit var customDialog: Dialog
    /**
     * Opens the seller form prefilled from preferences. The category chooser lists categoryList
     * sorted by name, with "Other" (id 0) last.
     */
    private fun showGSTDialog() {
        val view: View = layoutInflater.inflate(R.layout.dialog_gst_no, null)
        val customDialog = Dialog(this, R.style.CustomDialog)
        customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        customDialog.setContentView(view)
        customDialog.setCancelable(false)

        // Kept as a field because callGstDes hides the keyboard from it and writes lookup errors
        // to it after the dialog method has returned.
        gstNoEditText = view.findViewById(R.id.et_gst_no)
        val bankNameET: EditText = view.findViewById(R.id.et_bank_name)
        val accountNumberET: EditText = view.findViewById(R.id.et_account_no)
        val ifscCodeET: EditText = view.findViewById(R.id.et_ifsc_code)
        val iv_cancel: ImageView = view.findViewById(R.id.iv_cancle)
        val btnApprove = view.findViewById<Button>(R.id.btn_Approved)
        val btnSubmit = view.findViewById<Button>(R.id.btn_submit)

        val etSelectCategories = view.findViewById<EditText>(R.id.et_SelectCategories)
        val etEnterCategory = view.findViewById<EditText>(R.id.et_enter_category)
        val llEnterCategory = view.findViewById<LinearLayout>(R.id.ll_EnterCategory)
        progressBarGst = view.findViewById<ProgressBar>(R.id.progress_bar_gst)
        gstNoEditText.setText(SharePrefs.getInstance(this@SellOnSkActivity)!!.getString(SharePrefs.GST))
        bankNameET.setText(SharePrefs.getInstance(this@SellOnSkActivity)!!.getString(SharePrefs.BANK_NAME))
        accountNumberET.setText(
            SharePrefs.getInstance(this@SellOnSkActivity)!!
                .getString(SharePrefs.ACCOUNT_NUMBER)
        )
        ifscCodeET.setText(SharePrefs.getInstance(this@SellOnSkActivity)!!.getString(SharePrefs.IFSC_CODE))
        val multiSelectModelArrayList: ArrayList<MultiSelectModel> = ArrayList()
        // Every category needs a non-null name, because the name is unwrapped with !!.
        for (i in categoryList!!.indices) {
            val catId: Int? = categoryList?.get(i)!!.categoryId
            val catName: String = categoryList?.get(i)!!.categoryName!!
            multiSelectModelArrayList.add(MultiSelectModel(catId, catName))
        }
        Collections.sort(multiSelectModelArrayList, AscendingCatComparator())

        // Added after sorting so that "Other" stays at the end whatever the other names are.
        multiSelectModelArrayList.add(MultiSelectModel(0,"Other"))
        gstNoEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                // Trims every character at or below a space, control characters included, before
                // measuring the length.
                val gstSearch = s.toString().trim { it <= ' ' }

                // A lookup starts at 15 characters; 14 does nothing, and each further edit at 15
                // or more starts another lookup.
                if (gstSearch.length >= 15) {
                    progressBarGst.visibility = View.VISIBLE
                    SearchGSTInfo(gstSearch)
                }


            }
        })


        // Picking "Other" lets the user type the category; any other pick fills it in directly
        etSelectCategories.setOnClickListener {
            // Null names appear as blank rows, so the row index still matches
            // multiSelectModelArrayList.
            val categoryNames = multiSelectModelArrayList.map { it.name ?: "" }.toTypedArray()
            AlertDialog.Builder(this)
                .setItems(categoryNames) { _, which ->
                    categoryName = categoryNames[which]
                    etSelectCategories.setText(categoryName)
                    // Any pick other than "Other" copies the name into etEnterCategory, which is
                    // the field submit actually reads.
                    if (categoryName.trim() == "Other") {
                        llEnterCategory.visibility = View.VISIBLE
                        etEnterCategory.setText("")
                    } else {
                        llEnterCategory.visibility = View.GONE
                        etEnterCategory.setText(categoryName)
                    }
                }
                .show()
        }

        // Closing the form also leaves the activity through back navigation, because the user has
        // declined to give seller details.
        iv_cancel.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                customDialog.dismiss()
                this@SellOnSkActivity.onBackPressed()
            }

        })
        // Dismisses the form without sending anything.
        btnApprove.setOnClickListener { customDialog.dismiss() }
        // Only the category is required here; GST and bank fields are sent as typed. The
        // eligibility recheck happens in updateGstObserver, not here.
        btnSubmit.setOnClickListener(object : View.OnClickListener
        {
            override fun onClick(v: View?) {
                val strGST = gstNoEditText.text.toString()
                val enterCategory = etEnterCategory.text.toString()

                // An empty category shows enter_other_category after "Other" was picked, and
                // select_category otherwise.
                if (enterCategory.length == 0) {
                    if (categoryName.trim()=="Other")
                        Utils.showToast(baseContext, getString(R.string.enter_other_category))
                    else
                        Utils.showToast(baseContext, getString(R.string.select_category))
                } else {

                    // Field order is login id, GST number, bank name, account number, IFSC code
                    // and category text.
                    updateGSTPostModel = UpdateGSTPostModel(loginid,strGST,bankNameET.text.toString(),accountNumberET.text.toString(),ifscCodeET.text.toString(),enterCategory)
                    commonClassForAPI!!.updateGST(updateGstObserver,updateGSTPostModel!!)
                    customDialog.dismiss()
                }

            }

        })

        customDialog.show()
    }
    /**
     * Queues a GST lookup whose result goes to callGstDes. Offline, it shows a toast instead.
     */
    private fun SearchGSTInfo(gstSearch: String)
    {
        if (isNetworkAvailable(this)) {
            if (commonClassForAPI != null) {
                commonClassForAPI!!.getGstCustInfo(callGstDes, gstSearch)
                // Called right after queuing the lookup. The inline progressBarGst is hidden
                // separately by callGstDes.
                hideProgressDialog(this)
            }
        } else
            showToast(this@SellOnSkActivity, "No Internet Connection Please Connect.")
    }


    /**
     * Shown once a bid response arrives. Its button opens MyTradeActivity with position 2 and
     * leaves this screen on the back stack.
     */
    private fun showApplyInaForSell() {

        val view: View = layoutInflater.inflate(R.layout.dialog_applaying_for_sell, null)
        val customDialog =
            Dialog(this, R.style.CustomDialog)
        customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        customDialog.setContentView(view)
        customDialog.setCancelable(false)

        view.findViewById<Button>(R.id.continueShopping)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    customDialog.dismiss()
                    startActivity(
                        Intent(
                            this@SellOnSkActivity,
                            MyTradeActivity::class.java
                        ).putExtra("position", 2)
                    )
                }

            })

        customDialog.show()
    }

    /**
     * Orders categories by case-sensitive String.compareTo, so upper-case letters sort first:
     * "Atta" < "Rice" < "oil". A null item or name throws.
     */
    class AscendingCatComparator : Comparator<MultiSelectModel> {
        override fun compare(item1: MultiSelectModel?, item2: MultiSelectModel?): Int {
            return item1!!.name!!.compareTo(item2!!.name!!)

        }
    }


    /**
     * Replaces recentSellItemList with the response list. A non-empty list gets a new
     * RecentSellAdapter wired to onSearchClick and shows the recent section; an empty list hides
     * it.
     */
    private var recentSellItemObserver = object : DisposableObserver<RecentItemModel>() {
        override fun onComplete() {}

        override fun onNext(recentItemModel: RecentItemModel)
        {

            recentSellItemList = recentItemModel.recentSell!!
            if (recentSellItemList!!.size > 0) {
                val recentSellItemAdapter = RecentSellAdapter(this@SellOnSkActivity, recentSellItemList!!,this@SellOnSkActivity)
                mBinding!!.rvRecentSell.adapter = recentSellItemAdapter
                mBinding!!.rlRecentPurches.visibility = View.VISIBLE
                mBinding!!.rvRecentSell.visibility = View.VISIBLE
                mBinding!!.progressSearch.visibility = View.GONE
            } else {
                mBinding!!.rlRecentPurches.visibility = View.GONE
                mBinding!!.rvRecentSell.visibility = View.GONE
                mBinding!!.tvNoDataFound.visibility = View.GONE
            }
        }

        override fun onError(e: Throwable) {
            e.printStackTrace()
            dispose()
        }
    }


    /**
     * Appends to categoryList rather than replacing it, so a second arrival repeats every
     * category, and each arrival opens another GST dialog.
     */
    private val observerCategory: DisposableObserver<JsonArray> = object : DisposableObserver<JsonArray>() {
        override fun onNext(jsonArray: JsonArray)
        {
            val listType = object : TypeToken<ArrayList<CategoryModel?>?>() {}.type
            // The array goes through toJson and then fromJson with the list type to become
            // CategoryModel objects.
            categoryList!!.addAll(Gson().fromJson(Gson().toJson(jsonArray), listType))
            showGSTDialog()
        }

        override fun onError(e: Throwable) {
            e.printStackTrace()
            dispose()
            hideProgressDialog(this@SellOnSkActivity)
        }

        override fun onComplete() {
            hideProgressDialog(this@SellOnSkActivity)
        }
    }

    /**
     * Replaces the unit list and sets a new adapter on whichever spinner quantumSpinner currently
     * points to, which is the spinner of the most recently opened bid dialog.
     */
    private var quantumObserver: DisposableObserver<JsonArray> = object : DisposableObserver<JsonArray>() {
        override fun onNext(jsonArray: JsonArray)
        {
            val listType = object : TypeToken<ArrayList<QuantumModel?>?>() {}.type
            quantumModelList = Gson().fromJson<ArrayList<QuantumModel>>(Gson().toJson(jsonArray), listType)
            val quantumAdapter = QuantumAdapter(this@SellOnSkActivity,quantumModelList!!)
            quantumSpinner.setAdapter(quantumAdapter)
        }

        override fun onError(e: Throwable) {
            e.printStackTrace()
            dispose()
            hideProgressDialog(this@SellOnSkActivity)
        }

        override fun onComplete() {
            hideProgressDialog(this@SellOnSkActivity)
        }
    }

    /**
     * Handles the GST lookup. When a customer is found, it stores city and shipping address, the
     * values onSearchClick checks, and shows a toast; otherwise it puts the server message on the
     * GST field.
     */
    private var callGstDes: DisposableObserver<JsonObject> = object : DisposableObserver<JsonObject>() {
        override fun onNext(response: JsonObject)
        {
            Utils.hideSoftKeyboard(this@SellOnSkActivity,gstNoEditText)
            progressBarGst.visibility = View.GONE
            val listType: Type = object : TypeToken<GstModel?>() {}.type
            val gstModel: GstModel = Gson().fromJson(response, listType)
            if (gstModel.customer!=null)
            {
                SharePrefs.getInstance(this@SellOnSkActivity)!!.putString(SharePrefs.CITY_NAME,gstModel.customer!!.city)

                SharePrefs.getInstance(this@SellOnSkActivity)!!.putString(SharePrefs.SHIPPING_ADDRESS,   gstModel.customer!!.shippingaddress)

                showToast(this@SellOnSkActivity, "Your Gst is verify")
            } else
            {
                progressBarGst.visibility = View.GONE
                gstNoEditText.error = gstModel.message
                gstNoEditText.requestFocus()
            }
        }

        override fun onError(e: Throwable) {
            progressBarGst.visibility = View.GONE
            e.printStackTrace()
            dispose()
            hideProgressDialog(this@SellOnSkActivity)
        }

        override fun onComplete() {
            progressBarGst.visibility = View.GONE
            hideProgressDialog(this@SellOnSkActivity)
        }
    }
    /**
     * Any boolean reply, true or false, triggers a new eligibility check, which decides what the
     * user sees next; a non-boolean reply is ignored.
     */
    private var updateGstObserver = object : DisposableObserver<JsonPrimitive>() {
        override fun onComplete() {
            hideProgressDialog(this@SellOnSkActivity)
        }

        override fun onNext(response: JsonPrimitive)
        {
            if (response.isBoolean)
                commonClassForAPI!!.getCustomerAllowedToSell(customerAllowedToSell)
        }

        override fun onError(e: Throwable) {
            e.printStackTrace()
            dispose()
            hideProgressDialog(this@SellOnSkActivity)
        }
    }

    /**
     * Non-empty results replace searchViewDataList with a new list and a new adapter and hide the
     * recent and top-trade sections. An empty result only hides the spinner and keeps the current
     * list.
     */
    private var searchProduct = object : DisposableObserver<JsonArray>() {
        override fun onComplete() {}

        override fun onNext(jsonArray: JsonArray) {
            mBinding!!.progressSearch.visibility = View.GONE
            if (jsonArray.size() > 0) {
                val listType = object : TypeToken<ArrayList<SearchViewModel?>?>() {}.type
                searchViewDataList = Gson().fromJson(Gson().toJson(jsonArray), listType)
                val productsAdapter = SellOnSkAdapter(this@SellOnSkActivity, searchViewDataList!!,this@SellOnSkActivity)
                mBinding!!.rvItemSearch.setAdapter(productsAdapter)
                mBinding!!.rlRecentPurches.visibility = View.GONE
                mBinding!!.rlTopTradeItems.visibility = View.GONE
                mBinding!!.rvRecentSell.visibility = View.GONE
            }
        }

        override fun onError(e: Throwable) {
            e.printStackTrace()
            dispose()
            mBinding!!.progressSearch.visibility = View.GONE
        }
    }

    /**
     * Stores the seller and request flags in preferences, then routes the user. Not seller and not
     * submitted loads categories for the GST form; not seller but submitted shows the request
     * dialog; a seller gets no dialog.
     */
    private var customerAllowedToSell = object : DisposableObserver<RequestSellerModel>() {
        override fun onComplete() {
            hideProgressDialog(this@SellOnSkActivity)
        }

        override fun onNext(requestSellerModel: RequestSellerModel)
        {
            SharePrefs.getInstance(baseContext)!!.putBoolean(SharePrefs.IS_SELLER, requestSellerModel.isSeller)
            SharePrefs.getInstance(baseContext)!!
                .putBoolean(SharePrefs.IS_SELLER_REQUEST_SUBMIT, requestSellerModel.isSellRequestSubmitted)

                if (!requestSellerModel.isSeller && !requestSellerModel.isSellRequestSubmitted)
                {
                    callCategoryApi()
                } else if (!requestSellerModel.isSeller && requestSellerModel.isSellRequestSubmitted) {
                    isClicked = true
                    showRequestDialog()
                } else if (!requestSellerModel.isSeller && !requestSellerModel.isSellRequestSubmitted)
                {
                    callCategoryApi()
                }

        }

        override fun onError(e: Throwable) {
            e.printStackTrace()
            dispose()
            hideProgressDialog(this@SellOnSkActivity)
        }
    }

    /**
     * Every response that reaches onNext leads to the confirmation dialog; no field of the
     * response decides what is shown.
     */
    private val postBidObserver = object : DisposableObserver<BidResponseModel>() {
        override fun onComplete() {
            hideProgressDialog(this@SellOnSkActivity)
        }

        override fun onNext(response: BidResponseModel) {
            hideProgressDialog(this@SellOnSkActivity)
            val listType: Type = object : TypeToken<BidResponseModel?>() {}.type
            val bidResponseModel: BidResponseModel = Gson().fromJson<BidResponseModel>(Gson().toJson(response), listType)

                showApplyInaForSell()

        }

        override fun onError(e: Throwable) {
            e.printStackTrace()
            dispose()
            hideProgressDialog(this@SellOnSkActivity)
        }
    }


    /**
     * For a customer allowed to trade, writes the returned profile into preferences. A seller then
     * gets recreate(), so intView runs again on the fresh values; anyone else gets a new
     * eligibility check.
     */
    private var loginSkObserver  = object : DisposableObserver<CustomerResponse>() {
        override fun onComplete() {
            hideProgressDialog(this@SellOnSkActivity)
        }

        override fun onNext(customerResponse: CustomerResponse)
        {
            if (customerResponse.allowtrade)
            {
                hideProgressDialog(this@SellOnSkActivity)
                SharePrefs.getInstance(this@SellOnSkActivity)!!.putInt(
                    SharePrefs.CUSTOMER_ID,
                    customerResponse.customerid
                )
                SharePrefs.getInstance(this@SellOnSkActivity)!!.putInt(SharePrefs.LOGIN_ID, customerResponse.id)
                SharePrefs.getInstance(this@SellOnSkActivity)!!.putString(SharePrefs.SK_CODE, customerResponse.SkCode)
                SharePrefs.getInstance(this@SellOnSkActivity)!!
                    .putString(SharePrefs.CUSTOMER_NAME, customerResponse.customerName)

                SharePrefs.getInstance(this@SellOnSkActivity)!!
                    .putString(SharePrefs.MOBILE_NUMBER, customerResponse.mobile)

                SharePrefs.getInstance(this@SellOnSkActivity)!!
                    .putString(SharePrefs.SHOP_NAME, customerResponse.customerName)

                SharePrefs.getInstance(this@SellOnSkActivity)!!.putInt(SharePrefs.COMPANY_ID, 0)
                SharePrefs.getInstance(this@SellOnSkActivity)!!.putString(SharePrefs.CUSTOMER_TYPE, "")
                SharePrefs.getInstance(this@SellOnSkActivity)!!.putString(
                    SharePrefs.SHIPPING_ADDRESS,
                    "1 Sample Road, Example Town 000000"
                )
                SharePrefs.getInstance(this@SellOnSkActivity)!!.putInt(SharePrefs.WAREHOUSE_ID, 1)
                SharePrefs.getInstance(this@SellOnSkActivity)!!
                    .putString(SharePrefs.CUSTOMER_EMAIL, customerResponse.email)

                SharePrefs.getInstance(this@SellOnSkActivity)!!.putInt(SharePrefs.CITY_ID, 1)
                SharePrefs.getInstance(this@SellOnSkActivity)!!
                    .putString(SharePrefs.CITY_NAME, customerResponse.city)

                SharePrefs.getInstance(this@SellOnSkActivity)!!
                    .putString(SharePrefs.USER_PROFILE_IMAGE, "")

                SharePrefs.getInstance(this@SellOnSkActivity)!!
                    .putString(SharePrefs.CUST_LAT, customerResponse.lat.toString())

                SharePrefs.getInstance(this@SellOnSkActivity)!!
                    .putString(SharePrefs.CUST_LONG, customerResponse.lng.toString())

                SharePrefs.getInstance(this@SellOnSkActivity)!!.putString(SharePrefs.GST, customerResponse.gstNo)

                SharePrefs.getInstance(this@SellOnSkActivity)!!
                    .putBoolean(SharePrefs.IS_SELLER, customerResponse.isSeller)

                SharePrefs.getInstance(this@SellOnSkActivity)!!.putBoolean(SharePrefs.IS_LOGIN, true)

                SharePrefs.getInstance(this@SellOnSkActivity)!!
                    .putBoolean(SharePrefs.TERMS_AGREED, customerResponse.termsAgreed)

                // recreate() rebuilds the activity, so the lists, paging state and dialogs start
                // from the beginning again.
                if (customerResponse.isSeller)
                {
                    recreate()
                }
                else
                {

                        commonClassForAPI!!.getCustomerAllowedToSell(customerAllowedToSell)



                }


            }
            else showToast(this@SellOnSkActivity, getString(R.string.not_approve_for_sell))
        }

        override fun onError(e: Throwable) {
            e.printStackTrace()
            dispose()
            hideProgressDialog(this@SellOnSkActivity)
            showToast(this@SellOnSkActivity, getString(R.string.Customer_not_registered))
        }
    }

    /**
     * Fills the offer panel with the date range built by Utils.getTime and the target rows. An
     * empty target list hides llOfferView, and an empty object changes nothing.
     */
    private var targetAmountDiscountObserver = object : DisposableObserver<JsonObject>() {
        override fun onComplete() {
            mBinding!!.progressSearch.visibility = View.GONE
        }

        override fun onNext(jsonObject: JsonObject) {
            mBinding!!.progressSearch.visibility = View.GONE
            if (jsonObject.size() > 0) {
                val listType = object : TypeToken<AmountDiscountModel?>() {}.type
                val targetAmountDiscountModel: AmountDiscountModel = Gson().fromJson(Gson().toJson(jsonObject), listType)
                mBinding!!.liOffer.tvDate.text = "${Utils.getTime(targetAmountDiscountModel.startDate)} - ${Utils.getTime(targetAmountDiscountModel.endDate)}"
                amountDiscountModelList = targetAmountDiscountModel.aTargetsM!!
                if (amountDiscountModelList!!.size > 0) {
                    val adapter= AmountDiscountAdapter(this@SellOnSkActivity, amountDiscountModelList!!)
                    mBinding!!.liOffer.rvTarget.adapter =  adapter
                } else mBinding!!.llOfferView.visibility=View.GONE
            }
        }

        override fun onError(e: Throwable) {
            e.printStackTrace()
            dispose()
            mBinding!!.progressSearch.visibility = View.GONE
        }
    }


    /**
     * Handles top-trade pages. Example: skip 0 clears the list and adds 10 rows, then sets loading
     * to true and skipCount to 10; the next 10 rows move skipCount to 20; an empty array sets
     * loading to false, which stops paging, and hides the section.
     */
    private val observer: DisposableObserver<JsonArray> =
        object : DisposableObserver<JsonArray>() {
            override fun onNext(jsonArray: JsonArray) {
                hideProgressDialog(this@SellOnSkActivity)
                mBinding!!.progressSearch.visibility = View.GONE
                if (jsonArray.size() > 0) {
                    val listType = object : TypeToken<ArrayList<TopTradItemModel?>?>() {}.type
                    val topTradItemList: ArrayList<TopTradItemModel> =
                        Gson().fromJson<ArrayList<TopTradItemModel>>(jsonArray, listType)
                    // Only the first page replaces the list; later pages are appended below what
                    // is already shown.
                    if (skipCount == 0) {
                        searchViewDataList!!.clear()
                    }
                    if (topTradItemList.size > 0) {
                        for (i in topTradItemList.indices) {
                            searchViewDataList!!.add(
                                SearchViewModel(
                                    topTradItemList[i].itemName,
                                    topTradItemList[i].itemId,
                                    topTradItemList[i].brandImagePath,
                                    topTradItemList[i].price,
                                    topTradItemList[i].bestBidPrice,
                                    topTradItemList[i].imagePath,
                                    topTradItemList[i].categoryId,
                                    topTradItemList[i].discount
                                )
                            )
                        }
                        loading = true
                        skipCount += takeCount
                    } else loading = false
                    mBinding!!.rlTopTradeItems.visibility = View.VISIBLE
                }
                else {
                    loading = false
                    mBinding!!.rlTopTradeItems.visibility = View.GONE
                    mBinding!!.tvNoDataFound.visibility = View.GONE
                }
                // Notifies whatever adapter the RecyclerView holds now; intView sets one before
                // the first request, so this is never null here.
                mBinding!!.rvItemSearch.getAdapter()!!.notifyDataSetChanged()
            }

            override fun onError(e: Throwable) {
                e.printStackTrace()
                dispose()
                mBinding!!.progressSearch.visibility = View.GONE
                hideProgressDialog(this@SellOnSkActivity)
            }

            override fun onComplete() {
                hideProgressDialog(this@SellOnSkActivity)
            }
        }
}
