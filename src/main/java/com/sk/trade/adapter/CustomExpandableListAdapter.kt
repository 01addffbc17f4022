/*
 * Shows categories as expandable groups, each opening onto its brands. Group rows come from
 * _listDataHeader by position. Child rows are found by looking up the group's categoryName in
 * _listDataChild. getChild and getChildrenCount share that lookup, so every header's categoryName
 * must be a key in the map, or the !! throws. A row view is inflated only when the list passes no
 * convertView, and is rebound otherwise. Ids are bare positions, which is why hasStableIds returns
 * false.
 */
package com.sk.trade.adapter

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.TextView
import com.sk.trade.R
import com.sk.trade.model.BrandModel
import com.sk.trade.model.CategoryModel

class CustomExpandableListAdapter(private val context: Context, private val _listDataHeader: ArrayList<CategoryModel>, private val _listDataChild: HashMap<String, ArrayList<BrandModel>>) : BaseExpandableListAdapter() {

    override fun getChild(groupPosition: Int, childPosititon: Int): Any {
        // Takes the name of the header at groupPosition, then indexes that category's brand list.
        // A child index past the list's end throws.
        return _listDataChild[_listDataHeader[groupPosition].categoryName]!![childPosititon]
    }

    override fun getChildId(listPosition: Int, expandedListPosition: Int): Long {
        // The id is only the child's position within its group, so it changes whenever children
        // are reordered.
        return expandedListPosition.toLong()
    }

    override fun getChildView(listPosition: Int, expandedListPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView
        val model = getChild(listPosition, expandedListPosition) as BrandModel

        if (convertView == null) {
            val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // A reused convertView skips this inflate. Passing a null parent means the layout
            // root's params are not applied.
            convertView = layoutInflater.inflate(R.layout.items_brand_list, null)
        }



        // Both row layouts hold their label under the same tv_iteam_name id.
        val txtListChild = convertView!!.findViewById(R.id.tv_iteam_name) as TextView

        txtListChild.text = model.brandName
        return convertView
    }

    override fun getChildrenCount(listPosition: Int): Int {
        // This uses the same lookup as getChild. A header whose categoryName is missing from the
        // map throws here, before any child is asked for.
        return _listDataChild[_listDataHeader[listPosition].categoryName]!!.size
    }

    override fun getGroup(listPosition: Int): Any {
        return _listDataHeader[listPosition]
    }

    override fun getGroupCount(): Int {
        return _listDataHeader.size
    }

    override fun getGroupId(listPosition: Int): Long {
        return listPosition.toLong()
    }

    override fun getGroupView(listPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView
        val model = getGroup(listPosition) as CategoryModel
        if (convertView == null) {
            val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            convertView = layoutInflater.inflate(R.layout.items_category_list, null)
        }

        val lblListHeader = convertView!!.findViewById(R.id.tv_iteam_name) as TextView
        // Bold is set on every bind, so a header is bold whether its view is new or reused.
        lblListHeader.setTypeface(null, Typeface.BOLD)
        lblListHeader.text = model.categoryName
        return convertView
    }

    override fun hasStableIds(): Boolean {
        return false
    }

    override fun isChildSelectable(listPosition: Int, expandedListPosition: Int): Boolean {
        // Every brand row accepts clicks.
        return true
    }
}
