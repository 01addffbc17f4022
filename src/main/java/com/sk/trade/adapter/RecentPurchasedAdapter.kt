/*
 * Binds SearchModel entries to RecyclerView cards that show an image, name, price and discount,
 * plus a Buy button. The image falls back from the item image to the brand image. The Buy controls
 * are enabled only when isSellBidAvailable is true. Both the card and the button report taps to
 * the SearchInterface with the row position and model. The init block builds the API helper, an
 * empty wish-list array and Utils from the activity during construction.
 */
package com.sk.trade.adapter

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

import java.util.ArrayList

class RecentPurchasedAdapter(
        val activity: Activity,
        val list: ArrayList<SearchModel>,
        private val checkDataIsSeller: SearchInterface
) : RecyclerView.Adapter<RecentPurchasedAdapter.ViewHolder>() {
    private var wishListArrayList: ArrayList<WishListResponceModel>
    private var isclick = true
    private var utils: Utils
    private var itemID = 0
    private var commonClassForAPI: CommonClassForAPI
    var wishListDialog: Dialog? = null
    private var adapterSelect: SelectWishListAdapter? = null
    private var recyclerView: RecyclerView? = null
    /**
     * Data binding inflates the card with attachToRoot false, leaving the attach to RecyclerView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding: ItemRecentPurchasedViewBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context),
                R.layout.item_recent_purchased_view, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = list[position]
        try {
            // A non-empty imagePath is loaded directly. An empty or null imagePath loads
            // brandImagePath instead. For example, imagePath "" with brandImagePath "b.png" loads
            // "b.png". If the load fails, trade_splace is shown.
            model.imagePath?.let {
                if (it.isNotEmpty()) {
                    Picasso.get()
                            .load(model.imagePath)
                            .error(R.drawable.trade_splace)
                            .into(holder.mBinding.ivImage)
                } else {
                    Picasso.get()
                            .load(model.brandImagePath)
                            .error(R.drawable.trade_splace)
                            .into(holder.mBinding.ivImage)
                }
            } ?: run {
                Picasso.get()
                        .load(model.brandImagePath)
                        .error(R.drawable.trade_splace)
                        .into(holder.mBinding.ivImage)
            }
        } catch (e: Exception) {
            Log.e("Exception", e.message)
        }

        // Any value other than true disables the controls. Both branches set the background and
        // enabled state, so a recycled holder never keeps the previous row's state.
        if (model.isSellBidAvailable == true) {
            holder.mBinding.tvBuyerSellerName.setBackgroundResource(R.drawable.drwable_darkh_view)
            holder.mBinding.tvBuyerSellerName.isEnabled = true
            holder.mBinding.listItem.isEnabled = true
        } else {
            holder.mBinding.tvBuyerSellerName.setBackgroundResource(R.drawable.button_disable)

            holder.mBinding.tvBuyerSellerName.isEnabled = false
            holder.mBinding.listItem.isEnabled = false
        }
        // The label is built as the discount caption, the value and " %". With discount 5.0 it
        // ends in "5.0 %".
        holder.mBinding.tvDiscount.text = activity.getString(R.string.discount)+" "+ model.discount + " %"


        // Together the two tests amount to discount <= 0. A discount of 0.0 or -2.0 hides the
        // label, while 5.0 shows it.
        if (model.discount < 0 ||  model.discount == 0.0) {
            holder.mBinding.tvDiscount.visibility = View.GONE
        } else {
            holder.mBinding.tvDiscount.visibility = View.VISIBLE
        }
        holder.mBinding.tvName.text = model.itemName
        // The price is shown after a space and the rupee sign, using the default toString of
        // lastTradePrice.
        holder.mBinding.tvPrice.text = " \u20B9" + model.lastTradePrice.toString()

        holder.mBinding.tvBuyerSellerName.text = activity.getString(R.string.Buy)

        // The card and the Buy button call the same callback. When they are disabled above,
        // touches on them do not deliver these clicks.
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

    /**
     * The holder keeps the binding so onBindViewHolder can reach the card's views without lookups.
     */
    class ViewHolder(var mBinding: ItemRecentPurchasedViewBinding) : RecyclerView.ViewHolder(mBinding.root)

    /**
     * Assigns the non-null fields declared without initializers. It runs during construction, so
     * they are set before any bind.
     */
    init {
        commonClassForAPI = CommonClassForAPI().getInstance(activity)
        wishListArrayList = ArrayList<WishListResponceModel>()
        utils = Utils(activity)
    }
}
