/*
 * Shows wish-list items in a RecyclerView, where each row binds an image, a name and a trend arrow
 * from its entry in list. Tapping the row opens ProductDetailActivity for that item. Tapping the
 * wish-list icon passes position and wishlistitemid to onButtonClick. Price updates come in
 * through updateValue, which sets upOrDown on an entry and redraws it through onBindViewHolder.
 */
package com.sk.trade.adapter

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.sk.trade.R
import com.sk.trade.activity.ProductDetailActivity
import com.sk.trade.databinding.ItemShowWishBinding
import com.sk.trade.interfaces.CheckWisListClick
import com.sk.trade.model.PriceTickerModel
import com.sk.trade.model.response.WishListResponceModel
import com.squareup.picasso.Picasso

import java.util.ArrayList

class WistListAdapter(val activity: Activity?, val list: ArrayList<WishListResponceModel.WishlistitemsEntity>, private var onButtonClick: CheckWisListClick) : RecyclerView.Adapter<WistListAdapter.ViewHolder>() {


    /**
     * Handed out for price-ticker updates: stores the ticker's direction on the row at position and
     * redraws it. position must be a valid index into list.
     */
    val updateValue = { position: Int, priceTickerModel: PriceTickerModel ->
        list[position].upOrDown = priceTickerModel.tradeUpOrDown
        notifyItemChanged(position)
        notifyDataSetChanged()
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding: ItemShowWishBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_show_wish, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = list[position]

        // Only a non-empty path is loaded, and imagepath must be non-null or the !! throws.
        if (model.imagepath!!.isNotEmpty()) {
            Picasso.get()
                    .load(model.imagepath)
                    .into(holder.binding.ivImage)
        }

        holder.binding.tvItemName.text = model.itemname



        // upOrDown is matched exactly against "Up", "Down" and "No Change"; any other value,
        // including null, clears the arrow.
        if (model.upOrDown == "Up") {
            holder.binding.ivUpDown.setImageResource(R.drawable.ic_arrow_upward_black_24dp)
        } else if (model.upOrDown == "Down") {
            holder.binding.ivUpDown.setImageResource(R.drawable.ic_arrow_downward_black_24dp)
        } else if (model.upOrDown == "No Change") {
            holder.binding.ivUpDown.setImageResource(R.drawable.ic_compare_arrows_black_24dp)
        } else {
            holder.binding.ivUpDown.setImageDrawable(null)
        }


        holder.binding.llMainItemView.setOnClickListener {
            // Starting the detail screen needs activity as the Context, so a null activity makes
            // the tap do nothing.
            if (activity != null) {
                val bundle = Bundle()
                bundle.putInt("type", 1)
                bundle.putInt("itemId", model.itemId)
                bundle.putString("bidType", "sell")
                activity.startActivity(Intent(activity, ProductDetailActivity::class.java).putExtras(bundle))
            }

        }

        holder.binding.ivWishList.setOnClickListener {
            // position is captured when the row is bound, so the callback receives the index this
            // row had at its last bind.
            onButtonClick.onButtonClick(position, model.wishlistitemid)

        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Keeps the row's data binding so onBindViewHolder can reach its views directly.
     */
    class ViewHolder(mBinding: ItemShowWishBinding) : RecyclerView.ViewHolder(mBinding.root) {

        var binding = mBinding
    }
}
