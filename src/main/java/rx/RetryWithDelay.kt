package rx

import be0.h_2
import bm0.a_2
import he0.o_2
import java.util.concurrent.TimeUnit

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
) : o_2<h_2<Throwable>, a_2<*>> {

    /**
     * Never reset, so one instance counts attempts across every subscription that uses it.
     */
    private var attempts = 0

    @Suppress("UNCHECKED_CAST")
    override fun apply(t: h_2<Throwable>): a_2<*> {
        return t.flatMap { error ->
            when {
                (++this.attempts < maxRetries) and predicate.invoke(this.attempts, error) -> {
                    val delay =
                        if (incrementalDelay) {
                            // With retryDelay 1000, attempt 1 waits 1000 ms and attempt 2 waits
                            // 2000 ms.
                            retryDelay * this.attempts
                        } else retryDelay

                    h_2.timer(delay, TimeUnit.MILLISECONDS)

                }

                else -> h_2.error(error)
            }
        }
    }
}
