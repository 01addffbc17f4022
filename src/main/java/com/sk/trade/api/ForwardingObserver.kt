package com.sk.trade.api

import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver

/**
 * Hands a call's results to a screen's DisposableObserver without subscribing it, so the screen
 * can reuse that observer for later calls; the typed *Observer classes beside it do the same.
 */
class ForwardingObserver<T : Any>(private val observer: DisposableObserver<T>) : Observer<T> {
  override fun onSubscribe(d: Disposable) {
  }

  override fun onNext(t: T) {
    observer.onNext(t)
  }

  override fun onError(e: Throwable) {
    observer.onError(e)
  }

  override fun onComplete() {
    observer.onComplete()
  }
}
