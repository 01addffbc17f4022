/*
 * Binds SearchViewModel entries to the same card layout as the purchase list. The button is
 * relabelled Sell and the price gets an item-price caption. Images go through a three-step
 * fallback: the item image, then the brand image, then the launcher icon. The card and its Sell
 * button both report taps to SearchItemClick with the position, itemid and model.
 */
package com.sk.trade.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.sk.trade.R
import com.sk.trade.databinding.ItemRecentPurchasedViewBinding
import com.sk.trade.interfaces.SearchItemClick
import com.sk.trade.model.SearchViewModel
import com.squareup.picasso.Picasso

import java.util.ArrayList

class RecentSellAdapter(
        val activity: Activity,
        val list: ArrayList<SearchViewModel>,
        val searchItemClick: SearchItemClick
) :
        RecyclerView.Adapter<RecentSellAdapter.ViewHolder>() {
    /**
     * Inflates the shared card layout through data binding with attachToRoot false, so
     * RecyclerView attaches it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding: ItemRecentPurchasedViewBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.item_recent_purchased_view,
                parent,
                false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = list[position]
        try {
            // A non-empty imagepath is loaded directly. Remote loads that fail show trade_splace.
            model.imagepath?.let {
                if (it.isNotEmpty()) {
                    Picasso.get()
                            .load(model.imagepath)
                            .error(R.drawable.trade_splace)
                            .into(holder.mBinding.ivImage)
                } else {
                    // Empty imagepath case: use brandImagePath if it is non-empty, otherwise the
                    // launcher icon. For example, "" and "b.png" load "b.png", while "" and ""
                    // load ic_launcher.
                    model.brandImagePath?.let { imagePath ->
                        if (imagePath.isNotEmpty()) {
                            Picasso.get()
                                    .load(model.brandImagePath)
                                    .error(R.drawable.trade_splace)
                                    .into(holder.mBinding.ivImage)
                        } else {
                            Picasso.get()
                                    .load(R.mipmap.ic_launcher)
                                    .error(R.mipmap.ic_launcher)
                                    .into(holder.mBinding.ivImage)
                        }
                    } ?: run {
                        // A null brandImagePath ends at the launcher icon, which is also its own
                        // error image.
                        Picasso.get()
                                .load(R.mipmap.ic_launcher)
                                .error(R.mipmap.ic_launcher)
                                .into(holder.mBinding.ivImage)
                    }
                }
            } ?: run {
                // Null imagepath follows the same brand-then-icon route as the empty case above.
                // For example, null and null load ic_launcher.
                model.brandImagePath?.let { imagePath ->
                    if (imagePath.isNotEmpty()) {
                        Picasso.get()
                                .load(model.brandImagePath)
                                .error(R.drawable.trade_splace)
                                .into(holder.mBinding.ivImage)
                    } else {
                        Picasso.get()
                                .load(R.mipmap.ic_launcher)
                                .error(R.mipmap.ic_launcher)
                                .into(holder.mBinding.ivImage)
                    }
                } ?: run {
                    Picasso.get()
                            .load(R.mipmap.ic_launcher)
                            .error(R.mipmap.ic_launcher)
                            .into(holder.mBinding.ivImage)
                }
            }
        } catch (e: Exception) {
            // A failure while starting a load is printed, and binding continues so the name and
            // price still appear.
            e.printStackTrace()
        }
        holder.mBinding.tvName.text = model.itemname
        // The price text is the caption, a space, the rupee sign, then price.toString().
        holder.mBinding.tvPrice.text = activity.getString(R.string.item_Price) + " \u20B9" + model.price.toString()
        // This adapter never sets the enabled state or the discount view of the shared layout, so
        // those keep what the layout defines.
        holder.mBinding.tvBuyerSellerName.text = activity.getString(R.string.sell)

        // The card and the Sell button send the same position, itemid and model to the callback.
        holder.mBinding.listItem.setOnClickListener {
            searchItemClick.onSearchClick(position,model.itemid,model)
        }
        holder.mBinding.tvBuyerSellerName.setOnClickListener {
            searchItemClick.onSearchClick(position,model.itemid,model)
        }

    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * The holder keeps the binding so onBindViewHolder can reach the card's views directly.
     */
    class ViewHolder(var mBinding: ItemRecentPurchasedViewBinding) :
            RecyclerView.ViewHolder(mBinding.root)

}
