/*
 * Retrofit calls for rating finished journeys and blocking a driver, with Gson models of the
 * requests and answers. Rating options arrive as groups of feedback items whose items may nest
 * further choices; toFeedbackItemGroup and toFeedbackItem turn a group and every nested item into
 * domain types, recursing through the choices.
 */
package com.cydaza.rider.data.rating

import api.ApiResponse
import com.google.gson.annotations.SerializedName
import feedback.FeedbackItemGroup
import ratingfeedback.FeedbackItem
import io.reactivex.Completable
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/** The rider's journey ratings: the finished journeys still to rate, and rating one. */
interface RatingApiDefinition {

    @GET("/rider/api/v1/journeys/unrated")
    fun getUnratedJourneys(): Observable<ApiResponse<List<UnratedJourneyApiModel>>>

    @GET("/rider/api/v1/journeys/{journeyId}/rating/options")
    fun getRatingOptions(@Path("journeyId") journeyId: String): Observable<ApiResponse<List<FeedbackItemGroupApiModel>>>

    @POST("/rider/api/v1/journeys/{journeyId}/rating")
    fun rate(@Path("journeyId") journeyId: String, @Body rating: RatingRequestApiModel): Completable

    @POST("/rider/api/v1/journeys/{journeyId}/block_driver")
    fun blockDriver(@Path("journeyId") journeyId: String): Completable
}

/**
 * Only the journey id is read from each unrated journey.
 */
class UnratedJourneyApiModel(@SerializedName("id") val id: String)

/**
 * score goes as a JSON string, not a number.
 */
class RatingRequestApiModel(
    @SerializedName("score") val score: String,
    @SerializedName("comment") val comment: String,
    @SerializedName("options") val options: List<String>,
)

class FeedbackItemGroupApiModel(
    @SerializedName("rating_type") val ratingType: String,
    @SerializedName("items") val items: List<FeedbackItemApiModel>,
    @SerializedName("comment") val comment: String? = null,
) {
    fun toFeedbackItemGroup() = FeedbackItemGroup(ratingType, items.map { it.toFeedbackItem() }, comment)
}

class FeedbackItemApiModel(
    @SerializedName("key") val key: String,
    @SerializedName("text") val text: String,
    @SerializedName("positive") val positive: Boolean,
    @SerializedName("choices") val choices: List<FeedbackItemApiModel>?,
) {
    /**
     * A null choices stays null, not empty, after conversion; a non-null list is converted item by
     * item at every depth.
     */
    fun toFeedbackItem(): FeedbackItem = FeedbackItem(key, text, positive, choices?.map { it.toFeedbackItem() })
}
