/*
 * Shows each amount-based offer target as a RecyclerView row. onCreateViewHolder inflates
 * item_offer_view through data binding, and onBindViewHolder writes the target's title, amount and
 * percentage into it. The list is read by position and never changed here, so the row count always
 * follows the list's current size.
 */
package com.sk.trade.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.sk.trade.R
import com.sk.trade.activity.BaseActivity
import com.sk.trade.databinding.ItemOfferViewBinding
import com.sk.trade.model.AmountDiscountModel

class AmountDiscountAdapter(val activity: BaseActivity?, val list : ArrayList<AmountDiscountModel.TargetModel>) :
    RecyclerView.Adapter<AmountDiscountAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val mBinding = DataBindingUtil.inflate<ItemOfferViewBinding>(LayoutInflater.from(parent.context), R.layout.item_offer_view,parent, false)
        return ViewHolder(mBinding)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list[position]

        holder.mBinding.tvSalesTarget.text = item.title
        // The amount gets a rupee prefix and the percentage a percent suffix, so amount 500 and
        // percentage 10 show as "₹ 500" and "10%".
        holder.mBinding.tvMiniOrder.text = "₹ ${item.amount}"
        holder.mBinding.tvBonusValue.text = "${item.percentage}%"


    }

    override fun getItemCount(): Int {
        return list.size
    }

    class ViewHolder(var mBinding: ItemOfferViewBinding) : RecyclerView.ViewHolder(mBinding.root)


}
