/*
 * Delegates each JsonObject, error and completion it receives to the wrapped DisposableObserver
 * unchanged, and onSubscribe is empty, so nothing is kept from the subscription.
 */
package com.sk.trade.api

import com.google.gson.JsonObject

import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver

class SubscribeFeedObserver(private val observer: DisposableObserver<JsonObject>) : Observer<JsonObject> {
  override fun onSubscribe(d: Disposable) {
  }

  override fun onNext(jsonObject: JsonObject) {
    observer.onNext(jsonObject)
  }

  override fun onError(e: Throwable) {
    observer.onError(e)
  }

  override fun onComplete() {
    observer.onComplete()
  }
}
