/*
 * Retrofit endpoint loading the Configuration, with the client context string sent as the context
 * query parameter.
 */
package com.cydaza.rider.data.configuration

import config.Configuration
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

interface ConfigurationApiDefinition {
    @GET("/rider/api/v3/configuration")
    fun getConfiguration(@Query("context") appClientContext: String): Observable<Configuration>
}
