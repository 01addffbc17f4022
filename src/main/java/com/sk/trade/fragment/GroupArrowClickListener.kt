/*
 * Swaps the dropdown arrow inside a tapped group header. The list then expands or collapses that
 * group itself.
 */
package com.sk.trade.fragment

import android.view.View
import android.widget.ExpandableListView
import android.widget.ImageView

import com.sk.trade.R

object GroupArrowClickListener : ExpandableListView.OnGroupClickListener {
    override fun onGroupClick(
        parent: ExpandableListView?, v: View?, groupPosition: Int,
        id: Long
    ): Boolean {
        val mGroupIndicator = v!!.findViewById<ImageView>(R.id.im_dropdown)
            // The state is read before the list toggles the group, so an expanded group gets
            // ic_arrow_icon as it collapses.
            if (parent!!.isGroupExpanded(groupPosition)) {
                mGroupIndicator.setImageResource(R.drawable.ic_arrow_icon)
            } else {
                mGroupIndicator.setImageResource(R.drawable.ic_arrow_up_24dp)
            }
        // Returning false lets the list do its default expand or collapse.
        return false
    }


}
