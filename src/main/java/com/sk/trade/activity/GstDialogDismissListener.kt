/*
 * A click listener that dismisses the dialog it was built with.
 */
package com.sk.trade.activity

import android.app.Dialog
import android.view.View

class GstDialogDismissListener(private val customDialog: Dialog) : View.OnClickListener {

    override fun onClick(view: View?) {
        customDialog.dismiss()
    }
}
