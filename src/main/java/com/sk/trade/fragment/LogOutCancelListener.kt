package com.sk.trade.fragment

import android.content.DialogInterface

object LogOutCancelListener : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface?, i: Int) {
        // cancel() also fires the dialog's cancel listener before dismissing it.
        di!!.cancel()
    }

}
