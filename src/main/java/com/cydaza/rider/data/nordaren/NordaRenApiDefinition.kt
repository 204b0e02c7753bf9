package com.cydaza.rider.data.nordaren

import be0.b_2
import retrofit2.http.GET
import retrofit2.http.Url

interface NordaRenApiDefinition {
    /** Calls the campaign's URL as the campaign link gives it. */
    @GET
    fun getCampaign(@Url url: String): b_2
}
