package com.cydaza.rider.data.support.rating

import io.reactivex.Observable
import ratingticket.RatingTicketActionRequest
import ratingticket.RatingTicketActionResponse
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Retrofit service connecting to the backend API responsible for creating Ticket Action (Rating) mechanism
 * using the following route:
 *
 * [POST] /rider/api/v1/support/ratings/actions
 */
interface RatingTicketActionApiDefinition {

    /**
     * Despite the get prefix, this is a POST carrying the request as its body. Observable emits
     * one response.
     */
    @POST("/rider/api/v1/support/ratings/actions")
    fun getRatingTicketAction(@Body request: RatingTicketActionRequest): Observable<RatingTicketActionResponse>
}
