package outcome

import result.Result2

/** This value as a successful result. */
fun <V> V.asSuccess(): Result2<Nothing, V> = Result2.success(this)

/** This error as a failed result. */
fun <E> E.asFailure(): Result2<E, Nothing> = Result2.failure(this)
