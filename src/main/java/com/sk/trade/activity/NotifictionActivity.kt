/*
 * Shows the logged-in customer's notifications in a paged list and reports them to the server as
 * read. onResume resets the list and paging, then fetches the first page. A scroll listener set up
 * in intView fetches further pages when the last row comes into view, and the loading flag keeps
 * requests from overlapping. Each page response appends rows, moves skipCount forward by takeCount
 * and saves the unread ids collected so far in shared preferences. On back press those saved ids
 * are sent to the read endpoint, while tapping a row reports just that row and opens a screen
 * chosen by its notify_type.
 */
package com.sk.trade.activity

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.reflect.TypeToken
import com.sk.trade.R
import com.sk.trade.adapter.NotifictionAdapter
import com.sk.trade.api.CommonClassForAPI
import com.sk.trade.databinding.ActivityNotifictionBinding
import com.sk.trade.interfaces.NotifictionIDListener
import com.sk.trade.model.PaginationModel
import com.sk.trade.model.ReadNotificationModel
import com.sk.trade.model.response.CustomerNotiction
import com.sk.trade.utils.SharePrefs
import com.sk.trade.utils.Utils
import io.reactivex.observers.DisposableObserver

class NotifictionActivity : BaseActivity(), NotifictionIDListener {

    private var mBinding: ActivityNotifictionBinding? = null
    private lateinit var utils: Utils
    private var commonClassForAPI: CommonClassForAPI? = null
    private lateinit var notificationList: ArrayList<CustomerNotiction>
    private lateinit var IDList: ArrayList<String>
    private lateinit var notificationIDList: ArrayList<String>
    private var visibleItemCount: Int = 0
    private var totalItemCount: Int = 0
    private var pastVisiblesItems: Int = 0
    /**
     * skipCount is the offset of the next page request and takeCount its size; loading is true
     * while another page may be requested.
     */
    private var skipCount = 0
    private var takeCount = 15
    private var loading = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The layout is inflated into the base activity's frame_layout container and attached at
        // once, instead of going through setContentView.
        mBinding = DataBindingUtil.inflate(
            layoutInflater, R.layout.activity_notifiction, findViewById(R.id.frame_layout), true
        )
        // finish() only schedules the close, so intView below still runs for a logged-out user.
        if (!SharePrefs.getInstance(this@NotifictionActivity).getBoolean(SharePrefs.IS_LOGIN)) {
            startActivity(Intent(this@NotifictionActivity, LoginActivity::class.java))
            finish()
        }
        intView()

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {

            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Each resume builds a fresh list and adapter and resets paging to skip 0 and take 15, so
     * coming back to the screen reloads from the first page instead of appending to old rows.
     */
    override fun onResume() {
        super.onResume()
        hideBottomNav()
        notificationList = ArrayList()
        val adapter = NotifictionAdapter(this, notificationList, this)
        mBinding!!.rvNotifiction.adapter = adapter
        skipCount = 0
        takeCount = 15
        callNotificationApi()
        setToolbarTitle("Notification", true, true)
    }

    private fun intView() {
        utils = Utils(this)
        commonClassForAPI = CommonClassForAPI()
        notificationList = ArrayList()
        IDList = ArrayList()
        commonClassForAPI!!.getInstance(this)

        val linearLayoutManager = LinearLayoutManager(baseContext)
        mBinding!!.rvNotifiction.layoutManager = (linearLayoutManager)

        notificationIDList = ArrayList()
        val adapter = NotifictionAdapter(this, notificationList, this)
        mBinding!!.rvNotifiction.adapter = adapter

        // Loads the next page once the list is scrolled down to its end
        mBinding!!.rvNotifiction.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Only downward scrolls can trigger a new page.
                if (dy > 0) {

                    visibleItemCount = linearLayoutManager.childCount
                    totalItemCount = linearLayoutManager.itemCount
                    pastVisiblesItems = linearLayoutManager.findFirstVisibleItemPosition()
                    if (loading) {
                        // With 15 rows loaded, 6 on screen and the first visible at position 9, 6
                        // + 9 = 15 reaches the total, so the next page is requested. loading is
                        // cleared first so that further scroll events don't repeat the request
                        // until a response sets it back.
                        if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                            loading = false
                            callNotificationApi()
                        }
                    }
                }
            }

        })


    }

    /**
     * Asks for one page with the current skipCount and takeCount; the progress dialog shown here
     * is hidden by the page observer's onNext, onError or onComplete.
     */
    private fun callNotificationApi() {
        if (Utils.isNetworkAvailable(this)) {
            Utils.showProgressDialog(this)
            commonClassForAPI?.getNotifiction(
                observerNotifiction, PaginationModel(skipCount, takeCount)
            )
        } else {
            // No page was asked for: the next scroll to the end asks again.
            loading = true
        }
    }

    /**
     * Handles replies to read reports; the Boolean result is ignored and the only effect is hiding
     * the progress dialog.
     */
    private val observerNotifictionCount: DisposableObserver<Boolean> =
        object : DisposableObserver<Boolean>() {
            override fun onNext(response: Boolean) {

            }

            override fun onError(e: Throwable) {
                e.printStackTrace()
                Utils.hideProgressDialog(this@NotifictionActivity)
                dispose()
            }

            override fun onComplete() {
                Utils.hideProgressDialog(this@NotifictionActivity)

            }
        }

    /**
     * Receives one page of notifications as a JSON array and merges it into the list that the
     * adapter shows.
     */
    private val observerNotifiction: DisposableObserver<JsonArray> =
        object : DisposableObserver<JsonArray>() {
            override fun onNext(jsonArray: JsonArray) {
                Utils.hideProgressDialog(this@NotifictionActivity)
                mBinding!!.rvNotifiction.visibility = View.VISIBLE
                mBinding!!.tvDatNotFound.visibility = View.GONE

                // An anonymous TypeToken subclass keeps the generic element type so Gson can build
                // CustomerNotiction objects.
                val listType = object : TypeToken<ArrayList<CustomerNotiction?>?>() {}.type
                val mainList: ArrayList<CustomerNotiction> =
                    Gson().fromJson(jsonArray, listType)

                // Ids of unread rows pile up across pages, and a null id throws here. The saved
                // string is the list's toString form, such as [12, 15], which onBackPressed parses
                // back as a list of strings.
                for (i in mainList.indices) {
                    if (!mainList[i].isRead) {
                        notificationIDList.add(mainList[i].id!!)
                    }
                }

                // Unread ids are kept so they can be marked as read when leaving the screen
                SharePrefs.getInstance(applicationContext).putString(
                    SharePrefs.NOTIFICTION_ID_JSON,
                    notificationIDList.toString()
                )

                // For the first page, rows from before are dropped, and an empty page switches to
                // the "no data" text.
                if (skipCount == 0) {
                    notificationList.clear()

                    if (mainList.size == 0) {
                        mBinding!!.tvDatNotFound.visibility = View.VISIBLE
                        mBinding!!.rvNotifiction.visibility = View.GONE
                    }
                }

                // A non-empty page is appended and skip advances, for example 0 to 15 to 30. An
                // empty page leaves loading false, so further scrolling asks for nothing more.
                if (mainList.size > 0) {
                    notificationList.addAll(mainList)
                    loading = true
                    skipCount += takeCount
                } else {
                    loading = false
                }
                mBinding!!.rvNotifiction.adapter!!.notifyDataSetChanged()
            }

            override fun onError(e: Throwable) {
                e.printStackTrace()
                Utils.hideProgressDialog(this@NotifictionActivity)
                dispose()
            }

            override fun onComplete() {
                Utils.hideProgressDialog(this@NotifictionActivity)
            }
        }


    /**
     * Sends a read report for a single notification id in a new one-element list; without network
     * nothing is sent and there is no retry.
     */
    private fun getNotifictionRead(customerNotiction: CustomerNotiction) {
        IDList = ArrayList()
        IDList.add(customerNotiction.id!!)
        val model = ReadNotificationModel(IDList)
        if (Utils.isNetworkAvailable(this)) {
            commonClassForAPI?.getNotifictionRead(observerNotifictionCount, model)
        }
    }

    /**
     * After the default back handling, the saved id string replaces the in-memory list when it is
     * non-empty; otherwise the in-memory list is kept. Then every id in it is reported as read.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        val listType = object : TypeToken<ArrayList<String>?>() {}.type

        val storedIdJson =
            SharePrefs.getInstance(this@NotifictionActivity)
                .getString(SharePrefs.NOTIFICTION_ID_JSON)

        if (!storedIdJson.equals("")) {
            notificationIDList = Gson().fromJson(
                storedIdJson,
                listType
            )
        }
        val model = ReadNotificationModel(notificationIDList)
        if (Utils.isNetworkAvailable(this)) {
            commonClassForAPI?.getNotifictionRead(observerNotifictionCount, model)
        }
    }

    /**
     * The tap is reported as read first. The screen to open is then chosen by an exact,
     * case-sensitive match: "tradeOrder" and any unknown type open MyTradeActivity, "home" opens
     * SearchProductActivity, and "notification" opens this activity again.
     */
    override fun onNotificationClick(position: Int, customerNotiction: CustomerNotiction) {
        getNotifictionRead(customerNotiction)
        if (customerNotiction.notify_type.equals("tradeOrder", ignoreCase = false)) {
            startActivity(Intent(this, MyTradeActivity::class.java))
        } else if (customerNotiction.notify_type.equals("home", ignoreCase = false)) {
            startActivity(Intent(this, SearchProductActivity::class.java))
        } else if (customerNotiction.notify_type.equals("notification", ignoreCase = false)) {
            startActivity(Intent(this, NotifictionActivity::class.java))
        } else {
            startActivity(Intent(this, MyTradeActivity::class.java))
        }
    }

}
