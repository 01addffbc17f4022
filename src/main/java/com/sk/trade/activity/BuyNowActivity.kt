/*
 * Shows one seller's bid, lets the user choose a quantity, works out the total from the bid price,
 * and places an order through CommonClassForAPI. onCreate reads two serialized BidResponseModel
 * extras, and intView then fills the screen. intView also loads payment methods from the
 * SharePrefs cache or the network, and wires the quantity field, the plus and minus buttons, the
 * GST switch and the order button. Pressing order runs the minimum-quantity check in onClick and
 * then validateFields. That step either opens ProfileActivity, whose result comes back through
 * request code 101, or calls callOrderApi directly. itemQuantity and calculatePrice are shared
 * state that the text watcher and the buttons keep in step, and placeOrderObserver ends the flow
 * with a confirmation dialog that leads to OrderDetailActivity.
 */
package com.sk.trade.activity

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.sk.trade.R
import com.sk.trade.adapter.PaymentMethodAdapter
import com.sk.trade.api.CommonClassForAPI
import com.sk.trade.databinding.ActivityBuyNowBinding
import com.sk.trade.model.TradeOrderModel
import com.sk.trade.model.response.BidResponseModel
import com.sk.trade.model.response.PaymentMethodModel
import com.sk.trade.utils.SharePrefs
import com.sk.trade.utils.Utils

import io.reactivex.observers.DisposableObserver

import java.lang.reflect.Type

import kotlin.math.pow

import nl.dionsegijn.konfetti.KonfettiView
import nl.dionsegijn.konfetti.models.Shape
import nl.dionsegijn.konfetti.models.Size

import org.json.JSONArray

/**
 * Implements View.OnClickListener so that the three click listeners set in intView all go through
 * onClick.
 */
class BuyNowActivity : BaseActivity(), View.OnClickListener {
    private lateinit var mBinding: ActivityBuyNowBinding
    private var utils: Utils? = null
    private var commonClassForAPI: CommonClassForAPI? = null
    private var bidResponseModel: BidResponseModel? = null
    /**
     * Comes from the "bidList" extra and supplies the price, the quantities, the min and max sell
     * quantity, the seller's customer and the distance. bidResponseModel supplies the item name,
     * the ids and itemDistance.
     */
    private var bidList: BidResponseModel? = null
    /**
     * The quantity to order. It is checked against minSellQty, qty and maxSellQty before any order
     * is sent.
     */
    private var itemQuantity = 0
    /**
     * Quantity still available, set in intView as bidList.qty minus bidList.orderqty; for example,
     * 100 listed and 30 already ordered gives 70.
     */
    private var qty = 0
    /**
     * itemQuantity times the unit price, kept unrounded. It is sent as the payment amount and
     * shown rounded in the price labels.
     */
    private var calculatePrice: Double? = 0.0
    private var paymentMethodList: ArrayList<PaymentMethodModel>? = null
    /**
     * Raw JSON of cached payment methods; an empty string means nothing is cached yet.
     */
    private var paymentMethod = ""
    /**
     * Mirrors the GST switch; while true, validateFields requires a GST number of at least 15
     * characters.
     */
    private var checkGstNO=false
    private var gstString=""


    /**
     * Receives the placeOrder result and hides the progress dialog before showing the
     * confirmation.
     */
    private val placeOrderObserver: DisposableObserver<TradeOrderModel> =
        object : DisposableObserver<TradeOrderModel>() {
            override fun onNext(response: TradeOrderModel) {
                Utils.hideProgressDialog(this@BuyNowActivity)
                orderConfirmDialog(response)
            }

            // Only logs and disposes; besides hiding the progress dialog, nothing is shown to the
            // user.
            override fun onError(e: Throwable) {
                e.printStackTrace()
                dispose()
                Utils.hideProgressDialog(this@BuyNowActivity)
            }

            override fun onComplete() {
                Utils.hideProgressDialog(this@BuyNowActivity)
            }

        }

    /**
     * Builds the order confirmation. The total is price times qty rounded to two decimals, so a
     * price of 10.333 with qty 3 gives 30.999 and then 31.0.
     */
    private fun orderConfirmDialog(order: TradeOrderModel) {
        val view = layoutInflater.inflate(R.layout.dialog_order_confirm, null)
        val dialog = Dialog(this, R.style.CustomDialog)
        dialog.setContentView(view)
        // Not cancelable, so continueShopping is the only way out of the dialog.
        dialog.setCancelable(false)
        val continueShopping: AppCompatButton = view.findViewById(R.id.continueShopping)
        val tvOrderId: AppCompatTextView = view.findViewById(R.id.tv_order_id)
        val tvTotalAmount: AppCompatTextView = view.findViewById(R.id.tv_total_amt)
        val tvItemName: AppCompatTextView = view.findViewById(R.id.tv_item_name)
        val tvQty: AppCompatTextView = view.findViewById(R.id.tv_qty)
        val viewKonfetti = view.findViewById<KonfettiView>(R.id.viewKonfetti)

        tvOrderId.text = getString(R.string.order_No) + order.orderno
        tvTotalAmount.text =
            getString(R.string.Order_Amount) + " : ₹ ${roundToDecimals(
                order.price * order.qty.toDouble(),
                2
            )}"
        tvItemName.text = getString(R.string.item_Name) + " : " + order.itemName
        tvQty.text = getString(R.string.quantity) + " : " + order.qty

        // Confetti streams for five seconds from a line just above the view's top edge, and each
        // piece fades after one second.
        viewKonfetti.build()
            .addColors(Color.YELLOW, Color.GREEN, Color.MAGENTA, Color.BLUE, Color.RED)
            .setDirection(0.0, 359.0)
            .setSpeed(1f, 5f)
            .setFadeOutEnabled(true)
            .setTimeToLive(1000L)
            .addShapes(Shape.RECT, Shape.CIRCLE)
            .addSizes(Size(15, 7F))
            .setPosition(-50f, viewKonfetti.width + 50f, -50f, -50f)
            .streamFor(300, 5000L)

        // Passes the order as "list" with cameFrom "buyNow". NEW_TASK with CLEAR_TASK empties the
        // back stack, so back does not return to this screen.
        continueShopping.setOnClickListener {
            dialog.dismiss()
            val bundle = Bundle()
            bundle.putSerializable("list", order)
            bundle.putString("cameFrom", "buyNow")
            startActivity(
                Intent(
                    this,
                    OrderDetailActivity::class.java
                ).putExtras(bundle).setFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_CLEAR_TASK))
        }
        dialog.show()
    }


    /**
     * The fetched types are shown and cached as JSON in SharePrefs.PAYMENT_JSON, which intView
     * reads on a later open.
     */
    private val paymentObserver: DisposableObserver<JsonArray> =
        object : DisposableObserver<JsonArray>() {
            override fun onNext(response: JsonArray) {
                // A TypeToken keeps the generic list type for Gson; the JsonArray is serialized
                // again and parsed into PaymentMethodModel objects.
                val listPaymentType: Type = object : com.google.gson.reflect.TypeToken<ArrayList<PaymentMethodModel?>?>() {}.type
                val paymentType = Gson().fromJson<ArrayList<PaymentMethodModel>>(
                    Gson().toJson(response),
                    listPaymentType
                )
                // Caches the parsed list so the next intView skips the network call.
                SharePrefs.getInstance(this@BuyNowActivity).putString(SharePrefs.PAYMENT_JSON, Gson().toJson(paymentType))
                // Sets the list that callOrderApi needs before it will place an order.
                paymentMethodList = paymentType
                mBinding.recyclerPayment.adapter = PaymentMethodAdapter(this@BuyNowActivity, paymentType)
            }

            override fun onError(e: Throwable) {
                e.printStackTrace()
                dispose()
                Utils.hideProgressDialog(this@BuyNowActivity)
            }

            override fun onComplete() {
                Utils.hideProgressDialog(this@BuyNowActivity)
            }

        }


    /**
     * The binding is inflated into the base layout's frame_layout with attach set to true, so this
     * screen sits inside BaseActivity's frame.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.activity_buy_now,
            findViewById(R.id.frame_layout),
            true
        )
        // When extras exist, both "list" and "bidList" must be present, because the non-null casts
        // throw on a missing extra.
        if (intent.extras != null) {
            bidResponseModel =
                intent.getSerializableExtra("list") as BidResponseModel
            bidList = intent.getSerializableExtra("bidList") as BidResponseModel
        }
        intView()

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle item selection
        when (item.itemId) {
            // The toolbar home arrow acts as back, then falls through to super.
            android.R.id.home -> onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the screen, so the bottom nav stays hidden and the title is
        // reset.
        hideBottomNav()
        setToolbarTitle(getString(R.string.Order_details), true, true)
    }

    private fun intView() {
        paymentMethod = SharePrefs.getInstance(this).getString(SharePrefs.PAYMENT_JSON)
        mBinding.recyclerPayment.layoutManager = LinearLayoutManager(this)
        commonClassForAPI = CommonClassForAPI()
        // The API helper is set up before getPaymentTypes or placeOrder can use it.
        commonClassForAPI!!.getInstance(this)
        // Cached payment methods fill the list at once. With an empty cache the types are fetched
        // instead, and paymentObserver fills the list.
        if (paymentMethod.isNotEmpty()){
            val listPaymentType: Type = object : com.google.gson.reflect.TypeToken<ArrayList<PaymentMethodModel?>?>() {}.type
            // The cached string is parsed by JSONArray first; a malformed cache throws here.
            paymentMethodList = Gson().fromJson<ArrayList<PaymentMethodModel>>(JSONArray(paymentMethod).toString(), listPaymentType)
            val paymentMethodAdapter = PaymentMethodAdapter(this, paymentMethodList!!)
            mBinding.recyclerPayment.adapter = paymentMethodAdapter
        }else{
            commonClassForAPI!!.getPaymentTypes(this.paymentObserver)
        }

        utils = Utils(this)
        mBinding.tvQtyIncrese.setOnClickListener(this)
        mBinding.tvQtyDecrse.setOnClickListener(this)
        mBinding.btOrderPlace.setOnClickListener(this)
        // A saved GST number is filled in and locked; otherwise the field stays editable and
        // starts empty.
        val gst = SharePrefs.getInstance(this).getString(SharePrefs.GST)
        if (gst.isNotEmpty()){
            mBinding.etGstNo.setText(SharePrefs.getInstance(this).getString(SharePrefs.GST))
            mBinding.etGstNo.isEnabled = false
            gstString = mBinding.etGstNo.text.toString()
        }else{
            mBinding.etGstNo.isEnabled = true
            gstString = mBinding.etGstNo.text.toString()
        }

        mBinding.tvDeliveryAddress.text =
            SharePrefs.getInstance(this).getString(SharePrefs.SHIPPING_ADDRESS)

        // Every label below depends on the "list" extra. Without it the labels keep their layout
        // defaults and qty stays 0.
        if (bidResponseModel != null) {
            mBinding.tvItemName.text = bidResponseModel?.itemname
            mBinding.tvMoq.text = "${bidList?.minSellQty} ${bidList!!.quantum}"
            // A maxSellQty of 0 means no upper limit, so the max label is hidden.
            if (bidList != null && bidList!!.maxSellQty != 0) {
                mBinding.tvMaxoq.visibility = View.VISIBLE
                mBinding.tvMaxoq.text = "${bidList?.maxSellQty} ${bidList!!.quantum}"
            } else {
                mBinding.tvMaxoq.visibility = View.GONE
            }

            mBinding.tvBasePrice.text = "₹ ${bidList?.price}"
            mBinding.tvItemValue.text = "₹ ${bidList?.price}"
            // calculatePrice starts at the unit price while the labels show 0 until a quantity is
            // entered.
            calculatePrice = bidList?.price
            mBinding.tvPrice.text = "₹ 0"
            mBinding.tvPricePayble.text = "₹ 0"
            mBinding.tvQty.setText("0")
            qty = bidList!!.qty - bidList!!.orderqty

            mBinding.tvAvailbleQty.text = getString(R.string.total_available_qTY) + " " + qty
            mBinding.tvSellerName.text =
                getString(R.string.seller_Name) + " " + bidList?.customer?.shopname
            mBinding.tvSellAddres.text = bidList?.customer?.city


            // itemDistance is divided by 1000 and rounded, so 2600 gives 3 KM. The fallback rounds
            // bidList.distance without any division.
            if (bidResponseModel!!.itemDistance != 0.0) {
                mBinding.distance.text = "${Math.round(bidResponseModel!!.itemDistance/1000)} KM, ${bidResponseModel!!.customer!!.city}"
            } else {
                mBinding.distance.text = "${Math.round(bidList!!.distance)} KM"
            }
        }


        // Clears a lone "0" on focus so that typing replaces it instead of appending to it.
        mBinding.tvQty.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(view: View, hasFocus: Boolean) {
                if (hasFocus && mBinding.tvQty.text.toString() == "0") {
                    mBinding.tvQty.setText("")
                }
            }
        }
        mBinding.tvQty.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
                // The button handlers' setText calls also pass through here. With a price of 12.5,
                // typing 4 gives a calculatePrice of 50.0, shown as "₹ 50".
                if (charSequence.isNotEmpty()) {
                    itemQuantity = Integer.parseInt("" + charSequence)
                    calculatePrice = Integer.parseInt("" + charSequence) * bidList!!.price
                    mBinding.tvPrice.text = "₹ ${Math.round(calculatePrice!!)}"
                    mBinding.tvPricePayble.text = "₹ ${Math.round(calculatePrice!!)}"

                } else {
                    // An empty field resets both the quantity and the price to zero.
                    itemQuantity = 0
                    calculatePrice = 0.0
                    mBinding.tvPrice.text = "₹ 0"
                    mBinding.tvPricePayble.text = "₹ 0"
                }
            }

            override fun afterTextChanged(editable: Editable) {}
        })

        // Switching on enables the GST field even when a saved number locked it. Switching off
        // disables the field but keeps its text, and checkGstNO alone decides whether validation
        // applies.
        mBinding.swGst.setOnCheckedChangeListener(object: CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(compoundButton: CompoundButton, isChecked: Boolean) {
                checkGstNO = isChecked
                if (isChecked){
                    mBinding.etGstNo.isClickable = true
                    mBinding.etGstNo.isFocusable = true
                    mBinding.etGstNo.isEnabled = true
                }else{
                    mBinding.etGstNo.isEnabled = false
                }
            }
        });
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            // itemQuantity is assigned only when the new value is taken, so it always matches
            // the field; a value above qty is refused with a toast.
            R.id.tv_qty_increse -> {
                // With "5" in the field and qty 5, the next value 6 is over the limit and only the
                // toast appears.
                if (mBinding.tvQty.text.isNotEmpty()) {
                    var itemQuantity: Int =
                        Integer.parseInt(mBinding.tvQty.text.toString())
                    itemQuantity += 1
                    if (itemQuantity > 0 && itemQuantity <= qty) {
                        this.itemQuantity = itemQuantity
                        calculatePrice = itemQuantity * bidList!!.price
                        mBinding.tvPrice.text = "₹ ${Math.round(calculatePrice!!)}"
                        mBinding.tvPricePayble.text = "₹ ${Math.round(calculatePrice!!)}"
                        mBinding.tvQty.setText("" + itemQuantity)
                    } else {
                        Utils.showToast(
                            this,
                            getString(R.string.quantity_can_be_greater)
                        )
                    }
                } else {
                    // An empty field steps the stored quantity, and the text watcher then parses
                    // the new text again.
                    this.itemQuantity += 1
                    mBinding.tvQty.setText("" + this.itemQuantity)
                }
            }

            // Stops at 1: stepping down to 0 leaves the field unchanged and shows no message.
            R.id.tv_qty_decrse -> {
                if (mBinding.tvQty.text.isNotEmpty()) {
                    var itemQuantity =
                        Integer.parseInt(mBinding.tvQty.text.toString())
                    itemQuantity -= 1
                    if (itemQuantity > 0) {
                        this.itemQuantity = itemQuantity
                        calculatePrice = itemQuantity * bidList!!.price
                        mBinding.tvPrice.text = "₹ ${Math.round(calculatePrice!!)}"
                        mBinding.tvPricePayble.text = "₹ ${Math.round(calculatePrice!!)}"
                        mBinding.tvQty.setText("" + itemQuantity)
                    }
                }
            }
            // For example, with minSellQty 10 and a quantity of 8, the MOQ toast appears and
            // validateFields is not reached.
            R.id.bt_order_place -> {
                if (itemQuantity >= bidList!!.minSellQty){
                    validateFields()
                }else{
                    Utils.showToast(this,getString(R.string.moq))
                }

            }

        }

    }
    /**
     * Checks run in order: positive quantity, no more than qty, no more than maxSellQty, GST
     * length, then address. The first failure shows its toast and stops.
     */
    private fun validateFields() {
        gstString = mBinding.etGstNo.text.toString()
        if (itemQuantity <= 0){
            Utils.showToast(
                this,
                getString(R.string.Order_quantity_greater_then_zero)
            )
        }else if (itemQuantity> qty){
            Utils.showToast(
                this,
                getString(R.string.quantity_can_be_greater)
            )
        }
        else if (itemQuantity== 0) {
            Utils.showToast(
                this,
                getString(R.string.Order_quantity_greater_then_zero)
            )
        } else {
            // With maxSellQty 0, any positive quantity passes the outer test, but the inner test
            // skips the limit.
            if (itemQuantity > (bidList?.maxSellQty!!)) {
                if (bidList != null && bidList!!.maxSellQty != 0) {
                    Utils.showToast(
                        this,
                        getString(R.string.quantity_cant_be_greater_than_max_qty))
                    return
                }
            }
            // With the switch on, a GST number of 14 characters or fewer is refused.
            if (checkGstNO && (TextUtils.isEmpty(gstString) || gstString.length< 15)){
                Utils.showToast(
                    this,
                    getString(R.string.enter_GSt_No))
            }
            else if (Utils.isNullOrEmpty(
                    SharePrefs.getInstance(
                        this
                    ).getString(SharePrefs.SHIPPING_ADDRESS)
                ) && Utils.isNullOrEmpty(
                    SharePrefs.getInstance(this@BuyNowActivity).getString(SharePrefs.CUST_LAT)
                )
                && Utils.isNullOrEmpty(
                    SharePrefs.getInstance(this@BuyNowActivity).getString(SharePrefs.CUST_LONG)
                )
                && Utils.isNullOrEmpty(
                    SharePrefs.getInstance(this@BuyNowActivity).getString(SharePrefs.CITY_NAME)
                )
            ) {
                // Profile opens only when the address, latitude, longitude and city are all empty;
                // if any one of them is saved, the order goes ahead.
                startActivityForResult(
                    Intent(this, ProfileActivity::class.java),
                    101
                )
            } else {
                callOrderApi()
            }
        }
    }

    /**
     * Shows the price, quantity, total, item and address in a bottom sheet. Pay dismisses the
     * sheet and places the order.
     */
    private fun showOrderSheet() {
        val mBottomSheetDialog = BottomSheetDialog(this@BuyNowActivity)
        val view = layoutInflater.inflate(R.layout.bottom_sheet_order, null)
        mBottomSheetDialog.setContentView(view)
        val tvPrice: TextView = view.findViewById(R.id.tv_price)
        val tvQty: TextView = view.findViewById(R.id.tv_qty)
        val tvTotal: TextView = view.findViewById(R.id.tv_total)
        val tvItem: TextView = view.findViewById(R.id.tv_item)
        val tvAddress: TextView = view.findViewById(R.id.tv_address)
        val btnPay: AppCompatButton = view.findViewById(R.id.btn_pay)
        tvPrice.text = "₹" + roundToDecimals(bidList!!.price, 2)
        tvQty.text = "" + itemQuantity
        // The total here is calculatePrice unrounded, unlike the rounded price labels.
        tvTotal.text = "₹$calculatePrice"
        tvItem.text = bidResponseModel?.itemname
        tvAddress.text =
            SharePrefs.getInstance(this).getString(SharePrefs.SHIPPING_ADDRESS)
        btnPay.setOnClickListener {
            mBottomSheetDialog.dismiss()
            callOrderApi()
        }
        mBottomSheetDialog.show()
    }

    /**
     * Scales by 10 to the power of the decimal count, rounds half up with Math.round, then scales
     * back; 3.14159 with 2 becomes 314.159, then 314, then 3.14.
     */
    fun roundToDecimals(number: Double, numDecimalPlaces: Int): Double {
        val factor = 10.0.pow(numDecimalPlaces.toDouble())
        val scaled = number * factor
        val rounded = Math.round(scaled).toDouble()
        return rounded / factor
    }


    private fun callOrderApi() {
        // Without payment methods, no order is sent. The types are fetched again instead, and the
        // user must press order once more.
        if (!paymentMethodList.isNullOrEmpty()){
            // With no network, nothing is sent and no message is shown.
            if (utils!!.isNetworkAvailable()){
                // Only the first payment method gets the amount, and it gets the whole
                // calculatePrice.
                paymentMethodList!![0].apply {
                    setPaymentAmount(calculatePrice!!)
                }
                if (commonClassForAPI != null) {
                    // The buyer comes from SharePrefs.CUSTOMER_ID and the seller from
                    // bidList.customer. The observer hides the progress dialog once the call ends.
                    commonClassForAPI!!.placeOrder(
                        placeOrderObserver, TradeOrderModel(
                            bidResponseModel!!.id!!,
                            bidList!!.id!!, "", "",
                            bidResponseModel!!.itemId, bidList!!.price,
                            itemQuantity, bidList!!.customer!!.customerid,
                            SharePrefs.getInstance(this).getInt(SharePrefs.CUSTOMER_ID),checkGstNO,gstString, paymentMethodList!!))
                }
            }
        }else{
            commonClassForAPI!!.getPaymentTypes(this.paymentObserver)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A RESULT_OK return from ProfileActivity with a non-null address places the order
        // directly, without running validateFields again.
        if (requestCode == 101) {
            if (resultCode == Activity.RESULT_OK) {
                if (SharePrefs.getInstance(this)
                        .getString(SharePrefs.SHIPPING_ADDRESS) != null
                ) {
                    callOrderApi()
                }
            }
        }
    }


}
