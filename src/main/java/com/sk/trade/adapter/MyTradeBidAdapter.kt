/*
 * Shows a user's bids from a shared, mutable list of BidResponseModel rows in a RecyclerView.
 * onCreateViewHolder inflates a data-bound row, and onBindViewHolder fills in the image, price,
 * quantities and validity and wires the row's click handlers. Tapping a row opens
 * ItemDetailActivity for "buy" bids or StockDetailActivity otherwise, with the model passed as the
 * serializable extra "list". The update and delete buttons hand the position and model to
 * UpdateBidInterFace. updateValue lets a caller push a price tick into the list in place, so every
 * change to the list must be followed by a notify call.
 */
package com.sk.trade.adapter

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.sk.trade.R
import com.sk.trade.activity.BaseActivity
import com.sk.trade.activity.ItemDetailActivity
import com.sk.trade.activity.StockDetailActivity
import com.sk.trade.databinding.ItemMyTradeBidBinding
import com.sk.trade.interfaces.UpdateBidInterFace
import com.sk.trade.model.PriceTickerModel
import com.sk.trade.model.response.BidResponseModel
import com.squareup.picasso.Picasso

class MyTradeBidAdapter(
    val activity: BaseActivity?,
    val list: ArrayList<BidResponseModel>,
    val updateBidClick: UpdateBidInterFace,

    ) : RecyclerView.Adapter<MyTradeBidAdapter.ViewHolder>(){
    /**
     * Writes the ticker's last trade price and direction into the row at pos, then asks for a
     * redraw of that row and of the whole list; pos must be a valid index or get throws.
     */
    val updateValue: (Int, PriceTickerModel)->Unit = { pos, priceTickerModel ->
       list.get(pos).price =  priceTickerModel.lastTradePrice
        list.get(pos).upOrDown = priceTickerModel.tradeUpOrDown
        notifyItemChanged(pos)
        notifyDataSetChanged()


    }
    class ViewHolder(binding: ItemMyTradeBidBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Holding the binding lets onBindViewHolder reach each view directly.
         */
        var mBinding = binding
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        val binding: ItemMyTradeBidBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context), R.layout.item_my_trade_bid, parent, false
        )
        return ViewHolder(binding)

    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = list.get(position)
        // Images are tried in order: imagepath if non-empty, then brandImagePath if non-empty,
        // otherwise the launcher icon. A null path and an empty path both fall through to the next
        // choice.
        if (model.imagepath != null && model.imagepath!!.length > 0) {
            Picasso.get().load(model.imagepath)
                .into(holder.mBinding.ivImage)

        } else if (model.brandImagePath != null) {
            if (model.brandImagePath!!.length > 0)
                Picasso.get().load(model.brandImagePath)
                    .into(holder.mBinding.ivImage)
            else Picasso.get().load(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher)
                .into(holder.mBinding.ivImage)
        } else Picasso.get().load(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher)
            .into(holder.mBinding.ivImage)
        holder.mBinding.tvItemName.text = model.itemname
        // The price goes through toFloat, so a price of 120 shows as " ₹ 120.0".
        holder.mBinding.tvPrice.text = " \u20B9 " + model.price.toFloat().toString()
        holder.mBinding.tvMoq.text = " " + model.minSellQty.toString()
        // Both branches set the visibility, so a recycled holder never keeps the max-quantity row
        // from an earlier bind. GONE also removes the row from the layout when maxSellQty is zero.
        if (model.maxSellQty != 0) {
            holder.mBinding.LLMaxOQ.visibility = View.VISIBLE
            holder.mBinding.tvMaxoq.text = " " + model.maxSellQty.toString()
        } else holder.mBinding.LLMaxOQ.visibility = View.GONE
        // Remaining quantity is qty minus orderqty, so 10 and 4 show " 6", with quantum appended
        // when present.
        if (model.quantum != null) {
            holder.mBinding.tvQty.text = " " + (model.qty - model.orderqty).toString() + " "+model.quantum
        } else holder.mBinding.tvQty.text = " " + (model.qty - model.orderqty).toString()
        // A validDays of 7 shows as " 7  Days".
        holder.mBinding.tvTime.text = " "+ model.validDays.toString() + "  Days"
        // Only the exact string "buy" takes this branch; "Buy", null or any other value gets the
        // Sell label and opens StockDetailActivity.
        if (model.bidtype.equals("buy")) {
            holder.mBinding.btnBuySell.text = "Buy"
            // The listener is set again on every bind, so a recycled row opens its current model,
            // not the one from an earlier bind.
            holder.mBinding.llMainItemView.setOnClickListener(View.OnClickListener {
                if (activity != null) {
                    val bundle = Bundle()
                    bundle.putSerializable("list", model)
                    activity.startActivity(
                        Intent(
                            activity,
                            ItemDetailActivity::class.java
                        ).putExtras(bundle)
                    )
                }
            })
        } else {
            holder.mBinding.btnBuySell.text = "Sell"
            holder.mBinding.llMainItemView.setOnClickListener(View.OnClickListener {
                if (activity != null) {
                    val bundle = Bundle()
                    bundle.putSerializable("list", model)
                    activity.startActivity(
                        Intent(
                            activity,
                            StockDetailActivity::class.java
                        ).putExtras(bundle)
                    )
                }
            })
        }
        // The position captured at bind time is passed with the model so the interface
        // implementation can locate the row.
        holder.mBinding.btBidUpdate.setOnClickListener(View.OnClickListener {
            updateBidClick.updateBID(position,model)
        })
        holder.mBinding.ivRemoveItem.setOnClickListener(View.OnClickListener {
            updateBidClick.deleteItems(position,model)
        })


    }
    /**
     * Shows a confirmation dialog, and on Yes removes the row at position and refreshes the list;
     * the activity must be non-null or the !! throws.
     */
    private fun removeStockItems(position : Int
    ) {
        val builder: AlertDialog.Builder = AlertDialog.Builder(activity!!)
        // setCancelable(false) leaves the two buttons as the only way to close the dialog.
        builder.setMessage(activity.getString(R.string.delete_stock_items))
            .setCancelable(false)
            .setPositiveButton(activity.getString(R.string.yes),
                DialogInterface.OnClickListener { dialog, id ->
                    dialog.cancel()
                    list.removeAt(position)
                    notifyDataSetChanged()


                })
            .setNegativeButton(activity.getString(R.string.cancel),
                DialogInterface.OnClickListener { dialog, id -> // Action for 'NO' Button
                    dialog.cancel()
                 })
        //Creating dialog box
        val alert: AlertDialog = builder.create()
        //Setting the title manually
        alert.setTitle(activity.getString(R.string.Stock_Items))
        alert.show()
    }


    /**
     * The count comes straight from the shared list, so rows that a caller adds appear after a
     * notify call.
     */
    override fun getItemCount(): Int {

        return list.size
    }


}
