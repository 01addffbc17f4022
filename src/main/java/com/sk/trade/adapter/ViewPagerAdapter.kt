/*
 * Feeds pager pages from two parallel lists matched by index: fragments for content and strings
 * for tab titles. Only the visible fragment is resumed, and titleList needs at least as many
 * entries as fragmentList.
 */
package com.sk.trade.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import java.util.ArrayList

class ViewPagerAdapter(
    fm: FragmentManager,
    private val fragmentList: MutableList<Fragment>,
    private val titleList: MutableList<String>
) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getItem(position: Int): Fragment {
        return fragmentList.get(position)
    }

    override fun getCount(): Int {
        return fragmentList.size
    }

    /**
     * Titles are looked up by the same index as fragments, so a shorter titleList throws
     * IndexOutOfBoundsException for the unmatched pages.
     */
    override fun getPageTitle(position: Int): CharSequence {
        return titleList[position]
    }

}
