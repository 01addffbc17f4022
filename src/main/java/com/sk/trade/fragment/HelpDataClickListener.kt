/*
 * Dismisses the dialog given at construction when any view using this listener is clicked.
 */
package com.sk.trade.fragment

import android.app.Dialog
import android.view.View

class HelpDataClickListener(private val customDialog: Dialog) : View.OnClickListener {
    override fun onClick(view: View) {
        customDialog.dismiss()
    }
}
