package com.cydaza.rider.domain.loyalty.model

/** The programme's partners and alliances (GET rider/api/v1/program/alliances). */
data class PelvoNor(
    val title: String?,
    val subtitle: String?,
    val list: List<LoyaltyPartnerEntry>?,
    val emptyListMessage: String? = null,
    val image: String? = null
)
