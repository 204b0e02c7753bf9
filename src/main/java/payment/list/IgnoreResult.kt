package payment.list

import io.reactivex.disposables.Disposable

/** Marks a fire-and-forget subscription: its outcome is handled elsewhere (e.g. the logout restarts the app). */
fun Disposable.ignoreResult() = Unit
