/*
 * Shows a list of SearchModel items as cards with an image, the item name, the last trade price
 * and a Buy label. onCreateViewHolder inflates the card layout through data binding and wraps it
 * in a ViewHolder. onBindViewHolder fills those views from list[position], enables or greys out
 * the card based on whether a sell bid exists, and wires its clicks. Both the card and the Buy
 * label pass the row position and model to the SearchInterface given at construction, so the
 * caller decides what a purchase tap does. The list is read directly, so the caller must notify
 * the adapter after changing it.
 */
package com.sk.trade.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.sk.trade.R
import com.sk.trade.api.CommonClassForAPI
import com.sk.trade.databinding.ItemRecentPurchasedViewBinding
import com.sk.trade.interfaces.SearchInterface
import com.sk.trade.model.SearchModel
import com.sk.trade.model.response.WishListResponceModel
import com.sk.trade.utils.Utils
import com.squareup.picasso.Picasso

/**
 * The list is the same object the caller holds, and the adapter reads it on every bind and count.
 */
class InterestedItemsAdapter(val activity: Activity, val list: ArrayList<SearchModel>, private val checkDataIsSeller: SearchInterface) :
    RecyclerView.Adapter<InterestedItemsAdapter.ViewHolder>() {

    private var recyclerView: RecyclerView? = null
    private var adapterSelect: SelectWishListAdapter? = null
    var wishListDialog: Dialog? = null

    private var commonClassForAPI: CommonClassForAPI? = CommonClassForAPI().getInstance(activity)
    private var utils: Utils = Utils(activity)
    private var isclick: Boolean = true
    private var wishListArrayList = ArrayList<WishListResponceModel>()
    private var itemID: Int = 0


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            DataBindingUtil.inflate<ItemRecentPurchasedViewBinding>(
                LayoutInflater.from(parent.context),
                R.layout.item_recent_purchased_view,
                parent,
                false
            )
        return ViewHolder(binding)
    }


    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = list[position]

        // Image source falls back in order: the item image, then the brand image, then the
        // launcher icon. A null path and an empty path both fall through. For example, imagePath
        // "" with a non-empty brandImagePath shows the brand image. Picasso's error drawable
        // covers URLs that fail to load.
        try {
            if (model.imagePath != null && model.imagePath!!.isNotEmpty()) {
                Picasso.get().load(model.imagePath).error(R.drawable.trade_splace)
                    .into(holder.mBinding.ivImage)
            } else {
                if (model.brandImagePath != null && model.brandImagePath!!.isNotEmpty()) {
                    Picasso.get().load(model.brandImagePath).error(R.drawable.trade_splace)
                        .into(holder.mBinding.ivImage)
                } else {
                    Picasso.get().load(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher)
                        .into(holder.mBinding.ivImage)

                }
            }
        } catch (e: Exception) {
            Log.e("Exception",e.message)
        }


        // Both branches set every flag because ViewHolders are recycled, so a reused card must not
        // keep the previous item's enabled state. A disabled view does not fire its click
        // listener, so the listeners set below only act on items that have a sell bid.
        if (model.isSellBidAvailable) {
            holder.mBinding.tvBuyerSellerName.setBackgroundResource(R.drawable.drwable_darkh_view)
            holder.mBinding.tvBuyerSellerName.isEnabled = true
            holder.mBinding.listItem.isEnabled = true
        } else {
            holder.mBinding.tvBuyerSellerName.setBackgroundResource(R.drawable.button_disable)
            holder.mBinding.tvBuyerSellerName.isEnabled = false
            holder.mBinding.listItem.isEnabled = false
        }
        // Builds the label text, the discount value and a percent sign, so a discount of 12.5
        // reads "<label> 12.5 %".
        holder.mBinding.tvDiscount.text =
            activity.getString(R.string.discount) + " " + model.discount + " %"
        if (model.discount < 0 || model.discount == 0.0) {
            holder.mBinding.tvDiscount.visibility = View.GONE
        } else {
            holder.mBinding.tvDiscount.visibility = View.GONE
        }
        holder.mBinding.tvName.text = model.itemName
        // The price is prefixed with a space and the rupee sign and shown as stored, with no
        // rounding.
        holder.mBinding.tvPrice.text = " ₹" + model.lastTradePrice
        holder.mBinding.tvBuyerSellerName.text = activity.getString(R.string.Buy)

        // The position is captured when the row is bound, so it is the index the row had at that
        // bind.
        holder.mBinding.listItem.setOnClickListener {
            checkDataIsSeller.onClick(position, model)
        }


        holder.mBinding.tvBuyerSellerName.setOnClickListener {
            checkDataIsSeller.onClick(position, model)
        }
    }


    override fun getItemCount(): Int {
        return list.size
    }


    class ViewHolder(var mBinding: ItemRecentPurchasedViewBinding) :
        RecyclerView.ViewHolder(mBinding.root)

}
