/*
 * Implements ChallengesApi on top of the injected definition, whose calls return RxJava Singles.
 * Each method logs an upstream error, then maps the response to a domain model with the API
 * model's own converter.
 */
package app.loyalty.api

import com.cydaza.rider.data.loyalty.ChallengesApiDefinition
import com.cydaza.rider.domain.loyalty.model.ChallengeDetails
import com.cydaza.rider.domain.loyalty.model.ChallengesInfo
import io.reactivex.Single
import logging.logger
import loyalty4.ChallengesApi

class ChallengesApiRepository(
    private val definition: ChallengesApiDefinition,
) : ChallengesApi {
    /**
     * doOnError comes before map, so it logs only failures of the definition call and not failures
     * inside the conversion; the error still reaches the subscriber.
     */
    override fun getChallengeDetails(id: String): Single<ChallengeDetails> = definition
        .getChallengeDetails(id)
        .doOnError { throwable ->
            logger(this).error(throwable) { "Error getting challenges info" }
        }
        .map {
            // The requested id goes into the conversion together with the response.
            it.toChallengeDetails(id)
        }

    override fun getChallengesInfo(): Single<ChallengesInfo> = definition
        .getChallengesInfo()
        .doOnError { throwable ->
            logger(this).error(throwable) { "Error getting challenges info" }
        }
        .map {
            it.toChallengesInfo()
        }
}
