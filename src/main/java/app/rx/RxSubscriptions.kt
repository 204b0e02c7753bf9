package app.rx

import io.reactivex.disposables.CompositeDisposable

/** The subscriptions a presenter clears together. */
typealias RxSubscriptions = CompositeDisposable
