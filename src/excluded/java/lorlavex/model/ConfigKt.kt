/*
 * Computes retry delays from the configured REST retry policy.
 */
package lorlavex.model

/**
 * The delay grows linearly with retry. For example, regular 1000, multiplier 2 and retry 3 give
 * 6000, and retry 0 gives 0.
 */
fun Config.retryDelay(retry: Int): Long =
    restRetryPolicy.regular * (restRetryPolicy.backoffMultiplier * retry)
