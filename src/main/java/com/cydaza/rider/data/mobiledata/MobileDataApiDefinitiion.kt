/*
 * Declares one Retrofit GET fetching mobile data wrapped in ApiResponse, as an Observable.
 */
package com.cydaza.rider.data.mobiledata

import io.reactivex.Observable
import apiresponse.ApiResponse
import mobiledata.MobileDataApiModel
import retrofit2.http.GET

interface MobileDataApiDefinitiion {

    @GET("rider/api/mobile_data")
    fun getMobileData(): Observable<ApiResponse<MobileDataApiModel>>
}
