package com.sk.trade.fragment

import android.content.DialogInterface

class LanguageDialogClickListener(val fragmentRef: DemandItemFragment, private val listItem: Array<String>) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface?, i: Int) {
        // Only the exact item "Hindi" picks Hindi; any other choice switches to English, one
        // second later.
        if (listItem[i] == "Hindi")
            fragmentRef.handler.postDelayed(SetHindiLocaleRunnable(this, di!!), 1000)
        else
            fragmentRef.handler.postDelayed(SetEnglishLocaleRunnable(this, di!!), 1000)
    }

}
