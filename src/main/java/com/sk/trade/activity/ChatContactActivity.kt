package com.sk.trade.activity

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.reflect.TypeToken
import com.sk.trade.R
import com.sk.trade.adapter.ChatContactAdapter
import com.sk.trade.api.CommonClassForAPI
import com.sk.trade.databinding.FragmentChatContectBinding
import com.sk.trade.model.response.ChatContactModel
import com.sk.trade.utils.RecyclerItemClickListener
import com.sk.trade.utils.SharePrefs
import com.sk.trade.utils.Utils
import io.reactivex.observers.DisposableObserver
import java.io.Serializable

class ChatContactActivity : BaseActivity() {
    companion object {
        var shareItemPrice = ""
    }

    private lateinit var colors: IntArray
    private lateinit var mBinding: FragmentChatContectBinding
    private lateinit var chatContactList: ArrayList<ChatContactModel>
    private var utils: Utils? = null
    private var commonClassForAPI: CommonClassForAPI? = null
    private var chatAdapter: ChatContactAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.fragment_chat_contect, findViewById<ViewGroup>(R.id.frame_layout),
            true
        )

        if (!SharePrefs.getInstance(this@ChatContactActivity).getBoolean(SharePrefs.IS_LOGIN)) {
            startActivity(Intent(this@ChatContactActivity, LoginActivity::class.java))
            finish()
        }
        if (intent.extras != null) {
            shareItemPrice = intent.getStringExtra("list")!!
        }
        intView()

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        showBottomNav()
        setToolbarTitle(getString(R.string.Messages), true, true)
        navigationView.menu.findItem(R.id.navigation_chat).isChecked = true
        if (utils!!.isNetworkAvailable()) {
            if (commonClassForAPI != null) {
                mBinding.progressBid.visibility = View.VISIBLE
                commonClassForAPI!!.GetMyContacts(getMyContacts)
            }
        }
    }

    private fun intView() {
        utils = Utils(this)
        commonClassForAPI = CommonClassForAPI()
        commonClassForAPI!!.getInstance(this)
        mBinding.recyclerContect.layoutManager = LinearLayoutManager(this@ChatContactActivity)
        val orientation = (mBinding.recyclerContect.layoutManager as LinearLayoutManager).orientation
        val dividerItemDecoration = DividerItemDecoration(this@ChatContactActivity, orientation)
        colors = intArrayOf(
            ContextCompat.getColor(this@ChatContactActivity, R.color.app_main_colr),
            ContextCompat.getColor(this@ChatContactActivity, android.R.color.holo_red_light),
            ContextCompat.getColor(this@ChatContactActivity, android.R.color.holo_orange_light),
            ContextCompat.getColor(this@ChatContactActivity, android.R.color.holo_green_light),
            ContextCompat.getColor(this@ChatContactActivity, android.R.color.holo_blue_dark),
            ContextCompat.getColor(this@ChatContactActivity, android.R.color.holo_purple)
        )
        mBinding.recyclerContect.addItemDecoration(dividerItemDecoration)
        mBinding.recyclerContect.addOnItemTouchListener(
            RecyclerItemClickListener(this@ChatContactActivity, object :
                RecyclerItemClickListener.OnItemClickListener {
                override fun onItemClick(view: View, position: Int) {
                    startActivity(
                        Intent(this@ChatContactActivity, ChatActivity::class.java)
                            .putExtra("list", chatContactList[position] as Serializable)
                            .putExtra("shareItemPrice", shareItemPrice)
                    )
                }
            })
        )
    }

    private val getMyContacts = object : DisposableObserver<JsonArray>() {
        override fun onNext(jsonArray: JsonArray) {
            mBinding.progressBid.visibility = View.GONE

            if (jsonArray.size() > 0) {
                val listType = object : TypeToken<java.util.ArrayList<ChatContactModel>>() {

                }.type
                chatContactList = Gson().fromJson<java.util.ArrayList<ChatContactModel>>(
                    Gson().toJson(jsonArray), listType
                )
                chatAdapter = ChatContactAdapter(this@ChatContactActivity, chatContactList, colors)
                mBinding.recyclerContect.adapter = chatAdapter

                var unReadCount = 0
                for (i in chatContactList.indices) {
                    unReadCount += chatContactList[i].unReadCount
                }

                SharePrefs.getInstance(this@ChatContactActivity)
                    .putInt(SharePrefs.CHAT_COUNT, unReadCount)
                tvChatCount.text = "" + unReadCount
                try {
                    if (SharePrefs.getInstance(this@ChatContactActivity)
                            .getInt(SharePrefs.CHAT_COUNT) != 0
                    ) {
                        tvChatCount.visibility = View.VISIBLE
                        tvChatCount.text = ""+SharePrefs.getInstance(this@ChatContactActivity)
                            .getInt(SharePrefs.CHAT_COUNT)
                    } else {
                        tvChatCount.visibility = View.GONE
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }


            }

        }

        override fun onError(e: Throwable) {
            e.printStackTrace()
            dispose()
            mBinding.progressBid.visibility = View.GONE
        }

        override fun onComplete() {
            Utils.hideProgressDialog(this@ChatContactActivity)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_searchview, menu)
        val searchViewItem = menu!!.findItem(R.id.action_search)
        val searchViewAndroidActionBar = searchViewItem.actionView as SearchView
        searchViewAndroidActionBar.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                return true
            }

            override fun onQueryTextChange(newText: String): Boolean {
                if (chatAdapter != null)
                    chatAdapter!!.filter(newText)
                return true
            }
        })
        return super.onCreateOptionsMenu(menu)
    }


}
