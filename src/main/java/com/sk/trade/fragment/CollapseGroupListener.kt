/*
 * Ignores group collapse events: nothing happens when a group closes.
 */
package com.sk.trade.fragment

import android.widget.ExpandableListView

object CollapseGroupListener : ExpandableListView.OnGroupCollapseListener {
    override fun onGroupCollapse(groupPosition: Int) {}

}
