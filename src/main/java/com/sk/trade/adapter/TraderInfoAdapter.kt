/*
 * Lists the buyers or sellers of one group, showing name, quantity with an optional unit, and
 * distance rounded to whole kilometres. Tapping a row opens SellerDetailActivity with that entry's
 * customer id and a type value of 1. Both the bind step and the tap handler dereference the
 * activity with !!, so this adapter needs a non-null activity.
 */
package com.sk.trade.adapter

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.sk.trade.R
import com.sk.trade.activity.BaseActivity
import com.sk.trade.activity.SellerDetailActivity
import com.sk.trade.databinding.ItamBidListBinding
import com.sk.trade.model.response.BuyerSellerModel

import java.util.ArrayList

class TraderInfoAdapter(
    val activity: BaseActivity?,
    private val bidItemList: ArrayList<BuyerSellerModel>
) : RecyclerView.Adapter<TraderInfoAdapter.ViewHolder>() {

    override fun getItemCount(): Int {
        return bidItemList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val model = bidItemList[position]

        if (position % 2 == 0) {
            // ContextCompat.getColor needs a Context, and the !! here throws at bind time if the
            // activity is null.
            holder.mBinding.llMainView.setBackgroundColor(ContextCompat.getColor(activity!!, R.color.white))
        } else {
            holder.mBinding.llMainView.setBackgroundColor(ContextCompat.getColor(activity!!, R.color.white))
        }

        holder.mBinding.tvItemName.text = model.name
        // The unit is added only when quantum is present; for example, qty 5 with quantum "Kg"
        // shows "5 Kg", otherwise just "5".
        if (model.quantum != null) {
            holder.mBinding.tvQuantity.text = "" + model.qty + " " + model.quantum
        } else {
            holder.mBinding.tvQuantity.text = "" + model.qty
        }

        // Distance is rounded to the nearest whole number, so 2.6 shows as "3 KM" and 2.4 as "2
        // KM".
        holder.mBinding.tvLoaction.text = "" + Math.round(model.distance) + " KM"

        holder.mBinding.llMainView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val bundle = Bundle()
                // The extras carry the entry's customerId and a fixed type of 1 for
                // SellerDetailActivity.
                bundle.putInt("customerId", model.customerId)
                bundle.putInt("type", 1)
                activity!!.startActivity(
                    Intent(activity, SellerDetailActivity::class.java).putExtras(bundle)
                )
            }
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding: ItamBidListBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.itam_bid_list,
            parent,
            false
        )
        return ViewHolder(binding)
    }

    class ViewHolder (var mBinding: ItamBidListBinding) : RecyclerView.ViewHolder(mBinding.root)

}
