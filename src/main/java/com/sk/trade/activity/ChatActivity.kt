package com.sk.trade.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.MenuItem
import androidx.databinding.DataBindingUtil
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.google.gson.reflect.TypeToken
import com.sk.trade.R
import com.sk.trade.adapter.ChatMessageAdapter
import com.sk.trade.api.CommonClassForAPI
import com.sk.trade.databinding.ActivityChatBinding
import com.sk.trade.model.ChatModel
import com.sk.trade.model.response.ChatContactModel
import com.sk.trade.model.response.ChatResponseModel
import com.sk.trade.service.PriceTickerService
import com.sk.trade.utils.SharePrefs
import com.sk.trade.utils.Utils
import io.reactivex.observers.DisposableObserver

/**
 * The chat with one customer, given as the "list" extra (a ChatContactModel). Text shared from
 * another screen arrives as "shareItemPrice" and is put in the message box. Messages from this
 * customer that arrive while the screen is shown come from PriceTickerService as "chatIntent".
 */
class ChatActivity : BaseActivity() {

    private lateinit var mBinding: ActivityChatBinding
    private lateinit var model: ChatContactModel
    private lateinit var chatList: ArrayList<ChatResponseModel>
    private lateinit var linearLayoutManager: LinearLayoutManager
    private var commonClassForAPI: CommonClassForAPI? = null
    private var mBroadcastReceiver: BroadcastReceiver? = null

    /**
     * Pages go back in time: skip 0 is the newest takeCount messages, each page in date order, so a
     * page older than the shown ones goes on top.
     */
    private var skipCount = 0
    private var takeCount = 20
    private var loading = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.inflate(
            layoutInflater, R.layout.activity_chat, findViewById(R.id.frame_layout), true
        )
        model = intent.extras!!.get("list") as ChatContactModel
        intView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        hideBottomNav()
        setToolbarTitle(Utils.wordFirstCap(model.customerName), true, true)
        // The service forwards this customer's messages here instead of notifying while it is set.
        SharePrefs.getInstance(this).putInt(SharePrefs.RECEIVER_ID, model.customerid)
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(mBroadcastReceiver!!, IntentFilter("chatIntent"))
    }

    override fun onPause() {
        super.onPause()
        SharePrefs.getInstance(this).putInt(SharePrefs.RECEIVER_ID, 0)
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mBroadcastReceiver!!)
    }

    private fun intView() {
        commonClassForAPI = CommonClassForAPI()
        commonClassForAPI!!.getInstance(this)
        chatList = ArrayList()
        linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.stackFromEnd = true
        mBinding.rvChat.layoutManager = linearLayoutManager
        mBinding.rvChat.adapter = ChatMessageAdapter(this, chatList)

        // Shared text is used once, so a later chat does not start with it again.
        mBinding.etMessage.setText(intent.getStringExtra("shareItemPrice"))
        ChatContactActivity.shareItemPrice = ""

        // Loads the older page once the list is scrolled up to its first row
        mBinding.rvChat.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (dy < 0 && loading && linearLayoutManager.findFirstVisibleItemPosition() == 0) {
                    loading = false
                    getChat()
                }
            }
        })

        mBinding.btSend.setOnClickListener {
            val message = mBinding.etMessage.text.toString().trim()
            if (message.isNotEmpty() && Utils.isNetworkAvailable(this)) {
                Utils.showProgressDialog(this)
                commonClassForAPI?.chatMessageSend(sendObserver, ChatModel(model.customerid, message))
            }
        }

        mBroadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                val message = Gson().fromJson(intent.getStringExtra("list"), ChatResponseModel::class.java)
                chatList.add(message)
                // The new message is now the newest, so older pages start one further back.
                skipCount++
                mBinding.rvChat.adapter!!.notifyItemInserted(chatList.size - 1)
                mBinding.rvChat.scrollToPosition(chatList.size - 1)
            }
        }

        getChat()
        readChat()
        // Connects the hub, if no screen has yet, so this customer's messages come in live.
        startService(Intent(this, PriceTickerService::class.java))
    }

    private fun getChat() {
        if (Utils.isNetworkAvailable(this)) {
            Utils.showProgressDialog(this)
            commonClassForAPI?.GetMyChatWithCustomer(chatObserver, model.customerid, skipCount, takeCount)
        }
    }

    /**
     * Marks every message this customer sent to the user as read.
     */
    private fun readChat() {
        if (Utils.isNetworkAvailable(this)) {
            val jsonObject = JsonObject()
            jsonObject.addProperty("SenderCustomerId", model.customerid)
            commonClassForAPI?.ReadChatMessageAsync(readObserver, jsonObject)
        }
    }

    private val chatObserver = object : DisposableObserver<JsonArray>() {
        override fun onNext(jsonArray: JsonArray) {
            Utils.hideProgressDialog(this@ChatActivity)
            val listType = object : TypeToken<ArrayList<ChatResponseModel>>() {}.type
            val page: ArrayList<ChatResponseModel> = Gson().fromJson(jsonArray, listType)

            // The first page replaces what is shown, e.g. after a message is sent.
            val firstPage = skipCount == 0
            if (firstPage) {
                chatList.clear()
            }
            // An empty page means there is nothing older, so no further page is requested.
            if (page.size > 0) {
                chatList.addAll(0, page)
                loading = true
                skipCount += takeCount
            } else {
                loading = false
            }
            mBinding.rvChat.adapter!!.notifyDataSetChanged()
            // The first page shows its newest message; an older page keeps the row that was on top.
            if (firstPage) {
                mBinding.rvChat.scrollToPosition(chatList.size - 1)
            } else {
                linearLayoutManager.scrollToPositionWithOffset(page.size, 0)
            }
        }

        override fun onError(e: Throwable) {
            e.printStackTrace()
            Utils.hideProgressDialog(this@ChatActivity)
        }

        override fun onComplete() {
            Utils.hideProgressDialog(this@ChatActivity)
        }
    }

    private val sendObserver = object : DisposableObserver<JsonPrimitive>() {
        override fun onNext(response: JsonPrimitive) {
            Utils.hideProgressDialog(this@ChatActivity)
            mBinding.etMessage.setText("")
            // Reloads the newest page, which now ends with the sent message.
            skipCount = 0
            getChat()
        }

        override fun onError(e: Throwable) {
            e.printStackTrace()
            Utils.hideProgressDialog(this@ChatActivity)
        }

        override fun onComplete() {
            Utils.hideProgressDialog(this@ChatActivity)
        }
    }

    private val readObserver = object : DisposableObserver<String>() {
        override fun onNext(response: String) {
        }

        override fun onError(e: Throwable) {
            e.printStackTrace()
        }

        override fun onComplete() {
        }
    }
}
