/*
 * Inflates item_search_history through data binding for each row and fills it from the list held
 * by the adapter. Binding only writes the row's text and icon; no click handling is attached here.
 */
package com.sk.trade.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.sk.trade.R
import com.sk.trade.activity.BaseActivity
import com.sk.trade.databinding.ItemSearchHistoryBinding
import com.sk.trade.model.SearchModel
import java.util.ArrayList

/**
 * Shows each saved search keyword (the model's item name) as a history row. The list must be
 * non-null before the RecyclerView counts or binds rows.
 */
class SearchHistoryAdapter(val activity: BaseActivity, val list: ArrayList<SearchModel>?) :
    RecyclerView.Adapter<SearchHistoryAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = DataBindingUtil.inflate<ItemSearchHistoryBinding>(LayoutInflater.from(parent.context), R.layout.item_search_history, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val historyModel = list!![position]
        holder.mBinding.tvItemHistory.text = historyModel.itemName

        // The icon is made visible on every bind, so a recycled row never keeps a hidden icon.
        holder.mBinding.imHistoryIcon.visibility =  View.VISIBLE
    }

    override fun getItemCount(): Int {
        return list!!.size
    }

    class ViewHolder(var mBinding: ItemSearchHistoryBinding) : RecyclerView.ViewHolder(mBinding.root)

}
