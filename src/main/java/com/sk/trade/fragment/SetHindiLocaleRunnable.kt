/*
 * Sets the fragment's activity to the "hi" locale and closes the dialog. It then recreates the
 * activity so its views reload under that locale.
 */
package com.sk.trade.fragment

import android.content.DialogInterface

import com.sk.trade.utils.LocaleHelper

class SetHindiLocaleRunnable(private val listener: LanguageDialogClickListener, private val dialogInterface: DialogInterface) : Runnable{
    override fun run() {
        LocaleHelper.setLocale(listener.fragmentRef.activity!!, "hi")
        dialogInterface.dismiss()
        listener.fragmentRef.activity!!.recreate()
    }

}
