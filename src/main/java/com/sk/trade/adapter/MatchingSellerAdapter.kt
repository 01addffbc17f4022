/*
 * Shows bid rows as a single-choice list in which mposition holds the index of the checked row.
 * Each tap stores the tapped position in mposition, rebinds every row so that only that row's
 * radio button is checked, and passes the position and its BidResponseModel to
 * changeSellerInterface. The constructor's mposition sets the row that starts out checked, and a
 * value outside the list's range leaves every row unchecked.
 */
package com.sk.trade.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.sk.trade.R
import com.sk.trade.activity.BaseActivity
import com.sk.trade.databinding.ItemSellerMachingBinding
import com.sk.trade.interfaces.ChangeSellerInterface
import com.sk.trade.model.response.BidResponseModel

import java.util.ArrayList

class MatchingSellerAdapter(
    private var activity: BaseActivity?,
    private var list: ArrayList<BidResponseModel>,
    val changeSellerInterface: ChangeSellerInterface,
    private var mposition: Int
) :
    RecyclerView.Adapter<MatchingSellerAdapter.ViewHolder>() {

    class ViewHolder(var mBinding: ItemSellerMachingBinding) :
        RecyclerView.ViewHolder(mBinding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.item_seller_maching,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val model = list[position]
        // The customer must be non-null, or the !! throws a NullPointerException while the row is
        // bound.
        holder.mBinding.tvItemName.text = model.customer!!.name
        holder.mBinding.tvPrice.text = "" + "\u20B9" + model.price
        // The remaining quantity is qty minus orderqty, so a qty of 10 with an orderqty of 4 shows
        // 6.
        var leftQty = model.qty - model.orderqty

        if (model.quantum != null) {
            holder.mBinding.tvQuantity.text = "" + leftQty + " " + model.quantum

        } else {
            holder.mBinding.tvQuantity.text = "" + leftQty
        }
        // The distance is rounded to the nearest whole number, so 2.5 shows as "3 KM".
        holder.mBinding.tvLoaction.text = Math.round(model.distance).toString() + " KM"
        holder.mBinding.rbCheck.isChecked = mposition == position
        holder.mBinding.llMainView.setOnClickListener {
            // The position is captured when the row is bound. notifyDataSetChanged then rebinds
            // every row, which clears the radio button that was checked before.
            mposition = position
            notifyDataSetChanged()
            if (holder.mBinding.rbCheck.isChecked) {
                changeSellerInterface.onClick(position, model)
            } else
                changeSellerInterface.onClick(position, model)

        }


    }

    override fun getItemCount(): Int {
        return list.size
    }
}
