/*
 * Suspends a coroutine until a gms Task finishes, then returns its result, rethrows its exception,
 * or cancels when the task was cancelled. An already complete task is answered without suspending.
 * Otherwise a completion listener on DirectExecutor resumes the coroutine from the task's
 * completing thread.
 */
package app.tasks

import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal suspend fun <T> Task<T>.await(): T {
    return awaitWithCancellation(null)
}

internal suspend fun <T> Task<T>.awaitWithCancellation(cts: CancellationTokenSource?): T {
    // Fast path
    if (isComplete) {
        val e = exception
        return if (e == null) {
            if (isCanceled) {
                throw CancellationException("Task $this was cancelled normally.")
            } else {
                @Suppress("UNCHECKED_CAST")
                result as T
            }
        } else {
            throw e
        }
    }

    return suspendCancellableCoroutine { cont ->
        addOnCompleteListener(DirectExecutor) {
            val e = it.exception
            if (e == null) {
                if (it.isCanceled) cont.cancel() else cont.resume(it.result)
            } else {
                cont.resumeWithException(e)
            }
        }

        // Only when a token source is given does cancelling the coroutine also cancel that source.
        if (cts != null) cont.invokeOnCancellation {
            cts.cancel()
        }
    }
}
