/*
 * Shows an item passed in from a search screen and lets the user post a bid on it, either as stock
 * when bidType is "sell" or as demand otherwise. onCreate reads the serialized SearchViewModel and
 * bid type from the intent. intView then fills the views and wires the validity spinner and submit
 * button. On submit, postBidData validates the form, builds a BidReqModel from the inputs and
 * stored customer preferences, and sends it through CommonClassForAPI. postBidObserver receives
 * the result; bidValidity is written by the spinner listener and read by postBidData.
 */
package com.sk.trade.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.databinding.DataBindingUtil
import com.sk.trade.R
import com.sk.trade.api.CommonClassForAPI
import com.sk.trade.databinding.ActivityBidBinding
import com.sk.trade.model.BidReqModel
import com.sk.trade.model.SearchViewModel
import com.sk.trade.model.response.BidResponseModel
import com.sk.trade.utils.SharePrefs
import com.sk.trade.utils.Utils
import com.squareup.picasso.Picasso
import io.reactivex.observers.DisposableObserver

class BidActivity : BaseActivity(), View.OnClickListener {
    private lateinit var searchViewModel: SearchViewModel
    private lateinit var utils: Utils
    private var bidType: String? = ""
    private lateinit var commonClassForAPI: CommonClassForAPI
    private var customerEntity: BidReqModel.CustomerEntity? = null
    private var bidReqModel: BidReqModel? = null
    /**
     * Starts at 7 days, the value spinner position 4 maps to, and intView preselects position 4.
     */
    private var bidValidity: Int = 7
    private lateinit var mBinding: ActivityBidBinding

    /**
     * On success the response is passed as the "list" extra to SellOnSkActivity and this screen
     * finishes; on error it only logs and hides the progress dialog, so the user stays on the
     * filled form.
     */
    private val postBidObserver: DisposableObserver<BidResponseModel> =
        object : DisposableObserver<BidResponseModel>() {
            override fun onNext(model: BidResponseModel) {
                Utils.hideProgressDialog(this@BidActivity)
                val bundle = Bundle()
                bundle.putSerializable("list", model)
                startActivity(
                    Intent(this@BidActivity, SellOnSkActivity::class.java)
                        .putExtras(bundle)
                )
                finish()
            }

            override fun onError(e: Throwable) {
                e.printStackTrace()
                dispose()
                Utils.hideProgressDialog(this@BidActivity)
            }

            override fun onComplete() {
                Utils.hideProgressDialog(this@BidActivity)
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflates into the frame_layout container with attachToRoot true, so the bound views sit
        // inside the base activity's layout rather than replacing it.
        mBinding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_bid, findViewById<ViewGroup>(R.id.frame_layout), true)

        if (intent.extras != null) {
            searchViewModel = intent.getSerializableExtra("searchViewModel") as SearchViewModel
            bidType = intent.getStringExtra("bidType")
        }
        intView()

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        setToolbarTitle("Detail", true, true)
        // The "Detail" title set just above is always overwritten here: "sell" gives "Stock
        // Detail", any other value, including null, gives "Demand Detail".
        if (bidType ==  "sell"){
            setToolbarTitle("Stock Detail", true, true)
        }else{
            setToolbarTitle("Demand Detail", true, true)
        }
    }

    override fun onClick(v: View) {
        if (v.id == R.id.btn_submit) {
            postBidData()
        }
    }

    private fun intView() {
        if (searchViewModel != null) {
            // The image is loaded only when the path is non-empty, so an empty path leaves ivImage
            // as the layout defines it.
            if (searchViewModel.imagepath!!.isNotEmpty()) {
                Picasso.get().load(searchViewModel.imagepath).into(mBinding.ivImage)
            }
            mBinding.tvItemName.text = searchViewModel.itemname
            mBinding.tvOrderId.text = "Order ID :  " + searchViewModel.id
            mBinding.tvPrice.text = searchViewModel.mrp.toString() + ""

            if (bidType ==  "sell"){
                mBinding.tvRelated.text = "Related Demand's"
            }else{
                mBinding.tvRelated.text = "Related Stock"
            }
        }
        // Preselects position 4 so the form defaults to 7 days; position 0 is the unselected state
        // that postBidData rejects.
        mBinding.spValidity.setSelection(4)
        mBinding.btnSubmit.setOnClickListener(this)
        utils = Utils(this)
        commonClassForAPI = CommonClassForAPI()
        // The API helper is initialised with this context here, before any submit can call
        // postBid.
        commonClassForAPI.getInstance(this)

        mBinding.spValidity.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>,
                view: View,
                position: Int,
                id: Long
            ) {
                // Spinner position to bid validity in days
                when (position) {
                    // Position 0 has no branch, so picking it leaves bidValidity at its previous
                    // value; for example, position 5 stores 15 days and a later position 0 keeps
                    // 15.
                    1 -> bidValidity = 1
                    2 -> bidValidity = 2
                    3 -> bidValidity = 3
                    4 -> bidValidity = 7
                    5 -> bidValidity = 15
                    6 -> bidValidity = 30
                    7 -> bidValidity = 365
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>) {}
        }
    }

    private fun postBidData() {
        // Clears errors from an earlier attempt so only the current failure is flagged.
        mBinding.etPrice.error = null
        mBinding.etQty.error = null
        var price_value = mBinding.etPrice.text.toString()
        var qty_value = mBinding.etQty.text.toString()
        // Checks run in order, price, quantity, then validity, and only the first failing one is
        // reported per tap.
        if (TextUtils.isEmpty(price_value)) {
            mBinding.etPrice.error = "Please Enter Price"
        } else if (TextUtils.isEmpty(qty_value)) {
            mBinding.etQty.error = "Please Enter Quantity"
        } else if (mBinding.spValidity.selectedItemPosition == 0) {
            Utils.showToast(this, "Please select Bid Validity")
        } else {
            mBinding.etPrice.error = null
            mBinding.etQty.error = null
            val prefs = SharePrefs.getInstance(this)
            // An empty BidReqModel is created only to construct its inner CustomerEntity from
            // stored preferences; the full request built next replaces it.
            bidReqModel = BidReqModel()
            customerEntity = bidReqModel!!.CustomerEntity(prefs.getInt(SharePrefs.CUSTOMER_ID), prefs.getString(SharePrefs.SK_CODE), prefs.getString(SharePrefs.SHOP_NAME), prefs.getString(SharePrefs.MOBILE_NUMBER), prefs.getString(SharePrefs.CUSTOMER_NAME), prefs.getString(SharePrefs.CITY_NAME), prefs.getString(SharePrefs.CUSTOMER_EMAIL), prefs.getString(SharePrefs.CUST_LAT).toDouble(), prefs.getString(SharePrefs.CUST_LONG).toDouble(), "", prefs.getBoolean(SharePrefs.ISTESTUSER))
            // No unit, distance or order limits on this form: the server takes the item's unit.
            bidReqModel = BidReqModel(searchViewModel.itemid, qty_value.toInt(), 0, price_value.toDouble(), bidType!!, if (searchViewModel.imagepath != null) searchViewModel.imagepath else searchViewModel.brandImagePath, searchViewModel.brandImagePath ?: "", searchViewModel.itemname!!, 0.0, searchViewModel.mrp, 0.0, bidValidity, "", "", 0, 0.0, "", 0.0, searchViewModel.categoryId, 0, customerEntity!!, 0)
            // When utils reports no network, no request is sent and no progress dialog opens.
            if (utils.isNetworkAvailable()) {
                // The dialog is closed by postBidObserver in onNext, onError or onComplete.
                Utils.showProgressDialog(this)
                commonClassForAPI.postBid(postBidObserver, bidReqModel!!)
            }
        }

    }
}
