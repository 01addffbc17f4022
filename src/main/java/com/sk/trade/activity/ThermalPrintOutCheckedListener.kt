/*
 * Handles the print choice in an OrderDetailActivity dialog. The print-invoice option fetches
 * invoice details on a background thread; any other option asks the server to create a thermal
 * invoice, showing the progress bar.
 */
package com.sk.trade.activity

import android.view.View
import android.widget.RadioGroup
import com.sk.trade.R

internal class ThermalPrintOutCheckedListener(val activity: OrderDetailActivity) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(radioGroup: RadioGroup?, id: Int) {
        if (R.id.radio_print_invoice == id) {
            Thread(ThermalPrintOutRunnable(this@ThermalPrintOutCheckedListener))
                .start()
        } else {
            // Without network or an API client, nothing happens and the dialog stays open.
            if (activity.utils!!.isNetworkAvailable() && activity.commonClassForAPI != null) {
                activity.mBinding.progressBid.visibility = View.VISIBLE
                activity.commonClassForAPI!!.createInvoice(
                    activity.observerOrder,
                    activity.model!!.id, "Thermal"
                )
                activity.customDialog!!.dismiss()
            }
        }
    }
}
