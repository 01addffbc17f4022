/*
 * Click handler that closes the given bottom sheet dialog whenever the view it is attached to is
 * tapped.
 */
package com.sk.trade.activity

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog

internal class CancelOrderMenuClickListener(
    private val bottomDialog: BottomSheetDialog
) : View.OnClickListener {
    override fun onClick(view: View?) {
        bottomDialog.dismiss()
    }

}
