/*
 * Bridges an Observer of JsonPrimitive to a wrapped DisposableObserver: every value, error and
 * completion is delegated directly, and the subscription Disposable is ignored.
 */
package com.sk.trade.api

import com.google.gson.JsonPrimitive

import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver

class SubmitRatingObserver(private val observer: DisposableObserver<JsonPrimitive>) : Observer<JsonPrimitive> {
  override fun onSubscribe(d: Disposable) {
  }

  override fun onNext(jsonPrimitive: JsonPrimitive) {
    observer.onNext(jsonPrimitive)
  }

  override fun onError(e: Throwable) {
    observer.onError(e)
  }

  override fun onComplete() {
    observer.onComplete()
  }
}
