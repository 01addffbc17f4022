/*
 * Lists wish lists as rows where one at a time can be checked, and sends a request to add the item
 * with itemID to a wish list. checkedPosition links the two parts: a tap on a row sets it, and
 * addItemInWishList reads it when given id -1. The server's reply goes to insertWishListItem,
 * which only hides the progress dialog.
 */
package com.sk.trade.adapter

import android.app.Activity
import android.app.Dialog
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.sk.trade.R
import com.sk.trade.api.CommonClassForAPI
import com.sk.trade.databinding.ItamWishListBinding
import com.sk.trade.model.AddItemWishListModel
import com.sk.trade.model.response.WishListResponceModel
import com.sk.trade.utils.Utils
import io.reactivex.observers.DisposableObserver
import java.util.ArrayList

class SelectWishListAdapter(
    private val activity: Activity?,
    private val list: ArrayList<WishListResponceModel>,
    private var itemID: Int
) : RecyclerView.Adapter<SelectWishListAdapter.ViewHolder>() {


    /**
     * Both helpers are created again on every addItemInWishList call.
     */
    private var commonClassForAPI: CommonClassForAPI? = null
    private var utils: Utils? = null

    // Index of the checked wish list, -1 while none is checked
    private var checkedPosition = -1

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val wishListModel = list[position]
        holder.mBinding.tvWisName.text = wishListModel.wishlistname
        // A row is checked only when its index equals checkedPosition, so at most one row shows as
        // checked.
        holder.mBinding.tvWisName.isChecked = checkedPosition == position
        holder.mBinding.tvWisName.setOnClickListener {
            // The toggle is overwritten by the full refresh through the rule above. Example: with
            // row 2 checked, tapping row 2 flips it off, but the rebind sets checkedPosition == 2
            // and checks it again. A checked row therefore cannot be unchecked.
            holder.mBinding.tvWisName.isChecked = !holder.mBinding.tvWisName.isChecked
            checkedPosition = position
            notifyDataSetChanged()
        }
    }

    /**
     * With no network, or with id -1 and no list checked, nothing is sent, the dialog stays open
     * and false is returned. Otherwise the dialog closes as soon as the request is issued, not
     * when it finishes, and true is returned.
     */
    fun addItemInWishList(id: Int, wishListDialog: Dialog): Boolean {
        utils = Utils(activity)
        commonClassForAPI = CommonClassForAPI()
        commonClassForAPI!!.getInstance(activity)
        if (utils!!.isNetworkAvailable() && commonClassForAPI != null && (id != -1 || checkedPosition != -1)) {
            // An id of -1 means the checked wish list is used
            val addItemWishListModel: AddItemWishListModel = if (id == -1) {
                // Example: with checkedPosition 1, the request uses list[1].wishlistid together
                // with this adapter's itemID.
                AddItemWishListModel(list[checkedPosition].wishlistid, itemID)
            } else {
                AddItemWishListModel(id, itemID)
            }
            commonClassForAPI!!.getWhiskListItem(insertWishListItem, addItemWishListModel)
            wishListDialog.dismiss()
            return true
        }
        return false
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemWishListBinding = DataBindingUtil.inflate<ItamWishListBinding>(
            LayoutInflater.from(parent.context), R.layout.itam_wish_list, parent, false
        )
        return ViewHolder(itemWishListBinding)
    }

    /**
     * All three callbacks hide the progress dialog. The response body is ignored, and only onError
     * disposes the observer.
     */
    private var insertWishListItem: DisposableObserver<JsonObject> =
        object : DisposableObserver<JsonObject>() {
            override fun onNext(response: JsonObject) {
                Utils.hideProgressDialog(activity)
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

    class ViewHolder(var mBinding: ItamWishListBinding) :
        RecyclerView.ViewHolder(mBinding.root)

}
