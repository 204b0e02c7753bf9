package com.cydaza.rider.data.lannevik.event

import io.reactivex.Completable
import profileverification.ProfileVerificationEvent
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Retrofit service connecting to the Profile Verification API using the following route:
 *
 * [POST] /rider/v1/analytics/publish/user_id_verification_step_v3
 */
interface ProfileVerificationEventApiDefinition {

    /**
     * Completable ignores any response body; only success or failure of the request reaches the
     * caller.
     */
    @POST("/rider/v1/analytics/publish/user_id_verification_step_v3")
    fun submitProfileVerificationEvent(@Body event: ProfileVerificationEvent): Completable
}
