/*
 * Shows trade items fetched from the server in a list, filters them by category or brand, keeps
 * their prices current from a ticker service, and lets the user open bid screens or place a buy
 * demand. The first onCreateView runs initView, which requests categories and items.
 * observerCategory fills categoryList. observer puts the full response in list, copies it into
 * allTradeItemsList, builds the adapter and starts PriceTickerService with the item ids. Price
 * broadcasts reach mBroadcastReceiver only between onResume and onPause. Row clicks store the
 * position and price in fields that the asynchronous bid observers read when a result or error
 * arrives.
 */
package com.sk.trade.fragment

import android.app.Activity
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.webkit.WebView
import android.widget.Button
import android.widget.EditText
import android.widget.ExpandableListAdapter
import android.widget.ExpandableListView
import android.widget.ImageView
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.sk.trade.R
import com.sk.trade.activity.BaseActivity
import com.sk.trade.activity.ChatContactActivity
import com.sk.trade.activity.ItemDetailActivity
import com.sk.trade.activity.LoginActivity
import com.sk.trade.activity.SellOnSkActivity
import com.sk.trade.adapter.CustomExpandableListAdapter
import com.sk.trade.adapter.DemandItemAdapter
import com.sk.trade.api.CommonClassForAPI
import com.sk.trade.databinding.FragmentDemandItemBinding
import com.sk.trade.interfaces.OnButtonClick
import com.sk.trade.interfaces.OnQuantityDialogClick
import com.sk.trade.model.BidReqModel
import com.sk.trade.model.BrandModel
import com.sk.trade.model.CategoryModel
import com.sk.trade.model.PriceTickerModel
import com.sk.trade.model.response.BidResponseModel
import com.sk.trade.model.response.FilterCategoryModel
import com.sk.trade.model.response.TopTradItemModel
import com.sk.trade.service.PriceTickerService
import com.sk.trade.utils.SharePrefs
import com.sk.trade.utils.Utils
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import io.reactivex.observers.DisposableObserver
import java.util.Collections
import java.util.Comparator

/**
 * Every DemandItemAdapter built here gets this fragment as its listener, so row actions come back
 * through onButtonClick and onDialogClick.
 */
class DemandItemFragment : Fragment(), OnButtonClick, OnQuantityDialogClick {


    /**
     * Set in onAttach by casting the context, so the fragment can only be attached to a
     * BaseActivity. Attaching it to any other activity throws ClassCastException.
     */
    private lateinit var activity: BaseActivity
    /**
     * Request code handed to ActivityCompat.requestPermissions when storage write permission is
     * missing.
     */
    private val REQUEST_ID_MULTIPLE_PERMISSIONS = 1
    /**
     * Assigned in onCreateOptionsMenu. The refresh listener, the reset and child-click handlers
     * and the empty-list branch of observer all read it. Each of these therefore needs the options
     * menu to have been created first; otherwise the lateinit access throws.
     */
    private lateinit var menuNew: Menu
    /**
     * Built in onViewCreated and registered in onResume. This order relies on onViewCreated
     * running before the first onResume.
     */
    private lateinit var mBroadcastReceiver: BroadcastReceiver
    /**
     * Filled only in onActivityResult, and it then becomes the same object as allTradeItemsList.
     */
    private var topTrandItemList: ArrayList<TopTradItemModel>? = null
    /**
     * Row index saved by onButtonClick and onDialogClick. The error handlers of getMyItemBid and
     * bidObserver read it later to open a dialog for that row.
     */
    private var itemPosition: Int = 0
    /**
     * Price of the clicked row. onButtonClick takes it from its argument and onDialogClick takes
     * it from bestBidPrice. Both demand requests send it as the bid price.
     */
    private var itemPrice: Double = 0.0
    /**
     * The row item saved by onDialogClick, passed on to showDemandDialog when bidObserver fails.
     */
    private var topTradItemModel: TopTradItemModel? = null
    /**
     * One entry per server category, sorted by name. Each entry's brand list starts with an "All
     * <name>" entry whose id is the category id, followed by the real brands.
     */
    private var categoryList = ArrayList<CategoryModel>()
    /**
     * Category name to brand list, rebuilt in showFilterDialog from categoryList. Two categories
     * with the same name keep only the brand list of the later one.
     */
    private var brandMapList: HashMap<String, ArrayList<BrandModel>> = HashMap()
    private var brandItemList = ArrayList<BrandModel>()
    /**
     * Replaced by a new list for each category in observerCategory, so every CategoryModel keeps
     * its own brand list instead of sharing one.
     */
    private var brandItemListTemp = ArrayList<BrandModel>()
    private lateinit var adapter: DemandItemAdapter
    private var commonClassForAPI: CommonClassForAPI? = null
    /**
     * The full item list from the latest item response. Filters always copy from here, so choosing
     * a new filter does not narrow an earlier result.
     */
    private var list = arrayListOf<TopTradItemModel>()
    /**
     * The rows the adapter currently shows. Adapter positions, handlePushNotification and the
     * share texts all index this list, not list.
     */
    private var allTradeItemsList = arrayListOf<TopTradItemModel>()
    private lateinit var utils: Utils
    private lateinit var bidReqModel: BidReqModel
    private lateinit var mBinding: FragmentDemandItemBinding
    private var view1: View? = null
    private lateinit var customerEntity: BidReqModel.CustomerEntity
    private lateinit var expandableListAdapter: ExpandableListAdapter
    internal var handler = Handler()
    private lateinit var contentWebView: WebView
    var previousGroup = -1
    private var checkClick = false
    /**
     * Group of the last chosen filter. showFilterDialog expands it when the dialog opens again,
     * and it starts at 0, so the first group opens the first time.
     */
    var groupPositionSelected = 0
    /**
     * Child of the last chosen filter, stored in onChildClick next to groupPositionSelected.
     */
    var childPositionSelected = 0


    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.activity = context as BaseActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu is never called and menuNew stays uninitialised.
        setHasOptionsMenu(true)


    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_demand_item, menu)
        menuNew = menu
        // The menu is inflated before super is called, so the items exist when menuNew is first
        // read.
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Passes the categoryList field as it is now. If the category request has not returned
            // yet, the dialog shows no groups.
            R.id.action_filter -> showFilterDialog(categoryList)
            R.id.action_share -> showOrderSheet()
            R.id.action_help -> HelpData()
            R.id.action_language -> changeLanguageDialog()
            R.id.action_logout -> showLogOutDialog()
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // The root view is kept across view recreations, so initView and its requests run only
        // once per fragment instance. A fragment coming back from the back stack reuses the loaded
        // list instead of fetching it again.
        if (view1 == null) {
            // Inflate the layout for this fragment
            this.mBinding = DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_demand_item,
                container,
                false
            )
            view1 = mBinding.root
            initView()
        }
        return view1
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The receiver is only created here; it is registered and unregistered in onResume and
        // onPause. It acts only on the "priceTicker" action, the one action onResume adds to the
        // filter.
        mBroadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                val action = intent.action
                if (action == "priceTicker")
                    handlePushNotification(intent)
            }
        }
    }

    /**
     * Confirmation dialog that cannot be dismissed by tapping outside it; the only ways out are
     * its two buttons.
     */
    private fun showLogOutDialog() {


        val builder = AlertDialog.Builder(this.activity, R.style.MyDialog)
        builder.setTitle(getString(R.string.log_Out))
        builder.setMessage(getString(R.string.close_app))
            .setCancelable(false)
            .setPositiveButton(
                getString(R.string.yes)
            ) { dialog, _ ->
                dialog.cancel()

                // Preferences are cleared before LoginActivity starts, and CLEAR_TASK with
                // NEW_TASK removes the existing task. Back therefore cannot return to this screen,
                // and the login screen starts without the stored session values.
                SharePrefs.getInstance(this.activity).clear()
                val i = Intent(activity, LoginActivity::class.java)
                i.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(i)
                activity.finish()
            }
            .setNegativeButton(
                getString(R.string.cancel)
            ) { dialog, _ ->
                dialog.cancel()
            }
        builder.show()


    }

    /**
     * Single-choice dialog where -1 means no option is preselected. The choice is handled by
     * LanguageDialogClickListener, which gets this fragment and the option labels as plain
     * strings.
     */
    fun changeLanguageDialog() {
        val options = arrayOf<CharSequence>("Hindi", "English")

        val builder = AlertDialog.Builder(this.activity, R.style.MyDialog)
        builder.setTitle("Choose Language")
        builder.setSingleChoiceItems(options, -1, LanguageDialogClickListener(this, options.map { it.toString() }.toTypedArray()))
        builder.setNeutralButton("Cancel") { dialog, _ ->
            dialog.dismiss()
        }
        val dialog = builder.create()
        dialog.show()
    }


    /**
     * The dialog opens straight away and the help text arrives later through helpTextServices.
     * When offline, no request is made and the WebView stays empty.
     */
    private fun HelpData() {
        val dialog = Dialog(activity, R.style.CustomDialog)
        val view = layoutInflater.inflate(R.layout.dialog_help, null)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(view)
        // Assigned before the request so that helpTextServices writes into the WebView of this
        // dialog. Opening help again points the field at the new dialog's WebView.
        contentWebView = view.findViewById(R.id.webView1);


        view.findViewById<ImageView>(R.id.iv_cancle).setOnClickListener {
            dialog.dismiss()
        }

        if (utils.isNetworkAvailable()) {
            commonClassForAPI?.getHelpText(helpTextServices)
        }

        dialog.show()

    }

    /** Observer of the help text, shown as HTML in the help dialog  */
    private var helpTextServices: DisposableObserver<String> = object : DisposableObserver<String>() {
        override fun onNext(response: String) {

            Utils.hideProgressDialog(activity)
            // Double quotes in the response are replaced with the R.string.qoute resource, then
            // carriage returns and tabs are removed before loading.
            var checkDoubleCode = getString(R.string.qoute)
            var HTML_DATA = response.replace("\"", checkDoubleCode)
            HTML_DATA = HTML_DATA.replace("", "")
            HTML_DATA = HTML_DATA.replace("\r", "")
            HTML_DATA = HTML_DATA.replace("\t", "")
            Log.e("HTML DATA", HTML_DATA)
            contentWebView.getSettings().setJavaScriptEnabled(true);
            // With a null base URL, relative links in the HTML have no page to resolve against.
            // The text/html type and utf-8 encoding apply to the data string as given.
            contentWebView.loadDataWithBaseURL(null, HTML_DATA, "text/html", "utf-8", null);


        }

        override fun onError(e: Throwable) {

        }

        override fun onComplete() {
            Utils.hideProgressDialog(activity)
        }

    }


    /**
     * Each resume sets the toolbar title, shows the bottom navigation and marks the notification
     * item as checked, even though this screen lists items in stock.
     */
    override fun onResume() {
        super.onResume()
        activity.setToolbarTitle(getString(R.string.item_in_stock), false, false)
        activity.showBottomNav()

        activity.navigationView.menu.findItem(R.id.navigation_notification).isChecked = true
        val filter = IntentFilter()
        filter.addAction("priceTicker")
        // Registration pairs with the unregister in onPause. Ticker broadcasts sent while the
        // fragment is paused are dropped, and rows keep the last price they received.
        LocalBroadcastManager.getInstance(activity).registerReceiver(
            mBroadcastReceiver, filter
        )

    }

    override fun onPause() {
        super.onPause()
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(mBroadcastReceiver)

    }

    /**
     * Looks up the user's own sell bid for the item. On success getMyItemBid opens
     * SellOnSkActivity; on error it opens the quantity dialog for the saved position. When offline
     * nothing happens, but position and price are still saved.
     */
    override fun onButtonClick(position: Int, itemId: Int, price: Double) {
        this.itemPosition = position
        this.itemPrice = price
        if (utils.isNetworkAvailable()) {
            commonClassForAPI?.GetMyItemBid(getMyItemBid, itemId, "sell")
        }


    }

    /**
     * The item is kept so bidObserver.onError can open the quantity dialog for it, with the price
     * the row shows.
     */
    override fun onDialogClick(position: Int, item: TopTradItemModel, id: Int) {
        this.itemPosition = position
        this.itemPrice = item.bestBidPrice
        this.topTradItemModel = item
        // Unlike onButtonClick, this call has no network check. commonClassForAPI is set in
        // initView, which runs before any adapter exists, so the !! holds for clicks coming from a
        // row.
        commonClassForAPI!!.AddBid(bidObserver, id, "buy")


    }

    /**
     * utils and commonClassForAPI have to be created before callCategoryApi and callApi, because
     * both methods use them. The lists are replaced with new empty ones so that the two observers
     * start from nothing.
     */
    private fun initView() {


        mBinding.recyclerBid.layoutManager = LinearLayoutManager(activity)
        utils = Utils(activity)
        commonClassForAPI = CommonClassForAPI()
        commonClassForAPI!!.getInstance(activity)
        list = ArrayList()
        allTradeItemsList = ArrayList()
        categoryList = ArrayList()
        brandMapList = HashMap()
        callCategoryApi()
        callApi()




        /** swipe to refresh listener to fetch categories and items again */
        mBinding.swiperefresh.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {

            override fun onRefresh() {
                // The observers append rather than replace, so list, allTradeItemsList and
                // categoryList are cleared before refetching. Without this, rows and categories
                // would appear twice.
                list.clear()
                allTradeItemsList.clear()
                categoryList.clear()
                callCategoryApi()
                callApi()
                // The pull spinner stops at once while the requests are still running. callApi
                // shows progressBid instead, and observer hides it again.
                mBinding.swiperefresh.isRefreshing = false
                val filterItem = menuNew.findItem(R.id.action_filter)
                val icon = filterItem.icon
                icon?.let {
                    it.mutate()
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        // White marks "no filter". onChildClick tints the same icon cyan when a
                        // filter is applied. mutate keeps the tint from reaching other users of
                        // the same drawable.
                        it.setTint(Color.WHITE)
                    }
                }

            }
        })
        // showOfferPopup stores is_dialog_shown as true once the popup image has loaded. After
        // that, later fragment instances skip the popup request.
        if (!SharePrefs.getInstance(activity).getBoolean("is_dialog_shown")) {
            callPopup()
        }

    }

    private fun callPopup() {
        if (utils.isNetworkAvailable()) {
            commonClassForAPI?.getAppPopup(popupObserver)
        }
    }

    /** Observer of the app popup image path  */
    private var popupObserver: DisposableObserver<String> = object : DisposableObserver<String>() {
        override fun onNext(path: String) {

            // The received path is appended to a fixed host to form the image URL. Any exception
            // while building the popup is logged and does not reach the observer's error path.
            Log.e("Popup Object - ", "" + path)
            try {
                showOfferPopup("http://api.example" + path)

            } catch (e: Exception) {
                Log.e("Popup Ex - ", "" + e)
            }
        }

        override fun onError(e: Throwable) {

        }

        override fun onComplete() {

        }
    }


    /** call service for top trade items  */
    private fun callApi() {
        // Offline, a toast is shown and progressBid stays hidden. When commonClassForAPI is null,
        // nothing happens at all.
        if (utils.isNetworkAvailable()) {
            if (commonClassForAPI != null) {
                mBinding.progressBid.visibility = View.VISIBLE
                // The arguments 10, "sell" and 0 are passed to the item request as they are.
                // observer handles the response.
                commonClassForAPI?.getTopTradeItems(observer, 10, "sell", 0)
            }
        } else {
            Utils.showToast(activity, "No Internet Connection Please connect.")
        }


    }

    private fun callCategoryApi() {
        // When offline the request is skipped without a message, so categoryList stays as it was,
        // empty after a refresh.
        if (utils.isNetworkAvailable()) {
            commonClassForAPI?.getCategoryFilter(observerCategory)
        }
    }

    private var observerCategory: DisposableObserver<JsonObject> =
        object : DisposableObserver<JsonObject>() {
            override fun onNext(response: JsonObject) {


                val gson = Gson()
                val type = object : TypeToken<FilterCategoryModel>() {

                }.type
                // The JsonObject is turned back into text and parsed as FilterCategoryModel. Its
                // category list must be present, or the !! throws inside onNext.
                val categoryModel = gson.fromJson<FilterCategoryModel>(gson.toJson(response), type).categoryModel!!
                val comparator = AscendingCatComparator()
                // String.compareTo on categoryName is case sensitive, so uppercase names sort
                // before lowercase ones; "Zinc" comes before "atta".
                Collections.sort(categoryModel, comparator)
                val builder = GsonBuilder()
                val gsonObject = builder.create()
                val jsonTree = gsonObject.toJsonTree(categoryModel)
                val categoryData = jsonTree.asJsonArray
                // The sorted categories are also saved as a JSON string under CATEGORYLIST. This
                // uses the fragment's context rather than the activity field.
                SharePrefs.getInstance(context).putString(
                    SharePrefs.CATEGORYLIST,
                    categoryData.toString()
                )

                // Example: category "Oil" with id 5 and brands A and B becomes the brand list
                // ["All Oil" with id 5, A, B]. onChildClick reads index 0 as "whole category" and
                // compares its id with each item's categoryId.
                for (i in categoryModel.indices) {

                    brandItemListTemp = ArrayList()
                    brandItemListTemp.add(
                        BrandModel(
                            categoryModel[i].categoryId,
                            "All " + categoryModel[i].categoryName!!
                        )
                    )
                    brandItemListTemp.addAll(categoryModel[i].brandArray!!)
                    categoryList.add(
                        CategoryModel(
                            categoryModel[i].categoryId,
                            categoryModel[i].categoryName,
                            brandItemListTemp
                        )
                    )
                }

            }

            override fun onError(e: Throwable) {
                // The error is printed and the observer disposed. categoryList keeps whatever it
                // held before.
                e.printStackTrace()
                this.dispose()
                Utils.hideProgressDialog(activity)
            }

            override fun onComplete() {

                Utils.hideProgressDialog(activity)
            }

        }

    /** ObservableObserver of Top trade item list  */
    private var observer: DisposableObserver<JsonArray> = object : DisposableObserver<JsonArray>() {
        override fun onNext(jsonArray: JsonArray) {

            // Each response replaces list but is appended to allTradeItemsList. Callers that want
            // a fresh screen clear allTradeItemsList first, as onRefresh and the reset button do.
            Utils.hideProgressDialog(activity)
            mBinding.progressBid.visibility = View.GONE
            if (jsonArray.size() > 0) {
                mBinding.tvNoDataFound.visibility = View.GONE
                mBinding.recyclerBid.visibility = View.VISIBLE
                val gson = Gson()
                val listType = object : TypeToken<ArrayList<TopTradItemModel>>() {

                }.type
                list = gson.fromJson(jsonArray, listType)
                for (i in list.indices) {
                    allTradeItemsList.add(list[i])

                }

                // A new adapter is built for every response instead of refreshing the old one.
                // Once the lists are filled, adapter is set, which handlePushNotification relies
                // on when it finds a matching row.
                adapter = DemandItemAdapter(activity, allTradeItemsList, this@DemandItemFragment)
                mBinding.recyclerBid.adapter = adapter


                // The ids of all fetched items, not only the visible ones, are sent to
                // PriceTickerService together with a type extra of 1. Ticker updates therefore
                // cover items that are currently filtered out, although only rows in
                // allTradeItemsList get updated.
                val tradeItemList = ArrayList<Int>()
                for (model in list) {
                    tradeItemList.add(model.itemId)
                }
                activity.startService(
                    Intent(activity, PriceTickerService::class.java).putExtra(
                        "type",
                        1
                    ).putExtra("list", tradeItemList)
                )


            } else {

                // An empty response hides the share menu item and shows the no-data text. This
                // needs menuNew to exist by the time the response arrives.
                val shareItem = menuNew.findItem(R.id.action_share)
                shareItem.isVisible = false
                mBinding.tvNoDataFound.visibility = View.VISIBLE
                mBinding.recyclerBid.visibility = View.GONE
            }
        }

        override fun onError(e: Throwable) {
            e.printStackTrace()
            // The observer is disposed and the progress bar hidden. The list on screen keeps its
            // previous contents.
            dispose()
            mBinding.progressBid.visibility = View.GONE
            Utils.hideProgressDialog(activity)
        }

        override fun onComplete() {
            Utils.hideProgressDialog(activity)
        }

    }

    /** ObservableObserver of Bid  */
    private var postBidObserver: DisposableObserver<BidResponseModel> =
        object : DisposableObserver<BidResponseModel>() {
            // Result of the demand dialog's confirm or skip request. The response is passed
            // through Gson into a BidResponseModel and sent to ItemDetailActivity as a
            // Serializable under "list".
            override fun onNext(response: BidResponseModel) {
                Utils.hideProgressDialog(activity)
                val gson = Gson()
                val type = object : TypeToken<BidResponseModel>() {
                }.type
                val bidResponseModel = gson.fromJson<BidResponseModel>(gson.toJson(response), type)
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
                this.dispose()
                Utils.hideProgressDialog(activity)
            }

            override fun onComplete() {
                Utils.hideProgressDialog(activity)
            }

        }

    /** ObservableObserver of bid response  */
    private var bidObserver: DisposableObserver<BidResponseModel> =
        object : DisposableObserver<BidResponseModel>() {
            // Success opens ItemDetailActivity with the bid, sent as a Serializable under "list",
            // the same way postBidObserver does.
            override fun onNext(response: BidResponseModel) {
                Utils.hideProgressDialog(activity)
                Utils.hideProgressDialog(activity)
                val gson = Gson()
                val type = object : TypeToken<BidResponseModel>() {

                }.type
                val bidResponseModel = gson.fromJson<BidResponseModel>(gson.toJson(response), type)
                val bundle = Bundle()
                bundle.putSerializable("list", bidResponseModel)
                activity.startActivity(
                    Intent(
                        activity,
                        ItemDetailActivity::class.java
                    ).putExtras(bundle)
                )

            }

            // Any error, including a network failure, opens the quantity dialog for the saved
            // itemPosition. Through this dialog the user can go on to post a buy bid.
            override fun onError(e: Throwable) {
                e.printStackTrace()
                this.dispose()
                Utils.hideProgressDialog(activity)
                showDemandDialog(itemPosition, this@DemandItemFragment.topTradItemModel)
            }

            override fun onComplete() {

            }

        }
    /** ObservableObserver of Item response for bid  */

    private var getMyItemBid: DisposableObserver<JsonObject> =
        object : DisposableObserver<JsonObject>() {
            // The JsonObject response is read as a BidResponseModel and sent to SellOnSkActivity
            // under "list".
            override fun onNext(response: JsonObject) {
                Utils.hideProgressDialog(activity)
                val gson = Gson()
                val type = object : TypeToken<BidResponseModel>() {

                }.type
                val bidResponseModel = gson.fromJson<BidResponseModel>(gson.toJson(response), type)
                val bundle = Bundle()
                bundle.putSerializable("list", bidResponseModel)
                activity.startActivity(
                    Intent(
                        activity,
                        SellOnSkActivity::class.java
                    ).putExtras(bundle)
                )

            }

            override fun onError(e: Throwable) {
                e.printStackTrace()
                this.dispose()
                Utils.hideProgressDialog(activity)
                // On failure the single-argument showDemandDialog opens for the position saved by
                // onButtonClick.
                showDemandDialog(this@DemandItemFragment.itemPosition)

            }

            override fun onComplete() {

            }

        }

    /** show demand dialog when the own item bid could not be loaded  */
    private fun showDemandDialog(position: Int) {

        val dialog = Dialog(activity)

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(activity.layoutInflater.inflate(R.layout.dialog_place_bid, null))

        val tvTitle: TextView = dialog.findViewById(R.id.tv_title)
        tvTitle.setText("Tell us your demand")
        val etPrice: AppCompatEditText = dialog.findViewById(R.id.et_price)
        val etQty: AppCompatEditText = dialog.findViewById(R.id.et_qty)
        val spValidity: Spinner = dialog.findViewById(R.id.sp_validity)
        val btnSubmit: Button = dialog.findViewById(R.id.btn_submit)
        // The validity spinner starts at position 4. Position 0 is treated as "nothing chosen" in
        // the submit check.
        spValidity.setSelection(4)
        btnSubmit.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                etPrice.setError(null)
                etQty.setError(null)
                // The dialog stays open on a missing quantity or validity, so the error shows on it.
                if (TextUtils.isEmpty(etQty.text.toString())) {
                    etQty.setError("Please Enter Quantity.")
                } else if (spValidity.selectedItemPosition == 0) {
                    Utils.showToast(activity, "Please select Bid Validity")
                } else {
                    dialog.dismiss()
                    etPrice.setError(null)
                    etQty.setError(null)
                    bidReqModel = BidReqModel()
                    customerEntity = bidReqModel.CustomerEntity(
                        SharePrefs.getInstance(activity)
                            .getInt(SharePrefs.CUSTOMER_ID),
                        SharePrefs.getInstance(activity).getString(
                            SharePrefs.SK_CODE
                        ),
                        SharePrefs.getInstance(activity).getString(
                            SharePrefs.SHOP_NAME
                        ),
                        SharePrefs.getInstance(activity).getString(
                            SharePrefs.MOBILE_NUMBER
                        ),
                        SharePrefs.getInstance(activity).getString(
                            SharePrefs.CUSTOMER_NAME
                        ),
                        SharePrefs.getInstance(activity).getString(
                            SharePrefs.CITY_NAME
                        ),
                        SharePrefs.getInstance(activity).getString(
                            SharePrefs.CUSTOMER_EMAIL
                        ),
                        SharePrefs.getInstance(activity).getString(
                            SharePrefs.CUST_LAT
                        ).toDouble(),
                        SharePrefs.getInstance(activity).getString(
                            SharePrefs.CUST_LONG
                        ).toDouble(),
                        "",
                        SharePrefs.getInstance(activity).getBoolean(
                            SharePrefs.ISTESTUSER
                        )
                    )

                }


            }

        })

        val window = dialog.window
        // Width is set after setContentView and before show, so the dialog spans the screen width
        // and wraps its height.
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        dialog.show()

    }

    /**
     * The dialog is shown only after Picasso has loaded the image, so an empty popup never
     * appears. isFinishing and the BadTokenException catch cover an activity that is closing while
     * the load runs.
     */
    private fun showOfferPopup(url: String) {

        val dialog = Dialog(activity)
        val view = layoutInflater.inflate(R.layout.dialog_offer, null)
        if (view != null) {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
            dialog.setContentView(view)
            val iv_image = view.findViewById<ImageView>(R.id.iv_image)
            val iv_close = view.findViewById<ImageView>(R.id.iv_close)
            Picasso.get().load("" + url.trim())
                .into(iv_image, object : Callback {
                    override fun onSuccess() {
                        if (!activity.isFinishing) {
                            try {
                                dialog.show()

                            } catch (e: WindowManager.BadTokenException) {
                                e.printStackTrace()
                            }

                        }
                        // The flag is set on every successful image load, even when the activity
                        // was finishing and the dialog was not shown. The popup then counts as
                        // seen.
                        SharePrefs.getInstance(activity).putBoolean("is_dialog_shown", true)
                    }

                    // A failed image load leaves the flag unset, so the popup is requested again
                    // the next time initView runs.
                    override fun onError(e: Exception) {
                        e.printStackTrace()
                    }
                })

            iv_close.setOnClickListener {
                dialog.dismiss()
            }
        }
    }

    /**
     * The "list" extra holds the ticker payload as JSON. If the extra is missing, Gson returns
     * null and the update is skipped. Only the first row with the same item id is updated. Items
     * outside the current filter are in list but not in allTradeItemsList, so they are not
     * touched.
     */
    private fun handlePushNotification(intent: Intent) {
        val model = Gson().fromJson<PriceTickerModel>(
            intent.getStringExtra("list"),
            PriceTickerModel::class.java
        )
        if (model != null)
            for (i in allTradeItemsList.indices) {
                if (model.itemid == allTradeItemsList[i].itemId) {
                    adapter.updateValue.invoke(i, model)
                    break
                }
            }

    }

    /**
     * Sorts by itemName in descending order by comparing b to a. A null item or null name throws.
     */
    class ShortComparator : Comparator<TopTradItemModel?> {
        override fun compare(a: TopTradItemModel?, b: TopTradItemModel?): Int {
            return b!!.itemName!!.compareTo(a!!.itemName!!)
        }
    }

    /**
     * Sorts by itemName in ascending order. A null item or null name throws.
     */
    class AscendingComparator : Comparator<TopTradItemModel?> {
        override fun compare(a: TopTradItemModel?, b: TopTradItemModel?): Int {
            return a!!.itemName!!.compareTo(b!!.itemName!!)
        }
    }

    /**
     * Sorts categories by name; observerCategory uses it before storing the categories. A null
     * categoryName throws.
     */
    class AscendingCatComparator : Comparator<CategoryModel?> {
        override fun compare(a: CategoryModel?, b: CategoryModel?): Int {
            return a!!.categoryName!!.compareTo(b!!.categoryName!!)
        }
    }

    /**
     * Quantity dialog for the row at position in allTradeItemsList. Confirm posts a buy bid with
     * the entered quantity, while skip posts the same request with quantity 0. Both send the
     * result to postBidObserver.
     */
    private fun showDemandDialog(position: Int, item: TopTradItemModel?) {


        val dialog = Dialog(activity, R.style.CustomDialog)

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val popupView =
            activity.layoutInflater.inflate(R.layout.terms_and_condi_popup, null)
        dialog.setContentView(popupView)
        var etId = popupView.findViewById<EditText>(R.id.et_id)
        var btConfirm = popupView.findViewById<Button>(R.id.btn_confirm)
        var btSkip = popupView.findViewById<TextView>(R.id.bt_skip)
        var ivCancle = popupView.findViewById<ImageView>(R.id.iv_cancle)

        ivCancle.setOnClickListener {
            dialog.dismiss()
        }

        btConfirm.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {


                val etValue = etId.text.toString()

                // The check goes from empty, to zero, to accepted. "0" shows the greater-than-zero
                // error, "5" goes on to the request, and text that is not an integer makes toInt
                // throw.
                if (TextUtils.isEmpty(etValue)) {
                    etId.error = getString(R.string.Enter_quantity)
                } else if (etValue.toInt() == 0) {
                    etId.error = getString(R.string.Quantity_greater_than_zero)
                } else {

                    etId.error = null
                    bidReqModel = BidReqModel()
                    customerEntity = bidReqModel.CustomerEntity(
                        SharePrefs.getInstance(activity)
                            .getInt(SharePrefs.CUSTOMER_ID),
                        SharePrefs.getInstance(activity).getString(
                            SharePrefs.SK_CODE
                        ),
                        SharePrefs.getInstance(activity).getString(
                            SharePrefs.SHOP_NAME
                        ),
                        SharePrefs.getInstance(activity).getString(
                            SharePrefs.MOBILE_NUMBER
                        ),
                        SharePrefs.getInstance(activity).getString(
                            SharePrefs.CUSTOMER_NAME
                        ),
                        SharePrefs.getInstance(activity).getString(
                            SharePrefs.CITY_NAME
                        ),
                        SharePrefs.getInstance(activity).getString(
                            SharePrefs.CUSTOMER_EMAIL
                        ),
                        SharePrefs.getInstance(activity).getString(SharePrefs.CUST_LAT)
                            .toDouble(),
                        SharePrefs.getInstance(activity).getString(SharePrefs.CUST_LONG)
                            .toDouble(),
                        "",
                        SharePrefs.getInstance(activity).getBoolean(
                            SharePrefs.ISTESTUSER
                        )
                    )
                    // The quantity comes from the field and the price from itemPrice set in
                    // onDialogClick. position indexes allTradeItemsList as it is at click time.
                    bidReqModel = BidReqModel(
                        allTradeItemsList.get(position).itemId,
                        etValue.toInt(),
                        0,
                        itemPrice,
                        "buy",
                        if (allTradeItemsList.get(position).imagePath == null) {
                            ""
                        } else {
                            // A null imagePath is sent as an empty string. brandImagePath and
                            // itemName below must be non-null, or the !! throws.
                            allTradeItemsList.get(position).imagePath
                        },
                        allTradeItemsList.get(position).brandImagePath!!,
                        allTradeItemsList.get(position).itemName!!,
                        0.0,
                        allTradeItemsList.get(position).price,
                        0.0,
                        30,
                        "",
                        "",
                        0,
                        0.0,
                        "",
                        0.0,
                        allTradeItemsList.get(position).categoryId,
                        0,
                        customerEntity,
                        0
                    )
                    // The dialog closes only when the request is actually sent. When offline it
                    // stays open with the entered quantity.
                    if (utils.isNetworkAvailable()) {
                        if (commonClassForAPI != null) {
                            commonClassForAPI!!.postBid(postBidObserver, bidReqModel)
                            dialog.dismiss()
                        }

                    }

                }
            }
        })

        btSkip.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                // Skip does no validation and goes straight to the request, with quantity 0 and
                // the same price and item fields as confirm.
                bidReqModel = BidReqModel()
                customerEntity = bidReqModel.CustomerEntity(
                    SharePrefs.getInstance(activity)
                        .getInt(SharePrefs.CUSTOMER_ID),
                    SharePrefs.getInstance(activity).getString(
                        SharePrefs.SK_CODE
                    ),
                    SharePrefs.getInstance(activity).getString(
                        SharePrefs.SHOP_NAME
                    ),
                    SharePrefs.getInstance(activity).getString(
                        SharePrefs.MOBILE_NUMBER
                    ),
                    SharePrefs.getInstance(activity).getString(
                        SharePrefs.CUSTOMER_NAME
                    ),
                    SharePrefs.getInstance(activity).getString(
                        SharePrefs.CITY_NAME
                    ),
                    SharePrefs.getInstance(activity).getString(
                        SharePrefs.CUSTOMER_EMAIL
                    ),
                    SharePrefs.getInstance(activity).getString(SharePrefs.CUST_LAT)
                        .toDouble(),
                    SharePrefs.getInstance(activity).getString(SharePrefs.CUST_LONG)
                        .toDouble(),
                    "",
                    SharePrefs.getInstance(activity).getBoolean(
                        SharePrefs.ISTESTUSER
                    )
                )
                bidReqModel = BidReqModel(
                    allTradeItemsList.get(position).itemId,
                    0,
                    0,
                    itemPrice,
                    "buy",
                    if (allTradeItemsList.get(position).imagePath == null) {
                        ""
                    } else {
                        allTradeItemsList.get(position).imagePath
                    },
                    allTradeItemsList.get(position).brandImagePath!!,
                    allTradeItemsList.get(position).itemName!!,
                    0.0,
                    allTradeItemsList.get(position).price,
                    0.0,
                    30,
                    "",
                    "",
                    0,
                    0.0,
                    "",
                    0.0,
                    allTradeItemsList.get(position).categoryId,
                    0,
                    customerEntity,
                    0
                )
                if (utils.isNetworkAvailable()) {
                    if (commonClassForAPI != null) {
                        commonClassForAPI!!.postBid(postBidObserver, bidReqModel)
                        dialog.dismiss()
                    }

                }

            }

        })


        dialog.show()

    }


    /**
     * Builds the category and brand dialog. Choosing a child rebuilds allTradeItemsList from list,
     * and reset refetches everything. The parameter is the categoryList field itself when the menu
     * calls this, so clearing it clears the field.
     */
    private fun showFilterDialog(categoryList: ArrayList<CategoryModel>) {
        val view = layoutInflater.inflate(R.layout.dialog_filter_top_trade, null)
        val topTradeDialog = Dialog(activity)
        topTradeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        topTradeDialog.setContentView(view)
        // Each category name is mapped to its brand list, which starts with the "All" entry added
        // in observerCategory.
        for (i in categoryList.indices) {
            brandMapList[categoryList[i].categoryName!!] =
                categoryList[i].brandArray!!
        }
        val listView = view
            .findViewById<ExpandableListView>(R.id.expandableListView)
        val resetFilter: TextView = view.findViewById(R.id.tv_reset)

        resetFilter.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                // Reset works like pull-to-refresh: it clears the lists, refetches both, and turns
                // the filter icon back to white. groupPositionSelected keeps its value, so the
                // same group opens next time.
                topTradeDialog.dismiss()
                list.clear()
                allTradeItemsList.clear()
                categoryList.clear()
                callCategoryApi()
                callApi()
                mBinding.swiperefresh.isRefreshing = false
                val filterItem = menuNew.findItem(R.id.action_filter)
                val icon = filterItem.icon
                icon?.let {
                    it.mutate()
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        it.setTint(Color.WHITE)
                    }
                }
            }
        })


        // The adapter gets categoryList as groups and brandMapList as children, which are keyed by
        // category name.
        expandableListAdapter = CustomExpandableListAdapter(activity, categoryList, brandMapList)
        listView.setAdapter(expandableListAdapter)
        // The last chosen group is expanded and selected, with animation, every time the dialog
        // opens.
        listView.expandGroup((groupPositionSelected), true);
        listView.setSelectedGroup(groupPositionSelected)
        listView.getChildAt(0)

        listView.setOnGroupExpandListener { }
        listView.setOnGroupCollapseListener { }
        listView.setOnGroupClickListener(GroupArrowClickListener)
        listView.setOnChildClickListener(object : ExpandableListView.OnChildClickListener {
            override fun onChildClick(
                parent: ExpandableListView,
                v: View,
                groupPosition: Int,
                childPosition: Int,
                id: Long
            ): Boolean {

                // the first child of each group selects the whole category
                if (childPosition == 0) {
                    allTradeItemsList.clear()
                    for (i in list.indices) {
                        // Example: in the group "Oil" with id 5, child 0 is "All Oil" with id 5,
                        // so every item whose categoryId is 5 is kept.
                        if (list[i].categoryId == categoryList[groupPosition].brandArray!![childPosition].brandId) {
                            allTradeItemsList.add(list[i])
                        }

                    }
                    adapter = DemandItemAdapter(activity, allTradeItemsList, this@DemandItemFragment)
                    mBinding.recyclerBid.adapter = adapter
                } else {
                    allTradeItemsList.clear()
                    for (i in list.indices) {
                        // Every item in list must have a non-null brandId, or the !! throws while
                        // filtering.
                        if (list[i].brandId!! == categoryList[groupPosition].brandArray!![childPosition].brandId) {
                            allTradeItemsList.add(list[i])

                        }

                    }

                    adapter = DemandItemAdapter(activity, allTradeItemsList, this@DemandItemFragment)
                    mBinding.recyclerBid.adapter = adapter
                }
                groupPositionSelected = groupPosition
                childPositionSelected = childPosition
                // An empty filter result shows the no-data text instead of the list.
                if (allTradeItemsList.size > 0) {
                    mBinding.tvNoDataFound.visibility = View.GONE
                    mBinding.recyclerBid.visibility = View.VISIBLE
                } else {

                    mBinding.tvNoDataFound.visibility = View.VISIBLE
                    mBinding.recyclerBid.visibility = View.GONE
                }
                val filterItem = menuNew.findItem(R.id.action_filter)
                val icon = filterItem.icon
                icon?.let {
                    it.mutate()
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        // Cyan marks an active filter until a refresh or reset turns the icon
                        // white again.
                        it.setTint(Color.CYAN)
                    }
                }
                topTradeDialog.dismiss()
                // Returning false leaves the click to the list view as well. The dialog is already
                // dismissed by this point.
                return false
            }

        })

        topTradeDialog.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        );
        topTradeDialog.show()


    }

    /**
     * Bottom sheet with two ways to share the visible rows as text. Both build one block per item
     * from the item name, best bid price with quantum, and seller name. Permission must already be
     * granted; otherwise a request is made and nothing is shared on that tap.
     */
    private fun showOrderSheet() {
        val mBottomSheetDialog = BottomSheetDialog(activity)

        val sheetView = layoutInflater.inflate(R.layout.bottom_share_now, null)
        mBottomSheetDialog.setContentView(sheetView)
        val tvShareOnTradeChat: TextView = sheetView.findViewById(R.id.tv_share_ontade_chat)
        val tvShareOnWhatsApp: TextView = sheetView.findViewById(R.id.tv_share_on_whats_app)
        tvShareOnTradeChat.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                mBottomSheetDialog.dismiss()

                // The chat path checks for rows before asking for permission, while the WhatsApp
                // path below checks permission first. With no rows, only the chat path can skip
                // the permission request.
                if (allTradeItemsList.size > 0) {
                    if (checkAndRequestPermissions()) {
                        var textToShare = ""
                        for (i in 0 until allTradeItemsList.size) {
                            // Example: one row named Rice with bestBidPrice 120.0 and quantum kg
                            // gives the name line, then the price line "120.0/kg", then the seller
                            // line, followed by a blank line.
                            textToShare =
                                "" + textToShare + "${getString(R.string.item_Name)} ${allTradeItemsList[i].itemName}  \n" +
                                        "${getString(R.string.item_Price)} ${allTradeItemsList[i].bestBidPrice}/" +
                                        "${allTradeItemsList[i].quantum}  \n" + "${getString(R.string.seller_Name)} ${allTradeItemsList[i].customerName}  " +
                                        "\n \n"
                        }
                        // The whole text goes to ChatContactActivity as a single string extra
                        // under "list".
                        startActivity(Intent(activity, ChatContactActivity::class.java).putExtra("list", textToShare))
                    }

                } else {
                    Utils.showToast(activity, getString(R.string.no_item_available))
                }


            }

        })
        tvShareOnWhatsApp.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                mBottomSheetDialog.dismiss()
                var textToShare = ""

                if (checkAndRequestPermissions()) {
                    if (allTradeItemsList.size > 0) {
                        for (i in 0 until allTradeItemsList.size) {
                            textToShare =
                                "" + textToShare + "${getString(R.string.item_Name)} ${allTradeItemsList[i].itemName}  \n" +
                                        "${getString(R.string.item_Price)} ${allTradeItemsList[i].bestBidPrice}/" +
                                        "${allTradeItemsList[i].quantum}  \n" + "${getString(R.string.seller_Name)} ${allTradeItemsList[i].customerName}  " +
                                        " \n \n"
                            getString(R.string.image)
                            allTradeItemsList[i].imagePath

                        }
                        // The built text is handed to the activity's WhatsApp sharing method in
                        // one call.
                        activity.shareMultipleOnWhatsApp(textToShare)

                    } else {
                        Utils.showToast(activity, getString(R.string.no_item_available))
                    }

                }
            }

        })
        mBottomSheetDialog.show()
    }

    /**
     * Returns true only if storage write permission is already granted. Otherwise it starts the
     * system request and returns false without waiting for the answer.
     */
    private fun checkAndRequestPermissions(): Boolean {
        val externalStoragePermissionWrite = ContextCompat.checkSelfPermission(
            activity,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE
        )

        val listPermissionsNeeded = ArrayList<String>()

        if (externalStoragePermissionWrite != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(
                activity,
                listPermissionsNeeded.toTypedArray(), REQUEST_ID_MULTIPLE_PERMISSIONS
            )
            return false
        }
        return true
    }

    override
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results for request code 100 with RESULT_OK and extras are used. The "list" extra
        // must be an ArrayList, or the cast throws.
        if (requestCode == 100) {
            if (data != null && resultCode == Activity.RESULT_OK && data.extras != null) {
                topTrandItemList = data.getSerializableExtra("list") as ArrayList<TopTradItemModel>
                // Only the visible rows are replaced; list keeps the last server response. The
                // next filter choice therefore rebuilds the rows from the server data, not from
                // this result.
                allTradeItemsList = topTrandItemList!!
                adapter = DemandItemAdapter(activity, allTradeItemsList, this)
                mBinding.recyclerBid.adapter = adapter
                adapter.notifyDataSetChanged()
            }
        }
    }

}
