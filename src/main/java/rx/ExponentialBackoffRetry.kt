package rx

import be0.r_2
import he0.o_2
import java.util.concurrent.TimeUnit
import kotlin.math.pow

class ExponentialBackoffRetry(
    private var maxRetries: Int = 7,
    private val throwErrorAfterMaxRetries: Boolean = false,
    private var shouldRetry: (Int, Throwable) -> Boolean = { _, _ -> true }
) : o_2<r_2<Throwable>, r_2<*>> {

    private var retryCount = 1

    override fun apply(t: r_2<Throwable>): r_2<*> {
        return t.flatMap { e ->
            val isMaxRetryCountReached = retryCount >= maxRetries
            val doNotRetry = !shouldRetry.invoke(retryCount, e)
            if (isMaxRetryCountReached || doNotRetry) {
                if (throwErrorAfterMaxRetries) {
                    r_2.error(e)
                } else {
                    r_2.empty()
                }
            } else {
                // retryCount is used, then incremented. With the default 7, counts 1 to 6 wait 2,
                // 4, 8, 16, 32 and 64 s, and count 7 stops.
                r_2.timer(
                    2.0.pow(
                        retryCount++.toDouble()
                    ).toLong(), TimeUnit.SECONDS
                )
            }
        }
    }

    companion object
}
