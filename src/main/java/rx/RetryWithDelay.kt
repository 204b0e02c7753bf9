package rx

import io.reactivex.Flowable
import io.reactivex.functions.Function
import java.util.concurrent.TimeUnit
import org.reactivestreams.Publisher

/**
 * Class for handling retry logic with optional incremental delays
 *
 * Example:
 *       RetryWithDelay(
            predicate = { attempt, throwable ->
                throwable is IOException
            },
            maxRetries = 3,
            retryDelay = 1000,
            incrementalDelay = false
        )
 *
 * @param maxRetries - max number of time to attempt
 * @param retryDelay - you know... the delay
 * @param incrementalDelay - will simply increment the delay by retry attempt. E.g.
 *                          retry 1 = delay(1000 * 1)
 *                          retry 2 = delay(1000 * 2)
 *                          retry 3 = delay(1000 * 3)
 * @param predicate - predicate for specifying if the error should be retried or not
 */
class RetryWithDelay(
    private val maxRetries: Int,
    private val retryDelay: Long,
    private val incrementalDelay: Boolean,
    //The functional argument to this function will tell you whether or not to swallow the error
    //and retry the operation, or just emit the error to downstream
    private val predicate: (Int, Throwable) -> Boolean
) : Function<Flowable<Throwable>, Publisher<*>> {

    /**
     * Never reset, so one instance counts attempts across every subscription that uses it.
     */
    private var attempts = 0

    @Suppress("UNCHECKED_CAST")
    override fun apply(t: Flowable<Throwable>): Publisher<*> {
        return t.flatMap { error ->
            when {
                (++this.attempts < maxRetries) and predicate.invoke(this.attempts, error) -> {
                    val delay =
                        if (incrementalDelay) {
                            // With retryDelay 1000, attempt 1 waits 1000 ms and attempt 2 waits
                            // 2000 ms.
                            retryDelay * this.attempts
                        } else retryDelay

                    Flowable.timer(delay, TimeUnit.MILLISECONDS)

                }

                else -> Flowable.error(error)
            }
        }
    }
}
