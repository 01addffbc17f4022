/*
 * Builds one pager page per wish list, each a WishListFragment made from that entry's
 * wishlistitems, with its tab title taken from titleList at the same index.
 */
package com.sk.trade.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.sk.trade.fragment.WishListFragment
import com.sk.trade.model.response.WishListResponceModel

import java.util.ArrayList

class WishListViewPagerAdapter(fm: FragmentManager, private val wishList: ArrayList<WishListResponceModel>, private val titleList: List<String>) : FragmentStatePagerAdapter(fm) {

    override fun getItem(position: Int): Fragment {
        return WishListFragment.newInstance(wishList[position].wishlistitems!!)
    }

    override fun getCount(): Int {
        return wishList.size

    }

    override fun getPageTitle(position: Int): CharSequence? {
        // titleList is indexed by page, so it must hold at least wishList.size titles.
        return titleList[position]
    }


}
