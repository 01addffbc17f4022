package com.sk.trade.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.sk.trade.R
import com.sk.trade.activity.TradeSummaryActivity
import com.sk.trade.adapter.TradeSummaryAdapter
import com.sk.trade.databinding.FragmentLastMonthSummaryBinding
import com.sk.trade.model.response.TradeCommissionModel

class LastMonthSummaryFragment(private var monthList: ArrayList<TradeCommissionModel>) : Fragment() {
    private lateinit var activity: TradeSummaryActivity
    lateinit var mBinding: FragmentLastMonthSummaryBinding // the binding reference for main view
    private var rootView: View? = null // a reference for root view

    // The framework recreates a fragment (after rotation or process death) through a no-argument
    // constructor and gives it back its arguments, where the list is kept for onCreate.
    constructor() : this(ArrayList())

    init {
        arguments = Bundle().apply { putSerializable("list", monthList) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        monthList = arguments!!.getSerializable("list") as ArrayList<TradeCommissionModel>
    }

    /**
     * A method to initialize the activity reference
     * */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host is any activity other than TradeSummaryActivity.
        activity = context as TradeSummaryActivity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The view is built once and reused, so the list and total are set only on first creation.
        if (rootView == null) {
            mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_last_month_summary, container, false)
            rootView = mBinding.root
            initView()
        }
        return rootView
    }

    /**
     * A method to handle initial customization and calling any method
     * */
    private fun initView() {
        mBinding.recyclerMonthSummary.layoutManager = LinearLayoutManager(activity)
        val adapter = TradeSummaryAdapter(activity, monthList)
        mBinding.recyclerMonthSummary.adapter = adapter
        var commission = 0.0
        // Sums every entry's commission; an empty list shows "₹ 0.0".
        for (i in 0 until monthList.size) {
            commission+=monthList[i].commissionAmount
        }
        // Double concatenation shows 1500.5 as "₹ 1500.5", with no rounding or grouping.
        mBinding.tvMonthCommission.text = "\u20B9 "+commission
    }

}
