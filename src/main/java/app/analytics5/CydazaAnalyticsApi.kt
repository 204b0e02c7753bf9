/*
 * Transport contract that delivers one analytics event and reports completion or failure through a
 * Completable.
 */
package app.analytics5

import io.reactivex.Completable

interface CydazaAnalyticsApi {
    fun sendEvent(cydazaAnalyticsEvent: CydazaAnalyticsEvent): Completable
}
