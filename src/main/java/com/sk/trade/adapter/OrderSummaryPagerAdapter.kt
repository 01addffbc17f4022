/*
 * Gives a ViewPager its fragments and tab titles by matching index from the two lists.
 */
package com.sk.trade.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class OrderSummaryPagerAdapter(fm: FragmentManager, private val mFragmentList: ArrayList<Fragment>, private val mFragmentTitleList: List<String>) : FragmentStatePagerAdapter(fm) {

    override fun getItem(position: Int): Fragment {
        return mFragmentList[position]
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return mFragmentTitleList[position]
    }

    override fun getCount(): Int {
        // The count is fixed at 2, so both lists need at least two entries, and any entries after
        // the second are never shown.
        return 2
    }

}
