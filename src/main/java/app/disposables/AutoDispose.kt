package app.disposables

import io.reactivex.disposables.Disposable

/**
 * Marks a fire-and-forget subscription: its stream ends by itself (complete or error), so the
 * caller keeps no handle to dispose it.
 */
fun Disposable.autoDispose() = Unit
