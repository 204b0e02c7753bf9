/*
 * Declares one Retrofit GET that fetches a meeting point's instructions by id as a Single wrapped
 * in ApiResponse.
 */
package com.cydaza.rider.data.meetingpoint

import io.reactivex.Single
import apiresponse.ApiResponse
import meetingpointapi.MeetingPointInstructionsApiModel
import retrofit2.http.GET
import retrofit2.http.Path

interface MeetingPointApiDefinition {
    @GET("/rider/api/v2/hubs/meeting_points/{meeting_point_id}")
    fun getMeetingPointInstructions(@Path("meeting_point_id") meetingPointId: String): Single<ApiResponse<MeetingPointInstructionsApiModel>>
}
