/*
 * Forwards each Boolean result, any error and completion to the wrapped DisposableObserver without
 * change, and onSubscribe has an empty body and stores nothing.
 */
package com.sk.trade.api

import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver

class UpdateOrderStatusObserver(private val observer: DisposableObserver<Boolean>) : Observer<Boolean> {
  override fun onSubscribe(d: Disposable) {
  }

  override fun onNext(updated: Boolean) {
    observer.onNext(updated)
  }

  override fun onError(e: Throwable) {
    observer.onError(e)
  }

  override fun onComplete() {
    observer.onComplete()
  }
}
