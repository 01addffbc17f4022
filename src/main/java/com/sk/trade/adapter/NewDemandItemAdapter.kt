/*
 * Shows each TopTradItemModel as a list_search_view row with an image, names, a price, a quantity
 * or margin line and a share button. Tapping the row or the buy label sends the position and model
 * to TopTradeItemClick. The share button checks the storage-write permission first. If it is
 * granted, the row's current image is turned into a bitmap, kept in the adapter-wide bitmap field,
 * and passed with the item details to activity.onWhatsApp. The list is held by reference, so the
 * caller must notify the adapter after changing it.
 */
package com.sk.trade.adapter

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Paint
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.sk.trade.R
import com.sk.trade.activity.BaseActivity
import com.sk.trade.databinding.ListSearchViewBinding
import com.sk.trade.interfaces.TopTradeItemClick
import com.sk.trade.model.response.TopTradItemModel
import com.squareup.picasso.Picasso

class NewDemandItemAdapter(val activity: BaseActivity, val list: ArrayList<TopTradItemModel>, private val topTradeItemClick: TopTradeItemClick) : RecyclerView.Adapter<NewDemandItemAdapter.ViewHolder>() {

    class ViewHolder(var mBinding: ListSearchViewBinding) : RecyclerView.ViewHolder(mBinding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val mBinding: ListSearchViewBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.list_search_view, parent, false)
        return ViewHolder(mBinding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = list.get(position)

        try {
            // The image comes from the first source that is non-null and non-empty: imagePath,
            // then brandImagePath, and otherwise the launcher icon. An exception thrown while
            // starting the load is only logged.
            if (model.imagePath != null && model.imagePath?.length!! > 0)
                Picasso.get().load(model.imagePath).into(holder.mBinding.ivImage)
            else if (model.brandImagePath != null && model.brandImagePath?.length!! > 0)
                Picasso.get().load(model.brandImagePath).into(holder.mBinding.ivImage)
            else
                Picasso.get().load(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(holder.mBinding.ivImage)
        } catch (e: Exception) {
            Log.e("Exception", e.message)
        }
        holder.mBinding.listItem.setOnClickListener {
            // The listener gets the position captured in this bind, together with its model.
            topTradeItemClick.onTopTradeItemClick(position, model)
        }
        holder.mBinding.tvBuyerSellerName.setOnClickListener {
            topTradeItemClick.onTopTradeItemClick(position, model)
        }

        holder.mBinding.tvSellerName.text = model.customerName
        holder.mBinding.tvName.text = model.itemName

        try {
            // The total is price × sizeInQuantum. For price 10 and size 5 the total is 50. With
            // bestBidPrice 60, only "₹60" is shown and tvPrice is cleared. With bestBidPrice 45,
            // "₹50" is shown struck through next to "| ₹45". If price or size is null, the
            // exception is thrown in this condition, so both views keep their previous text.
            if (model.price!! * model.sizeInQuantum!!.toDouble() <= model.bestBidPrice) {
                holder.mBinding.tvPrice.text = ""
                holder.mBinding.tvDiscount.text = "₹" + model.bestBidPrice
            } else {
                holder.mBinding.tvDiscount.text = "| ₹" + model.bestBidPrice
                holder.mBinding.tvPrice.text = "₹" + model.price!! * model.sizeInQuantum!!.toDouble()
                holder.mBinding.tvPrice.setPaintFlags(holder.mBinding.tvPrice.getPaintFlags() or Paint.STRIKE_THRU_TEXT_FLAG)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // A discount of zero or below shows only the quantity line. For size 5 that is "(5) ",
        // then the in_demand string, " 1 " and the quantum. A positive discount puts a margin line
        // with the percentage above it.
        if (model.discount < 0 || model.discount == 0.0)
            holder.mBinding.tvQunt.text = "" + "(" + model.sizeInQuantum + ") " + activity.getString(R.string.in_demand) + " 1 " + model.quantum
        else
            holder.mBinding.tvQunt.text = "" + "(" + activity.getString(R.string.margin) + model.discount + "%)" + "\n" + "(" + model.sizeInQuantum + ") " + activity.getString(R.string.in_demand) + " 1 " + model.quantum
        holder.mBinding.tvBuyerSellerName.text = activity.getString(R.string.Buy)
        holder.mBinding.tvSellerLocation.text = model.city

        holder.mBinding.imWhatsappShare.visibility = View.VISIBLE
        holder.mBinding.imWhatsappShare.setOnClickListener {
            // When the permission is missing, this tap only sends the permission request, so the
            // user must tap again after granting it. Any exception while converting the image or
            // sharing is swallowed.
            if (checkAndRequestPermissions())
                try {
                    bitmap = holder.mBinding.ivImage.drawable.toBitmap()
                    activity.onWhatsApp(model.itemName, model.bestBidPrice, model.quantum, model.customerName, bitmap!!)
                } catch (e: Exception) {
                }
        }
    }

    /**
     * This single field is shared by all rows and is overwritten on every share tap.
     */
    var bitmap: Bitmap? = null
    /**
     * This request code goes with the permission request, and the result is reported to the
     * activity's onRequestPermissionsResult.
     */
    private val REQUEST_ID_MULTIPLE_PERMISSIONS = 1
    /**
     * Returns true only when WRITE_EXTERNAL_STORAGE is already granted. Otherwise it requests the
     * permission and returns false without waiting for the answer.
     */
    private fun checkAndRequestPermissions(): Boolean {
        val writepermission = ContextCompat.checkSelfPermission(activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val listPermissionsNeeded: MutableList<String> = ArrayList()
        if (writepermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(activity, listPermissionsNeeded.toTypedArray(),
                    REQUEST_ID_MULTIPLE_PERMISSIONS)
            return false
        }
        return true
    }


    override fun getItemCount(): Int {
        return list.size
    }
}
