package com.sk.trade.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.Gson
import com.sk.trade.R
import com.sk.trade.api.CommonClassForAPI
import com.sk.trade.model.OrdersModel
import com.sk.trade.utils.Utils
import io.reactivex.observers.DisposableObserver

class HandleNotificationActivity : AppCompatActivity() {
    private var utils: Utils? = null
    private var commonClassForAPI: CommonClassForAPI? = null
    private var action: String? = ""
    private var model: OrdersModel? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_handle_notification)

        if (intent.extras != null) {
            model = Gson().fromJson(intent.getStringExtra("list"), OrdersModel::class.java)
            action = intent.getStringExtra("action")
        }

        utils = Utils(this)
        commonClassForAPI = CommonClassForAPI()
        commonClassForAPI!!.getInstance(this)
        if (utils!!.isNetworkAvailable()) {
            if (commonClassForAPI != null)
                commonClassForAPI!!.updateOrderStatus(
                    orderStatusObserver,
                    model!!.id,
                    action!!,
                    ""
                )
        }
    }


    private val orderStatusObserver = object : DisposableObserver<Boolean>() {
        override fun onComplete() {

        }

        override fun onNext(response: Boolean) {
            Utils.hideProgressDialog(this@HandleNotificationActivity)
            Utils.showToast(
                this@HandleNotificationActivity,
                "Order Status Updated Successfully"
            )
            finish()
        }

        override fun onError(e: Throwable) {
            e.printStackTrace()
            dispose()
            finish()
            Utils.hideProgressDialog(this@HandleNotificationActivity)
        }
    }
}
