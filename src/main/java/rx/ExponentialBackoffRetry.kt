package rx

import io.reactivex.Observable
import io.reactivex.functions.Function
import java.util.concurrent.TimeUnit
import kotlin.math.pow

class ExponentialBackoffRetry(
    private var maxRetries: Int = 7,
    private val throwErrorAfterMaxRetries: Boolean = false,
    private var shouldRetry: (Int, Throwable) -> Boolean = { _, _ -> true }
) : Function<Observable<Throwable>, Observable<*>> {

    private var retryCount = 1

    override fun apply(t: Observable<Throwable>): Observable<*> {
        return t.flatMap { e ->
            val isMaxRetryCountReached = retryCount >= maxRetries
            val doNotRetry = !shouldRetry.invoke(retryCount, e)
            if (isMaxRetryCountReached || doNotRetry) {
                if (throwErrorAfterMaxRetries) {
                    Observable.error(e)
                } else {
                    Observable.empty()
                }
            } else {
                // retryCount is used, then incremented. With the default 7, counts 1 to 6 wait 2,
                // 4, 8, 16, 32 and 64 s, and count 7 stops.
                Observable.timer(
                    2.0.pow(
                        retryCount++.toDouble()
                    ).toLong(), TimeUnit.SECONDS
                )
            }
        }
    }

    companion object
}
