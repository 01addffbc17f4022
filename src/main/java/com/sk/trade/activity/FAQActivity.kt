package com.sk.trade.activity

import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.sk.trade.R
import com.sk.trade.api.CommonClassForAPI
import com.sk.trade.databinding.ActivityFaqBinding
import com.sk.trade.utils.LocaleHelper
import com.sk.trade.utils.Utils
import io.reactivex.observers.DisposableObserver

class FAQActivity : BaseActivity() {
    private var utils: Utils? = null
    private var commonClassForAPI: CommonClassForAPI? = null
    private lateinit var mBinding: ActivityFaqBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.activity_faq, findViewById<ViewGroup>(R.id.frame_layout),
            true
        )
        utils = Utils(this)
        commonClassForAPI = CommonClassForAPI()
        commonClassForAPI!!.getInstance(this)
        if (utils!!.isNetworkAvailable()) {
            if (commonClassForAPI != null)
                commonClassForAPI!!.getHelpText(helpTextServices)
        }
    }

    override fun onResume() {
        super.onResume()
        hideBottomNav()
        setToolbarTitle(getString(R.string.help), true, true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
        }

        return super.onOptionsItemSelected(item)
    }

    private val helpTextServices = object : DisposableObserver<String>() {
        override fun onComplete() {

        }

        override fun onNext(response: String) {
            Utils.hideProgressDialog(this@FAQActivity)
            val description = response.replace("\n", "").replace("\r", "")
                .replace("\t", "")
            mBinding.webView1.settings.javaScriptEnabled = true
            mBinding.webView1.loadDataWithBaseURL(null, description, "text/html", "utf-8", null)
        }

        override fun onError(e: Throwable) {
        }
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase))
    }

}
