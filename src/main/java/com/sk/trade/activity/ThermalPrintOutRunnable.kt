/*
 * Requests invoice details for the activity's current order into observerOrderDetails, off the
 * main thread; needs network and an API client.
 */
package com.sk.trade.activity

internal class ThermalPrintOutRunnable(private val listener: ThermalPrintOutCheckedListener) : Runnable {
    override fun run() {
        val activity = listener.activity
        if (activity.utils!!.isNetworkAvailable() && activity.commonClassForAPI != null)
            activity.commonClassForAPI!!.OrderInvoiceDetails(
                activity.observerOrderDetails,
                activity.model!!.id
            )
    }
}
