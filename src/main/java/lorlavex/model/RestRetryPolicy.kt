package lorlavex.model

import java.util.concurrent.TimeUnit

/**
 * Configuration class for setting the retry policy that will be used in REST API calls.
 *
 * @param timeUnit Represents programmable time units, such as seconds, milliseconds and others.
 * @param backoffMultiplier The multiplier used in the backoff algorithm.
 * @param maxRetries Maximum number of attempts when trying to resend after failure.
 */
public data class RestRetryPolicy(
    val regular: Int = 60,
    val aggressive: Int = 15,
    val timeUnit: TimeUnit = TimeUnit.SECONDS,
    val backoffMultiplier: Int = 2,
    val maxRetries: Int = 5
)
