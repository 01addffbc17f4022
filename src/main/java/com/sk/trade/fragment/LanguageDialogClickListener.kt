/*
 * Reacts to a choice in a language list by scheduling a locale change on the fragment's handler.
 */
package com.sk.trade.fragment

import android.content.DialogInterface

class LanguageDialogClickListener(val fragmentRef: DemandItemFragment, private val listItem: Array<String>) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // Only the exact entry "Hindi" selects Hindi; every other entry selects English, 1000 ms
        // later.
        if (listItem[which] == "Hindi")
            fragmentRef.handler.postDelayed(SetHindiLocaleRunnable(this, dialog!!), 1000)
        else
            fragmentRef.handler.postDelayed(SetEnglishLocaleRunnable(this, dialog!!), 1000)
    }

}
