package com.cydaza.rider.domain.loyalty.model

import com.cydaza.rider.database.repository.UniqueIdentifiable

/** The rider's standing in the loyalty programme (GET rider/api/v3/program). */
data class LoyaltyStatus(
    val enabled: Boolean,
    val level: TalmeLix?,
    val benefits: List<LoyaltyBenefit>
) : UniqueIdentifiable
