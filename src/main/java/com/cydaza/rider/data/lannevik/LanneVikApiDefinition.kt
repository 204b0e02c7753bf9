/*
 * Uploads a result as the request body to the journey id_verification route; the Observable emits
 * the server's parsed reply.
 */
package com.cydaza.rider.data.lannevik

import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST
import lannevik.LanneVikResponse
import lannevik.LanneVikResultRequest

interface LanneVikApiDefinition {

    @POST("/rider/api/journey/id_verification")
    fun uploadResult(@Body resultRequest: LanneVikResultRequest): Observable<LanneVikResponse>
}
