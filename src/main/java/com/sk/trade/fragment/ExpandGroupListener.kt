/*
 * Ignores group expand events: nothing happens when a group opens.
 */
package com.sk.trade.fragment

import android.widget.ExpandableListView

object ExpandGroupListener : ExpandableListView.OnGroupExpandListener {
    override fun onGroupExpand(groupPosition: Int) {}
}
