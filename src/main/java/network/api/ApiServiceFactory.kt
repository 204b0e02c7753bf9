/*
 * Builds one Retrofit instance on top of ApiClient's OkHttpClient, with Gson conversion and two
 * call adapter factories, and creates typed service implementations from it.
 */
package network.api

import calladapter.PrimaryCallAdapterFactory
import calladapter.SecondaryCallAdapterFactory
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import kotlin.reflect.KClass
import logging.logger
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * ApiServiceFactory may be initialized with a predefined [customConverterFactory].
 * Otherwise, a default GsonConverterFactory is created with its own Gson instance.
 */
class ApiServiceFactory(
    url: String,
    cydazaApiClient: ApiClient,
    customConverterFactory: GsonConverterFactory? = null
) {
    val gson: Gson = GsonBuilder().apply {
        // Dates are parsed and written as timestamps with milliseconds and a numeric zone offset.
        setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
    }.create()

    val converterFactory: GsonConverterFactory = customConverterFactory ?: GsonConverterFactory.create(gson)

    /**
     * Retrofit asks the call adapter factories in the order they were added, so the primary
     * factory gets the first chance at each return type.
     */
    val retrofit: Retrofit = Retrofit.Builder()
        .baseUrl(url)
        .client(cydazaApiClient.client)
        .addConverterFactory(this.converterFactory)
        .addCallAdapterFactory(PrimaryCallAdapterFactory.create())
        .addCallAdapterFactory(SecondaryCallAdapterFactory.create())
        .build()

    /**
     * Builds the implementation of the API service [apiClass].
     */
    fun <T : Any> createService(apiClass: KClass<T>): T {
        // Only the simple class name is compared, so any interface with that name triggers the log
        // line.
        if (apiClass.java.simpleName == "JourneyApiDefinition") {
            logger(this).log { "Created Journey endpoint with retryOnConnectionFailure: $retryOnConnectionFailure" }
        }
        return retrofit.create(apiClass.java)
    }

    /**
     * Read from the built client during construction, so it is set before createService can be
     * called.
     */
    private val retryOnConnectionFailure: Boolean = cydazaApiClient.client.retryOnConnectionFailure
}
