/*
 * Sends one batch of metrics, completing or failing as a whole.
 */
package metrics

import io.reactivex.Completable

interface MetricsRemoteSource {
    fun send(events: List<MetricsEvent>): Completable
}
