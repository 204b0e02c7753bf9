package com.cydaza.rider.data.nordaren

import io.reactivex.Completable
import retrofit2.http.GET
import retrofit2.http.Url

interface NordaRenApiDefinition {
    /** Calls the campaign's URL as the campaign link gives it. */
    @GET
    fun getCampaign(@Url url: String): Completable
}
