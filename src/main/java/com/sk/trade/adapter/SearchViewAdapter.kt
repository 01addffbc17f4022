/*
 * Shows search results as rows with an image, an item name, a rupee price and a Buy button. Rows
 * whose sell bid is available get the enabled dark button, and the rest get the disabled style.
 * Both the whole row and the button report the position and model to the SearchInterface callback.
 * Seller details are hidden on every row.
 */
package com.sk.trade.adapter

import android.app.Activity
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.sk.trade.R
import com.sk.trade.databinding.ListSearchViewBinding
import com.sk.trade.interfaces.SearchInterface
import com.sk.trade.model.SearchModel
import com.squareup.picasso.Picasso
import java.util.ArrayList

class SearchViewAdapter(val activity: Activity, val list: ArrayList<SearchModel>,private val checkDataIsSeller:  SearchInterface) : RecyclerView.Adapter<SearchViewAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = DataBindingUtil.inflate<ListSearchViewBinding>(
            LayoutInflater.from(parent.context), R.layout.list_search_view, parent, false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val searchModel = list[position]

        // Enabled state is set on both the row and the button in each case, because holders are
        // recycled. A disabled view does not fire its click listener, so rows without a sell bid
        // never reach the callback.
        if (searchModel.isSellBidAvailable){
            holder.mBinding.tvBuyerSellerName.setBackgroundResource(R.drawable.drwable_darkh_view)
            holder.mBinding.tvBuyerSellerName.isEnabled=true
            holder.mBinding.llMainView.isEnabled=true
        }else {
            holder.mBinding.tvBuyerSellerName.setBackgroundResource(R.drawable.button_disable)
            holder.mBinding.tvBuyerSellerName.isEnabled=false
            holder.mBinding.llMainView.isEnabled=false
        }
        // Item image first, then brand image, then the launcher icon
        try {
            // A null or empty path skips to the next source. Picasso's error drawable covers only
            // paths that fail while loading.
            if (searchModel.imagePath!=null&&searchModel.imagePath!!.isNotEmpty()){
                Picasso.get().load(searchModel.imagePath)
                    .error(R.drawable.trade_splace).into(holder.mBinding.ivImage)
            }else if (searchModel.brandImagePath!=null&&searchModel.brandImagePath!!.isNotEmpty()){
                Picasso.get().load(searchModel.brandImagePath)
                    .error(R.drawable.trade_splace).into(holder.mBinding.ivImage)
            }else{
                Picasso.get().load(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher).into(holder.mBinding.ivImage)
            }

        } catch (e: java.lang.Exception) {
            Log.e("Exception",e.message)
        }

        holder.mBinding.rlSellerDetails.visibility = View.GONE
        holder.mBinding.tvName.text = searchModel.itemName
        // Example: a lastTradePrice of 250 shows as " ₹250", with a leading space.
        holder.mBinding.tvPrice.text = " ₹" + searchModel.lastTradePrice
        // The label is always Buy, whatever the bid state.
        holder.mBinding.tvBuyerSellerName.text=activity.getString(R.string.Buy)

        holder.mBinding.llMainView.setOnClickListener {
            checkDataIsSeller.onClick(position, searchModel)

        }
        holder.mBinding.tvBuyerSellerName.setOnClickListener {
            checkDataIsSeller.onClick(position, searchModel)
        }


    }

    override fun getItemCount(): Int {
        return list.size
    }

    class ViewHolder(var mBinding: ListSearchViewBinding) : RecyclerView.ViewHolder(mBinding.root)

}
