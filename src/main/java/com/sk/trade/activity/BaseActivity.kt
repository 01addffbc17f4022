package com.sk.trade.activity

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.sk.trade.R
import com.sk.trade.api.CommonClassForAPI
import com.sk.trade.databinding.ActivityBaseBinding
import com.sk.trade.model.response.BidResponseModel
import com.sk.trade.utils.LocaleHelper
import com.sk.trade.utils.SharePrefs
import com.sk.trade.utils.Utils

import io.reactivex.observers.DisposableObserver

import java.io.ByteArrayOutputStream

/**
 * Open base class for screens that share one layout: a toolbar, a bottom navigation bar with chat
 * and notification count badges, a fragment container, helpers that share items through a
 * messaging app, and a locale-wrapped context. Subclasses must call super.onCreate first, because
 * every lateinit view field is assigned there.
 */
open class BaseActivity : AppCompatActivity() {

    private lateinit var mBinding: ActivityBaseBinding
    private lateinit var utils: Utils

    /**
     * Nullable and created in onCreate, so getNotifictionCount uses a safe call and does nothing
     * if onCreate has not run.
     */
    private var commonClassForAPI: CommonClassForAPI? = null
    /**
     * These four lateinit fields are public so subclasses can reach them. Reading any of them
     * before onCreate throws UninitializedPropertyAccessException.
     */
    lateinit var toolbar: Toolbar
    lateinit var navigationView: BottomNavigationView
    lateinit var tvNotificationCount: TextView
    lateinit var tvChatCount: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Data binding inflates activity_base and sets it as the content view. The toolbar, bottom
        // navigation and fragment container used below all come from this layout.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_base)
        utils = Utils(this)
        commonClassForAPI = CommonClassForAPI()
        commonClassForAPI!!.getInstance(this)
        toolbar = mBinding.toolbar
        setSupportActionBar(mBinding.toolbar)
        navigationView = mBinding.navViewBottom
        // mOnNavigationItemSelectedListener is a property initializer, so it already exists when
        // onCreate runs and is never null here.
        navigationView.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener)

        // Attach count badges to the fourth (chat) and fifth (notification) bottom navigation items
        val menuView =
            navigationView.getChildAt(0) as BottomNavigationMenuView
        // Relies on the internal view tree of BottomNavigationView, where child 0 is the menu
        // view. If the menu has fewer items than the index, getChildAt returns null and the cast
        // throws.
        val chatItemView = menuView.getChildAt(3) as BottomNavigationItemView
        // Inflating with navigationView as parent but attachToRoot false gives the badge matching
        // layout params without attaching it. It is then added to the item view instead.
        val chatBadge = LayoutInflater.from(this)
            .inflate(R.layout.home_screen_count, navigationView, false)
        tvChatCount = chatBadge.findViewById(R.id.notification_badge)
        // The badge starts hidden. onResume decides whether it shows.
        tvChatCount.visibility = View.GONE
        chatItemView.addView(chatBadge)


        val notificationItemView = menuView.getChildAt(4) as BottomNavigationItemView
        val notificationBadge = LayoutInflater.from(this)
            .inflate(R.layout.home_screen_count, navigationView, false)
        tvNotificationCount = notificationBadge.findViewById(R.id.notification_badge)
        tvNotificationCount.visibility = View.GONE
        notificationItemView.addView(notificationBadge)

    }

    /**
     * Runs every time the screen comes back to the front, so both badges are refreshed after
     * returning from another activity.
     */
    override fun onResume() {
        super.onResume()

        try {
            // The chat count comes only from SharePrefs and is not fetched here. A stored value of
            // 3 shows "3"; a stored 0 hides the badge.
            if (SharePrefs.getInstance(this).getInt(SharePrefs.CHAT_COUNT) != 0) {
                tvChatCount.visibility = View.VISIBLE
                tvChatCount.text =
                    "" + SharePrefs.getInstance(this@BaseActivity).getInt(SharePrefs.CHAT_COUNT)
            } else
                tvChatCount.visibility = View.GONE

            getNotifictionCount()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun getNotifictionCount() {
        // With no network the request is skipped and the notification badge keeps whatever state
        // it had.
        if (Utils.isNetworkAvailable(this)) {
            commonClassForAPI?.getNotifictionCount(observerNotifictionCount)
        }
    }

    /**
     * A single observer instance is shared by every call to getNotifictionCount across resumes.
     */
    private var observerNotifictionCount: DisposableObserver<Int> =
        object : DisposableObserver<Int>() {
            override fun onComplete() {
                Utils.hideProgressDialog(this@BaseActivity)
            }

            override fun onNext(response: Int) {
                // For example, a response of 5 shows "5" and saves 5 under NOTIFICTION_COUNT. Zero
                // or a negative value hides the badge and leaves the saved count unchanged.
                if (response > 0) {
                    tvNotificationCount.visibility = View.VISIBLE
                    tvNotificationCount.text = response.toString()
                    SharePrefs.getInstance(this@BaseActivity)
                        .putInt(SharePrefs.NOTIFICTION_COUNT, response)
                } else
                    tvNotificationCount.visibility = View.GONE

            }

            // A failed request hides the badge rather than showing a stale number, then disposes
            // this observer.
            override fun onError(e: Throwable) {
                e.printStackTrace()
                tvNotificationCount.visibility = View.GONE
                Utils.hideProgressDialog(this@BaseActivity)
                dispose()
            }
        }

    /**
     * arrow turns on the up indicator and back turns on the home icon. The navigation icon is read
     * afterwards so it reflects the new state, and it may be null when neither is enabled, hence
     * the safe call.
     */
    open fun setToolbarTitle(label: String?, arrow: Boolean, back: Boolean) {
        title = label
        this.supportActionBar?.setDisplayHomeAsUpEnabled(arrow)
        this.supportActionBar?.setDisplayShowHomeEnabled(back)
        val navIcon = toolbar.navigationIcon
        navIcon?.setColorFilter(resources.getColor(R.color.main_color), PorterDuff.Mode.SRC_ATOP)

    }

    open fun showBottomNav() {
        navigationView.visibility = View.VISIBLE

    }

    open fun hideBottomNav() {
        navigationView.visibility = View.GONE
    }

    /**
     * Returning true marks the tapped item as selected in the bar. Returning false leaves the
     * selection unchanged.
     */
    private val mOnNavigationItemSelectedListener = object : BottomNavigationView.OnNavigationItemSelectedListener{

        override fun onNavigationItemSelected(item: MenuItem): Boolean {
            when (item.itemId) {

                R.id.navigation_search -> {
                    // isChecked is true when the user taps the item that is already selected, so
                    // the screen is not launched again.
                    if (!item.isChecked) {
                        // CLEAR_TASK with NEW_TASK removes every activity in the task so the
                        // search screen becomes the new root. finish then closes this one with the
                        // transition from the finish override.
                        startActivity(
                            Intent(
                                this@BaseActivity,
                                SearchProductActivity::class.java
                            ).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                        )
                        finish()
                    }
                    return true
                }
                R.id.navigation_my_trade -> {
                    if (!item.isChecked) {
                        startActivity(
                            Intent(
                                this@BaseActivity,
                                MyTradeActivity::class.java
                            )
                        )
                    }
                    return true
                }


                // Unlike the other items, this one launches even when already checked.
                R.id.navigation_notification -> {
                    startActivity(
                        Intent().setClass(
                            this@BaseActivity,
                            NotifictionActivity::class.java
                        )
                    )
                    return true
                }

                R.id.navigation_chat -> {
                    if (!item.isChecked) {
                        startActivity(
                            Intent(
                                this@BaseActivity,
                                ChatContactActivity::class.java
                            )
                        )
                    }
                    return true
                }
                R.id.navigation_sell_on_sk ->{
                    if (!item.isChecked) {
                        startActivity(
                            Intent(
                                this@BaseActivity,
                                SellOnSkActivity::class.java
                            )
                        )
                    }
                    return true
                }
            }

            // Any item id not listed above is not handled and does not become selected.
            return false
        }
    }

    /**
     * Every finish, including the one after opening search, plays Utils.rightTransaction after the
     * activity closes.
     */
    override fun finish() {
        super.finish()
        Utils.rightTransaction(this)
    }

    /**
     * The fragment replaces whatever is in frame_layout. Its tag and back stack name are its class
     * simple name, so two instances of one class share a tag.
     */
    open fun addFragment(
        mCurrentLoadedFragment: Fragment,
        addToStack: Boolean
    ) {
        val fragmentManager: FragmentManager = supportFragmentManager
        val transaction: FragmentTransaction = fragmentManager.beginTransaction()

        transaction.replace(
            R.id.frame_layout, mCurrentLoadedFragment,
            mCurrentLoadedFragment.javaClass.simpleName
        )

        if (addToStack) {
            transaction.addToBackStack(mCurrentLoadedFragment.javaClass.getSimpleName())
        }

        // commit is asynchronous. Calling it after the activity state has been saved throws
        // IllegalStateException.
        transaction.commit()
    }


    /**
     * replace the fragment container with the new fragment that is passed in.
     * @param fragment The new fragment to replace the current one with.
     */
    private fun replaceFragment(fragment: Fragment) {
        val backStateName = fragment.javaClass.simpleName
        val fragmentManager = supportFragmentManager
        // Passing the class name with flags 0 pops only the entries above the newest entry of that
        // name, leaving it on top, and returns true if that name was found. In that case the
        // passed instance is dropped and the existing fragment is shown again.
        val fragmentPopped = fragmentManager.popBackStackImmediate(backStateName, 0)
        if (!fragmentPopped) { //fragment not in back stack, create it.
            val ft =
                fragmentManager.beginTransaction()
            ft.replace(R.id.frame_layout, fragment)
            ft.addToBackStack(backStateName)
            ft.commit()
        }
    }

    /**
     * Sends one intent carrying a text summary and the image to the package set on the intent. For
     * example, mrp 12.5 and quantum "kg" give the price line "12.5/kg", and a null mrp prints
     * "null".
     */
    fun shareOnWhatsApp(itemName: String?, image: Bitmap?, mrp: Double?, qty: Int, quantum: String?, entity: BidResponseModel.CustomerEntity?) {
        try {
            val sendIntent = Intent(Intent.ACTION_SEND)
            sendIntent.type = "text/plain"
            sendIntent.setPackage("com.whatsapp")
            sendIntent.putExtra(
                Intent.EXTRA_TEXT,
                "${getString(R.string.item_Name)} $itemName\n" +
                        "${getString(R.string.item_Price)} $mrp/$quantum  \n" +
                        "${getString(R.string.quantity)} " +
                        "  \n$qty\n" +
                        "${getString(R.string.seller_Name)} " +
                        "\n${entity!!.name}" +
                        " https://play.google.com/store/apps/details?id=$packageName"
            )
            val bytes = ByteArrayOutputStream()
            image!!.compress(Bitmap.CompressFormat.JPEG, 90, bytes)
            // insertImage writes the bitmap into the shared image store and returns a content URI
            // string. Uri.parse then turns that string into the attached stream.
            val path = MediaStore.Images.Media.insertImage(
                this.contentResolver, image,
                "Title", null)
            sendIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(path))
            // The type is set again after both extras are added, so the intent goes out with the
            // text and the stream under this final type.
            sendIntent.type = "image/url"
            startActivity(sendIntent)

        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            // Every exception, whether the app is absent, no activity is found or the image store
            // write fails, shows this same toast.
            Utils.showToast(this, "You don't have Whats App.")
        }
    }


    /**
     * Same flow as shareOnWhatsApp, but the seller name is passed as a plain string, there is no
     * quantity line, and the image is non-null by type.
     */
    fun onWhatsApp(itemName: String?, mrp: Double?, quantum: String?, selName: String?, image: Bitmap) {
        try {
            val sendIntent = Intent(Intent.ACTION_SEND)
            sendIntent.type = "text/plain"
            sendIntent.setPackage("com.whatsapp")
            sendIntent.putExtra(
                Intent.EXTRA_TEXT, getString(R.string.item_Name) + " " + itemName + "\n" +
                        getString(R.string.item_Price) + " " + mrp + "/" + quantum + "\n" +
                        getString(R.string.seller_Name) + " " + selName +
                        "\n https://play.google.com/store/apps/details?id=$packageName"

            )
            val bytes = ByteArrayOutputStream()
            image.compress(Bitmap.CompressFormat.JPEG, 90, bytes)
            val path = MediaStore.Images.Media.insertImage(this.contentResolver, image, "Title", null)
            sendIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(path))

            sendIntent.type = "image/url"
            startActivity(sendIntent)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            Utils.showToast(this, "You don't have Whats App.")
        }


    }

    /**
     * Shares text only, with the store link built from this app's packageName appended after the
     * given string.
     */
    fun shareMultipleOnWhatsApp(itemName: String) {
        try {
            val sendIntent = Intent(Intent.ACTION_SEND)
            sendIntent.type = "text/plain"
            sendIntent.setPackage("com.whatsapp")
            sendIntent.putExtra(
                Intent.EXTRA_TEXT, itemName
                        + " https://play.google.com/store/apps/details?id=$packageName"
            )
            startActivity(sendIntent)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            Utils.showToast(this, "You don't have Whats App.")
        }
    }

    override fun attachBaseContext(newBase: Context) {
        // The base context is wrapped by LocaleHelper before any resources are resolved, so every
        // screen inherits the chosen locale.
        super.attachBaseContext(LocaleHelper.onAttach(newBase))
    }

    override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {
        if (overrideConfiguration != null) {
            val uiMode = overrideConfiguration.uiMode
            // Everything except uiMode is copied from the base context's current configuration,
            // which includes the locale from attachBaseContext. This keeps an incoming override
            // from replacing that locale while still applying its uiMode.
            overrideConfiguration.setTo(baseContext.resources.configuration)
            overrideConfiguration.uiMode = uiMode
        }
        super.applyOverrideConfiguration(overrideConfiguration)
    }


}
