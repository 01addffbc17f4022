/*
 * Shows a list of trade orders as cards with an image, item name, mobile number, order id, total
 * price, status text, status icon and date. The bind step chooses the image source through a
 * fallback chain and the status icon by exact string match. Tapping the mobile number passes the
 * row position and model to the supplied CallingNumberInterface. Tapping the card opens
 * OrderDetailActivity for a result, with the model attached. The adapter reads the list it was
 * given directly, so changes to that list only appear after the adapter is notified.
 */
package com.sk.trade.adapter

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.sk.trade.R
import com.sk.trade.activity.BaseActivity
import com.sk.trade.activity.OrderDetailActivity
import com.sk.trade.databinding.ItemMyTradeOrderBinding
import com.sk.trade.interfaces.CallingNumberInterface
import com.sk.trade.model.TradeOrderModel
import com.sk.trade.utils.Utils
import com.squareup.picasso.Picasso

import java.util.ArrayList

class SellOrderAdapter(
    val activity: BaseActivity?,
    val list: ArrayList<TradeOrderModel>,
    val callingPhoneNumber: CallingNumberInterface
) : RecyclerView.Adapter<SellOrderAdapter.ViewHolder>() {

    /**
     * Holds the generated binding so the bind step reaches each view through it instead of looking
     * views up.
     */
    class ViewHolder(var mBinding: ItemMyTradeOrderBinding) :
        RecyclerView.ViewHolder(mBinding.root)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SellOrderAdapter.ViewHolder {
        /**
         * attachToRoot is false because RecyclerView attaches the row itself; parent is still
         * passed so the row gets the parent's layout params.
         */
        val binding: ItemMyTradeOrderBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.item_my_trade_order,
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = list[position]

        // Item image first, then brand image, then the launcher icon as fallback
        when {
            // A path that is non-null but empty counts as missing, so an imagePath of "" with a
            // brand path set loads the brand image.
            model.imagePath != null && model.imagePath?.length!! > 0 -> {
                Picasso.get().load(model.imagePath)
                    .into(holder.mBinding.ivImage)
            }
            model.brandImagePath != null && model.brandImagePath?.length!! > 0 -> {
                Picasso.get().load(model.brandImagePath)
                    .into(holder.mBinding.ivImage)
            }
            else -> {
                // The error image repeats the launcher icon, so a failed load still leaves that
                // icon in place.
                Picasso.get().load(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(holder.mBinding.ivImage)
            }
        }

        // The shown total is unit price times quantity; for example, price 25 with qty 4 gives
        // 100.
        val total = model.price * model.qty
        holder.mBinding.tvName.text = model.itemName
        holder.mBinding.tvMobileNo.text = model.mobileNo
        holder.mBinding.tvOrderId.text = "" + model.id
        holder.mBinding.tvPrice.text = "\u20b9" + total
        holder.mBinding.tvOrderStatus.text = model.currentstatus
        holder.mBinding.tvDate.text = "" + Utils.convertDate(model.createddate)

        // Matching is exact and case-sensitive, so any other value, such as "booked" or null,
        // falls through to the booked icon.
        when {
            model.currentstatus == "Booked" -> {
                holder.mBinding.ivOrderStatus
                    .setImageResource(R.drawable.ic_booked)
            }
            model.currentstatus == "Confirmed" -> {
                holder.mBinding.ivOrderStatus
                    .setImageResource(R.drawable.ic_order_confirm)
            }

            model.currentstatus == "Shipped" -> {
                holder.mBinding.ivOrderStatus
                    .setImageResource(R.drawable.ic_order_shipped)
            }

            model.currentstatus == "Delivered" -> {
                holder.mBinding.ivOrderStatus
                    .setImageResource(R.drawable.ic_order_delivered)
            }

            model.currentstatus == "Cancelled" -> {
                holder.mBinding.ivOrderStatus
                    .setImageResource(R.drawable.ic_order_cancel)
            }
            else -> {
                holder.mBinding.ivOrderStatus
                    .setImageResource(R.drawable.ic_booked)
            }
        }


        // Listeners are set again on every bind and replace the old ones, so a recycled holder
        // reports the row it currently shows.
        holder.mBinding.tvMobileNo.setOnClickListener {
            callingPhoneNumber.onClick(position, model)
        }

        holder.mBinding.llMainItemView.setOnClickListener {

            // With no activity, a tap on the card does nothing.
            if (activity != null) {
                val bundle = Bundle()
                // The whole model travels as a Serializable under the key "list", so the receiving
                // screen must read that same key.
                bundle.putSerializable("list", model)
                bundle.putString("cameFrom", "cameFrom")
                // Request code 9 lets the calling activity's onActivityResult tell this return
                // apart from others.
                activity.startActivityForResult(
                    Intent(activity, OrderDetailActivity::class.java).putExtras(
                        bundle
                    ),
                    9
                )
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
