/*
 * Feeds a list view (BaseAdapter) with one row per QuantumModel, showing its quantum text in a
 * label. Each row is inflated once, then reused through a holder kept in the view's tag, and every
 * bound row is forced to a fixed height.
 */
package com.sk.trade.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import com.sk.trade.R
import com.sk.trade.model.QuantumModel

import java.util.ArrayList

internal class QuantumAdapter(val context: Context, var quantumModelList: ArrayList<QuantumModel>) : BaseAdapter() {
    val mInflater: LayoutInflater = LayoutInflater.from(context)

    override fun getCount(): Int {
        // The count is read from the list on every call, so changes to quantumModelList change the
        // number of rows.
        return quantumModelList.size
    }

    override fun getItem(position: Int): Any? {
        return null
    }

    override fun getItemId(position: Int): Long {
        return 0L
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var convertView = convertView
        val holder: ItemRowHolder
        // A null convertView means there is no recycled row. The row is inflated with attachToRoot
        // false so the parent attaches it, and the holder is stored in the tag so later binds skip
        // findViewById.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.items_invoice_view, parent, false)
            holder = ItemRowHolder(convertView)
            convertView!!.tag = holder
        } else holder = convertView.tag as ItemRowHolder
        val layout = convertView.layoutParams
        // LayoutParams height is in pixels. It is reapplied on every bind, including recycled
        // rows, so each row is 100 px tall whatever its content.
        layout.height = 100
        convertView.layoutParams = layout
        holder.label.text = quantumModelList[position].quantum
        return convertView
    }

    /*------- ViewHolder pattern, to reuse the views and load faster   */
    private class ItemRowHolder(row: View?) {
        val label: TextView

        init {
            // The !! throws if the row has no tv_iteam_name view.
            label = row?.findViewById(R.id.tv_iteam_name)!!
        }
    }
}
