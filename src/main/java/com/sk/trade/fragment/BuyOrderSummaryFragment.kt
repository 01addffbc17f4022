package com.sk.trade.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment

import com.sk.trade.R
import com.sk.trade.databinding.FragmentBuyOrderSummaryBinding
import com.sk.trade.model.response.OrderSummaryModel

/**
 * Totals come from the list passed in here, which is read only on the first view creation.
 */
class BuyOrderSummaryFragment(private var buyerList: ArrayList<OrderSummaryModel>) : Fragment() {
    private lateinit var mBinding: FragmentBuyOrderSummaryBinding // the binding reference for main view
    private var rootView: View? = null // a reference for root view

    // The framework recreates a fragment (after rotation or process death) through a no-argument
    // constructor and gives it back its arguments, where the list is kept for onCreate.
    constructor() : this(ArrayList())

    init {
        arguments = Bundle().apply { putSerializable("list", buyerList) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        buyerList = arguments!!.getSerializable("list") as ArrayList<OrderSummaryModel>
    }

    /**
     * initialize the life cycle to handle view
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The view is built once and reused, so the totals are computed only on the first
        // onCreateView.
        if (rootView == null) {
            mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_buy_order_summary, container, false)
            rootView = mBinding.root
            initView()
        }
        return rootView
    }

    /**
     * A method to make all the customizations and initial calls
     */
    private fun initView(){
        val buyerSize = buyerList.size
        var delivereAmount = 0.0
        var completAmount = 0.0
        var cancelAmount = 0.0
        var deliverCount = 0
        var completCount = 0
        var cancelCount = 0
        // An empty list shows every count as 0 and every amount as 0.0.
        for (i in 0 until buyerSize) {
            // Status match is exact and case-sensitive; any other status is left out of every
            // total.
            if (buyerList[i].currentStatus.contentEquals("Delivered")) {
                deliverCount+=(buyerList[i].orderCount)
                delivereAmount+=(buyerList[i].totalAmount)
            }
            if (buyerList[i].currentStatus.contentEquals("Confirmed")) {
                completCount+=(buyerList[i].orderCount)
                completAmount+=(buyerList[i].totalAmount)
            }
            if (buyerList[i].currentStatus.contentEquals("Cancelled")) {
                cancelCount+=(buyerList[i].orderCount)
                cancelAmount+=(buyerList[i].totalAmount)
            }
        }
        mBinding.tvTotalDeliverCount.text = deliverCount.toString()
        // Double.toString gives no rounding or grouping, so 1250.0 shows as "₹ 1250.0".
        mBinding.tvTotalDeliverAmount.text = "\u20B9 "+delivereAmount.toString()
        mBinding.tvPlaceOrderAmount.text = "\u20B9 "+completAmount.toString()
        mBinding.tvCancleOrderAmount.text = "\u20B9 "+cancelAmount.toString()
        mBinding.tvPlaceOrderCount.text = completCount.toString()
        mBinding.tvCancleOrder.text = cancelCount.toString()
    }
}
