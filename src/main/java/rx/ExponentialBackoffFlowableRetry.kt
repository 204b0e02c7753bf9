package rx

import io.reactivex.Flowable
import io.reactivex.functions.Function
import java.util.concurrent.TimeUnit
import kotlin.math.pow

class ExponentialBackoffFlowableRetry(
    private var maxRetries: Int = 7,
    private val throwErrorAfterMaxRetries: Boolean = false,
    private var predicate: (Int, Throwable) -> Boolean = { _, _ -> true }
) : Function<Flowable<Throwable>, Flowable<*>> {

    private var retryCount = 1

    override fun apply(t: Flowable<Throwable>): Flowable<*> {
        return t.flatMap { e ->
            val isMaxRetryCountReached = ++retryCount >= maxRetries
            val doNotRetry = !predicate.invoke(retryCount, e)
            if (isMaxRetryCountReached || doNotRetry) {
                if (throwErrorAfterMaxRetries) {
                    Flowable.error(e)
                } else {
                    Flowable.empty()
                }
            } else {
                Flowable.timer(
                    2.0.pow(
                        retryCount.toDouble()
                    ).toLong(), TimeUnit.SECONDS
                )
            }
        }
    }

    companion object
}
