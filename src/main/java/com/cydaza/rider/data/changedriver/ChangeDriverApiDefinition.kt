/*
 * Retrofit endpoint requesting a driver change for a journey; completion only signals that the
 * call succeeded.
 */
package com.cydaza.rider.data.changedriver

import io.reactivex.Completable
import retrofit2.http.POST
import retrofit2.http.Path

interface ChangeDriverApiDefinition {
    @POST("/rider/api/v1/journeys/{journeyId}/actions/change_driver")
    fun changeDriver(@Path("journeyId") journeyId: String): Completable
}
