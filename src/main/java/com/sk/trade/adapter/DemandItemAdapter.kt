/*
 * Lists trade items in a RecyclerView. Each row shows an image, name, bid price, seller, a demand
 * line and a direction arrow. onBindViewHolder fills a row from list and wires two clicks. The
 * share icon first needs the write-storage permission, then hands the row's image and fields to
 * the activity's onWhatsApp. Tapping the row itself reports to onQuantityDialogClick. updateValue
 * lets a price ticker rewrite one item's bid price and direction and redraw the rows. activity is
 * forced with !! on every bind and share, so it must be non-null by then.
 */
package com.sk.trade.adapter

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.sk.trade.R
import com.sk.trade.activity.BaseActivity
import com.sk.trade.databinding.ItamFavouritListBinding
import com.sk.trade.interfaces.OnQuantityDialogClick
import com.sk.trade.model.PriceTickerModel
import com.sk.trade.model.response.TopTradItemModel
import com.squareup.picasso.Picasso

class DemandItemAdapter(val activity: BaseActivity?, val list: ArrayList<TopTradItemModel>, private val onQuantityDialogClick: OnQuantityDialogClick) : RecyclerView.Adapter<DemandItemAdapter.ViewHolder>() {
    var bitmapList = ArrayList<Bitmap>()
    var bitmap: Bitmap? = null
    private val REQUEST_ID_MULTIPLE_PERMISSIONS = 1
    override fun getItemCount(): Int {
        return list.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = DataBindingUtil.inflate<ItamFavouritListBinding>(LayoutInflater.from(parent.context), R.layout.itam_favourit_list, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = list[position]

        // The image falls back in order: imagePath first, then brandImagePath, then the launcher
        // icon. A null or empty path counts as absent. A failed load also shows the launcher icon.
        if (model.imagePath != null && !model.imagePath!!.isEmpty()) {
            Picasso.get().load(model.imagePath).error(R.mipmap.ic_launcher).into(holder.mBinding.ivImage)
        } else if (model.brandImagePath != null && !model.brandImagePath!!.isEmpty()) {
            Picasso.get().load(model.brandImagePath).error(R.mipmap.ic_launcher).into(holder.mBinding.ivImage)
        } else {
            Picasso.get().load(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(holder.mBinding.ivImage)
        }


        holder.mBinding.tvName.text = model.itemName
        // The price reads as the price label, a space, the rupee sign and bestBidPrice.
        holder.mBinding.tvPrice.text = activity!!.getString(R.string.price) + " \u20b9" + model.bestBidPrice
        // Prepending "" turns the value into text, so a null customerName shows as "null".
        holder.mBinding.tvSeller.text = "" + model.customerName

        // The demand line is written only when quantum is present, and cleared otherwise, as a
        // recycled row still holds the line of its last item.
        if (model.quantum != null) {
            // For example, sizeInQuantum 10 and quantum "kg" give "(10) ", then the in_demand
            // text, then " 1 kg".
            holder.mBinding.tvQuantum.text = "(" + model.sizeInQuantum + ") " + activity.getString(R.string.in_demand) + " 1 " + model.quantum
        } else {
            holder.mBinding.tvQuantum.text = ""
        }
        // Each known direction ("Up", "Down" or "No Change", in any case) sets its own price
        // colour and arrow. Any other value falls to the last branch. That branch resets the
        // colour and clears the arrow, so a recycled row keeps nothing from its last item.
        if (model.bidUpOrDown.equals("Up", ignoreCase = true)) {
            holder.mBinding.tvPrice.setTextColor(Color.parseColor("#38a561"))
            holder.mBinding.ivUpDown.setImageResource(R.drawable.ic_arrow_upward_black_24dp)
        } else if (model.bidUpOrDown.equals("Down", ignoreCase = true)) {
            holder.mBinding.tvPrice.setTextColor(Color.parseColor("#fe4e4e"))
            holder.mBinding.ivUpDown.setImageResource(R.drawable.ic_arrow_downward_black_24dp)
        } else if (model.bidUpOrDown.equals("No Change", ignoreCase = true)) {
            holder.mBinding.tvPrice.setTextColor(Color.parseColor("#FFFF99"))
            holder.mBinding.ivUpDown.setImageResource(R.drawable.ic_compare_arrows_black_24dp)
        } else {
            holder.mBinding.tvPrice.setTextColor(Color.parseColor("#FFFFFF"))
            holder.mBinding.ivUpDown.setImageDrawable(null)
        }


        holder.mBinding.imWhatsappShare.setOnClickListener {
            if (checkAndRequestPermissions()) {
                try {
                    // The share sends whatever drawable the row shows at that moment. That may be
                    // the fallback icon rather than the item's image.
                    bitmap = holder.mBinding.ivImage.drawable.toBitmap()
                    activity.onWhatsApp(model.itemName, model.bestBidPrice, model.quantum, model.customerName, bitmap!!)
                } catch (ex: Exception) {

                }

            }
        }

        // The listener reports the position captured at bind time, along with the model and its
        // itemId.
        holder.mBinding.listItem.setOnClickListener { onQuantityDialogClick.onDialogClick(position, model, model.itemId) }
    }

    class ViewHolder(var mBinding: ItamFavouritListBinding) : RecyclerView.ViewHolder(mBinding.root)


    /**
     * Returns true only if the permission is already granted. Otherwise it asks for it and returns
     * false, so that tap shares nothing and the user must tap again after granting. The outcome is
     * delivered to the activity's permission-result callback under
     * REQUEST_ID_MULTIPLE_PERMISSIONS.
     */
    private fun checkAndRequestPermissions(): Boolean {
        val writeStorage = ContextCompat.checkSelfPermission(activity!!, Manifest.permission.WRITE_EXTERNAL_STORAGE)

        val listPermissionsNeeded = ArrayList<String>()

        if (writeStorage != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(activity, listPermissionsNeeded.toTypedArray(), REQUEST_ID_MULTIPLE_PERMISSIONS)
            return false
        }
        return true
    }

    /**
     * The position must be a valid index into list. The ticker's last trade price and direction
     * overwrite the price and direction the row shows, and every row is rebound.
     */
    val updateValue: (Int, PriceTickerModel) -> Unit = { position, priceTickerModel ->
        list[position].bestBidPrice = priceTickerModel.lastTradePrice
        list[position].bidUpOrDown  = priceTickerModel.tradeUpOrDown
        notifyItemChanged(position)
        notifyDataSetChanged()
    }
}
