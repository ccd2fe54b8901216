/*
 * Base RxJava observer that passes each item to onSuccess and turns any error into onFailure, with
 * a failure that carries only the error's message. Subscriptions join the optional
 * CompositeDisposable so its owner can dispose them together, and completion does nothing.
 */
package com.hxy.snbct.a.d.a.a

import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * 请求观察者
 */
abstract class e_2<T>(private val disposables: CompositeDisposable?) : Observer<T> {

    abstract fun onSuccess(result: T)

    abstract fun onFailure(failure: com.android.base.net.g.a?)

    override fun onSubscribe(d: Disposable) {
        disposables?.add(d)
    }

    override fun onNext(t: T & Any) = onSuccess(t)

    override fun onError(e: Throwable) = onFailure(com.android.base.net.g.a(e.message))

    override fun onComplete() {}
}
