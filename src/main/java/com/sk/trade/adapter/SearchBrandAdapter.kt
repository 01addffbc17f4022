/*
 * Shows BrandModel names as a single-select list. Tapping a row stores its brandId, notifies
 * BrandItemClick, and redraws every row. Only rows whose brandId matches get the highlighted
 * background and white text. The history icon from the shared search-history layout is hidden on
 * each row.
 */
package com.sk.trade.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.sk.trade.R
import com.sk.trade.activity.BaseActivity
import com.sk.trade.databinding.ItemSearchHistoryBinding
import com.sk.trade.interfaces.BrandItemClick
import com.sk.trade.model.BrandModel

import java.util.ArrayList

class SearchBrandAdapter(
        val activity: BaseActivity,
        val list: ArrayList<BrandModel>,
        private val brandItemClick: BrandItemClick
) :
RecyclerView.Adapter<SearchBrandAdapter.ViewHolder>(){
    /**
     * This starts at 0, so at first no row is highlighted unless some brand has brandId 0.
     */
    var brandId = 0
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding: ItemSearchHistoryBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.item_search_history,
                parent,
                false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = list[position]
        holder.mBinding.tvItemHistory.text = model.brandName
        // The layout is shared with search history, so its icon is hidden here on every bind.
        holder.mBinding.imHistoryIcon.visibility = View.GONE
        holder.mBinding.tvItemHistory.setOnClickListener {
            // The selection is stored before the callback runs, and notifyDataSetChanged then
            // rebinds all rows so the highlight moves to the tapped brand.
            brandId = model.brandId
            brandItemClick.onBrandItemClick(position,model)
            notifyDataSetChanged()
        }
        // Both branches set the background and text colour, so a recycled row drops a stale
        // highlight. Two brands with the same brandId would both be highlighted.
        if (brandId == model.brandId) {
            holder.mBinding.LLBrandLayout.setBackgroundResource(R.drawable.button_bg)
            holder.mBinding.tvItemHistory.setTextColor(ContextCompat.getColor(activity,R.color.white))
        } else {
            holder.mBinding.LLBrandLayout.setBackgroundResource(R.drawable.bg_cardview_round)
            holder.mBinding.tvItemHistory.setTextColor(ContextCompat.getColor(activity,R.color.main_color))
        }


    }

    /**
     * Fades the view from fully transparent to opaque over 500 ms.
     */
    fun setFadeAnimation(view: View) {
        val anim = AlphaAnimation(0.0f, 1.0f)
        anim.duration = 500
        view.startAnimation(anim)
    }

    /**
     * The count comes straight from the list, so its size sets the number of rows.
     */
    override fun getItemCount(): Int {
        return list.size
    }

    class ViewHolder(var mBinding: ItemSearchHistoryBinding) :
    RecyclerView.ViewHolder(mBinding.root)
}
