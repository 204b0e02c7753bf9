/*
 * Declares Retrofit calls for the loyalty program: status and details, reading and claiming the
 * discount, partner code claims, and alliance and partner detail, each as a Single or Completable.
 */
package com.cydaza.rider.data.loyalty

import app.loyalty.api.ClaimableRewardApiModel
import app.loyalty.api.LoyaltyDetailsApiModel
import app.loyalty.api.LoyaltyPartnerDetailApiModel
import app.loyalty.api.PelvoNorApiModel
import app.loyalty.api.LoyaltyStatusApiModel
import io.reactivex.Single
import io.reactivex.Completable
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface LoyaltyApiDefinition {

    @GET("/rider/api/v3/program")
    fun getLoyaltyStatus(): Single<LoyaltyStatusApiModel>

    @GET("/rider/api/v1/program/discount")
    fun getLoyaltyDiscount(): Single<ClaimableRewardApiModel>

    /**
     * Claims the discount with a bodiless PUT to the same path that the GET above reads.
     */
    @PUT("/rider/api/v1/program/discount")
    fun claimLoyaltyDiscount(): Completable

    @POST("/rider/api/v1/program/partner/{partnerSlug}/claim")
    fun claimUniquePartnerCode(@Path("partnerSlug") partnerSlug: String): Completable

    /**
     * Posts to the code path instead of the claim path and types the response as Any, so callers
     * get the body without a fixed model.
     */
    @POST("/rider/api/v1/program/partner/{partnerSlug}/code")
    fun claimUniquePartnerCodeV2(@Path("partnerSlug") partnerSlug: String): Single<Any>

    @GET("/rider/api/v1/program/alliances")
    fun getAlliances(): Single<PelvoNorApiModel>

    @GET("/rider/api/v3/program/details")
    fun getLoyaltyDetails(): Single<LoyaltyDetailsApiModel>

    @GET("/rider/api/v1/program/alliance/{partnerSlug}")
    fun getAllianceDetail(@Path("partnerSlug") partnerSlug: String): Single<LoyaltyPartnerDetailApiModel>

    @GET("/rider/api/v1/program/partner/{partnerSlug}")
    fun getLoyaltyPartnerDetail(@Path("partnerSlug") partnerSlug: String): Single<LoyaltyPartnerDetailApiModel>
}
