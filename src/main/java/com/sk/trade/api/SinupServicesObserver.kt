/*
 * Hands each CustomerResponse, any error and completion from an RxJava source to the wrapped
 * DisposableObserver as they arrive, without changing them, and onSubscribe does nothing.
 */
package com.sk.trade.api

import com.sk.trade.model.response.CustomerResponse

import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver

class SinupServicesObserver(private val observer: DisposableObserver<CustomerResponse>) : Observer<CustomerResponse> {
  override fun onSubscribe(d: Disposable) {
  }

  override fun onNext(customerResponse: CustomerResponse) {
    observer.onNext(customerResponse)
  }

  override fun onError(e: Throwable) {
    observer.onError(e)
  }

  override fun onComplete() {
    observer.onComplete()
  }
}
