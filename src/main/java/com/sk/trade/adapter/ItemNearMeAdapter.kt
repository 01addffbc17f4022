/*
 * Lists seller bids as cards showing an image, the seller's name, distance and city, the item
 * name, the price and a margin and quantity line. onCreateViewHolder inflates the card through
 * data binding, and onBindViewHolder fills it from list[position]. When the MRP for the bid's
 * quantity is above the bid price, the MRP is shown struck through beside the price. Tapping the
 * card or its Buy label hands the position and model to the ChangeSellerInterface from the
 * constructor, which decides what happens next.
 */
package com.sk.trade.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Paint
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.sk.trade.R
import com.sk.trade.databinding.ListSearchViewBinding
import com.sk.trade.interfaces.ChangeSellerInterface
import com.sk.trade.model.response.BidResponseModel
import com.squareup.picasso.Picasso

class ItemNearMeAdapter(
    val activity: Activity,
    val list: ArrayList<BidResponseModel>,
    private val changeSellerInterface: ChangeSellerInterface
) :
    RecyclerView.Adapter<ItemNearMeAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            DataBindingUtil.inflate<ListSearchViewBinding>(
                LayoutInflater.from(parent.context),
                R.layout.list_search_view,
                parent,
                false
            )
        return ViewHolder(binding)
    }


    @SuppressLint("NewApi")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = list[position]

        // Same image fallback as the other card lists: the item image, then the brand image, then
        // the launcher icon. Null and empty paths are treated alike.
        try {
            if (model.imagepath != null && model.imagepath!!.isNotEmpty()) {
                Picasso.get().load(model.imagepath).error(R.drawable.trade_splace)
                    .into(holder.mBinding.ivImage)
            } else {
                if (model.brandImagePath != null && model.brandImagePath!!.isNotEmpty()) {
                    Picasso.get().load(model.brandImagePath)
                        .error(R.drawable.trade_splace)
                        .into(holder.mBinding.ivImage)
                } else {
                    Picasso.get().load(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher)
                        .into(holder.mBinding.ivImage)

                }
            }
        } catch (e: Exception) {
            Log.e("Exception", e.message)
        }
        // Both the card and the Buy label report the same position and model, so either tap has
        // the same effect.
        holder.mBinding.listItem.setOnClickListener {
            changeSellerInterface.onClick(position, model)
        }


        holder.mBinding.tvBuyerSellerName.setOnClickListener {
            changeSellerInterface.onClick(position, model)
        }
        holder.mBinding.tvSellerName.text = model.customer!!.name
        // itemDistance is divided by 1000 and rounded half up before the KM suffix. For example,
        // 2499 gives 2 KM and 2500 gives 3 KM.
        holder.mBinding.tvSellerLocation.text =
            (Math.round(model.itemDistance / 1000.0).toString() + " KM") + ", " + model.customer!!.city
        holder.mBinding.tvName.text = model.itemname
        try {
            // The MRP is scaled by sizeInQuantum to compare against the bid price for the same
            // amount. With mrp 10, sizeInQuantum 12 and price 100, 120 exceeds 100, so 120 shows
            // struck through next to "| ₹100". Otherwise the MRP text is blanked and only the
            // price is shown.
            if (model.mrp * model.sizeInQuantum <= model.price) {
                holder.mBinding.tvPrice.text = ""
                holder.mBinding.tvDiscount.text = "₹" + model.price
            } else {
                holder.mBinding.tvDiscount.text = "| ₹" + model.price
                holder.mBinding.tvPrice.text = "₹" + model.mrp * model.sizeInQuantum
                holder.mBinding.tvPrice.paintFlags = holder.mBinding.tvPrice.paintFlags or
                        Paint.STRIKE_THRU_TEXT_FLAG
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // A zero or negative discount leaves out the margin line. A positive discount is shown
        // first in brackets, with no space after the margin label, followed by a line break and
        // the quantity line.
        if (model.discount < 0 || model.discount == 0.0) {
            holder.mBinding.tvQunt.text =
                "(" + model.sizeInQuantum + ") " + activity.getString(R.string.in_demand) + " 1 " + model.quantum
        } else {
            holder.mBinding.tvQunt.text =
                "(" + activity.getString(R.string.margin) + model.discount + "%)" + "\n(" + model.sizeInQuantum + ") " + activity.getString(
                    R.string.in_demand
                ) + " 1 " + model.quantum
        }
        // The button always reads Buy, whatever the bid's state.
        holder.mBinding.tvBuyerSellerName.text = activity.getString(R.string.Buy)
    }


    override fun getItemCount(): Int {
        return list.size
    }


    class ViewHolder(var mBinding: ListSearchViewBinding) :
        RecyclerView.ViewHolder(mBinding.root)

}
