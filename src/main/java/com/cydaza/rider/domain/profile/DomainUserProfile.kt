package com.cydaza.rider.domain.profile

import cache.Keyed
import com.cydaza.rider.domain.mobiledata.MobileData
import com.cydaza.rider.domain.user.DomainUser

/** The rider's profile: the account, the phone prefixes to pick from and the airline programmes offered. */
data class DomainUserProfile(
    val user: DomainUser,
    val mobileData: MobileData,
    val loyaltyPrograms: List<LoyaltyProgram>,
) : Keyed<String> {
    override val key: String get() = user.id
}

/** An airline loyalty programme the rider can add a card number of. */
data class LoyaltyProgram(val id: String, val name: String)
