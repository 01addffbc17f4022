package com.sk.trade

import android.os.Looper
import com.google.firebase.FirebaseApp
import com.google.firebase.provider.FirebaseInitProvider
import com.squareup.picasso.PicassoProvider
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

    @Before
    fun resetServer() {
        server.data.reset()
        // Android starts the app's content providers with its process; Robolectric leaves that to the test.
        if (FirebaseApp.getApps(RuntimeEnvironment.getApplication()).isEmpty()) {
            Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.sk.trade.firebaseinitprovider")
            Robolectric.setupContentProvider(PicassoProvider::class.java, "com.sk.trade.com.squareup.picasso")
        }
    }

    /** Lets the main looper run until the condition holds, as background replies arrive. */
    fun waitUntil(timeoutMs: Long = 10000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting")
            Thread.sleep(10)
        }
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
