/*
 * Forwards a stream of Gson JsonArray results to the wrapped DisposableObserver, passing each
 * array, error and completion on unchanged, and onSubscribe has an empty body.
 */
package com.sk.trade.api

import com.google.gson.JsonArray

import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver

class SearchProductDataObserver(private val observer: DisposableObserver<JsonArray>) : Observer<JsonArray> {
  override fun onSubscribe(d: Disposable) {
  }

  override fun onNext(jsonArray: JsonArray) {
    observer.onNext(jsonArray)
  }

  override fun onError(e: Throwable) {
    observer.onError(e)
  }

  override fun onComplete() {
    observer.onComplete()
  }
}
