/*
 * Dialog button handler, shared as one object, that dismisses the dialog whichever button is
 * pressed.
 */
package com.sk.trade.activity

import android.content.DialogInterface

internal object StatusDialogClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog!!.dismiss()
    }

}
