/*
 * Shows a wish list handed in through the fragment arguments in a RecyclerView, starts
 * PriceTickerService with the listed item ids, and updates matching rows when local "priceTicker"
 * broadcasts arrive. The host must be a WishListActivity, because onAttach casts the context to
 * it. The broadcast receiver is built in onViewCreated but is only registered between onResume and
 * onPause. A delete click stores the row position in a field and sends the wish list item id to
 * the API, and the shared observer removes that stored position on success.
 */
package com.sk.trade.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.google.gson.JsonPrimitive
import com.sk.trade.R
import com.sk.trade.activity.WishListActivity
import com.sk.trade.adapter.WistListAdapter
import com.sk.trade.api.CommonClassForAPI
import com.sk.trade.databinding.FragmentWishListBinding
import com.sk.trade.interfaces.CheckWisListClick
import com.sk.trade.model.PriceTickerModel
import com.sk.trade.model.response.WishListResponceModel
import com.sk.trade.service.PriceTickerService
import com.sk.trade.utils.Utils
import io.reactivex.observers.DisposableObserver
import java.util.ArrayList

class WishListFragment : Fragment(),CheckWisListClick {

    private var list: ArrayList<WishListResponceModel.WishlistitemsEntity>? = null

    private var adapter: WistListAdapter? = null
    private lateinit var activity: WishListActivity
    private lateinit var binding: FragmentWishListBinding
    private var utils: Utils? = null
    private var commonClassForAPI: CommonClassForAPI? = null
    private var mBroadcastReceiver: BroadcastReceiver? = null

    /**
     * Row index of the latest delete request, written by onButtonClick and read by
     * getDWishListItem.onNext. A second click before the reply arrives overwrites it.
     */
    private var position = 0

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host is any other activity.
        activity = context as WishListActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        if (arguments != null) {
            // Reads the "list" key written by newInstance. Without arguments the list stays null,
            // so no adapter is set and no ticker service is started.
            list = arguments!!.getSerializable("list") as ArrayList<WishListResponceModel.WishlistitemsEntity>
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_wish_list, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        intView()
        // onResume runs after onViewCreated, so the receiver already exists when onResume
        // registers it with the non-null assertion.
        mBroadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                if (intent.action == "priceTicker") {
                    handlePushNotification(intent)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        val intentFilter = IntentFilter()
        intentFilter.addAction("priceTicker")
        LocalBroadcastManager.getInstance(activity).registerReceiver(
            mBroadcastReceiver!!,
            intentFilter
        )
    }

    override fun onPause() {
        super.onPause()
        // Matches the registration in onResume, so ticker updates only reach the adapter while the
        // fragment is resumed.
        LocalBroadcastManager.getInstance(activity)
            .unregisterReceiver(mBroadcastReceiver!!)
    }
    private fun intView() {
        utils = Utils(activity)
        commonClassForAPI = CommonClassForAPI()
        commonClassForAPI!!.getInstance(activity)
        binding.recyclerBid.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)

        // A null or empty list leaves adapter null. handlePushNotification then returns early on
        // null, or its loop runs zero times on empty, so adapter is never dereferenced.
        if (list != null && list!!.size > 0) {

            adapter = WistListAdapter(activity, list!!,this)
            binding.recyclerBid.adapter = adapter

            // Item ids of the wish list, passed to the price ticker service
            val list = ArrayList<Int>()
            for (item in this.list!!) {
                list.add(item.itemId)
            }
            // Sends type 1 and the item ids to the service. For example, items with ids 5 and 9
            // produce the extra [5, 9].
            activity.startService(
                Intent(
                    activity,
                    PriceTickerService::class.java
                ).putExtra("type", 1)
                    .putExtra("list", list)
            )
        }
    }

    companion object {

        /**
         * Serializes the list into the arguments bundle under "list", which onCreate casts back.
         */
        @JvmStatic
        fun newInstance(list: ArrayList<WishListResponceModel.WishlistitemsEntity>) =
            WishListFragment().apply {
                arguments = Bundle().apply {

                    putSerializable("list", list)
                }
            }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_wish, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }
    private fun handlePushNotification(intent: Intent) {

        // The "list" extra holds the JSON of a single PriceTickerModel, not a list.
        val model: PriceTickerModel? =Gson().fromJson(intent.getStringExtra("list"),PriceTickerModel::class.java)

        if (list == null || model == null) {
            return
        }

        // Linear scan that updates only the first row whose itemId matches. For example, with ids
        // [5, 9, 12] and model.itemid 9, row 1 is updated and the loop stops.
        for (position in 0 until list!!.size) {
            if (model.itemid == list!![position].itemId) {

                adapter!!.updateValue.invoke (position,model)
                break
            }

        }

    }

    /**
     * One observer instance handles every delete request. On success it removes the row at the
     * stored position and redraws the whole list.
     */
    private val getDWishListItem = object : DisposableObserver<JsonPrimitive>() {
        override fun onNext(response: JsonPrimitive) {
            Utils.hideProgressDialog(activity)
            list?.removeAt(position)
            adapter?.notifyDataSetChanged()

        }

        override fun onError(e: Throwable) {

            e.printStackTrace()
            dispose()
            Utils.hideProgressDialog(activity)
        }

        override fun onComplete() {
            Utils.hideProgressDialog(activity)
        }
    }

    override fun onButtonClick(position: Int, wishlistitemid: Int) {
        this.position = position
        // When the network is unavailable, no request is sent and the list is left unchanged.
        if (utils!!.isNetworkAvailable)
            commonClassForAPI?.getDWishListItem(getDWishListItem, wishlistitemid)

    }


}
