/*
 * Relays one bid-response stream into a wrapped DisposableObserver: onNext, onError and onComplete
 * pass straight through in the order they arrive, and onSubscribe has an empty body.
 */
package com.sk.trade.api

import com.sk.trade.model.response.BidResponseModel

import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver

class PostBidObserver(private val observer: DisposableObserver<BidResponseModel>) : Observer<BidResponseModel> {
  override fun onSubscribe(d: Disposable) {
  }

  override fun onNext(bidResponse: BidResponseModel) {
    observer.onNext(bidResponse)
  }

  override fun onError(e: Throwable) {
    observer.onError(e)
  }

  override fun onComplete() {
    observer.onComplete()
  }
}
