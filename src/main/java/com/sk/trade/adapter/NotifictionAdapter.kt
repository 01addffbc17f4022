/*
 * Shows each CustomerNotiction as a row with its body and its createdDate formatted by
 * Utils.getTimeForChat. An unread marker appears when the notification is not read. A row tap
 * sends the position and model to NotifictionIDListener, which decides what a tap does.
 */
package com.sk.trade.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.sk.trade.R
import com.sk.trade.activity.BaseActivity
import com.sk.trade.databinding.ItemNotifictionViewBinding
import com.sk.trade.interfaces.NotifictionIDListener
import com.sk.trade.model.response.CustomerNotiction
import com.sk.trade.utils.Utils

class NotifictionAdapter(val activity: BaseActivity, val list: ArrayList<CustomerNotiction>, val listener: NotifictionIDListener) : RecyclerView.Adapter<NotifictionAdapter.ViewHolder>() {

    class ViewHolder(var mBinding: ItemNotifictionViewBinding) : RecyclerView.ViewHolder(mBinding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val mBinding: ItemNotifictionViewBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_notifiction_view, parent, false)
        return ViewHolder(mBinding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = list.get(position)
        holder.mBinding.rvNotifictionName.text = model.body
        holder.mBinding.tvDate.text = Utils.getTimeForChat(model.createdDate)

        // The marker is shown only when isRead is false and hidden otherwise. Setting both states
        // explicitly stops recycled rows from keeping a stale marker.
        if (model.isRead == false) {
            holder.mBinding.tvReadNotifiction.visibility= View.VISIBLE
        } else {
            holder.mBinding.tvReadNotifiction.visibility= View.GONE
        }

        holder.mBinding.llNotifiction.setOnClickListener {
            listener.onNotificationClick(position, model)
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
