package com.sk.trade.model.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class PaymentMethodModel(id: Int, paymentAmount: Double) : Serializable {
    @SerializedName("PaymentType")
    @Expose
    var paymentType: String? = ""
    @SerializedName("PaymentAmount")
    @Expose
    var paymentAmount: Double = 0.0
    @SerializedName("Id")
    @Expose
    var id: Int = 0

    /**
     * paymentType is not a constructor argument, so it stays empty until assigned.
     */
    init {
        this.id = id
        this.paymentAmount = paymentAmount
    }

    // The setter form the callers use; its JVM name keeps it apart from the property's setter.
    @JvmName("paymentAmountOf")
    fun setPaymentAmount(paymentAmount: Double) {
        this.paymentAmount = paymentAmount
    }
}
