/*
 * Click handler that dismisses the given dialog on any tap, whichever view was clicked.
 */
package com.sk.trade.activity

import android.app.Dialog
import android.view.View

internal class DeliveryChargeDialogClickListener(
    private val customDialog: Dialog
) : View.OnClickListener {
    override fun onClick(view: View?) {
        customDialog.dismiss()

    }
}
