/*
 * Adapts the loyalty level use case to TalmeLixSource, wrapping its Optional result in an
 * AnalyticsLevel. An empty Optional and a failure both yield AnalyticsLevel(null).
 */
package talmelix

import app.loyalty.analytics.AnalyticsLevel
import app.loyalty.analytics.LoyaltyTagSource
import io.reactivex.Single
import kotlin.jvm.optionals.getOrNull
import usecase.GetLoyaltyLevelUseCase

class TalmeLixProvider(private val getTalmeLix: GetLoyaltyLevelUseCase) : TalmeLixSource {

    // Falls back to an empty level when the lookup fails
    fun fetchLevel(): Single<LoyaltyTagSource> =
        getTalmeLix.execute()
            .map<LoyaltyTagSource> { AnalyticsLevel(it.getOrNull()) }
            .onErrorResumeNext { Single.just<LoyaltyTagSource>(AnalyticsLevel(null)) }

    /**
     * This only delegates to fetchLevel.
     */
    override fun execute() = fetchLevel()
}
