/*
 * Renders a chat thread with two row layouts: messages whose sender id equals the customer id
 * stored in SharePrefs use my_message, and all others use their_message. getItemViewType decides
 * the side, onCreateViewHolder inflates the matching binding, and onBindViewHolder calls
 * getItemViewType again so that its cast matches the holder created for that type.
 */
package com.sk.trade.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.sk.trade.R
import com.sk.trade.activity.ChatActivity
import com.sk.trade.databinding.MyMessageBinding
import com.sk.trade.databinding.TheirMessageBinding
import com.sk.trade.model.response.ChatResponseModel
import com.sk.trade.utils.SharePrefs
import com.sk.trade.utils.Utils

class ChatMessageAdapter(
    val activity: ChatActivity?, val list: ArrayList<ChatResponseModel>
) :

    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val USER_SIDE = 0
    val SERVER_SIDE = 1
    /**
     * Created lazily from the first parent's context and then reused for every later row.
     */
    private var layoutInflater: LayoutInflater? = null

    override fun getItemCount(): Int {
        return list.size
    }

    override fun getItemViewType(position: Int): Int {
        // The customer id is read from preferences on each call, so a change to the stored id
        // alters the side of each message the next time it is bound.
        return if (SharePrefs.getInstance(activity).getInt(SharePrefs.CUSTOMER_ID) == list[position].sendercustomerid) {
            USER_SIDE
        } else {
            SERVER_SIDE
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val model = list[position]
        if (getItemViewType(position) == USER_SIDE) {
            (holder as MyMessageViewHolder).mBinding.messageUser.text = model.message
            holder.mBinding.tvDateTime.text = Utils.getTimeForChat(model.createddate)
            // The read tick appears only on the user's own messages, and only when isreaded is
            // true.
            if (model.isreaded) {
                holder.mBinding.ivMsgRead.visibility = View.VISIBLE
            } else {
                holder.mBinding.ivMsgRead.visibility = View.GONE
            }
        } else {
            (holder as TheirMessageViewHolder).mBinding.messageServer.text = model.message
            // Incoming rows label the message with receivername.
            holder.mBinding.name.text = model.receivername
            holder.mBinding.tvDateTime.text = Utils.getTimeForChat(model.createddate)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(parent.context)
        }
        val viewHolder: RecyclerView.ViewHolder
        if (viewType == USER_SIDE) {
            val mBinding = DataBindingUtil.inflate<MyMessageBinding>(
                layoutInflater!!, R.layout.my_message, parent, false
            )
            viewHolder = MyMessageViewHolder(mBinding)
        } else {
            val mBinding = DataBindingUtil.inflate<TheirMessageBinding>(
                layoutInflater!!, R.layout.their_message, parent, false
            )
            viewHolder = TheirMessageViewHolder(mBinding)
        }
        return viewHolder
    }

    class MyMessageViewHolder(var mBinding: MyMessageBinding) :
        RecyclerView.ViewHolder(mBinding.root)

    class TheirMessageViewHolder(var mBinding: TheirMessageBinding) :
        RecyclerView.ViewHolder(mBinding.root)
}
