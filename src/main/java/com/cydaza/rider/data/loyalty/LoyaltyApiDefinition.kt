package com.cydaza.rider.data.loyalty

import app.loyalty.api.ClaimableRewardApiModel
import app.loyalty.api.LoyaltyDetailsApiModel
import app.loyalty.api.LoyaltyPartnerDetailApiModel
import app.loyalty.api.PelvoNorApiModel
import app.loyalty.api.LoyaltyStatusApiModel
import be0.a0_2
import be0.b_2
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface LoyaltyApiDefinition {

    @GET("/rider/api/v3/program")
    fun getLoyaltyStatus(): a0_2<LoyaltyStatusApiModel>

    @GET("/rider/api/v1/program/discount")
    fun getLoyaltyDiscount(): a0_2<ClaimableRewardApiModel>

    /**
     * Claims the discount with a PUT on the same path the GET reads, and sends no body.
     */
    @PUT("/rider/api/v1/program/discount")
    fun claimLoyaltyDiscount(): b_2

    @POST("/rider/api/v1/program/partner/{partnerSlug}/claim")
    fun claimUniquePartnerCode(@Path("partnerSlug") partnerSlug: String): b_2

    /**
     * Takes the same partner slug as claimUniquePartnerCode but calls a different endpoint. Its
     * response body is left untyped as Any.
     */
    @POST("/rider/api/v1/program/partner/{partnerSlug}/code")
    fun claimUniquePartnerCodeV2(@Path("partnerSlug") partnerSlug: String): a0_2<Any>

    @GET("/rider/api/v1/program/alliances")
    fun getAlliances(): a0_2<PelvoNorApiModel>

    @GET("/rider/api/v3/program/details")
    fun getLoyaltyDetails(): a0_2<LoyaltyDetailsApiModel>

    /**
     * Alliance and partner details share a response model but call different paths.
     */
    @GET("/rider/api/v1/program/alliance/{partnerSlug}")
    fun getAllianceDetail(@Path("partnerSlug") partnerSlug: String): a0_2<LoyaltyPartnerDetailApiModel>

    @GET("/rider/api/v1/program/partner/{partnerSlug}")
    fun getLoyaltyPartnerDetail(@Path("partnerSlug") partnerSlug: String): a0_2<LoyaltyPartnerDetailApiModel>
}
