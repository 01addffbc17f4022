/*
 * Lists commission entries, each showing the item name, the order number with its rounded total,
 * the commission percent and the commission amount. Tapping a row opens OrderDetailActivity with
 * the order id and a "Commission" origin marker; it is started as a plain activity, not for a
 * result.
 */
package com.sk.trade.adapter

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.sk.trade.R
import com.sk.trade.activity.OrderDetailActivity
import com.sk.trade.activity.TradeSummaryActivity
import com.sk.trade.databinding.ItemTradeSummaryBinding
import com.sk.trade.model.response.TradeCommissionModel

import java.util.ArrayList

class TradeSummaryAdapter(
    val activity: TradeSummaryActivity?,
    val list: ArrayList<TradeCommissionModel>
) : RecyclerView.Adapter<TradeSummaryAdapter.ViewHolder>() {

    class ViewHolder(var mBinding: ItemTradeSummaryBinding) :
        RecyclerView.ViewHolder(mBinding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding: ItemTradeSummaryBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.item_trade_summary,
            parent,
            false
        )
        return ViewHolder(binding)
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = list[position]

        holder.mBinding.tvItemName.text = model.itemName
        val total = model.price * model.qty

        // Order number and total sit on two lines, and the total is rounded to the nearest whole
        // value; for example, price 12.5 with qty 3 gives 37.5, shown as ₹ 38.
        holder.mBinding.tvOrderId.text = "" + model.orderNo + "\n\u20b9 " + (Math.round(total))
        holder.mBinding.tvCommissionPercent.text = "" + model.commissionPercent + "%"
        holder.mBinding.tvCommission.text = "\u20b9 " + model.commissionAmount

        holder.mBinding.llMainView.setOnClickListener {
            val bundle = Bundle()
            // A null orderId throws here at tap time, not at bind time.
            bundle.putInt("orderId",model.orderId!!)
            bundle.putString("cameFrom","Commission")
            // The safe call makes the tap a no-op when no activity was given.
            activity?.startActivity(
                Intent(activity, OrderDetailActivity::class.java).putExtras(bundle)
            )
        }

    }

    override fun getItemCount(): Int {
        return list.size
    }
}
