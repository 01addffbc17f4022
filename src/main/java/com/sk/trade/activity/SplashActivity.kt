/*
 * Checks on start whether the installed version matches the version the server reports, then sends
 * the user on. onPostCreate stores the dialog flag as false and calls initView. When the network
 * is up, initView sends the version request with the appversion observer. A matching version goes
 * straight to launchHomeScreen. Any other value opens the update dialog, whose buttons open the
 * store page, end the splash, or go on to launchHomeScreen. launchHomeScreen picks the search or
 * login screen from the saved login flag and finishes the splash. onDestroy disposes the observer
 * so no response is handled after the activity is gone.
 */
package com.sk.trade.activity

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView

import com.google.android.play.core.appupdate.AppUpdateManager
import com.sk.trade.R
import com.sk.trade.api.CommonClassForAPI
import com.sk.trade.model.AppVersionModel
import com.sk.trade.utils.AppSignatureHelper
import com.sk.trade.utils.SharePrefs
import com.sk.trade.utils.Utils

import io.reactivex.observers.DisposableObserver

class SplashActivity : AppCompatActivity() {

    private var utils: Utils? = null
    private var isCompulsory = false
    private var App_version: String? = null
    private var commonClassForAPI: CommonClassForAPI? = null
    private var appUpdateManager: AppUpdateManager? = null
    private var isPresent = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        val helper = AppSignatureHelper(this)
        helper.getAppSignatures()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        SharePrefs.getInstance(this@SplashActivity).putBoolean("is_dialog_shown", false)
        initView()
    }

    private fun initView() {
        findViewById<TextView>(R.id.tv_version).text = "Version 2.7"
        commonClassForAPI = CommonClassForAPI()
        commonClassForAPI!!.getInstance(this@SplashActivity)
        utils = Utils(this@SplashActivity)
        // Offline, only a toast is shown. No request is made, so onNext never runs and the splash
        // stays on screen with no navigation.
        if (utils!!.isNetworkAvailable) {
            if (commonClassForAPI != null)
                commonClassForAPI!!.GetversionAPi(appversion)
        } else {
            Utils.showToast(this@SplashActivity, "Please Connect to Internet")
        }
    }

    private fun launchHomeScreen() {
        // The saved login flag picks the next screen. Calling finish drops the splash from the
        // back stack, so Back does not return to it.
        val isLogin = SharePrefs.getInstance(this@SplashActivity).getBoolean(SharePrefs.IS_LOGIN)
        if (isLogin)
            startActivity(Intent(this@SplashActivity, SearchProductActivity::class.java))
        else
            startActivity(Intent(this@SplashActivity, LoginActivity::class.java))
        finish()
    }

    private val appversion: DisposableObserver<AppVersionModel> = object : DisposableObserver<AppVersionModel>() {
        public override fun onNext(response: AppVersionModel) {
            try {
                // This is plain string equality with the hard-coded "2.7" that tv_version also
                // shows. A reported "2.70" or "2.7.0" counts as different and opens the update
                // dialog.
                if ("2.7" == response.app_version) {
                    launchHomeScreen()
                    finish()
                    return
                } else {
                    // The message is built from the first string, the server's version, then the
                    // second string, joined by single spaces.
                    updateAppDialog(getString(R.string.youAreNotUpdatedTitle), getString(R.string.youAreNotUpdatedMessage) + " " + response.app_version + " " + getString(R.string.youAreNotUpdatedMessage1), response)
                    return
                }
            } catch (e: Exception) {
                e.printStackTrace()
                return
            }
        }

        // Errors are only logged, so neither navigation nor the dialog happens.
        public override fun onError(e: Throwable) {
            e.printStackTrace()
        }

        public override fun onComplete() {}
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing ends the subscription, so a late response cannot call launchHomeScreen or show
        // a dialog on a destroyed activity.
        appversion.dispose()
    }

    fun updateAppDialog(title: String, msg: String, response: AppVersionModel) {
        val view = layoutInflater.inflate(R.layout.dialog_update, null)
        val dialog = Dialog(this@SplashActivity, R.style.CustomDialog)
        dialog.setContentView(view)
        // The dialog is not cancelable, so Back or a tap outside cannot close it and the user must
        // pick one of the two buttons.
        dialog.setCancelable(false)
        val btnDownload = view.findViewById<AppCompatButton>(R.id.btnDownload)
        val tvTitleUpdate = view.findViewById<AppCompatTextView>(R.id.tvTitleUpdate)
        val tvUpdatemsg = view.findViewById<AppCompatTextView>(R.id.tvUpdatemsg)
        val tvCancelDialog = view.findViewById<AppCompatTextView>(R.id.tvCancelDialog)
        tvTitleUpdate.setText(title)
        tvUpdatemsg.setText(msg)
        btnDownload.setText("Update")
        btnDownload.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Opens the Play Store listing for this app's own package name. The splash itself
                // is not finished here.
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)))
                dialog.dismiss()
            }
        })
        tvCancelDialog.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // For a compulsory update, cancelling ends the splash without opening any screen.
                // Otherwise the user goes on to the search or login screen on the current version.
                if (response.isCompulsory()) {
                    dialog.dismiss()
                    finish()
                    return
                }
                dialog.dismiss()
                launchHomeScreen()
            }
        })
        dialog.show()
    }
}
