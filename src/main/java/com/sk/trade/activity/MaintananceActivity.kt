/*
 * Shows a static maintenance screen; Back closes this activity and every activity below it in the
 * task instead of returning.
 */
package com.sk.trade.activity

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.sk.trade.R

class MaintananceActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_maintanance)
    }

    override fun onBackPressed() {
        finish()
        finishAffinity()
    }
}
