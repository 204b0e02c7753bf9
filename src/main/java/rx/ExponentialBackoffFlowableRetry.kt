package rx

import be0.h_2
import he0.o_2
import java.util.concurrent.TimeUnit
import kotlin.math.pow

class ExponentialBackoffFlowableRetry(
    private var maxRetries: Int = 7,
    private val throwErrorAfterMaxRetries: Boolean = false,
    private var predicate: (Int, Throwable) -> Boolean = { _, _ -> true }
) : o_2<h_2<Throwable>, h_2<*>> {

    private var retryCount = 1

    override fun apply(t: h_2<Throwable>): h_2<*> {
        return t.flatMap { e ->
            val isMaxRetryCountReached = ++retryCount >= maxRetries
            val doNotRetry = !predicate.invoke(retryCount, e)
            if (isMaxRetryCountReached || doNotRetry) {
                if (throwErrorAfterMaxRetries) {
                    h_2.error(e)
                } else {
                    h_2.empty()
                }
            } else {
                h_2.timer(
                    2.0.pow(
                        retryCount.toDouble()
                    ).toLong(), TimeUnit.SECONDS
                )
            }
        }
    }

    companion object
}
