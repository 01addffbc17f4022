package com.sk.trade.api

import com.google.gson.JsonObject

import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver

class SubscribeFeedObserver(private val observer: DisposableObserver<JsonObject>) : Observer<JsonObject> {
  override fun onSubscribe(d: Disposable) {
  }

  override fun onNext(userModel: JsonObject) {
    observer.onNext(userModel)
  }

  override fun onError(e: Throwable) {
    observer.onError(e)
  }

  override fun onComplete() {
    observer.onComplete()
  }
}
