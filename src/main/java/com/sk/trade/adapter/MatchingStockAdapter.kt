/*
 * Shows bid rows as a read-only list that alternates its background colours and keeps no selection
 * state. Each row shows the customer name, price, full qty with an optional quantum, and the
 * rounded distance. Tapping a row starts SellerDetailActivity with the row's customer id and a
 * type of 1 in a Bundle of extras. The activity and each row's customer must be non-null, because
 * both are dereferenced with !!.
 */
package com.sk.trade.adapter

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.sk.trade.R
import com.sk.trade.activity.BaseActivity
import com.sk.trade.activity.SellerDetailActivity
import com.sk.trade.databinding.ItamMachingListBinding
import com.sk.trade.model.response.BidResponseModel

import java.util.ArrayList

class MatchingStockAdapter(
    private var activity: BaseActivity?,
    private var list: ArrayList<BidResponseModel>

) :
    RecyclerView.Adapter<MatchingStockAdapter.ViewHolder>() {

    class ViewHolder(var mBinding: ItamMachingListBinding) :
        RecyclerView.ViewHolder(mBinding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.itam_maching_list,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val model = list[position]
        // alternate row backgrounds
        if (position % 2 == 0) {
            // Even positions (0, 2, 4 and so on) get label_color and odd positions get background.
            // Every row sets its colour on each bind, so a recycled view never keeps the previous
            // row's colour.
            holder.mBinding.llMainView.setBackgroundColor(
                ContextCompat.getColor(
                    activity!!,
                    R.color.label_color
                )
            )
        } else {
            holder.mBinding.llMainView.setBackgroundColor(
                ContextCompat.getColor(
                    activity!!,
                    R.color.background
                )
            )

        }


        // A null customer throws here through the !! before the click listener is set.
        holder.mBinding.tvItemName.text = model.customer!!.name
        holder.mBinding.tvPrice.text = "" + "\u20B9" + model.price

        // The text is qty followed by a space and quantum when quantum is present, and qty alone
        // otherwise. Unlike the seller list, orderqty is not subtracted.
        if (model.quantum != null) {
            holder.mBinding.tvQuantity.text = "" + model.qty + " " + model.quantum
        } else {
            holder.mBinding.tvQuantity.text = "" + model.qty
        }
        // Math.round turns the distance into a whole number, so 12.4 shows as "12 KM".
        holder.mBinding.tvLoaction.text = Math.round(model.distance).toString() + " KM"
        holder.mBinding.llMainView.setOnClickListener {
            // The customer id is read again with !! when the row is clicked, not when it is bound.
            val bundle = Bundle()
            bundle.putInt("customerId", model.customer!!.customerid)
            bundle.putInt("type", 1)
            // The safe call means nothing is started when activity is null.
            activity?.startActivity(
                Intent(activity, SellerDetailActivity::class.java)
                    .putExtras(bundle)
            )

        }


    }

    override fun getItemCount(): Int {
        return list.size
    }
}
