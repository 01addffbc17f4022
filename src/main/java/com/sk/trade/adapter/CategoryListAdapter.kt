/*
 * Supplies category names to an AdapterView such as a ListView or Spinner through the older
 * BaseAdapter contract. getView reuses recycled row views and keeps an ItemRowHolder in each
 * view's tag, so the TextView lookup runs once per inflated row rather than on every bind.
 */
package com.sk.trade.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.sk.trade.R
import com.sk.trade.model.CategoryModel

class CategoryListAdapter : BaseAdapter {
    val context: Context
    var categoryModelList : ArrayList<CategoryModel>
    val mInflater: LayoutInflater

    constructor(context: Context, categoryModelList: ArrayList<CategoryModel>) : super() {
        this.context = context
        this.categoryModelList = categoryModelList
        mInflater = LayoutInflater.from(context)
    }

    override fun getCount(): Int {
        return categoryModelList.size
    }

    /**
     * Returns null for every position, and getItemId returns 0 for all of them, so the category
     * model can be reached only through categoryModelList.
     */
    override fun getItem(position: Int): Any? {
        return null
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    override fun getView(position: Int, convertView: View?, viewGroup: ViewGroup?): View {
        val view: View
        val holder: ItemRowHolder
        if (convertView == null) {
            view = mInflater.inflate(R.layout.items_category_list, viewGroup, false)
            holder = ItemRowHolder(view)
            // The holder stored here is what the else branch reads back when this view later
            // returns as convertView.
            view.tag = holder
        } else {
            view = convertView
            holder = convertView.tag as ItemRowHolder
        }
        val categoryModel = categoryModelList[position]
        holder.label.text = categoryModel.categoryName
        return view
    }

    private class ItemRowHolder(row: View?) {
        val label : TextView = row?.findViewById<View>(R.id.tv_iteam_name) as TextView
    }
}
