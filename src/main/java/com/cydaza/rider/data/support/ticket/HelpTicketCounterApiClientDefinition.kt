package com.cydaza.rider.data.support.ticket

import helpticket.HelpTicketCounterResponse
import io.reactivex.Observable
import retrofit2.http.GET

/**
 * Retrofit service connecting to the backend API responsible for sending the Support Home presentation data for the
 * given user using the following route:
 *
 * [GET] /rider/api/v1/support/conversations/rider/menu_info
 */
interface HelpTicketCounterApiClientDefinition {

    /**
     * Response is not wrapped in ApiResponse; it decodes straight into HelpTicketCounterResponse
     * and is emitted once.
     */
    @GET("/rider/api/v1/support/conversations/rider/menu_info")
    fun getTicketCounter(): Observable<HelpTicketCounterResponse>
}
