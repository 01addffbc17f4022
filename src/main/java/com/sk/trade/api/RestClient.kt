/*
 * Builds one shared Retrofit client whose OkHttp chain, outermost first, decrypts successful
 * response bodies, adds customer and bearer headers, then logs the raw exchange. The instance is
 * built once with the companion, and getInstance only records an Activity or Context before
 * returning it.
 */
package com.sk.trade.api

import android.app.Activity
import android.content.Context
import android.util.Log

import com.google.gson.Gson
import com.sk.trade.utils.Aes256
import com.sk.trade.utils.Utils

import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.ResponseBody.Companion.toResponseBody
import okhttp3.logging.HttpLoggingInterceptor

import org.json.JSONObject

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class RestClient private constructor() {

  /**
   * Each read creates a new proxy from the shared Retrofit.
   */
  val service: APIServices
    get() = retrofit!!.create(APIServices::class.java)

  init {
    val logging = HttpLoggingInterceptor()
    // Added last, the logger is innermost: it logs the added headers with authorization redacted,
    // and it logs the response before decryption.
    logging.level = HttpLoggingInterceptor.Level.BODY
    logging.redactHeader("authorization")

    val okHttpClient = OkHttpClient.Builder()
        .readTimeout(1, TimeUnit.MINUTES)
        .connectTimeout(1, TimeUnit.MINUTES)
        .addInterceptor { chain ->
          var response = chain.proceed(chain.request())
          // Added first, this interceptor wraps the later ones, so proceed returns the body still
          // encrypted.
          val request = chain.request()
          // The URL test is a substring match, so a path such as /tokens is also left undecrypted.
          if (response.code == 200 && !request.url.toString().contains("/token") && !request.url.toString()
                  .contains("/appVersion")) {
            try {
              val jsonData = JSONObject()
              // Reading consumes the body, and a body that is not a JSON object or has no Data
              // field throws into the catch below.
              jsonData.put("message", JSONObject(response.body!!.string()))
                  .let {
                    val data = it.getJSONObject("message").getString("Data")
                    // The "Data" payload is AES-encrypted with a key derived from the current date
                    val passHash = SimpleDateFormat("yyyyMMdd", Locale.ENGLISH).format(Date()) + "1201"
                    val decrypted: String = Aes256.decrypt(data, passHash)
                    printMsg(decrypted)
                    val contentType = response.body!!.contentType()
                    val body = decrypted.toResponseBody(contentType)
                    response = response.newBuilder().body(body).build()
                  }
            } catch (e: Exception) {
              // The body is read already: the call fails with what went wrong, not a closed body.
              throw IOException(e)
            }
          }
          response
        }.addInterceptor {
          val builder = it.request().newBuilder()
          builder.addHeader("CustomerId", Utils.getCustMobile())
          // mActivity is read on every request, so the Activity last passed to getInstance
          // supplies the token, and the Context overload leaves it unchanged.
          builder.addHeader("authorization", "Bearer ${Utils.getToken(mActivity)}")
          it.proceed(builder.build())
        }
        .addInterceptor(logging).build()
    retrofit = Retrofit.Builder()
        .baseUrl(System.getProperty("sk.api.url", "https://api.example"))
        .addConverterFactory(GsonConverterFactory.create(Gson()))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .client(okHttpClient)
        .build()
  }

  private fun printMsg(msg: String) {
    // Logcat truncates long lines, so the message is logged in chunks
    val maxLogSize = 4050
    // For 9000 characters this logs [0,4050), then [4050,8100), then everything from 8100; a
    // message that is empty or an exact multiple of the size ends with an empty chunk.
    for (i in 0..msg.length / maxLogSize) {
      val start = i * maxLogSize
      val end = (i + 1) * maxLogSize
      if (end >= msg.length) {
        Log.d(" API Response ", msg.substring(start))
      } else {
        Log.d("API Response ", msg.substring(start, end))
      }
    }
  }

  companion object {
    var mActivity: Activity? = null

    private var retrofit: Retrofit? = null
    private var mContext: Context? = null
    /**
     * This must stay after retrofit, or retrofit's null initializer would overwrite what the
     * constructor assigns.
     */
    private val ourInstance = RestClient()

    fun getInstance(activity: Activity): RestClient {
      mActivity = activity
      return ourInstance
    }

    fun getInstance(context: Context): RestClient {
      mContext = context
      return ourInstance
    }
  }
}
