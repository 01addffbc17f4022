/*
 * Lists commission records in a RecyclerView and shows their commission amounts added into one
 * total. The list comes in through the constructor, is stored as a Serializable under "list" in
 * the fragment's arguments, and is read back from there in onCreate. onAttach keeps the host,
 * which has to be a TradeSummaryActivity. initView uses both the host and the list, so it can only
 * run after onAttach and onCreate. onCreateView inflates the layout once and calls initView then.
 */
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
import com.sk.trade.databinding.FragmentMonthSummaryBinding
import com.sk.trade.model.response.TradeCommissionModel

class MonthSummaryFragment(private var weekList: ArrayList<TradeCommissionModel>) : Fragment() {
    lateinit var mBinding: FragmentMonthSummaryBinding
    private var rootView: View? = null
    private lateinit var tradeActivity: TradeSummaryActivity

    // The framework recreates a fragment (after rotation or process death) through a no-argument
    // constructor and gives it back its arguments, where the list is kept for onCreate.
    constructor() : this(ArrayList())

    /**
     * Runs for both constructors, so the arguments always hold a list; from the no-argument
     * constructor that list is empty.
     */
    init {
        arguments = Bundle().apply { putSerializable("list", weekList) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        weekList = arguments!!.getSerializable("list") as ArrayList<TradeCommissionModel>
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast fails with ClassCastException if any other activity hosts the fragment.
        tradeActivity = context as TradeSummaryActivity
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view is inflated once and reused on later calls
        if (rootView == null) {
            mBinding = DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_month_summary,
                container,
                false
            )
            rootView = mBinding.root
            initView()
        }
        return rootView
    }

    private fun initView() {
        mBinding.recyclerWeekSummary.layoutManager = LinearLayoutManager(tradeActivity)
        val tradeAdapter = TradeSummaryAdapter(tradeActivity, weekList)
        mBinding.recyclerWeekSummary.adapter = tradeAdapter
        var totalPrice = 0.00
        for (i in weekList.indices) {
            totalPrice += weekList[i].commissionAmount
        }
        // Example: amounts 120.5 and 79.5 show "₹ 200.0". An empty list shows "₹ 0.0".
        mBinding.tvWeekCommission.text = "\u20B9 $totalPrice"
    }

}
