/*
 * Lists trade orders in a RecyclerView, using one data-bound item_my_trade_order row per
 * TradeOrderModel. Binding picks an image, fills in the name, id, total value, status and date,
 * and maps the status text to an icon. Tapping a row starts OrderDetailActivity for a result with
 * the order attached, using request code 9.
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

/**
 * When activity is null, rows still bind but ignore taps.
 */
class PurchaseOrderAdapter(
    val activity: BaseActivity?,
    val list: ArrayList<TradeOrderModel>,
    val callingPhoneNumber: CallingNumberInterface
) :
    RecyclerView.Adapter<PurchaseOrderAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            DataBindingUtil.inflate<ItemMyTradeOrderBinding>(
                LayoutInflater.from(parent.context),
                R.layout.item_my_trade_order,
                parent,
                false
            )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val model = list[position]


        // Picks the item image first, then the brand image, and uses the launcher icon when both
        // are null or empty.
        if (model.imagePath != null && model.imagePath!!.isNotEmpty()){
            Picasso.get().load(model.imagePath).into(holder.mBinding.ivImage)
        }else if (model.brandImagePath !=null && model.brandImagePath!!.isNotEmpty()){
            Picasso.get().load(model.brandImagePath).into(holder.mBinding.ivImage)
        }else{
            Picasso.get().load(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(holder.mBinding.ivImage)
        }

        val price = model.price
        val quantity = model.qty

        // The total is price times qty. For example, price 12.5 and qty 4 give 50.0, which shows
        // as ₹50.0.
        val value = price * quantity.toDouble()

        holder.mBinding.tvName.text=model.itemName
        holder.mBinding.tvOrderId.text= "${model.id}"
        holder.mBinding.tvPrice.text= "₹$value"
        holder.mBinding.tvOrderStatus.text = model.currentstatus
        // Utils.convertDate formats createddate before it is shown.
        holder.mBinding.tvDate.text= "${Utils.convertDate(model.createddate)}"

        // Status matching is exact and case-sensitive, so any other value, such as "booked", falls
        // back to the booked icon.
        if (model.currentstatus == "Booked") {
            holder.mBinding.ivOrderStatus.setImageResource(R.drawable.ic_booked)
        } else if (model.currentstatus == "Confirmed") {
            holder.mBinding.ivOrderStatus.setImageResource(R.drawable.ic_order_confirm)
        } else if (model.currentstatus == "Shipped") {
            holder.mBinding.ivOrderStatus.setImageResource(R.drawable.ic_order_shipped)
        } else if (model.currentstatus == "Delivered") {
            holder.mBinding.ivOrderStatus.setImageResource(R.drawable.ic_order_delivered)
        } else if (model.currentstatus == "Cancelled") {
            holder.mBinding.ivOrderStatus.setImageResource(R.drawable.ic_order_cancel)
        } else {
            holder.mBinding.ivOrderStatus.setImageResource(R.drawable.ic_booked)
        }

        holder.mBinding.llMainItemView.setOnClickListener {
            if (activity != null) {
                val intent = Intent(activity, OrderDetailActivity::class.java)
                val bundle = Bundle()
                // The whole order goes in as a Serializable under "list", together with a
                // "cameFrom" string, for OrderDetailActivity to read.
                bundle.putSerializable("list", model)
                bundle.putString("cameFrom", "cameFrom")
                intent.putExtras(bundle)
                // Request code 9 lets the activity's result handler recognise a return from this
                // order detail screen.
                activity.startActivityForResult(intent, 9)
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Keeps the generated binding so onBindViewHolder can reach the views directly.
     */
    class ViewHolder(var mBinding: ItemMyTradeOrderBinding) :
        RecyclerView.ViewHolder(mBinding.root)
}
