/*
 * Retrofit endpoints posting a Device, either to identify it with an Authorization header or to
 * register it without one.
 */
package com.cydaza.rider.data.device

import devicemodel.Device
import io.reactivex.Observable
import network.ApiResponse
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface DeviceApiDefinition {

    /**
     * These paths have no leading slash, so Retrofit resolves them relative to the base URL's
     * path.
     */
    @POST("rider/api/user/device")
    fun identify(@Header("Authorization") authToken: String, @Body device: Device): Observable<ApiResponse<Device>>

    @POST("rider/api/v1/devices")
    fun register(@Body device: Device): Observable<ApiResponse<Device>>

}
