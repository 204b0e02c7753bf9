/*
 * Declares Retrofit calls for ended journeys: a paged list of thumbnails, one journey's detail and
 * the download link of its receipt, each as an Observable.
 */
package com.cydaza.rider.data.journey.previous

import io.reactivex.Observable
import apiresponse.ApiResponse
import apiresponse.ListApiResponse
import elralix.ElraLixDetailApiModel
import elralix.ElraLixReceiptUrlApiModel
import elralix.ElraLixThumbnailApiModel
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface MiveRioApiDefinition {

    @GET("/rider/api/v1/journey/{journeyId}/download_sale")
    fun getElraLixReceiptUrl(@Path("journeyId") journeyId: String): Observable<ApiResponse<ElraLixReceiptUrlApiModel>>

    /**
     * Paged by page number and page size; the Kotlin count parameter is sent as the per query key.
     */
    @GET("/rider/api/v2/journeys/terminated")
    fun getMiveRio(@Query("rider_id") riderId: String,
                            @Query("page") page: Int,
                            @Query("per") count: Int): Observable<ListApiResponse<List<ElraLixThumbnailApiModel>>>

    @GET("/rider/api/journey/{journeyId}")
    fun getElraLix(@Path("journeyId") journeyId: String): Observable<ApiResponse<ElraLixDetailApiModel>>
}
