package com.sk.trade

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import com.google.firebase.FirebaseApp
import com.google.firebase.provider.FirebaseInitProvider
import com.google.gson.JsonObject
import com.sk.trade.utils.SharePrefs
import com.squareup.picasso.Picasso
import com.squareup.picasso.PicassoProvider
import com.squareup.picasso.Request
import com.squareup.picasso.RequestHandler
import io.reactivex.plugins.RxJavaPlugins
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/**
 * Runs the app against the stub server: one server for the JVM (RestClient keeps its base URL),
 * its data put back to the seed before each test.
 */
abstract class ServerTestBase {
    val app: Application get() = RuntimeEnvironment.getApplication()
    val prefs: SharePrefs get() = SharePrefs.getInstance(app)

    /** What reached the main thread's uncaught-exception handler or RxJava's error handler: on a device, a crash. */
    private val crashes = java.util.Collections.synchronizedList(ArrayList<Throwable>())

    @Before
    fun resetServer() {
        server.data.reset()
        RxJavaPlugins.setErrorHandler { crashes.add(it) }
        Looper.getMainLooper().thread.setUncaughtExceptionHandler { _, e -> crashes.add(e) }
        // Android starts the app's content providers with its process; Robolectric leaves that to the test.
        if (FirebaseApp.getApps(app).isEmpty()) {
            Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.sk.trade.firebaseinitprovider")
            Robolectric.setupContentProvider(PicassoProvider::class.java, "com.sk.trade.com.squareup.picasso")
        }
    }

    @After
    fun failOnCrash() {
        RxJavaPlugins.reset()
        crashes.firstOrNull()?.let { throw AssertionError("the app would crash", it) }
    }

    /**
     * Logs the seed customer in: stores what VerifayOtpActivity stores after the OTP check of a
     * registered customer (all but the locale it sets). Returns the customer.
     */
    fun logIn(customerId: Int): JsonObject {
        val c = server.data.find("customers", "CustomerId", customerId)
        prefs.putInt(SharePrefs.CUSTOMER_ID, customerId)
        prefs.putInt(SharePrefs.LOGIN_ID, c["Id"].asInt)
        prefs.putInt(SharePrefs.COMPANY_ID, 0)
        prefs.putInt(SharePrefs.WAREHOUSE_ID, 1)
        prefs.putInt(SharePrefs.CITY_ID, 1)
        for ((key, field) in listOf(SharePrefs.SK_CODE to "SkCode", SharePrefs.CUSTOMER_NAME to "CustomerName",
                SharePrefs.MOBILE_NUMBER to "Mobile", SharePrefs.SHOP_NAME to "CustomerName", SharePrefs.SHIPPING_ADDRESS to "Address",
                SharePrefs.CUSTOMER_EMAIL to "Email", SharePrefs.CITY_NAME to "City", SharePrefs.GST to "GstNo",
                SharePrefs.BANK_NAME to "BankName", SharePrefs.IFSC_CODE to "IFSC", SharePrefs.ACCOUNT_NUMBER to "AccountNumber",
                SharePrefs.ADDRESH_LINE_ONE to "AddressLine1", SharePrefs.ADDRESH_LINE_TWO to "AddressLine2", SharePrefs.PASSWORD to "Password")) {
            prefs.putString(key, c[field].asString)
        }
        prefs.putString(SharePrefs.CUSTOMER_TYPE, "")
        prefs.putString(SharePrefs.USER_PROFILE_IMAGE, "")
        prefs.putString(SharePrefs.CUST_LAT, "" + c["Lat"].asDouble)
        prefs.putString(SharePrefs.CUST_LONG, "" + c["Lng"].asDouble)
        prefs.putBoolean(SharePrefs.IS_SELLER, c["IsSeller"].asBoolean)
        prefs.putBoolean(SharePrefs.IS_LOGIN, true)
        prefs.putBoolean(SharePrefs.TERMS_AGREED, c["TermsAgreed"].asBoolean)
        prefs.putBoolean(SharePrefs.ISTESTUSER, c["IsTestUser"].asBoolean)
        return c
    }

    /**
     * For a test that needs an image to load (the offer popup shows once its image has come): puts
     * in Picasso's singleton a Picasso whose http images are a small bitmap.
     */
    fun stubPicasso() {
        val picasso = Picasso.Builder(app).addRequestHandler(object : RequestHandler() {
            override fun canHandleRequest(data: Request) = data.uri?.scheme == "http"
            override fun load(request: Request, networkPolicy: Int) =
                Result(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), Picasso.LoadedFrom.NETWORK)
        }).build()
        Picasso::class.java.getDeclaredField("singleton").apply { isAccessible = true }.set(null, picasso)
    }

    /** Lets the main looper run until the condition holds, as background replies arrive. */
    fun waitUntil(timeoutMs: Long = 10000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            idle()
            if (condition()) return
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting")
            Thread.sleep(10)
        }
    }

    /** Runs what the main looper holds now. */
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The next activity [from] starts, once the replies it waits for have come; checked to be [cls] if given. */
    fun nextStarted(from: Activity, cls: Class<*>? = null): Intent {
        waitUntil { shadowOf(from).peekNextStartedActivity() != null }
        val intent = shadowOf(from).nextStartedActivity
        if (cls != null) assertEquals(cls.name, intent.component!!.className)
        return intent
    }

    companion object {
        val server: StubServer by lazy {
            StubServer().start(0).also {
                System.setProperty("sk.api.url", it.url())
                System.setProperty("sk.signalr.url", it.url() + "/signalr")
            }
        }
    }
}
