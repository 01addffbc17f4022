/*
 * Lists the bids that match a stock entry, each row showing the seller's name, the price, the
 * quantity still open and the distance. onCreateViewHolder inflates the row through data binding,
 * and onBindViewHolder fills it from list[position]. Tapping a row opens SellerDetailActivity for
 * that bid's customer, passing the customer id and a type flag as extras. The screen is launched
 * from the stored activity reference.
 */
package com.sk.trade.adapter

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.sk.trade.R
import com.sk.trade.activity.BaseActivity
import com.sk.trade.activity.SellerDetailActivity
import com.sk.trade.databinding.ItemStockMachingBinding
import com.sk.trade.interfaces.OnButtonClick
import com.sk.trade.model.response.BidResponseModel

class MatchingBidAdapter(
    private var activity: BaseActivity?, private var list: ArrayList<BidResponseModel>,
    private var onButtonClick: OnButtonClick
) :
    RecyclerView.Adapter<MatchingBidAdapter.ViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            DataBindingUtil.inflate<ItemStockMachingBinding>(
                LayoutInflater.from(parent.context),
                R.layout.item_stock_maching,
                parent,
                false
            )
        return ViewHolder(binding)
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = list[position]

        holder.mBinding.tvItemName.text = model.customer!!.name
        holder.mBinding.tvPrice.text = "₹" + model.price
        holder.mBinding.tvQuantity.text = "" + model.orderqty
        // The distance is rounded to the nearest whole number as stored, with no unit conversion,
        // then labelled KM.
        holder.mBinding.tvLoaction.text = Math.round(model.distance).toString() + " KM"
        // The open quantity is qty minus orderqty. For example, qty 50 with orderqty 20 shows
        // "30", plus the quantum unit when one is present.
        if (model.quantum != null) {
            holder.mBinding.tvQuantity.text = "" + (model.qty - model.orderqty) + " " + model.quantum
        } else {
            holder.mBinding.tvQuantity.text = "" + (model.qty - model.orderqty)
        }
        holder.mBinding.llMainView.setOnClickListener {
            // SellerDetailActivity receives the keys "customerId" and "type". This adapter always
            // sends type 1.
            val bundle = Bundle()
            bundle.putInt("customerId", model.customer!!.customerid)
            bundle.putInt("type", 1)


            // The call uses a safe call, so if the activity reference is null the tap does
            // nothing.
            activity?.startActivity(Intent(activity, SellerDetailActivity::class.java).putExtras(bundle))

        }

    }

    override fun getItemCount(): Int {
        return list.size
    }


    class ViewHolder(var mBinding: ItemStockMachingBinding) :
        RecyclerView.ViewHolder(mBinding.root)
}
