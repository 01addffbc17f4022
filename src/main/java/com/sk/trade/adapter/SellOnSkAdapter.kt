/*
 * Shows items for sale as rows with an image, name, MRP price and a sell label, and lets the user
 * open a product, pass a row to the search-click callback, or add the item to or remove it from a
 * wish list. Tapping an unlisted item's heart opens a popup that fetches the customer's wish lists
 * into a SelectWishListAdapter. The user then either adds the item to a checked list or creates a
 * new list, whose returned id addWishListData hands to that adapter. The fields itemID,
 * adapterSelect, recyclerView and wishListDialog carry state from the tap through the popup to the
 * network observers, so they always reflect the most recently opened popup. Price ticker updates
 * reach rows through updateValue.
 */
package com.sk.trade.adapter

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.google.gson.reflect.TypeToken
import com.sk.trade.R
import com.sk.trade.activity.BaseActivity
import com.sk.trade.activity.ProductDetailActivity
import com.sk.trade.api.CommonClassForAPI
import com.sk.trade.databinding.ListSellOnSkBinding
import com.sk.trade.interfaces.SearchItemClick
import com.sk.trade.model.AddWishModel
import com.sk.trade.model.PriceTickerModel
import com.sk.trade.model.SearchViewModel
import com.sk.trade.model.response.WishListModel
import com.sk.trade.model.response.WishListResponceModel
import com.sk.trade.utils.SharePrefs
import com.sk.trade.utils.Utils
import com.squareup.picasso.Picasso
import io.reactivex.observers.DisposableObserver

/**
 * Entries of the caller's list are changed in place (baseprice, upOrDown, isInWishList), so the
 * caller sees these changes too.
 */
class SellOnSkAdapter(val activity: BaseActivity, val list: ArrayList<SearchViewModel>, val searchItemClick: SearchItemClick) :
    RecyclerView.Adapter<SellOnSkAdapter.ViewHolder>() {
    private var recyclerView: RecyclerView? = null
    private var adapterSelect: SelectWishListAdapter? = null
    /**
     * Holds the id of the item whose heart was tapped last; it is read when the popup builds its
     * first adapter and again when the fetch response arrives.
     */
    private var itemID = 0
    /**
     * Holds the latest popup; the observers pass it to addItemInWishList with !!, so a popup must
     * have been opened before their responses arrive.
     */
    var wishListDialog: Dialog? = null
    private var commonClassForAPI: CommonClassForAPI = CommonClassForAPI().getInstance(activity)
    private var utils: Utils = Utils(activity)
    private var isclick: Boolean = true
    /**
     * Receives ticker prices for a row and copies lastTradePrice into baseprice and tradeUpOrDown
     * into upOrDown; position must be a valid index into list.
     */
    val updateValue = { position: Int, priceTickerModel: PriceTickerModel ->
        list[position].baseprice = priceTickerModel.lastTradePrice
        list[position].upOrDown = priceTickerModel.tradeUpOrDown
        notifyItemChanged(position)
        notifyDataSetChanged()
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding: ListSellOnSkBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.list_sell_on_sk, parent, false)
        return ViewHolder(binding)
    }
    /**
     * The click listeners capture the model and position of this bind, not of any later rebind.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = list[position]
        // The icon comes from the stored flag, so a recycled row shows the right state.
        if (model.isInWishList) {
            holder.mBinding.ivWishListItem.setImageDrawable(
                ContextCompat.getDrawable(
                    activity,
                    R.drawable.ic_wishlist_add_icon
                )
            )
        } else {
            holder.mBinding.ivWishListItem.setImageDrawable(
                ContextCompat.getDrawable(
                    activity,
                    R.drawable.ic_wishlist_uncked
                )
            )
        }
        // Images are tried in order: imagepath, then brandImagePath, then the launcher icon; a
        // null or zero-length path is skipped, so an empty imagepath with a brand path loads the
        // brand image.
        try {
            if (model.imagepath != null && model.imagepath!!.length > 0) {
                Picasso.get().load(model.imagepath).error(R.drawable.trade_splace).into(holder.mBinding.ivImage)
            } else if (model.brandImagePath != null && model.brandImagePath!!.length > 0) {
                Picasso.get().load(model.brandImagePath).error(R.drawable.trade_splace).into(holder.mBinding.ivImage)
            } else
                Picasso.get().load(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(holder.mBinding.ivImage)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        holder.mBinding.tvName.text = model.itemname
        holder.mBinding.tvPrice.text = activity.getString(R.string.price) + " ₹" + model.mrp
        holder.mBinding.tvBuyerSellerName.text = activity.getString(R.string.sell)
        holder.mBinding.llMainView.setOnClickListener {
            if (activity != null) {
                // ProductDetailActivity gets type 0 and the whole serialized row model.
                val bundle = Bundle()
                bundle.putInt("type", 0)
                bundle.putSerializable("searchViewModel", model)
                activity.startActivity(Intent(activity, ProductDetailActivity::class.java).putExtras(bundle))
            }
        }
        holder.mBinding.ivWishListItem.setOnClickListener {
            // Set before the popup opens, so both the popup's first adapter and the fetched one
            // are built for this item.
            itemID = model.itemid
            if (isclick) {
                isclick = true
                if (!model.isInWishList) {
                    // The row is marked listed only once the popup sends the item to a list.
                    addWishListPopup(position)
                } else {
                    // The icon switches at once, without waiting for the delete request.
                    holder.mBinding.ivWishListItem.setImageDrawable(
                        ContextCompat.getDrawable(activity, R.drawable.ic_wishlist_uncked))
                    if (utils.isNetworkAvailable()) {
                        commonClassForAPI.getDeleteWishListItem(deleteWishList, model.itemid)
                    }
                    list[position].isInWishList = false
                }
            }else{
                isclick = false
            }
        }
        // The sell label hands position, item id and model to searchItemClick.
        holder.mBinding.tvBuyerSellerName.setOnClickListener {
            searchItemClick.onSearchClick(position, model.itemid, model)
        }
    }

    /**
     * Builds a fresh Dialog on each call and points the shared recyclerView at it; position is the
     * row to mark once the item is sent.
     */
    private fun addWishListPopup(position: Int) {
        val mDialogView = activity.layoutInflater.inflate(R.layout.dialog_wish_list, null)
        wishListDialog = Dialog(activity, R.style.CustomDialog)
        wishListDialog!!.setContentView(mDialogView)
        wishListDialog!!.setCancelable(true)
        wishListDialog!!.setCanceledOnTouchOutside(true)
        recyclerView = mDialogView.findViewById(R.id.rv_wist)
        recyclerView?.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        val addWishListEt: EditText = mDialogView.findViewById(R.id.et_whis_list)
        val tvNew: TextView = mDialogView.findViewById(R.id.tv_new)
        val submitAddWishBt: Button = mDialogView.findViewById(R.id.bt_wish_list)
        // tag 0: add to a selected list, tag 1: create a new list
        submitAddWishBt.tag = 0
        // Until this popup's fetch replaces it, an adapter with no lists for this item, so that
        // nothing checked in an earlier popup, nor its item, is added from this one.
        adapterSelect = SelectWishListAdapter(activity, ArrayList(), itemID)
        // Without network no fetch is made, and the empty adapter set above stays in place.
        if (utils.isNetworkAvailable()) {
            commonClassForAPI.getWhiskList(
                getWishListData,
                SharePrefs.getInstance(activity).getInt(SharePrefs.CUSTOMER_ID)
            )
        }
        // After this, the button stays in create mode for the rest of this popup.
        tvNew.setOnClickListener {
            submitAddWishBt.tag = 1
            addWishListEt.visibility = View.VISIBLE
        }
        submitAddWishBt.setOnClickListener {
            if (submitAddWishBt.tag == 1) {
                // Whitespace-only names send nothing; for example, "  " trims to length 0, no
                // request goes out, but the popup still closes below.
                if (addWishListEt.text.toString().trim().length > 0) {
                    if (utils.isNetworkAvailable()) {
                        val model = WishListModel(
                            addWishListEt.text.toString().trim(),
                            SharePrefs.getInstance(activity).getInt(SharePrefs.CUSTOMER_ID))
                        commonClassForAPI.getInsertWhiskList(
                            addWishListData,model)
                        // The row is marked right after the insert request is sent, before
                        // addWishListData gets its response.
                        markListed(position)
                    }
                }
            } else {
                if (adapterSelect != null) {
                    // The select path passes -1 in place of a new list id, and the row is marked
                    // only when addItemInWishList returns true.
                    if (adapterSelect!!.addItemInWishList(-1, wishListDialog!!)) markListed(position)
                }
            }
            // The popup closes on every submit, whichever branch ran.
            wishListDialog!!.dismiss()
        }
        wishListDialog!!.show()
    }

    /**
     * Marks the row's item as in a wish list once the popup sends it to one. The flag is stored on
     * the list entry so the icon keeps its state when the row is rebound.
     */
    private fun markListed(position: Int) {
        list[position].isInWishList = true
        notifyItemChanged(position)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Keeps the row binding, so views are reached without findViewById.
     */
    class ViewHolder(var mBinding: ListSellOnSkBinding) : RecyclerView.ViewHolder(mBinding.root)

    /**
     * One observer instance serves every create-list request made from any popup.
     */
    private var addWishListData: DisposableObserver<JsonObject> = object : DisposableObserver<JsonObject>() {
        override fun onNext(jsonObject: JsonObject) {
            Utils.hideProgressDialog(activity)
            // The response is parsed as an AddWishModel; only its id is used.
            val model = Gson().fromJson<AddWishModel>(jsonObject, object : TypeToken<AddWishModel>() {
            }.type)
            Utils.showToast(activity, activity.getString(R.string.wish_list))
            if (adapterSelect != null) {
                // The id of the newly created list is handed to the popup's adapter, so the item
                // goes into that list, whether or not the popup's fetch has come.
                adapterSelect!!.addItemInWishList(model.id, wishListDialog!!)
            }
        }

        override fun onError(e: Throwable) {
            e.printStackTrace()
            // After an error the observer is disposed, and the progress dialog is hidden whatever
            // the outcome.
            dispose()
            Utils.hideProgressDialog(activity)
        }

        override fun onComplete() {
            Utils.hideProgressDialog(activity)
        }
    }

    /**
     * Receives the customer's lists for the popup that is currently open.
     */
    private var getWishListData: DisposableObserver<JsonArray> = object : DisposableObserver<JsonArray>() {
        override fun onNext(jsonArray: JsonArray) {
            Utils.hideProgressDialog(activity)
            // An empty array still gets an adapter, so a new list made in this popup receives
            // this item.
            val wishList = Gson().fromJson<ArrayList<WishListResponceModel>>(jsonArray, object : TypeToken<ArrayList<WishListResponceModel>>() {
            }.type)
            // Each fetch replaces the adapter, using the itemID in effect when the response arrives.
            adapterSelect = SelectWishListAdapter(activity, wishList, itemID)
            // Shows the lists in the recyclerView of the most recent popup.
            recyclerView?.adapter = adapterSelect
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

    /**
     * Reads no part of the delete response; it only hides the progress dialog on every outcome.
     */
    private var deleteWishList: DisposableObserver<JsonPrimitive> = object : DisposableObserver<JsonPrimitive>() {
        override fun onNext(jsonPrimitive: JsonPrimitive) {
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
}
