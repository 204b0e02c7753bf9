/*
 * Declares one Retrofit GET that loads the sidebar menu model, wrapped in ApiResponse, as an
 * Observable.
 */
package com.cydaza.rider.data.menu.secondary

import io.reactivex.Observable
import apiresponse.ApiResponse
import menuapi.SecondaryMenuApiModel
import retrofit2.http.GET

interface MenuSecondaryApiClientDefinition {

    @GET("/rider/api/v2/menus/sidebar")
    fun getSecondaryMenu(): Observable<ApiResponse<SecondaryMenuApiModel>>
}
