package com.cydaza.rider.data.journey.labels

import be0.r_2
import journeylabel.JourneyLabelApiModel
import api.ApiResponse
import retrofit2.http.GET
import retrofit2.http.Url

interface ZensaRoApiDefinition {

    @GET
    fun searchLabels(@Url url: String): r_2<ApiResponse<JourneyLabelApiModel>>
}
