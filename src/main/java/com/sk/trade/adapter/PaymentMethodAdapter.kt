/*
 * Shows each PaymentMethodModel's paymentType as text in an item_payment_method row. Rows have no
 * click handling, and the list is only read, never changed, here.
 */
package com.sk.trade.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.sk.trade.R
import com.sk.trade.activity.BaseActivity
import com.sk.trade.databinding.ItemPaymentMethodBinding
import com.sk.trade.model.response.PaymentMethodModel

class PaymentMethodAdapter(private var activity: BaseActivity?, list: ArrayList<PaymentMethodModel>) : RecyclerView.Adapter<PaymentMethodAdapter.ViewHolder>() {

    /**
     * This property is set from the non-null constructor list and is never reassigned in this
     * class. That is why the !! dereferences in onBindViewHolder and getItemCount get that same
     * list.
     */
    private var list: ArrayList<PaymentMethodModel>? = list

    class ViewHolder(var mBinding: ItemPaymentMethodBinding) : RecyclerView.ViewHolder(mBinding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val mBinding: ItemPaymentMethodBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_payment_method, parent, false)
        return ViewHolder(mBinding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = list!!.get(position)
        holder.mBinding.tvPaymentOption.text = model.paymentType
    }

    override fun getItemCount(): Int {
        return list!!.size
    }


}
