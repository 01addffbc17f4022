/*
 * Shows a list of groups in which each outer row holds its own nested RecyclerView. Each element
 * of the outer list is itself a list of BuyerSellerModel entries, and that list is handed to a
 * TraderInfoAdapter for the inner rows.
 */
package com.sk.trade.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.sk.trade.R
import com.sk.trade.activity.BaseActivity
import com.sk.trade.databinding.ItamTradeBinding
import com.sk.trade.model.response.BuyerSellerModel

import java.util.ArrayList

class TradeItemAdapter(
    val activity: BaseActivity?,
    val list: ArrayList<ArrayList<BuyerSellerModel>>
) : RecyclerView.Adapter<TradeItemAdapter.ViewHolder>() {

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: TradeItemAdapter.ViewHolder, position: Int) {
        val traderList = list[position]

        // A new layout manager and adapter are made on every bind, so a recycled row drops the
        // previous group and shows only this one.
        holder.mBinding.recyclerTrade.layoutManager = LinearLayoutManager(activity)
        val adapter = TraderInfoAdapter(activity, traderList)
        holder.mBinding.recyclerTrade.adapter = adapter
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TradeItemAdapter.ViewHolder {
        val binding: ItamTradeBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.itam_trade,
            parent,
            false
        )
        return ViewHolder(binding)
    }

    class ViewHolder(var mBinding: ItamTradeBinding) :
        RecyclerView.ViewHolder(mBinding.root)
}
