/*
 * Cancels the dialog whose button was pressed, whatever button that was.
 */
package com.sk.trade.fragment

import android.content.DialogInterface

object LogOutCancelListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog!!.cancel()
    }

}
