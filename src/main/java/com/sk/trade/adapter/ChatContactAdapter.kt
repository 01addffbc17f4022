/*
 * Shows chat contacts with a capitalised name, an initial over a coloured circle and an
 * unread-count badge, and narrows the rows by a name search. The constructor copies the given list
 * into itemStoreList as the full set, and filter rebuilds the given list in place from that copy,
 * so the caller's list is what changes. Contacts added to the caller's list after construction are
 * not in the copy and drop out on the next filter call.
 */
package com.sk.trade.adapter

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.sk.trade.R
import com.sk.trade.activity.BaseActivity
import com.sk.trade.databinding.ItamChatContactBinding
import com.sk.trade.model.response.ChatContactModel
import com.sk.trade.utils.Utils
import java.util.Locale

class ChatContactAdapter(val activity: BaseActivity?, private val list: ArrayList<ChatContactModel>, private val colors : IntArray?) :
    RecyclerView.Adapter<ChatContactAdapter.ViewHolder>() {
    private var mInitialsBackground: GradientDrawable? = null

    var itemStoreList : ArrayList<ChatContactModel>

    init {
        itemStoreList = ArrayList()
        itemStoreList.addAll(list)
    }
    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = list[position]

        // Any exception from formatting the name is caught, so one bad name does not stop the
        // count and colour below from being bound.
        try {
            if (model.customerName != null) {
                holder.mBinding.tvUserName.text = Utils.wordFirstCap(model.customerName)
                holder.mBinding.initialsTextView.text =
                    Utils.wordFirstCap(model.customerName).substring(0, 1)
            } else {
                holder.mBinding.tvUserName.text = model.customerName
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

        holder.mBinding.tvUnreadCount.text = "" + model.unReadCount


        mInitialsBackground = holder.mBinding.initialsTextView.background as GradientDrawable?
        if (colors != null) {
            // Colours cycle by position: with 5 colours, row 7 uses colors[7 % 5], which is
            // colors[2].
            mInitialsBackground!!.setColor(colors[position % colors.size])
        }
        // The badge is hidden only when the count is exactly 0; any other value, negative
        // included, shows it.
        if (model.unReadCount == 0) {
            holder.mBinding.tvUnreadCount.visibility = View.GONE
        } else {
            holder.mBinding.tvUnreadCount.visibility = View.VISIBLE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = DataBindingUtil.inflate<ItamChatContactBinding>(
            LayoutInflater.from(parent.context),
            R.layout.itam_chat_contact,
            parent,
            false
        )
        return ViewHolder(binding)
    }

    class ViewHolder internal constructor(var mBinding: ItamChatContactBinding) : RecyclerView.ViewHolder(mBinding.root)

    // Filters contacts by customer name
    fun filter(charText: String) {
        /**
         * Lowercasing both the query and each name with the default locale makes the match
         * case-insensitive. An empty query restores every stored contact, and a contact whose name
         * is null never matches a non-empty query.
         */
        val charText = charText.lowercase(Locale.getDefault())
        list.clear()
        if (charText.isEmpty()) {
            list.addAll(itemStoreList)
        } else {
            for (model in itemStoreList) {
                if (model.customerName != null) {
                    if (model.customerName.lowercase(Locale.getDefault()).contains(charText)) {
                        list.add(model)
                    }
                }
            }
        }
        notifyDataSetChanged()
    }
}
