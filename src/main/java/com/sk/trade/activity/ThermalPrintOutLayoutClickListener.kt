/*
 * Click handler that makes the given thermal-print layout visible; nothing here hides it again.
 */
package com.sk.trade.activity

import android.view.View
import android.widget.LinearLayout

internal class ThermalPrintOutLayoutClickListener(
    private val thermalPrintLL: LinearLayout
) : View.OnClickListener {
    override fun onClick(view: View?) {
        thermalPrintLL.visibility = View.VISIBLE
    }

}
