/*
 * Groups a list of order summaries by status and shows order counts and amounts for delivered,
 * confirmed and cancelled orders. The list is passed to the constructor, stored as a Serializable
 * under "list" in the fragment's arguments and read back in onCreate, so the list is there before
 * the view is built. onCreateView inflates the layout once and then calls initView. initView adds
 * each row's orderCount and totalAmount to the pair of totals for its currentStatus and writes all
 * six totals into the bound text views.
 */
package com.sk.trade.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.sk.trade.R
import com.sk.trade.databinding.FragmentSellOrderSummaryBinding
import com.sk.trade.model.response.OrderSummaryModel

class SellOrderSummaryFragment(private var sellerList: ArrayList<OrderSummaryModel>) : Fragment() {
    private lateinit var mBinding: FragmentSellOrderSummaryBinding
    private var rootView: View? = null

    // The framework recreates a fragment (after rotation or process death) through a no-argument
    // constructor and gives it back its arguments, where the list is kept for onCreate.
    constructor() : this(ArrayList())

    /**
     * Runs for both constructors; from the no-argument one the stored list is empty, so all six
     * totals would show zero.
     */
    init {
        arguments = Bundle().apply { putSerializable("list", sellerList) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sellerList = arguments!!.getSerializable("list") as ArrayList<OrderSummaryModel>
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view is inflated once and reused on later calls
        if (rootView == null) {
            mBinding = DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_sell_order_summary,
                container,
                false
            )
            rootView = mBinding.root
            initView()
        }
        return rootView
    }

    private fun initView() {
        var orderPlaceCount = 0
        var orderPlacePrice = 0.00
        var cancelledCount = 0
        var cancelledPrice = 0.00
        var deleveredCount = 0
        var deleveredPrice = 0.00
        // Sum order counts and amounts per order status
        for (i in sellerList.indices) {
            // contentEquals compares the exact, case-sensitive text. A row whose status is none of
            // the three strings, for example "delivered" or "Pending", is added to no total, and a
            // row is counted at most once.
            if (sellerList[i].currentStatus.contentEquals("Delivered")) {
                deleveredCount += sellerList[i].orderCount
                deleveredPrice += sellerList[i].totalAmount
            }
            if (sellerList[i].currentStatus.contentEquals("Confirmed")) {
                orderPlaceCount += sellerList[i].orderCount
                orderPlacePrice += sellerList[i].totalAmount
            }
            if (sellerList[i].currentStatus.contentEquals("Cancelled")) {
                cancelledCount += sellerList[i].orderCount
                cancelledPrice += sellerList[i].totalAmount
            }
        }

        // Example: Delivered rows with counts 2 and 3 and amounts 100.0 and 50.5 show "5" and "₹
        // 150.5". Statuses with no rows show "0" and "₹ 0.0".
        mBinding.tvOrderCount.text = deleveredCount.toString()
        mBinding.tvTotalDeleverAmount.text = "\u20B9 $deleveredPrice"
        mBinding.tvOrderPlace.text = orderPlaceCount.toString()
        mBinding.tvOrderPlaceCountAmount.text = "\u20B9 $orderPlacePrice"
        mBinding.tvCancle.text = cancelledCount.toString()
        mBinding.tvCancleAmount.text = "\u20B9 $cancelledPrice"
    }

}
