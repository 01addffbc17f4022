/*
 * Lists CityModel entries as plain rows in a RecyclerView, showing only each city's name in
 * itam_filter_category. Rows are bound straight from the given list by position, with no click
 * handling or filtering here, so edits to the list appear only after the owner notifies the
 * adapter.
 */
package com.sk.trade.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.sk.trade.R
import com.sk.trade.activity.BaseActivity
import com.sk.trade.databinding.ItamFilterCategoryBinding
import com.sk.trade.model.CityModel

class CategoryFilterAdapter(val activity: BaseActivity?, private val list: ArrayList<CityModel>) :
    RecyclerView.Adapter<CategoryFilterAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToParent is false because RecyclerView adds the row view to its parent itself.
        val binding = DataBindingUtil.inflate<ItamFilterCategoryBinding>(
            LayoutInflater.from(parent.context),
            R.layout.itam_filter_category,
            parent,
            false
        )
        return ViewHolder(
            binding
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = list[position]
        holder.mBinding.txtItemListTitle.text = model.cityName

    }

    override fun getItemCount(): Int {
        return list.size
    }

    class ViewHolder internal constructor(var mBinding: ItamFilterCategoryBinding) :
        RecyclerView.ViewHolder(mBinding.root)
}
