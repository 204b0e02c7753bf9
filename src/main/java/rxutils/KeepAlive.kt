package rxutils

import disposables.DisposableExtensions
import io.reactivex.disposables.Disposable

/** Keeps a subscription that must outlive the screen that started it. */
fun Disposable.keepAlive() = DisposableExtensions.keepAlive(this)
