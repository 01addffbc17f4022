/*
 * Click listener that dismisses the dialog given at construction, whichever view was clicked.
 */
package com.sk.trade.fragment

import android.app.Dialog
import android.view.View

internal class CloseDialogListener(private val customDialog: Dialog) : View.OnClickListener {

    override fun onClick(v: View) {
        customDialog.dismiss()
    }
}
