package com.cydaza.rider.data.loyalty

import app.loyalty.api.ChallengeDetailsApiModel
import app.loyalty.api.ChallengesInfoApiModel
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * Both calls share the program/challenges path, and details adds the
 * challenge id.
 */
interface ChallengesApiDefinition {

    @GET("/rider/api/v1/program/challenges")
    fun getChallengesInfo(): Single<ChallengesInfoApiModel>

    @GET("/rider/api/v1/program/challenges/{challengeId}")
    fun getChallengeDetails(@Path("challengeId") challengeId: String): Single<ChallengeDetailsApiModel>
}
