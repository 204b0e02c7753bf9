/*
 * A claim action's label and the seconds until the next claim; either may be missing.
 */
package com.cydaza.rider.domain.loyalty.model

data class LoyaltyUniqueCodeClaimAction(val label: String?, val nextClaimInSeconds: Int?)
